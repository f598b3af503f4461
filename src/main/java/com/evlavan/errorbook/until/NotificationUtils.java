/*
 * Posts status-bar notices for uploads and downloads and removes them by id. sendUploadNotice
 * always uses id 1 and sendDownloadNotice id 2, so a repeat call replaces the earlier notice of
 * the same kind. cancelNotification must be given that same id to clear a notice.
 */
package com.evlavan.errorbook.until;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 状态通知栏管理的工具类
 */
public class NotificationUtils {

	public static void sendUploadNotice(Context context, String title) {

		/* 获取状态通知栏管理 */
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		/* 构造方式一 */
		Notification notification = new Notification();

		// The title argument only becomes the ticker text; the expanded title and text are fixed
		// strings set below.
		notification.icon = android.R.drawable.stat_sys_upload;
		notification.tickerText = title;
		notification.when = System.currentTimeMillis();

		/* 设置Notification的通知点击der跳转 */
		Intent it = new Intent(context, context.getClass());
		// Tapping reopens the class of the passed context; request code 0 with FLAG_UPDATE_CURRENT
		// reuses one pending intent and updates its extras.
		PendingIntent pi = PendingIntent.getActivity(context, 0, it,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// setLatestEventInfo is gone from the SDK: its title, text and intent are set directly.
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, "上传通知");
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, "正在上传");
		notification.contentIntent = pi;
		notificationManager.notify(1, notification);
	}

	public static void sendDownloadNotice(Context context, String title) {

		/* 获取状态通知栏管理 */
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		/* 构造方式一 */
		Notification notification = new Notification();

		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = title;
		// Besides the timestamp, the download notice also enables DEFAULT_ALL, so it plays the
		// default sound, vibration and lights, which the upload notice does not.
		notification.when = System.currentTimeMillis();
		/* 设置Notification的通知效果 */
		notification.defaults = Notification.DEFAULT_ALL;

		/* 设置Notification的通知点击der跳转 */
		Intent it = new Intent(context, context.getClass());
		PendingIntent pi = PendingIntent.getActivity(context, 0, it,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// setLatestEventInfo is gone from the SDK: its title, text and intent are set directly.
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, "下载通知");
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, "正在下载");
		notification.contentIntent = pi;
		notificationManager.notify(2, notification);

	}
	/** 
	 * 最后要取消通知,否则会一直存在,会影响用户体验 
	 * @param notificationId
	 */  
	public static void cancelNotification(Context context,int notificationId) {  
		// Pass 1 for the upload notice or 2 for the download notice.
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);    
		 /* 取消通知 */      
		notificationManager.cancel(notificationId);     
	}
}
