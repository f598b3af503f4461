/*
 * Loads bitmaps from URLs in the background and keeps them in a process-wide map of soft
 * references, so the system may reclaim them under memory pressure. loadBitmap answers from that
 * map while the bitmap is still alive. Otherwise it starts a new thread that downloads through
 * getImgUrl, stores the result and posts it through a Handler to the given ImageCallBack.
 * getBitmapFromCache reads the same map, and both guard it with a lock on the class.
 */
package com.evlavan.errorbook.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 异步加载图片
 * 
 */

public class AysncImageLoader {
	// 定义一个缓存空间，保存已经加载了图片
	private static HashMap<String, SoftReference<Bitmap>> cache = null;

	static {
		cache = new HashMap<String, SoftReference<Bitmap>>();
	}

	private Context context;

	class Task {
		String path;
		Bitmap bitmap;
		ImageCallBack callback;

		@Override
		public boolean equals(Object o) {
			Task task = (Task) o;
			return task.path.equals(path);
		}
	}

	private static ExecutorService pool = Executors.newFixedThreadPool(5);// 使用线程池

	public AysncImageLoader() {

	}

	public AysncImageLoader(Context context) {
		this.context = context;
		// Replaces the shared static cache, so constructing a loader with a context drops bitmaps
		// cached through every existing instance.
		cache = new HashMap<String, SoftReference<Bitmap>>();
	}

	private static Map<ImageView, String> imageViewMap = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	public Bitmap loadBitmap(final String imgUrl, final ImageCallBack imgcallback) {
		synchronized (AysncImageLoader.class) {
		// A cleared soft reference means the bitmap was reclaimed; the stale key is removed and
		// the download path below runs.
		if (cache.containsKey(imgUrl)) {
			SoftReference<Bitmap> imgCache = cache.get(imgUrl);
			Bitmap result = imgCache.get();
			if (result != null) {
				return result;
			} else {
				cache.remove(imgUrl);
			}
		} 
		}
		// The no-argument Handler binds to the calling thread's Looper, so loadBitmap must be
		// called from a thread that has one, and the callback runs on that thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				imgcallback.imageCallBack((Bitmap) msg.obj,imgUrl);
			}
		};
		new Thread(new Runnable() {

			@Override
			public void run() {
				// When offline only a toast is shown and the callback never runs; otherwise the
				// result is cached and delivered even when null, so callbacks must handle a null
				// bitmap.
				if (Appuntil.isNetworkConnected(context)) {
					Bitmap img = getImgUrl(imgUrl);
					synchronized (AysncImageLoader.class) {
						cache.put(imgUrl, new SoftReference<Bitmap>(img));
					}
					Message mes = handler.obtainMessage(1, img);
					handler.sendMessage(mes);
				}else{
					ToastUntil.initToast(context, "请检查网络设置");
				}
			}
		}).start();
		// A null return means the image will arrive later through the callback.
		return null;
	}

	/**
	 * 从缓存中获取bitmap
	 * @param url
	 * @return
	 */
	public Bitmap getBitmapFromCache(String url){
		Bitmap bitmap = null;
		synchronized (AysncImageLoader.class) {
		if(cache.containsKey(url)){
			 // Returns null both for an unknown url and for a reclaimed entry; unlike loadBitmap
			 // it leaves the stale entry in the map.
			 bitmap = cache.get(url).get();
		}
		}
		return bitmap;
	}

	public interface ImageCallBack {
		public void imageCallBack(Bitmap bitmap,String url);
	}

	private Bitmap getImgUrl(String urlstr) {
		Bitmap result = null;
		HttpGet hg = new HttpGet(urlstr);
		HttpParams params = new BasicHttpParams(); // 设置连接超时和 Socket 超时
		// Five-second limits for connecting and for each socket read.
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		HttpClient client = new DefaultHttpClient(params);
		try {
			HttpResponse response = client.execute(hg);
			// Only status 200 is decoded; other statuses show a toast and return null, as do
			// protocol and I/O errors, which are only logged.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				InputStream in = entity.getContent();
				try {
					result = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} else {
				ToastUntil.initToast(context, "请检查网络设置");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.e("AysncImageLoader", "" + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("AysncImageLoader", "" + e.getMessage());
		} finally {
			// Each call builds its own client, so its connection manager is shut down here
			// whatever the outcome.
			client.getConnectionManager().shutdown();
		}
		return result;
	}
}
