/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent, which no package registry serves.
 * There is no update service here: every check answers "no update" (status 1) to the listener.
 * As from the SDK, the answer comes later on the main thread, so the listener set right after
 * the call (MainTab04) is the one that hears it.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	/** The status the Umeng update SDK reports when the installed version is the newest. */
	public static final int NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	public static void update(Context context) {
		check();
	}

	public static void forceUpdate(Context context) {
		check();
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}

	private static void check() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(NO_UPDATE, null);
				}
			}
		});
	}
}
