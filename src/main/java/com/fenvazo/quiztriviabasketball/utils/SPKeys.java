/*
 * Shared-preference key names, each constant equal to its own identifier.
 */
package com.fenvazo.quiztriviabasketball.utils;

public class SPKeys {

	public static final String KEY_LIVES_LEFT = "KEY_LIVES_LEFT";
	public static final String KEY_CURRENT_LEVEL = "KEY_CURRENT_LEVEL";

}
