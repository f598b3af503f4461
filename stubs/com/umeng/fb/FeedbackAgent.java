/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent, which no package registry serves.
 * Its own feedback screen is Umeng's; here it opens the app's own FeedbackActivity instead.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

import com.evlavan.errorbook.activity.FeedbackActivity;

public class FeedbackAgent {

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, FeedbackActivity.class));
	}
}
