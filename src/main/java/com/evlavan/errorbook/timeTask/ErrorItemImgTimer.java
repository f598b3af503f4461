/*
 * Wraps a java.util.Timer that runs CheckImgBlockTask every 5 s after a 1 s delay with the
 * handler, token and url given at construction.
 */
package com.evlavan.errorbook.timeTask;

import android.content.Context;
import android.os.Handler;

import java.util.Timer;

public class ErrorItemImgTimer {
	public Context context;
	public Timer timer;
	public String userId;
	public String url;
	public Handler handler;
	public String token;
	public ErrorItemImgTimer(Context context, String token, String userId, String url, Handler handler) {
		super();
		this.context = context;
		this.token = token;
		this.userId = userId;
		this.url = url;
		this.handler = handler;
		timer = new Timer();
	}
	public void imgTimer(){
		timer.schedule(new CheckImgBlockTask(context, handler, token, url), 1000, 5000);
	}
	/**
	 * After this the Timer rejects new tasks, so imgTimer cannot restart it.
	 */
	public void timerCancel(){
		timer.cancel();
	}
}
