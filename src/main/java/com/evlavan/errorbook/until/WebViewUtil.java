/*
 * Static holder for state shared between web-view screens and their JavaScript bridge: mode flags,
 * the action, object id, function and question number passed on JS calls, and a map from image
 * name to the rect views drawn over it. Setters simply assign the public fields, so a value lives
 * for the whole process until overwritten and the last writer wins for every reader.
 */
package com.evlavan.errorbook.until;

import com.evlavan.errorbook.view.MyRectCustomView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebViewUtil {
	
	// 判断是否班级加入状态
	public static Boolean classJoinMode = false;
	
	// 头部右上角按钮的做法
	public static String topRightDefActionMode;
	
	// JS端通信时需要传递的参数
	/*
	 * action 作用：定义在心中转发表中的转发类型
	 * */
	public static String jsActionName;
	/*
	 * objID 作用：对象的ID号
	 * */
	public static String objID;
	/*
	 * functions 作用：按钮功能设置
	 * */
	public static String func;
	/*
	 * itemId 作用：错题编号
	 * */
	public static Double itemId;
	
	// webView刷新
	public static Boolean dorefersh = false;

	/*
	 * 设置班级加入方式
	 * */
	public static void setClassJoinMode(Boolean classJoinMode) {
		WebViewUtil.classJoinMode = classJoinMode;
	}
	
	/**
	 * 设置头部右面按钮的功能
	 * @param topRightDefActionMode
	 */
	public static void setTopRightDefActionMode(String topRightDefActionMode) {
		WebViewUtil.topRightDefActionMode = topRightDefActionMode;
	}

	/**
	 * 设置 js 通信的行为名称
	 * @param jsActionName
	 */
	public static void setJsActionName(String jsActionName) {
		WebViewUtil.jsActionName = jsActionName;
	}
	
	/**
	 * 设置 js 通信的对象ID
	 * @param objID
	 */
	public static void setObjID(String objID) {
		WebViewUtil.objID = objID;
	}

	public static void setFunc(String func) {
		WebViewUtil.func = func;
	}
	
	/**
	 * 设置js通信的错题编号
	 * @param itemId
	 */
	public static void setItemId(Double itemId) {
		WebViewUtil.itemId = itemId;
	}
	
	/*
	 * 区域的Map每个图片都对应着一个区域的list，控制区域的消失跟显示
	 * */
	public static Map<String,List<MyRectCustomView>> rectMap;
	
	public static Map<String,List<MyRectCustomView>> getRectMap() {
		return rectMap;
	}

	/**
	 * The map is kept by reference, so later changes the caller makes to it show up in getImgRect.
	 */
	public static void setRectMap(Map<String,List<MyRectCustomView>> rectMap) {
		WebViewUtil.rectMap = rectMap;
	}

	// 获取指定图片的区域群
	public static List<MyRectCustomView> getImgRect(String imgName){
		// Returns an empty list only when rectMap is null; when the map exists but has no entry
		// for imgName, get returns null, e.g. getImgRect("a.png") on a map holding only "b.png".
		List<MyRectCustomView> rectList = new ArrayList<MyRectCustomView>();
		// 判断区域Map是否为空
		if(rectMap != null){
			rectList  = rectMap.get(imgName);
		}
		return rectList;
	}
}
