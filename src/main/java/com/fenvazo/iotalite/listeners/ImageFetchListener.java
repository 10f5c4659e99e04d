/*
 * Callbacks delivering a fetched bitmap, or the URL of the image that failed.
 */
package com.fenvazo.iotalite.listeners;

import android.graphics.Bitmap;

public interface ImageFetchListener {
	public void onImageFetched(Bitmap mBitmap);
	public void onImageError(String imgUrl);
}
