/*
 * Callbacks reporting whether a post succeeded or failed, with a message on failure.
 */
package com.fenvazo.iotalite.listeners;

public interface FacebookStatusListener {
	public void onPostSuccess();
	public void onPostError(String errorMessage);
}
