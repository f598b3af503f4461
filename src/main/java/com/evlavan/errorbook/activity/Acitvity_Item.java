/*
 * Shows the items of one book as a scrolling list and lets the user refresh, filter, export, move,
 * delete, edit and annotate them. The book's ids come from Intent extras read in onCreate. Books
 * at or below -100 are read through a per-user, per-term query, and all others by the book's local
 * id. Background threads, network callbacks and broadcast receivers post message codes to a
 * main-thread handler, which reloads the list from the local database and rebuilds or notifies the
 * adapter. Export and move share the static Appuntil.exportCts selection, which the dialogs filter
 * and the export, move and error paths reset. The first window focus, not onCreate, does the first
 * load and registers the receivers that onDestroy unregisters.
 */
package com.evlavan.errorbook.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.adapter.MyCuoTiListAdapter;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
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
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.BitmapCache;
import com.evlavan.errorbook.until.ImagesTools;
import com.evlavan.errorbook.until.InitUtils;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.SortUtils;
import com.evlavan.errorbook.until.SynchronousUtils;
import com.evlavan.errorbook.until.ToastUntil;
import com.evlavan.errorbook.view.CuotiListView;
import com.evlavan.errorbook.view.CuotiListView.OnRefreshListener;
import com.evlavan.errorbook.view.MyTaskVarivables;
import com.evlavan.errorbook.view.SegmentedRadioGroup;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one book's items. It holds the book ids from the launching Intent, the loaded item
 * list that the handler and adapters work on, and a cache of image scale factors. It passes itself
 * to each six-argument adapter it builds.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
@SuppressLint("HandlerLeak")
public class Acitvity_Item extends Activity implements OnClickListener {
	
	/**
	 * Intent extra keys. onCreate reads SER_KEY, SER_KEY3, SER_KEY4 and SER_KEY5, plus a plain
	 * "zcbLocalId" extra. The new-item button and editCuoTi pass the same keys on to the editor.
	 */
	public static final String SER_KEY = "ZhaiCuoBen_zcbid";
	public static final String SER_KEY2 = "ZhaiCuoBen_zcbdata";
	public static final String SER_KEY3 = "ZhaiCuoBen_zcbdata_term_id"; //学期
	public static final String SER_KEY4 = "ZhaiCuoBen_zcbdata_course_id"; //科目
	public static final String SER_KEY5 = "ZhaiCuoBen_zcbdata_zcbname"; //摘错本名称
	/**
	 * Static, so every instance shares it. The pull-to-refresh listener sets it back to false.
	 */
	public static boolean isSearch = false;
	
	
	/**
	 * The loaded items. Messages 1, 6 and 777 replace it with a new list object, message 9876
	 * refills it in place, and onDestroy clears and nulls it.
	 */
	private List<CuoTi> cuotilist;
	private String logintoken;// 授权码
	private String userid;// 用户Id
	


	private TextView xinjian_top_btn_right, daochu_top_btn_right,
			shaixuan_top_btn_right,textview_title,filter_btn;
	private CuotiListView listview_id;
	private ProgressBar bar;
	private View footerView;
	private MyCuoTiListAdapter adapter;

	private TextView export_btn;
	private final int EACH_COUNT = 10;

	/**
	 * Server id of the book as a string. Many branches parse it with Integer.valueOf, so it must
	 * hold an integer. Values at or below -100 pick the per-user, per-term query, and message 777
	 * treats "0" as a book not yet on the server.
	 */
	String ZcbId;// 当前摘错本Id
	/**
	 * Local id of the book. Every local-id query parses it with Integer.parseInt.
	 */
	String zcbLocalId;// 当前摘错本本地Id
	String SizeData;
	String term_id; //学期
	String course_id; //科目
	String zcbname; //摘错本名称

	private ImageView word_tab_button, filter_tab_button,
			move_tab_button;
	
	int hasNext;
	int pagesize;
	private int lastitems;
	public boolean isLast = false;
	
	
	private ProgressDialog progressDialog;


	private Thread mThread;
	private SynchronousUtils su;// 同步数据类
	private ZCBManager zcbManager;
	private CTManager ctManager;
	private CT_IMGManager ctimgManager;
	private int screenWidth;
	private float imgwidth;
	private float scale = 0;
	private DecimalFormat format = new DecimalFormat("0.000");
	/**
	 * Scale cache for wide images. The key is the item's local id, an underscore and the screen
	 * width, and the value is screenWidth divided by the widest image, formatted to three
	 * decimals. It goes to each six-argument adapter constructor call, and onDestroy nulls it, so
	 * message 1 recreates it when needed.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	
	/**
	 * Filter choices for message 777. It has five keys, each holding the index of the chosen
	 * segment, and all are reset to 0 every time the popup opens.
	 */
	private Map<String, Integer> filterMap = new HashMap<String, Integer>();
	
	/**
	 * Ids that addCtImgToTask queues again even when they are already in the global downloading
	 * set. A matched id is removed, so it gets through only once, and a null set skips the check.
	 */
	private HashSet<Integer> newCts;// 新加入下载队列的cts列表Id
	private DownloadImgBrocasterReceiver downloadImgBrocasterReceiver;
	private UploadMSGBroadcastReceiver uploadMSGBroadcastReceiver;
	private UpdateMSGBroadcastReceiver updateMSGBroadcastReceiver;
	private CommitMSGBroadcastReceiver commitMSGBroadcastReceiver;
	/**
	 * Created on the main thread while the activity is constructed, so every message runs there
	 * and may touch views. Codes: 1 reloads and redraws, keeping the scroll position; -1 shows the
	 * empty toast; 4 loads locally; 5 shows the token toast; 6 reloads after closing the refresh
	 * dialog; 9876 refills in place; 13 appends a page; 404 shows a toast and rebuilds; 606 shows
	 * a toast; 644 fetches from the server; 777 reloads with the filter.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Log.e("Tab_CuoTiBen_Activity", "这是handler 的 1");
				// Drops the old list before querying again. An empty list is left as it is, but
				// the query below replaces the reference either way.
				if (cuotilist != null && cuotilist.size() > 0) {
					cuotilist.clear();
					cuotilist = null;
				}
				// Books at or below -100 are read by id, user and term instead of by local id. The
				// term comes from USER_INFO and the user from USER_ID, and both fall back to "0"
				// when empty or missing.
				if (Integer.valueOf(ZcbId) <= -100) {
					SharedPreferencesHelper infoSPH = SharedPreferencesHelper
							.instance(Acitvity_Item.this, "USER_INFO");
					String termId = "0";
					if (!"".equals(infoSPH.getValue("termId"))
							&& null != infoSPH.getValue("termId")) {
						termId = infoSPH.getValue("termId");
					}

					// 获取用户名
					SharedPreferencesHelper du_useid = SharedPreferencesHelper
							.instance(Acitvity_Item.this, "USER_ID");
					if (!"".equals(du_useid.getValue("userid"))
							&& null != du_useid.getValue("userid")) {
						userid = du_useid.getValue("userid");
					} else {
						userid = "0";
					}
					cuotilist = ctManager.selectCTByZcbSPIdOfSql(
							Integer.valueOf(ZcbId), userid, termId, zcbManager,
							ctimgManager);
				} else {
					cuotilist = ctManager.selectCTByZcbLocalIdOfSql(
							Integer.parseInt(zcbLocalId), zcbManager, ctimgManager);
				}
				// Fills the scale cache only for items wider than the screen. Example: a 720 px
				// screen and a widest image of 960 px map key "<localId>_720" to "0.750", and a
				// key already present keeps its value. imgMaxWidth is a float, so the division
				// keeps the fraction even though screenWidth is an int.
				for (CuoTi ct : cuotilist) {
					float imgMaxWidth = ct.imgMaxWidth();
					if(imgMaxWidth > screenWidth){
						String key = ct.getCtLocalId() + "_" + screenWidth;
						if(null == map){
							map = new HashMap<String, String>();
						}
						if(!map.containsKey(key)){
							map.put(key, format.format(screenWidth/imgMaxWidth));
						}
					}
				}
				// A new adapter is built because cuotilist now refers to a different list object
				// than the one the old adapter was given.
				adapter = null;
				adapter = new MyCuoTiListAdapter(Acitvity_Item.this, cuotilist, Acitvity_Item.this,
						listview_id,screenWidth,map);
				if (listview_id == null) {
					listview_id = (CuotiListView) findViewById(R.id.perfect_mycuotilistview);
				}
				listview_id.setAdapter(adapter);
				listview_id.invalidate();
				// Restores the scroll state captured in onResume or on first focus, so a reload
				// does not jump back to the top.
				listview_id.onRestoreInstanceState(position);
				bar.setVisibility(View.GONE);
			} else if (msg.what == -1) {
				Log.e("Tab_CuoTiBen_Activity", "这是handler 的 -1");
				ToastUntil.userTabToast(Acitvity_Item.this, "没有错题");
			} else if (msg.what == 4) {
				// Posted by data() on Wi-Fi with a valid token. getErrorItem posts message 1 only
				// when the local query returns items.
				getErrorItem();
			} else if (msg.what == 5) {
				ToastUntil.userTabToast(Acitvity_Item.this, "token失效");
			} else if (msg.what == 6) {
				// Closes the refresh dialog first, then reloads like message 1. It does not update
				// the scale cache or restore the scroll position, and it pauses the main thread
				// for 500 ms before querying.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (cuotilist != null && cuotilist.size() > 0) {
					cuotilist.clear();
					cuotilist = null;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
					Log.e("TAG", e.getMessage());
				}
				if (Integer.valueOf(ZcbId) <= -100) {
					SharedPreferencesHelper infoSPH = SharedPreferencesHelper
							.instance(Acitvity_Item.this, "USER_INFO");
					String termId = "0";
					if (!"".equals(infoSPH.getValue("termId"))
							&& null != infoSPH.getValue("termId")) {
						termId = infoSPH.getValue("termId");
					}

					// 获取用户名
					SharedPreferencesHelper du_useid = SharedPreferencesHelper
							.instance(Acitvity_Item.this, "USER_ID");
					if (!"".equals(du_useid.getValue("userid"))
							&& null != du_useid.getValue("userid")) {
						userid = du_useid.getValue("userid");
					} else {
						userid = "0";
					}
					cuotilist = ctManager.selectCTByZcbSPIdOfSql(
							Integer.valueOf(ZcbId), userid, termId, zcbManager,
							ctimgManager);
				} else {
					cuotilist = ctManager.selectCTByZcbLocalIdOfSql(
							Integer.parseInt(zcbLocalId), zcbManager, ctimgManager);
				}
				adapter = new MyCuoTiListAdapter(Acitvity_Item.this, cuotilist,
						Acitvity_Item.this, listview_id,screenWidth,map);
				if (listview_id == null) {
					listview_id = (CuotiListView) findViewById(R.id.perfect_mycuotilistview);
				}
				listview_id.setAdapter(adapter);
				listview_id.invalidate();
			} else if (msg.what == 9876) {
				// Posted after uploads, commits or detail downloads reported by the receivers. The
				// fresh rows are copied into the existing list object so the current adapter can
				// be notified in place. If cuotilist is null or empty, nothing is copied and only
				// notifyDataSetChanged runs, which needs a non-null adapter.
				List<CuoTi> ctlist = null;
				if (Integer.valueOf(ZcbId) <= -100) {
					SharedPreferencesHelper infoSPH = SharedPreferencesHelper
							.instance(Acitvity_Item.this, "USER_INFO");
					String termId = "0";
					if (!"".equals(infoSPH.getValue("termId"))
							&& null != infoSPH.getValue("termId")) {
						termId = infoSPH.getValue("termId");
					}

					// 获取用户名
					SharedPreferencesHelper du_useid = SharedPreferencesHelper
							.instance(Acitvity_Item.this, "USER_ID");
					if (!"".equals(du_useid.getValue("userid"))
							&& null != du_useid.getValue("userid")) {
						userid = du_useid.getValue("userid");
					} else {
						userid = "0";
					}
					ctlist = ctManager.selectCTByZcbSPIdOfSql(
							Integer.valueOf(ZcbId), userid, termId, zcbManager,
							ctimgManager);
				} else {
					ctlist = ctManager.selectCTByZcbLocalIdOfSql(
							Integer.parseInt(zcbLocalId), zcbManager, ctimgManager);
				}
				if(null != ctlist && null != cuotilist && cuotilist.size() > 0){
					cuotilist.clear();
					cuotilist.addAll(ctlist);
				}
				adapter.notifyDataSetChanged();
			} else if (msg.what == 13) {// 用于判断添加更多数据
				// Appends a page of items carried in msg.obj, which must be an ArrayList of CuoTi.
				// Without an adapter or adapter list, it falls back to a full reload through
				// message 6 and drops the page.
				if(adapter != null && adapter.cuotilist != null){
					adapter.cuotilist.addAll((ArrayList<CuoTi>) msg.obj);				
					adapter.notifyDataSetChanged();
				}else{
					handler.sendEmptyMessage(6);
				}
				bar.setVisibility(View.GONE);
			} else if (msg.what == 404) {
				// Shows the text in msg.obj, then rebuilds the adapter over the current cuotilist
				// without querying again. Changes made to the in-memory items, such as the
				// practice counts set by savePracticeTimes, therefore show up.
				ToastUntil.userTabToast(Acitvity_Item.this, (String) msg.obj);
				adapter = new MyCuoTiListAdapter(Acitvity_Item.this, cuotilist,
						Acitvity_Item.this, listview_id,screenWidth,map);
				if (listview_id == null) {
					listview_id = (CuotiListView) findViewById(R.id.perfect_mycuotilistview);
				}
				listview_id.setAdapter(adapter);
				listview_id.invalidate();
			} else if (msg.what == 606) {
				ToastUntil.userTabToast(Acitvity_Item.this, (String) msg.obj);
			}
			/* 每次第一次网络拿网数据库 */
			else if (msg.what == 644) {
				// Posted from refreshPage's worker thread. getNewsList opens a ProgressDialog,
				// which has to be created on the main thread.
				getNewsList(Integer.valueOf(ZcbId));
			} else if (msg.what == 777) {
				// Applies the filter chosen in the popup. The query takes filterMap and the book
				// id, and the adapter is rebuilt over the result.
				if (cuotilist != null && cuotilist.size() > 0) {
					cuotilist.clear();
					cuotilist = null;
				}
				// A book not yet on the server (id "0") files its items under its local id.
				cuotilist = ctManager
						.selectCTByZcbIdWithFilterOfSql(Integer
								.parseInt("0".equals(ZcbId) ? zcbLocalId : ZcbId), filterMap, zcbManager,
								ctimgManager);
				adapter = new MyCuoTiListAdapter(Acitvity_Item.this, cuotilist,
						Acitvity_Item.this, listview_id,screenWidth,map);
				if (listview_id == null) {
					listview_id = (CuotiListView) findViewById(R.id.perfect_mycuotilistview);
				}
				listview_id.setAdapter(adapter);
				listview_id.invalidate();
			}
		};
	};
	
	/**
	 * List scroll state saved by onResume and on first focus. Message 1 restores it after each
	 * reload.
	 */
	private Parcelable position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The book is read from the Intent before init(), because init() parses ZcbId and measures
		// zcbname. The managers are created after init() but before any query, since every load
		// happens later, from the handler or on first focus.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_acitvity__item);
		// 获取Intent传递的数据对象
		ZcbId = this.getIntent().getStringExtra(SER_KEY);// 摘错本id
		zcbLocalId = this.getIntent().getStringExtra("zcbLocalId");// 摘错本id
		SizeData = null;
		term_id = this.getIntent().getStringExtra(SER_KEY3);
		course_id = this.getIntent().getStringExtra(SER_KEY4);
		zcbname = this.getIntent().getStringExtra(SER_KEY5);
	
		Log.e("Acitvity_Item", "获取的摘错本Id" + ZcbId);

		init();// 初始化布局控件
		// 获取授权码
		SharedPreferencesHelper tokenSP = SharedPreferencesHelper.instance(
				Acitvity_Item.this, "TOKEN");
		logintoken = tokenSP.getValue("token");

		// 获取用户名
		SharedPreferencesHelper du_useid = SharedPreferencesHelper.instance(
				Acitvity_Item.this, "USER_ID");
		if (!"".equals(du_useid.getValue("userid"))
				&& null != du_useid.getValue("userid")) {
			userid = du_useid.getValue("userid");
		} else {
			userid = "0";
		}

		su = new SynchronousUtils(Acitvity_Item.this);
		ctManager = new CTManagerImpl(Acitvity_Item.this);
		zcbManager = new ZCBManagerImpl(Acitvity_Item.this);
		ctimgManager = new CT_IMGManagerImpl(Acitvity_Item.this);
		WindowManager wm = this.getWindowManager();
		// Screen width in pixels. Every scale factor and every adapter built here uses it as the
		// reference width.
		screenWidth = wm.getDefaultDisplay().getWidth();
		
		// Empties the shared bitmap cache before this list loads its images.
		BitmapCache.getInstance().clearCache();

	}

	private void init() {
		// Binds views and click listeners. The footer holds the progress bar that messages 1 and
		// 13 hide, and the filter tab is hidden for books at or below -100.
		listview_id = (CuotiListView) this
				.findViewById(R.id.perfect_mycuotilistview);
		word_tab_button = (ImageView) findViewById(R.id.word_tab_button);
		word_tab_button.setOnClickListener(this);
		word_tab_button.setVisibility(View.VISIBLE);

		filter_tab_button = (ImageView) findViewById(R.id.filter_tab_button);
		filter_tab_button.setOnClickListener(this);
		filter_tab_button.setVisibility(View.VISIBLE);
		
		move_tab_button = (ImageView) findViewById(R.id.move_tab_button);
		move_tab_button.setOnClickListener(this);
		move_tab_button.setVisibility(View.VISIBLE);
		if(Integer.valueOf(ZcbId)<=-100){
			filter_tab_button.setVisibility(View.GONE);
		}
		

		xinjian_top_btn_right = (TextView) this
				.findViewById(R.id.xinjian_top_btn_right);
		xinjian_top_btn_right.setOnClickListener(this);

		footerView = LayoutInflater.from(this).inflate(R.layout.loadmore, null);
		bar = (ProgressBar) footerView.findViewById(R.id.loadBar);
		listview_id.setRefreshListener(refreshListener);// 下拉刷新
		listview_id.addFooterView(footerView);// 加载更多错题
	
		textview_title = (TextView) findViewById(R.id.textview_title);
		Pattern pa=Pattern.compile("^[\u4e00-\u9fa5]*$");
		int nameLength=0;
		String nameDis="";
		for(int i=0;i<zcbname.length();i++){
			if(nameLength<12){
				nameDis += zcbname.substring(i, i+1);
				if(pa.matcher(zcbname.substring(i, i+1)).find()){
					nameLength=nameLength +2;
				}else{
					nameLength=nameLength +1;
				}
			}else{
				nameDis += "...";
				break;
			}
		}
		textview_title.setText(nameDis);

	}

	
	
	/**
	 * 下载本地错题项
	 * 
	 * @param zcbId
	 */
	private void getNewsList(Integer zcbId) {
		// Asks the server for the ids of the items in book ZcbId; the parameter zcbId goes only to
		// the sort. SortUtils receives the ids with the term, course and user ids parsed as ints.
		// The resulting list only decides the outcome: an empty one posts -1, any other posts 1,
		// and message 1 then reloads from the database. The modal dialog opened here closes in
		// onFailure or onFinish.
		Log.d("Activity_Item", "获取错题列表");
		AysncHttpInterFaceImpl ahifi = new AysncHttpInterFaceImpl();
		final ProgressDialog dialog = ProgressDialog.show(Acitvity_Item.this,
				"提示", "正在加载，请稍后...", true);
		ahifi.asyncHttpFindAllErrorItemsIdList(Acitvity_Item.this, logintoken,
				ZcbId, new JsonHttpResponseHandler() {
					@Override
					public void onFailure(Throwable arg0, JSONObject arg1) {
						super.onFailure(arg0, arg1);
						dialog.dismiss();
						ToastUntil.userTabToast(Acitvity_Item.this, "网络连接失败");
					}

					@Override
					public void onSuccess(JSONObject arg0) {
						super.onSuccess(arg0);
						Log.e("Acitvity_Item", arg0.toString() + ".......");
						try {
							String action_result = arg0
									.getString("action_result");
							// Success needs action_result "1" on the envelope and result "1"
							// inside returnData. A result of "0" shows failedReason, and any other
							// envelope value shows action_error. A JSONException from a missing
							// key is only printed, and the list stays as it was.
							if (action_result.equals("1")) {
								Log.e("Acitvity_Item", action_result.toString());
								JSONObject obj = arg0
										.getJSONObject("returnData");
								String result = obj.getString("result");
								if (result.equals("1")) {
									JSONArray ids = obj.getJSONArray("ids");

									cuotilist = SortUtils
											.getSortCTListNew(
													ids,
													Integer.parseInt(term_id),
													Integer.parseInt(course_id),
													Integer.parseInt(userid),
													zcbId, ctManager,
													zcbManager, ctimgManager);
									Log.e("Acitvity_Item", "cuotilist数据集合"
											+ cuotilist.size());
									if (cuotilist.size() == 0) {
										handler.sendEmptyMessage(-1);
									} else {
										if (cuotilist != null
												&& cuotilist.size() > 0) {
											handler.sendEmptyMessage(1);
										}
									}
								} else if (result.equals("0")) {
									// 请求失败
									ToastUntil.userTabToast(Acitvity_Item.this,
											obj.getString("failedReason"));
								}
							} else {
								ToastUntil.userTabToast(Acitvity_Item.this, ""
										+ arg0.getString("action_error"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						dialog.dismiss();
						// Whatever the answer, this also closes the dialog opened by refreshPage.
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}
				});
	}
	
	/**
	 * Queues the images of one item for download, but only when the device is not on Wi-Fi. The id
	 * goes into the global Appuntil.downloadingCts set, and a later call for the same id returns
	 * early unless the id is in newCts. The item is read with getCTByIdOfSql, and its images are
	 * looked up by its server id. They are then handed to MyTaskVarivables with the item's widest
	 * image width.
	 */
	public void addCtImgToTask(int ct_id) {
		if (!Appuntil.isWifiConnected(this)) {
			if (Appuntil.downloadingCts == null) {
				Appuntil.downloadingCts = new HashSet<Integer>();
			}
			boolean isNew = false;
			if (newCts != null) {
				for (Integer id : newCts) {
					if (id == ct_id) {
						isNew = true;
						newCts.remove(id);
					}
				}
			}
			if (!isNew) {
				for (Integer id : Appuntil.downloadingCts) {
					if (id == ct_id) {
						return;
					}
				}
			}
			// The id is recorded before the item is looked up, so an id with no matching row still
			// counts as downloading.
			Appuntil.downloadingCts.add(ct_id);
			CuoTi ct = ctManager.getCTByIdOfSql(ct_id, zcbManager,
					ctimgManager);
			if (ct != null) {
				float ctImgMaxWidth = ct.imgMaxWidth();
				List<CuoTiImg> imgList = ctimgManager
						.selectCTIMGListByCTServerId(ct.getCtServerId());
				MyTaskVarivables.instance().addListToMap(imgList,ctImgMaxWidth);
			}
		}
	}
	
	/**
	 * 删除错题项
	 */

	public void deleteCt(final String ct_id, final String ct_local_id,final String gradeId,final ZhaiCuoBen zcb) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread. The server copy is deleted only when the item has a
				// server id (not the 0 an item not yet uploaded reads back), the user is not "0"
				// and the book id is not "-1". Otherwise only local rows are removed, by local id.
				// Images go before the item, and the book's count is recalculated either way.
				if (ct_id != null && !"".equals(ct_id) && !"0".equals(ct_id)
						&& !userid.equals("0") && !"-1".equals(zcb.getZcbId())) {

					HttpInterFace httpInterFace = new HttpInterFaceeImpl();
					String token = SharedPreferencesHelper.instance(Acitvity_Item.this, "TOKEN")
							.getValue("token");
					// The server delete is sent before the local rows go, and its result is not
					// checked. The local rows are removed whatever the server answers.
					httpInterFace.httpDeleteErrorItem(token,ct_id,gradeId);
					ctimgManager.deleteCTIMGOfSql(Integer.parseInt(ct_id));
					ctManager.deleteCTOfSql(Integer.parseInt(ct_id));
					zcbManager.updateQuestionsCounts(zcbManager.getZCBByLocalId(zcb.getId()));
				} else {
					ctimgManager
							.deleteCTIMGBylocalId(Integer.parseInt(ct_local_id));
					ctManager.deleteCTBylocalId(Integer.parseInt(ct_local_id));
					zcbManager.updateQuestionsCounts(zcbManager.getZCBByLocalId(zcb.getId()));
				}
			}
		}).start();
	}
	
	/**
	 * 编辑错题 将要编辑的错题的id传给发布页面，编辑用的也是发布页面
	 * @param ctLocalId
	 */
	public void editCuoTi(String ctLocalId){
		// Rejects a missing id, including the literal string "null", with an error toast. An item
		// whose needToUpdate lies strictly between -100 and 0 is being uploaded and cannot be
		// edited: -2 is blocked, while 0, 1 and -100 open the editor.
		if(ctLocalId!=null && !"".equals(ctLocalId) && !"null".equals(ctLocalId)){
		CuoTi editingCt = ctManager.getCTByLocalId(Integer.valueOf(ctLocalId),
				zcbManager, ctimgManager);
		if (editingCt.getNeedToUpdate() < 0 && editingCt.getNeedToUpdate() > -100) {
				ToastUntil
						.userTabToast(Acitvity_Item.this, "当前错题正在上传，请稍后再试");
			}
			else{
				// Opens the editor with the same book extras as the new-item button, plus
				// EditingCT holding the local id as an int, and then closes this screen.
				// FLAG_ACTIVITY_CLEAR_TOP brings back an editor already on the back stack instead
				// of stacking another.
				Intent xinIn = new Intent(Acitvity_Item.this,
						Tab_ZhaiCuoTi_Activity.class);
				xinIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 不重复加载intent中的activity
				xinIn.putExtra("zcbname", zcbname);
				xinIn.putExtra("zcbLocalId", zcbLocalId);
				xinIn.putExtra("actionFrom","itemList");
				xinIn.putExtra(SER_KEY, ZcbId);
				xinIn.putExtra(SER_KEY3, term_id);
				xinIn.putExtra(SER_KEY4, course_id);
				xinIn.putExtra(SER_KEY5, zcbname);
				xinIn.putExtra("EditingCT", Integer.valueOf(ctLocalId));
				startActivity(xinIn);
				finish();
			}
		}else{
			ToastUntil.userTabToast(Acitvity_Item.this, "错题加载出错");
		}
	}
	
	public void addSummary(final CuoTi ct) {
		// Asks whether the reflection is typed or given as images. Typed text is saved only when
		// the item is not being processed (needToUpdate 1 or -2) and the text is non-empty. It is
		// then marked for the next update and the list reloads through message 1; empty text
		// changes nothing. The image route stores the item's server id in
		// Appuntil.addSummaryToCuoTibyId and opens chooser dialog 84, and case 3 of
		// onActivityResult reads that id back. A BadTokenException from a window that is already
		// gone is caught.
		try {
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					Acitvity_Item.this);
			dialog.setMessage("添加反思总结内容");
			dialog.setPositiveButton("输入文字",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							final EditText summaryText = new EditText(
									Acitvity_Item.this);
							if (ct.getPostmortemDict() != null
									&& !"".equals(ct.getPostmortemDict())
									&& !"null".equals(ct.getPostmortemDict())) {
								summaryText.setText(ct.getPostmortemDict());
							}
							new AlertDialog.Builder(Acitvity_Item.this)
									.setTitle("反思总结")
									.setView(summaryText)
									.setPositiveButton(
											"确定",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													if (ct.getNeedToUpdate() == 1 || ct.getNeedToUpdate() == -2) {
														ToastUntil.userTabToast(Acitvity_Item.this, "错题正在处理中，请稍后再试");
														return;
													}
													Log.e("summary", "summaryText--"
															+ summaryText
																	.getText()
																	.toString());
													if (!"".equals(summaryText
															.getText()
															.toString())) {
														if (ct.getPostmortemDict() != null
																&& !"".equals(ct.getPostmortemDict())
																&& !"null".equals(ct.getPostmortemDict())) {
															ctManager.savePostmortemDict(
																	ct.getCtLocalId(),
																	summaryText
																			.getText()
																			.toString());
															ctManager.beforeUpdateOperation(false, ct.getCtLocalId(), ct.getCtServerId());
														}else{
															// With no previous reflection, this check rejects
															// only the text "null" when the stored value is also
															// "null". Empty text never reaches it.
															if(!summaryText
																	.getText()
																	.toString().equals(ct.getPostmortemDict())){
																ctManager.savePostmortemDict(
																		ct.getCtLocalId(),
																		summaryText
																				.getText()
																				.toString());
																ctManager.beforeUpdateOperation(false, ct.getCtLocalId(), ct.getCtServerId());
															}
														}
														handler.sendEmptyMessage(1);
													}
												}
											})
									.setNegativeButton("取消", null).show();
						}
					});
			dialog.setNeutralButton("图片内容",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Appuntil.addSummaryToCuoTibyId = ct.getCtServerId();
							onCreateDialog(84).show();
						}
					});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("TAG", "回调");
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("TAG", "向下执行");
		this.getContentResolver();

		// The request codes make up the reflection-image and move flows. Codes 1 (gallery) and 2
		// (camera) both go through ImageMadeActivity, which returns as 3. Code 3 saves the images,
		// and 111 carries the target book chosen for a move.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				try {
					// 获得图片的uri
					Uri originalUri = data.getData();
					// Turns the picked content Uri into a file path through the media store DATA
					// column. Any failure, such as a cursor with no rows, is only logged, and no
					// editor opens.
					String[] proj = { MediaStore.Images.Media.DATA };
					// 好像是android多媒体数据库的封装接口，具体的看Android文档
					Cursor cursor = managedQuery(originalUri, proj, null, null,
							null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// 将光标移至开头 ，这个很重要，不小心很容易引起越界
					cursor.moveToFirst();
					// 最后根据索引值获取图片路径
					String path = cursor.getString(column_index);
					Intent intent = new Intent(Acitvity_Item.this,
							ImageMadeActivity.class);
					intent.putExtra("captureImgPath", path);
					intent.putExtra("from", "album");
					intent.putExtra("isSummary", true);
					startActivityForResult(intent, 3);
				} catch (Exception e) {
					Log.e("Acitvity_Item", e.toString());
				}
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				Log.i("TAG", "RESULT_OK");
				// The camera wrote to the fixed file /errorbook/item.jpg on external storage, the
				// EXTRA_OUTPUT set in mHeaderListener, so that path is passed on. When the
				// AUTO_SAVE_IMG_SETTING preference is "save", ImagesTools keeps a copy first.
				Intent intent = new Intent(Acitvity_Item.this,
						ImageMadeActivity.class);
				intent.putExtra("from", "camera");
				intent.putExtra("captureImgPath", Environment
						.getExternalStorageDirectory() + "/errorbook/item.jpg");
				String autoSaveImgVali = SharedPreferencesHelper.instance(
						Acitvity_Item.this, "AUTO_SAVE_IMG_SETTING").getValue(
						"autosaveimg");
				if ("save".equals(autoSaveImgVali)) {
					ImagesTools.copyImgToFile(Environment
							.getExternalStorageDirectory()
							+ "/errorbook/item.jpg");
				}
				intent.putExtra("isSummary", true);
				startActivityForResult(intent, 3);
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				String[] summaryImages = data
						.getStringArrayExtra("summaryImages");
				if (summaryImages != null && summaryImages.length > 0) {
					// The target item is the one addSummary stored in
					// Appuntil.addSummaryToCuoTibyId. Any needToUpdate other than 0 aborts without
					// saving the returned images.
					CuoTi ct = ctManager.getCTByIdOfSql(
							Appuntil.addSummaryToCuoTibyId, zcbManager,
							ctimgManager);
					// 判断是否在操作中
					if (ct.getNeedToUpdate() != 0) {
						ToastUntil
								.userTabToast(Acitvity_Item.this, "错题正在处理中，请稍后再试");
						return;
					}
					// Each "width@height@path" becomes a reflection image row (type 5) of the item,
					// the form the list, the viewer and the commit thread read reflection images in.
					boolean summaryAdd = false;
					for (int i = 0; i < summaryImages.length; i++) {
						// Entries that are empty or do not split into exactly three parts are
						// skipped. Example: "640@480@/x/a.jpg" gives width 640, height 480 and
						// that path.
						String[] summaryImage = summaryImages[i].split("@");
						if (!"".equals(summaryImages[i]) && summaryImage.length == 3) {
							CuoTiImg img = new CuoTiImg();
							img.setImgType("5");
							img.setStatus("-1");
							img.setCt_local_id(ct.getCtLocalId());
							img.setCt_server_id(ct.getCtServerId());
							img.setTermId(ct.getTermId());
							img.setCourseId(ct.getCouseId());
							img.setUserId(ct.getUserId());
							img.setWidth(Float.parseFloat(summaryImage[0]));
							img.setHeight(Float.parseFloat(summaryImage[1]));
							img.setFilePath(summaryImage[2]);
							ctimgManager.saveCTIMG(img);
							summaryAdd = true;
						}
					}
					if (summaryAdd) {
						// Marks the reflection as changed, so the item is committed and its new
						// images are uploaded.
						ctManager.savePostmortemDict(ct.getCtLocalId(), ct.getPostmortemDict());
						ctManager.beforeUpdateOperation(false, ct.getCtLocalId(), ct.getCtServerId());
					}

					handler.sendEmptyMessage(1);
				}
			}
			break;
		case 111:
			if (resultCode == RESULT_OK) {
				Log.i("TAG", "RESULT_OK");
				ZhaiCuoBen zcb = (ZhaiCuoBen) data
						.getSerializableExtra("zcb");
				String cuotiListStr = "";
				List<CuoTi> cuotiList = new ArrayList<CuoTi>();
				// Moves items into the chosen book. The candidates are the selection in
				// Appuntil.exportCts or, when it is empty, every listed item. Items uploaded and
				// unchanged (server id set and non-zero, needToUpdate 0) are collected for the
				// server call. Items never uploaded with needToUpdate of 0 or more are moved
				// locally at once: one pending-upload count shifts from the source book to the
				// target, and the item gets number 0. Items with a server id but pending changes
				// stay where they are, as do unuploaded items with a negative needToUpdate.
				if(Appuntil.exportCts.size()==0){
					for(int i=0;i<cuotilist.size();i++){
						CuoTi ct = cuotilist.get(i);
						if(ct.getCtServerId() != null && ct.getCtServerId() != 0 && ct.getNeedToUpdate() ==0){
							// Builds a comma-separated list of server ids; ids 12, 15 and 31 give
							// "12,15,31". Both branches add the item, and only the separator
							// differs.
							if(!"".equals(cuotiListStr)){
								cuotiList.add(ct);
								cuotiListStr += ( "," + ct.getCtServerId());
							}else{
								cuotiList.add(ct);
								cuotiListStr += ("" + ct.getCtServerId());
							}
						}
						else if ( ct.getNeedToUpdate() >=0 && (ct.getCtServerId() == null || ct.getCtServerId() == 0) ){
							zcbManager.updateNeedToUploadItemsByZcbId(zcbManager.getZCBByLocalId(zcb.getId()),"add");
							zcbManager.updateNeedToUploadItemsByZcbId(zcbManager.getZCBByLocalId(ct.getZcb().getId()),"substract");
							ctManager.updateZcbOfCt(ct.getCtLocalId(),zcb,0);							
						}
					}
				}else{
					for(int i=0;i<Appuntil.exportCts.size();i++){
						if(Appuntil.exportCts.get(i).getCtServerId() != null && Appuntil.exportCts.get(i).getCtServerId() != 0 && Appuntil.exportCts.get(i).getNeedToUpdate() ==0){
							Integer ctid = Appuntil.exportCts.get(i).getCtServerId();
							if(!"".equals(cuotiListStr)){
								cuotiList.add(Appuntil.exportCts.get(i));
								cuotiListStr += ( "," + ctid);
							}else{
								cuotiList.add(Appuntil.exportCts.get(i));
								cuotiListStr += ("" + ctid);
							}
						}else if ( Appuntil.exportCts.get(i).getNeedToUpdate() >=0 && 
								(Appuntil.exportCts.get(i).getCtServerId() == null || Appuntil.exportCts.get(i).getCtServerId() == 0) ) {
							zcbManager.updateNeedToUploadItemsByZcbId(zcbManager.getZCBByLocalId(zcb.getId()),"add");
							zcbManager.updateNeedToUploadItemsByZcbId(zcbManager.getZCBByLocalId(Appuntil.exportCts.get(i).getZcb().getId()),"substract");
							ctManager.updateZcbOfCt(Appuntil.exportCts.get(i).getCtLocalId(),zcb,0);	
						}
					}
				}
				if(!"".equals(cuotiListStr) && cuotiListStr.split(",").length>0){
					HttpInterFace exportCuoti = new HttpInterFaceeImpl();
					// The move request returns its reply directly, and the reply is read at once.
					// zcb.getZcbId() is the target book's server id.
					JSONObject resultData = exportCuoti.httpMoveCuotis(logintoken,cuotiListStr,zcb.getZcbId()+"");
					Log.e("TAG", resultData.toString());
					if(resultData.optString("action_result").equals("1")){
						JSONObject returnData = resultData.optJSONObject("returnData");
						if( returnData !=null && returnData.optString("result").equals("1")){
							ToastUntil.initLongToast(Acitvity_Item.this, "迁移成功");
							JSONObject maxItemNoData = returnData.optJSONObject("data");
							int maxItemNo = maxItemNoData.optInt("maxItemNo");
							for(int i=0;i<cuotiList.size();i++){
								zcbManager.updateQuestionsCount(zcbManager.getZCBByLocalId(zcb.getId()));
								zcbManager.updateQuestionsCounts(zcbManager.getZCBByLocalId(cuotiList.get(i).getZcb().getId()));
								// Moved items are numbered after the target's highest number
								// reported by the server. With maxItemNo 20 and three items, they
								// get 21, 22 and 23. Both books' counts are read afresh and updated
								// once per moved item.
								ctManager.updateZcbOfCt(cuotiList.get(i).getCtLocalId(),zcb,maxItemNo+i+1);
								
							}
						}else{
							ToastUntil.initLongToast(Acitvity_Item.this, "迁移失败："
									+ (returnData != null ? returnData.optString("failedReason") : ""));
						}
					}else{
						ToastUntil.initLongToast(Acitvity_Item.this, "迁移失败："+resultData.optString("action_error"));
					}
				}
				// Runs whenever the result is OK, even when no ids were sent: it reloads the list
				// and clears the selection.
				handler.sendEmptyMessage(1);
				Appuntil.exportCts = new ArrayList<CuoTi>();
			}
			break;
		}
	}
	
	/**
	 * Posts a practice result for server id ct_id from a background thread and reports through
	 * message 404, which shows the text and rebuilds the adapter. A results value of "1" stores
	 * totalTimes, and "2" stores totalTimes and wrongTimes; other values store nothing and post an
	 * empty message. Example: totalTimes 5, wrongTimes 2 and results "1" report 3 correct answers.
	 * Without Appuntil.tokenvilied nothing is sent and a not-logged-in message is shown. A null
	 * reply, or an action_result other than 1, shows nothing.
	 */
	public void savePracticeTimes(final String ct_id,final String gradeId,final int totalTimes,final int wrongTimes,final String results) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (ct_id != null && !"".equals(ct_id)) {
					HttpInterFace httpInterFace = new HttpInterFaceeImpl();
					String token = SharedPreferencesHelper.instance(Acitvity_Item.this, "TOKEN")
							.getValue("token");
					
					if (Appuntil.tokenvilied) {
						JSONObject res = httpInterFace.httpSetReExerciseResult(token,ct_id,gradeId,results);
						if(null != res){
							if(res.optInt("action_result") == 1){
								JSONObject data = res.optJSONObject("returnData");
								if(null != data){
									if(data.optInt("result") == 1){
										String mes = "";
										if("1".equals(results)){
											ctManager.savePracticeTimes(Integer.parseInt(ct_id),totalTimes);
											mes = "登记复练成功，共答对"+(totalTimes - wrongTimes)+"次";
										}else if("2".equals(results)){
											ctManager.savePracticeTimes(Integer.parseInt(ct_id),totalTimes);
											ctManager.savePracticeWrongTimes(Integer.parseInt(ct_id),wrongTimes);
											mes = "登记复练成功，共答错" + wrongTimes + "次";
										}
										// Items matched by server id get both counts in memory.
										// Their stored last-update date becomes the reply's
										// "zhbjsj", or stays the item's current date when that key
										// is absent.
										for(CuoTi ct : cuotilist){
											if(ct_id.equals("" + ct.getCtServerId())){
												ct.setPracticeTimes(totalTimes);
												ct.setPracticeWrongTimes(wrongTimes);
												ctManager.saveLastUpdateDate(ct.getCtLocalId(),data.optString("zhbjsj",ct.getLastUpdateDate()));
											}
										}
										Message message = new Message();
										message.obj = mes;
										message.what = 404;
										handler.sendMessage(message);
									}else{
										String mes = data.optString("failedReason");
										Message message = new Message();
										message.obj = mes;
										message.what = 404;
										handler.sendMessage(message);
									}
								}
							}
						}
					} else {
						String mes = "未登录用户无法上传复练信息";
						Message message = new Message();
						message.obj = mes;
						message.what = 404;
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	// 返回键时清空列表并关闭当前Activity
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, swaps in an adapter over a single new item with local id -404 before finishing,
		// so the list drops its real items at once. The call still goes on to the default key
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			List<CuoTi> clList = new ArrayList<CuoTi>();
			CuoTi ct = new CuoTi();
			ct.setCtLocalId(-404);
			clList.add(ct);
			adapter = null;
			adapter = new MyCuoTiListAdapter(Acitvity_Item.this, clList,
					listview_id);
			listview_id.setAdapter(adapter);
			listview_id.invalidate();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 加载本地错题项
	 */
	private void getErrorItem() {
		// Loads the book from the local database with the same two queries the handler uses. Only
		// a non-empty result is kept, and it posts message 1, which queries again; an empty result
		// leaves the current list on screen.
		List<CuoTi> mList = new ArrayList<CuoTi>();
		if (Integer.valueOf(ZcbId) <= -100) {
			SharedPreferencesHelper infoSPH = SharedPreferencesHelper
					.instance(Acitvity_Item.this, "USER_INFO");
			String termId = "0";
			if (!"".equals(infoSPH.getValue("termId"))
					&& null != infoSPH.getValue("termId")) {
				termId = infoSPH.getValue("termId");
			}

			// 获取用户名
			SharedPreferencesHelper du_useid = SharedPreferencesHelper
					.instance(Acitvity_Item.this, "USER_ID");
			if (!"".equals(du_useid.getValue("userid"))
					&& null != du_useid.getValue("userid")) {
				userid = du_useid.getValue("userid");
			} else {
				userid = "0";
			}
			mList = ctManager.selectCTByZcbSPIdOfSql(Integer.valueOf(ZcbId),
					userid, termId, zcbManager, ctimgManager);
		} else {
			mList = ctManager.selectCTByZcbLocalIdOfSql(Integer.parseInt(zcbLocalId),
					zcbManager, ctimgManager);
		}

		if (mList != null && mList.size() > 0) {
			cuotilist = mList;
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Pull-to-refresh entry point. It clears the static isSearch flag before refreshing.
	 */
	private OnRefreshListener refreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh() {
			isSearch = false;
			refreshPage();
		}
	};


	/**
	 * 用于下拉刷新界面布局中的数据
	 */
	private void refreshPage() {
		// 获取用户名
		SharedPreferencesHelper du_useid = SharedPreferencesHelper.instance(
				Acitvity_Item.this, "USER_ID");
		// There are three paths. Books at or below -100 are queried again locally at once. A
		// logged-in user (isLogin "yes") gets data() and, when online, a server fetch. Anyone else
		// gets the example book created if it is missing, followed by a local reload.
		if (!"".equals(du_useid.getValue("userid"))
				&& null != du_useid.getValue("userid")) {
			userid = du_useid.getValue("userid");
		} else {
			userid = "0";
		}
		
		if(Integer.valueOf(ZcbId) <= -100){
			SharedPreferencesHelper infoSPH = SharedPreferencesHelper
					.instance(Acitvity_Item.this, "USER_INFO");
			String termId = "0";
			if (!"".equals(infoSPH.getValue("termId"))
					&& null != infoSPH.getValue("termId")) {
				termId = infoSPH.getValue("termId");
			}
		    cuotilist = ctManager.selectCTByZcbSPIdOfSql(
		    		Integer.valueOf(ZcbId), userid, termId, zcbManager,
					ctimgManager);
		    // Unlike message 1, these rebuilds neither refresh the scale cache nor restore the
		    // scroll position.
		    adapter = new MyCuoTiListAdapter(Acitvity_Item.this, cuotilist, Acitvity_Item.this,
					listview_id,screenWidth,map);
		    listview_id.setAdapter(adapter);
		}else{
			// 获取授权码
			SharedPreferencesHelper tokenSP = SharedPreferencesHelper.instance(
					Acitvity_Item.this, "TOKEN");
			logintoken = tokenSP.getValue("token");
			
			String isLogin = SharedPreferencesHelper.instance(Acitvity_Item.this,
					"isLogin").getValue("isLogin");
			if (isLogin != null && "yes".equals(isLogin)) {

				// On Wi-Fi with a valid token, data() posts message 4 alongside the server fetch
				// below, so the list can be redrawn twice.
				data();
				if (Appuntil.isNetworkConnected(Acitvity_Item.this)) {
					// The dialog is kept in progressDialog so that getNewsList's onFinish, or
					// message 6, can close it. The worker thread only posts 644, and getNewsList
					// then runs on the main thread.
					progressDialog = ProgressDialog.show(Acitvity_Item.this, "提示", "正在刷新");
					Log.i("Activity_Item", "下拉刷新了...");
					new Thread(new Runnable() {
						@Override
						public void run() {
							Log.i("Activity_Item", "下拉刷新加载错题...");
							/*
							 * 每次第一次网络拿网数据库
							 */
							handler.sendEmptyMessage(644);
						}
					}).start();
				} else {
					ToastUntil.userTabToast(Acitvity_Item.this, "网络异常，请检查网络！");
				}
			} else {
				// Not logged in: the example book is created on demand before the list reloads by
				// local id.
				if (!zcbManager.isHaveExampleZCB()) {
					InitUtils.initExampleZCB(Acitvity_Item.this, zcbManager,
							ctManager, ctimgManager);
				}
				cuotilist = ctManager.selectCTByZcbLocalIdOfSql(
						Integer.parseInt(zcbLocalId), zcbManager, ctimgManager);
				adapter = new MyCuoTiListAdapter(Acitvity_Item.this, cuotilist, Acitvity_Item.this, listview_id,screenWidth,map);
				listview_id.setAdapter(adapter);
			}
		}
	}

	private void data() {
		// Runs only on Wi-Fi. A worker thread reads the token. A non-empty token posts 4 (local
		// reload) when Appuntil.tokenvilied is set and 5 (token toast) otherwise; an empty or
		// missing token posts nothing.
		if (Appuntil.isWifiConnected(Acitvity_Item.this)) {
			new Thread(new Runnable() {
				@Override
				public void run() {

					String token = SharedPreferencesHelper.instance(Acitvity_Item.this,
							"TOKEN").getValue("token");
					if (token != null && !"".equals(token)) {
						if (Appuntil.tokenvilied) {
							/* 每次第一次网络拿网数据库 */
							handler.sendEmptyMessage(4);
						} else {
							handler.sendEmptyMessage(5);
						}
					}
				}
			}).start();
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics are reported only when the use_um_analysis property is "yes". onPause checks
		// the same property, so the resume and pause calls stay paired.
		if ("yes".equals(PropertyUtils
				.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onResume(this);
		}
		// 获取用户名
		SharedPreferencesHelper du_useid = SharedPreferencesHelper.instance(
				Acitvity_Item.this, "USER_ID");
		if (!"".equals(du_useid.getValue("userid"))
				&& null != du_useid.getValue("userid")) {
			userid = du_useid.getValue("userid");
		} else {
			userid = "0";
		}
		// 获取授权码
		SharedPreferencesHelper tokenSP = SharedPreferencesHelper.instance(
				Acitvity_Item.this, "TOKEN");
		logintoken = tokenSP.getValue("token");

		data();
		// Captures the list's scroll state now, before any reload that data() posts can run, so
		// message 1 can put the user back at the same place.
		position = listview_id.onSaveInstanceState();
		Log.d("TAG", "resume");
	}

	@Override
	public void onClick(View v) {
		Intent xinIn;
		switch (v.getId()) {
		// New item: opens the editor with the book extras but no EditingCT, and closes this
		// screen.
		case R.id.xinjian_top_btn_right:
			xinIn = new Intent(Acitvity_Item.this,
					Tab_ZhaiCuoTi_Activity.class);
			xinIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 不重复加载intent中的activity
			xinIn.putExtra("zcbname", zcbname);
			xinIn.putExtra("zcbLocalId", zcbLocalId);
			xinIn.putExtra("actionFrom","itemList");
			xinIn.putExtra(SER_KEY, ZcbId);
			xinIn.putExtra(SER_KEY3, term_id);
			xinIn.putExtra(SER_KEY4, course_id);
			xinIn.putExtra(SER_KEY5, zcbname);
			startActivity(xinIn);
			finish();
			break;
		case R.id.filter_tab_button:
			// The filter popup drops down under the new-item button, not under the tapped tab.
			showPopupWindow(xinjian_top_btn_right);
			break;
		case R.id.word_tab_button:
			onCreateDialog(1).show();			
			break;
		case R.id.move_tab_button:
			onCreateDialog(2).show();
		default:
			break;
		}

	}
	
	
	/**
	 * Handles the paper-size choice of dialog 1. Positions 0 to 2 map to paperSize "1" to "3"; for
	 * example, position 2 sends "3". Position 3 (cancel) only closes the dialog. Before showing
	 * this, dialog 1 sets Appuntil.exportCts to the non-empty list of uploaded items, so the
	 * selection branch builds the ids. There, the first id goes in unfiltered and the rest are
	 * filtered, giving for example "12,15". The address sent is the email stored in USER_INFO.
	 */
	private DialogInterface.OnClickListener mExportListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			if (which < 3) {
				
				String cuotiListStr = "";
				if (Appuntil.exportCts.size() == 0) {
					cuotiListStr += cuotilist.get(0).getCtServerId();
					for (int i = 1; i < cuotilist.size(); i++) {
						CuoTi ct = cuotilist.get(i);
						if (ct.getCtServerId() != null && ct.getCtServerId() != 0
								&& ct.getNeedToUpdate() ==0) {
							cuotiListStr += "," + ct.getCtServerId();
						}
					}
				} else {
					cuotiListStr += Appuntil.exportCts.get(0).getCtServerId();
					for(int i=1;i<Appuntil.exportCts.size();i++){
						if(null != Appuntil.exportCts.get(i).getCtServerId()
								&& Appuntil.exportCts.get(i).getCtServerId()!=0
								&& Appuntil.exportCts.get(i).getNeedToUpdate() ==0){
							Integer ctid = Appuntil.exportCts.get(i).getCtServerId();
							if(ctid != 0){
							    cuotiListStr += "," + ctid;
							}
						}
					}
				}
				String paperSize = "" + (which+1);
				String emailHav = SharedPreferencesHelper
						.instance(Acitvity_Item.this, "USER_INFO").getValue("email");
				HttpInterFace exportCuoti = new HttpInterFaceeImpl();
				JSONObject resultData = exportCuoti.httpExportCuotis(logintoken,cuotiListStr,emailHav,paperSize);
				Log.e("TAG", resultData.toString());
				if(resultData.optString("action_result").equals("1")){
					JSONObject returnData = resultData.optJSONObject("returnData");
					if( returnData !=null && returnData.optString("result").equals("1")){
						ToastUntil.initLongToast(Acitvity_Item.this, "导出成功，请查收："+emailHav);
					}else{
						ToastUntil.initLongToast(Acitvity_Item.this, "导出失败"
								+ (returnData != null ? returnData.optString("failedReason") : ""));
					}
				}else{
					ToastUntil.initLongToast(Acitvity_Item.this, "导出失败" + resultData.optString("action_error"));
				}
				// Clears the selection after a request, whatever the reply.
				Appuntil.exportCts = new ArrayList<CuoTi>();
			}

		}
	};
	
	/**
	 * Source chooser for reflection images, shown as dialog 84. Camera (0) needs mounted external
	 * storage, writes to /errorbook/item.jpg and returns as request 2. Gallery (1) returns as 1.
	 * Drawing (2) returns straight as 3 with isSummary set. The bitmap cache is emptied after each
	 * launch.
	 */
	private DialogInterface.OnClickListener mHeaderListener = new DialogInterface.OnClickListener(){
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// 拍照
			case 0:
				dialog.dismiss();
				Intent inttent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Uri uri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory()+"/errorbook", "item.jpg"));
					inttent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(inttent, 2);
					BitmapCache.getInstance().clearCache();
				} else {
					ToastUntil.initLongToast(Acitvity_Item.this,
							"sd卡当前不可用,请插入或检查sd卡设置");
				}
				break;
			// 选择已有照片
			case 1:
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, 1);
				BitmapCache.getInstance().clearCache();
				break;
			// 手绘
			case 2:
				dialog.dismiss();
				Intent intentToDraw = new Intent(Acitvity_Item.this,
						ImageDrawActivity.class);
				intentToDraw.putExtra("isSummary", true);
				startActivityForResult(intentToDraw, 3);
				BitmapCache.getInstance().clearCache();
				break;
			// 取消
			case 3:
				dialog.dismiss();
				break;
			}
		}
	};
	
	
	/**
	 * First option: opens the book list in move mode with this book's local id, the user id and
	 * the login flag, and returns as request 111. The other option clears the selection.
	 */
	private DialogInterface.OnClickListener mMoveListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			if(which == 0){
				String userId = SharedPreferencesHelper
						.instance(Acitvity_Item.this, "USER_ID").getValue("userid");
				String isLogin = SharedPreferencesHelper
						.instance(Acitvity_Item.this, "isLogin").getValue("isLogin");
				Intent intent = new Intent(Acitvity_Item.this, ZCBListActivity.class);
				intent.putExtra("fromZcbLocalId", zcbLocalId);
				intent.putExtra("fromMove", true);
				intent.putExtra("isLogin", isLogin);
				intent.putExtra("userId", userId);
				startActivityForResult(intent, 111);
			}else{
				Appuntil.exportCts = new ArrayList<CuoTi>();
			}
		}
	};

	/**
	 * Only closes the informational dialogs 404 to 407, which clear the selection themselves when
	 * built.
	 */
	private DialogInterface.OnClickListener mExportErrorListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();

		}
	};


	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds a new dialog on every call. Callers call show() on the result directly instead of
		// going through showDialog.
		Dialog dialog = null;
		switch (id) {
		// 导出本摘错本所有项
		case 1:
			// Export needs a login token, else dialog 404 is shown. The candidates are the
			// selected items in Appuntil.exportCts that are uploaded and unchanged (server id
			// above 0, needToUpdate 0). Only when nothing is selected does it fall back to every
			// listed item. A selection without such items gives dialog 405, and a missing or
			// invalid email gives 406. Example: three items selected, two of them uploaded, gives
			// a title that counts 2.
			if (logintoken != null && !"".equals(logintoken)) {
				
				boolean hasUploadedCuoTi = false;
				List<CuoTi> mayExportCts = new ArrayList<CuoTi>();
				if (Appuntil.exportCts == null) {
					Appuntil.exportCts = new ArrayList<CuoTi>();
				}
				for (CuoTi ct : Appuntil.exportCts) {
					if (ct != null && ct.getCtServerId() != null
							&& ct.getCtServerId() > 0
							&& ct.getNeedToUpdate() != null
							&& ct.getNeedToUpdate() == 0) {
						hasUploadedCuoTi = true;
						mayExportCts.add(ct);
					}
				}
				if (!hasUploadedCuoTi && Appuntil.exportCts.size() == 0) {
					for (CuoTi ct : cuotilist) {
						if (ct != null && ct.getCtServerId() != null
								&& ct.getCtServerId() > 0
								&& ct.getNeedToUpdate() != null
								&& ct.getNeedToUpdate() == 0) {
							hasUploadedCuoTi = true;
							mayExportCts.add(ct);
						}
					}
				}
				if (!hasUploadedCuoTi) {
					dialog = onCreateDialog(405);
					break;
				}
				
				String emailHav = SharedPreferencesHelper
						.instance(Acitvity_Item.this, "USER_INFO").getValue(
								"email");
				Log.e("TAG", "email-" + emailHav);
				if (emailHav != null && Appuntil.valiEmail(emailHav)) {
					String title = "导出所有已上传错题";
					if (Appuntil.exportCts.size() > 0) {
						title = "导出选中的" + mayExportCts.size() + "道已上传错题";
					}
					// The selection is replaced by the filtered candidates, which mExportListener
					// then sends.
					Appuntil.exportCts.clear();
					Appuntil.exportCts = mayExportCts;
					dialog = new AlertDialog.Builder(Acitvity_Item.this)
							.setTitle(title)
							.setItems(new String[]{"32开纸","16开纸","A4纸","取消"},
									mExportListener).create();
					dialog.setCanceledOnTouchOutside(false);
				} else {
					dialog = onCreateDialog(406);
				}
			} else {
				dialog = onCreateDialog(404);
			}
			break;
		case 2:
			// Move follows the same pattern with a looser rule: any item with needToUpdate of 0 or
			// more, uploaded or not, is a candidate. No candidates gives dialog 407.
			boolean hasMoveableCuoTi = false;
			List<CuoTi> mayMoveCts = new ArrayList<CuoTi>();
			if (Appuntil.exportCts == null) {
				Appuntil.exportCts = new ArrayList<CuoTi>();
			}
			for (CuoTi ct : Appuntil.exportCts) {
				if (ct != null && ct.getNeedToUpdate() != null
						&& ct.getNeedToUpdate() >= 0) {
					hasMoveableCuoTi = true;
					mayMoveCts.add(ct);
				}
			}
			if (!hasMoveableCuoTi && Appuntil.exportCts.size() == 0) {
				for (CuoTi ct : cuotilist) {
					if (ct != null && ct.getNeedToUpdate() != null
							&& ct.getNeedToUpdate() >= 0) {
						hasMoveableCuoTi = true;
						mayMoveCts.add(ct);
					}
				}
			}
			if (!hasMoveableCuoTi) {
				dialog = onCreateDialog(407);
				break;
			}
			
			String title = "迁移所有错题";
			if (Appuntil.exportCts.size() > 0) {
				title = "迁移选中的" + mayMoveCts.size() + "道错题";
			}
			Appuntil.exportCts.clear();
			Appuntil.exportCts = mayMoveCts;
			dialog = new AlertDialog.Builder(Acitvity_Item.this)
					.setTitle(title)
					.setItems(new String[]{"选择目标摘错本","不迁移"},
							mMoveListener).create();
			dialog.setCanceledOnTouchOutside(false);
			break;
		case 84:
			dialog = new AlertDialog.Builder(Acitvity_Item.this)
			.setTitle(R.string.choose_method)
			.setItems(R.array.header_choose_draw, mHeaderListener)
			.create();
			break;
		case 404:
			// Informational dialogs. Each one also clears the selection, so the next export or
			// move starts from nothing.
			dialog = new AlertDialog.Builder(Acitvity_Item.this)
					.setTitle("  注册用户才能使用导出功能\n导出错题通过服务器来发送邮件\n错题必须已同步到服务器才能导出。")
					.setItems(new String[] { "确认" }, mExportErrorListener)
					.create();
			Appuntil.exportCts = new ArrayList<CuoTi>();
			break;
		case 405:
			dialog = new AlertDialog.Builder(Acitvity_Item.this)
			.setTitle("  列表中没有已完成上传的错题\n导出错题通过服务器来发送邮件\n错题必须已同步到服务器才能导出。")
			.setItems(new String[] { "确认" }, mExportErrorListener)
			.create();
			Appuntil.exportCts = new ArrayList<CuoTi>();
			break;
		case 406:
			dialog = new AlertDialog.Builder(Acitvity_Item.this)
					.setTitle("  没有读取到您的email地址\n请到个人资料中查看或设置email地址后\n再来导出错题。")
					.setItems(new String[] { "确认" }, mExportErrorListener)
					.create();
			Appuntil.exportCts = new ArrayList<CuoTi>();
			break;
			
		case 407:
			dialog = new AlertDialog.Builder(Acitvity_Item.this)
			.setTitle("  未选中可迁移的错题。")
			.setItems(new String[] { "确认" }, mExportErrorListener)
			.create();
			Appuntil.exportCts = new ArrayList<CuoTi>();
			break;
		default:
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		// Releases the scale cache, the list and the adapter, then unregisters the two receivers
		// created on first focus. unregisterReceiver removes every registration of the upload
		// receiver, which was registered for three actions. A screen destroyed before its first
		// focus has null receivers, which the checks skip.
		if(null != map){
			map.clear();
			map=null;
		}
		if (cuotilist != null) {
			cuotilist.clear();
			cuotilist = null;
		}
		adapter = null;
		listview_id = null;
		BitmapCache.getInstance().clearCache();
		super.onDestroy();
		if (downloadImgBrocasterReceiver != null) {
			unregisterReceiver(downloadImgBrocasterReceiver);
		}
		if (uploadMSGBroadcastReceiver != null) {
			unregisterReceiver(uploadMSGBroadcastReceiver);
		}
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		if ("yes".equals(PropertyUtils
				.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onPause(this);
		}
	}
	
	/**
	 * Makes the first-focus block in onWindowFocusChanged run only once per activity instance.
	 */
	private boolean isFirst = true;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The initial load happens on first focus, not in onCreate. Books at or below -100 use the
		// per-user, per-term query, and others load by local id. Items are then sorted and
		// measured, and their unusable images are queued again before the adapter is set. With no
		// local items, the server is asked instead.
		if (hasFocus && isFirst) {
			if(Integer.valueOf(ZcbId)<=-100){
				ZhaiCuoBen zcb=new ZhaiCuoBen();
				SharedPreferencesHelper infoSPH = SharedPreferencesHelper
						.instance(Acitvity_Item.this, "USER_INFO");
				String termId = "0";
				if (!"".equals(infoSPH.getValue("termId"))
						&& null != infoSPH.getValue("termId")) {
					termId = infoSPH.getValue("termId");
				}

				// 获取用户名
				SharedPreferencesHelper du_useid = SharedPreferencesHelper
						.instance(Acitvity_Item.this, "USER_ID");
				if (!"".equals(du_useid.getValue("userid"))
						&& null != du_useid.getValue("userid")) {
					userid = du_useid.getValue("userid");
				} else {
					userid = "0";
				}
				cuotilist = ctManager.selectCTByZcbSPIdOfSql(
						Integer.valueOf(ZcbId), userid, termId, zcbManager,
						ctimgManager);

				zcb.setQuestionCount(cuotilist.size());
	
			}
			else{
				zcbManager.getZCBByIdOfSql(Integer.valueOf(ZcbId));
				cuotilist = ctManager.selectCTByZcbLocalIdOfSql(
						Integer.parseInt(zcbLocalId), zcbManager, ctimgManager);
			}
			Log.d("TAG", "错题集合---"+cuotilist);
			if (cuotilist != null && cuotilist.size() > 0) {
				// Sorts by getSquence in descending order: sequences 3, 7 and 5 come out as 7, 5,
				// 3.
				Collections.sort(cuotilist, new Comparator<CuoTi>() {
					@Override
					public int compare(CuoTi ct1, CuoTi ct2) {
						int i1 = ct1.getSquence();
						int i2 = ct2.getSquence();
						return i2 - i1;
					}
				});
				for (CuoTi ct : cuotilist) {
					float imgMaxWidth = ct.imgMaxWidth();
					if (imgMaxWidth > screenWidth) {
						String key = ct.getCtLocalId() + "_" + screenWidth;
						if(!map.containsKey(key)){
							map.put(key, format.format(screenWidth/imgMaxWidth));
						}
					}
					// Collects the four image kinds of the item and lets
					// ImagesTools.beforeDisplayOperation return those it reports. Those not of
					// type "4" get their stored filePath emptied. All of them are queued for
					// download with the item's widest image width.
					List<CuoTiImg> imgList = new ArrayList<CuoTiImg>();
					imgList.addAll(ct.getOriginalItems());
					imgList.addAll(ct.getMyAnswers());
					imgList.addAll(ct.getRightAnswers());
					imgList.addAll(ct.getPostmortemImgs());
					List<CuoTiImg> errorList = ImagesTools
							.beforeDisplayOperation(imgList, screenWidth,imgMaxWidth);
					if (errorList.size() > 0) {
						for (CuoTiImg img : errorList) {
							if (!"4".equals(img.getImgType())) {
								ContentValues values = new ContentValues();
								values.put("filePath", "");
								ctimgManager.updateCTIMGOfAndroid(values,
										"id=?",
										new String[] { img.getId()
												.toString() });
							}
						}
						MyTaskVarivables.instance().addListToMap(errorList,imgMaxWidth);
					}
				}
				adapter = new MyCuoTiListAdapter(Acitvity_Item.this, cuotilist,
						Acitvity_Item.this, listview_id,screenWidth,map);
				listview_id.setAdapter(adapter);
				listview_id.invalidate();
			} else {
				// An empty local book is fetched from the server only with a valid token and a
				// network connection. Offline shows a toast, and no valid token shows nothing.
				if (Appuntil.tokenvilied) {// 如果本地无数据则网络下载
					if (Appuntil.isNetworkConnected(Acitvity_Item.this)) {
						/* 每次第一次网络拿网数据库 */
						getNewsList(Integer.valueOf(ZcbId));
						Log.d("TAG", "本地没有数据");
					} else {
						ToastUntil.userTabToast(Acitvity_Item.this, "网络异常，请检查网络！");
					}
				}
			}
			// One instance of uploadMSGBroadcastReceiver listens for three actions, and the
			// download receiver listens for a fourth.
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.evlavan.errorbook.DOWNLOAD_IMG_TASK");
			downloadImgBrocasterReceiver = new DownloadImgBrocasterReceiver();
			registerReceiver(downloadImgBrocasterReceiver, filter);

			IntentFilter filter2 = new IntentFilter();
			filter2.addAction("com.evlavan.errorbook.RECEIVER");
			uploadMSGBroadcastReceiver = new UploadMSGBroadcastReceiver();
			registerReceiver(uploadMSGBroadcastReceiver, filter2);

			IntentFilter filter3 = new IntentFilter();
			filter3.addAction("com.evlavan.errorbook.FIND_CUOTI_DETAIL_TASK");
			registerReceiver(uploadMSGBroadcastReceiver, filter3);

			IntentFilter filter4 = new IntentFilter();
			filter4.addAction("com.evlavan.errorbook.UPLOAD_CUOTI_COMMIT_TASK");
			registerReceiver(uploadMSGBroadcastReceiver, filter4);
			
			// With no adapter yet, as for an empty book waiting on getNewsList, an adapter over an
			// empty list is created but not attached. Message 9876 and the download receiver can
			// then call notifyDataSetChanged on it.
			if(adapter == null){
				cuotilist = new ArrayList<CuoTi>();
				adapter = new MyCuoTiListAdapter(Acitvity_Item.this, cuotilist,
						Acitvity_Item.this, listview_id,screenWidth,map);
				position = listview_id.onSaveInstanceState();
			}
			else{
				listview_id.setAdapter(adapter);
				position = listview_id.onSaveInstanceState();
			}

			isFirst = false;
		}
	}

	
	private void showPopupWindow(View view){
		// Resets all five filter keys to 0 before showing, then wires the five segment groups to
		// segmentListener. The filter button posts message 777 and closes the popup, and cancel
		// only closes it.
		filterMap = null;
		filterMap = new HashMap<String,Integer>();
		filterMap.put("createTime", 0);
		filterMap.put("checkTime", 0);
		filterMap.put("checkNum", 0);
	    filterMap.put("source", 0);
	    filterMap.put("wrongNum", 0);
		View contentView = LayoutInflater.from(Acitvity_Item.this).inflate(R.layout.filter_pop_view, null);               
        SegmentedRadioGroup segmentButton1 = (SegmentedRadioGroup) contentView.findViewById(R.id.segmentedRadioGroup1);  
        SegmentedRadioGroup segmentButton2 = (SegmentedRadioGroup) contentView.findViewById(R.id.segmentedRadioGroup2); 
        SegmentedRadioGroup segmentButton3 = (SegmentedRadioGroup) contentView.findViewById(R.id.segmentedRadioGroup3); 
        SegmentedRadioGroup segmentButton4 = (SegmentedRadioGroup) contentView.findViewById(R.id.segmentedRadioGroup4); 
        SegmentedRadioGroup segmentButton5 = (SegmentedRadioGroup) contentView.findViewById(R.id.segmentedRadioGroup5); 
        segmentButton1.setOnCheckedChangeListener(segmentListener);
        segmentButton2.setOnCheckedChangeListener(segmentListener);
        segmentButton3.setOnCheckedChangeListener(segmentListener);
        segmentButton4.setOnCheckedChangeListener(segmentListener);
        segmentButton5.setOnCheckedChangeListener(segmentListener);
		final PopupWindow popupWindow = new PopupWindow(contentView,
				 ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		Button cancelBtn = (Button) contentView.findViewById(R.id.filterCancelButton);
		Button filterBtn = (Button) contentView.findViewById(R.id.filterStartButton);
		cancelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		filterBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				handler.sendEmptyMessage(777);
				popupWindow.dismiss();
			}
		});
		
		popupWindow.setTouchable(true);

		// The interceptor only logs and returns false, so touches go on to the popup's normal
		// handling.
		popupWindow.setTouchInterceptor(new OnTouchListener() {

			

			public boolean onTouch(View v, MotionEvent event) {
				Log.i("devlog", "onTouch : ");
				return false;
				
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.white));
		popupWindow.showAsDropDown(view);

	}
	
	/**
	 * Stores, for the group that changed, the index of the checked child among that group's
	 * children. Example: checking the third button of group 1 sets createTime to 2. Group 4 writes
	 * wrongNum and group 5 writes source.
	 */
	RadioGroup.OnCheckedChangeListener segmentListener = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
        	switch(group.getId()){
        	case R.id.segmentedRadioGroup1:
        		for (int i = 0; i < group.getChildCount(); i++) {
        		      if (group.getChildAt(i).getId() == checkedId) {
        		    	  filterMap.put("createTime", i);
        		    	  Log.e("TAG", "createTime--"+String.valueOf(filterMap.get("createTime")));
        		        break;
        		      }
        		    }
        		break;
        	case R.id.segmentedRadioGroup2:
        		for (int i = 0; i < group.getChildCount(); i++) {
      		      if (group.getChildAt(i).getId() == checkedId) {
      		    	  filterMap.put("checkTime", i);
      		    	  Log.e("TAG", "checkTime--"+String.valueOf(filterMap.get("checkTime")));
      		        break;
      		      }
      		    }
        		break;
        	case R.id.segmentedRadioGroup3:
        		for (int i = 0; i < group.getChildCount(); i++) {
        		      if (group.getChildAt(i).getId() == checkedId) {
        		    	  filterMap.put("checkNum", i);
        		    	  Log.e("TAG", "checkNum--"+String.valueOf(filterMap.get("checkNum")));
        		        break;
        		      }
        		    }
        		break;
        	case R.id.segmentedRadioGroup4:
        		for (int i = 0; i < group.getChildCount(); i++) {
        		      if (group.getChildAt(i).getId() == checkedId) {
        		    	  filterMap.put("wrongNum", i);
        		    	  Log.e("TAG", "wrongNum--"+String.valueOf(filterMap.get("wrongNum")));
        		        break;
        		      }
        		    }
        		break;
        	case R.id.segmentedRadioGroup5:
        		for (int i = 0; i < group.getChildCount(); i++) {
        		      if (group.getChildAt(i).getId() == checkedId) {
        		    	  filterMap.put("source", i);
        		    	  Log.e("TAG", "source--"+String.valueOf(filterMap.get("source")));
        		        break;
        		      }
        		    }
        		break;
        	default:
        		break;
        	}
        }
    };
	
	/**
	 * 下载照片
	 * 
	 */
	public class DownloadImgBrocasterReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A download broadcast carries a book id as downloadStatus, and only one matching this
			// screen's ZcbId redraws the list. Broadcasts are delivered on the main thread after
			// first focus has made sure an adapter exists.
			String status = intent.getStringExtra("downloadStatus");
			if (status != null && !"".equals(status)) {
				if (status != null && ZcbId != null && ZcbId.equals(status))
					adapter.notifyDataSetChanged();
			}
		}

	}
	
	public class UpdateMSGBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A detailGetStatus of "yes" refills the list in place through 9876. Any other
			// non-empty value is shown as a message through 404.
			String status = intent.getStringExtra("detailGetStatus");
			if (status != null && "yes".equals(status)) {
				handler.sendEmptyMessage(9876);
			} else if (status != null && !"".equals(status)) {
				Message message = new Message();
				message.obj = status;
				message.what = 404;
				handler.sendMessage(message);
			}
		}
	}

	public class CommitMSGBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any non-empty uploadStatus refills the list in place.
			String status = intent.getStringExtra("uploadStatus");
			if (status != null && !"".equals(status)) {
				handler.sendEmptyMessage(9876);
			}
		}
	}

	public class UploadMSGBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Checks the three extras of the actions it is registered for, each on its own. One
			// broadcast carrying several of them posts 9876 more than once.
			String status = intent.getStringExtra("successUpload");
			if (status != null && !"".equals(status)) {
				handler.sendEmptyMessage(9876);
			}
			String statusDetail = intent.getStringExtra("detailGetStatus");
			if (statusDetail != null && "yes".equals(statusDetail)) {
				handler.sendEmptyMessage(9876);
			} else if (statusDetail != null && !"".equals(statusDetail)) {
				Message message = new Message();
				message.obj = statusDetail;
				message.what = 404;
				handler.sendMessage(message);
			}
			String statusCommit = intent.getStringExtra("uploadStatus");
			if (statusCommit != null && !"".equals(statusCommit)) {
				handler.sendEmptyMessage(9876);
			}
		}
	}
}
