/*
 * Shows the user-centre tab as either a login form or a logged-in menu, chosen by the boolean
 * "Login" fragment argument. A successful login saves the token and user details in several
 * SharedPreferences files, registers push alias and tags, and sends message 0 to handler h.
 * Logging out clears local state, resets the push tags and sends message 1. Both messages end in
 * MainFragmentActivity.replaceYonghuTab, which swaps this tab. The static Constants.hostUrl and
 * Appuntil.tokenvilied are shared with the rest of the app: the server radio group writes the host
 * URL, and the login and logout paths set the token flag.
 */
package com.evlavan.errorbook.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.ChangeMima;
import com.evlavan.errorbook.activity.ChangeMobliePhone;
import com.evlavan.errorbook.activity.FindMima;
import com.evlavan.errorbook.activity.LookUser_Activity;
import com.evlavan.errorbook.activity.WorkWebViewActivity;
import com.evlavan.errorbook.activity.ZhuceActivity;
import com.evlavan.errorbook.bean.LoginData;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.AsyncHttpInterFace;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.AysncHttpInterFaceImpl;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.timeTask.ThreadUtils;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.ToastUntil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainTab03 extends Fragment {
	private View tabViewThree;
	private TextView textview_title;
	private TextView goto_login;
	private View viewfindmima;
	public AlertDialog alertDialog;
	private View relativelayout_yonghu;
	private EditText zhanghao;
	private EditText psw;
	private View tuichu_login;
	private View changemima;
	private View changephone;
	/**
	 * Token passed as an extra to the logged-in screens; read from the "TOKEN" preferences when
	 * the view is created and replaced after a successful login.
	 */
	private String logintoken;

	private LoginData databean;
	private View view_lookinfo;
	private View class_group;
	private View class_group_text;
	private SharedPreferencesHelper serverSPH;
	private ZCBManager zcbManager;
	/**
	 * Last class-group page URL built in ok2 from the current host and the saved token.
	 */
	String original_url="";
	
	private CTManager ctManager;

	private RadioGroup rgServer;
	/**
	 * Set to true by init1 when the app versionName has exactly three dot-separated parts; the
	 * server chooser is then hidden and the real host forced.
	 */
	private Boolean isRealVersion = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		tabViewThree = null;
		zcbManager = new ZCBManagerImpl(getActivity());
		ctManager = new CTManagerImpl(getActivity());
		// The creator must supply arguments; a missing "Login" key reads as false, so the login
		// form is shown.
		Log.e("TAB","Login--"+getArguments().getBoolean("Login"));
		if (getArguments().getBoolean("Login")) {
			tabViewThree = inflater.inflate(R.layout.activity_tab_yong_hu_alreardy_login, container,
					false);
			init2();
		} else {
			tabViewThree = inflater.inflate(R.layout.activity_tab__yong_hu_, container,
					false);
			init1();
		}
		// Read after init; in the login-form branch init1 has just written an empty token, so that
		// empty value is what is read here.
		logintoken  = SharedPreferencesHelper.instance(getActivity(), "TOKEN").getValue("token");
		return tabViewThree;
	}

	/**
	 * Sets up the login form: pre-fills the last used account, clears the password and stored
	 * token, wires ok1, then either restores the server choice or hides the chooser.
	 */
	private void init1() {

		textview_title = (TextView) tabViewThree.findViewById(R.id.textview_title);
		textview_title.setText("用户中心");
		relativelayout_yonghu = tabViewThree.findViewById(R.id.layout_yonghu_zhuce);
		zhanghao = (EditText) tabViewThree.findViewById(R.id.bankingYourNameEditText);
		SharedPreferencesHelper login2 = SharedPreferencesHelper
				.instance(getActivity(), "LOGIN");
		String numphone = login2.getValue("username");
		Log.e("Tab_YongHu_Activity+++++++",
				"这是读取的手机号，没有时也读取" + numphone);
		zhanghao.setText(numphone);
		psw = (EditText) tabViewThree.findViewById(R.id.bankingContactTelEditText);
		// Cleared on every view creation so a password is never shown pre-filled.
		psw.setText(null);
		goto_login = (TextView) tabViewThree.findViewById(R.id.yonghu_go_login);
		viewfindmima = tabViewThree.findViewById(R.id.layout_yonghu_find_mima);
		viewfindmima.setOnClickListener(ok1);
		relativelayout_yonghu.setOnClickListener(ok1);
		goto_login.setOnClickListener(ok1);
		
		SharedPreferencesHelper tokenSP = SharedPreferencesHelper.instance(getActivity(), "TOKEN");
		// Showing the login form means there is no session, so the saved token is blanked for
		// everything that reads "TOKEN".
		tokenSP.putValue("token", "");
		
		PackageManager manager = getActivity().getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(getActivity().getPackageName(), 0);
			// split takes a regex, so the dot is escaped; for example "2.1.0" gives 3 parts and
			// marks the build as real, while "2.1" gives 2.
			int length = info.versionName.split("\\.").length;
			if (length==3) {
				isRealVersion = true;
			}
			
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		if (!isRealVersion) {
			serverSPH = SharedPreferencesHelper.instance(getActivity(), "SERVER");
			rgServer = (RadioGroup) tabViewThree.findViewById(R.id.serverGroup);
			// The listener is attached before the saved choice is restored, so the setChecked
			// calls below pass through MyCheckedListener and set Constants.hostUrl.
			rgServer.setOnCheckedChangeListener(new MyCheckedListener());

			String valiServerr = serverSPH.getValue("chose_server");
			// A null value means no server was ever chosen, so the else branch defaults to the
			// real server and saves that choice.
			if (valiServerr!=null) {
				if ("realServer".equals(valiServerr)) {
					RadioButton rbn_real = (RadioButton) tabViewThree.findViewById(R.id.realServer);
					rbn_real.setChecked(true);
				}
				else if ("officeServer".equals(valiServerr)) {
					RadioButton rbn_office = (RadioButton) tabViewThree.findViewById(R.id.officeServer);
					rbn_office.setChecked(true);
				}
				else if ("personalServer".equals(valiServerr)) {
					RadioButton rbn_personal = (RadioButton) tabViewThree.findViewById(R.id.personalServer);
					rbn_personal.setChecked(true);
				}
			}else {
				Constants.hostUrl="http://www.app-server.example";
				serverSPH.putValue("chose_server", "realServer");
				RadioButton rbn_real = (RadioButton) tabViewThree.findViewById(R.id.realServer);
				rbn_real.setChecked(true);
			}
		}else {
			RelativeLayout layout = (RelativeLayout) tabViewThree.findViewById(R.id.choseServerRL);
			ImageView iv = (ImageView) tabViewThree.findViewById(R.id.choseServerIV);
			layout.setVisibility(View.GONE);
			iv.setVisibility(View.GONE);
			Constants.hostUrl="http://www.app-server.example";
			// serverSPH is assigned only in the branch above, so the choice is saved here only if
			// an earlier call on this instance already assigned it.
			if (serverSPH != null) {
				serverSPH.putValue("chose_server", "realServer");
			}
		}
	}

	/**
	 * Sets up the logged-in menu, wires every item to ok2 and shows the nickname saved during
	 * login.
	 */
	private void init2() {
		changemima = tabViewThree.findViewById(R.id.layout_yonghu_login_change_mima);
		changephone = tabViewThree.findViewById(R.id.layout_yonghu_login_change_phone);
		textview_title = (TextView) tabViewThree.findViewById(R.id.textview_title);
		textview_title.setText("用户中心");
		view_lookinfo = tabViewThree.findViewById(R.id.layout_yonghu_login_lookinfo);
		class_group = tabViewThree.findViewById(R.id.class_lin);
		class_group_text = tabViewThree.findViewById(R.id.layout_yonghu_login_class_group);
        class_group_text.setOnClickListener(ok2);
		view_lookinfo.setOnClickListener(ok2);
		changemima.setOnClickListener(ok2);
		changephone.setOnClickListener(ok2);
		tuichu_login = tabViewThree.findViewById(R.id.layout_yonghu_tuichu_login);
		tuichu_login.setOnClickListener(ok2);
		TextView nickname =(TextView) tabViewThree.findViewById(R.id.textview_now_yonghu2);
		nickname.setText(SharedPreferencesHelper.instance(
				getActivity(), "USER_ID").getValue("nickname"));
	}
	/**
	 * what 0 means login finished: it works out the upload URL and maximum image size, then
	 * switches the tab to logged in. what 1 switches it back to logged out.
	 */
	private Handler h = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 登录成功
				//判断token是否有效，有效则读取上传url,否则设置默认上传url
				String url = Constants.hostUrl + "/UploadAction.a?";
				// Defaults are used when nothing better is known, e.g. offline with no saved
				// values.
				Float width = 2048f;
				Float height = 1536f;
				if (Appuntil.isNetworkConnected(getActivity())) {
					SharedPreferencesHelper tokenSP = SharedPreferencesHelper.instance(getActivity(), "TOKEN");
					String token = tokenSP.getValue("token");
					// Appuntil.tokenvilied is set to true in the login success path; when it is
					// false the defaults are kept and nothing is saved.
					if (Appuntil.tokenvilied) {
						url = Appuntil.getUploadUrl(token);
						Map<String, Float> map = Appuntil.getUploadWH(token);
						width = map.get("maxWidth");
						height = map.get("maxHeight");
						// If any one of the three values is missing, all three fall back together,
						// so the saved triple is never half default and half from the server.
						if (url == null || width == null || height == null) {
							url = Constants.hostUrl + "/UploadAction.a?";
							width = 2048f;
							height = 1536f;
						}
						// Saved so a later offline login can reuse the same upload settings.
						SharedPreferencesHelper uploadSPH = SharedPreferencesHelper.instance(getActivity(), "UPLOAD_URL");
						uploadSPH.putValue("uploadUrl", url);
						uploadSPH.putValue("uploadMaxWidth", width.toString());
						uploadSPH.putValue("uploadMaxHeight", height.toString());
					}
				}else {
					SharedPreferencesHelper uploadSPH = SharedPreferencesHelper.instance(getActivity(), "UPLOAD_URL");
					// Offline, the last saved URL is used; it is null if it was never saved, while
					// width and height keep their defaults when their keys are missing.
					url = uploadSPH.getValue("uploadUrl");
					if(uploadSPH.getValue("uploadMaxWidth")!=null) width = Float.valueOf(uploadSPH.getValue("uploadMaxWidth"));
					if(uploadSPH.getValue("uploadMaxHeight")!=null) height = Float.valueOf(uploadSPH.getValue("uploadMaxHeight"));
				}
				
				String userid = SharedPreferencesHelper.instance(getActivity(), "USER_ID").getValue("userid");
				// "0" stands in for the user id when none was saved.
				if (userid == null) userid="0";
				
				((MainFragmentActivity) getActivity()).replaceYonghuTab(true,logintoken,userid,url,width,height);
				break;
			case 1: // 退出
				((MainFragmentActivity) getActivity()).replaceYonghuTab(false,"","","",0f,0f);
				break;

			default:
				break;
			}
		}
	};
	//登录部分
	View.OnClickListener ok1 = new View.OnClickListener() {
		// Handles the three controls wired in init1: login, register and password recovery.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 登陆
			case R.id.yonghu_go_login:
				// 取到账号密码进行判断
				userName = zhanghao.getText().toString();
				password = psw.getText().toString();
				// Empty fields stop here with a toast; the network check comes next so no request
				// is started offline.
				if (isCheckInputSuccess(userName, password)) {
					if (Appuntil.isNetworkConnected(getActivity())) {
						login(userName, password);
					}else {
						ToastUntil.userTabToast(getActivity(),"无法登录,请检查网络设置");
					}
				}
				break;
			case R.id.layout_yonghu_zhuce:
				Intent intent1zhuce = new Intent(getActivity(),
						ZhuceActivity.class);
				startActivity(intent1zhuce);
				break;

			case R.id.layout_yonghu_find_mima:
				Intent intent1mima = new Intent(getActivity(),
						FindMima.class);
				startActivity(intent1mima);				
				break;

			default:
				break;
			}
		}
	};
	// 已登录部分
	View.OnClickListener ok2 = new View.OnClickListener() {
		// Handles the logged-in menu; the first three items pass logintoken to the opened
		// activity.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 查看个人信息
			case R.id.layout_yonghu_login_lookinfo:
				Intent intent1 = new Intent(getActivity(),
						LookUser_Activity.class);
				intent1.putExtra("logintoken", logintoken);
				startActivity(intent1);
				break;
			case R.id.layout_yonghu_login_change_mima:
				Intent intent2 = new Intent(getActivity(),
						ChangeMima.class);
				intent2.putExtra("logintoken", logintoken);
				startActivity(intent2);
				break;

			case R.id.layout_yonghu_login_change_phone:
				Intent intent3 = new Intent(getActivity(),
						ChangeMobliePhone.class);
				intent3.putExtra("logintoken", logintoken);
				startActivity(intent3);
				break;
			case R.id.layout_yonghu_login_class_group:
				Intent class_intent = new Intent(getActivity(), WorkWebViewActivity.class);
				Bundle bundle = new Bundle();
				SharedPreferencesHelper user = SharedPreferencesHelper.instance(
						getActivity(), "TOKEN");
				// The token comes from preferences rather than the logintoken field, and the host
				// is whatever Constants.hostUrl holds right now.
				String token = user.getValue("token");
				String valiServerr = Constants.hostUrl;
				original_url = valiServerr+"/user/UserClassGroupAction.a?token="+token;
				bundle.putString("URL", original_url);
				class_intent.putExtras(bundle);
				class_intent.putExtra("classgroup", true);
				startActivity(class_intent);
				break;
			// 退出登录
			case R.id.layout_yonghu_tuichu_login:
				// 调用ＨＴＴＰ进行请求
				AsyncHttpInterFace asyncHttpInterFace = new AysncHttpInterFaceImpl();
				// The logout request is sent without waiting: its callbacks only call super, and
				// the local logout below runs whatever the server replies.
				asyncHttpInterFace.asyncHttpLoginout(getActivity(), logintoken,
						new JsonHttpResponseHandler() {
							@Override
							public void onFailure(Throwable error,
									JSONObject errorResponse) {
								super.onFailure(error, errorResponse);
							}
	
							@Override
							public void onSuccess(JSONObject response) {
								super.onSuccess(response);
							}
	
							@Override
							public void onFinish() {
								super.onFinish();
							}
						});
				// 直接写xml完成
				SharedPreferencesHelper sph = SharedPreferencesHelper
						.instance(getActivity(), "isLogin");
				// Marks the app as logged out locally; Appuntil.tokenvilied is cleared too, so
				// upload settings are not fetched until the next login.
				sph.putValue("isLogin", "no");
				Appuntil.tokenvilied = false;
				//本地版本号
				PackageManager manager = getActivity().getPackageManager();  
				PackageInfo info = null;
				try {
					info = manager.getPackageInfo(getActivity().getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				//版本号
				String versionName = info.versionName;
				// Dots become underscores for the tag; for example "2.1.0" becomes "2_1_0" and
				// yields the tag "v2_1_0".
				versionName = versionName.replace(".", "_");
				String weeks = Appuntil.logofWeeksTilNowForTag(getActivity());
				SharedPreferencesHelper jp = SharedPreferencesHelper.instance(getActivity(), "jpush");
				jp.putValue("statu", "logout");
				// Stored joined by "&", then split back into a set below, e.g.
				// "all&logout&Android&v2_1_0&<weeks>" gives five tags.
				jp.putValue("tags", "all&logout&Android&v"+versionName+"&"+weeks);
				// An empty alias detaches the device from the user set at login.
				jp.putValue("alias", "");
				Set<String> tags = new HashSet<String>();
				String[] tag =jp.getValue("tags").split("&");
				for (int i = 0; i < tag.length; i++) {
					tags.add(tag[i]);
				}
				// Tags the push library rejects are dropped before the alias and tags are sent.
				tags= JPushInterface.filterValidTags(tags);
				JPushInterface.setAliasAndTags(getActivity(), jp.getValue("alias"), tags);
				// Background threads and their queue are stopped before the tab is replaced.
				ThreadUtils.stopThreadAndBlockQueue();
				h.sendEmptyMessage(1);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Stored on the fragment by ok1 so the login callback can save the username.
	 */
	String userName;
	String password;
	/**
	 * Shown while a login is in progress and dismissed in onFinish.
	 */
	private ProgressDialog progressDialog;
	/**
	 * 点击登录进行请求网络
	 */
	private void login(String userName, String password) {
		// Not cancelable, so the form cannot be submitted again while a reply is pending.
		progressDialog = ProgressDialog.show(getActivity(), "提示", "正在登录请稍候");
		progressDialog.setCancelable(false);
		AysncHttpInterFaceImpl ahifi = new AysncHttpInterFaceImpl();
		ahifi.asyncHttpLogin(getActivity(), userName, password, "com.evlavan.cuotiben", "Android", "1.0",
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, JSONObject errorResponse) {
						super.onFailure(error, errorResponse);
						// The reply can arrive after the fragment is detached; without an activity
						// nothing can be shown or saved.
						if (getActivity() == null) {
							return;
						}
						ToastUntil.userTabToast(getActivity(), "网络连接失败");
					}
	
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						if (getActivity() == null) {
							return;
						}
						try { 
							// 登录成功后返回的暂时是直接的json数据进行正常处理
							String action_result = response
									.getString("action_result");
							// Success has two levels: action_result "1" means the request was
							// handled, and returnData.result "1" means the credentials were
							// accepted; result "0" shows failedReason, and any other value shows
							// nothing.
							if (action_result.equals("1")) {
								JSONObject obj = response.getJSONObject("returnData");
								String result = obj.getString("result");
								if (result.equals("1")) {
									// 首先判断是否是登录成功，不成功的话返回登录错误的信息，成功则将数据保存在本地（用来进行后面的页面数据请求）
									SharedPreferencesHelper sph = SharedPreferencesHelper
											.instance(getActivity(), "LOGIN");
									SharedPreferencesHelper token = SharedPreferencesHelper
											.instance(getActivity(), "TOKEN");
									SharedPreferencesHelper user = SharedPreferencesHelper
											.instance(getActivity(), "USER_ID");
									SharedPreferencesHelper infoSPH =SharedPreferencesHelper.instance(getActivity(), "USER_INFO");
									JSONObject dataobj = obj
											.getJSONObject("data");
									sph.putValue("username", userName);
									user.putValue("user_name", userName);
									databean = new LoginData();
									// optString returns "" for a missing key, so a reply without a
									// token stores an empty token.
									databean.setToken(dataobj.optString("token"));
									logintoken = databean.getToken();
									token.putValue("token", logintoken);									
									databean.setPwdExpired(dataobj
											.optString("pwdExpired"));
									databean.setName(dataobj.optString("name"));
									databean.setUsertype(dataobj
											.optString("usertype"));
									databean.setUserId(dataobj
											.optString("userId"));
									// 调用Handler
									// Sent a Message
									h.sendEmptyMessage(0);
									
									//保留字段用来存储userID
									user.putValue("userid", dataobj.optString("userId"));
									// The message sent to h above only queues the tab switch; h
									// reads "userid" from preferences when it runs, and this is
									// where that value is written.
									user.putValue("nickname", dataobj.optString("name"));									
									databean.setGradeId(dataobj.optString("gradeId"));
									infoSPH.putValue("email", dataobj.optString("emailAddress"));
									// The grade id is saved as termId as well as on databean.
									infoSPH.putValue("termId", dataobj.optString("gradeId"));
									SharedPreferencesHelper loginSPH = SharedPreferencesHelper.instance(getActivity(), "isLogin");
									loginSPH.putValue("isLogin", "yes");
									// Read by h's case 0 to decide whether to fetch and save
									// upload settings.
									Appuntil.tokenvilied = true;
									
									// Push delivery is resumed only if it was stopped, for example
									// by an earlier logout elsewhere.
									if (JPushInterface.isPushStopped(getActivity()
											.getApplicationContext())) {
										JPushInterface
												.resumePush(getActivity().getApplicationContext());
									}
									//获取班级信息
									String classes = "";
									HttpInterFace findClass = new HttpInterFaceeImpl();
									// Each class id is appended as "&g<id>"; for example ids 12
									// and 34 give "&g12&g34", which later become the tags g12 and
									// g34.
									JSONObject classData = findClass.httpFindClasses(logintoken);
									Log.e("TAG", String.valueOf(classData));
									if (classData!=null) {
										if (classData.optString("action_result").equals("1")) {
											JSONObject returnData = classData.optJSONObject("returnData");
											if (returnData!=null) {
												if (returnData.optString("result").equals("1")) {
													JSONArray data = returnData.optJSONArray("data");
													// A null data array ends the loop at once and leaves
													// classes empty.
													for (int i = 0; data != null && i < data.length(); i++) {
														 JSONObject class_obj = (JSONObject) data.get(i);
														 classes +="&g"+class_obj.optString("id");
													}
												}
											}
										}
									}
									//极光推送添加标签

									//本地版本号
									PackageManager manager = getActivity().getPackageManager();  
									PackageInfo info = null;
									try {
										info = manager.getPackageInfo(getActivity().getPackageName(), 0);
									} catch (PackageManager.NameNotFoundException e) {
										e.printStackTrace();
									}
									//版本号
									String versionName = info.versionName;
									versionName = versionName.replace(".", "_");
									String weeks = Appuntil.logofWeeksTilNowForTag(getActivity());
									SharedPreferencesHelper jp = SharedPreferencesHelper.instance(getActivity(), "jpush");
									jp.putValue("statu", "login");
									// For example "all&login&Android&v2_1_0&g12&g34&<weeks>"; with
									// no classes the g tags are simply left out.
									jp.putValue("tags", "all&login&Android&v"+versionName+classes+"&"+weeks);
									//保存别名，用来区分用户
									jp.putValue("alias", "u"+user.getValue("userid"));
									Log.d("TAG", "userID---"+user.getValue("userid"));
									Set<String> tags = new HashSet<String>();
									String[] tag =jp.getValue("tags").split("&");
									for (int i = 0; i < tag.length; i++) {
										tags.add(tag[i]);
									}
									tags= JPushInterface.filterValidTags(tags);
									JPushInterface.setAliasAndTags(getActivity(), jp.getValue("alias"), tags);
									//判断是否有缓存数据，如永不删除则不提示删除，否则提示是否删除
									SharedPreferencesHelper removeSPH =SharedPreferencesHelper.instance(getActivity(), "remove");
									String removeStatus =removeSPH.getValue("removeStatus");
									// "never" means the user chose never to clear offline entries,
									// so the prompt check is skipped.
									if (removeStatus!=null&&"never".equals(removeStatus)) {
										return;
									}
									// Entries saved before login; the prompt appears if at least
									// one of them is not marked isExample "yes".
									List<ZhaiCuoBen> zcbList = zcbManager.getUnLoginZCB();
									Boolean alert = false;
									for (ZhaiCuoBen zcb : zcbList) {
										String isExample = zcb.getIsExample();
										if (isExample!=null&&"yes".equals(isExample)) {
										}else {
											alert = true;
										}
									}
									// The host activity asks the user whether to remove those
									// entries.
									if (alert) {
										((MainFragmentActivity) getActivity()).alertRemove();
										
									}
								} else {
									// 登录不成功的时候也直接提示信息
									if (result.equals("0")) {
										ToastUntil.userTabToast(getActivity(),
												obj.getString("failedReason"));
									}
								}
							} else {
								// The request itself failed, so the server's action_error is
								// shown.
								ToastUntil.userTabToast(getActivity(),
										"" + response.getString("action_error"));
							}
						} catch (JSONException e) {
							// getString and getJSONObject throw when a key is missing; any such
							// gap ends with a generic failure toast.
							e.printStackTrace();
							ToastUntil.userTabToast(getActivity(), "登录失败，请稍后重试");
						}				
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs after either success or failure; it hides the keyboard from both
						// fields, then closes the progress dialog.
						Activity activity = getActivity();
						if (activity != null) {
							InputMethodManager imm = ((InputMethodManager) activity.getSystemService(
			                        Activity.INPUT_METHOD_SERVICE)); 
							imm.hideSoftInputFromWindow(zhanghao.getWindowToken(), 
									InputMethodManager.HIDE_NOT_ALWAYS);
							imm.hideSoftInputFromWindow(psw.getWindowToken(), 
							InputMethodManager.HIDE_NOT_ALWAYS);
						}
						// The dialog field is only set once login has started, so it is checked
						// before dismissing.
						if (progressDialog != null) {
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					}
				});
	}

	/**
	 * Checks the account first, so only one toast is shown; only the exact empty string fails, so
	 * whitespace-only input is accepted.
	 */
	public boolean isCheckInputSuccess(String uId, String pWord) {
		boolean result = false;
		if ("".equals(uId)) {
			ToastUntil.userTabToast(getActivity(), "账号不能为空");
		} else if ("".equals(pWord)) {
			ToastUntil.userTabToast(getActivity(), "密码不能为空");
		} else {
			result = true;
		}
		return result;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking for analytics, paired with onPageEnd in onPause.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	
	/**
	 * Maps each radio button to a host URL and saves a key; the keys match the values init1 reads
	 * back to restore the choice.
	 */
	public class MyCheckedListener implements RadioGroup.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.realServer:
				Constants.hostUrl="http://www.app-server.example";
				serverSPH.putValue("chose_server", "realServer");
				break;
			case R.id.officeServer:
				Constants.hostUrl="http://192.168.10.205:8080/myscrapbook";
				serverSPH.putValue("chose_server", "officeServer");
				break;
			case R.id.personalServer:
				Constants.hostUrl="http://192.168.10.215:8080/myscrapbook";
				serverSPH.putValue("chose_server", "personalServer");
				break;

			default:
				break;
			}
		}
		
	}
	
}
