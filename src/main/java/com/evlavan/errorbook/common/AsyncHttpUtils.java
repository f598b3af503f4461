/*
 * Routes the app's HTTP calls through one shared AsyncHttpClient that runs requests on a fixed
 * pool of ten named threads. get and post return at once, and results arrive later through the
 * caller's response handler.
 */
package com.evlavan.errorbook.common;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public class AsyncHttpUtils {

	private static AsyncHttpClient asyncClient = new AsyncHttpClient();	
	
	static {		
		// The pool allows at most ten requests at once. The static block runs once, when the class
		// loads, so the pool is in place before get or post can reach the client.
		ThreadPoolExecutor threadpool = (ThreadPoolExecutor)Executors.newFixedThreadPool(10,new ThreadFactory() {			
			@Override
			public Thread newThread(Runnable r) {
				return new Thread(r,"android处理线程池");
			}
		});
		asyncClient.setThreadPool(threadpool);
	}
	
	public static void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		asyncClient.get(url, params, responseHandler);
	}

	public static void post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		// request parameters may carry passwords or tokens, so only the URL is logged
		Log.i("AsyncHttpClient","URL:"+url);
		asyncClient.post(context, url, params, responseHandler);	
		// asyncClient.post is asynchronous, so this line runs before any response arrives and logs
		// the handler object itself, not a result.
		Log.i("AsyncHttpClient","Return:"+responseHandler.toString());
	}

}
