/*
 * Callback contract that reports the current pack id once pack progress succeeds.
 */
package com.fenvazo.quiztriviabasketball.interfaces;

public interface PackProgressListener {

	public void onPackProgressSuccess(int currentPackId);

}
