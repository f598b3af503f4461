package com.evlavan.errorbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off slide switch of the settings screen. A tap (or performClick) flips it and a drag leaves
 * it on the side where the knob is let go; either way OnChanged is told the new state when it
 * changes.
 * setCheck only shows a state and never calls the listener, because the listeners call setCheck
 * themselves.
 */
public class SlipButton extends View {
	private boolean nowChoose = false;// 当前状态
	private boolean onSlip = false;// 是否正在滑动
	private float downX, nowX;
	private OnChangedListener changedListener;
	private Paint paint = new Paint();
	private RectF rectF = new RectF();

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
	}

	/**
	 * 设置开关状态，不通知监听器
	 */
	public void setCheck(boolean isChecked) {
		nowChoose = isChecked;
		invalidate();
	}

	public void SetOnChangedListener(OnChangedListener l) {
		changedListener = l;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float r = h / 2;
		// 滑动时按手指位置决定颜色和滑块位置
		float knobX;
		if (onSlip) {
			knobX = Math.max(r, Math.min(w - r, nowX));
		} else {
			knobX = nowChoose ? w - r : r;
		}
		boolean showOn = onSlip ? knobX > w / 2 : nowChoose;
		paint.setColor(showOn ? Color.rgb(76, 217, 100) : Color.rgb(204, 204, 204));
		rectF.set(0, 0, w, h);
		canvas.drawRoundRect(rectF, r, r, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(knobX, r, r - 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			nowX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			nowX = event.getX();
			if (Math.abs(nowX - downX) > getHeight() / 4) {
				onSlip = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (onSlip) {
				onSlip = false;
				if (nowChoose != (event.getX() > getWidth() / 2)) {
					changeState();
				}
			} else {
				performClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			onSlip = false;
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * 点击切换开关
	 */
	@Override
	public boolean performClick() {
		changeState();
		return super.performClick();
	}

	private void changeState() {
		nowChoose = !nowChoose;
		invalidate();
		if (changedListener != null) {
			changedListener.OnChanged(nowChoose);
		}
	}

	public interface OnChangedListener {
		public void OnChanged(boolean CheckState);
	}
}
