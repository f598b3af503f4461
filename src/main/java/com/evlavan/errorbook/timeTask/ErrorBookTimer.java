/*
 * Wraps a java.util.Timer that runs CheckZCBBlockTask every 5 s after a 1 s delay, with the user
 * id, token and handler it was built with; cancle stops it for good.
 */
package com.evlavan.errorbook.timeTask;

import android.content.Context;
import android.os.Handler;

import java.util.Timer;

public class ErrorBookTimer {
	public Context context;
	public Timer timer;
	public int userId;
	public String token;
	public Handler handler;

	public ErrorBookTimer(Context context, String token, int userId, Handler handler) {
		super();
		this.context = context;
		this.token = token;
		this.userId = userId;
		this.handler = handler;
		timer = new Timer();
	}
	public void zcbTimer(){
		timer.schedule(new CheckZCBBlockTask(context, userId, token, handler), 1000, 5000);
	}
	public void cancle(){
		timer.cancel();
	}
}
