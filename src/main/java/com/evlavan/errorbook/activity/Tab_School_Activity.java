/*
 * School tab home. Each of its four rows opens WorkWebViewActivity on a page under
 * Constants.hostUrl, passing the URL in a bundle under "URL" plus one boolean extra naming the
 * row. The token is read from the "TOKEN" shared preferences on every click, so a token saved
 * after this screen opened is still used. Back works as on the mistakes tab: a confirm dialog that
 * sets up the polling reminder and then calls the application's onTerminate.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.until.PollingUtil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.view.MyApplication;

public class Tab_School_Activity extends Activity {
	private TextView textviewTilte;
	private LinearLayout analysis_report;
	private LinearLayout student_service;
	private LinearLayout clase_group;
	private LinearLayout notification_log;
	/**
	 * Holds the URL built by the last click. Each case overwrites it before use, so the empty
	 * start value is never sent.
	 */
	String original_url = ""; // 需要访问的原始url，通用

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addToApplication(this);
		setContentView(R.layout.activity_tab_school);
		init();

	}

	public void init() {
		student_service = (LinearLayout) findViewById(R.id.student_service);
		analysis_report = (LinearLayout) findViewById(R.id.analysis_report);
		clase_group = (LinearLayout) findViewById(R.id.class_group);
		notification_log = (LinearLayout) findViewById(R.id.notification_log);
		textviewTilte = (TextView) findViewById(R.id.textview_title);
		textviewTilte.setText("学校");
		student_service.setOnClickListener(ok);
		analysis_report.setOnClickListener(ok);
		clase_group.setOnClickListener(ok);
		notification_log.setOnClickListener(ok);
	}

	/**
	 * One listener serves all four rows, told apart by view id.
	 */
	View.OnClickListener ok = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 学生服务中心
			case R.id.student_service:
				Intent intent = new Intent(Tab_School_Activity.this,
						WorkWebViewActivity.class);
				Bundle bundle = new Bundle();
				String token = SharedPreferencesHelper.instance(
						Tab_School_Activity.this, "TOKEN").getValue("token");
				String valiServerr = Constants.hostUrl;
				// For example, the host followed by "/user/StudentTaskAction.a?token=" and the
				// token. If getValue returns null, string concatenation writes "null" into the
				// URL.
				original_url = valiServerr + "/user/StudentTaskAction.a?token=" + token;
				bundle.putString("URL", original_url);
				intent.putExtras(bundle);
				// Each case sets a different boolean key, which lets WorkWebViewActivity tell
				// which row opened it.
				intent.putExtra("student_service", true);
				startActivity(intent);
				break;

			// 学情报告
			case R.id.analysis_report:
				Intent intent1 = new Intent(Tab_School_Activity.this,
						WorkWebViewActivity.class);
				Bundle bundle1 = new Bundle();
				String token1 = SharedPreferencesHelper.instance(
						Tab_School_Activity.this, "TOKEN").getValue("token");
				String valiServerr1 = Constants.hostUrl;
				// This URL and the notification URL also append scheme=zhaicuoben after the token;
				// the other two do not.
				original_url = valiServerr1 + "/analysisreport/FindReportAdressAction.a?token=" + token1
						+ "&scheme=zhaicuoben";
				bundle1.putString("URL", original_url);
				intent1.putExtras(bundle1);
				intent1.putExtra("analysis_report", true);
				startActivity(intent1);
				break;
			// 班级群
			case R.id.class_group:
				Intent class_intent = new Intent(Tab_School_Activity.this,
						WorkWebViewActivity.class);
				Bundle bundle2 = new Bundle();
				String token2 = SharedPreferencesHelper.instance(
						Tab_School_Activity.this, "TOKEN").getValue("token");
				String valiServerr2 = Constants.hostUrl;
				original_url = valiServerr2 + "/user/UserClassGroupAction.a?token="
						+ token2;
				bundle2.putString("URL", original_url);
				class_intent.putExtras(bundle2);
				// Note that the key here is "classgroup", not the view id name class_group.
				class_intent.putExtra("classgroup", true);
				startActivity(class_intent);
				break;

			// Notification page, built the same way as the report case, including the scheme
			// parameter.
			case R.id.notification_log:
				Intent intent3 = new Intent(Tab_School_Activity.this,
						WorkWebViewActivity.class);
				Bundle bundle3 = new Bundle();
				String token3 = SharedPreferencesHelper.instance(
						Tab_School_Activity.this, "TOKEN").getValue("token");
				String valiServerr3 = Constants.hostUrl;
				original_url = valiServerr3 + "/notification/NotificationAction.a?token="
						+ token3 + "&scheme=zhaicuoben";
				bundle3.putString("URL", original_url);
				intent3.putExtras(bundle3);
				intent3.putExtra("notification_log", true);
				startActivity(intent3);
				break;
			default:
				break;
			}

		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed to show the exit dialog. Other keys return false without calling super.
		boolean a = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog();
			a = true;
		}
		return a;
	}

	private void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认是否退出");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// On confirm, the reminder is set up before the application is told to terminate.
				// Cancel only dismisses the dialog.
				PollingUtil.showAlarmRemind(Tab_School_Activity.this);
				MyApplication.getInstance().onTerminate();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
