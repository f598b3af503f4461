/*
 * Shows and edits the signed-in user's profile: account, nickname, real name, email, a three-level
 * region (province, then area, then city), school and term. onCreate looks up the views and
 * listeners in init, then getinfo fills the form from a personal-info HTTP request authorized by
 * the login token in the launching intent, or, with no network, from the USER_INFO preferences
 * cache. Each region, school and term row opens a picker activity for a result, and
 * onActivityResult writes the pick back and clears the levels that depend on it. saveUserInfo
 * compares the form with the cached values and uploads only what differs. After the server
 * confirms, it writes those values back into the cache, so the next save compares against the new
 * state.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.bean.myGrade;
import com.evlavan.errorbook.model.Area;
import com.evlavan.errorbook.model.City;
import com.evlavan.errorbook.model.Province;
import com.evlavan.errorbook.model.School;
import com.evlavan.errorbook.service.AsyncHttpInterFace;
import com.evlavan.errorbook.service.DictionaryManager;
import com.evlavan.errorbook.service.impl.AysncHttpInterFaceImpl;
import com.evlavan.errorbook.service.impl.DictionaryManagerImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.InitUtils;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.ToastUntil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LookUser_Activity extends Activity {
	private final static String TAG = "LookUser_Activity";
	private TextView zhanghao;
	private TextView textview_write_email;
	private TextView textview_name_schoolinfo2;
	private TextView textview_city_schoolinfo2;
	private EditText truename;
	private EditText nicheng;
	private EditText e_mail;
	private TextView province_textview;
	private TextView textview_nicheng_changeinfo;
	private TextView textview_school_schoolinfo2;
	private TextView textview_nowtime_changeinfo2;
	private View RLsheng;
	private View RLshi;
	private Boolean chose_city = false;
	private Boolean chose_province = false;
	private View RLschool;
	private View Rcity;
	private View Rnowterm;
	/**
	 * Names of the selected province, area and city. The click handler uses them to look up
	 * dictionary entries and to build the region key, so they must stay in step with the matching
	 * text views.
	 */
	private String province_name;
	/**
	 * The middle region level: it is loaded from the server's "city" field, while city_name is
	 * loaded from the server's "area" field.
	 */
	private String area_name;
	private String user_term;
	/**
	 * Current term. It stays null until it is loaded from the server, from the cache or from a
	 * pick. saveUserInfo sends its id, and onActivityResult compares its name to skip picks that
	 * change nothing.
	 */
	private myGrade myGrade;
	private int term_id;
	private ProgressDialog progressDialog;
	/**
	 * One of "email", "phone" or "nickname", chosen by which format the cached login name matches.
	 * It is stored in preferences and decides which field is cached as the username.
	 */
	private String regType;
	private int province_id;
	/**
	 * Id returned by the area picker under the extra "city_id"; it is reset to empty when the
	 * province changes.
	 */
	private String xian_id;
	private String city_name;
	private String city_id;
	private String schoolName;
	/**
	 * Fields sent by the latest save, under the keys the success handler reads back. It is rebuilt
	 * on every saveUserInfo call.
	 */
	private Map<String,String> infoMap;
	/**
	 * Set by a term pick or by any field that differs in saveUserInfo. It is cleared only after
	 * the server confirms a save, so a failed save keeps it set for the retry.
	 */
	private boolean infoChanged=false;
	private String valiEmail;
	private String xuan_term;
	
	//logintoken
	String logintoken=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_look_user_);
		//获得logintoken
		logintoken = getIntent().getStringExtra("logintoken");
		// Logs only whether a token arrived, never its value.
		Log.i(TAG, "TOKEN:" + (logintoken != null));
		
		
		// init must run before getinfo, because getinfo writes into the views that init looks up.
		init();
		
		getinfo();
		
	}
	/**
	 * Shared click handler for the five picker rows. Each case starts a picker with its own
	 * request code (1 province, 2 area, 3 city, 9 school, 5 term), and onActivityResult switches
	 * on that code. A new dictionary manager is built on every click.
	 */
	View.OnClickListener ok = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			DictionaryManager dicManager = new DictionaryManagerImpl(LookUser_Activity.this);
			switch (arg0.getId()) {
			case R.id.layout_changeinfo_login_5:
				Intent intent = new Intent(LookUser_Activity.this,
						Province_Activity.class);
				startActivityForResult(intent, 1);
				break;
			case R.id.layout_changeinfo_login_6:
				// When the province equals a fixed sentinel name, the area picker is not opened
				// and a long toast is shown instead.
				if ("\u5176\u4ed6".equals(province_name)) {
					ToastUntil.initLongToast(LookUser_Activity.this, "\u4e0d\u9700\u8981\u9009\u62e9\u5730\u533a");
					break;
				}
				// The province name is resolved through the dictionary so that its id can go to
				// the area picker. Without a province, a toast asks for one first.
				if (province_name != null && !"".equals(province_name)) {
					
					Province p = dicManager.getProvinceByName(province_name);
					Intent i = new Intent(LookUser_Activity.this,
							City_shi_Activity.class);
					i.putExtra("province_id", p.getId());
					startActivityForResult(i, 2);
					break;
				}
				ToastUntil.initToast(LookUser_Activity.this, "\u8bf7\u5148\u9009\u62e9\u7701");
				break;
			case R.id.layout_changeinfo_login_7:
				// The city picker needs an area first. The same sentinel name as for the province
				// skips this level.
				if (area_name == null || area_name.equals("")) {
					ToastUntil.initToast(LookUser_Activity.this, "\u8bf7\u5148\u9009\u62e9\u5730\u533a");
					break;
				}
				if ("\u5176\u4ed6".equals(area_name)) {
					ToastUntil.initLongToast(LookUser_Activity.this, "\u4e0d\u9700\u8981\u9009\u62e9\u57ce\u5e02");
					break;
				}
				// The city picker opens only if the dictionary lists areas under the chosen city.
				// An empty or null list means there is no third level, so a toast is shown
				// instead.
				City city = dicManager.getCityByProNameAndCityName(province_name, area_name);
				List<Area> areaList = dicManager.getAllAreaByCity(city.getId());
				if (areaList == null || areaList.size() <= 0) {
					ToastUntil.initLongToast(LookUser_Activity.this, "\u4e0d\u9700\u8981\u9009\u62e9\u57ce\u5e02");
					break;
				}
				Intent i = new Intent(LookUser_Activity.this,
						Xian_Activity.class);
				i.putExtra("city_id", city.getId());
				Log.e(TAG, "xian_id" + xian_id + "===============================");
				startActivityForResult(i, 3);
				break;
			case R.id.layout_changeinfo_login_8:
				// Builds the region key from the non-empty names joined by commas. For example,
				// province "P" and area "A" with no city give "P,A". The regional table maps that
				// key to an id, and a null id means the combination is not in the table, so the
				// school picker is not opened.
				String regionName = "";
				if (province_name != null && !"".equals(province_name)) {
					regionName += province_name;
				}
				if (area_name != null && !"".equals(area_name)) {
					regionName += ("," + area_name);
				}
				if (city_name != null && !"".equals(city_name)) {
					regionName += ("," + city_name);
				}
				Log.e("TAG", "==" + regionName);
				String regionId = InitUtils.getRegionalInfo().get(regionName);
				if (regionId == null) {
					ToastUntil.initToast(LookUser_Activity.this, "\u8bf7\u5148\u9009\u62e9\u7701\u4efd\u3001\u5730\u533a\u548c\u57ce\u5e02");
					break;
				}
				Intent intent4 = new Intent(LookUser_Activity.this, SchoolListActivity.class);
				intent4.putExtra("regionId", regionId);
				// Passes the school currently shown so the picker knows the current choice, plus
				// the three names and the login token.
				String checkSchool = textview_school_schoolinfo2.getText().toString();
				intent4.putExtra("checkSchool", checkSchool);
				intent4.putExtra("pName", province_name);
				intent4.putExtra("aName", area_name);
				intent4.putExtra("cName", city_name);
				intent4.putExtra("token", logintoken);
				LookUser_Activity.this.startActivityForResult(intent4, 9);
				break;
			case R.id.layout_changeinfo_login_9:
				xuan_term = "term";
				Intent intent5 = new Intent(LookUser_Activity.this,
						XueQi_Acitvity.class);
				intent5.putExtra("termName", textview_nowtime_changeinfo2.getText());
				startActivityForResult(intent5, 5);
				break;
			}
		}
	};
	/**
	 * Every picker case first compares the returned name with the text on screen and does nothing
	 * if they are equal, so picking the same value again keeps the lower levels. A real change
	 * clears every level below it and the school, because those depend on it. Results other than
	 * RESULT_OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				
				// A new province resets the area, the city, their ids and the school, so a stale
				// area cannot be paired with it.
				if (!province_textview.getText().equals(data.getStringExtra("province_name"))) {
					province_id = data
							.getIntExtra("province_id", 0);
					province_name = data
							.getStringExtra("province_name");
					province_textview.setText(province_name);
					chose_province = true;
					textview_name_schoolinfo2.setText("");
					area_name="";
					xian_id = "";
					textview_city_schoolinfo2.setText("");
					city_name = "";
					city_id = "";
					textview_school_schoolinfo2.setText("");
				}
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				
				
				// A new area clears the city and the school but keeps the province.
				if (!textview_name_schoolinfo2.getText().equals(data.getStringExtra("city_name"))) {
					xian_id = data
							.getStringExtra("city_id");
					area_name = data
							.getStringExtra("city_name");
				textview_name_schoolinfo2.setText(area_name);
				
				chose_city = true;
				textview_city_schoolinfo2.setText("");
				city_name = "";
				city_id = "";
				textview_school_schoolinfo2.setText("");
				}
				
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				// A new city clears only the school.
				if (!textview_city_schoolinfo2.getText()
						.equals(data.getStringExtra("xian_name"))) {
					city_name = data.getStringExtra("xian_name");
					city_id = data.getStringExtra("xian_id");
					textview_city_schoolinfo2.setText(city_name);
					textview_school_schoolinfo2.setText("");
					
				}
				
			}
			break;
		case 5:
			if (resultCode == RESULT_OK) {
				// If the picker omits the extra, the id falls back to 2.
				user_term = data.getStringExtra("xueqi_name");

				term_id = data.getIntExtra("xueqi_id", 2);
				textview_nowtime_changeinfo2.setText(user_term);
				
				// If the picked name equals the current term, nothing is marked as changed.
				// Otherwise a new term object is built and infoChanged is set, so saveUserInfo
				// uploads even when no text field differs.
				if (myGrade != null && user_term.equals(myGrade.getName())) {
					break;
				}
				myGrade = new myGrade();
				myGrade.setId(String.valueOf(term_id));
				myGrade.setName(user_term);
				infoChanged = true;
				
			}
			break;
		case 9:
			if (resultCode == RESULT_OK) {
				// Only the shown text is updated. saveUserInfo detects the change by comparing
				// this text with the cached schoolName.
				School school = (School) data.getSerializableExtra("school");
				textview_school_schoolinfo2.setText(school.getName());
			}
			break;
		}
	}

	// 初始化
	private void init() {
		zhanghao = (TextView) findViewById(R.id.textview_zhanghao_changeinfo2);
		nicheng = (EditText) findViewById(R.id.textview_nicheng_changeinfo2);
		truename = (EditText) findViewById(R.id.textview_name_changeinfo2);
		e_mail = (EditText) findViewById(R.id.textview_write_email2);
		province_textview = (TextView) findViewById(R.id.textview_shengfen_schoolinfo2);
		textview_name_schoolinfo2 = (TextView) findViewById(R.id.textview_name_schoolinfo2);
		textview_city_schoolinfo2 = (TextView) findViewById(R.id.textview_city_schoolinfo2);
		textview_nowtime_changeinfo2 = (TextView) findViewById(R.id.textview_nowtime_changeinfo2);
		textview_school_schoolinfo2 = (TextView) findViewById(R.id.textview_school_schoolinfo2);
		textview_write_email = (TextView) findViewById(R.id.textview_write_email);
		textview_nicheng_changeinfo = (TextView) findViewById(R.id.textview_nicheng_changeinfo);
		
		((TextView)findViewById(R.id.title_zhuce)).setText("\u7528\u6237\u4fe1\u606f");
		TextView userCenterTV = (TextView) findViewById(R.id.userCenter);
		userCenterTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		RLsheng = findViewById(R.id.layout_changeinfo_login_5);
		RLshi = findViewById(R.id.layout_changeinfo_login_6);
		Rcity = findViewById(R.id.layout_changeinfo_login_7);
		RLschool = findViewById(R.id.layout_changeinfo_login_8);
		Rnowterm = findViewById(R.id.layout_changeinfo_login_9);
		RLsheng.setOnClickListener(ok);
		RLshi.setOnClickListener(ok);
		Rcity.setOnClickListener(ok);
		RLschool.setOnClickListener(ok);
		Rnowterm.setOnClickListener(ok);
	}

	/**
	 * Online, it fills the form from the server and refreshes every cache. Offline, it fills the
	 * form from the USER_INFO cache only.
	 */
	private void getinfo() {
		
		if(Appuntil.isNetworkConnected(this)){
			// The dialog is dismissed in onFinish, which runs after both success and failure.
			progressDialog = ProgressDialog.show(this, "\u63d0\u793a", "\u6b63\u5728\u66f4\u65b0\u4e2a\u4eba\u4fe1\u606f\u8bf7\u7a0d\u5019");
			
			//实例化接口
			AysncHttpInterFaceImpl ahifi = new AysncHttpInterFaceImpl();
			ahifi.asyncHttpGetPersonalInfo(LookUser_Activity.this, logintoken, new JsonHttpResponseHandler(){

				@Override
				public void onSuccess(JSONObject arg0) {
					super.onSuccess(arg0);
					Log.e(TAG, "arg0 \u83b7\u53d6\u7684\u6570\u636e\u4f4d  json"+ arg0.toString());
					
					try {
						// The response is nested: action_result must be "1", then
						// returnData.result must be "1", and then the profile is in
						// returnData.data. Otherwise a toast shows the server's failedReason or
						// action_error. A missing required key throws JSONException, which is
						// caught and printed, and the form stays unfilled.
						String action_result = arg0.getString("action_result");
						if(action_result.equals("1")){
							Log.e(TAG, "action_result\u7684\u6570\u636e\u4f4d" + action_result.toString());
							JSONObject obj = arg0.getJSONObject("returnData");
							String result = obj.getString("result");
							if(result.equals("1")){
								Log.e(TAG, "resultd\u7684\u6570\u636e\u4e3a"+result.toString());
								JSONObject dataobj = obj.getJSONObject("data");
								Log.e(TAG, dataobj.toString());
								
								
								// Which account field is shown depends on the format of the login
								// name cached in USER_ID: an email shows the email, a mobile
								// number shows the mobile number, a nickname is handled below.
								String userName = SharedPreferencesHelper.instance(LookUser_Activity.this, "USER_ID").getValue("user_name");
								Log.i(TAG, "--->"+userName);
								if(Appuntil.valiEmail(userName)){
									zhanghao.setText(dataobj.optString("email"));
									regType = "email";
								}else if(Appuntil.isMobileNO(userName)){
									//让他等于用户的电话
									zhanghao.setText(dataobj.optString("mobileNumber"));
									regType = "phone";
								}else if(Appuntil.isNiCheng(userName)){
									// For a nickname login, the mobile number is shown. The email
									// replaces it only when the mobile number is empty and the
									// email is not.
									if(dataobj.optString("mobileNumber")!=null) {
										zhanghao.setText(dataobj.optString("mobileNumber"));
									}
									if(!dataobj.optString("email").equals("") && dataobj.optString("mobileNumber").equals("")) {
										zhanghao.setText(dataobj.optString("email"));
									}
									regType = "nickname";
								}
								
								// regType is kept in its own REGTYPE preferences as well as in
								// USER_INFO below.
								SharedPreferencesHelper regTypeSPH = SharedPreferencesHelper.instance(LookUser_Activity.this, "REGTYPE");
								regTypeSPH.putValue("regType", regType);
								
								nicheng.setText(dataobj.optString("nickname"));
								truename.setText(dataobj.optString("name"));
								e_mail.setText(dataobj.optString("email"));
								
								//缓存NICK_NAME
								SharedPreferencesHelper nickNameSPH = 
										SharedPreferencesHelper.instance(LookUser_Activity.this, "NICK_NAME");
								// The previous cached nickname is read before it is overwritten.
								// If one already existed, the nickname field is greyed out and
								// disabled, so a nickname can be set only once. An empty or
								// missing previous value leaves the field editable.
								String nickNameHav = nickNameSPH.getValue("nickName");
								nickNameSPH.putValue("nickName", dataobj.optString("nickname"));
								if(nickNameHav!=null&&!"".equals(nickNameHav)) {
									nicheng.setTextColor(Color.GRAY);
									nicheng.setEnabled(false);
									textview_nicheng_changeinfo.setTextColor(Color.GRAY);
								}else {
									nicheng.setEnabled(true);
								}
								
								
								// When the account shown is the email address, the email field is
								// locked, because it identifies the account.
								if(zhanghao.getText().equals(dataobj.optString("email"))){
									 e_mail.setTextColor(Color.GRAY);
									 e_mail.setEnabled(false);
									 textview_write_email.setTextColor(Color.GRAY);
								 }
								
								
								// The server's "city" fills the area (middle) view and "area"
								// fills the city view. The cache below keeps the same crossed
								// mapping.
								province_textview.setText(dataobj.optString("province"));
								textview_name_schoolinfo2.setText(dataobj.optString("city"));
								textview_city_schoolinfo2.setText(dataobj.optString("area"));
								textview_school_schoolinfo2.setText(dataobj.optString("schoolName"));
								
								JSONObject termJson = dataobj.optJSONObject("myGrade");
								if(termJson != null){
									String gid = termJson.optString("id");
									String gname = termJson.optString("name");
									// When the term id or name is empty, the term falls back to id
									// "1" and a fixed name.
									if(gid == null || "".equals(gid) || gname == null || "".equals(gname)) {
										Log.e(TAG, "termJson" + termJson.toString());
										myGrade = new myGrade();
										myGrade.setId("1");
										myGrade.setName("\u4e00\u5e74\u7ea7\u4e0a\u5b66\u671f");
									}else {
										myGrade = new myGrade();
										myGrade.setId(gid);
										myGrade.setName(gname);
									}
									
									textview_nowtime_changeinfo2.setText(gname);
								}
								
								// These names are reloaded so that the pickers and the region key
								// work from the server values.
								province_name = dataobj.optString("province");
								area_name=dataobj.optString("city");
								city_name=dataobj.optString("area");
								
								Log.i(TAG, "p:"+province_name+"c:"+city_name+"a:"+area_name);
								
								//缓存用户所有信息
								SharedPreferencesHelper infoSPH = 
										SharedPreferencesHelper.instance(LookUser_Activity.this, "USER_INFO");
								// The cached username is the email, the mobile number or the
								// nickname, matching regType, so the offline path shows the same
								// account text.
								if(regType.equals("email")) {
									infoSPH.putValue("username", dataobj.optString("email"));
								}else if(regType.equals("phone")) {
									infoSPH.putValue("username", dataobj.optString("mobileNumber"));
								}else if(regType.equals("nickname")) {
									infoSPH.putValue("username", dataobj.optString("nickname"));
								}
								infoSPH.putValue("nickname", dataobj.optString("nickname"));
								infoSPH.putValue("truename", dataobj.optString("name"));
								infoSPH.putValue("email", dataobj.optString("email"));
								infoSPH.putValue("province", dataobj.optString("province"));
								infoSPH.putValue("area", dataobj.optString("city"));
								infoSPH.putValue("city", dataobj.optString("area"));
								infoSPH.putValue("schoolName", dataobj.optString("schoolName"));
								infoSPH.putValue("regType", regType);
								// The term is cached only when the response held one.
								if(myGrade != null) {
									infoSPH.putValue("termId", myGrade.getId());
									infoSPH.putValue("termName", myGrade.getName());
								}
								
							}else if(result.equals("0")){
								ToastUntil.initToast(LookUser_Activity.this, "" + obj.getString("failedReason"));
							}
						}else{
							ToastUntil.initToast(LookUser_Activity.this, "" + arg0.getString("action_error"));
						}	
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					
				}

				@Override
				public void onFailure(Throwable arg0, JSONObject arg1) {
					super.onFailure(arg0, arg1);
					nicheng.setEnabled(false);
					e_mail.setEnabled(false);
					
					ToastUntil.initToast(LookUser_Activity.this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
				}

				@Override
				public void onFinish() {
					super.onFinish();
					progressDialog.dismiss();
				}
			});
			
			
		}else{
			/**
			 * 没有网络的情况
			 */
			SharedPreferencesHelper infoSPH = 
					SharedPreferencesHelper.instance(LookUser_Activity.this, "USER_INFO");
			// Each cached value is applied only when it is non-empty, so the layout defaults stay
			// otherwise. Province, area and city also restore the name fields the pickers need.
			// This path does not lock the nickname or email fields.
			if(infoSPH != null) {
				String username = infoSPH.getValue("username");
				if(username!=null&&!"".equals(username)) {
					zhanghao.setText(username);
				}
				
				String nickname = infoSPH.getValue("nickname");
				if(nickname!=null&&!"".equals(nickname)) {
					nicheng.setText(nickname);
				}
				
				String true_name = infoSPH.getValue("truename");
				if(true_name!=null&&!"".equals(true_name)) {
					truename.setText(true_name);
				}

				String email = infoSPH.getValue("email");
				if(email!=null&&!"".equals(email)) {
					e_mail.setText(email);
				}
				
				String province = infoSPH.getValue("province");
				if(province!=null&&!"".equals(province)) {
					province_textview.setText(province);
					province_name = province;
				}
				
				String area = infoSPH.getValue("area");
				if(area!=null&&!"".equals(area)) {
					textview_name_schoolinfo2.setText(area);
					area_name = area;
				}
				
				String city = infoSPH.getValue("city");
				if(city!=null&&!"".equals(city)) {
					textview_city_schoolinfo2.setText(city);
					city_name = city;
				}
				
				String schoolName = infoSPH.getValue("schoolName");
				if(schoolName!=null&&!"".equals(schoolName)) {
					textview_school_schoolinfo2.setText(schoolName);
				}
				
				
				String termName = infoSPH.getValue("termName");
				if(termName!=null&&!"".equals(termName)) {
					textview_nowtime_changeinfo2.setText(termName);
					
					 // Rebuilds the term from the cached id and name, so a later save still sends
					 // a term id.
					 myGrade = new myGrade();
					myGrade.setId(infoSPH.getValue("termId"));
					myGrade.setName(infoSPH.getValue("termName"));
				}
			}
			
		}
		
	}

	// 点击手机返回键退出到上个页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//上传更新日到服务器
	public void saveUserInfo(View v){

		// Logs the term id that will be sent, or null when no term is loaded.
		Log.i(TAG, "\u5f97\u5230gradeid--->"+(myGrade != null ? myGrade.getId() : null));
		
		// Each field follows the same rule. If a cached value exists, the input is sent whenever
		// it differs, even when empty. If none is cached, the input is sent only when non-empty.
		// For example, cached nickname "a" with input "" sends ""; with no cached value, input ""
		// sends nothing. Unchanged fields stay null and are passed as null.
		infoMap=new HashMap<String, String>();
		//昵称是否可以修改
		String nickName = null;
		SharedPreferencesHelper nickNameSPH = 
				SharedPreferencesHelper.instance(LookUser_Activity.this, "NICK_NAME");
		// The nickname is compared with the NICK_NAME preferences, not with USER_INFO.
		String nickNameHav = nickNameSPH.getValue("nickName");
		String inputNickName = nicheng.getText().toString();
		if(nickNameHav!=null) {
			if(!inputNickName.equals(nickNameHav)) {
				nickName = inputNickName;
				infoChanged = true;
				infoMap.put("nickName", nickName);
			}
			
			
		}else {
			if(inputNickName!=null&&!"".equals(inputNickName)) {
				nickName = inputNickName;
				infoChanged = true;
				infoMap.put("nickName", nickName);
			}
		}
		
		//email是否可以修改
		String email = null;
		
		SharedPreferencesHelper infoSPH = SharedPreferencesHelper.instance(LookUser_Activity.this, "USER_INFO");
		
			String emailHav = infoSPH.getValue("email");
			// Spaces are removed first. With a cached email, a changed value is sent only if
			// valiEmail accepts it and is otherwise dropped without a message. With no cached
			// email, any non-empty input is sent.
			String inputEmail = e_mail.getText().toString().replace(" ", "");
			if(emailHav!=null) {
				if(!inputEmail.equals(emailHav)) {
					if (Appuntil.valiEmail(inputEmail)) {
						email = inputEmail;
						infoChanged = true;
						infoMap.put("email", email);
					} else {
						email=null;
					}
					
				}
				
			}else {
				if(inputEmail!=null&&!"".equals(inputEmail)) {
					email = inputEmail;
					infoChanged = true;
					infoMap.put("email", email);
				}
			}
		
		//是否可以修改
		String true_name = null;
		String true_nameHav = infoSPH.getValue("truename");
		String inputTrueName = truename.getText().toString();
		if(true_nameHav!=null) {
			if(!inputTrueName.equals(true_nameHav)) {
				true_name = inputTrueName;
				infoChanged = true;
				infoMap.put("true_name", true_name);
			}
			
		}else {
			if(inputTrueName!=null&&!"".equals(inputTrueName)) {
				true_name = inputTrueName;
				infoChanged = true;
				infoMap.put("true_name", true_name);
			}
		}
		//省份是否可以修改
		String province = null;
		String provinceHav = infoSPH.getValue("province");
		String inputProvince = province_textview.getText().toString();
		if(provinceHav!=null) {
			if(!inputProvince.equals(provinceHav)) {
				province = inputProvince;
				infoChanged = true;
				infoMap.put("province", province);
			}
		}else {
			if(inputProvince!=null&&!"".equals(inputProvince)) {
				province = inputProvince;
				infoChanged = true;
				infoMap.put("province", province);
			}
		}
		
		//市区是否可以修改
		String area = null;
		String areaHav = infoSPH.getValue("area");
		// The input comes from the middle region view and is compared with the cached "area",
		// which holds the server's "city" value.
		String inputArea = textview_name_schoolinfo2.getText().toString();
		if(areaHav!=null) {
			if(!inputArea.equals(areaHav)) {
				area = inputArea;
				infoChanged = true;
				infoMap.put("area", area);
			}
		}else {
			if(inputArea!=null&&!"".equals(inputArea)) {
				area = inputArea;
				infoChanged = true;
				infoMap.put("area", area);
			}
		}
		
		//县区是否可以修改
		String city = null;
		String cityHav = infoSPH.getValue("city");
		String inputCity = textview_city_schoolinfo2.getText().toString();
		if(cityHav!=null) {
			if(!inputCity.equals(cityHav)) {
				city = inputCity;
				infoChanged = true;
				infoMap.put("city", city);
			}
		}else {
			if(inputCity!=null&&!"".equals(inputCity)) {
				city = inputCity;
				infoChanged = true;
				infoMap.put("city", city);
			}
		}
		
		//学校是否可以修改
		String schoolName = null;
		String schoolNameHav = infoSPH.getValue("schoolName");
		String inputSchoolName = textview_school_schoolinfo2.getText().toString();
		if(schoolNameHav!=null) {
			if(!inputSchoolName.equals(schoolNameHav)) {
				schoolName = inputSchoolName;
				infoChanged = true;
				infoMap.put("schoolName", schoolName);
			}
		}else {
			if(inputSchoolName!=null&&!"".equals(inputSchoolName)) {
				schoolName = inputSchoolName;
				infoChanged = true;
				infoMap.put("schoolName", schoolName);
			}
		}
		
		
		// infoChanged may already be true from a term pick, so a term-only edit still uploads. The
		// term id is passed on every upload while a term is loaded.
		if(infoChanged) {
			progressDialog = ProgressDialog.show(this, "\u63d0\u793a", "\u6b63\u5728\u4fee\u6539\u8bf7\u7a0d\u5019...");
			
			AsyncHttpInterFace asyncHttpInterFace = new AysncHttpInterFaceImpl();
			// The nickname, real name, email, region names and school go as null when unchanged.
			// The term id goes whenever a term is loaded.
			asyncHttpInterFace.asyncHttpUpdatePersonalInfo(this, logintoken, 
					nickName, true_name, email, province, area, city, schoolName, myGrade != null ? myGrade.getId() : null, new JsonHttpResponseHandler(){

						@Override
						public void onFailure(Throwable arg0, JSONObject arg1) {
							super.onFailure(arg0, arg1);
							ToastUntil.initLongToast(LookUser_Activity.this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
						}

						@Override
						public void onSuccess(JSONObject json) {
							super.onSuccess(json);
							
							try {
								String invoke = json.getString("action_result");
								// On confirmed success, only the fields that were sent are written
								// into the cache and infoChanged is reset, so the next save
								// compares against what the server now holds. Any failure leaves
								// the cache and the flag as they were.
								if("1".equals(invoke)) {
									JSONObject resJson = json.getJSONObject("returnData");
									String res = resJson.getString("result");
									if("1".equals(res)) {
										ToastUntil.initLongToast(LookUser_Activity.this, "\u64cd\u4f5c\u6210\u529f");
										infoChanged = false;
										
										//缓存用户所有信息
										SharedPreferencesHelper infoSPH = 
												SharedPreferencesHelper.instance(LookUser_Activity.this, "USER_INFO");
										// A new nickname goes to both NICK_NAME and USER_INFO,
										// which keeps the nickname lock in getinfo and the
										// comparison in saveUserInfo consistent.
										SharedPreferencesHelper nickNameSPH = SharedPreferencesHelper.instance(LookUser_Activity.this, "NICK_NAME");
										
																			
										if(infoMap.get("nickName")!=null) {
											nickNameSPH.putValue("nickName", infoMap.get("nickName"));
											infoSPH.putValue("nickname", infoMap.get("nickName"));
										}
										if(infoMap.get("true_name")!=null) {
											infoSPH.putValue("truename", infoMap.get("true_name"));
										}
										if(infoMap.get("email")!=null) {
											infoSPH.putValue("email", infoMap.get("email"));
										}
										if(infoMap.get("province")!=null) {
											infoSPH.putValue("province", infoMap.get("province"));
										}
										if(infoMap.get("area")!=null) {
											infoSPH.putValue("area", infoMap.get("area"));
										}
										if(infoMap.get("city")!=null) {
											infoSPH.putValue("city", infoMap.get("city"));
										}
										if(infoMap.get("schoolName")!=null) {
											infoSPH.putValue("schoolName", infoMap.get("schoolName"));
										}
										
										// The term is written whenever it has an id, whether or
										// not it changed.
										if(myGrade != null && myGrade.getId()!=null) {
											infoSPH.putValue("termId", myGrade.getId());
											infoSPH.putValue("termName", myGrade.getName());
										}
										
									}else {
										String reson = resJson.getString("failedReason");
                                        //操作失败
										ToastUntil.initLongToast(LookUser_Activity.this, reson);
										
									}
								}else {
									ToastUntil.initLongToast(LookUser_Activity.this, "\u672c\u6b21\u8c03\u7528\u5931\u8d25");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFinish() {
							progressDialog.dismiss();
							super.onFinish();
						}
				
			});
		}else {
			// With nothing changed, no request is made and a toast says so.
			ToastUntil.initLongToast(this, "\u6ca1\u6709\u53d1\u73b0\u4efb\u4f55\u6709\u6548\u7684\u4fee\u6539");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are both reported only when the property use_um_analysis is
		// "yes", which keeps each pause paired with its resume.
		if("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onResume(this);
		}
	}
}
