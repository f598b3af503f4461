/*
 * Runs the splash screen: it opens the local database, optionally checks for updates, starts
 * JPush, fades in a splash image, and when the fade ends decides where to go. If the network is
 * up, it registers JPush tags and an alias that depend on whether a stored token exists and is
 * valid. Then it routes to the guide screen or the main screen using stored preferences. onPause
 * refreshes the week tag stored under the "jpush" preferences and registers the tags again.
 */
package com.evlavan.errorbook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.evlavan.errorbook.activity.LoadingActivity;
import com.evlavan.errorbook.database.DatabaseHelper;
import com.evlavan.errorbook.fragment.MainFragmentActivity;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.ToastUntil;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	private String url;
	private Float width;
	private Float height;
	/**
	 * -1 (the default) sends the user to LoadingActivity; onAnimationEnd sets it to 0 to go
	 * straight to MainFragmentActivity.
	 */
	private int firstSplash=-1;//引导页判断
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DatabaseHelper helper = DatabaseHelper.getInstance(MainActivity.this);
		// The returned database is not kept; the call only opens it once at startup.
		helper.getWritableDatabase();
		String UM_check = PropertyUtils.getFromProperties("use_um_analysis");
		// The update check runs only when the property is exactly "yes"; a missing property skips
		// it.
		if ("yes".equals(UM_check))
			UmengUpdateAgent.update(this);
		
		JPushInterface.setDebugMode(true); 
		JPushInterface.init(getApplicationContext());
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Fades from 10% to full opacity over 2000 ms; all login checks and navigation wait for
		// onAnimationEnd.
		AlphaAnimation aa = new AlphaAnimation(0.1f,1.0f);
		aa.setDuration(2000);
		ImageView v = (ImageView) findViewById(R.id.splanimg);
		v.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {
		 public void onAnimationStart(Animation animation) {
	         }

	         public void onAnimationRepeat(Animation animation) {
	         }

	         public void onAnimationEnd(Animation animation) {//在这里判断是否登陆及跳转
	        	 final SharedPreferencesHelper sp = SharedPreferencesHelper.instance(MainActivity.this, "first");
	 			 // Read before the routing below may write "OK", so null here means the app was
	 			 // never opened before.
	 			 String value = sp.getValue("first");
	 			 Log.e("MainActivity", "这是刚进入应用时读取是不是第一次读取数据"+sp.getValue("first"));
	 			 SharedPreferencesHelper login = SharedPreferencesHelper.instance(MainActivity.this, "LOGIN");
	 			 Log.e("MainActivity", "这是刚进入应用时读取用户名"+login.getValue("username"));
	 			 SharedPreferencesHelper tokenSP = SharedPreferencesHelper.instance(MainActivity.this, "TOKEN");
	 			 Log.e("MainActivity", "这是刚进入应用时读取token");
	 			 SharedPreferencesHelper user = SharedPreferencesHelper.instance(MainActivity.this, "USER_ID");
	 			 Log.e("MainActivity", "这是刚进入应用时读取userId"+user.getValue("userid"));
	 			 String token = tokenSP.getValue("token");
	 			// With no network, the JPush registration is skipped entirely and only the routing
	 			// below runs.
	 			if (Appuntil.isNetworkConnected(MainActivity.this)) {
	 				if (token != null && !token.equals("")) {//存在token
	 					if (Appuntil.viliToken(token)) {//验证token是否有效
	 						if (JPushInterface.isPushStopped(getApplicationContext())) {
								JPushInterface.resumePush(getApplicationContext());
							}
	 						Appuntil.tokenvilied=true;
	 						// Collects one "g"-prefixed tag per class id, e.g. ids 5 and 9 give
	 						// "&g5&g9"; it stays empty unless both result codes are "1".
	 						String classes = "";
	 						HttpInterFace findClass = new HttpInterFaceeImpl();
	 						JSONObject classData = findClass.httpFindClasses(token);
	 						Log.e("TAG", classData.toString());
	 						try {
	 							if (classData.getString("action_result").equals(
	 									"1")) {
	 								JSONObject returnData = classData
	 										.getJSONObject("returnData");
	 								if (returnData
	 										.getString("result").equals(
	 												"1")) {
	 									JSONArray data = returnData
	 											.getJSONArray("data");
	 									for (int i = 0; i < data.length(); i++) {
	 										classes += "&" + "g"
	 												+ ((JSONObject) data.get(i))
	 														.getString("id");
	 									}
	 								}
	 							}
	 						} catch (JSONException e) {
	 							// A JSON error leaves classes holding only the ids appended before
	 							// the failure.
	 							e.printStackTrace();
	 						}
	 						PackageManager manager;  
	 						PackageInfo info = null; 
	 						manager = getPackageManager(); 
	 					    try {
	 							info = manager.getPackageInfo(getPackageName(), 0);
	 						} catch (PackageManager.NameNotFoundException e) {
	 							e.printStackTrace();
	 						}
	 					    String versionName = info.versionName;
	 					    // String.replace swaps every dot, so "1.2.0" becomes "1_2_0" and the
	 					    // tag reads "v1_2_0".
	 					    versionName = versionName.replace(".", "_");
	 					    String weekOfMount = Appuntil.logofWeeksTilNowForTag(MainActivity.this);
	 					    SharedPreferencesHelper jp = SharedPreferencesHelper.instance(MainActivity.this, "jpush");
	 					    jp.putValue("statu", "login");
	 					    // The last "&" segment is always the week tag; onPause depends on that
	 					    // when it cuts the string at the last "&".
	 					    jp.putValue("tags", "all&login&Android&v"+versionName+classes+"&"+weekOfMount);
	 					    jp.putValue("alias", "u"+user.getValue("userid"));
	 					    
	 					    //开始设置jpush的tag和alias
	 					    Set<String> tags = new HashSet<String>();
     						String strTags = jp.getValue("tags");
     						// Empty segments from an empty classes string are not produced, since
     						// each class adds "&g" plus its id.
     						String[] tag = strTags.split("&");
     						for (int i=0;i<tag.length;i++) {
     							tags.add(tag[i]);
     						}
     						// filterValidTags drops tags JPush rejects before registering, so the
     						// stored string may hold more tags than get registered.
     						tags = JPushInterface.filterValidTags(tags);
     						JPushInterface.setAliasAndTags(MainActivity.this, jp.getValue("alias"), tags);
	 					}else {
	 						// Expired token: the device is re-tagged as "logout" with an empty
	 						// alias, but navigation below still proceeds.
	 						ToastUntil.userTabToast(MainActivity.this, "请重新登录");
	 						PackageManager manager;  
	 						PackageInfo info = null; 
	 						manager = getPackageManager(); 
	 					    try {
	 							info = manager.getPackageInfo(getPackageName(), 0);
	 						} catch (PackageManager.NameNotFoundException e) {
	 							e.printStackTrace();
	 						}
	 					    String versionName = info.versionName;
	 					    versionName = versionName.replace(".", "_");
	 					    String weekOfMount = Appuntil.logofWeeksTilNowForTag(MainActivity.this);
	 					    SharedPreferencesHelper jp = SharedPreferencesHelper.instance(MainActivity.this, "jpush");
	 					    jp.putValue("statu", "logout");
	 					    jp.putValue("tags", "all&logout&Android&v"+versionName+"&"+weekOfMount);
	 					    jp.putValue("alias", "");
	 					    Set<String> tags = new HashSet<String>();
     						String strTags = jp.getValue("tags");
     						String[] tag = strTags.split("&");
     						for (int i=0;i<tag.length;i++) {
     							tags.add(tag[i]);
     						}
     						tags = JPushInterface.filterValidTags(tags);
     						JPushInterface.setAliasAndTags(MainActivity.this, jp.getValue("alias"), tags);
	 					}
	 					
	 				}else {
	 					// No stored token: the device is tagged as "new" with an empty alias.
	 					PackageManager manager;  
	 					PackageInfo info = null; 
	 					manager = getPackageManager(); 
	 				    try {
	 						info = manager.getPackageInfo(getPackageName(), 0);
	 					} catch (PackageManager.NameNotFoundException e) {
	 						e.printStackTrace();
	 					}
	 				    String versionName = info.versionName;
	 				    versionName = versionName.replace(".", "_");
	 				    String weekOfMount = Appuntil.logofWeeksTilNowForTag(MainActivity.this);
	 				    SharedPreferencesHelper jp = SharedPreferencesHelper.instance(MainActivity.this, "jpush");
	 				    jp.putValue("statu", "new");
	 				    jp.putValue("tags", "all&new&Android&v"+versionName+"&"+weekOfMount);
	 				    jp.putValue("alias", "");
	 				    Set<String> tags = new HashSet<String>();
 						String strTags = jp.getValue("tags");
 						String[] tag = strTags.split("&");
 						for (int i=0;i<tag.length;i++) {
 							tags.add(tag[i]);
 						}
 						tags = JPushInterface.filterValidTags(tags);
 						JPushInterface.setAliasAndTags(MainActivity.this, jp.getValue("alias"), tags);
	 				}
	 			}
	 			
	 			final SharedPreferencesHelper introSPH = SharedPreferencesHelper.instance(MainActivity.this, "SHOW_INTRO_SETTING");
	 
	 			/*
	 			 * 是否为第一次开启应用（或需要显示引导），如果是：进入LoadingActivity
	 			 * 否：进入主界面
	 			 */
	 			// 当id值为-1时，表示要弹出新手引导界面
	 			if (value != null && !"YES".equals(introSPH.getValue("shouldIntro")))
	 			{
	 				firstSplash = 0;
	 			}
	 
	 			switch (firstSplash) {
	 			case -1:
	 				Intent it = new Intent(MainActivity.this,LoadingActivity.class);
	 				startActivity(it);
	 				// Both flags are written after the guide starts, so the next launch goes to
	 				// the main screen unless "shouldIntro" is set back to "YES".
	 				sp.putValue("first", "OK");
	 				introSPH.putValue("shouldIntro", "NO");
	 				finish();break;
	 			case 0:
	 				Intent it1 = new Intent(MainActivity.this,MainFragmentActivity.class);
	 				startActivity(it1);
	 				finish();break;
	 			}
	         }
		});
		// Creates an "errorbook" folder on external storage only when it is mounted; mkdirs also
		// builds any missing parent folders.
		if (Environment.getExternalStorageState().equals(  
                Environment.MEDIA_MOUNTED)) {  
            //SD卡已挂载
            String sdDir = "";  
            //取得SD卡文件路径
            sdDir = Environment.getExternalStorageDirectory()+"/"+"errorbook";  
            File dirFirst = new File(sdDir);  
            if(!dirFirst.exists()) {
            	dirFirst.mkdirs();
            }
        }
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with JPushInterface.onResume in onResume.
		JPushInterface.onPause(getApplicationContext());
		String weekOfMount = Appuntil.logofWeeksTilNowForTag(MainActivity.this);
		SharedPreferencesHelper jp = SharedPreferencesHelper.instance(MainActivity.this, "jpush");
		String tagString = jp.getValue("tags");
		// If onCreate never stored tags (for example with no network), "new" tags are built here
		// so the substring below has an "&" to cut at.
		if (tagString == null || "".equals(tagString)) {
			PackageManager manager;  
			PackageInfo info = null; 
			manager = getPackageManager(); 
		    try {
				info = manager.getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		    String versionName = info.versionName;
		    versionName = versionName.replace(".", "_");
			jp.putValue("statu", "new");
			jp.putValue("tags", "all&new&Android&v"+versionName+"&"+weekOfMount);
			jp.putValue("alias", "");
			tagString = jp.getValue("tags");
		}
		Log.e("TAG", "tags--"+tagString+"--alias--"+jp.getValue("alias"));
		// Replaces the trailing week segment with the current one, e.g. "all&new&Android&v1_2&A"
		// becomes "all&new&Android&v1_2&B".
		tagString = tagString.substring(0, tagString.lastIndexOf("&"));
		jp.putValue("tags", tagString+"&"+weekOfMount);
		Set<String> tags = new HashSet<String>();
		String strTags = jp.getValue("tags");
		String[] tag = strTags.split("&");
		for (int i=0;i<tag.length;i++) {
			tags.add(tag[i]);
		}
		tags = JPushInterface.filterValidTags(tags);
		JPushInterface.setAliasAndTags(MainActivity.this, jp.getValue("alias"), tags);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume, including the first display after onCreate.
		JPushInterface.onResume(getApplicationContext());
	}
	

}
