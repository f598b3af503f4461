/*
 * Runs ImagesTools on real pixels under Robolectric's native graphics. page() paints a synthetic
 * photo and save() writes it as a JPEG into the external errorbook/images folder. Each test then
 * calls an ImagesTools entry point the way an app screen does and decodes the files it wrote.
 * Because JPEG is lossy, the checks use sizes and colour thresholds rather than exact pixel
 * values.
 */
package com.evlavan.errorbook.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import com.evlavan.errorbook.activity.ImageMadeActivity;
import com.evlavan.errorbook.bean.Attribute;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.view.MyRectCustomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** The display copy, whitening and cropping of the item images, on real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesToolsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The files that ImagesTools derives, such as original_1_0.450.jpg, are looked for in this
	 * same folder.
	 */
	private final File dir = new File(Environment.getExternalStorageDirectory(), "errorbook/images");

	/** Paper (a yellowish white) with dark ink from (150,200) to (450,600). */
	private static Bitmap page(int w, int h) {
		Bitmap page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		page.eraseColor(Color.rgb(230, 225, 200));
		Paint ink = new Paint();
		ink.setColor(Color.rgb(40, 40, 60));
		// drawRect takes left, top, right, bottom, so the ink covers x 150 to 450 and y 200 to
		// 600, a block 300 wide and 400 tall.
		new Canvas(page).drawRect(150, 200, 450, 600, ink);
		return page;
	}

	private String save(Bitmap bitmap, String name) throws Exception {
		// Storage is marked as mounted before each write, so the external folder can be created.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file.getPath();
	}

	@Test
	public void wideItemGetsAScaledDisplayCopy() throws Exception {
		CuoTiImg shown = new CuoTiImg();
		shown.setFilePath(save(page(800, 600), "original_1.jpg"));
		// This image's file is missing but it has a uuid, so it can be downloaded again; the one
		// below has neither file nor uuid.
		CuoTiImg missing = new CuoTiImg(); // its file is gone: a download can bring it back
		missing.setFilePath(dir + "/gone.jpg");
		missing.setUuid("a1b2");
		CuoTiImg lost = new CuoTiImg(); // gone and never uploaded
		lost.setFilePath(dir + "/lost.jpg");
		// as Acitvity_Item calls it: the item is 800 wide, the screen 360
		assertEquals(List.of(missing), ImagesTools.beforeDisplayOperation(List.of(shown, missing, lost), 360f, 800f));
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		// The display copy's name carries the scale with three decimals: 360 / 800 = 0.450. The
		// item is 800 x 600, so 800 x 0.45 = 360 and 600 x 0.45 = 270.
		BitmapFactory.decodeFile(dir + "/original_1_0.450.jpg", size); // the name MyCuoTiListAdapter looks for
		assertEquals("360x270", size.outWidth + "x" + size.outHeight);

		// A 1080 screen would give a scale of 1.35, an upscale, so no copy is made and nothing is
		// returned.
		assertEquals(List.of(), ImagesTools.beforeDisplayOperation(List.of(shown), 1080f, 800f)); // fits: no copy
		assertFalse(new File(dir, "original_1_1.350.jpg").exists());
	}

	@Test
	public void whiteningTurnsPaperWhiteAndKeepsInkDark() {
		Bitmap page = page(600, 800);
		// The bitmap is changed in place and the same object is returned.
		assertSame(page, ImagesTools.getImageToGray(page, 1.2)); // ImageDrawActivity shows the bitmap it passed
		assertEquals(Color.WHITE, page.getPixel(20, 20));
		int ink = page.getPixel(300, 400);
		// The ink comes out gray (red equal to blue) and stays dark, below 60.
		assertTrue(Color.red(ink) == Color.blue(ink) && Color.red(ink) < 60);
	}

	@Test
	public void rectanglesAreCutOutAtTheirSize() throws Exception {
		String photo = save(page(600, 800), "photo.jpg");
		CTManagerImpl cts = new CTManagerImpl(app);
		CT_IMGManagerImpl imgs = new CT_IMGManagerImpl(app);
		CuoTi ct = cts.getCurrentTempCT(new ZCBManagerImpl(app), "", "", "", "0", imgs);
		// The activity is only built, never set up: it serves just as the host that the rectangles
		// are linked to.
		ImageMadeActivity screen = Robolectric.buildActivity(ImageMadeActivity.class, new Intent()).get();
		// The question covers image x 100 to 500 and y 100 to 400; the answer, x 200 to 300 and y
		// 250 to 350, lies inside it.
		MyRectCustomView question = rect(screen, Constants.ORIGINAL_ITEM_RECT, 100, 100, 400, 300);
		MyRectCustomView answer = rect(screen, Constants.MY_ANSWER_RECT, 200, 250, 100, 100); // marked inside the question
		List<MyRectCustomView> rects = List.of(question, answer);

		// as ImageMadeActivity crops after "去掉重叠部分" and no whitening
		Map<String, Object> made = ImagesTools.cropImgFromBitmap(photo, ct, imgs, rects, "substract", "holdImg", 1, true);
		// Each entry reads width@height@path, so pieces 0 to 2 give the size and the file of the
		// cut.
		String[] piece = ((List<?>) made.get("original")).get(0).toString().split("@");
		assertEquals("400 300", piece[0] + " " + piece[1]);
		assertEquals("100@100@", ((List<?>) made.get("myanswer")).get(0).toString().substring(0, 8));
		Bitmap cut = BitmapFactory.decodeFile(piece[2]);
		assertEquals("400x300", cut.getWidth() + "x" + cut.getHeight());
		// Cut pixel (150,200) is image pixel (250,300). That point is ink, but it lies inside the
		// answer, so the overlap was removed and it reads near white.
		assertTrue(Color.red(cut.getPixel(150, 200)) > 240); // the answer is cut out of the question
		// Cut pixel (60,150) is image pixel (160,250): ink outside the answer, so it stays dark.
		assertTrue(Color.red(cut.getPixel(60, 150)) < 100); // the rest of the ink stays

		List<CuoTiImg> rows = imgs.selectCTIMGByCTIdOfSql(ct.getCtLocalId(), "1");
		// The question rectangle takes the id of the image row that was saved for it.
		assertEquals((int) rows.get(0).getId(), question.getRectId());
		ImagesTools.cropImgFromBitmap(photo, ct, imgs, rects, "substract", "holdImg", 1, true); // cropped again
		rows = imgs.selectCTIMGByCTIdOfSql(ct.getCtLocalId(), "1");
		// Cropping again replaces the row rather than adding one, and removes the earlier piece's
		// file.
		assertEquals(1, rows.size());
		assertFalse(new File(piece[2]).exists());
	}

	/** A rectangle of that type at those image coordinates, drawn on the crop screen. */
	private MyRectCustomView rect(ImageMadeActivity screen, int type, float left, float top, float w, float h) {
		// The attribute holds image coordinates rather than screen coordinates, matching the
		// numbers given to it.
		MyRectCustomView rect = new MyRectCustomView(app);
		Attribute at = new Attribute();
		at.setLeft(left);
		at.setTop(top);
		at.setWidth(w);
		at.setHeight(h);
		rect.setRectInImgAttribute(at);
		rect.setRectType(type);
		rect.setMay(screen);
		return rect;
	}
}
