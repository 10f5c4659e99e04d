package com.fenvazo.iotalite.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * All keys live in one private preferences file, "Application_Preferences".
 */
public class SharedPrefsManager {

    private Activity activity;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPrefsManager(Activity mActivity) {
        this.activity = mActivity;
        this.preferences = this.activity.getSharedPreferences("Application_Preferences", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public void saveJSONResponse(String _tName, String _tData) {
        // Appending "" turns a null key into the key "null".
        editor.putString(_tName + "", _tData);
        // commit() writes synchronously and blocks until the value is stored.
        editor.commit();
    }

    public String getJSONData(String _tName) {
        // A missing key reads back as "", never null.
        return preferences.getString(_tName + "", "");
    }

    public void saveStringData(String _key, String value) {
        editor.putString(_key + "", value);
        editor.commit();
    }

    public String getStringData(String _key) {
        return preferences.getString(_key + "", "");
    }

    /**
     * Fixed preference key names. getKeyName returns the string actually stored as the key.
     */
    public enum DATA_TYPE {

        APP_ID("Iotalite_App_id_12asdf3248734"),
        LP("Iotalite_LP_12asdf3248734"),
        APP_VERSION("Iotalite_App_version_12asdf3248734"),
        DATA_VERSION("Iotalite_Data_version_12asdf3248734");

        private String pref_key;

        private DATA_TYPE(String _pref_key) {
            this.pref_key = _pref_key;
        }

        public String getKeyName() {
            return this.pref_key;
        }
    }
}
