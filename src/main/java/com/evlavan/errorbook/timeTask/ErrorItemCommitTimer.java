/*
 * Wraps a java.util.Timer that runs CheckCTCommitBlockTask every 5 s after a 1 s delay, passing on
 * the url, handler, token and maximum request width and height.
 */
package com.evlavan.errorbook.timeTask;

import android.content.Context;
import android.os.Handler;

import java.util.Timer;

public class ErrorItemCommitTimer {
	public Context context;
	public Timer timer;
	public String userId;
	public String url;
	public Handler handler;
	public String token;
	private Float reqMaxWidth;
	private Float reqMaxHeight;

	public ErrorItemCommitTimer(Context context, String token, String userId, String url, Handler handler, Float reqMaxWidth, Float reqMaxHeight) {
		super();
		this.context = context;
		this.token = token;
		this.userId = userId;
		this.url = url;
		this.handler = handler;
		timer = new Timer();
		this.reqMaxHeight = reqMaxHeight;
		this.reqMaxWidth = reqMaxWidth;
	}
	public void errorItemCommitTimer(){
		timer.schedule(new CheckCTCommitBlockTask(context, url, handler, token, reqMaxWidth, reqMaxHeight), 1000, 5000);
	}
	/**
	 * A cancelled Timer cannot schedule tasks again, so errorItemCommitTimer must not be called
	 * after this.
	 */
	public void cancle(){
		timer.cancel();
	}
}
