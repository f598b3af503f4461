/*
 * Runs the user-center tab, which switches between a login layout and a logged-in layout through
 * viewSwitchHandler (message 0 shows logged-in, 1 shows login). When a token is saved, onCreate
 * checks it on a background thread before choosing a layout. A successful login() stores the
 * token, user details and push alias/tags in shared preferences, then may offer to move data
 * created while logged out to the new user. Logout clears the login flag and push tags, then
 * returns to the login layout. The back key asks for confirmation before terminating the
 * application.
 */
package com.evlavan.errorbook.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evlavan.errorbook.R;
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
import com.evlavan.errorbook.until.PollingUtil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.ToastUntil;
import com.evlavan.errorbook.view.MyApplication;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class Tab_YongHu_Activity extends Activity{

	/**
	 * Created only by login() when it shows the migration prompt; neverRemove, nextRemove and
	 * rightwayRemove dismiss it, so they depend on that prompt having been built.
	 */
	private AlertDialog alertDialog;
	/**
	 * Login layout; it and layout2 are inflated once in onCreate and reused, so each switch
	 * re-binds views and listeners through init1/init2.
	 */
	private View layout1;
	private View layout2;
	private TextView goto_login;
	private TextView textview_title;
	private View viewfindmima;
	private View changemima;
	private View changephone;
	private View view_lookinfo;
	private View tuichu_login;
	private View relativelayout_yonghu;
	private String out_login = null;
	/**
	 * Result of token validation, written by the background thread in data().
	 */
	private Boolean panduan_login;

	private EditText zhanghao; 
	private EditText psw; 
	private LoginData databean; 
	/**
	 * Read from the TOKEN preferences in onCreate and replaced by login(); passed to the child
	 * screens and to the logout request.
	 */
	private String logintoken;
	private ProgressDialog progressDialog; 
	String userName;
	String password;

	private ZCBManager zcbManager;
	private CTManager ctManager;
	private RadioGroup rgServer;;
	private SharedPreferencesHelper serverSPH;
	/**
	 * Set true by init1 when versionName has three dot-separated parts; nothing sets it back to
	 * false.
	 */
	private Boolean isRealVersion = false;
	
	private View class_group;
	private View class_group_text;
	/**
	 * Class-group page URL, rebuilt from the current host and token on each click.
	 */
	String original_url = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addToApplication(this);
		this.zcbManager = new ZCBManagerImpl(this);
		this.ctManager = new CTManagerImpl(this);

		LayoutInflater layoutinflater = getLayoutInflater();
		this.layout1 = layoutinflater.inflate(R.layout.activity_tab__yong_hu_, null);
		this.layout2 = layoutinflater.inflate(R.layout.activity_tab_yong_hu_alreardy_login, null);

		// An empty or missing token shows the login layout at once. Otherwise no content view is
		// set until data() posts its result.
		SharedPreferencesHelper tokenSP = SharedPreferencesHelper.instance(this, "TOKEN");
		this.logintoken = tokenSP.getValue("token");
		
		if(this.logintoken == null || "".equals(this.logintoken)){
			setView1();
			Log.e("Tab_YongHu_Activity", "没token,未登录状态");
		}else {
			data();
		}

	}

	//在后台校验token,再切换到对应界面
	private void data() {
		// Validation runs off the main thread and only posts a message, so setContentView runs in
		// viewSwitchHandler on the thread that created the handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// When offline, message 0 keeps the user in the logged-in layout without
				// validating the stored token.
				if(Appuntil.isNetworkConnected(Tab_YongHu_Activity.this)){
					// Unlike onCreate, this check also rejects the literal string "null" as a
					// token.
					if (Tab_YongHu_Activity.this.logintoken != null && !"".equals(Tab_YongHu_Activity.this.logintoken) && !"null".equals(Tab_YongHu_Activity.this.logintoken)) {
						panduan_login = Appuntil.viliToken(Tab_YongHu_Activity.this.logintoken);

						if (panduan_login) {
							viewSwitchHandler.sendEmptyMessage(0);   
						}else {
							viewSwitchHandler.sendEmptyMessage(1);  
						}
					} else {
						viewSwitchHandler.sendEmptyMessage(1);
					}
				} else{
					viewSwitchHandler.sendEmptyMessage(0); 
				}	
			}        
		}).start();

	}
	/**
	 * Maps message codes to layouts: 0 is logged-in (setView2), 1 is login (setView1); other codes
	 * are ignored.
	 */
	private Handler viewSwitchHandler = new Handler() {
		@Override
		public void handleMessage( Message msg) {
			switch (msg.what)  
			{
			case 0:
				setView2();
				break;
			case 1:
				setView1();
				break;
			}   
		};
	};

	private void setView1() {
		this.setContentView(this.layout1);
		init1();
	}

	private void setView2() {
		this.setContentView(this.layout2);
		init2();
	}
	private void init1() {
		this.textview_title = (TextView)this.findViewById(R.id.textview_title);
		this.textview_title.setText("用户中心");

		this.relativelayout_yonghu = this.findViewById(R.id.layout_yonghu_zhuce);
		//设置用户手机号
		this.zhanghao = (EditText)this.findViewById(R.id.bankingYourNameEditText);
		// Prefills the account with the username login() saved under LOGIN; this may be null
		// before the first login.
		SharedPreferencesHelper login2SPH = SharedPreferencesHelper.instance(this,"LOGIN");
		String numphone = login2SPH.getValue("username");
		Log.e("Tab_YongHu_Activity+++++++", "这是读取的手机号，没有时也读取"+numphone);
		this.zhanghao.setText(numphone);

		this.psw = (EditText)this.findViewById(R.id.bankingContactTelEditText);
		//清空密码输入框
		this.psw.setText(null);

		this.goto_login = (TextView)this.findViewById(R.id.yonghu_go_login);
		this.viewfindmima = this.findViewById(R.id.layout_yonghu_find_mima);
		viewfindmima.setOnClickListener(loginClickListener);
		this.relativelayout_yonghu.setOnClickListener(loginClickListener);
		this.goto_login.setOnClickListener(loginClickListener);
		
		// Showing the login layout clears the stored token, so the next onCreate goes straight to
		// the login layout without a network check.
		SharedPreferencesHelper tokenSPH = SharedPreferencesHelper.instance(this, "TOKEN");
		tokenSPH.putValue("token", "");
		
		//正式版本(版本号为三段)隐藏服务器选择
		PackageManager manager = this.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String[] versionStrings = info.versionName.split("\\.");
			int length = versionStrings.length;
			if (length == 3) {
				isRealVersion = true;
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		if (!isRealVersion) {

			serverSPH = SharedPreferencesHelper.instance(this, "SERVER");
			rgServer = (RadioGroup)this.findViewById(R.id.serverGroup);
			// The listener is attached before the restore below, so each setChecked call also runs
			// MyCheckedListener, which rewrites Constants.hostUrl and the saved choice.
			rgServer.setOnCheckedChangeListener(new MyCheckedListener());
			String valiServerr = serverSPH.getValue("chose_server");
			// An unrecognised stored value checks no button and leaves Constants.hostUrl as it
			// was.
			if (valiServerr != null) {
				if ("realServer".equals(valiServerr)) {
					RadioButton rbn_real = (RadioButton)this.findViewById(R.id.realServer);
					rbn_real.setChecked(true);
				}else if ("officeServer".equals(valiServerr)) {
					RadioButton rbn_office = (RadioButton)this.findViewById(R.id.officeServer);
					rbn_office.setChecked(true);
				}else if ("personalServer".equals(valiServerr)) {
					RadioButton rbn_personal = (RadioButton)this.findViewById(R.id.personalServer);
					rbn_personal.setChecked(true);
				}				
			}else{
				//没有设置过,默认使用真实服务器
				Constants.hostUrl = "http://www.app-server.example";
				this.serverSPH.putValue("chose_server", "realServer");
				RadioButton rbn_real = (RadioButton)this.findViewById(R.id.realServer);
				rbn_real.setChecked(true);
			}

		} else {
			// Release builds hide the chooser and its divider and force the real host.
			RelativeLayout layout = (RelativeLayout)this.findViewById(R.id.choseServerRL);
			ImageView iv = (ImageView)this.findViewById(R.id.choseServerIV);
			layout.setVisibility(View.GONE);
			iv.setVisibility(View.GONE);
			Constants.hostUrl = "http://www.app-server.example";
			if (serverSPH != null) {
				this.serverSPH.putValue("chose_server", "realServer");
			}			
		}

	}

	/**
	 * Writes the chosen host into the static Constants.hostUrl, which later requests read (for
	 * example the class-group URL), and saves the choice under SERVER so init1 can restore it.
	 */
	public class MyCheckedListener implements RadioGroup.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.realServer:
				//使用真实服务器
				Constants.hostUrl = "http://www.app-server.example";
				serverSPH.putValue("chose_server", "realServer");
				break;
			case R.id.officeServer:
				//使用办公网络
				Constants.hostUrl = "http://192.168.10.205:8080/myscrapbook";
				serverSPH.putValue("chose_server", "officeServer");
				break;
			case R.id.personalServer:
				//使用个人环境
				Constants.hostUrl = "http://192.168.10.215:8080/myscrapbook";
				serverSPH.putValue("chose_server", "personalServer");
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Shared by the login, register and find-password views of the login layout; it dispatches on
	 * the clicked view id.
	 */
	View.OnClickListener loginClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.yonghu_go_login:
				userName = zhanghao.getText().toString();
				password = psw.getText().toString();
				// Empty fields stop here with a toast; the network check runs only after the input
				// passes.
				if (isCheckInputSuccess(userName,password)) {
					if (Appuntil.isNetworkConnected(Tab_YongHu_Activity.this)) {
						login(userName,password);
					}else {
						ToastUntil.userTabToast(Tab_YongHu_Activity.this,"无法登录,请检查网络设置");
					}
				}
				break;
			case R.id.layout_yonghu_zhuce:
				Intent intent = new Intent(Tab_YongHu_Activity.this,ZhuceActivity.class);
				startActivity(intent);
				break;
			case R.id.layout_yonghu_find_mima:
				Intent intent2 = new Intent(Tab_YongHu_Activity.this,FindMima.class);
				startActivity(intent2);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Shared by every clickable row of the logged-in layout. The profile, password and phone
	 * screens each receive logintoken as an extra.
	 */
	View.OnClickListener loggedInClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_yonghu_login_lookinfo:
				Intent intent6 =new Intent(Tab_YongHu_Activity.this,LookUser_Activity.class);
				intent6.putExtra("logintoken", logintoken);
				startActivity(intent6);
				break;
			case R.id.layout_yonghu_login_change_mima:
				Intent changeMimaIntent =new Intent(Tab_YongHu_Activity.this,ChangeMima.class);
				changeMimaIntent.putExtra("logintoken", logintoken);
				startActivity(changeMimaIntent);
				break;
			case R.id.layout_yonghu_login_change_phone:
				Intent changePhoneIntent =new Intent(Tab_YongHu_Activity.this,ChangeMobliePhone.class);
				changePhoneIntent.putExtra("logintoken", logintoken);
				startActivity(changePhoneIntent);
				break;
				//班级组间切换
			case R.id.layout_yonghu_login_class_group:
				
				Intent class_intent = new Intent(Tab_YongHu_Activity.this,WorkWebViewActivity.class);
			 	Bundle bundle=new Bundle();
			 	// The token is read from preferences rather than the logintoken field.
			 	SharedPreferencesHelper helper = SharedPreferencesHelper.instance(Tab_YongHu_Activity.this, "TOKEN");
		    	String token = helper.getValue("token");
		   
			 	String valiServerr = Constants.hostUrl;
			 	// For example, host H and token abc give
			 	// "H/user/UserClassGroupAction.a?token=abc".
			 	original_url = valiServerr+"/user/UserClassGroupAction.a?token="+token;
			 	bundle.putString("URL", original_url);
			 	class_intent.putExtras(bundle);
			 	// The "classgroup" flag is passed alongside the URL bundle to WorkWebViewActivity.
			 	class_intent.putExtra("classgroup",true);
				startActivity(class_intent);
				
				break;
				
			case R.id.layout_yonghu_tuichu_login:
				AsyncHttpInterFace asyncHttpInterFace = new AysncHttpInterFaceImpl();
				// The server's answer is not inspected; all logout work happens in onFinish, which
				// runs after either success or failure.
				asyncHttpInterFace.asyncHttpLoginout(Tab_YongHu_Activity.this, logintoken, new JsonHttpResponseHandler() {
					@Override
					public void onFailure(Throwable throwable,
							JSONObject errorResponse) {
						super.onFailure(throwable, errorResponse);

					}
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);                    
					}

					@Override
					public void onFinish() {
						super.onFinish();

						//无论成功或失败，都执行退出
						SharedPreferencesHelper sph = SharedPreferencesHelper.instance(Tab_YongHu_Activity.this, "isLogin");
						// Marks the user as logged out in the isLogin preferences, the same key
						// login() sets to "yes".
						sph.putValue("isLogin","no");

						//退出token失效，需要重新获取
						Appuntil.tokenvilied = false;

						//退出登录,修改jpush的tags和alias信息
						PackageManager manager = getPackageManager();
						PackageInfo info = null;
						try {
							info = manager.getPackageInfo(getPackageName(), 0);
						} catch (NameNotFoundException e) {
							e.printStackTrace();
						}
						// Dots become underscores for the push tag; for example "2.1.0" gives the
						// tag "v2_1_0".
						String versionName = info.versionName.replace(".", "_");
						String weeks = Appuntil.logofWeeksTilNowForTag(Tab_YongHu_Activity.this);	
						SharedPreferencesHelper jpushSPH = SharedPreferencesHelper.instance(Tab_YongHu_Activity.this, "jpush");
						jpushSPH.putValue("statu", "logout");
						// The logged-out tag set replaces the login one, and the alias is emptied
						// so pushes addressed to the user stop arriving.
						jpushSPH.putValue("tags", "all&logout&Android&v"+versionName+"&"+weeks);
						jpushSPH.putValue("alias", "");	


						Set<String> tags = new HashSet<String>();
						// The saved tag string is split back into a set. The HashSet drops
						// duplicates, and filterValidTags removes tags that JPush does not accept.
						String[] tag = jpushSPH.getValue("tags").split("&");
						for (int i = 0; i < tag.length; i++) {
							tags.add(tag[i]);
						}
						Set<String> validTags = JPushInterface.filterValidTags(tags);
						JPushInterface.setAliasAndTags(Tab_YongHu_Activity.this, jpushSPH.getValue("alias"), validTags);
						// Stops the background threads, then returns to the login layout, whose
						// init1 also clears the stored token.
						ThreadUtils.stopThreadAndBlockQueue();
						viewSwitchHandler.sendEmptyMessage(1);

					}
				});
				break;
			}
		}
	};

	/**
	 * Binds the logged-in rows to loggedInClickListener and shows the nickname that login() saved
	 * under USER_ID.
	 */
	private void init2() {
		this.changemima = this.findViewById(R.id.layout_yonghu_login_change_mima);
		this.changephone = this.findViewById(R.id.layout_yonghu_login_change_phone);
		this.textview_title = (TextView)this.findViewById(R.id.textview_title);
		this.textview_title.setText("用户中心");

		this.view_lookinfo = this.findViewById(R.id.layout_yonghu_login_lookinfo);
		class_group = this.findViewById(R.id.class_lin);
		class_group_text = this.findViewById(R.id.layout_yonghu_login_class_group);
		class_group_text.setOnClickListener(loggedInClickListener);
		this.view_lookinfo.setOnClickListener(loggedInClickListener);

		this.changemima.setOnClickListener(loggedInClickListener);
		this.changephone.setOnClickListener(loggedInClickListener);

		this.tuichu_login = this.findViewById(R.id.layout_yonghu_tuichu_login);
		this.tuichu_login.setOnClickListener(loggedInClickListener);

		TextView nickname = (TextView)this.findViewById(R.id.textview_now_yonghu2);
		SharedPreferencesHelper sph = SharedPreferencesHelper.instance(this, "USER_ID");
		nickname.setText(sph.getValue("nickname"));
	}

	private void login(final String userName, final String password) {
		// The dialog cannot be cancelled by the user; onFinish dismisses it after either outcome.
		progressDialog = ProgressDialog.show(Tab_YongHu_Activity.this, "提示", "正在登录请稍候");
		progressDialog.setCancelable(false);
		AysncHttpInterFaceImpl ahifi = new AysncHttpInterFaceImpl();	
		// Sends the credentials along with a fixed app identifier, platform and version string.
		ahifi.asyncHttpLogin(Tab_YongHu_Activity.this,userName,password,"com.example.app","Android","1.0",new JsonHttpResponseHandler(){
			@Override
			public void onFailure(Throwable throwable, JSONObject errorResponse) {
				super.onFailure(throwable, errorResponse);
				ToastUntil.userTabToast(Tab_YongHu_Activity.this, "网络连接失败");
			}

			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				Log.e("Tab_YongHu_Activity", "action_result=" + response.optString("action_result"));

				try {
					// Success requires action_result "1" and then returnData.result "1". A result
					// of "0" shows failedReason, and any other result does nothing. A missing key
					// makes getString throw, which leads to the generic failure toast.
					String action_result = response.getString("action_result");
					if (action_result.equals("1")) {
						//登录执行成功
						JSONObject obj = response.getJSONObject("returnData");

						String result = obj.getString("result");
						if (result.equals("1")) {
							SharedPreferencesHelper sph = SharedPreferencesHelper.instance(Tab_YongHu_Activity.this, "LOGIN");
							SharedPreferencesHelper token = SharedPreferencesHelper.instance(Tab_YongHu_Activity.this, "TOKEN");
							SharedPreferencesHelper user = SharedPreferencesHelper.instance(Tab_YongHu_Activity.this, "USER_ID");
							SharedPreferencesHelper infoSPH = SharedPreferencesHelper.instance(Tab_YongHu_Activity.this, "USER_INFO");

							// optString gives "" for absent fields, so missing user data is stored
							// as empty strings.
							JSONObject shuju = obj.getJSONObject("data");
							sph.putValue("username",userName);
							user.putValue("user_name",userName);

							//保存用户信息
							databean = new LoginData();
							databean.setToken(shuju.optString("token"));
							logintoken = databean.getToken();
							token.putValue("token",logintoken);
							databean.setPwdExpired(shuju.optString("pwdExpired"));
							databean.setName(shuju.optString("name"));
							databean.setUsertype(shuju.optString("usertype"));
							databean.setUserId(shuju.optString("userId"));
							user.putValue("userid",shuju.optString("userId"));
							user.putValue("nickname",shuju.optString("name"));
							databean.setGradeId(shuju.optString("gradeId"));
							infoSPH.putValue("email",shuju.optString("emailAddress"));
							infoSPH.putValue("termId",shuju.optString("gradeId"));

							//去登陆后的页面,已登录状态
							setView2();

							SharedPreferencesHelper loginSPH = SharedPreferencesHelper.instance(Tab_YongHu_Activity.this, "isLogin");
							loginSPH.putValue("isLogin","yes");

							//设置token有效
							Appuntil.tokenvilied = true;
							//检测jpush的是否在运行，如果没有则开启
							if(JPushInterface.isPushStopped(getApplicationContext())){
								JPushInterface.resumePush(getApplicationContext());
							}
							
							//组建tags
							String classes = "";
							//调取班级列表，及时更新tags
							HttpInterFace findClass = new HttpInterFaceeImpl();
							// Each class id is appended as "&g<id>"; for example, ids 5 and 7 give
							// "&g5&g7". If any result code is not "1", classes stays empty.
							JSONObject classData = findClass.httpFindClasses(logintoken);
							Log.e("TAG",classData.toString());
							if (classData.optString("action_result").equals("1")) {
								JSONObject jsonClass = classData.optJSONObject("returnData");
								if (jsonClass.optString("result").equals("1")) {
									JSONArray arryClass = jsonClass.getJSONArray("data");
									for (int j = 0; j < arryClass.length(); j++) {
										JSONObject clazz = (JSONObject) arryClass.get(j);
										classes = classes + "&g"+clazz.optString("id");
									}

								}
							}
							PackageManager manager = getPackageManager();
							PackageInfo info = null;
							try {
								info = manager.getPackageInfo(getPackageName(), 0);
							} catch (NameNotFoundException e) {
								e.printStackTrace();
							}
							String versionName = info.versionName.replace(".", "_");
							String weeks = Appuntil.logofWeeksTilNowForTag(Tab_YongHu_Activity.this);
							//保存当前登录用户的jpush的alias值，用于更换用户时重置

							SharedPreferencesHelper jpushSPH = SharedPreferencesHelper.instance(Tab_YongHu_Activity.this, "jpush");
							jpushSPH.putValue("statu", "login");
							// For example, version "2_1_0", classes "&g5&g7" and weeks W give
							// "all&login&Android&v2_1_0&g5&g7&W".
							jpushSPH.putValue("tags", "all&login&Android&v"+versionName+classes+"&"+weeks);
							// The alias is "u" plus the saved user id; for example, id 42 gives
							// "u42".
							jpushSPH.putValue("alias", "u"+user.getValue("userid"));	

							Log.d("TAG", "userID---"+user.getValue("userid"));

							Set<String> tags = new HashSet<String>();
							String[] tag = jpushSPH.getValue("tags").split("&");
							for (int i = 0; i < tag.length; i++) {
								tags.add(tag[i]);
							}
							Set<String> validTags = JPushInterface.filterValidTags(tags);
							JPushInterface.setAliasAndTags(Tab_YongHu_Activity.this, jpushSPH.getValue("alias"), validTags);

							//判断remove的值,never值表示，永不提示
							SharedPreferencesHelper removeSPH = SharedPreferencesHelper.instance(Tab_YongHu_Activity.this, "remove");
							String removeStatus = removeSPH.getValue("removeStatus");
							// "never", saved by neverRemove, ends onSuccess before the migration
							// check; onFinish still runs.
							if (removeStatus != null && "never".equals(removeStatus)) {
								return;
							}
							
							//判断是否有未登录时创建的错题，若有，提示迁移
							List<ZhaiCuoBen> zcbList = zcbManager.getUnLoginZCB();
							Boolean not500 = false;
							for (ZhaiCuoBen zcb : zcbList) {
								//范例的错题不算数
								String isExample = zcb.getIsExample();						
								if (isExample == null || !("yes".equals(isExample))) {
									not500 = true;
								}
							}			

							if (not500) {
								AlertDialog.Builder builder = new AlertDialog.Builder(Tab_YongHu_Activity.this);
								builder.setIcon(null);
								builder.setTitle("发现有未登录时创建的错题数据");								
								View candidateView = getLayoutInflater().inflate(R.layout.after_login_alert, null);
								builder.setView(candidateView);
								builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {									
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});

								alertDialog = builder.create(); 
								// The dialog cannot be cancelled, so only its buttons close it:
								// the negative button here or the handlers below.
								alertDialog.setCancelable(false);
								alertDialog.show();
							}					
						}else if(result.equals("0"))
						{
							ToastUntil.userTabToast(Tab_YongHu_Activity.this, obj.getString("failedReason"));
						}
					}
					else {
						ToastUntil.userTabToast(Tab_YongHu_Activity.this, ""+response.getString("action_error"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUntil.userTabToast(Tab_YongHu_Activity.this, "登录失败，请稍后重试");
				}

			}

			@Override
			public void onFinish() {
				super.onFinish();
				//关闭键盘
				InputMethodManager imm =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(zhanghao.getWindowToken(), 2);
				imm.hideSoftInputFromWindow(psw.getWindowToken(), 2);
				progressDialog.dismiss();
			}

		});
	}

	/**
	 * Only empty strings are rejected, so whitespace-only input passes. The account is checked
	 * first, so at most one toast appears.
	 */
	public boolean isCheckInputSuccess(String uId,String pWord){
		boolean isSuccess = false;			
		if("".equals(uId)){
			ToastUntil.userTabToast(this, "账号不能为空");
		}else if("".equals(pWord)){
			ToastUntil.userTabToast(this, "密码不能为空");
		}else{
			isSuccess = true;		
		}
		return isSuccess;					
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and opens the exit confirmation instead of finishing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	//确认退出对话框
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认是否退出");
		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Shows the alarm reminder, then terminates through MyApplication, to which
				// onCreate registered this activity.
				PollingUtil.showAlarmRemind(Tab_YongHu_Activity.this);
				MyApplication.getInstance().onTerminate();
			}
		});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	//不再提示迁移
	public void neverRemove(View v) {
		// Saves the choice so later logins skip the migration prompt (see the check in login()).
		SharedPreferencesHelper.instance(this, "remove").putValue("removeStatus","never");
		alertDialog.dismiss();
	}

	public void nextRemove(View v) {
		alertDialog.dismiss();
	}

	//把未登录时的数据归到当前用户
	public void rightwayRemove(View v) {
		// Uses the user id login() saved under USER_ID. Integer.valueOf needs a numeric id; an
		// empty or non-numeric value throws NumberFormatException before the dialog is dismissed.
		String userId = SharedPreferencesHelper.instance(this, "USER_ID").getValue("userid");
		this.zcbManager.updateUnLoginZCB(Integer.valueOf(userId));
		// Reassigns the logged-out data and the example items to the logged-in user, then closes
		// the prompt.
		this.ctManager.updateExampleCT(Integer.valueOf(userId));
		alertDialog.dismiss();
	}
}
