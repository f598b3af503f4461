package com.evlavan.errorbook.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off, so that touches reach the zoomable image of the
 * page instead. Swiping starts switched off. setCurrentItem still turns pages either way.
 */
public class CustomViewPaper extends ViewPager {
	// 是否允许手指滑动翻页
	private volatile boolean isCanScroll = false;

	public CustomViewPaper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

	public boolean getScanScroll() {
		return isCanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		if (isCanScroll) {
			return super.onInterceptTouchEvent(arg0);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		if (isCanScroll) {
			return super.onTouchEvent(arg0);
		}
		return false;
	}
}
