/*
 * Contract for components that expose a no-argument update() refresh hook.
 */
package com.fenvazo.quiztriviabasketball.interfaces;

public interface UpdateableFragment {
	
	public void update();

}
