/*
 * Takes a camera photo in the original-question flow of the record screen and cuts it into the
 * item's images in ImageMadeActivity. MediaScanner is registered under MediaStore.AUTHORITY so
 * that the app's call to the media store gets a file Uri for the path it asks about. takePhoto
 * reads the camera intent's EXTRA_OUTPUT, writes a 600 by 800 photo there, delivers RESULT_OK, and
 * builds the crop activity from the next started intent. One test turns rectangles into images;
 * the other checks the prompt shown when no rectangle is drawn.
 */
package com.evlavan.errorbook.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.ImageMadeActivity;
import com.evlavan.errorbook.activity.Tab_ZhaiCuoTi_Activity;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A camera photo cut into the item's images by rectangles. */
public class ImageMadeTest extends RecordTestBase {

	/** The device's media scanner, asked for the camera's file (target SDK 22): it keeps the file Uri. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Ignores the method name and extras and returns a bundle with EXTRA_STREAM set to the
		 * file Uri of the given path.
		 */
		@Override public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		/**
		 * The provider reports a successful create, and every other operation returns null or 0.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** 摘错题 → 添加原题图片 → 拍照; the camera is a device, so the test hands back a photo it made. */
	private ImageMadeActivity takePhoto() throws Exception {
		// Registered before the record screen opens, so the media store authority resolves to this
		// provider.
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
		setting("isLogin", "no");
		Tab_ZhaiCuoTi_Activity screen = openRecordScreen();
		screen.findViewById(R.id.rl_one).performClick();
		// Entry 0 of the image source dialog takes a photo.
		chooseInLatestDialog(0);
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The photo is written where the camera intent asked for it: 600 wide and 800 tall.
		photo(new File(output.getPath()), 600, 800);
		// The data intent is empty because the photo is already at the output Uri.
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		Intent toCrop = shadowOf(screen).getNextStartedActivity();
		ImageMadeActivity crop = Robolectric.buildActivity(ImageMadeActivity.class, toCrop).setup().get();
		ImageView shown = (ImageView) crop.findViewById(R.id.img_photo);
		// The photo is decoded asynchronously, so the test waits for the drawable.
		waitFor(() -> shown.getDrawable() != null);
		return crop;
	}

	@Test
	public void rectanglesBecomeTheItemsImages() throws Exception {
		ImageMadeActivity crop = takePhoto();
		// Each of these buttons adds a rectangle of its kind.
		crop.findViewById(R.id.yuanti_img).performClick();
		crop.findViewById(R.id.fansi_img).performClick(); // drawn on the same spot as 原题
		crop.findViewById(R.id.share_top_btn_right).performClick();
		// The overlap dialog's content root is searched for the keep button.
		ViewGroup overlap = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		Button keep = (Button) overlap.findViewById(R.id.holdImg);
		assertEquals("保留重叠部分", keep.getText().toString());
		keep.performClick(); // onClick holdImg
		// Entry 2 of the de-graying dialog is chosen, and saving then continues in the background
		// until the screen finishes.
		chooseInLatestDialog(2); // 是否去灰: 中
		waitFor(crop::isFinishing);
		// Both rectangles were kept, and the result reports changeState "1,0,0,1".
		assertEquals("1,0,0,1", shadowOf(crop).getResultIntent().getStringExtra("changeState"));

		CuoTi item = items.getCurrentTempCT(books, "", "", "", "0", images);
		assertEquals(1, item.getOriginalItems().size());
		assertEquals(1, item.getPostmortemImgs().size());
		CuoTiImg question = item.getOriginalItems().get(0);
		// The saved question image carries status "-1" and a file that exists on disk.
		assertEquals("-1", question.getStatus());
		assertTrue(new File(question.getFilePath()).isFile());
		Tab_ZhaiCuoTi_Activity back = started(crop, Tab_ZhaiCuoTi_Activity.class);
		// The record screen started after the crop shows the first split-image slot.
		assertEquals(View.VISIBLE, back.findViewById(R.id.fenge_img1).getVisibility());
	}

	@Test
	public void buildingWithoutRectangleAsksForOne() throws Exception {
		// The setting is stored before the photo is taken, so that de-graying is off for this
		// crop.
		setting("imggrayseeting", "noWhite"); // 设置: 不去灰
		ImageMadeActivity crop = takePhoto();
		crop.findViewById(R.id.xuanzhuan_img).performClick();
		ImageView shown = (ImageView) crop.findViewById(R.id.img_photo);
		// Rotating swaps the 600 by 800 photo, so the shown bitmap is 800 wide.
		assertEquals(800, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
		crop.findViewById(R.id.share_top_btn_right).performClick();
		// With no rectangle drawn, saving shows this toast and the screen stays open.
		assertEquals("请点击左下角按钮框题", ShadowToast.getTextOfLatestToast());
		assertFalse(crop.isFinishing());
	}
}
