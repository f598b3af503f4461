/*
 * Shows the user's error books in a pull-to-refresh list and lets the user open, rename, delete or
 * create them. When nobody is logged in, it shows local example books instead. Book data comes
 * from the local managers and is placed in list_zhaicuoben, and worker threads report back through
 * the shared handler. The handler's message codes either rebuild the adapter or re-run getZcbList.
 * getZcbList chooses between showing the cached list and calling refreshPage, which syncs on a
 * worker thread and stamps a refresh date in the "refresh" preferences. A broadcast receiver
 * registered in onCreate and unregistered in onDestroy triggers a reload when an upload success
 * extra arrives.
 */
package com.evlavan.errorbook.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.adapter.MyZhaiCuoBenAdapter;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.AysncHttpInterFaceImpl;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.timeTask.ErrorBookTimer;
import com.evlavan.errorbook.timeTask.ErrorItemImgTimer;
import com.evlavan.errorbook.timeTask.ErrorItemTimer;
import com.evlavan.errorbook.timeTask.ThreadUtils;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.InitUtils;
import com.evlavan.errorbook.until.PollingUtil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.SortUtils;
import com.evlavan.errorbook.until.SynchronousUtils;
import com.evlavan.errorbook.until.ToastUntil;
import com.evlavan.errorbook.view.MyApplication;
import com.evlavan.errorbook.view.MyListView;
import com.evlavan.errorbook.view.MyTaskVarivables;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning for the anonymous Handler subclass below, which holds an implicit
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class Tab_CuoTiBen_Activity extends Activity {

	private MyListView listview_id;
	/**
	 * The list currently on screen. Each sender of message 1 assigns this field first, because the
	 * handler builds its adapter from whatever list was last stored here.
	 */
	private List<ZhaiCuoBen> list_zhaicuoben;

	/**
	 * Created with the no-argument constructor while the activity is constructed, so it runs on
	 * the main thread's Looper. This lets worker threads, the timers and the receiver update views
	 * by sending codes.
	 */
	public Handler handler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			// Any message can carry "modifyError". A failed rename is sent with what == 0, so it
			// shows this toast, closes the progress dialog and matches none of the codes below.
			Bundle bundler = msg.getData();
			if (bundler != null) {
				String modifyError = bundler.getString("modifyError");
				if (modifyError != null && !"".equals(modifyError)) {
					ToastUntil.initLongToast(Tab_CuoTiBen_Activity.this, modifyError);
					// The dialog shown here is the one opened by the rename confirm button, so a
					// failed rename closes it.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			}
			// Code 1 is where a loaded list becomes visible. A new adapter is built on every
			// message rather than updating the old one.
			if (msg.what == 1) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				adapter = new MyZhaiCuoBenAdapter(Tab_CuoTiBen_Activity.this, list_zhaicuoben, Tab_CuoTiBen_Activity.this);
				listview_id.setAdapter(adapter);
			} else if (msg.what == -1) {
				// Sent by getNewsList when the server returns an empty book list; only logs.
				Log.e("Tab_CuoTiBen_Activity", "这是handler 的 -1");
			} else if (msg.what == 4) {
				// 刷新本地数据库
				getZcbList();
			} else if (msg.what == 5) {
				// 不做处理
			} else if (msg.what == 6) {
				// Sent by refreshPage's worker after the sync. It closes the "正在刷新" dialog before
				// reloading from the database.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				getZcbList();
			} else if (msg.what == 777) {
				// Sent after a deletion. Setting the flag first means that a list emptied by the
				// delete is shown as empty, instead of getZcbList starting a server sync.
				autoRefreshed = true;
				getZcbList();
			} else if (msg.what == 456) {
				// Sent only after a rename succeeds on the server and the local row has been
				// updated.
				ToastUntil.initLongToast(Tab_CuoTiBen_Activity.this, "修改成功");
				// 刷新一下页面
				getZcbList();
			} else if (msg.what == 110) {
				// Sent by MsgBroadCasterReceiver when an upload success broadcast arrives.
				getZcbList();
			}
		}
	};

	/**
	 * Passed to ThreadUtils by upload(). update() works with its own local variables of the same
	 * names.
	 */
	private String url;
	private Float width;
	private Float height;

	private TextView textviewTilte;// 标题

	// 权限
	private String userid;
	/**
	 * Re-read in onResume and used by refreshPage for the sync call.
	 */
	private String logintoken;
	private SynchronousUtils su;
	private ZCBManager zcbManager;
	private CTManager ctManager;
	private CT_IMGManager ct_IMGManager;

	/**
	 * Shared by the rename and refresh flows. It is dismissed by handler codes 1 and 6, by a
	 * modifyError message, and in onDestroy.
	 */
	private ProgressDialog progressDialog;

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Worker threads read the handler field at the moment they send. The timers created in
	 * update() keep the instance that was passed to them then.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Parses the "refreshDate" value in getZcbList. Both writers of that value use the same
	 * pattern, so stored dates parse back.
	 */
	private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Blocks a second launch of the item screen from a quick double tap; onResume clears it.
	 */
	private boolean itemClicked = false;

	/**
	 * 是否触发自动刷新（首次返回）
	 */
	private boolean autoRefreshed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView, or the window feature call fails.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置窗口无标题，，
		setContentView(R.layout.activity_tab__cuo_ti_ben);
		MyApplication.getInstance().addToApplication(this);

		// The views must exist before getZcbList can later set an adapter on listview_id.
		init();

		// userid falls back to "0" so that later Integer.valueOf(userid) calls never receive null.
		userid = SharedPreferencesHelper.instance(this, "USER_ID").getValue("userid");
		if (userid == null) {
			userid = "0";
		}

		logintoken = SharedPreferencesHelper.instance(this, "TOKEN").getValue("token");
		// The managers are built before the login check below, because getZcbList uses them
		// straight away.
		zcbManager = new ZCBManagerImpl(this);
		ctManager = new CTManagerImpl(this);
		ct_IMGManager = new CT_IMGManagerImpl(this);
		su = new SynchronousUtils(Tab_CuoTiBen_Activity.this);

		// 判断是否已登录
		String isLogin = SharedPreferencesHelper.instance(this, "isLogin").getValue("isLogin");
		// When not logged in, no list is loaded here; onResume shows the example books.
		if (isLogin != null) {
			if ("yes".equals(isLogin)) {
				getZcbList();
			} else {
				userid = "0";
			}
		} else {
			userid = "0";
		}

		// 动态注册广播接收
		IntentFilter intentFilter = new IntentFilter();
		msgBroadCasterReceiver = new MsgBroadCasterReceiver();
		intentFilter.addAction("com.evlavan.errorbook.RECEIVER");
		// Priority only matters for ordered broadcasts; normal broadcasts reach every receiver.
		intentFilter.setPriority(1);
		registerReceiver(msgBroadCasterReceiver, intentFilter);

	}

	public void upload() {
		/* 上传同步 */
		String token = SharedPreferencesHelper.instance(this, "TOKEN").getValue("token");

		Log.e("summary", "UPLOADSTART");
		// The token is read fresh, while url, width and height are the activity fields.
		ThreadUtils.startThreadAndBlockQueue(this, token, userid, url, width, height, handler);
	}

	/**
	 * Set to true as soon as the task is queued, so update() starts the timers at most once for
	 * each activity instance.
	 */
	private Boolean uploadStart = false;
	private boolean panduan_login;
	private Boolean refresh;

	/**
	 * Runs the timer setup on a background thread. For each of the three timer kinds, any instance
	 * already stored in MyTaskVarivables is cancelled and replaced, so repeated setup keeps one of
	 * each.
	 */
	public void update() {
		if (uploadStart) {
			return;
		} else {
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.execute(new Runnable() {
				@Override
				public void run() {
					SharedPreferencesHelper tokenSP = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "TOKEN");
					String token = tokenSP.getValue("token");
					// With no token or user id, no timer is created or started.
					if (token != null && !"".equals(token)) {
						if (userid != null && !"".equals(userid)) {
							MyTaskVarivables.instance();
							ErrorBookTimer bookTimer = null;
							if (MyTaskVarivables.getErrorBookTimer() == null) {
								// Integer.valueOf throws if userid is not numeric; the "0"
								// fallback keeps the default case valid.
								bookTimer = new ErrorBookTimer(Tab_CuoTiBen_Activity.this, token, Integer.valueOf(userid), handler);
								MyTaskVarivables.setErrorBookTimer(bookTimer);
							} else {
								MyTaskVarivables.getErrorBookTimer().cancle();
								bookTimer = new ErrorBookTimer(Tab_CuoTiBen_Activity.this, token, Integer.valueOf(userid), handler);
								MyTaskVarivables.setErrorBookTimer(bookTimer);
							}
							bookTimer.zcbTimer();

							// 上传ItemTimer
							String url = Appuntil.getUploadUrl(token);
							Map<String, Float> map = Appuntil.getUploadWH(token);
							Float width = map.get("maxWidth");
							Float height = map.get("maxHeight");

							ErrorItemTimer errorItemTimer = null;
							if (MyTaskVarivables.getErrorItemTimer() == null) {
								errorItemTimer = new ErrorItemTimer(Tab_CuoTiBen_Activity.this, token, userid, url, handler, width, height);
								MyTaskVarivables.setErrorItemTimer(errorItemTimer);
							} else {
								MyTaskVarivables.getErrorItemTimer().cancle();
								errorItemTimer = new ErrorItemTimer(Tab_CuoTiBen_Activity.this, token, userid, url, handler, width, height);
								MyTaskVarivables.setErrorItemTimer(errorItemTimer);
							}
							errorItemTimer.errorItemTimer();

							// 上传imgTimer
							ErrorItemImgTimer imgTimer = null;
							if (MyTaskVarivables.getErrorItemImgTimer() == null) {
								imgTimer = new ErrorItemImgTimer(Tab_CuoTiBen_Activity.this, token, userid, url, handler);
								MyTaskVarivables.setErrorItemImgTimer(imgTimer);
							} else {
								MyTaskVarivables.getErrorItemImgTimer().timerCancel();
								imgTimer = new ErrorItemImgTimer(Tab_CuoTiBen_Activity.this, token, userid, url, handler);
								MyTaskVarivables.setErrorItemImgTimer(imgTimer);
							}
							imgTimer.imgTimer();
						}
					}
				}
			});
			// shutdown does not cancel the queued task. It stops new submissions and lets the
			// thread end once the task completes.
			executor.shutdown();
			// Set on the calling thread right away, before the task has run.
			uploadStart = true;
		}
	}

	private void init() {
		initUI();
	}

	private void initUI() {
		
		listview_id = (MyListView) findViewById(R.id.mylistview_img);
		// 监听刷新
		listview_id.setonRefreshListener(refreshListener);

		TextView settingBt = (TextView) findViewById(R.id.share_top_btn_right);
		settingBt.setVisibility(View.VISIBLE);
		// The top-right button becomes "新建" and opens the create screen through MyClickListener.
		settingBt.setText("新建");
		settingBt.setOnClickListener(new MyClickListener());

		textviewTilte = (TextView) findViewById(R.id.textview_title);
		textviewTilte.setText("我的摘错本");
	}

	/**
	 * Keys for the extras that clickItem puts on the intent for Acitvity_Item.
	 */
	public static final String SER_KEY = "ZhaiCuoBen_zcbid";
	public static final String SER_KEY2 = "ZhaiCuoBen_zcbdata";
	public static final String SER_KEY3 = "ZhaiCuoBen_zcbdata_term_id";
	public static final String SER_KEY4 = "ZhaiCuoBen_zcbdata_course_id";
	public static final String SER_KEY5 = "ZhaiCuoBen_zcbdata_zcbname";
	private static final String TAG = "Tab_CuoTiBen_Activity";

	/**
	 * A click on an item marked as chosen is ignored. Otherwise only the first click launches the
	 * item screen, until onResume resets itemClicked.
	 */
	public void clickItem(String zcbId, String zcbLocalId, String createDate, String termId, String courseId, String zcbname, Boolean isChose) {
		if (isChose) {
			return;
		} else {
			if (itemClicked) {
				return;
			}
		}
		itemClicked = true;
		Intent intent_to_item = new Intent(Tab_CuoTiBen_Activity.this, Acitvity_Item.class);
		intent_to_item.putExtra(SER_KEY, zcbId);
		intent_to_item.putExtra("zcbLocalId", zcbLocalId);
		intent_to_item.putExtra(SER_KEY2, createDate);
		intent_to_item.putExtra(SER_KEY3, termId);
		intent_to_item.putExtra(SER_KEY4, courseId);
		intent_to_item.putExtra(SER_KEY5, zcbname);
		startActivity(intent_to_item);
	}

	/**
	 * Does nothing without a network connection. The dialog is pre-filled with the current name.
	 */
	public void longClick(String zcbId, String zcbLocalId, String zcbName, String termId) {
		if (Appuntil.isNetworkConnected(Tab_CuoTiBen_Activity.this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Tab_CuoTiBen_Activity.this);
			builder.setIcon(null);
			builder.setTitle("修改错题本名称");
			LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.modify_zcb, null);
			final EditText nameTV = (EditText) linearLayout.findViewById(R.id.zcbNewName);
			nameTV.setText(zcbName);
			builder.setView(linearLayout);

			// 将当前修改的错题本存进SP
			SharedPreferencesHelper zcbModifyToken = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "ModifyZCB");
			// The ids are stored in "ModifyZCB" preferences before the dialog opens, and the
			// worker thread reads them back from there.
			zcbModifyToken.putValue("curModifyZcbId", zcbId);
			zcbModifyToken.putValue("curModifyTermId", termId);
			zcbModifyToken.putValue("curModifyZcbLocalId", zcbLocalId);

			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(nameTV.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

					// Closed by the handler on either the success path (code 1 after the reload)
					// or the failure path (modifyError).
					progressDialog = ProgressDialog.show(Tab_CuoTiBen_Activity.this, "提示", "正在操作");
					progressDialog.setCancelable(true);

					new Thread(new Runnable() {
						@Override
						public void run() {
							// 获取token
							SharedPreferencesHelper tokenSP = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "TOKEN");
							String token = tokenSP.getValue("token");

							SharedPreferencesHelper tokenModifyZCB = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "ModifyZCB");
							String curModifyZcbId = tokenModifyZCB.getValue("curModifyZcbId");
							String curModifyTermId = tokenModifyZCB.getValue("curModifyTermId");
							String curModifyZcbLocalId = tokenModifyZCB.getValue("curModifyZcbLocalId");

							HttpInterFace httpInterFace = new HttpInterFaceeImpl();
							String zcbNewName = nameTV.getText().toString();
							JSONObject json = httpInterFace.httpModifyErrorBook(token, curModifyZcbId, zcbNewName, curModifyTermId);
							String invoke = json.optString("action_result");
							Message message = new Message();
							Bundle data = new Bundle();
							// Success needs both action_result "1" and returnData.result "1". Any
							// other outcome sends its reason as modifyError with what 0.
							if ("1".equals(invoke)) {
								JSONObject rtnData = json.optJSONObject("returnData");
								String result = rtnData.optString("result");
								if ("1".equals(result)) {
									ContentValues values = new ContentValues();
									values.put("zcbName", zcbNewName);
									// The local row is matched by its local id, not by the server
									// id.
									zcbManager.updateZCBOfAndroid(values, "id=?", new String[] { curModifyZcbLocalId });
									handler.sendEmptyMessage(456);
								} else {
									String resultError = rtnData.optString("failedReason");
									data.putString("modifyError", resultError);
									message.setData(data);
									handler.sendMessage(message);
								}
							} else {
								String invokeError = json.optString("action_error");
								data.putString("modifyError", invokeError);
								message.setData(data);
								handler.sendMessage(message);
							}
						}
					}).start();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Cancelling still sends code 4, which reloads the list.
					handler.sendEmptyMessage(4);
				}
			});
			builder.create().show();
		}
	}

	/**
	 * The book is looked up on the UI thread before the dialog opens, so its user id is known when
	 * the worker runs. A non-numeric zcbLocalId throws here.
	 */
	public void deleteZCB(final String zcbId, final String zcbLocalId) {
		// 判断待删除的错题本是不是系统错题本，如果是的话不需要联网删除
		final ZhaiCuoBen zcb = zcbManager.getZCBByLocalId(Integer.valueOf(zcbLocalId));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setTitle("删除摘错本");
		builder.setMessage("是否确认删除?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Books with no server id ("", null, "-1" or "0", as an unset id reads
						// back), or with user id 0, are deleted only from the local database. Any
						// other book is first deleted on the server.
						if (zcbId == null || "".equals(zcbId) || "-1".equals(zcbId) || "0".equals(zcbId) || zcb.getUserId() == 0) {
							// 直接在本地数据库中删除
							ctManager.deleteCTByZCBId(Integer.valueOf(zcbLocalId));
							zcbManager.deleteZCBByLocalId(Integer.valueOf(zcbLocalId));
						} else {
							HttpInterFace httpInterFace = new HttpInterFaceeImpl();
							// 获取token
							SharedPreferencesHelper sp = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "TOKEN");
							String token = sp.getValue("token");
							// The server delete is issued before the local rows are removed.
							httpInterFace.httpDeleteErrorBook(token, zcbId);
							ctManager.deleteCTByZCBId(Integer.valueOf(zcbId));
							zcbManager.deleteZCBByLocalId(Integer.valueOf(zcbLocalId));
						}
						// Code 777 is sent on both branches, so the list reloads after every
						// confirmed deletion.
						handler.sendEmptyMessage(777);
					}
				}).start();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	/**
	 * Request code 9 is the one onActivityResult checks to reload after a book is created.
	 */
	private class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.share_top_btn_right:
				Intent intent1 = new Intent(Tab_CuoTiBen_Activity.this, New_Zhaicuoben_Acivity.class);
				Tab_CuoTiBen_Activity.this.startActivityForResult(intent1, 9);
				break;
			}
		}
	}

	private MyZhaiCuoBenAdapter adapter;

	/**
	 * Only a RESULT_OK from request 9 reloads the list; every other result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (requestCode == 9) {
				getZcbList();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 控制返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back keys are consumed here and finish only on the first press, not on key repeats;
		// other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dismissing an open dialog before destruction avoids leaking its window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(msgBroadCasterReceiver);
	}

	// 判断有没有网
	private void data() {
		// Runs only on Wi-Fi, and only when a token is stored. Code 4 reloads the list when
		// Appuntil.tokenvilied is true; code 5 leaves the screen unchanged.
		if (Appuntil.isWifiConnected(Tab_CuoTiBen_Activity.this)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String token = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "TOKEN").getValue("token");
					if (null != token && !"".equals(token)) {
						if (Appuntil.tokenvilied) {
							handler.sendEmptyMessage(4);
						} else {
							handler.sendEmptyMessage(5);
						}
					}
				}
			}).start();
		}
	}

	String Zcb_id;
	int term_id;
	int courseId;
	String Size_data;
	/**
	 * Static, so it is shared by all instances; a pull-down refresh resets it.
	 */
	public static boolean isSearch = false;

	/**
	 * Identity is re-read on every resume, so a login or logout made on another screen takes
	 * effect when the user returns here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		itemClicked = false;
		Log.d("TAG", "错题list返回");
		SharedPreferencesHelper du_useid = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "USER_ID");
		if (null != du_useid.getValue("userid") && !"".equals(du_useid.getValue("userid"))) {
			userid = du_useid.getValue("userid");
		} else {
			userid = "0";
		}
		logintoken = SharedPreferencesHelper.instance(this, "TOKEN").getValue("token");

		String isLogin = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "isLogin").getValue("isLogin");
		if (isLogin != null && "yes".equals(isLogin)) {
			data();
		} else {
			// Example books are created once and reused while logged out.
			if (!zcbManager.isHaveExampleZCB()) {
				InitUtils.initExampleZCB(Tab_CuoTiBen_Activity.this, zcbManager, ctManager, ct_IMGManager);
			}
			
			list_zhaicuoben = zcbManager.getUnLoginZCB();
			adapter = new MyZhaiCuoBenAdapter(Tab_CuoTiBen_Activity.this, list_zhaicuoben, Tab_CuoTiBen_Activity.this);
			listview_id.setAdapter(adapter);
		}
	}

	private void refreshPage() {
		// Without a network connection or a login, nothing happens and no progress dialog appears.
		if (Appuntil.isNetworkConnected(Tab_CuoTiBen_Activity.this)) {
			String isLogin = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "isLogin").getValue("isLogin");
			if (isLogin != null && "yes".equals(isLogin)) {
				progressDialog = ProgressDialog.show(Tab_CuoTiBen_Activity.this, "提示", "正在刷新");
				Log.i("Tab_CuoTiBen_Activity", "下拉刷新了...");
				new Thread(new Runnable() {
					@Override
					public void run() {
						Log.i("Tab_CuoTiBen_Activity", "正在更新数据库...");
						// Runs off the UI thread. Code 6 then reloads from the database and closes
						// the dialog.
						su.syncZCB(logintoken, Integer.valueOf(userid), zcbManager, ctManager, ct_IMGManager);
						// 记录刷新日期
						SharedPreferencesHelper refreshSP = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "refresh");
						// Stored with the same pattern as df so getZcbList can parse it.
						refreshSP.putValue("refreshDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
						// 刷新页面
						handler.sendEmptyMessage(6);
					}
				}).start();
			}
		}
	}

	/**
	 * Loads the logged-in user's books from the database and shows them, or starts a sync when the
	 * data is old or missing. When logged out, it shows the example books.
	 */
	private void getZcbList() {
		String isLogin = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "isLogin").getValue("isLogin");
		if (isLogin != null && "yes".equals(isLogin)) {
			List<ZhaiCuoBen> zcbList = zcbManager.getZCBByUserId(Integer.valueOf(userid));
			// 获取termId
			SharedPreferencesHelper sph = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "USER_INFO");

			// With a stored termId, the list is replaced by the books for that term and user.
			if (sph.getValue("termId") != null && !"".equals(sph.getValue("termId"))) {
				int currentTermId = Integer.valueOf(sph.getValue("termId"));
				zcbList.clear();
				zcbList = zcbManager.getAllZCBByUserId(currentTermId, Integer.valueOf(userid));
			}

			if (zcbList != null && zcbList.size() > 0) {
				SharedPreferencesHelper refreshSP = SharedPreferencesHelper.instance(Tab_CuoTiBen_Activity.this, "refresh");
				String lastRefreshDate = refreshSP.getValue("refreshDate");
				// With no stored refresh date, the cached list is shown as is and no sync starts.
				if (lastRefreshDate == null || "".equals(lastRefreshDate)) {
					list_zhaicuoben = zcbList;
					handler.sendEmptyMessage(1);
					return;
				}

				Date lastDt;
				try {
					lastDt = df.parse(lastRefreshDate);
					long diff = Calendar.getInstance().getTime().getTime() - lastDt.getTime();
					long nd = 1000 * 24 * 60 * 60; // 一天的毫秒数
					// diff / nd counts whole days with integer division, so a refresh needs more
					// than five full days: 5 days 23 h gives 5 and keeps the cached list, while 6
					// days 1 h gives 6 and triggers a sync when a network is available.
					if (diff / nd > 5 && Appuntil.isNetworkConnected(Tab_CuoTiBen_Activity.this)) {
						// The date is updated before refreshPage starts, so another getZcbList
						// call made during the sync will not start a second one.
						refreshSP.putValue("refreshDate", df.format(Calendar.getInstance().getTime()));
						refreshPage();
					} else {
						list_zhaicuoben = zcbList;
						handler.sendEmptyMessage(1);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				// An empty list triggers one automatic sync. Because autoRefreshed is set first,
				// the reload sent after the sync shows an empty result rather than syncing again.
				if (Appuntil.isNetworkConnected(Tab_CuoTiBen_Activity.this) && !autoRefreshed) {
					autoRefreshed = true;
					refreshPage();
				} else {
					// Ensures the adapter never receives a null list.
					if (zcbList == null) {
						zcbList = new ArrayList<ZhaiCuoBen>();
					}
					list_zhaicuoben = zcbList;
					handler.sendEmptyMessage(1);
				}
			}
		} else {
			// When logged out, the example books are created if absent and shown.
			if (!zcbManager.isHaveExampleZCB()) {
				InitUtils.initExampleZCB(this,zcbManager, ctManager, ct_IMGManager);
			}
			list_zhaicuoben = zcbManager.getUnLoginZCB();
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Fetches the books from the server asynchronously. On success, the user's local books are
	 * replaced by the sorted server list, saved, and shown.
	 */
	private void getNewsList() {
		// 获取token
		SharedPreferencesHelper sp = SharedPreferencesHelper.instance(this, "TOKEN");
		String token = sp.getValue("token");

		AysncHttpInterFaceImpl ahifi = new AysncHttpInterFaceImpl();
		ahifi.asyncHttpFindErrorBooks(this, token, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(Throwable arg0, JSONObject arg1) {
				super.onFailure(arg0, arg1);
				ToastUntil.initToast(Tab_CuoTiBen_Activity.this, "网络连接失败");
			}

			@Override
			public void onSuccess(JSONObject json) {
				super.onSuccess(json);
				try {
					if (json.getString("action_result").equals("1")) {
						JSONObject obj = json.getJSONObject("returnData");
						String result = obj.getString("result");
						if (result.equals("1")) {
							JSONArray data_ary = obj.getJSONArray("data");
							// 数据填充，list更新
							tempList = new ArrayList<ZhaiCuoBen>();
							tempList = SortUtils.getSortZCBList(data_ary, userid);
							List<ZhaiCuoBen> valiList = zcbManager.selectZCBOfSql();
							// 如果本地表中有数据，则先删除该用户的数据
							if (valiList != null && valiList.size() > 0) {
								zcbManager.deleteZCBByUserId(Integer.valueOf(userid));
							}

							// 存入数据库
							zcbManager.saveZCBList(tempList);

							// An empty server list is saved but not shown; code -1 only logs.
							if (tempList.size() == 0) {
								handler.sendEmptyMessage(-1);
							} else {
								list_zhaicuoben = tempList;
								handler.sendEmptyMessage(1);
							}
						} else if (result.equals("0")) {
							ToastUntil.initToast(Tab_CuoTiBen_Activity.this, obj.getString("failedReason"));
						}
					} else {
						ToastUntil.initToast(Tab_CuoTiBen_Activity.this, "" + json.getString("action_error"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	private List<ZhaiCuoBen> tempList;

	/**
	 * A pull-down clears the search flag and runs a sync through refreshPage.
	 */
	private MyListView.OnRefreshListener refreshListener = new MyListView.OnRefreshListener() {

		public void onRefresh() {
			isSearch = false;
			refreshPage();
		}
	};

	/**
	 * After confirmation, an alarm reminder is set through PollingUtil before the application is
	 * terminated.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认是否退出");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				PollingUtil.showAlarmRemind(Tab_CuoTiBen_Activity.this);
				MyApplication.getInstance().onTerminate();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private MsgBroadCasterReceiver msgBroadCasterReceiver;

	/**
	 * 错题本广播接收
	 *
	 */
	public class MsgBroadCasterReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a non-empty "successUpload" extra triggers a reload; any other broadcast on
			// this action is ignored.
			String successUploadZcb = intent.getStringExtra("successUpload");
			if (successUploadZcb != null && !"".equals(successUploadZcb)) {
				handler.sendEmptyMessage(110);
			}
		}

	}

}
