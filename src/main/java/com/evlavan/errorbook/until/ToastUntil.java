/*
 * Static helpers that build an Android Toast and show it at once; the variants differ only in
 * duration and, for userTabToast, in centring it on screen.
 */
package com.evlavan.errorbook.until;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 类功能说明  自定义Toast工具.
 */
public class ToastUntil {
	
	public static void initToast(Context context,String text){
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	public static void initLongToast(Context context,String text){
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * time goes straight to makeText as the duration, normally Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public static void initToast(Context context,String text,int time){
		Toast.makeText(context, text, time).show();
	}
	
	public static void userTabToast(Context context,String text){
		 Toast toast=Toast.makeText(context, text, Toast.LENGTH_LONG);  
		 toast.setGravity(Gravity.CENTER, 0, 0);  
		 toast.show();         
	}

}
