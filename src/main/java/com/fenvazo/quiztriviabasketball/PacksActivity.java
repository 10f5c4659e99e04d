/*
 * Screen that lists quiz packs in a swipeable pager with a dot indicator and shows the grand total
 * score. onCreate shows a loading dialog that cannot be cancelled, wires the header buttons and
 * pager, configures the data library with bundled app_data.json, and constructs IotaLite with this
 * activity as the DataFetchListener. Each of the four data callbacks parses the entities' columns
 * into ColumnModel pages, stores them in the static CommonStateParams.masterDataArray, sets a new
 * pager adapter and closes the dialog. onResume refreshes the score and the pager; onDestroy
 * unregisters the listener.
 */
package com.fenvazo.quiztriviabasketball;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenvazo.iotalite.IotaLite;
import com.fenvazo.iotalite.configurations.IotaLiteConfigurations;
import com.fenvazo.iotalite.listeners.DataFetchListener;
import com.fenvazo.iotalite.models.EntitiesModel;
import com.fenvazo.iotalite.publisher.IotaLitePublisher;
import com.fenvazo.quiztriviabasketball.adapters.PacksPagerAdapter;
import com.fenvazo.quiztriviabasketball.commons.CommonStateParams;
import com.fenvazo.quiztriviabasketball.models.ColumnModel;
import com.fenvazo.quiztriviabasketball.parser.DataParser;
import com.fenvazo.quiztriviabasketball.utils.CommonUtils;
import com.fenvazo.quiztriviabasketball.utils.SPManager;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;

public class PacksActivity extends FragmentActivity implements DataFetchListener, View.OnClickListener {

    private JazzyViewPager viewPager;
    private TextView tvBestScoresAll;
    private CirclePageIndicator mIndicator;
    private ProgressDialog pDialog;
    /**
     * Replaced by each data callback with the freshly parsed pages.
     */
    private ArrayList<ColumnModel> packsMasterArr = new ArrayList<ColumnModel>();
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Only onDataSuccess stores its adapter here; the other callbacks set an adapter that is not
     * kept, so onResume refreshes the pager only after a success.
     */
    private PacksPagerAdapter packsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        StartAppSDK.init(this, "102536442", "202724133", true);
        setContentView(R.layout.l_packs_activity);
        // The dialog blocks the screen until one of the data callbacks dismisses it.
        showLoading();
        tvBestScoresAll = (TextView) findViewById(R.id.tvBestScoresAll);
        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.ivHelp).setOnClickListener(this);
        findViewById(R.id.ivAbout).setOnClickListener(this);
        viewPager = (JazzyViewPager) findViewById(R.id.pager);
        // ViewPager page margins are in pixels.
        viewPager.setPageMargin(40);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // Only page selection matters: it keeps the indicator dot in step with the visible page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Stores the app's id and versions on the first start, and the bundled packs as cached data
        new IotaLiteConfigurations().config(this, "7", "1", "1", "1", "app_data.json");
        // Starts fetching the packs data; results arrive through the DataFetchListener callbacks
        new IotaLite(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a total saved while the screen was hidden appears on return.
        showGrantTotalScore();
        // Null until onDataSuccess has run.
        if (packsPagerAdapter != null) {
            packsPagerAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onDestroy() {
        // A destroyed screen keeps no dialog window and hears no later data callbacks.
        dismissLoading();
        IotaLitePublisher.unregisterDataListener(this);
        super.onDestroy();
    }

    public void showLoading() {
        // Indeterminate and not cancelable, so Back cannot dismiss it.
        pDialog = ProgressDialog.show(this, "", "Please wait. We are getting ready!", true, false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
    }

    public void dismissLoading() {
        // Null only if showLoading never ran.
        if (pDialog != null) {
            pDialog.dismiss();
        }

    }

    /**
     * Entries are stored as one string split by "__DELIMITER_SCORES__", each like "Pack A -
     * 120--x", where the score is the text between " - " and "--". An empty stored string splits
     * into one empty entry; sorting compares nothing, then the inner split fails and the inner
     * catch leaves the label unchanged.
     */
    private void displayBestScoreDetails() {

        try {
            String strScores = new SPManager(PacksActivity.this).getData("KEY_SCORES");
            String[] scoreTokkens = strScores.split("__DELIMITER_SCORES__");

            // Sort entries by score, highest first
            Collections.sort(Arrays.asList(scoreTokkens), new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    String lhsScore = lhs.split(" - ")[1].split("--")[0];
                    String rhsScore = rhs.split(" - ")[1].split("--")[0];
                    Integer lhsInt = Integer.valueOf(lhsScore);
                    Integer rhsInt = Integer.valueOf(rhsScore);
                    return rhsInt.compareTo(lhsInt);
                }
            });
            try {
                String[] scoreTokns = scoreTokkens[0].split(" - ")[1].split("--");
                tvBestScoresAll.setText("Total Scores: " + scoreTokns[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showGrantTotalScore() {
        String strScores = new SPManager(PacksActivity.this).getData("KEY_GRAND_TOTAL");
        // An empty stored value shows "0".
        tvBestScoresAll.setText("Total Scores: " + ((strScores.equalsIgnoreCase("")) ? "0" : strScores));
    }

    @Override
    public void inRequestProcessing(final ArrayList<EntitiesModel> _oldData) {
        System.out.println("");
        packsMasterArr = new ArrayList<ColumnModel>();
        // Each pass overwrites packsMasterArr, so only the last entity's columns are kept; if that
        // entity fails to parse, the previous entity's result remains.
        for (EntitiesModel entitiesModel : _oldData) {
            try {
                packsMasterArr = DataParser.getAllColoumData(entitiesModel.columns.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CommonStateParams.masterDataArray = packsMasterArr;
        // This adapter is not kept in packsPagerAdapter, so onResume will not refresh it.
        viewPager.setAdapter(new PacksPagerAdapter(getSupportFragmentManager(), viewPager, packsMasterArr, this));
        mIndicator.setViewPager(viewPager);
        dismissLoading();

    }

    @Override
    public void onDataSuccess(final ArrayList<EntitiesModel> _data) {
        System.out.println("");
        packsMasterArr = new ArrayList<ColumnModel>();
        for (EntitiesModel entitiesModel : _data) {
            try {
                packsMasterArr = DataParser.getAllColoumData(entitiesModel.columns.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CommonStateParams.masterDataArray = packsMasterArr;
        packsPagerAdapter = new PacksPagerAdapter(getSupportFragmentManager(), viewPager, packsMasterArr, this);
        viewPager.setAdapter(packsPagerAdapter);
        mIndicator.setViewPager(viewPager);
        dismissLoading();

    }

    @Override
    public void onDataError(final ArrayList<EntitiesModel> _oldData) {
        System.out.println("");
        packsMasterArr = new ArrayList<ColumnModel>();
        for (EntitiesModel entitiesModel : _oldData) {
            try {
                packsMasterArr = DataParser.getAllColoumData(entitiesModel.columns.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        CommonStateParams.masterDataArray = packsMasterArr;
        viewPager.setAdapter(new PacksPagerAdapter(getSupportFragmentManager(), viewPager, packsMasterArr, this));
        mIndicator.setViewPager(viewPager);
        dismissLoading();

    }

    @Override
    public void onNoDataFound(final ArrayList<EntitiesModel> _oldData) {
        System.out.println("");
        packsMasterArr = new ArrayList<ColumnModel>();
        for (EntitiesModel entitiesModel : _oldData) {
            try {
                packsMasterArr = DataParser.getAllColoumData(entitiesModel.columns.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        CommonStateParams.masterDataArray = packsMasterArr;
        viewPager.setAdapter(new PacksPagerAdapter(getSupportFragmentManager(), viewPager, packsMasterArr, this));
        mIndicator.setViewPager(viewPager);
        dismissLoading();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivShare:
                // shareApp receives the root layout view and this activity.
                CommonUtils.shareApp(findViewById(R.id.rl_parent), PacksActivity.this);
                break;
            case R.id.ivHelp:
                CommonUtils.showHelpDialog(PacksActivity.this);
                break;
            case R.id.ivAbout:
                CommonUtils.showAboutDialog(PacksActivity.this);
                break;

            default:
                break;
        }
    }

}
