/*
 * Shows the activity_xue_qi layout with its ListView and an options menu. Umeng session calls are
 * made only when the use_um_analysis property is "yes".
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.until.PropertyUtils;
import com.umeng.analytics.MobclickAgent;

public class XueQiActivity extends Activity {

	private ListView mListView;
	private String[] mString = null ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xue_qi);
		init();
	}
	/**
	 * initUI runs before initData, so mListView is already looked up when the data step runs.
	 */
	private void init(){
		initUI();
		initData();
	}
	private void initData() {
		
	}
	private void initUI() {
		mListView = (ListView) findViewById(R.id.listview);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated activity_xue_qi menu visible.
		getMenuInflater().inflate(R.menu.activity_xue_qi, menu);
		return true;
	}
	protected void onPause() {
		super.onPause();
		// Uses the same "yes" check as onResume, so pause and resume reports stay paired.
		if ("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onPause(this);
		}
	}
	protected void onResume() {
		super.onResume();
		if ("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onResume(this);
		}
	}
}
