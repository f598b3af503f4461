/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, which no package registry serves.
 * Only the members the app calls; it does nothing with the pages and events it is given
 * and sends nothing anywhere.
 */
package com.umeng.analytics;

import java.util.Map;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
	}
}
