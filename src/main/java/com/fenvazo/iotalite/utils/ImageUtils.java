/*
 * Loads images into views or Picasso targets, preferring a copy bundled in the app's ImageUpload
 * assets folder over the given path, and decodes asset images into bitmaps. For paths containing
 * ImageUpload, both getImage overloads take the name after the last slash and test whether
 * assets/ImageUpload/<name> opens; if it does, Picasso loads from the asset path prefix in
 * CommonStateParams instead. getImageFromAssets decodes synchronously on the calling thread.
 */
package com.fenvazo.iotalite.utils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.fenvazo.iotalite.R;
import com.fenvazo.iotalite.commons.CommonStateParams;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    public static enum IMG_TYPE {
        JPEG,
        PNG
    }

    private static final String TAG = "ImageUtils";
    /**
     * Replaced by a new cache on every getImageFromAssets call, so entries from earlier calls do
     * not survive.
     */
    private static BitmapLruCache bitmapLruCache = new BitmapLruCache(100);

    public static void getImage(Activity mActivity, String imgPath, int reqHeight, int reqWidth, ImageView ivImage) {
        String path = imgPath;
        // Matches anywhere in the path: "uploads/ImageUpload/team.png" gives the file name
        // "team.png" and the asset name "ImageUpload/team.png".
        if (imgPath.contains("ImageUpload")) {
            // With no slash, lastIndexOf returns -1, so the whole path becomes the file name.
            String newFileName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
            newFileName = "ImageUpload/" + newFileName;
            Log.e(TAG, newFileName);
            InputStream inputStream = null;
            AssetManager assetManager = mActivity.getAssets();
            try {
                // The stream is opened only to test that the asset exists and is closed at once;
                // an IOException leaves inputStream null.
                inputStream = assetManager.open(newFileName);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Prefer the bundled asset copy when one exists
            if (inputStream != null) {
                // Closing does not reset the variable, so non-null here means the open succeeded.
                Log.i(TAG, "******Assets Case***** path: " + imgPath);
                path = CommonStateParams.FILE_PATH_IMAGES_ASSETS + newFileName;
            }
        }

        // Both sizes must be non-zero; if either is zero the image loads at its natural size with
        // no placeholder. Note resize takes width first, while this method takes height first.
        if (reqHeight != 0 && reqWidth != 0) {
            Picasso.with(mActivity).load(path).resize(reqWidth, reqHeight).centerCrop().placeholder(R.drawable.ic_placeholder).into(ivImage);
        } else {
            Picasso.with(mActivity).load(path).into(ivImage);
        }
    }

    /**
     * Same path resolution as the ImageView overload; only the destination differs.
     */
    public static void getImage(Activity mActivity, String imgPath, int reqHeight, int reqWidth, Target targetImg) {
        String path = imgPath;
        if (imgPath.contains("ImageUpload")) {
            String newFileName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
            newFileName = "ImageUpload/" + newFileName;
            Log.e(TAG, newFileName);
            InputStream inputStream = null;
            AssetManager assetManager = mActivity.getAssets();
            try {
                inputStream = assetManager.open(newFileName);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (inputStream != null) {
                Log.i(TAG, "******Assets Case***** path: " + imgPath);
                path = CommonStateParams.FILE_PATH_IMAGES_ASSETS + newFileName;
            }
        }

        if (reqHeight != 0 && reqWidth != 0) {
            Picasso.with(mActivity).load(path).resize(reqWidth, reqHeight).centerCrop().placeholder(R.drawable.ic_placeholder).into(targetImg);
        } else {
            Picasso.with(mActivity).load(path).into(targetImg);
        }
    }

    /**
     * Returns null when the asset cannot be opened or BitmapFactory cannot decode it.
     */
    public static Bitmap getImageFromAssets(Activity mActivity, String imgName) {
        bitmapLruCache = new BitmapLruCache(100);
        InputStream inputStream = null;
        AssetManager assetManager = mActivity.getAssets();
        try {
            inputStream = assetManager.open(imgName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        if (inputStream != null) {
            bitmap = BitmapFactory.decodeStream(inputStream);
            bitmapLruCache.put(imgName, bitmap);
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
