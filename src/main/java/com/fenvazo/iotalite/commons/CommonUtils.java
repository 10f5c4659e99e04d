package com.fenvazo.iotalite.commons;

import android.app.Activity;

import com.fenvazo.iotalite.network.NetworkManager;
import com.fenvazo.iotalite.utils.SharedPrefsManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class CommonUtils {

	/**
	 * Stores the bundled JSON asset as the cached app data, only while none is cached yet, so a
	 * later start never puts it over what the server sent.
	 */
	public static void loadJSONFromAsset(Activity mActivity, String assetName) {
		SharedPrefsManager prefsManager = new SharedPrefsManager(mActivity);
		String key = NetworkManager.REQ_TYPE.GET_APP_DATA.getKeyName();
		if (!prefsManager.getJSONData(key).equalsIgnoreCase("")) {
			return;
		}
		try (InputStream inputStream = mActivity.getAssets().open(assetName);
			 Scanner scanner = new Scanner(inputStream, "UTF-8")) {
			prefsManager.saveJSONResponse(key, scanner.useDelimiter("\\A").next());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
