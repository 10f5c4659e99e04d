/*
 * Stand-in for SocialAuth for Android, a sign-in service that is not rebuilt here: how an
 * authorization ends.
 */
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {
	public void onComplete(Bundle values);
	public void onError(SocialAuthError error);
	public void onCancel();
	public void onBack();
}
