/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, which no package registry serves.
 * Only the members the app calls; it records the events it is given and sends nothing anywhere.
 */
package com.umeng.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.content.Context;

public class MobclickAgent {

	/** Event ids recorded by onEvent, in order. */
	public static final List<String> events = new ArrayList<String>();

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		events.add(eventId);
	}
}
