/*
 * Robolectric tests of PacksActivity. They cover its first screen and the three ways it gets
 * packs: from the server when the data version is newer, from cache when it matches, and from the
 * bundled asset when there is no connection or no server. They also cover destruction during
 * loading and the pager, indicator, share, help and about controls. Each test resets static state
 * first and stops any server it started in tearDown. launch waits for the loading dialog to close
 * before the checks run.
 */
package com.fenvazo.quiztriviabasketball;

import static com.fenvazo.iotalite.configurations.PacksLauncher.launch;
import static com.fenvazo.iotalite.configurations.PacksLauncher.showPage;
import static com.fenvazo.iotalite.configurations.PacksLauncher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenvazo.iotalite.configurations.PacksLauncher;
import com.fenvazo.iotalite.network.NetworkManager;
import com.fenvazo.iotalite.utils.SharedPrefsManager;
import com.fenvazo.quiztriviabasketball.commons.CommonStateParams;
import com.fenvazo.quiztriviabasketball.utils.SPManager;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import example.servicehost.GameServerStub;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PacksActivityTest {

	private GameServerStub server;

	@Before
	public void setUp() throws Exception {
		PacksLauncher.reset();
	}

	@After
	public void tearDown() {
		// Tests that start no server, or stop theirs at once, leave the field null.
		if (server != null) {
			server.stop();
		}
	}

	private JazzyViewPager pager(PacksActivity activity) {
		return (JazzyViewPager) activity.findViewById(R.id.pager);
	}

	private void disconnect() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection, so no request reaches any server.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void startShowsLoadingAndTotalScoreWithoutTitle() throws Exception {
		disconnect();
		ActivityController<PacksActivity> controller = Robolectric.buildActivity(PacksActivity.class).setup();
		PacksActivity activity = controller.get();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// The first dialog shown is the loading ProgressDialog.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("Please wait. We are getting ready!", shadowOf(loading).getMessage());
		TextView total = (TextView) activity.findViewById(R.id.tvBestScoresAll);
		// With no grand total stored yet, the screen shows 0.
		assertEquals("Total Scores: 0", total.getText().toString());

		new SPManager(activity).saveData("KEY_GRAND_TOTAL", "420");
		// The total is read again on resume, so a value saved earlier shows after pausing and
		// resuming, without recreating the activity.
		controller.pause().resume();
		assertEquals("Total Scores: 420", total.getText().toString());
	}

	@Test
	public void newerDataVersionShowsServerPacksAndStoresThem() throws Exception {
		// The server's data version 2 is newer than the stored 1, so the activity fetches the
		// server's file, which holds three packs.
		server = PacksLauncher.startServer("2", "stubs/server-app-data.json");
		PacksActivity activity = launch();

		assertEquals(NetworkManager.REQ_STATE.REQ_COMPLETED, NetworkManager.REQ_STATUS);
		assertEquals(3, pager(activity).getAdapter().getCount());
		View page = showPage(pager(activity), 0);
		assertEquals("Finals Heroes", text(page, R.id.tvPackName));
		assertEquals("Champions and their big nights", text(page, R.id.tvPackDescription));
		// Levels come through as well: the first level of the first pack has UUID s1-l1.
		assertEquals("s1-l1", CommonStateParams.masterDataArray.get(0).Level.get(0).UUID);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// the data is asked for with the versions stored before, then the new ones are stored
		assertTrue(server.requests.get(1).startsWith("/Application/GetAPP?AID=7&LP=1&AV=1&DV=1"));
		SharedPrefsManager prefs = new SharedPrefsManager(activity);
		assertEquals("2", prefs.getStringData(SharedPrefsManager.DATA_TYPE.DATA_VERSION.getKeyName()));
		assertTrue(prefs.getJSONData(NetworkManager.REQ_TYPE.GET_APP_DATA.getKeyName()).contains("Finals Heroes"));
	}

	@Test
	public void sameDataVersionShowsCachedPacksWithoutFetching() throws Exception {
		// Server version 1 equals the stored one, so only the version check is made and the two
		// cached packs stay.
		server = PacksLauncher.startServer("1", "stubs/server-app-data.json");
		PacksActivity activity = launch();

		assertEquals(NetworkManager.REQ_STATE.REQ_COMPLETED, NetworkManager.REQ_STATUS);
		assertEquals(2, pager(activity).getAdapter().getCount());
		assertEquals("NBA Legends", text(showPage(pager(activity), 0), R.id.tvPackName));
		// A single recorded request proves GetAPP was never called.
		assertEquals(1, server.requests.size());
		assertTrue(server.requests.get(0).startsWith("/Application/CheckVersion?AID=7&LP=1&AV=1&DV=1"));
	}

	@Test
	public void noConnectionShowsBundledPacks() throws Exception {
		disconnect();
		PacksActivity activity = launch();

		// REQ_ERROR marks the offline start, yet the pager still shows both bundled packs.
		assertEquals(NetworkManager.REQ_STATE.REQ_ERROR, NetworkManager.REQ_STATUS);
		assertEquals(2, pager(activity).getAdapter().getCount());
		assertEquals("Rules of the Game", text(showPage(pager(activity), 1), R.id.tvPackName));
	}

	@Test
	public void unreachableServerShowsBundledPacks() throws Exception {
		// Starting and then stopping the server leaves UrlManager pointing at a port that no
		// longer answers, so the request fails.
		PacksLauncher.startServer("2", "stubs/server-app-data.json").stop();
		PacksActivity activity = launch();

		// Even after the failure, the loading dialog closes and the bundled packs show.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(NetworkManager.REQ_STATE.NO_DATA_FETCHED_ERROR, NetworkManager.REQ_STATUS);
		assertEquals(2, pager(activity).getAdapter().getCount());
		assertEquals("NBA Legends", text(showPage(pager(activity), 0), R.id.tvPackName));
	}

	@Test
	public void destroyedScreenClosesLoadingAndHearsNoMoreData() throws Exception {
		server = PacksLauncher.startServer("2", "stubs/server-app-data.json");
		ActivityController<PacksActivity> rotated = Robolectric.buildActivity(PacksActivity.class).setup();
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		rotated.destroy();
		// Destroying the screen closes its loading dialog.
		assertFalse(loading.isShowing());

		launch();
		// A second launch lets a fetch finish, yet the destroyed screen's pager still has no
		// adapter, so that screen received no data.
		assertEquals(null, pager(rotated.get()).getAdapter());
	}

	@Test
	public void swipingMovesIndicatorAndTurnsPages() throws Exception {
		disconnect();
		PacksActivity activity = launch();
		JazzyViewPager pager = pager(activity);
		// showPage jumps without animation and returns the child lying at the pager's scroll
		// position.
		View first = showPage(pager, 0);
		View second = showPage(pager, 1);
		// The indicator keeps its page in a private field, read by reflection, and it has followed
		// the pager to page 1.
		Field currentPage = CirclePageIndicator.class.getDeclaredField("mCurrentPage");
		currentPage.setAccessible(true);
		assertEquals(1, currentPage.get(activity.findViewById(R.id.indicator)));

		showPage(pager, 0);
		pager.beginFakeDrag();
		// A quarter-page drag toward page 1 gives an offset near 0.25, so page 0 turns to about 30
		// x 0.25 = 7.5 degrees and page 1 to about -30 x 0.75 = -22.5 degrees.
		pager.fakeDragBy(-pager.getWidth() / 4f);
		assertTrue(first.getRotationY() > 0);
		assertTrue(second.getRotationY() < 0);
		pager.endFakeDrag();
		// the frames that settle the scroll
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// computeScroll advances the scroller; once the offset reaches 0, every registered
			// page is set flat again.
			pager.computeScroll();
		}
		assertEquals(0f, first.getRotationY(), 0f);
		assertEquals(0f, second.getRotationY(), 0f);
	}

	@Test
	public void shareOpensShareAppChooser() throws Exception {
		disconnect();
		PacksActivity activity = launch();
		activity.findViewById(R.id.ivShare).performClick();

		// The click starts a chooser at once, read back from the shadow's record of started
		// activities.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share App", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Quiz Trivia - Basketball Quiz"));
	}

	@Test
	public void helpShowsGameHelpDialog() throws Exception {
		disconnect();
		PacksActivity activity = launch();
		activity.findViewById(R.id.ivHelp).performClick();

		// The help dialog is the latest AlertDialog created.
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals("Game Help", shadowOf(help).getTitle().toString());
		assertTrue(shadowOf(help).getMessage().toString().startsWith("Quiz Trivia - 'Basketball Quiz'"));
	}

	@Test
	public void aboutOpensSendFeedbackChooser() throws Exception {
		disconnect();
		PacksActivity activity = launch();
		activity.findViewById(R.id.ivAbout).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Send Feedback", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The chooser wraps a SENDTO intent whose mailto data holds the feedback address.
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto", email.getData().getScheme());
		assertEquals("feedback@mail.example", email.getData().getSchemeSpecificPart());
	}
}
