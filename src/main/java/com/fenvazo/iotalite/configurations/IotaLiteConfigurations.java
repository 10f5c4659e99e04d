/*
 * Records the host app's settings. config copies the IDs and versions into the AppConfigurations
 * statics, loads the JSON asset when a non-empty name is given, builds a connection detector and a
 * preferences manager, and then seeds SharedPreferences. Seeding happens only while the stored
 * data version reads empty, so a later config call with new values changes the statics but not the
 * stored values that the request URLs read. The fields are static and shared by all instances, and
 * prefsManager must be built before saveApplicationConfigurations runs.
 */
package com.fenvazo.iotalite.configurations;

import android.app.Activity;

import com.fenvazo.iotalite.commons.CommonUtils;
import com.fenvazo.iotalite.utils.ConnectionDetector;
import com.fenvazo.iotalite.utils.SharedPrefsManager;

public class IotaLiteConfigurations {

	private static ConnectionDetector connectionDetector;
	private static SharedPrefsManager prefsManager;
	private static Activity mActivity;

	public IotaLiteConfigurations() {
	}

	public void config(Activity mActivity, String APP_ID, String LIVE_PREVIEW, String APP_VERSION, String DATA_VERSION, String dataJsonAssetName) {
		IotaLiteConfigurations.mActivity = mActivity;
		AppConfigurations.APP_ID = APP_ID;
		AppConfigurations.LIVE_PREVIEW = LIVE_PREVIEW;
		AppConfigurations.APP_VERSION = APP_VERSION;
		AppConfigurations.DATA_VERSION = DATA_VERSION;
		
		if(null != dataJsonAssetName && !dataJsonAssetName.equalsIgnoreCase("")){
			CommonUtils.loadJSONFromAsset(mActivity, dataJsonAssetName);
		}
		
		connectionDetector = new ConnectionDetector(mActivity);
		prefsManager = new SharedPrefsManager(IotaLiteConfigurations.mActivity);
		
		saveApplicationConfigurations();
	}
	
	private static void saveApplicationConfigurations() {
		String cdv = prefsManager.getStringData(SharedPrefsManager.DATA_TYPE.DATA_VERSION.getKeyName());
		// Once a data version is stored, NetworkManager.updateAppConfigurations owns AV and DV, so
		// these writes are skipped.
		if (cdv.equalsIgnoreCase("")) {
			prefsManager.saveStringData(SharedPrefsManager.DATA_TYPE.APP_ID.getKeyName(), AppConfigurations.APP_ID);
			prefsManager.saveStringData(SharedPrefsManager.DATA_TYPE.LP.getKeyName(), AppConfigurations.LIVE_PREVIEW);
			prefsManager.saveStringData(SharedPrefsManager.DATA_TYPE.APP_VERSION.getKeyName(), AppConfigurations.APP_VERSION);
			prefsManager.saveStringData(SharedPrefsManager.DATA_TYPE.DATA_VERSION.getKeyName(), AppConfigurations.DATA_VERSION);
		} 
	}
}
