/*
 * Draws one colored box over an image with a delete icon at its top-right corner and a resize icon
 * at its bottom-right corner, and lets the user delete, resize or drag it by touch. The box is
 * held as four edges plus a width and height, and both icon positions are derived from those
 * edges, so any change in geometry has to refresh all of them together and then call invalidate().
 * A touch down picks the action from where it lands and move events apply it. The up event passes
 * the final edges through the activity's surfaceToImageInfo and stores the result in
 * rectInImgAttribute.
 */
package com.evlavan.errorbook.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.ImageMadeActivity;
import com.evlavan.errorbook.bean.Attribute;
import com.evlavan.errorbook.common.Constants;

public class MyRectCustomView extends View{
	private static final String TAG = "MyRectCustomView";
	private float top;//框的上边
	private float right;//框的右边
	private float left;
	private float bottom;
	/**
	 * Chosen on each ACTION_DOWN. ACTION_MOVE acts only on 2 or 3, and a touch that misses the box
	 * stores 0.
	 */
	private int mod;//模式 2代表缩放，3代表移动
	/**
	 * Size used by the constructor that takes no size, so right = left + 150 and bottom = top +
	 * 260.
	 */
	private float rectwidth=150;
	private float rectheight= 260;
	private PointF startPoint = new PointF();
	private int rectColor=Color.RED;//默认颜色
	/**
	 * Both icons are decoded when the view is built, and their sizes are read once into the four
	 * fields below. Replacing an icon through setDel or setRes leaves those sizes unchanged.
	 */
	private Bitmap del = BitmapFactory.decodeResource(getResources(), R.drawable.btndel_36);
	private Bitmap res = BitmapFactory.decodeResource(getResources(), R.drawable.btnres_36);
	private int delwidth = del.getWidth();
	private int delheight = del.getHeight();
	private int reswidth = res.getWidth();
	private int resheight = res.getHeight();
	/**
	 * Icon origins: delete sits at (right - delwidth, top) and resize at (right - reswidth, bottom
	 * - resheight).
	 */
	private float delLeft;
	private float delTop;
	private float resLeft;
	private float resTop;
	/**
	 * Fixed anchor for resizing. It is set here while left and top are still 0, the constructors
	 * overwrite it, and it moves to the current top-left after a drag and on ACTION_UP.
	 */
	float origLeft = left;
	float origTop = top;
	private boolean leftout = true;
	private boolean topout = false;
	private float offsetX;
	private float offsetY;
	private float scaleTimes;
	private ImageMadeActivity may;
	/**
	 * When true, onDraw leaves out both icons, but the touch hit tests still use the icon areas.
	 */
	private boolean isOut=false;
	private int rectId = -1;


	/**
	 * Compared with Constants.SHADE_RECT in onDraw, and stays 0 unless the rectType constructor or
	 * the setter assigns it.
	 */
	private int rectType;

	public Attribute rectInImgAttribute;


	public Attribute getRectInImgAttribute() {
		return rectInImgAttribute;
	}

	public void setRectInImgAttribute(Attribute rectInImgAttribute) {
		this.rectInImgAttribute = rectInImgAttribute;
	}

	/**
	 * Leaves the geometry at zero and the activity null. onDraw and onTouchEvent both call the
	 * activity, so this form needs setMay and the geometry setters before the view is shown.
	 */
	public MyRectCustomView(Context context) {
		super(context);
	}

	/**
	 * Derives right and bottom from the origin and the size, then places each icon against its
	 * corner. For example, left 10 with width 150 gives right 160, and if the delete icon were 30
	 * wide, delLeft would be 130.
	 */
	public MyRectCustomView(Context context, float left, float top, float rectwidth, float rectheight, int rectColor, ImageMadeActivity may) {
		super(context);
		this.top=top;
		this.left = left;
		this.origLeft = this.left;
		this.origTop = this.top;
		right = left + rectwidth;
		bottom = top + rectheight;
		this.rectwidth = rectwidth;
		this.rectheight = rectheight;
		this.rectColor = rectColor;
		this.delLeft = left + rectwidth - delwidth;
		this.delTop = top;
		this.resLeft = left + rectwidth - reswidth;
		this.resTop = top + rectheight - resheight;
		this.may = may;
		this.rectInImgAttribute = may.surfaceToImageInfo(left, top, rectwidth, rectheight);
	}

	/**
	 * Same setup as above, plus the rectType that onDraw uses to choose a fill or an outline.
	 */
	public MyRectCustomView(Context context, float left, float top, float rectwidth, float rectheight, int rectColor, ImageMadeActivity may, int rectType) {
		super(context);
		this.top=top;
		this.left = left;
		this.origLeft = this.left;
		this.origTop = this.top;
		right = left + rectwidth;
		bottom = top + rectheight;
		this.rectwidth = rectwidth;
		this.rectheight = rectheight;
		this.rectColor = rectColor;
		this.delLeft = left + rectwidth - delwidth;
		this.delTop = top;
		this.resLeft = left + rectwidth - reswidth;
		this.resTop = top + rectheight - resheight;
		this.may = may;
		this.rectInImgAttribute = may.surfaceToImageInfo(left, top, rectwidth, rectheight);
		this.rectType = rectType;
	}



	public MyRectCustomView(Context context, float left, float top, float rectwidth, float rectheight, ImageMadeActivity may) {
		super(context);
		this.top = top;
		this.left = left;
		this.origLeft = this.left;
		this.origTop = this.top;
		this.right = left + rectwidth;
		this.bottom = top +rectheight;
		this.rectwidth = rectwidth;
		this.rectheight = rectheight;
		this.delLeft = left + rectwidth - delwidth;
		this.delTop = top;
		this.resLeft = left + rectwidth - reswidth;
		this.resTop = top + rectheight - resheight;
		this.may = may;
		this.rectInImgAttribute = may.surfaceToImageInfo(left, top, rectwidth, rectheight);
	}

	/**
	 * Takes its size from the 150 by 260 field defaults and keeps the default red.
	 */
	public MyRectCustomView(Context context, float left, float top,ImageMadeActivity may) {
		super(context);
		this.top= top;
		this.left = left;
		this.origLeft = this.left;
		this.origTop = this.top;
		this.delLeft = left + rectwidth - delwidth;
		this.delTop = top;
		this.resLeft = left + rectwidth - reswidth;
		this.resTop = top + rectheight - resheight;
		this.right = left + rectwidth;
		this.bottom = top + rectheight;
		this.may = may;
		this.rectInImgAttribute = may.surfaceToImageInfo(left, top, rectwidth, rectheight);
		Log.i(TAG,  "rect in paper :" + rectInImgAttribute);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p=new Paint();
		// SHADE_RECT keeps the Paint's default fill style and draws a solid block. Every other type
		// draws a 2-pixel outline.
		if(rectType == Constants.SHADE_RECT){
			p.setColor(rectColor);
		}else{
			p.setStyle(Style.STROKE);
			p.setColor(rectColor);
			p.setStrokeWidth(2f);
		}

		canvas.drawRect(left, top, right, bottom, p);
		if(!isOut){
			canvas.drawBitmap(del, delLeft, delTop, p);
			canvas.drawBitmap(res, resLeft, resTop, p);
		}

		Log.i(TAG,  "X:" + may.getImgOffSetX() + "Y:" + may.getImgOffSetY());
	}
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Masking strips the pointer index, so secondary pointer events and cancel hit no case
			// and are consumed without effect.
			switch(event.getAction() & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
				float curX;
				float curY;
				curX = event.getX();
				curY = event.getY();
				startPoint.set(curX, curY);
				// The icon tests run before the body test because both icons lie inside the box.
				// In the other order, a tap on an icon would start a move.
				if(curX > delLeft && curX < right && curY >top && curY < top + delheight ){
					may.operationFocus(curX, curY);
					// The view hides itself and the activity drops it from its list; mod is left
					// unchanged.
					setVisibility(View.GONE);
					may.removeRectFromList(this);
					
				}else if(curX > resLeft && curX < right && curY > bottom - resheight && curY < bottom ){
					mod = 2;
					may.operationFocus(curX, curY);
					
				}
				else if(curX > left && curX < right && curY > top && curY < bottom){
					mod = 3;
					may.operationFocus(curX, curY);
					
				}
				else{
					mod =0;
					may.operationFocus(curX, curY);
					// Returning false declines the gesture, so no ACTION_MOVE or ACTION_UP of this
					// touch reaches this view.
					return false;
				}
				return true;
				
			case MotionEvent.ACTION_MOVE:
				 curX = event.getX();
				 curY = event.getY();
				if(mod == 2){
					// The anchor stays fixed and the smaller coordinate becomes the edge, so
					// dragging past the anchor flips the box and the stored size never goes
					// negative. For example, origLeft 100 with curX 60 gives width 40, left 60 and
					// right 100.
					rectwidth  = Math.abs(curX-origLeft);
					rectheight = Math.abs(curY-origTop);
					left = Math.min(curX,origLeft);
					top  = Math.min(curY,origTop);
					bottom = top+rectheight;
					right = left+rectwidth;
					delLeft = left + rectwidth - delwidth;
					delTop = top;
					resLeft = left + rectwidth - reswidth;
					resTop = top - resheight + rectheight;
					invalidate();
					
				}else if(mod == 3){
					// Offsets are measured from the previous event because startPoint advances
					// below. off_y is start minus current, so subtracting it moves the box the
					// same way as the finger: start 200 and current 230 give off_y -30, and top
					// grows by 30.
					float off_x, off_y;
					off_x = curX - startPoint.x;
					off_y = startPoint.y - curY;
					left += off_x;
					top -= off_y;
					delTop = top;
					startPoint.x = curX;
					startPoint.y = curY;
					// With a negative stored width or height, the far edge shifts by the same
					// offset instead of being rebuilt from left plus width. A resize only stores
					// non-negative sizes.
					if(rectwidth < 0 && rectheight < 0){
						right =  right+ off_x;
						delLeft = right - delwidth;
						resLeft = right - reswidth;
						
						bottom = bottom - off_y;
						resTop = bottom - resheight;
					}else{
						if(rectwidth < 0){
							right =  right+ off_x;
							delLeft = right - delwidth;
							resLeft = right - reswidth;
						}else{
							right = left + rectwidth;
							delLeft = left + rectwidth - delwidth;
							resLeft = left + rectwidth - reswidth;
							
						}
						if(rectheight < 0){
							bottom = bottom - off_y;
							resTop = bottom - resheight;
						}else{
							bottom = top + rectheight;
							resTop = top - resheight + rectheight;
						}
					}
					// The anchor follows the moved box, so a later resize starts from its new
					// top-left.
					origLeft=left;
					origTop=top;
					invalidate();
					
				}
				break;
				
			case MotionEvent.ACTION_UP:

				// After a resize that flipped the box, the anchor moves to its new top-left
				// corner.
				origLeft=left;
				origTop=top;
				Log.i(TAG, "left:" + left + " top:" + top + " width:" + rectwidth + " height:" + rectheight);
				// Uses the edge differences rather than the stored width and height, since the
				// edges are what is drawn, even when the stored size is negative.
				Attribute a = may.surfaceToImageInfo(left, top, right - left, bottom - top);
				setRectInImgAttribute(a);
				Log.i(TAG,  "RectInImgAttribute:" + a);
				this.setFocusable(false);
				
			break;
		}
	return true;
	}

	public int getMod() {
		return mod;
	}

	public void setMod(int mod) {
		this.mod = mod;
	}

	public float getRectTop() {
		return top;
	}

	/**
	 * These setters change one field only. They don't recompute the other edges or the icon
	 * positions and don't redraw, so a caller must set every related field and then call
	 * invalidate().
	 */
	public void setRectTop(float top) {
		this.top = top;
	}

	public float getRectLeft() {
		return left;
	}

	public void setRectLeft(float left) {
		this.left = left;
	}

	public float getRectRight() {
		return right;
	}

	public void setRectRight(float right) {
		this.right = right;
	}

	public float getRectBottom() {
		return bottom;
	}

	public void setRectBottom(float bottom) {
		this.bottom = bottom;
	}

	public float getRectwidth() {
		return rectwidth;
	}

	public void setRectwidth(float rectwidth) {
		this.rectwidth = rectwidth;
	}

	public float getRectheight() {
		return rectheight;
	}

	public void setRectheight(float rectheight) {
		this.rectheight = rectheight;
	}

	public PointF getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(PointF startPoint) {
		this.startPoint = startPoint;
	}

	public int getRectColor() {
		return rectColor;
	}

	public void setRectColor(int rectColor) {
		this.rectColor = rectColor;
	}

	public Bitmap getDel() {
		return del;
	}

	public void setDel(Bitmap del) {
		this.del = del;
	}

	public Bitmap getRes() {
		return res;
	}

	public void setRes(Bitmap res) {
		this.res = res;
	}

	public int getDelwidth() {
		return delwidth;
	}

	public void setDelwidth(int delwidth) {
		this.delwidth = delwidth;
	}

	public int getDelheight() {
		return delheight;
	}

	public void setDelheight(int delheight) {
		this.delheight = delheight;
	}

	public int getReswidth() {
		return reswidth;
	}

	public void setReswidth(int reswidth) {
		this.reswidth = reswidth;
	}

	public int getResheight() {
		return resheight;
	}

	public void setResheight(int resheight) {
		this.resheight = resheight;
	}

	public float getDelLeft() {
		return delLeft;
	}

	public void setDelLeft(float delLeft) {
		this.delLeft = delLeft;
	}

	public float getDelTop() {
		return delTop;
	}

	public void setDelTop(float delTop) {
		this.delTop = delTop;
	}

	public float getResLeft() {
		return resLeft;
	}

	public void setResLeft(float resLeft) {
		this.resLeft = resLeft;
	}

	public float getResTop() {
		return resTop;
	}

	public void setResTop(float resTop) {
		this.resTop = resTop;
	}

	public float getOrigLeft() {
		return origLeft;
	}

	public void setOrigLeft(float origLeft) {
		this.origLeft = origLeft;
	}

	public float getOrigTop() {
		return origTop;
	}

	public void setOrigTop(float origTop) {
		this.origTop = origTop;
	}

	public boolean isLeftout() {
		return leftout;
	}

	public void setLeftout(boolean leftout) {
		this.leftout = leftout;
	}

	public boolean isTopout() {
		return topout;
	}

	public void setTopout(boolean topout) {
		this.topout = topout;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public float getScaleTimes() {
		return scaleTimes;
	}

	public void setScaleTimes(float scaleTimes) {
		this.scaleTimes = scaleTimes;
	}

	public ImageMadeActivity getMay() {
		return may;
	}

	public void setMay(ImageMadeActivity may) {
		this.may = may;
	}

	public boolean getIsOut() {
		return isOut;
	}

	public void setIsOut(boolean isOut) {
		this.isOut = isOut;
	}

	public int getRectType() {
		return rectType;
	}

	public void setRectType(int rectType) {
		this.rectType = rectType;
	}

	public int getRectId() {
		return rectId;
	}

	public void setRectId(int rectId) {
		this.rectId = rectId;
	}

}
