/*
 * Produces an identifier string for the device and caches it in a static field, so it is worked
 * out once per process. userUniqueId reads the telephony device id, then replaces it with
 * ANDROID_ID when that is nonblank and not the one excluded constant, and falls back to
 * Installation.id when neither gives a value.
 */
package com.evlavan.errorbook.until;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class UseruniqueId{
	
	//声明一个静态变量保存用户的唯一码，保存到内存中，这样只需要计算一次就可以了。
	private static String guid ;
	/**
	 * 得到对象
	 * @param context
	 * @return
	 */
	public static String getGuid(Context context){
		// Only the first call computes the id; later calls return the cached string even if the
		// device values change.
		if(guid==null){
			guid=userUniqueId(context);
		}
		return guid;
	}
	/**
	 * 返回唯一识别码
	 * @param context
	 * @return
	 */
	public synchronized static String userUniqueId(Context context){
		String uuId="";
		//取得deviceid 如果不存在，返回为null
		try{
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId may return null, and a missing permission throws SecurityException,
			// which is caught and leaves uuId as "" or null.
			uuId=telephonyManager.getDeviceId();
		}catch(NullPointerException e){
			e.printStackTrace();
		}catch(SecurityException e){
			e.printStackTrace();
		}
		//得到AndroidID 如果是刷机用户，返回一个固定值
		String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// ANDROID_ID wins whenever usable; e.g. with ANDROID_ID "" and a null device id,
		// Installation.id supplies the value, while a nonempty device id is kept as is.
		if (android_id != null && !"".equals(android_id)&&!"9774d56d682e549c".equals(android_id)){
			uuId=android_id;
		}else if (uuId == null||"".equals(uuId)){
			// 手机的UUID
			uuId=Installation.id(context);
		}
		return uuId;
	}
}
