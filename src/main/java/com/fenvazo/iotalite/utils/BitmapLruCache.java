package com.fenvazo.iotalite.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps up to maxSize bitmaps by name.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {

	public BitmapLruCache(int maxSize) {
		super(maxSize);
	}
}
