/*
 * Stand-in for SocialAuth for Android, a sign-in service that is not rebuilt here: how a call
 * to the provider ends.
 */
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
	public void onExecute(String provider, T result);
	public void onError(SocialAuthError error);
}
