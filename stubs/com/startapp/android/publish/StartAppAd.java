/*
 * Stand-in for the StartApp ad SDK's ad, an ad service that is not rebuilt here: it shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}
}
