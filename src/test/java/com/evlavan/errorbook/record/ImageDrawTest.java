/*
 * Opens the hand-drawing screen from the reflection page of the record screen and checks what it
 * saves. stroke feeds synthetic touch sequences to the drawing view, and tool clicks a toolbar
 * button and then picks an entry in the dialog it shows. Results are read back through
 * items.getCurrentTempCT with the books and images from RecordTestBase. Only the bounds of the
 * saved file are decoded, to check the crop size. The tests cover the drawing tools, cropping
 * after whitening twice, a missing image path and the back key.
 */
package com.evlavan.errorbook.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.ImageDrawActivity;
import com.evlavan.errorbook.activity.Tab_ZhaiCuoTi_Activity;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Draw on a blank page for the reflection page of the item being recorded. */
public class ImageDrawTest extends RecordTestBase {

	/** 摘错题 → 反思 → 添加反思图片 → 手绘. */
	private ImageDrawActivity openDrawing() throws Exception {
		// The user is logged out before the record screen opens.
		setting("isLogin", "no");
		Tab_ZhaiCuoTi_Activity screen = openRecordScreen();
		toReflectionPage(screen);
		screen.findViewById(R.id.add_reflection_img).performClick();
		chooseInLatestDialog(2);
		ShadowActivity.IntentForResult draw = shadowOf(screen).getNextStartedActivityForResult();
		// The record screen starts the drawing for result with request code 1111, and the same
		// intent is used to build the activity.
		assertEquals(1111, draw.requestCode);
		ImageDrawActivity drawing = Robolectric.buildActivity(ImageDrawActivity.class, draw.intent).setup().get();
		ImageView paper = (ImageView) drawing.findViewById(R.id.imgdraw_view);
		// The blank page is set on the view asynchronously, so strokes wait for the drawable.
		waitFor(() -> paper.getDrawable() != null);
		return drawing;
	}

	/**
	 * Takes x,y pairs: the first pair is DOWN, the last is UP, and the ones between are MOVE. Each
	 * event shares the down time t and has event time t + i. For example, 40,40,60,50,80,70,100,90
	 * gives DOWN (40,40), MOVE (60,50), MOVE (80,70), UP (100,90). A single pair sends only DOWN,
	 * because i == 0 is tested first.
	 */
	private static void stroke(View paper, float... xy) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			paper.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
		}
	}

	private static void tool(Activity drawing, int id, int choice) {
		drawing.findViewById(id).performClick();
		// The choice is an index into the dialog the tool button opens.
		chooseInLatestDialog(choice);
	}

	@Test
	public void drawingCroppedToStrokesBecomesTheReflectionImage() throws Exception {
		ImageDrawActivity drawing = openDrawing();
		View paper = drawing.findViewById(R.id.imgdraw_view);
		TextView undo = (TextView) drawing.findViewById(R.id.cancelaction);
		stroke(paper, 40, 40, 60, 50, 80, 70, 100, 90);
		tool(drawing, R.id.pencolor, 3); // 蓝色
		tool(drawing, R.id.clearaction, 2); // 方框
		drawing.findViewById(R.id.penwidth).performClick();
		((SeekBar) drawing.findViewById(R.id.seekBar1)).setProgress(40);
		// Moving the seek bar to 40 updates the width label on the pen-width button.
		assertEquals("宽度(9)", ((TextView) drawing.findViewById(R.id.penwidth)).getText().toString());
		stroke(paper, 50, 100, 90, 130, 120, 160);
		// The undo button's tag is true while there is a stroke to undo.
		assertEquals(true, undo.getTag());
		undo.performClick();
		drawing.findViewById(R.id.redrawimg).performClick();
		tool(drawing, R.id.clearaction, 6); // 擦除
		// Choosing the eraser sets the pen-colour button's tag to false.
		assertEquals(false, drawing.findViewById(R.id.pencolor).getTag());
		tool(drawing, R.id.whiteaction, 1); // 美白: 淡, strokes can no longer be undone
		assertEquals(false, undo.getTag());

		drawing.findViewById(R.id.share_top_btn_right).performClick();
		chooseInLatestDialog(1); // 裁掉周围空白区域
		assertTrue(drawing.isFinishing());
		// Saving finishes the screen with changeState "0,0,0,1" in the result.
		assertEquals("0,0,0,1", shadowOf(drawing).getResultIntent().getStringExtra("changeState"));
		CuoTi item = items.getCurrentTempCT(books, "", "", "", "0", images);
		List<CuoTiImg> reflection = item.getPostmortemImgs();
		assertEquals(1, reflection.size());
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(reflection.get(0).getFilePath(), size);
		assertEquals("stroke bounds x 40 to 90, plus 10 each side", 70, size.outWidth);
	}

	@Test
	public void cropAfterWhiteningTwiceKeepsEarlierStrokesFromEdgeToEdge() throws Exception {
		ImageDrawActivity drawing = openDrawing();
		View paper = drawing.findViewById(R.id.imgdraw_view);
		// This stroke starts 5 from the left edge, which is closer than the 10 margin, so the
		// crop's left side stays at 0.
		stroke(paper, 5, 40, 20, 60, 40, 80, 50, 90);
		tool(drawing, R.id.whiteaction, 1);
		tool(drawing, R.id.whiteaction, 1);
		stroke(paper, 200, 100, 250, 150, 308, 200, 310, 210);
		drawing.findViewById(R.id.share_top_btn_right).performClick();
		chooseInLatestDialog(1); // 裁掉周围空白区域
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(items.getCurrentTempCT(books, "", "", "", "0", images).getPostmortemImgs().get(0).getFilePath(), size);
		assertEquals("from the left edge to 308 plus 10", 318, size.outWidth);
		// The height runs from 30 to 210: the first stroke's top of 40 less 10, to the second
		// stroke's 200 plus 10.
		assertEquals("from 40 less 10 to 200 plus 10", 180, size.outHeight);
	}

	@Test
	public void missingImageDoesNotLeaveTheScreenLoading() {
		// The path names an image file that does not exist.
		Intent edit = new Intent(app(), ImageDrawActivity.class).putExtra("captureImgPath", "/sdcard/errorbook/gone.jpg");
		Robolectric.buildActivity(ImageDrawActivity.class, edit).setup();
		// Loading must still end with the dialog dismissed.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backDiscardsTheDrawing() throws Exception {
		ImageDrawActivity drawing = openDrawing();
		stroke(drawing.findViewById(R.id.imgdraw_view), 40, 40, 90, 90);
		// The back key with a stroke drawn finishes the screen as cancelled and adds no reflection
		// image.
		drawing.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(drawing.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(drawing).getResultCode());
		assertEquals(0, items.getCurrentTempCT(books, "", "", "", "0", images).getPostmortemImgs().size());
	}
}
