/*
 * Robolectric tests for the library side. They cover IotaLiteConfigurations storing first values
 * and bundled data, IotaLite reporting server data to a DataFetchListener, FacebookUtil posting
 * through SocialAuthAdapter, and ImageUtils loading images from assets or from a path. Each test
 * starts from PacksLauncher.reset, so static listeners and request state carry nothing over.
 * Asynchronous results are awaited with runUntil, which pumps the main looper for up to ten
 * seconds.
 */
package com.fenvazo.iotalite;

import static com.fenvazo.iotalite.configurations.PacksLauncher.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fenvazo.iotalite.configurations.IotaLiteConfigurations;
import com.fenvazo.iotalite.configurations.PacksLauncher;
import com.fenvazo.iotalite.listeners.DataFetchListener;
import com.fenvazo.iotalite.listeners.FacebookStatusListener;
import com.fenvazo.iotalite.models.EntitiesModel;
import com.fenvazo.iotalite.network.NetworkManager;
import com.fenvazo.iotalite.shareutils.FacebookUtil;
import com.fenvazo.iotalite.utils.ImageUtils;
import com.fenvazo.iotalite.utils.SharedPrefsManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import example.servicehost.GameServerStub;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IotaLiteTest {

	private Activity activity;
	private SharedPrefsManager prefs;

	@Before
	public void setUp() throws Exception {
		// Runs before the activity is built; without it, listeners left by an earlier test would
		// also hear this test's data.
		PacksLauncher.reset();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		prefs = new SharedPrefsManager(activity);
	}

	private String stored(SharedPrefsManager.DATA_TYPE type) {
		return prefs.getStringData(type.getKeyName());
	}

	@Test
	public void configStoresFirstValuesAndBundledDataOnce() {
		new IotaLiteConfigurations().config(activity, "7", "1", "1", "1", "app_data.json");
		String dataKey = NetworkManager.REQ_TYPE.GET_APP_DATA.getKeyName();
		// Nothing was cached yet, so the bundled app_data.json was stored; its packs include NBA
		// Legends.
		assertTrue(prefs.getJSONData(dataKey).contains("NBA Legends"));

		// Overwriting the cache with an empty entity list makes a second copy of the asset
		// detectable: if config stored it again, the last check would find the asset text instead.
		prefs.saveJSONResponse(dataKey, "{\"Entities\":[]}");
		// Every value differs from the first call, so each check below shows the first value was
		// kept.
		new IotaLiteConfigurations().config(activity, "8", "0", "2", "2", "app_data.json");
		assertEquals("7", stored(SharedPrefsManager.DATA_TYPE.APP_ID));
		assertEquals("1", stored(SharedPrefsManager.DATA_TYPE.LP));
		assertEquals("1", stored(SharedPrefsManager.DATA_TYPE.APP_VERSION));
		assertEquals("1", stored(SharedPrefsManager.DATA_TYPE.DATA_VERSION));
		assertEquals("{\"Entities\":[]}", prefs.getJSONData(dataKey));
	}

	@Test
	public void fetchReportsServerDataThroughListener() throws Exception {
		// The server reports data version 2, newer than the 1 that config stored, so IotaLite goes
		// on to request the data itself.
		GameServerStub server = PacksLauncher.startServer("2", "stubs/server-app-data.json");
		new IotaLiteConfigurations().config(activity, "7", "1", "1", "1", "app_data.json");
		final ArrayList<String> calls = new ArrayList<String>();
		DataFetchListener listener = new DataFetchListener() {
			public void onDataSuccess(ArrayList<EntitiesModel> entities) {
				calls.add("success " + entities.get(0).entityName + " " + entities.get(0).columns.length());
			}
			public void onDataError(ArrayList<EntitiesModel> entities) {
				calls.add("error");
			}
			public void onNoDataFound(ArrayList<EntitiesModel> entities) {
				calls.add("no data");
			}
			public void inRequestProcessing(ArrayList<EntitiesModel> entities) {
				calls.add("processing");
			}
		};
		// The fetch runs asynchronously, so runUntil pumps the main looper until some callback has
		// been recorded.
		new IotaLite(activity, listener);
		runUntil(() -> !calls.isEmpty());
		server.stop();

		// Exactly one callback arrives: success, with the first entity Packs holding three
		// columns.
		assertEquals("[success Packs 3]", calls.toString());
		assertEquals("2", stored(SharedPrefsManager.DATA_TYPE.DATA_VERSION));

		// a newer version whose data can't be read: the cached data comes as an error, and the
		// new version is not stored, so the next start asks for its data again
		PacksLauncher.reset();
		// The reset above clears the first IotaLite's registration, so the listener cannot be
		// called twice for one fetch.
		calls.clear();
		// README.md is served as the app data under data version 3: a file that is not the
		// expected JSON.
		server = PacksLauncher.startServer("3", "README.md");
		new IotaLite(activity, listener);
		runUntil(() -> !calls.isEmpty());
		server.stop();

		assertEquals("[error]", calls.toString());
		assertEquals("2", stored(SharedPrefsManager.DATA_TYPE.DATA_VERSION));
	}

	@Test
	public void shareStoryPostsAfterAuthorizingElseReportsError() {
		final ArrayList<String> calls = new ArrayList<String>();
		FacebookStatusListener listener = new FacebookStatusListener() {
			public void onPostSuccess() {
				calls.add("posted");
			}
			public void onPostError(String errorMessage) {
				calls.add("error");
			}
		};
		// With userCancels false, authorizing completes and the story posts, all before shareStory
		// returns, so the check needs no looper pumping.
		FacebookUtil.shareStory(activity, "I scored 420", "Quiz Trivia", "Basketball", "Packs done", "https://example.com", "", listener);
		assertEquals("[posted]", calls.toString());

		// A cancelled sign-in must end in onPostError; the finally resets the static flag so later
		// tests sign in normally.
		SocialAuthAdapter.userCancels = true;
		try {
			FacebookUtil.shareStory(activity, "I scored 420", "Quiz Trivia", "Basketball", "Packs done", "https://example.com", "", listener);
		} finally {
			SocialAuthAdapter.userCancels = false;
		}
		// The earlier entry is still there, so exactly one new callback arrived, and it was the
		// error.
		assertEquals("[posted, error]", calls.toString());
	}

	@Test
	public void getImageLoadsBundledAssetResizedElsePathItself() throws Exception {
		// court.png is 64 x 40; asked 20 high and 40 wide, centre-cropped
		ImageView imageView = new ImageView(activity);
		// A bundled asset matches this image's name, so the asset is loaded in place of the web
		// address.
		ImageUtils.getImage(activity, "https://www.service-host.example/ImageUpload/court.png", 20, 40, imageView);
		// runUntil gives up silently after ten seconds, so the assertion repeats the check; a 40 x
		// 20 bitmap appears only after the resize and crop.
		runUntil(() -> loaded(imageView.getDrawable(), 40, 20));
		assertTrue(loaded(imageView.getDrawable(), 40, 20));

		// no bundled asset of that name: the path itself, at the image's own size (hoop.png, 40 x 64)
		File file = new File(Files.createTempDirectory("ImageUpload").toFile(), "not_bundled.png");
		try (InputStream in = activity.getAssets().open("ImageUpload/hoop.png")) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		final Bitmap[] target = new Bitmap[1];
		Target picassoTarget = new Target() {
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				target[0] = bitmap;
			}
			public void onBitmapFailed(Drawable errorDrawable) {
			}
			public void onPrepareLoad(Drawable placeHolderDrawable) {
			}
		};
		// With 0 and 0 the image comes back at its own size, and a Target receives the bitmap in
		// place of an ImageView.
		ImageUtils.getImage(activity, "file://" + file.getAbsolutePath(), 0, 0, picassoTarget);
		runUntil(() -> target[0] != null);
		assertEquals(40, target[0].getWidth());
		assertEquals(64, target[0].getHeight());
	}

	private static boolean loaded(Drawable drawable, int width, int height) {
		// Until loading finishes, the view holds no drawable or one that is not a bitmap, and
		// either counts as not loaded.
		if (!(drawable instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return bitmap.getWidth() == width && bitmap.getHeight() == height;
	}

	@Test
	public void getImageFromAssetsDecodesOrGivesNull() {
		// Decoding happens synchronously, at the asset's own 64 x 40 size.
		Bitmap court = ImageUtils.getImageFromAssets(activity, "ImageUpload/court.png");
		assertEquals(64, court.getWidth());
		assertEquals(40, court.getHeight());
		// A missing asset gives null rather than throwing.
		assertNull(ImageUtils.getImageFromAssets(activity, "ImageUpload/missing.png"));
	}
}
