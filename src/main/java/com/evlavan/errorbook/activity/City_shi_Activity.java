/*
 * Shows the cities of one province, loaded through DictionaryManagerImpl using the province_id
 * Intent extra (0 when absent), and returns the tapped city's id and name as the activity result.
 * The list is filled by posting an empty message, so the adapter is set from the Handler. Pressing
 * back returns RESULT_CANCELED.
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
import com.evlavan.errorbook.adapter.MyCityAdapter;
import com.evlavan.errorbook.model.City;
import com.evlavan.errorbook.service.impl.DictionaryManagerImpl;
import com.evlavan.errorbook.until.PropertyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class City_shi_Activity extends Activity {
	private ListView listview_city_shi;	
	int province_id;
	private List<City> city_shi;
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A null or empty result leaves the list without an adapter, so nothing is shown.
			if(city_shi!=null&&city_shi.size()>0){
				MyCityAdapter mAdapter = new MyCityAdapter(City_shi_Activity.this,city_shi);
				listview_city_shi.setAdapter(mAdapter);
			} 	
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView for the no-title feature to apply.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_city_shi_);
		
		Intent i = getIntent();
		province_id = i.getIntExtra("province_id", 0);
		Log.e("City_shi_Activity", "province_id"+province_id+"------------------------");
		init();
		getdata();

	}

	private void init() {
		listview_city_shi = (ListView) findViewById(R.id.listview_city);		
	}


	private void getdata() {
		DictionaryManagerImpl dm = new DictionaryManagerImpl(City_shi_Activity.this);
		city_shi = new ArrayList<City>();
		// The list created above is replaced by the query result, so city_shi is whatever
		// getAllCityByProId returns.
		city_shi = dm.getAllCityByProId(province_id);
		Log.e("City_shi_Activity", "city_shi"+city_shi.toString()+"------------------------");
		handler.sendEmptyMessage(0);
		
		listview_city_shi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent backIntent = new Intent();

				// The id is sent as a String, so the caller has to read city_id with
				// getStringExtra rather than as an int.
				backIntent.putExtra("city_id", city_shi.get(position).getId().toString());
				backIntent.putExtra("city_name", city_shi.get(position).getName());

				
				City_shi_Activity.this.setResult(RESULT_OK, backIntent);
				City_shi_Activity.this.finish();
				
			}
		});
		
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			// Back reports RESULT_CANCELED, so the caller receives no city extras.
			City_shi_Activity.this.setResult(RESULT_CANCELED);
			City_shi_Activity.this.finish();
		} 
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 友盟统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics tracking runs only when the use_um_analysis property is yes; onResume checks
		// the same property.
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
