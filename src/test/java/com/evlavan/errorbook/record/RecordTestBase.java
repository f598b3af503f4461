/*
 * Shared set-up for the record tests: each test gets a mounted SD card, three managers on the test
 * application, and native graphics so bitmaps are really drawn and compressed. newBook saves a
 * book and finds it again by name, so callers hold the row with its database id. photo writes a
 * real JPEG for image rows, and openRecordScreen reaches the record screen through the main
 * screen's button. The two static helpers press buttons or dialog items, then drain the main
 * looper.
 */
package com.evlavan.errorbook.record;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evlavan.errorbook.AppTestBase;
import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.Tab_ZhaiCuoTi_Activity;
import com.evlavan.errorbook.fragment.MainFragmentActivity;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** Recording items on a phone with its SD card, drawn by the real graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class RecordTestBase extends AppTestBase {
	/**
	 * The tests use these managers both to prepare rows and to check what the screens stored.
	 */
	protected final ZCBManagerImpl books = new ZCBManagerImpl(app());
	protected final CTManagerImpl items = new CTManagerImpl(app());
	protected final CT_IMGManagerImpl images = new CT_IMGManagerImpl(app());

	@Before
	public void sdCard() {
		// Runs before each test, so files written under external storage have a mounted card.
		mountSdCard();
	}

	/** A book made as New_Zhaicuoben_Acivity makes it, read back from the database. */
	protected ZhaiCuoBen newBook(String name, int userId) {
		ZhaiCuoBen zcb = new ZhaiCuoBen();
		zcb.setZcbName(name);
		zcb.setQuestionCount(0);
		zcb.setTermId(3);
		zcb.setCourseId(2);
		zcb.setCreateDate("2026-12-16 10:00:00");
		zcb.setUserId(userId);
		zcb.setUpdateFlag("1");
		// The saved book is found again by name, so with two books of the same name for one user
		// the first one listed is returned.
		books.saveZCB(zcb);
		// User 0 is the logged-out user, whose books come from getUnLoginZCB instead of the
		// per-user list.
		for (ZhaiCuoBen b : userId == 0 ? books.getUnLoginZCB() : books.getZCBByUserId(userId))
			if (name.equals(b.getZcbName())) return b;
		throw new AssertionError("book not saved");
	}

	/** A photo the test takes: white paper with a dark block in the middle. */
	protected static File photo(File file, int w, int h) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint ink = new Paint();
		ink.setColor(Color.DKGRAY);
		// The block covers the middle half each way. For 60 by 40 it spans x from 15 to 45 and y
		// from 10 to 30.
		canvas.drawRect(w / 4, h / 4, w * 3 / 4, h * 3 / 4, ink);
		// FileOutputStream cannot create missing folders, so the parent folders are made first.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Tab 错题 → 摘错题, as the app opens the record screen. */
	protected Tab_ZhaiCuoTi_Activity openRecordScreen() {
		MainFragmentActivity main = Robolectric.setupActivity(MainFragmentActivity.class);
		main.findViewById(R.id.add_ct).performClick();
		// The record screen is taken from the main screen's launch rather than built directly, so
		// it gets the intent the app itself sends.
		return started(main, Tab_ZhaiCuoTi_Activity.class);
	}

	/** 下一步 on the first three pages, to the reflection page. */
	protected static void toReflectionPage(Tab_ZhaiCuoTi_Activity screen) {
		for (int next : new int[] { R.id.img_button_next, R.id.img2_button_next, R.id.img3_button_next }) {
			screen.findViewById(next).performClick();
			// Idling after each click lets the posted page change finish before the next page's
			// button is pressed.
			ShadowLooper.idleMainLooper();
		}
	}

	protected static void chooseInLatestDialog(int which) {
		// Clicks a list item by index in the most recent dialog, then runs whatever the click
		// posted.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		ShadowLooper.idleMainLooper();
	}
}
