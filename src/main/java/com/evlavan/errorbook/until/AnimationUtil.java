/*
 * Holds two shared animation values that setLayout overrides for custom transitions and clear
 * resets to zero.
 */
package com.evlavan.errorbook.until;

public class AnimationUtil {
	public static int ANIM_IN = 0;
	public static int ANIM_OUT = 0;
	
	/**
	 * 若运动方式不标准，可设置animIn和animOut的值形成自定义
	 * @param animIn
	 * @param animOut
	 */
	public static void setLayout(int animIn,int animOut){
		ANIM_IN = animIn;
		ANIM_OUT = animOut;
	}
	
	public static void clear(){
		ANIM_IN = 0;
		ANIM_OUT = 0;
	}
}
