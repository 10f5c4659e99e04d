/*
 * Builds the CheckVersion and GetAPP service URLs, each carrying the AID, LP, AV and DV query
 * parameters. Each endpoint has two overloads. One takes the values directly. The other, which
 * NetworkManager uses, reads them from SharedPreferences through the DATA_TYPE keys. Values are
 * concatenated as given, without encoding.
 */
package com.fenvazo.iotalite.configurations;

import com.fenvazo.iotalite.utils.SharedPrefsManager;

public class UrlManager {
	/**
	 * Protected and non-final, so this package or a subclass can point every URL at another host.
	 */
	protected static String URL_DOMAIN = "https://www.service-host.example/";
	
	public static final String APP_VERSION_URL = "";
	public static final String APP_DATA_URL    = "";
	
	/**application data url*/
	
	public static String getAppDataURL(String appid, String lp, String av, String dv){
		// Example: appid A1, lp 0, av 1, dv 2 gives URL_DOMAIN +
		// "Application/GetAPP?AID=A1&LP=0&AV=1&DV=2".
		return URL_DOMAIN+"Application/GetAPP?AID="+appid+"&LP="+ lp +"&AV="+ av +"&DV="+dv;
	}
	/**
	 * Because the values are read from stored preferences at call time, AV and DV saved by
	 * updateAppConfigurations appear in the very next URL.
	 */
	public static String getAppDataURL(SharedPrefsManager prefsManager){
		return URL_DOMAIN+ 
				"Application/GetAPP?AID="+ 
				prefsManager.getStringData(SharedPrefsManager.DATA_TYPE.APP_ID.getKeyName())+ 
				"&LP="+ 
				prefsManager.getStringData(SharedPrefsManager.DATA_TYPE.LP.getKeyName())+ 
				"&AV="+ 
				prefsManager.getStringData(SharedPrefsManager.DATA_TYPE.APP_VERSION.getKeyName())+
				"&DV="+
				prefsManager.getStringData(SharedPrefsManager.DATA_TYPE.DATA_VERSION.getKeyName());
	}
	
	/**application version url*/
	
	public static String getAppVersionURL(String appId, String lp, String av, String dv){
		return URL_DOMAIN+"Application/CheckVersion?AID="+appId+"&LP="+lp+"&AV="+av+"&DV="+dv;
	}
	public static String getAppVersionURL(SharedPrefsManager prefsManager){
		return URL_DOMAIN +
				"Application/CheckVersion?AID="+
				prefsManager.getStringData(SharedPrefsManager.DATA_TYPE.APP_ID.getKeyName())+
				"&LP="+ 
				prefsManager.getStringData(SharedPrefsManager.DATA_TYPE.LP.getKeyName())+ 
				"&AV="+ 
				prefsManager.getStringData(SharedPrefsManager.DATA_TYPE.APP_VERSION.getKeyName())+
				"&DV="+
				prefsManager.getStringData(SharedPrefsManager.DATA_TYPE.DATA_VERSION.getKeyName());
	}
}
