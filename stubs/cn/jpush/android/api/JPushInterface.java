/*
 * Stand-in for the JPush client SDK's JPushInterface, which no package registry serves.
 * No push service runs here: it keeps the alias and tags it is given and the stopped state,
 * so that the app's registration can be read back.
 */
package cn.jpush.android.api;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import android.content.Context;

public class JPushInterface {

	/** A valid tag: letters, digits, '_', '@', '!', '#', '$', '&', '*', '+', '=', '.', '|', '-', Chinese, 1-40 chars. */
	private static final Pattern VALID_TAG = Pattern.compile("[\\w@!#$&*+=.|\\-\\u4e00-\\u9fa5]{1,40}");

	public static String alias;
	public static Set<String> tags;
	private static boolean stopped = true;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static Set<String> filterValidTags(Set<String> input) {
		Set<String> valid = new LinkedHashSet<String>();
		for (String tag : input) {
			if (tag != null && VALID_TAG.matcher(tag).matches()) {
				valid.add(tag);
			}
		}
		return valid;
	}

	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags) {
		alias = newAlias;
		tags = newTags;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
