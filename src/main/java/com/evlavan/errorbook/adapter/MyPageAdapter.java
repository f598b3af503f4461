package com.evlavan.errorbook.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Page adapter of the item entry screen: the pages are views the caller has already inflated,
 * one per page.
 */
public class MyPageAdapter extends PagerAdapter {
	private List<View> mListViews;

	public MyPageAdapter(List<View> mListViews) {
		this.mListViews = mListViews;
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = mListViews.get(position);
		container.addView(v);
		// The page view itself is the key object.
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The same views are added again when their page comes back, so they must leave the pager
		// here.
		container.removeView((View) object);
	}
}
