/*
 * Shows a list of ZhaiCuoBen records and lets the user pick one, returning it to the caller as an
 * activity result. Records come from ZCBManager, either for the user id passed in the intent or,
 * when not logged in, from getUnLoginZCB. When the list needs server data, a background thread
 * runs SynchronousUtils.syncZCB and then posts message 6 to the handler, which reloads the list
 * and rebuilds the adapter on the handler's thread. A broadcast with a non-empty "successUpload"
 * extra posts message 110, which triggers the same reload. Pull-to-refresh goes through
 * refreshPage.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.adapter.MyZhaiCuoBenAdapter;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.InitUtils;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.SynchronousUtils;
import com.evlavan.errorbook.until.ToastUntil;
import com.evlavan.errorbook.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZCBListActivity extends Activity {
	private MyListView listView;
	private LinearLayout zcb_back;
	private TextView zcb_new;
	private ProgressDialog progressDialog;
	private ZCBManager zcbManager;
	private CTManager ctManager;
	private CT_IMGManager ct_imgManager;
	/**
	 * userId comes from the "userId" intent extra and drives every list query, while userid below
	 * comes from the "USER_ID" preferences, defaults to "0", and is used only by the refreshPage
	 * sync.
	 */
	private String userId;
	private String userid;
	private MyZhaiCuoBenAdapter adapter;
	private List<ZhaiCuoBen> zcbList;
	/**
	 * Formats the time of the last refresh, for example "2020-01-05 09:30:00", before it is stored
	 * in the "refresh" preferences.
	 */
	private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static boolean isSearch = false;
	private SynchronousUtils su;
	private String name;
	private String logintoken;
	/**
	 * Lets onActivityResult start an automatic sync for an empty list at most once per activity
	 * instance.
	 */
	private boolean autoRefreshed=false;
	private MsgBroadCasterReceiver msgBroadCasterReceiver;

	/**
	 * Message 6 marks the end of a sync and message 110 marks a finished upload; both reload the
	 * list from the database and replace the adapter.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The dialog is null when the sync was started from init, which shows no dialog.
			if (msg.what == 6) {
				if (progressDialog!=null) {	
					progressDialog.dismiss();
				}

				// Empties the list object that the current adapter still holds before a fresh list
				// replaces it.
				if (zcbList != null && zcbList.size() > 0) {
					zcbList.clear();

				}

				// Waits 500 ms on the handler's thread before the database is queried.
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// The "fromWeb" extra limits the list to records returned by
				// getUploadedZCBByUserId.
				if (getIntent().getBooleanExtra("fromWeb", false)) {
					zcbList = zcbManager.getUploadedZCBByUserId(Integer.valueOf(userId));
				} else {
					zcbList = zcbManager.getZCBByUserId(Integer.valueOf(userId));
				}
				adapter = new MyZhaiCuoBenAdapter(ZCBListActivity.this, zcbList,
						true, name, zcbManager, ZCBListActivity.this);
				listView.setAdapter(adapter);

			}else if(msg.what==110){
				//有摘错本上传成功时，刷新摘错本页面显示列表
				if (getIntent().getBooleanExtra("fromWeb", false)) {
					zcbList = zcbManager.getUploadedZCBByUserId(Integer.valueOf(userId));
				} else {
					zcbList = zcbManager.getZCBByUserId(Integer.valueOf(userId));
				}
				adapter = new MyZhaiCuoBenAdapter(ZCBListActivity.this, zcbList,
						true, name, zcbManager, ZCBListActivity.this);
				listView.setAdapter(adapter);
			}
		}
	};

	/**
	 * Handles both header views: back closes the screen, and new opens the creation screen.
	 */
	View.OnClickListener ok = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.zcbback:// 返回
				finish();
				break;
			case R.id.zcb_new:
				Intent intent1 = new Intent(ZCBListActivity.this,
						New_Zhaicuoben_Acivity.class);
				// Request code 9 is the only one onActivityResult acts on.
				startActivityForResult(intent1, 9);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, or the window feature cannot be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zcblist);
		listView = (MyListView) findViewById(R.id.listview_zcb);
		zcbManager = new ZCBManagerImpl(this);
		ctManager = new CTManagerImpl(this);
		ct_imgManager = new CT_IMGManagerImpl(this);
		su = new SynchronousUtils(this);
		SharedPreferencesHelper du_useid = SharedPreferencesHelper.instance(ZCBListActivity.this,
				"USER_ID");
		userid = du_useid.getValue("userid");
		if (userid == null) {
			userid = "0";
		}
		init();
	}

	public void init() {
		zcb_back = (LinearLayout) findViewById(R.id.zcbback);
		zcb_new = (TextView) findViewById(R.id.zcb_new);
		zcb_back.setOnClickListener(ok);
		zcb_new.setOnClickListener(ok);

		// Integer.valueOf(userId) later needs this extra to hold a decimal integer; null or other
		// text throws NumberFormatException.
		userId = getIntent().getStringExtra("userId");
		String isLogin = getIntent().getStringExtra("isLogin");
		String zcbName = getIntent().getStringExtra("zcbName");
		String zcbLocalId = getIntent().getStringExtra("zcbLocalId");
		// The list label joins name and local id, so "Math" with "7" becomes "Math7"; an empty or
		// missing id leaves the name alone.
		name = zcbName;
		if (zcbLocalId != null && !"".equals(zcbLocalId)) {
			name = name + zcbLocalId;
		}
		// Logged in means the "isLogin" extra equals "yes"; an empty local list then starts a
		// server sync when the network is up.
		if (isLogin != null && "yes".equals(isLogin)) {
			zcbList = zcbManager.getZCBByUserId(Integer
					.valueOf(userId));
			if (zcbList != null && zcbList.size() > 0) {
				adapter = new MyZhaiCuoBenAdapter(ZCBListActivity.this,
						zcbList, true, name, zcbManager,
						ZCBListActivity.this);
				listView.setAdapter(adapter);
			} else {
				if (Appuntil.isNetworkConnected(ZCBListActivity.this)) {
					SharedPreferencesHelper du_useid= SharedPreferencesHelper.instance(ZCBListActivity.this, "TOKEN");
	         		logintoken=du_useid.getValue("token");
	         		new Thread(
	         				new Runnable() {
								@Override
								public void run() {
									Log.i("ZCBListActivity", "正在更新数据库...");
									su.syncZCB(logintoken, Integer.valueOf(userId), zcbManager, ctManager, ct_imgManager);
									// The list is reloaded once the sync has filled the database.
									handler.sendEmptyMessage(6);
								}
							}).start();
				} else {
					ToastUntil.initToast(ZCBListActivity.this, "网络异常,请检查网络!");
				}
			}
		} else {
			// These local variables shadow the fields, so zcbList and adapter stay unchanged when
			// the user is not logged in.
			List<ZhaiCuoBen> zcbList = zcbManager.getUnLoginZCB();
			if (zcbList != null && zcbList.size() > 0) {
				MyZhaiCuoBenAdapter adapter = new MyZhaiCuoBenAdapter(
						ZCBListActivity.this, zcbList, true, name, zcbManager,
						ZCBListActivity.this);
				listView.setAdapter(adapter);
			} else {
				ToastUntil.userTabToast(ZCBListActivity.this, "没有摘错本");
			}
		}
		
		// The receiver is registered here, once per onCreate, and unregistered in onDestroy; the
		// priority only matters for ordered broadcasts.
		IntentFilter intentFilter=new IntentFilter(); 
        msgBroadCasterReceiver=new MsgBroadCasterReceiver();
        intentFilter.addAction("com.evlavan.errorbook.RECEIVER");
        intentFilter.setPriority(1); 
        registerReceiver(msgBroadCasterReceiver, intentFilter);

		listView.setonRefreshListener(refreshListener);
	}

	

	/**
	 * Called by the adapter when a row is picked. In move mode it rejects records that are not yet
	 * synced or that match the source record, and finishes with no result.
	 */
	public void clickItem(ZhaiCuoBen zcb) {
		if (getIntent().getBooleanExtra("fromMove", false)) {

			// A needToUpdate value of "0" counts as synced; any other value, including null,
			// blocks the move.
			if (!"0".equals(zcb.getNeedToUpdate())) {
				ToastUntil.userTabToast(this, "此摘错本还未同步至服务器");
				finish();
				return;
			} else {
				if (getIntent().getStringExtra("fromZcbLocalId") != null) {
					// The numeric local id becomes a string so it can be compared with the
					// "fromZcbLocalId" extra.
					if ((""+zcb.getId()).equals(getIntent().getStringExtra("fromZcbLocalId"))) {
						ToastUntil.userTabToast(this, "不能迁移到当前摘错本");
						finish();
						return;
					}
				}
			}
		}

		Intent intent = new Intent();
		// Passing the whole record as an extra requires ZhaiCuoBen to be Serializable or
		// Parcelable; "zcbId" carries the local id and "zcbSId" carries getZcbId.
		intent.putExtra("zcb", zcb);
		intent.putExtra("zcbName", zcb.getZcbName());
		intent.putExtra("zcbId", zcb.getId());
		intent.putExtra("zcbSId", zcb.getZcbId());
		Log.e("TAG","zcbSid--"+zcb.getZcbId());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_zcblist, menu);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent is called only when the "use_um_analysis" property is "yes"; onResume
		// applies the same check.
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
		SharedPreferencesHelper du_useid = SharedPreferencesHelper.instance(ZCBListActivity.this,
				"USER_ID");
		// An empty or missing stored id falls back to "0", so Integer.valueOf in refreshPage
		// always gets a number.
		if (!"".equals(du_useid.getValue("userid")) && du_useid.getValue("userid") != null) {
			userid = du_useid.getValue("userid");
		} else {
			userid = "0";
		}
         
		// Reloaded on every resume so the refreshPage sync uses the current token.
		logintoken=SharedPreferencesHelper.instance(ZCBListActivity.this, "TOKEN").getValue("token");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver in init; without it the receiver would outlive the
		// activity.
		unregisterReceiver(msgBroadCasterReceiver);
	}

	private MyListView.OnRefreshListener refreshListener = new MyListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			isSearch = false;
			refreshPage();
		}
	};

	/**
	 * Unlike init, this reads the login flag from the "isLogin" preferences, not from the intent.
	 */
	private void refreshPage() {
		SharedPreferencesHelper login_true = SharedPreferencesHelper
				.instance(ZCBListActivity.this, "isLogin");
		String isLogin = login_true.getValue("isLogin");
		if (isLogin != null && "yes".equals(isLogin)) {
			if (Appuntil.isNetworkConnected(ZCBListActivity.this)) {
				// The dialog stays up until the handler gets message 6 and dismisses it.
				progressDialog = ProgressDialog.show(ZCBListActivity.this,
						"提示", "正在刷新");
				new Thread(new Runnable() {
					@Override
					public void run() {
						su.syncZCB(logintoken, Integer.valueOf(userid), zcbManager, ctManager, ct_imgManager);

						// 获取时间并把时间保存到SharedPreferences中
						SharedPreferencesHelper sp = SharedPreferencesHelper
								.instance(ZCBListActivity.this, "refresh");
						// The time is saved only after syncZCB returns, and only then is message 6
						// sent.
						sp.putValue("refreshDate", df.format(Calendar
								.getInstance().getTime()));
						handler.sendEmptyMessage(6);

					}
				}).start();
			} else {
				ToastUntil
						.userTabToast(ZCBListActivity.this, "网络异常，请检查网络！");

			}
		} else {

			// For a logged-out user, sample records are created when none exist, so the list is
			// never left empty by a refresh.
			if (!zcbManager.isHaveExampleZCB()) {
				InitUtils.initExampleZCB(ZCBListActivity.this, zcbManager, ctManager, ct_imgManager);
			}
			zcbList = zcbManager.getUnLoginZCB();
			adapter = new MyZhaiCuoBenAdapter(ZCBListActivity.this, zcbList,
					true, name, zcbManager, ZCBListActivity.this);
			listView.setAdapter(adapter);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:

			// Code 9 is the result of New_Zhaicuoben_Acivity; other request codes are ignored.
			if (requestCode == 9) {
				SharedPreferencesHelper login_true = SharedPreferencesHelper
						.instance(ZCBListActivity.this, "isLogin");
				String isLogin = login_true.getValue("isLogin");
				if (isLogin != null && "yes".equals(isLogin)) {
					zcbList = zcbManager.getZCBByUserId(Integer
							.valueOf(userId));
					if(zcbList!=null && zcbList.size()>0){
						handler.sendEmptyMessage(6);
					}else{
						// With an empty list, one automatic sync is attempted; after that, or with
						// no network, the empty list is shown as is.
						if (Appuntil.isNetworkConnected(this) && !autoRefreshed) {
							// 列表为空时只自动同步一次
							autoRefreshed=true;
							refreshPage();
						}else{
							// Makes sure the list is not null before message 6 is sent.
							if (zcbList==null) {
								zcbList=new ArrayList<ZhaiCuoBen>();
							}
							handler.sendEmptyMessage(6);
						}
					}
				} else {
					// Like the shadowed branch in init, the fields are not updated here, and
					// nothing changes when the logged-out list is empty.
					List<ZhaiCuoBen> zcbList = zcbManager.getUnLoginZCB();
					if (zcbList != null && zcbList.size() > 0) {
						MyZhaiCuoBenAdapter adapter = new MyZhaiCuoBenAdapter(
								ZCBListActivity.this, zcbList, true, name,
								zcbManager, ZCBListActivity.this);
						listView.setAdapter(adapter);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 描述：消息广播接收类。
	 *
	 */
	public class MsgBroadCasterReceiver extends BroadcastReceiver{ 

		@Override 
		public void onReceive(Context context, Intent intent) {
			// Any non-empty "successUpload" value triggers a reload; the value itself is not read.
			String successUploadZcb=intent.getStringExtra("successUpload");
			if (successUploadZcb!=null && !"".equals(successUploadZcb)) {
				//有摘错本上传成功时，刷新摘错本页面显示列表
				handler.sendEmptyMessage(110);
			}
		} 
	} 
}
