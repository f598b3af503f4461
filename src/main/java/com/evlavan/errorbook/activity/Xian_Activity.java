/*
 * Lists the counties of the city whose id arrives in the city_id extra and returns the picked one
 * to the caller. getdata loads the list from DictionaryManagerImpl and posts a message, and the
 * handler then binds MyAreaAdapter on the main thread. A click returns xian_id and xian_name with
 * RESULT_OK. Back returns RESULT_CANCELED.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.adapter.MyAreaAdapter;
import com.evlavan.errorbook.model.Area;
import com.evlavan.errorbook.service.impl.DictionaryManagerImpl;
import com.evlavan.errorbook.until.PropertyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择县
 */
public class Xian_Activity extends Activity {
	private ListView listview_xian;
	private List<Area> xians;
	String city_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xian_);
		city_id = getIntent().getStringExtra("city_id");
		Log.e("City_shi_Activity", "city_id"+city_id+"------------------------");
		// init must come first, because getdata sets the click listener on listview_xian.
		init();
		getdata();
	}
	private void init() {
		listview_xian = (ListView)findViewById(R.id.listview_xian);
	}

	private void getdata() {
		DictionaryManagerImpl dm = new DictionaryManagerImpl(Xian_Activity.this);
		xians = new ArrayList<Area>();
		// Loaded synchronously on the UI thread; the adapter is attached later, when the handler
		// processes the posted message.
		xians = dm.getAllAreaByCity(city_id);
		handler.sendEmptyMessage(0);
		listview_xian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// arg2 is the clicked row position and indexes xians directly, since the adapter
				// is built from this same list.
				intent.putExtra("xian_id", xians.get(arg2).getId());
				intent.putExtra("xian_name", xians.get(arg2).getName());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
	}
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A null or empty list leaves the ListView without an adapter, so no rows show and no
			// result is set by a click.
			if (xians !=null && xians.size() > 0) {
				MyAreaAdapter mAdapter = new MyAreaAdapter(Xian_Activity.this, xians);
				listview_xian.setAdapter(mAdapter);
			}
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns RESULT_CANCELED with no data.
			setResult(RESULT_CANCELED);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	protected void onPause() {
		super.onPause();
		// Umeng session tracking runs only when the use_um_analysis property is exactly "yes";
		// onResume uses the same check, so the calls stay paired.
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
