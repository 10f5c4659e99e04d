/*
 * Shared constants: an asset URL prefix, a relative folder for downloaded images, a preferences
 * file name, and a mutable static testing flag.
 */
package com.fenvazo.iotalite.commons;

public class CommonStateParams {

    public static final String FILE_PATH_IMAGES_ASSETS = "file:///android_asset/";
    public static final String FILE_PATH_DOWNLOADED_WALLPAPERS = "/IotaLite/Images/";
    public static final String SP_CONSTANT = "Application_Preferences";

    public static boolean APP_IN_TESTING_MODE = true;
}
