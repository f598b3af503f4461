package com.evlavan.errorbook.until;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Image cache: bitmaps decoded from files, shared by the whole process and kept under the key the
 * caller gives. The list adapters and the image screens call it from the UI thread and from
 * loader threads, so every method is synchronized.
 */
public class BitmapCache {
	private static BitmapCache bitmapCache;

	private Map<Integer, CacheEntry> cache = new HashMap<Integer, CacheEntry>();

	/**
	 * What one key holds: the file and sample size it was decoded from, and a soft reference so
	 * the memory can be reclaimed when it runs short.
	 */
	private static class CacheEntry {
		String path;
		int sampleSize;
		SoftReference<Bitmap> bitmap;
	}

	private BitmapCache() {
	}

	public static synchronized BitmapCache getInstance() {
		if (bitmapCache == null) {
			bitmapCache = new BitmapCache();
		}
		return bitmapCache;
	}

	/**
	 * Gets an image: the cached bitmap when the key holds one decoded from the same path at the same
	 * sample size, otherwise the file decoded with inSampleSize = sampleSize and cached. A bitmap
	 * that a caller has recycled meanwhile is decoded again. Returns null when the file is
	 * missing or cannot be decoded.
	 */
	public synchronized Bitmap getBitmap(int key, String path, int sampleSize) {
		CacheEntry entry = cache.get(key);
		if (entry != null && entry.sampleSize == sampleSize && entry.path.equals(path)) {
			Bitmap bitmap = entry.bitmap.get();
			if (bitmap != null && !bitmap.isRecycled()) {
				return bitmap;
			}
		}
		cache.remove(key);
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null) {
			entry = new CacheEntry();
			entry.path = path;
			entry.sampleSize = sampleSize;
			entry.bitmap = new SoftReference<Bitmap>(bitmap);
			cache.put(key, entry);
		}
		return bitmap;
	}

	/**
	 * Clears the cache: forgets every bitmap without recycling it, since screens further back may still
	 * show them. The next getBitmap decodes afresh.
	 */
	public synchronized void clearCache() {
		cache.clear();
	}
}
