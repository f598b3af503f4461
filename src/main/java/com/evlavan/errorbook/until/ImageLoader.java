package com.evlavan.errorbook.until;

import android.content.Context;

/**
 * Singleton image loader: the one AysncImageLoader shared by the whole process.
 */
public class ImageLoader extends AysncImageLoader {
	private static ImageLoader imageLoader;

	private ImageLoader(Context context) {
		super(context);
	}

	/**
	 * The first call creates the loader. It keeps the application context, not the caller's
	 * activity, because it lives as long as the process.
	 */
	public static synchronized ImageLoader getInstance(Context context) {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(context.getApplicationContext());
		}
		return imageLoader;
	}
}
