/*
 * Draws a movable, resizable selection box over the image and shades everything outside it grey.
 * The box is held as an unclamped corner (x, y) and size (m, n); onDraw clamps it to
 * ImageMadeActivity.width and height, stores the result in rect, then paints the outline and four
 * shaded bands. onTouch tests each touch against rect to choose corner, edge or move mode, records
 * the mode on ACTION_DOWN, and on each ACTION_MOVE starts a new Runnable that changes x, y, m, n
 * while locking the view. Each Runnable posts a message to handler, which invalidates the view so
 * onDraw runs again and refreshes rect. onTouch reads rect, which only onDraw assigns.
 */
package com.evlavan.errorbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evlavan.errorbook.activity.ImageMadeActivity;

public class DrawImageView extends ImageView implements View.OnTouchListener {
	/**
	 * The clamped selection from the last onDraw; touch hit tests and the Runnables read it, while
	 * only x, y, m, n are changed by a drag.
	 */
	public Rect rect; // 用以记录选取范围
	/**
	 * Top-left corner in view pixels, kept unclamped, so it can go negative when the box is
	 * dragged past the left or top edge.
	 */
	int x = 250, y = 350; // 用以控制移动选取范围
	/**
	 * Each ACTION_MOVE measures its delta from these, then moves them up to the current touch
	 * point.
	 */
	float baseX, baseY; // 用于保存移动中手指所停留的坐标的前一次值
	ImageView leftview;
	Context context;
	AttributeSet attrs;
	Paint paint = new Paint();
	Paint paintoutarea;
	/**
	 * With x=250 and y=350, the default box spans 250..550 horizontally and 350..650 vertically
	 * before clamping.
	 */
	int m = 300, n = 300; // 用以控制选取范围大小
	/**
	 * Gesture-mode flags. They are set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL,
	 * so a drag stays in its mode even after the finger leaves the 20px band that started it.
	 */
	boolean isscalecorner = false, isscalearound = false, isscalecenter = false;
	/**
	 * On ACTION_DOWN each matching corner test clears the other three, so if a touch lies in two
	 * corner squares, the last test to match wins.
	 */
	boolean islefttopscale = false, isrighttopscale = false,
			isleftbottomscale = false, isrightbottomscale = false;
	boolean isleftscale = false, istopscale = false, isrightscale = false,
			isbottomscale = false;

	public DrawImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true); // 去锯齿
		paint.setColor(Color.BLUE); // 设置画笔颜色
		paint.setStyle(Paint.Style.STROKE); // 设置画笔风格
		paint.setStrokeWidth(5); // 设置画笔宽度
		paint.setAlpha(100); // 设置透明度

		paintoutarea = new Paint();
		paintoutarea.setAntiAlias(true); // 去锯齿
		paintoutarea.setColor(Color.GRAY); // 设置画笔颜色
		paintoutarea.setStyle(Paint.Style.FILL); // 设置画笔风格
		paintoutarea.setAlpha(180); // 设置透明度
		// 初始化地时候默认选择区域的宽和高300
		m = 300;
		n = 300;
		isscalecorner = false;
		isscalearound = false;
		isscalecenter = false;
		islefttopscale = false;
		isrighttopscale = false;
		isleftbottomscale = false;
		isrightbottomscale = false;
		isleftscale = false;
		istopscale = false;
		isrightscale = false;
		isbottomscale = false;
		this.context = context;
		this.attrs = attrs;
		// The view is its own touch listener, so onTouch sees every event before ImageView's own
		// handling.
		this.setOnTouchListener(this);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 当矩形区域的坐标小于0时

		int x1 = x;
		// Each side is clamped on its own: left and top to at least 0, right to at most width,
		// bottom to at most height. Example with width 480 and height 800: x=-40, y=350, m=n=300
		// gives x2=260 and y2=650, so rect becomes (0, 350, 260, 650).
		int y1 = y;
		int x2 = x + m;
		int y2 = y + n;
		if (x1 < 0) {
			if (y1 < 0) {
				if (x2 < ImageMadeActivity.width) {
					if (y2 < ImageMadeActivity.height) {
						rect = new Rect(0, 0, x2, y2);
					} else {
						rect = new Rect(0, 0, x2, ImageMadeActivity.height);
					}
				} else {
					if (y2 < ImageMadeActivity.height) {
						rect = new Rect(0, 0, ImageMadeActivity.width, y2);
					} else {
						rect = new Rect(0, 0, ImageMadeActivity.width,
								ImageMadeActivity.height);
					}
				}
			} else {
				if (x2 < ImageMadeActivity.width) {
					if (y2 < ImageMadeActivity.height) {
						rect = new Rect(0, y1, x2, y2);
					} else {
						rect = new Rect(0, y1, x2, ImageMadeActivity.height);
					}
				} else {
					if (y2 < ImageMadeActivity.height) {
						rect = new Rect(0, y1, ImageMadeActivity.width, y2);
					} else {
						rect = new Rect(0, y1, ImageMadeActivity.width,
								ImageMadeActivity.height);
					}
				}
			}
		} else {
			if (y1 < 0) {
				if (x2 < ImageMadeActivity.width) {
					if (y2 < ImageMadeActivity.height) {
						rect = new Rect(x1, 0, x2, y2);
					} else {
						rect = new Rect(x1, 0, x2, ImageMadeActivity.height);
					}
				} else {
					if (y2 < ImageMadeActivity.height) {
						rect = new Rect(x1, 0, ImageMadeActivity.width, y2);
					} else {
						rect = new Rect(x1, 0, ImageMadeActivity.width,
								ImageMadeActivity.height);
					}
				}
			} else {
				if (x2 < ImageMadeActivity.width) {
					if (y2 < ImageMadeActivity.height) {
						rect = new Rect(x1, y1, x2, y2);
					} else {
						rect = new Rect(x1, y1, x2, ImageMadeActivity.height);
					}
				} else {
					if (y2 < ImageMadeActivity.height) {
						rect = new Rect(x1, y1, ImageMadeActivity.width, y2);
					} else {
						rect = new Rect(x1, y1, ImageMadeActivity.width,
								ImageMadeActivity.height);
					}
				}
			}
		}

		// The four grey bands tile the area around rect: top and bottom span the full width, while
		// left and right cover only rect.top to rect.bottom, so no pixel is shaded twice.
		canvas.drawRect(rect, paint); // 画选择区域
		//以下为灰度化不选中区域
		// 绘制上区域
		canvas.drawRect(new Rect(0, 0, ImageMadeActivity.width, rect.top),
				paintoutarea);
		// 绘制左区域
		canvas.drawRect(new Rect(0, rect.top, rect.left, rect.bottom),
				paintoutarea);
		// 绘制右区域
		canvas.drawRect(new Rect(rect.right, rect.top, ImageMadeActivity.width,
				rect.bottom), paintoutarea);
		// 绘制下区域
		canvas.drawRect(new Rect(0, rect.bottom, ImageMadeActivity.width,
				ImageMadeActivity.height), paintoutarea);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Zones are tested in priority order: a 20px square around each corner, then a 20px band
		// along each side between the corners, then the box grown by 20px on every side. A touch
		// outside all three is not consumed.
		if ((event.getX() >= rect.left - 20 && event.getX() <= rect.left + 20
				&& event.getY() >= rect.top - 20 && event.getY() <= rect.top + 20)
				|| (event.getX() <= rect.right + 20
						&& event.getX() >= rect.right - 20
						&& event.getY() >= rect.top - 20 && event.getY() <= rect.top + 20)
				|| (event.getX() <= rect.right + 20
						&& event.getX() >= rect.right - 20
						&& event.getY() <= rect.bottom + 20 && event.getY() >= rect.bottom - 20)
				|| (event.getX() >= rect.left - 20 && event.getX() <= rect.left + 20
						&& event.getY() <= rect.bottom + 20 && event.getY() >= rect.bottom - 20)
				|| isscalecorner) // 四个顶点区域，拉伸
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				baseX = event.getX();
				baseY = event.getY();
				isscalecorner = true;

				if (event.getX() >= rect.left - 20
						&& event.getX() <= rect.left + 20
						&& event.getY() >= rect.top - 20
						&& event.getY() <= rect.top + 20) {
					islefttopscale = true;
					isrighttopscale = false;
					isrightbottomscale = false;
					isleftbottomscale = false;
				}
				if (event.getX() <= rect.right + 20
						&& event.getX() >= rect.right - 20
						&& event.getY() >= rect.top - 20
						&& event.getY() <= rect.top + 20) {
					isrighttopscale = true;
					islefttopscale = false;
					isrightbottomscale = false;
					isleftbottomscale = false;
				}
				if (event.getX() <= rect.right + 20
						&& event.getX() >= rect.right - 20
						&& event.getY() <= rect.bottom + 20
						&& event.getY() >= rect.bottom - 20) {
					isrightbottomscale = true;
					islefttopscale = false;
					isrighttopscale = false;
					isleftbottomscale = false;
				}
				if (event.getX() >= rect.left - 20
						&& event.getX() <= rect.left + 20
						&& event.getY() <= rect.bottom + 20
						&& event.getY() >= rect.bottom - 20) {
					isleftbottomscale = true;
					islefttopscale = false;
					isrighttopscale = false;
					isrightbottomscale = false;
				}
			}
			// The delta is clamped so the dragged corner keeps the box about 120px wide and high.
			// Example for top-left with x=250 and rect.right=550: the largest rightward move is
			// 550-120-250=180. Once the width is already under 120, only moves that widen the box
			// get through.
			if (event.getAction() == MotionEvent.ACTION_MOVE && isscalecorner) {
				float distanceX, distanceY;

				distanceX = event.getX() - baseX;
				distanceY = event.getY() - baseY;
				if (islefttopscale) {
					if (x > rect.right - 120) {
						if (distanceX > 0) {
							distanceX = 0;
						}
					} else if (distanceX > rect.right - 120 - x) {
						distanceX = rect.right - 120 - x;
					}
					if (y > rect.bottom - 120) {
						if (distanceY > 0) {
							distanceY = 0;
						}
					} else if (distanceY > rect.bottom - 120 - y) {
						distanceY = rect.bottom - 120 - y;
					}
				} else if (isrighttopscale) {
					if (x > rect.right - 120) {
						if (distanceX < 0) {
							distanceX = 0;
						}
					} else if (distanceX < x + 120 - rect.right) {
						distanceX = x + 120 - rect.right;
					}
					if (y > rect.bottom - 120) {
						if (distanceY > 0) {
							distanceY = 0;
						}
					} else if (distanceY > rect.bottom - 120 - y) {
						distanceY = rect.bottom - 120 - y;
					}
				} else if (isrightbottomscale) {
					if (x > rect.right - 120) {
						if (distanceX < 0) {
							distanceX = 0;
						}
					} else if (distanceX < x + 120 - rect.right) {
						distanceX = x + 120 - rect.right;
					}
					if (y > rect.bottom - 120) {
						if (distanceY < 0) {
							distanceY = 0;
						}
					} else if (distanceY < y + 120 - rect.bottom) {
						distanceY = y + 120 - rect.bottom;
					}
				} else if (isleftbottomscale) {
					if (x > rect.right - 120) {
						if (distanceX > 0) {
							distanceX = 0;
						}
					} else if (distanceX > rect.right - 120 - x) {
						distanceX = rect.right - 120 - x;
					}
					if (y > rect.bottom - 120) {
						if (distanceY < 0) {
							distanceY = 0;
						}
					} else if (distanceY < y + 120 - rect.bottom) {
						distanceY = y + 120 - rect.bottom;
					}
				}

				// The Runnable gets the clamped delta plus the touch point it uses for its own hit
				// test. The base then moves to the real touch point, so any movement lost to the
				// clamp is dropped rather than carried forward.
				AnimThread1 animthread = new AnimThread1(this, distanceX,
						distanceY, event.getX(), event.getY());
				Thread t1 = new Thread(animthread);
				t1.start();

				baseX = event.getX();
				baseY = event.getY();
			}
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				isscalecorner = false;
			}
		}
		// 四条边区域，拉伸
		else if ((event.getX() > rect.left + 20 && event.getX() < rect.right - 20
				&& event.getY() > rect.top - 20 && event.getY() < rect.top + 20)
				|| (event.getX() > rect.left - 20
						&& event.getX() < rect.left + 20
						&& event.getY() > rect.top + 20 && event.getY() < rect.bottom - 20)
				|| (event.getX() > rect.right - 20
						&& event.getX() < rect.right + 20
						&& event.getY() > rect.top + 20 && event.getY() < rect.bottom - 20)
				|| (event.getX() > rect.left + 20
						&& event.getX() < rect.right - 20
						&& event.getY() > rect.bottom - 20 && event.getY() < rect.bottom + 20)
				|| isscalearound) {
			// Edge tests use strict bounds and exclude the corner squares, so each edge flag is
			// set only for touches clear of the corners.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				baseX = event.getX();
				baseY = event.getY();
				isscalearound = true;

				if (event.getX() > rect.left + 20
						&& event.getX() < rect.right - 20
						&& event.getY() > rect.top - 20
						&& event.getY() < rect.top + 20) {
					isleftscale = false;
					istopscale = true;
					isrightscale = false;
					isbottomscale = false;
				}
				if (event.getX() > rect.left - 20
						&& event.getX() < rect.left + 20
						&& event.getY() > rect.top + 20
						&& event.getY() < rect.bottom - 20) {
					isleftscale = true;
					istopscale = false;
					isrightscale = false;
					isbottomscale = false;
				}
				if (event.getX() > rect.right - 20
						&& event.getX() < rect.right + 20
						&& event.getY() > rect.top + 20
						&& event.getY() < rect.bottom - 20) {
					isleftscale = false;
					istopscale = false;
					isrightscale = true;
					isbottomscale = false;
				}
				if (event.getX() > rect.left + 20
						&& event.getX() < rect.right - 20
						&& event.getY() > rect.bottom - 20
						&& event.getY() < rect.bottom + 20) {
					isleftscale = false;
					istopscale = false;
					isrightscale = false;
					isbottomscale = true;
				}
			}
			// An edge is stopped only when the box is already under 120px along that axis and the
			// move would shrink it further; a smaller box is not first capped the way the corner
			// branch does. For left and right edges both deltas are zeroed.
			if (event.getAction() == MotionEvent.ACTION_MOVE && isscalearound) {
				float distanceX, distanceY;
				distanceX = event.getX() - baseX;
				distanceY = event.getY() - baseY;
				if (isleftscale) {
					if (x > rect.right - 120) {
						if (distanceX > 0) {
							distanceX = 0;
							distanceY = 0;
						}
					}
				} else if (isrightscale) {
					if (x > rect.right - 120) {
						if (distanceX < 0) {
							distanceX = 0;
							distanceY = 0;
						}
					}
				} else if (istopscale) {
					if (y > rect.bottom - 120) {
						if (distanceY > 0) {
							distanceY = 0;
						}
					}
				} else if (isbottomscale) {
					if (y > rect.bottom - 120) {
						if (distanceY < 0) {
							distanceY = 0;
						}
					}
				}

				AnimThread2 animthread = new AnimThread2(this, distanceX,
						distanceY, event.getX(), event.getY());
				Thread t2 = new Thread(animthread);
				t2.start();
				baseX = event.getX();
				baseY = event.getY();
			}
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				isscalearound = false;
			}
		}// 移动选择框
		else if ((event.getX() >= rect.left - 20
				&& event.getX() <= rect.right + 20
				&& event.getY() >= rect.top - 20 && event.getY() <= rect.bottom + 20)
				|| isscalecenter) {
			// A press anywhere in the grown box that missed the corner and edge zones starts a
			// move of the whole box.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				isscalecenter = true;
				baseX = event.getX();
				baseY = event.getY();
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE && isscalecenter) {
				float distanceX, distanceY;
				distanceX = event.getX() - baseX;
				distanceY = event.getY() - baseY;
				baseX += (int) distanceX;
				baseY += (int) distanceY;
				// The delta is truncated to int here, and baseX/baseY advance by the same amount
				// so the sub-pixel remainder carries into the next event.
				AnimThread animthread = new AnimThread(this, (int) distanceX,
						(int) distanceY);
				// Every move event starts a new thread; the lock on the view keeps their updates
				// to x and y from interleaving.
				Thread t = new Thread(animthread);
				t.start();
			}
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				isscalecenter = false;
			}
		} else
			return false;
		// Returning true consumes the event, including ACTION_DOWN, so the rest of the gesture
		// reaches this listener.
		return true;
	}
	/**
	 * Moves the whole box by an integer delta without changing its size.
	 */
	class AnimThread implements Runnable {
		private int newx, newy;
		private View view;

		public AnimThread(View view, int newx, int newy) {
			this.newx = newx;
			this.newy = newy;
			this.view = view;
		}

		@Override
		public void run() {
			// Both fields are zeroed after the first pass, so the loop runs once, or not at all
			// when the delta is zero and no redraw is posted.
			while (newx != 0 || newy != 0) {
				synchronized (DrawImageView.this) {
					x += newx;
					y += newy;
				}
				newx = 0;
				newy = 0;
				try {
					Message message = new Message();
					message.obj = view;
					// The message carries the view so handler can invalidate it; any exception
					// while sending is ignored.
					handler.sendMessage(message);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Resizes the box from one corner, keeping the opposite corner fixed.
	 */
	class AnimThread1 implements Runnable {
		private float distanceX, distanceY, newx, newy;
		private View view;

		public AnimThread1(View view, float distanceX, float distanceY,
				float newx, float newy) {
			this.distanceX = distanceX;
			this.distanceY = distanceY;
			this.newx = newx;
			this.newy = newy;
			this.view = view;
		}

		@Override
		public void run() {
			// The whole update, including posting the redraw, runs while holding the view's lock,
			// so it never interleaves with other Runnables changing x, y, m, n.
			synchronized (DrawImageView.this) {
				while (distanceX != 0 || distanceY != 0) {
					// A block applies when the touch point is in that corner's square or its flag
					// is set; during a drag the flag from ACTION_DOWN keeps the block active after
					// the point leaves the square. Example for top-left with delta (-10, -10): x
					// and y drop by 10 and m and n grow by 10, so right and bottom stay put.
					if ((newx >= rect.left - 20 && newx <= rect.left + 20
							&& newy >= rect.top - 20 && newy <= rect.top + 20)
							|| islefttopscale) // 左上角区域
					{
						x += (int) distanceX;
						y += (int) distanceY;
						m -= (int) distanceX;
						n -= (int) distanceY;
					}
					if ((newx <= rect.right + 20 && newx >= rect.right - 20
							&& newy >= rect.top - 20 && newy <= rect.top + 20)
							|| isrighttopscale) // 右上角区域
					{
						// Top-right: y and n move in opposite directions so the bottom stays
						// fixed, and only m changes so the left stays fixed.
						y += (int) distanceY;
						m += (int) distanceX;
						n -= (int) distanceY;
					}
					if ((newx <= rect.right + 20 && newx >= rect.right - 20
							&& newy <= rect.bottom + 20 && newy >= rect.bottom - 20)
							|| isrightbottomscale) // 右下角区域
					{
						// Bottom-right: the anchor (x, y) is unchanged; only the size grows or
						// shrinks.
						m += (int) distanceX;
						n += (int) distanceY;
					}
					if ((newx >= rect.left - 20 && newx <= rect.left + 20
							&& newy <= rect.bottom + 20 && newy >= rect.bottom - 20)
							|| isleftbottomscale) // 左下角区域
					{
						x += (int) distanceX;
						m -= (int) distanceX;
						n += (int) distanceY;
					}
					// Clearing the deltas ends the loop after one pass.
					distanceX = 0;
					distanceY = 0;
					try {
						Message message = new Message();
						message.obj = view;
						handler.sendMessage(message);
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * Resizes the box from one side, leaving the opposite side where it is.
	 */
	class AnimThread2 implements Runnable {
		private float distanceX, distanceY, newx, newy;
		private View view;

		public AnimThread2(View view, float distanceX, float distanceY,
				float newx, float newy) {
			this.distanceX = distanceX;
			this.distanceY = distanceY;
			this.newx = newx;
			this.newy = newy;
			this.view = view;
		}

		@Override
		public void run() {
			synchronized (DrawImageView.this) {
				while (distanceX != 0 || distanceY != 0) {
					if ((newx > rect.left + 20 && newx < rect.right - 20
							&& newy > rect.top - 20 && newy < rect.top + 20)
							|| istopscale) {
						// Top edge: y and n change by opposite amounts, so the bottom edge does
						// not move.
						y += (int) distanceY;
						n -= (int) distanceY;
					}
					if ((newx > rect.left - 20 && newx < rect.left + 20
							&& newy > rect.top + 20 && newy < rect.bottom - 20)
							|| isleftscale) {
						// Left edge: x and m change by opposite amounts, so the right edge does
						// not move.
						x += (int) distanceX;
						m -= (int) distanceX;
					}
					if ((newx > rect.right - 20 && newx < rect.right + 20
							&& newy > rect.top + 20 && newy < rect.bottom - 20)
							|| isrightscale) {
						// Right edge: only the width changes, since x is the fixed left side.
						m += (int) distanceX;
					}
					if ((newx > rect.left + 20 && newx < rect.right - 20
							&& newy > rect.bottom - 20 && newy < rect.bottom + 20)
							|| isbottomscale) {
						// Bottom edge: only the height changes, since y is the fixed top side.
						n += (int) distanceY;
					}
					distanceX = 0;
					distanceY = 0;
					try {
						Message message = new Message();
						message.obj = view;
						handler.sendMessage(message);
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the view, so
	 * invalidate runs there rather than on the worker threads, and onDraw then rebuilds rect.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			((View) (msg.obj)).invalidate();// 通知主线程view需要重绘了
			super.handleMessage(msg);
		}
	};
}
