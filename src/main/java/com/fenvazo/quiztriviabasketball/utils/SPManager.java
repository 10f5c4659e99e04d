/*
 * Wraps one private SharedPreferences file for string storage: saveData commits synchronously, and
 * getData returns an empty string for missing keys.
 */
package com.fenvazo.quiztriviabasketball.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPManager {

	private Context context = null;

	private SharedPreferences prefs;

	public SPManager(Context ctx) {
		prefs = ctx.getSharedPreferences("QuizTriviaIotasol",
				Context.MODE_PRIVATE);
		context = ctx;
	}

	public void saveData(String key, String value) {

		prefs.edit().putString(key, value).commit();

	}

	public String getData(String key) {

		return prefs.getString(key, "");
	}
}
