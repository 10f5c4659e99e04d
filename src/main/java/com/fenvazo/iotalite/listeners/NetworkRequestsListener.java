/*
 * NetworkManager's callback contract: success carries the request type and parsed entities, and
 * error carries the type and Volley's error.
 */
package com.fenvazo.iotalite.listeners;

import com.android.volley.VolleyError;
import com.fenvazo.iotalite.models.EntitiesModel;
import com.fenvazo.iotalite.network.NetworkManager;

import java.util.ArrayList;

public interface NetworkRequestsListener {
	public void onRequestSuccess(NetworkManager.REQ_TYPE reqType, ArrayList<EntitiesModel> entities);
	public void onRequestError(NetworkManager.REQ_TYPE reqType, VolleyError error);
}
