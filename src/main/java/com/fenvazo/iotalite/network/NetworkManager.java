/*
 * Fetches the host app's entity data with Volley and falls back to a SharedPreferences cache. The
 * usual path is requestData(CHECK_VERSION). A version request is queued, and its response is
 * cached and compared by data version. Then either a fresh data request is queued, or the cached
 * data is parsed and delivered. When a listener is set, each path, including offline and failures,
 * ends with onRequestSuccess carrying a GET_APP_DATA list, which a data request error precedes
 * with onRequestError. The URLs read IDs and versions from stored preferences, and
 * updateAppConfigurations changes those after a newer data set arrives.
 */
package com.fenvazo.iotalite.network;

import android.app.Activity;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.fenvazo.iotalite.configurations.AppConfigurations;
import com.fenvazo.iotalite.configurations.UrlManager;
import com.fenvazo.iotalite.listeners.NetworkRequestsListener;
import com.fenvazo.iotalite.mappers.DataMapper;
import com.fenvazo.iotalite.models.VersionModel;
import com.fenvazo.iotalite.utils.ConnectionDetector;
import com.fenvazo.iotalite.utils.SharedPrefsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager {
	
	private RequestQueue requestQueue;
	/**
	 * Public and static, so it is shared by all instances and readable by callers. In this class
	 * only requestData and the version check path set it; the data request's callbacks never
	 * change it.
	 */
	public static REQ_STATE REQ_STATUS = REQ_STATE.REQUESTING;
	/**
	 * Static, so each new NetworkManager replaces the detector that every instance uses.
	 */
	private static ConnectionDetector connectionDetector;
	
	private JSONObject verJsonObject;
	/**
	 * Set when a version check finds a different DV, and read after a successful data fetch to
	 * store the new AV and DV.
	 */
	private VersionModel newVersionModel;
	private NetworkRequestsListener networkRequestsListener;
	
	private SharedPrefsManager sharedPrefsManager;
	
	/**
	 * Each instance builds its own queue and preference manager. The listener may be null, because
	 * every callback call checks it first.
	 */
	public NetworkManager(Activity activity, NetworkRequestsListener targetListener) {
		
		sharedPrefsManager = new SharedPrefsManager(activity);
		requestQueue = Volley.newRequestQueue(activity);
		networkRequestsListener = targetListener;
		connectionDetector = new ConnectionDetector(activity);
	}
	
	/**
	 * The constructor already builds a queue, so the activity argument is only used if the field
	 * is null.
	 */
	public RequestQueue getRequestQueueInstance(Activity activity) {
		if(null == requestQueue) {
			requestQueue = Volley.newRequestQueue(activity);
		}
		return requestQueue;
	}
	
	/**
	 * Marks REQUESTING only when online. Offline, it sets REQ_ERROR and answers from the cache on
	 * the calling thread without queuing anything.
	 */
	public void requestData(final REQ_TYPE type) {
		if(connectionDetector.isInternetConnected()) {
			REQ_STATUS = REQ_STATE.REQUESTING;
			switch (type) {
			case CHECK_VERSION:
				requestApplicationVersion(type);
				break;
			case GET_APP_DATA:
				requestMasterData(type);
				break;
	
			default:
				break;
			}
		} else {
			REQ_STATUS = REQ_STATE.REQ_ERROR;
			requestLocalMasterData();
		}
	}
	
	/**
	 * Only ever called with CHECK_VERSION, so neither GET_APP_DATA branch runs. The listener hears
	 * back through checkVersionAndReqData, or on a network error through requestLocalMasterData.
	 */
	private void requestApplicationVersion(final REQ_TYPE type) {
		// Volley sends this as POST with a {} body because a non-null JSONObject is passed; the
		// stored values travel in the URL.
		JsonObjectRequest jsonVersionObjectRequest = 
				new JsonObjectRequest(UrlManager.getAppVersionURL(sharedPrefsManager), 
									  new JSONObject(), 
									  new Response.Listener<JSONObject>() {
										@Override
										public void onResponse(JSONObject response) {
											REQ_STATUS = REQ_STATE.REQ_COMPLETED;
											// The raw version response is cached under the
											// CHECK_VERSION key, which the error path below
											// inspects to pick its status.
											sharedPrefsManager.saveJSONResponse(type.getKeyName(), response.toString());
											checkVersionAndReqData(response.toString());
											
											Log.e("Iotalite", response.toString());
											
											if(type == REQ_TYPE.GET_APP_DATA) {
												if(null != networkRequestsListener) {
													networkRequestsListener.onRequestSuccess(type,
															new DataMapper(response.toString()).getAppData());
												}
											}
										}
									}, 
									new Response.ErrorListener() {
										@Override
										public void onErrorResponse(VolleyError error) {
											// An empty cached version response is reported as
											// NO_DATA_FETCHED_ERROR and anything else as
											// REQ_ERROR. Either way, cached app data still reaches
											// the listener as a success.
											if("".equalsIgnoreCase(sharedPrefsManager.getJSONData(REQ_TYPE.CHECK_VERSION.getKeyName()))){
												REQ_STATUS = REQ_STATE.NO_DATA_FETCHED_ERROR;
											} else {
												REQ_STATUS = REQ_STATE.REQ_ERROR;
											}
											requestLocalMasterData();
											if(type == REQ_TYPE.GET_APP_DATA) {
												if(null != networkRequestsListener) {
													networkRequestsListener.onRequestError(type, error);
												} 
											}
										}
									});
		
		requestQueue.add(jsonVersionObjectRequest);
	}
	
	/**
	 * A missing version field throws here and is caught, and the cached data is handed on as an
	 * error.
	 */
	private void checkVersionAndReqData(String response) {
		Log.wtf("Iotalite", "***********************checkVersionAndReqData*************************");
		
		try {
			verJsonObject = new JSONObject(response);
			final VersionModel versionModel = parseAndGetVersionModel(response);
			
			
			// Example: stored DV 1 and response _DV 2 queue a fresh data request; response _DV 1
			// re-delivers the cached data without another request.
			String dv = sharedPrefsManager.getStringData(SharedPrefsManager.DATA_TYPE.DATA_VERSION.getKeyName());
			// The comparison ignores case. The data request carries the previously stored AV and DV;
			// the new ones are stored only once its data has arrived.
			if(!(versionModel._DV).equalsIgnoreCase(dv)) {
				newVersionModel = versionModel;
				requestMasterData(REQ_TYPE.GET_APP_DATA);
			} else {
				requestLocalMasterData();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// This overrides the REQ_COMPLETED that onResponse set just before this call.
			REQ_STATUS = REQ_STATE.REQ_ERROR;
			requestLocalMasterData();
		}
	}
	
	/**
	 * Success caches the raw response under the type's key, then stores the newer AV and DV that
	 * asked for it.
	 */
	private void requestMasterData(final REQ_TYPE type) {
		Log.wtf("Iotalite", "***********************requestMasterData*************************");
		
		JsonObjectRequest jsonDataObjectRequest = new JsonObjectRequest(
				UrlManager.getAppDataURL(sharedPrefsManager),
				new JSONObject(), new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.e("Iotalite", response.toString());
						// Caches the raw data response, which requestLocalMasterData and the error
						// path below read later.
						sharedPrefsManager.saveJSONResponse(type.getKeyName(), response.toString());
						// Versions are stored only after data arrives, so a failed fetch keeps the
						// old DV and the next check asks again. Once set, newVersionModel is never
						// cleared in this instance.
						if(null != newVersionModel) {
							updateAppConfigurations(newVersionModel);
						}
						if(type == REQ_TYPE.GET_APP_DATA) {
							DataMapper dataMapper = new DataMapper(response.toString());
							if(null != networkRequestsListener) {
								networkRequestsListener.onRequestSuccess(type,
										dataMapper.getAppData());
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The listener gets onRequestError first and then the cached data as
						// onRequestSuccess, so one request can produce both callbacks.
						if(null != networkRequestsListener) {
							networkRequestsListener.onRequestError(type, error);
						}
						if(type == REQ_TYPE.GET_APP_DATA) {
							DataMapper dataMapper = new DataMapper(sharedPrefsManager.getJSONData(REQ_TYPE.GET_APP_DATA.getKeyName()));
							if(null != networkRequestsListener) {
								networkRequestsListener.onRequestSuccess(type, dataMapper.getAppData());
							}
						}
					}
				});
		
			requestQueue.add(jsonDataObjectRequest);
	}
	
	/**
	 * Public fallback that parses the cached GET_APP_DATA response; an unparseable cache gives the
	 * listener an empty list.
	 */
	public void requestLocalMasterData() {
		Log.wtf("Iotalite", "***********************requestLocalMasterData*************************");
		
		DataMapper dataMapper = new DataMapper(sharedPrefsManager.getJSONData(REQ_TYPE.GET_APP_DATA.getKeyName()));
		if(null != networkRequestsListener) {
			networkRequestsListener.onRequestSuccess(REQ_TYPE.GET_APP_DATA, dataMapper.getAppData());
		}
	}
	
	/**
	 * Each getString throws JSONException on a missing key, so the response must carry all five
	 * fields before any version comparison happens.
	 */
	private VersionModel parseAndGetVersionModel(String response) throws JSONException {
		VersionModel versionModel = new VersionModel();
		
			verJsonObject = new JSONObject(response);
			versionModel._DV = verJsonObject.getString("_DV");
			versionModel._AV = verJsonObject.getString("_AV");
			versionModel._ErrorMessage = verJsonObject.getString("_ErrorMessage");
			versionModel._ReturnData = verJsonObject.getString("_ReturnData");
			versionModel._Status = verJsonObject.getString("_Status");
		
		return versionModel;
	}
	
	/**
	 * Example: after _DV 2 is stored here, the next CheckVersion URL sends DV=2, and a reply of 2
	 * reuses the cache.
	 */
	private void updateAppConfigurations(VersionModel model) {
		Log.wtf("Iotalite", "***********************updateAppConfigurations*************************");
		sharedPrefsManager.saveStringData(SharedPrefsManager.DATA_TYPE.APP_VERSION.getKeyName(), model._AV);
		sharedPrefsManager.saveStringData(SharedPrefsManager.DATA_TYPE.DATA_VERSION.getKeyName(), model._DV);
	}
	
	/**
	 * Each request type names the preference key that its raw response is cached under.
	 */
	public enum REQ_TYPE {
		CHECK_VERSION(AppConfigurations.KEY_CHECK_VERSION), 
		GET_APP_DATA(AppConfigurations.KEY_APP_DATA);
		
		private String pref_key;
		private REQ_TYPE(String data) {
			pref_key = data;
		}
		public String getKeyName() {
			return pref_key;
		}
	};
	
	/**
	 * The values published through REQ_STATUS. NO_DATA_FETCHED_ERROR marks a failed version check
	 * while the cached version response reads empty.
	 */
	public enum REQ_STATE {
		REQUESTING,
		REQ_COMPLETED,
		REQ_ERROR,
		NO_DATA_FETCHED_ERROR,
	};
}
