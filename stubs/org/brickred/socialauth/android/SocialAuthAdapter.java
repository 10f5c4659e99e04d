/*
 * Stand-in for SocialAuth for Android, a sign-in service that is not rebuilt here. It signs in
 * nowhere and posts nowhere: authorizing completes through the DialogListener, and posting a
 * story reports back through its SocialAuthListener.
 */
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;

public class SocialAuthAdapter {

	public enum Provider {
		FACEBOOK
	}

	/** The user's answer to the sign-in dialog; a test may set it to cancel. */
	public static boolean userCancels;

	private DialogListener dialogListener;
	private Provider provider;

	public SocialAuthAdapter(DialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	public void addProvider(Provider provider, int logo) {
	}

	public void authorize(Context context, Provider provider) {
		this.provider = provider;
		if (userCancels) {
			dialogListener.onCancel();
		} else {
			dialogListener.onComplete(new Bundle());
		}
	}

	public void updateStory(String message, String name, String caption, String description, String link, String picture,
							SocialAuthListener<Integer> listener) throws UnsupportedEncodingException {
		listener.onExecute(provider.name(), 200);
	}
}
