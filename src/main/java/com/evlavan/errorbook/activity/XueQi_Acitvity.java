/*
 * Lets the user pick a term and returns it to the caller. The list comes from
 * InitUtils.instanceTerm. The incoming termName extra is handed to MyTermAdapter together with the
 * list. Binding happens in the handler after getdata posts a message. A click returns xueqi_id and
 * xueqi_name with RESULT_OK, and back returns RESULT_CANCELED.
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
import com.evlavan.errorbook.adapter.MyTermAdapter;
import com.evlavan.errorbook.model.Term;
import com.evlavan.errorbook.until.InitUtils;
import com.evlavan.errorbook.until.PropertyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 选择学期
 */
public class XueQi_Acitvity extends Activity {
	private ListView XueQi_ListView;
	private List<Term> terms;
	private String termName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xue_qi__acitvity);
		termName = getIntent().getStringExtra("termName");
		init();
		// init runs first, because getdata attaches the click listener to XueQi_ListView.
		getdata();
	}
	private void getdata() {
		terms = InitUtils.instanceTerm();
		Log.e("XueQi_Acitvity", terms.toString());
		// The adapter is set when this message is handled on the main thread, after onCreate
		// returns.
		handler.sendEmptyMessage(0);
		XueQi_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// arg2 is the row position and indexes terms directly, as MyTermAdapter is built
				// from the same list.
				intent.putExtra("xueqi_id",terms.get(arg2).getId());
				Log.e("Province_Activity", "province_id"+terms.get(arg2).getId()+"1111111111111111111111111111111");
				intent.putExtra("xueqi_name", terms.get(arg2).getName());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void init() {
		XueQi_ListView = (ListView)findViewById(R.id.listview_xueqi);
	
	}
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// With a null or empty term list no adapter is set and the screen stays blank.
			if(terms !=null&&terms.size()>0){
				MyTermAdapter mAdapter = new MyTermAdapter(XueQi_Acitvity.this, terms,termName);
				XueQi_ListView.setAdapter(mAdapter);
			}
		};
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
		// Umeng tracking only runs when use_um_analysis is "yes", matching the check in onResume.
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
