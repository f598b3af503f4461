/*
 * Static helpers shared across the app: regular-expression checks for phone numbers, emails,
 * nicknames, six-digit codes and password length, plus server calls through HttpInterFaceeImpl for
 * token validation, logout and upload settings, connectivity queries and a week tag. Each JSON
 * helper reads the same envelope. It treats a reply as successful only when action_result and
 * returnData.result both equal 1, and otherwise returns a default: false, a failure message, an
 * empty string or an empty map. The public static fields are mutable state shared by every caller,
 * with no synchronization here.
 */
package com.evlavan.errorbook.until;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.timeTask.ErrorBookBlockingQueue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Appuntil {
	public static int addSummaryToCuoTibyId;
	public static int chose = -1;
	// 记录当前imageview是否显示mask图层
	public static boolean imgShowing = false;
	// 入库模式设置的待导出的错题
	public static List<CuoTi> exportCts= null;
	// 正在下加载的
	public static HashSet<Integer> downloadingCts = null;

	public static boolean tokenvilied = false;

	/**
	 * 验证手机号码
	 * 
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNO(String mobiles) {
		// Accepts exactly eleven digits: a prefix of 13, 15 or 18 plus one more digit, then eight
		// digits; after 15 the third digit may not be 4, so 15400000000 fails while 13800000000
		// passes.
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,1-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);

		return m.matches();
	}

	/**
	 * 验证邮箱是否正确
	 * 
	 * @param email
	 * @return
	 */
	public static boolean valiEmail(String email) {
		Pattern p = Pattern
				.compile("[A-Z0-9a-z._%+-]+@[[a-zA-Z0-9_-]+\\.]+\\.[A-Za-z]{2,4}");
		Matcher matcher = p.matcher(email);
		return matcher.matches();
	}

	/**
	 * 验证昵称是否正确
	 * 
	 * @param nicheng
	 * @return
	 */
	public static boolean isNiCheng(String nicheng) {
		Pattern p = Pattern.compile("^[\u4e00-\u9fa5A-Za-z0-9_]+$");
		Matcher matcher = p.matcher(nicheng);
		return matcher.matches();
	}

	/**
	 * 验证验证码是否正确
	 * 
	 * @param confirmCode
	 * @return
	 */
	public static boolean valiConfirmCode(String confirmCode) {
		// Null or empty input yields false; otherwise exactly six ASCII digits are needed, e.g.
		// 123456 passes and 12345 fails.
		Boolean flag = true;
		if(confirmCode != null && confirmCode != ""){
			String regex = "\\d{6}";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(confirmCode);
			if(!matcher.matches()){
				flag = false;
			}
		}else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 验证密码是否合法
	 * 
	 * @param password
	 * @return
	 */

	public static boolean valiPassword(String password) {
		// Only the length is checked: 6 to 18 characters inclusive pass, so abcdef passes and a
		// 19-character string fails; null gives false.
		Boolean flag = true;
		if(password != null && password != ""){
			if(password.length() >18 || password.length()< 6){
				flag = false;
			}
		}else{
			flag = false;
		}
		return flag;
	}

	/**
	 * 请求接口验证token的有效性
	 * 
	 * @param token
	 * @return
	 */
	public static boolean viliToken(String token) {
		// Stays false unless the server replies with action_result 1 and returnData.result 1; a
		// null or empty token sends no request, and a null reply or malformed JSON also gives
		// false.
		Boolean flag = false;
		if (token != null && !"".equals(token)) {
			HttpInterFace hif = new HttpInterFaceeImpl();
			JSONObject json = hif.htttpValiToken(token);
			if (json == null) {
				return flag;
			}
			try {
				int rescode = json.getInt("action_result");
				if (rescode == 1) {
					int vali = json.getJSONObject("returnData").getInt("result");
					if(vali == 1){
						flag = true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * 请求登出接口
	 * 
	 * @param token
	 * @return
	 */
	public static String loginout(String token) {
		// Returns a user-facing message rather than a flag; the failure text stays unless both
		// result codes are 1, including when the reply is null or lacks the expected fields.
		String res = "登出失败";
		HttpInterFace hif = new HttpInterFaceeImpl();
		JSONObject json = hif.httpLoginout(token);
		if (json != null) {
			try {
				int rescode = json.getInt("action_result");
				if (rescode == 1) {
					int vali = json.getJSONObject("returnData").getInt("result");
					if(vali == 1){
						res = "登出成功";
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/**
	 * 用后台返回的token向后台请求Uploadurl
	 * @param token
	 * @return
	 */
	public static String getUploadUrl(String token){
		// Stays empty unless both codes equal "1"; optString turns a numeric 1 into "1", so a
		// reply with either JSON type passes.
		String url = "";
		HttpInterFace httpInterFace = new HttpInterFaceeImpl();
		JSONObject json = httpInterFace.httpGetItemUploadUrl(token);
		if (json == null) {
			return url;
		}
		String res = json.optString("action_result");
		if(res.equals("1")){
			JSONObject rtnData = json.optJSONObject("returnData");
			String result = rtnData.optString("result");
			if("1".equals(result)){
				url = rtnData.optJSONObject("data").optString("url");
			}
		}
		return url;
	}
	
	/**
	 * Sends the same upload-url request as getUploadUrl but keeps the size limits instead of the
	 * url; the map is empty on failure, and optInt turns a missing limit into 0, so maxWidth 800
	 * is stored as 800.0f.
	 */
	public static Map<String,Float> getUploadWH(String token){
		Map<String,Float> tarMap = new HashMap<String, Float>();
		HttpInterFace httpInterFace = new HttpInterFaceeImpl();
		JSONObject json = httpInterFace.httpGetItemUploadUrl(token);
		if (json == null) {
			return tarMap;
		}
		String res = json.optString("action_result");
		if(res.equals("1")){
			JSONObject rtnData = json.optJSONObject("returnData");
			String result = rtnData.optString("result");
			if("1".equals(result)){
				JSONObject tarJson = rtnData.optJSONObject("data");
				Float width = (float)tarJson.optInt("maxWidth");
				Float height = (float)tarJson.optInt("maxHeight");
				Float size = (float)tarJson.optInt("maxFileSize");
				tarMap.put("maxWidth", width);
				tarMap.put("maxHeight", height);
				tarMap.put("maxFileSize", size);
			}
		}
		return tarMap;
	}
	
	/**
	 * 请求接口获取模拟图唯一标示
	 * @param json
	 * @return
	 */
	public static Map<String,String> getImgUUID(JSONObject json){
		// Only the first element of the data array is read, and its uid and url are stored under
		// the keys uuid and url; on failure the map is empty.
		Map<String,String> map = new HashMap<String, String>();
		if (json == null) {
			return map;
		}
		String res = json.optString("action_result");
		if(res.equals("1")){
			JSONObject rtnData = json.optJSONObject("returnData");
			String result = rtnData.optString("result");
			if("1".equals(result)){
				JSONArray tarJsonArray = rtnData.optJSONArray("data");
				String uuid = tarJsonArray.optJSONObject(0).optString("uid");
				String url = tarJsonArray.optJSONObject(0).optString("url");
				map.put("uuid", uuid);
				map.put("url", url);
			}
		}
		return map;
	}

	/**
	 * 获取ct_blocking_queue中还要传图片的错题
	 * @param zcbId 
	 * @return
	 */
	public static int getNeedToUploadCTInQueue(Integer zcbId){
		// Iterates the shared blocking queue without removing anything and counts queued CuoTi
		// whose ZhaiCuoBen id equals zcbId; an empty queue gives 0.
		int count = 0;
		ErrorBookBlockingQueue.instance();
		BlockingQueue<CuoTi> ctBlock = ErrorBookBlockingQueue.getCTBlock();
		if(ctBlock.size() > 0){
			for(CuoTi cuoTi:ctBlock){
				if(cuoTi.getZcb().getZcbId() == zcbId){
					count++;
				}
			}
			return count;
		}else{
			return count;
		}
	}
	/**
	 * 判断网络是否可用
	 * @param context An Context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		// Reports whether the active network is available; a null context or no active network
		// gives false.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}/**
	 * 判断Wifi是否可用
	 * @param context An Context
	 * @return true or false
	 */
	public static boolean isWifiConnected(Context context) {
		// Checks the Wi-Fi network even when it is not the active one; a null context or no Wi-Fi
		// info gives false.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWiFiNetworkInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWiFiNetworkInfo != null) {
				return mWiFiNetworkInfo.isAvailable();
			}
		}
		return false;
	}/**
	 * 判断MOBILE网络是否可用
	 * @param context An Context
	 * @return true or false
	 */
	public static boolean isMobileConnected(Context context) {
		// Same check as isWifiConnected, for the mobile data network.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mMobileNetworkInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mMobileNetworkInfo != null) {
				return mMobileNetworkInfo.isAvailable();
			}
		}
		return false;
	}/**
	 * 获取当前网络连接的类型信息
	 * @param context An context
	 * @return int Such as ConnectivityManager.TYPE_MOBILE,ConnectivityManager.TYPE_WIFI
	 */
	public static int getConnectedType(Context context) {
		// Returns the ConnectivityManager type constant of the active network, or -1 when the
		// context is null or no usable network exists.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
				return mNetworkInfo.getType();
			}
		}
		return -1;
	}
	
	/**
	 * 获取yyyy－mm-dd到现在的周次
	 */
	public static String logofWeeksTilNowForTag(Context context){
			  //定义一个final版的SimpleDateFormat  
			long nowWeeks = 0;
			  final SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");  
			  try {  
				  Date date = myFormatter.parse("2014-01-01");  
				  Date mydate = new Date();  
				  // Whole days since the fixed start date, truncated by integer division; dividing
				  // by 7 gives completed weeks, e.g. 20 days gives 2 and the tag w2.
				  long day = (mydate.getTime() - date.getTime()) / (24*60*60*1000); 
				  nowWeeks = day/7;
			  } catch (ParseException e) {  
				  e.printStackTrace();  
			  }  
			  // A clock a week or more before the start date makes the count negative and yields
			  // dateError; a parse failure leaves nowWeeks at 0, giving w0.
			  return nowWeeks>=0?("w"+nowWeeks):"dateError" ;
	}
}
