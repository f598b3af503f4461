package com.evlavan.errorbook.view;

import java.lang.reflect.Field;

import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.database.DatabaseHelper;
import com.evlavan.errorbook.stubserver.StubServer;
import com.evlavan.errorbook.timeTask.ThreadUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;

/**
 * The application Robolectric starts for each test in place of MyApplication (its naming rule).
 * One JVM runs many tests, each with a new application, files folder and preferences, while the
 * app keeps process-wide singletons: they are cleared here, so no test sees another's database,
 * preferences, timers or server choice. The stand-in server is started once per JVM.
 */
public class TestMyApplication extends MyApplication {

	@Override
	public void onCreate() {
		ThreadUtils.stopThreadAndBlockQueue();
		DatabaseHelper.dh = null;
		clear(SharedPreferencesHelper.class, "sh");
		Constants.hostUrl = "http://www.app-site.example";
		StubServer.ensureStarted();
		super.onCreate();
	}

	private static void clear(Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
