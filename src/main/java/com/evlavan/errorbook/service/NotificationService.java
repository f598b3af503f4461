/*
 * Runs a started service that posts a reminder notification to go and collect items. The
 * Notification object is built once in onCreate. Each start then launches a new PollingThread that
 * removes the earlier notification under id 1 and posts it again. Android calls onCreate before
 * onStart, so notiManager and notification always exist by the time a thread uses them.
 */
package com.evlavan.errorbook.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.evlavan.errorbook.MainActivity;
import com.evlavan.errorbook.R;

/**
 * 启动时运行PollingThread，发出提醒摘题的通知。
 */
public class NotificationService extends Service {
	
    /**
     * Used both as the ticker and as the body text of the notification.
     */
    private String tickerText = "您今天还未摘题，快去摘题吧！";
    private  NotificationManager notiManager;
    private Notification notification;
	public static final String ACTION = "com.evlavan.errorbook";
	

	/**
	 * Returning null means clients cannot bind to this service. They can only start it.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initNotification();	//放在service创建时运行,且只运行一次

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		new PollingThread().start(); //放在该方法中是该service运行必须要执行的
	}

	/**
	 * Runs on its own thread, so each onStart returns at once. Several starts can repost the same
	 * notification.
	 */
	class PollingThread extends Thread{
		@Override
		public void run() {
			super.run();
			if(notification!=null){
				notiManager.cancel(1);
			}
			showNotification();
		}
	}
	
	/**
	 * Must run before showNotification, which reads notiManager and notification without checking
	 * them.
	 */
	private void initNotification(){
		notiManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
	    int icon = R.drawable.icon501;
	    notification = new Notification();
	    notification.icon = icon;
	    notification.tickerText = tickerText;
        notification.flags = Notification.FLAG_ONGOING_EVENT;  
	    //FLAG_AUTO_CANCEL代表当用户点击后消息自动取消
		notification.flags = Notification.FLAG_AUTO_CANCEL;
	    notification.defaults = Notification.DEFAULT_VIBRATE;
	}	
	
	/**
	 * Refreshes the timestamp on every post. The PendingIntent opens MainActivity when the
	 * notification is tapped. Reusing id 1 makes each post replace the previous one, so the user
	 * never sees more than one.
	 */
	private void showNotification(){  
	     // 更新时间
	     notification.when = System.currentTimeMillis();  
	     Intent i = new Intent(this,MainActivity.class);
	     PendingIntent pendIntent = PendingIntent.getActivity(getApplicationContext(), 0, i, 0);
	     // setLatestEventInfo is gone from the SDK: its title, text and intent are set directly.
	     notification.extras.putCharSequence(Notification.EXTRA_TITLE, "摘错本");
	     notification.extras.putCharSequence(Notification.EXTRA_TEXT, tickerText);
	     notification.contentIntent = pendIntent;
	     notiManager.notify(1, notification);
	}  
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
 
}
