package com.fenvazo.iotalite.configurations;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenvazo.iotalite.network.NetworkManager;
import com.fenvazo.iotalite.publisher.IotaLitePublisher;
import com.fenvazo.quiztriviabasketball.PacksActivity;
import com.fenvazo.quiztriviabasketball.R;

import example.servicehost.GameServerStub;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (mvn test -Dtest=PacksLauncher): does the host's part for
 * PacksActivity and no more. It starts the game server stand-in on this machine, points
 * UrlManager at it, launches the screen with Robolectric, and prints what the screen shows.
 * -Dserver.data chooses the app data file that the stand-in serves, -Dserver.dv its data version.
 * It asserts nothing; its helpers serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class PacksLauncher {

	@Test
	public void start() throws Exception {
		GameServerStub server = startServer(System.getProperty("server.dv", "2"),
				System.getProperty("server.data", "stubs/server-app-data.json"));
		PacksActivity activity = launch();
		System.out.println(((TextView) activity.findViewById(R.id.tvBestScoresAll)).getText());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		for (int position = 0; pager.getAdapter() != null && position < pager.getAdapter().getCount(); position++) {
			View page = showPage(pager, position);
			System.out.println("Pack " + (position + 1) + ": " + text(page, R.id.tvPackName) + " - " + text(page, R.id.tvPackDescription));
		}
		server.stop();
	}

	/** Starts the game server stand-in and points UrlManager at it. */
	public static GameServerStub startServer(String dataVersion, String appDataFile) throws IOException {
		GameServerStub server = new GameServerStub("1", dataVersion, Paths.get(appDataFile));
		UrlManager.URL_DOMAIN = server.url();
		return server;
	}

	/** The publisher's listeners and the request state are static: each launch starts clean. */
	public static void reset() throws Exception {
		Field listeners = IotaLitePublisher.class.getDeclaredField("_Listeners");
		listeners.setAccessible(true);
		((List<?>) listeners.get(null)).clear();
		NetworkManager.REQ_STATUS = NetworkManager.REQ_STATE.REQUESTING;
	}

	/** Starts PacksActivity and runs the main looper until its loading dialog has closed. */
	public static PacksActivity launch() {
		PacksActivity activity = Robolectric.buildActivity(PacksActivity.class).setup().get();
		runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return activity;
	}

	/** Runs the main looper until done holds, for ten seconds at most. */
	public static boolean runUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return done.getAsBoolean();
	}

	/** Swipes to the page at position and gives back its view. */
	public static View showPage(ViewPager pager, int position) {
		pager.setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		for (int child = 0; child < pager.getChildCount(); child++) {
			if (pager.getChildAt(child).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(child);
			}
		}
		return null;
	}

	public static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
