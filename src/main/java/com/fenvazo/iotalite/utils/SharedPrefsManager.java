/*
 * Wraps one private SharedPreferences file, named by CommonStateParams.SP_CONSTANT, for saving and
 * reading string values such as cached JSON responses. The constructor opens the file and one
 * editor kept for the object's life. Each save writes synchronously with commit, and reads return
 * an empty string for a missing key. DATA_TYPE maps stored fields to key names from
 * AppConfigurations.
 */
package com.fenvazo.iotalite.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenvazo.iotalite.commons.CommonStateParams;
import com.fenvazo.iotalite.configurations.AppConfigurations;

public class SharedPrefsManager {

    private Activity activity;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPrefsManager(Activity mActivity) {
        this.activity = mActivity;
        this.preferences = this.activity.getSharedPreferences(CommonStateParams.SP_CONSTANT, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public void saveJSONResponse(String _tName, String _tData) {
        // Appending "" turns a null key into the string "null" rather than passing null.
        editor.putString(_tName + "", _tData);
        editor.commit();
    }

    public String getJSONData(String _tName) {
        return preferences.getString(_tName + "", "");
    }

    public void saveStringData(String _key, String value) {
        editor.putString(_key + "", value);
        editor.commit();
    }

    public String getStringData(String _key) {
        return preferences.getString(_key + "", "");
    }

    public enum DATA_TYPE {

        APP_ID(AppConfigurations.KEY_APP_ID),
        LP(AppConfigurations.KEY_LP),
        APP_VERSION(AppConfigurations.KEY_APP_VERSION),
        DATA_VERSION(AppConfigurations.KEY_DATA_VERSION);

        private String pref_key;

        private DATA_TYPE(String _pref_key) {
            this.pref_key = _pref_key;
        }

        public String getKeyName() {
            return this.pref_key;
        }
    }
}
