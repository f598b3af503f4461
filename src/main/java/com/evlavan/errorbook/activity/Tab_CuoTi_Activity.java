/*
 * Home screen of the mistakes tab. Its three rows open the add-mistake screen, the mistake book,
 * and ImageMadeActivity with the fromTabMP flag set. Back never closes the screen directly. It
 * opens a confirm dialog, and confirming schedules the polling reminder and then calls onTerminate
 * on the shared application instance, with which onCreate registered this activity.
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
import com.evlavan.errorbook.until.PollingUtil;
import com.evlavan.errorbook.view.MyApplication;

/**
 * 
 * @ClassName Tab_CuoTi_Activity
 * @Description 错题首页，界面导航
 * 
 */
public class Tab_CuoTi_Activity extends Activity {

	private TextView title;
	private LinearLayout add_ct;
	private LinearLayout my_zcb;
	private LinearLayout mobile_photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registered with the same application instance whose onTerminate the exit dialog calls.
		MyApplication.getInstance().addToApplication(this);
		setContentView(R.layout.activity_tab_cuoti);
		init();
	}

	public void init() {
		title = (TextView) findViewById(R.id.textview_title);
		title.setText("错题");
		add_ct = (LinearLayout) findViewById(R.id.add_ct);
		my_zcb = (LinearLayout) findViewById(R.id.my_zcb);
		mobile_photo = (LinearLayout) findViewById(R.id.mobile_photo);
		add_ct.setOnClickListener(ok);
		my_zcb.setOnClickListener(ok);
		mobile_photo.setOnClickListener(ok);
	}

	/**
	 * One listener serves all three rows, told apart by view id. As a field initialiser it exists
	 * before onCreate runs, so init can attach it.
	 */
	View.OnClickListener ok = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_ct:
				Intent intent = new Intent(Tab_CuoTi_Activity.this, Tab_ZhaiCuoTi_Activity.class);
				startActivity(intent);
				break;
			case R.id.my_zcb:
				Intent intent2 = new Intent(Tab_CuoTi_Activity.this, Tab_CuoTiBen_Activity.class);
				startActivity(intent2);
				break;
			case R.id.mobile_photo:
				Intent intent3 = new Intent(Tab_CuoTi_Activity.this, ImageMadeActivity.class);
				// Tells ImageMadeActivity that it was opened from this tab.
				intent3.putExtra("fromTabMP", true);
				startActivity(intent3);
				break;
			default:
				break;
			}
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true after showing the dialog. Other keys return false
		// without calling super, so they get no default handling here.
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
				// The reminder is set up before the application is told to terminate.
				PollingUtil.showAlarmRemind(Tab_CuoTi_Activity.this);
				MyApplication.getInstance().onTerminate();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancelling only closes the dialog, so the screen stays open.
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

}
