package com.evlavan.errorbook.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh list of error items: the same list as MyListView, with its own listener type
 * and setter name as Acitvity_Item uses them.
 */
public class CuotiListView extends MyListView {

	public CuotiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRefreshListener(final OnRefreshListener refreshListener) {
		setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshListener.onRefresh();
			}
		});
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
}
