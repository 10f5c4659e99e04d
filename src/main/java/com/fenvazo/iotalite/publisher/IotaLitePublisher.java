/*
 * Passes data from NetworkManager on to screens that register as DataFetchListener. Registering
 * adds the listener to a static list shared by every publisher and starts a version-check request
 * with this publisher as the network callback. Results come back through onRequestSuccess, which
 * picks the listener method from NetworkManager's static request state. The error callback only
 * moves that state to REQ_ERROR, so data dispatched while that state holds goes to onDataError.
 */
package com.fenvazo.iotalite.publisher;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.fenvazo.iotalite.listeners.DataFetchListener;
import com.fenvazo.iotalite.listeners.NetworkRequestsListener;
import com.fenvazo.iotalite.models.EntitiesModel;
import com.fenvazo.iotalite.network.NetworkManager;

import java.util.ArrayList;

public class IotaLitePublisher implements NetworkRequestsListener {

    /**
     * Static, so listeners outlive the publisher that added them until unregistered; duplicates
     * are kept, so a listener added twice is called twice per dispatch.
     */
    private static final ArrayList<DataFetchListener> _Listeners = new ArrayList<DataFetchListener>();
    private NetworkManager networkManager;

    public void registerDataListener(Activity mActivity, final DataFetchListener listener) {
        _Listeners.add(listener);
        // Each registration builds a fresh NetworkManager and overwrites the previous one held in
        // this field.
        networkManager = new NetworkManager(mActivity, this);
        networkManager.requestData(NetworkManager.REQ_TYPE.CHECK_VERSION);
    }

    /**
     * Removes the listener, so it hears no more callbacks; a screen calls it when destroyed.
     */
    public static void unregisterDataListener(final DataFetchListener listener) {
        _Listeners.remove(listener);
    }

    // Dispatches the data to every registered listener according to the current request state
    private static void readDataAndProvideResponse(final ArrayList<EntitiesModel> _data) {

        // An empty list sends no callback at all, so a screen waiting on one keeps waiting.
        if (_data.size() >= 1) {
            // The callback is chosen by the status at dispatch time, not by the request type
            // passed to onRequestSuccess, which is ignored.
            switch (NetworkManager.REQ_STATUS) {
                case REQUESTING:
                    for (final DataFetchListener dataListener : _Listeners) {
                        dataListener.inRequestProcessing(_data);
                    }
                    break;
                case REQ_COMPLETED:
                    for (final DataFetchListener dataListener : _Listeners) {
                        dataListener.onDataSuccess(_data);
                    }
                    break;
                case REQ_ERROR:
                    for (final DataFetchListener dataListener : _Listeners) {
                        dataListener.onDataError(_data);
                    }
                    break;
                case NO_DATA_FETCHED_ERROR:
                    for (final DataFetchListener dataListener : _Listeners) {
                        dataListener.onNoDataFound(_data);
                    }
                    break;
                // Any other state delivers nothing.
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestSuccess(NetworkManager.REQ_TYPE type, ArrayList<EntitiesModel> _data) {
        readDataAndProvideResponse(_data);
    }

    /**
     * The cached data that NetworkManager hands on after a failed request reaches the listeners
     * through onDataError.
     */
    @Override
    public void onRequestError(NetworkManager.REQ_TYPE type, VolleyError error) {
        // No listener is called here; only the shared state changes.
        NetworkManager.REQ_STATUS = NetworkManager.REQ_STATE.REQ_ERROR;
    }
}
