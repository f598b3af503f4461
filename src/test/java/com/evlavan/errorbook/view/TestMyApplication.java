package com.evlavan.errorbook.view;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import cn.jpush.android.api.JPushInterface;

import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.database.DatabaseHelper;
import com.evlavan.errorbook.stubserver.StubServer;
import com.evlavan.errorbook.timeTask.DownloadImageThreadNew;
import com.evlavan.errorbook.timeTask.ErrorBookBlockingQueue;
import com.evlavan.errorbook.timeTask.ThreadUtils;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.UseruniqueId;
import com.evlavan.errorbook.until.WebViewUtil;
import com.umeng.update.UmengUpdateAgent;

/**
 * The application Robolectric starts for each test in place of MyApplication (its naming rule).
 * One JVM runs many tests, each with a new application, files folder and preferences, while the
 * app keeps process-wide singletons: they are cleared here, so no test sees another's database,
 * preferences, login, queues, push registration, update listener or server choice. The stand-in
 * server is started once per JVM. Robolectric ends each test's application (onTerminate): then the
 * app's timers and threads are stopped, and no thread may still be in the app's code or a loopj
 * request, as all of them post to the one main looper, which the next test uses too.
 */
public class TestMyApplication extends MyApplication {
	private static final long QUIET_MS = 40000;
	private final List<Activity> screens = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override public void onActivityCreated(Activity a, Bundle state) { screens.add(a); }
			@Override public void onActivityStarted(Activity a) { }
			@Override public void onActivityResumed(Activity a) { }
			@Override public void onActivityPaused(Activity a) { }
			@Override public void onActivityStopped(Activity a) { }
			@Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
			@Override public void onActivityDestroyed(Activity a) { }
		});
		DatabaseHelper.dh = null;
		forgetPreferences();
		Constants.hostUrl = "http://www.app-site.example";
		Appuntil.tokenvilied = false;
		Appuntil.chose = -1;
		Appuntil.imgShowing = false;
		Appuntil.exportCts = null;
		Appuntil.downloadingCts = null;
		WebViewUtil.rectMap = null;
		set(UseruniqueId.class, "guid", null, null);
		JPushInterface.alias = null;
		JPushInterface.tags = null;
		UmengUpdateAgent.setUpdateListener(null);
		MyTaskVarivables.instance().getUpdateCTMap().clear();
		MyTaskVarivables.instance().getDownLoadImgMap().clear();
		ErrorBookBlockingQueue.getZCBBlock().clear();
		ErrorBookBlockingQueue.getCTBlock().clear();
		ErrorBookBlockingQueue.getCTImgBlock().clear();
		ErrorBookBlockingQueue.getCTCommitBlock().clear();
		StubServer.ensureStarted();
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		ThreadUtils.stopThreadAndBlockQueue();
		// ThreadUtils does not stop the download thread
		if (MyTaskVarivables.getDownloadImageThreadNew() != null)
			set(DownloadImageThreadNew.class, "isRunning", MyTaskVarivables.getDownloadImageThreadNew(), false);
		MyTaskVarivables.setDownloadImageThreadNew(null);
		// the screens' timers: the code countdowns (ZhuceActivity, FindMima, ChangeMobliePhone tick each
		// second for up to 180 s) and FeedbackActivity's poll end only when they run out or on destroy
		for (Activity screen : screens)
			for (Field field : screen.getClass().getDeclaredFields())
				if (field.getType() == Timer.class) {
					Timer timer = (Timer) get(field, screen);
					if (timer != null) timer.cancel();
				}
		waitUntilNoThreadIsBusy();
		super.onTerminate();
	}

	/** The app's settings singleton, as a new process finds it: read again from the stored file. */
	public static void forgetPreferences() {
		set(SharedPreferencesHelper.class, "sh", null, null);
	}

	private static void waitUntilNoThreadIsBusy() {
		long end = System.currentTimeMillis() + QUIET_MS;
		for (List<String> busy = busyThreads(); !busy.isEmpty(); busy = busyThreads()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("threads still busy after the test: " + busy);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Other threads now running the app's code (the stand-in server aside) or a loopj request or
	 * callback. A stopped worker (timeTask.*ThreadNew) asleep at the end of its loop is not busy: it
	 * ends when it wakes.
	 */
	private static List<String> busyThreads() {
		List<String> busy = new ArrayList<String>();
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			StackTraceElement[] stack = t.getValue();
			if (t.getKey() == Thread.currentThread()) continue;
			for (int i = 0; i < stack.length; i++) {
				String type = stack[i].getClassName();
				if (type.startsWith("com.loopj.")
						|| type.startsWith("com.evlavan.errorbook.") && !type.startsWith("com.evlavan.errorbook.stubserver.")) {
					boolean asleepWorker = i == 1 && "sleep".equals(stack[0].getMethodName())
							&& type.startsWith("com.evlavan.errorbook.timeTask.") && type.endsWith("ThreadNew");
					if (!asleepWorker) busy.add(t.getKey().getName() + " at " + stack[i]);
					break;
				}
			}
		}
		return busy;
	}

	private static Object get(Field field, Object owner) {
		try {
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void set(Class<?> type, String name, Object owner, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
