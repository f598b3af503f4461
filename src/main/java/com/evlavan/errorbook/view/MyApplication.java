package com.evlavan.errorbook.view;

import android.app.Activity;
import android.app.Application;
import android.os.StrictMode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The application object. Screens register themselves with addToApplication, and the exit dialogs
 * call onTerminate to close every registered screen and end the process.
 */
public class MyApplication extends Application {
	private static MyApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 部分同步网络请求在主线程中执行
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}

	/**
	 * 加入应用的活动列表
	 */
	public void addToApplication(Activity activity) {
		Iterator<Activity> it = activityList.iterator();
		while (it.hasNext()) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activityList.add(activity);
	}

	/**
	 * 退出整个应用：关闭所有已加入的活动并结束进程
	 */
	@Override
	public void onTerminate() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
		super.onTerminate();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
