/*
 * Touch events drive a small state machine, and changeHeaderView turns each state into header text
 * and top padding. The header stays in the list at all times and is hidden by a negative top
 * padding equal to its measured height. Dragging down from the first row reveals it by the drag
 * distance divided by RATIO. Letting go in RELEASE_TO_REFRESH runs onRefresh, which calls the
 * listener and then returns the header to DONE.
 */
package com.evlavan.errorbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavan.errorbook.R;

/**
 * Pull-to-refresh list of error books. Pulling the top of the list down shows a header; letting go
 * once the whole header is out calls onRefresh. No caller ever reports the refresh as finished,
 * so the header hides itself again as soon as onRefresh returns.
 */
public class MyListView extends ListView {
	/**
	 * DONE is the resting state with the header hidden. REFRESHING is shown only while onRefresh
	 * runs.
	 */
	private final static int RELEASE_TO_REFRESH = 0;
	private final static int PULL_TO_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	// 手指移动距离与头部移动距离之比
	private final static int RATIO = 3;

	private LinearLayout headView;
	private TextView tipsTextview;
	/**
	 * Measured once in init. The pull math and the hiding padding both depend on it.
	 */
	private int headContentHeight;
	// 本次触摸是否已记录起点
	private boolean isRecored;
	private int startY;
	private int state = DONE;
	private OnRefreshListener refreshListener;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 头部在setAdapter之前加入
	 */
	private void init(Context context) {
		headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.head, null);
		tipsTextview = (TextView) headView.findViewById(R.id.head_tipsTextView);
		// The header has not been laid out yet, so an UNSPECIFIED measure gives its natural
		// height.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headContentHeight = headView.getMeasuredHeight();
		// A top padding of minus the full height pushes the whole header above the list's top
		// edge.
		headView.setPadding(0, -headContentHeight, 0, 0);
		// Passing false for isSelectable keeps the header from being clicked or selected like a
		// row.
		addHeaderView(headView, null, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A start point is taken only when the first row shows, so drags in the middle of the
			// list never reveal the header.
			if (getFirstVisiblePosition() == 0 && !isRecored) {
				isRecored = true;
				startY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();
			// 按下时不在顶部，滑到顶部后才开始记录
			if (getFirstVisiblePosition() == 0 && !isRecored) {
				isRecored = true;
				startY = tempY;
			}
			if (state != REFRESHING && isRecored) {
				// Example: with a header 80 px tall, a 300 px drag gives pull 100. That is at
				// least 80, so the state is RELEASE_TO_REFRESH and the padding is 100 - 80 = 20.
				int pull = (tempY - startY) / RATIO;
				if (pull > 0) {
					changeHeaderView(pull >= headContentHeight ? RELEASE_TO_REFRESH
							: PULL_TO_REFRESH);
					headView.setPadding(0, pull - headContentHeight, 0, 0);
				} else if (state != DONE) {
					changeHeaderView(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture never refreshes, even when the header was fully out.
			if (state == RELEASE_TO_REFRESH
					&& event.getAction() == MotionEvent.ACTION_UP) {
				changeHeaderView(REFRESHING);
				onRefresh();
			} else if (state != REFRESHING) {
				changeHeaderView(DONE);
			}
			// Cleared so the next gesture records a fresh start point.
			isRecored = false;
			break;
		}
		// The list still gets every event, so normal scrolling and clicks keep working.
		return super.onTouchEvent(event);
	}

	private void changeHeaderView(int newState) {
		state = newState;
		switch (state) {
		case RELEASE_TO_REFRESH:
			tipsTextview.setText(R.string.release_to_refresh);
			break;
		case PULL_TO_REFRESH:
			tipsTextview.setText(R.string.pull_to_refresh);
			break;
		case REFRESHING:
			tipsTextview.setText(R.string.refreshing);
			// Zero padding shows the entire header while the refresh runs.
			headView.setPadding(0, 0, 0, 0);
			break;
		case DONE:
			tipsTextview.setText(R.string.pull_to_refresh);
			headView.setPadding(0, -headContentHeight, 0, 0);
			break;
		}
	}

	private void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
		// 调用方不会通知刷新结束，刷新返回后即收起头部
		changeHeaderView(DONE);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
}
