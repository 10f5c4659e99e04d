/*
 * Callback contract that reports a best-scores result as a model reference string.
 */
package com.fenvazo.quiztriviabasketball.interfaces;

public interface BestScoresListener {

	public void onBestScoresSuccess(String modelRef);


}
