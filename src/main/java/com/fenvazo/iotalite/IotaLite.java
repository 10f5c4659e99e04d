/*
 * Constructing it hands the activity and data listener to a new IotaLitePublisher's
 * registerDataListener and keeps no reference to the publisher.
 */
package com.fenvazo.iotalite;

import android.app.Activity;

import com.fenvazo.iotalite.listeners.DataFetchListener;
import com.fenvazo.iotalite.publisher.IotaLitePublisher;

public class IotaLite {

    public IotaLite(Activity mActivity, DataFetchListener dataFetchListener) {
        new IotaLitePublisher().registerDataListener(mActivity, dataFetchListener);
    }
}
