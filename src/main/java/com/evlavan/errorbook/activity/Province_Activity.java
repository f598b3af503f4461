/*
 * Lists every province from the local dictionary and returns the tapped one to the caller. getdata
 * loads the list synchronously, then sends a message so the handler attaches the adapter on the
 * main thread. Tapping an item returns its id and name with RESULT_OK, while Back returns
 * RESULT_CANCELED. Pause and resume report to the analytics agent only when "use_um_analysis" is
 * "yes".
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.adapter.MyProvinceAdapter;
import com.evlavan.errorbook.model.Province;
import com.evlavan.errorbook.service.impl.DictionaryManagerImpl;
import com.evlavan.errorbook.until.PropertyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Province_Activity extends Activity{

	private ListView listview_province;
	
	private List<Province> provinces;

	/**
	 * Created on the main thread, so handleMessage runs there once onCreate has returned. A null
	 * or empty list leaves the ListView without an adapter.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (provinces != null && provinces.size() > 0) {

				MyProvinceAdapter mAdapter = new MyProvinceAdapter(
						Province_Activity.this, provinces);

				listview_province.setAdapter(mAdapter);

			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		setContentView(R.layout.activity_province_);
		init();
		getdata();
	}
	
	private void init()
	{
		listview_province = (ListView) this.findViewById(R.id.listview_province);
	}
	
	private void getdata()
	{
		DictionaryManagerImpl dm = new DictionaryManagerImpl(this);
		provinces = new ArrayList<Province>();
		// The result replaces the empty list created just above; the handler and the click
		// listener both read this field.
		provinces = dm.getAllProvince();
		handler.sendEmptyMessage(0);
		
		listview_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Position indexes straight into provinces. This matches the adapter rows because
				// the adapter was built from the same list.
				intent.putExtra("province_id", provinces.get(position).getId());
				intent.putExtra("province_name", provinces.get(position).getName());
				setResult(RESULT_OK, intent);
				Province_Activity.this.finish();
			}

		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			// Sets RESULT_CANCELED with no data, so the caller can tell that no province was
			// chosen.
			setResult(RESULT_CANCELED);
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))){
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    if("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))){
			MobclickAgent.onResume(this);
		}
	}

}
