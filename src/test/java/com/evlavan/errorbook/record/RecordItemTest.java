/*
 * Drives the record screen through Robolectric as a user would, then checks what the managers from
 * RecordTestBase stored. Each test sets isLogin to no and makes a book for user 0. The first test
 * walks the whole path: it picks a book through ZCBListActivity's result, fills the reflection
 * page, confirms the dialog and reads the row back. The other tests check three things: the
 * refusal once the logged-out limit is reached, the no-change notice on an unchanged edit, and
 * that an edit keeps its text across a pause and resume around the drawing screen.
 */
package com.evlavan.errorbook.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.Tab_ZhaiCuoTi_Activity;
import com.evlavan.errorbook.activity.ZCBListActivity;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.ZhaiCuoBen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Record an item by text in a chosen book; the logged-out limit. */
public class RecordItemTest extends RecordTestBase {

	@Test
	public void textItemIsSavedInTheChosenBook() {
		setting("isLogin", "no");
		ZhaiCuoBen book = newBook("物理错题", 0);
		Tab_ZhaiCuoTi_Activity screen = openRecordScreen();
		EditText question = (EditText) screen.findViewById(R.id.originalET);
		question.setText("一辆车 2 小时行 100 千米，速度是多少？");

		// no book chosen yet (logged out and no example book)
		screen.findViewById(R.id.share_top_btn_right).performClick();
		assertEquals("摘错本不能为空", ShadowToast.getTextOfLatestToast());

		((View) screen.findViewById(R.id.zcbChose).getParent()).performClick(); // onClick choseZCB
		// The book list is started for a result with request code 111. The list activity is then
		// built from that very intent, so it reads the extras the record screen passed.
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(111, pick.requestCode);
		ZCBListActivity list = Robolectric.buildActivity(ZCBListActivity.class, pick.intent).setup().get();
		list.clickItem(book);
		// Delivers the list's result intent back to the record screen with RESULT_OK, as
		// onActivityResult would get it. The chosen name must then show on the zcbChose label.
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		assertEquals("物理错题", ((TextView) screen.findViewById(R.id.zcbChose)).getText().toString());

		toReflectionPage(screen);
		((EditText) screen.findViewById(R.id.reflection_edit)).setText("单位要换算");
		((EditText) screen.findViewById(R.id.comeEdit)).setText("练习册");
		((EditText) screen.findViewById(R.id.pageEdit)).setText("12");
		// The assertions below expect this radio choice to be stored as myAnswerCorrect 1.
		screen.findViewById(R.id.rag02).performClick();
		screen.findViewById(R.id.share_top_btn_right).performClick();
		// When logged out, the save first shows a dialog about syncing only after login, and its
		// positive button goes on with the save.
		AlertDialog kept = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("登录后错题才会同步至服务器,永不丢失。", shadowOf(kept).getMessage().toString());
		kept.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The toast and the cleared question field come from work queued on the main looper, so
		// the looper is idled before they are checked.
		ShadowLooper.idleMainLooper();
		assertEquals("错题已添加，您可以继续建题", ShadowToast.getTextOfLatestToast());
		assertEquals("", question.getText().toString());

		// The item is read back by the book's local id. Exactly one row shows the save ran once.
		List<CuoTi> saved = items.selectCTByZcbLocalIdOfSql(book.getId(), books, images);
		assertEquals(1, saved.size());
		CuoTi item = saved.get(0);
		assertEquals("一辆车 2 小时行 100 千米，速度是多少？", item.getQuestionText());
		assertEquals("单位要换算", item.getPostmortemDict());
		assertEquals("练习册", item.getSource());
		assertEquals("12", item.getPageNOInSource());
		assertEquals(Integer.valueOf(1), item.getMyAnswerCorrect());
		// needToUpdate 1 marks the item as waiting for upload, and the book's count went from 0 to
		// 1.
		assertEquals(Integer.valueOf(1), item.getNeedToUpdate());
		assertEquals(Integer.valueOf(1), books.getZCBByLocalId(book.getId()).getQuestionCount());
	}

	@Test
	public void loggedOutLimitRefusesTheNextItem() {
		setting("isLogin", "no");
		ZhaiCuoBen book = newBook("语文错题", 0);
		// Twenty items fill the logged-out limit. Each is taken with getCurrentTempCT and stored
		// with updateCurrentTempCT before the next one is taken.
		for (int i = 0; i < 20; i++) { // unLoginMaxCTCount in sys-config.properties
			CuoTi made = items.getCurrentTempCT(books, "", "", "", "0", images);
			made.setZcb(book);
			made.setQuestionText("第" + i + "题");
			items.updateCurrentTempCT(made);
		}
		Tab_ZhaiCuoTi_Activity screen = openRecordScreen();
		// With 20 items stored, tapping rl_one must give the limit toast and open no dialog.
		screen.findViewById(R.id.rl_one).performClick();
		assertEquals("错题数量已达到最大限值,若要继续建题请登录", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void savingAnUnchangedEditIsNoticed() {
		setting("isLogin", "no");
		ZhaiCuoBen book = newBook("化学错题", 0);
		// Each text field gets a definite value before the item is stored, so that opening the
		// edit screen and saving without typing finds nothing to save.
		CuoTi made = items.getCurrentTempCT(books, "", "", "", "0", images);
		made.setZcb(book);
		made.setQuestionText("配平方程式");
		made.setMyAnswerText("");
		made.setCorractAnswerText("");
		made.setPostmortemDict("");
		made.setSource("课本");
		made.setPageNOInSource("");
		items.updateCurrentTempCT(made);
		Tab_ZhaiCuoTi_Activity screen = Robolectric.buildActivity(Tab_ZhaiCuoTi_Activity.class, editing(book, made)).setup().get();
		screen.findViewById(R.id.share_top_btn_right).performClick();
		assertEquals("未检测到任何修改", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	/** Changes made before the drawing screen opens are still there when it returns, and are saved. */
	@Test
	public void editKeepsItsChangesAcrossTheDrawingScreen() {
		setting("isLogin", "no");
		ZhaiCuoBen book = newBook("化学错题", 0);
		CuoTi made = items.getCurrentTempCT(books, "", "", "", "0", images);
		made.setZcb(book);
		made.setQuestionText("配平方程式");
		items.updateCurrentTempCT(made);
		// The controller is kept so the activity can be paused and resumed around the drawing
		// result, as when another screen covers it.
		ActivityController<Tab_ZhaiCuoTi_Activity> controller = Robolectric.buildActivity(Tab_ZhaiCuoTi_Activity.class, editing(book, made)).setup();
		Tab_ZhaiCuoTi_Activity screen = controller.get();
		((EditText) screen.findViewById(R.id.originalET)).setText("配平化学方程式");
		toReflectionPage(screen);
		screen.findViewById(R.id.add_reflection_img).performClick();
		// Item 2 of the image-source dialog is the hand-drawing choice.
		chooseInLatestDialog(2); // 手绘
		ShadowActivity.IntentForResult draw = shadowOf(screen).getNextStartedActivityForResult();
		controller.pause();
		// The drawing screen's result carries only a changeState extra. After it, the saved
		// extended dict must mention postmortemImages.
		shadowOf(screen).receiveResult(draw.intent, Activity.RESULT_OK, new Intent().putExtra("changeState", "0,0,0,1"));
		controller.resume();
		// Save is pressed after resume, so the question typed before the drawing screen opened
		// must still be in its field.
		screen.findViewById(R.id.share_top_btn_right).performClick();

		CuoTi saved = items.getCTByLocalId(made.getCtLocalId(), books, images);
		assertEquals("配平化学方程式", saved.getQuestionText());
		assertTrue(saved.getExtendeDict(), saved.getExtendeDict().contains("postmortemImages"));
	}

	/** The item's edit screen, as Acitvity_Item.editCuoTi opens it. */
	private static Intent editing(ZhaiCuoBen book, CuoTi made) {
		// The extras give the screen it was opened from, the book's local id as a string and the
		// local id of the item to edit.
		return new Intent(app(), Tab_ZhaiCuoTi_Activity.class).putExtra("actionFrom", "itemList")
				.putExtra("zcbLocalId", book.getId().toString()).putExtra("EditingCT", made.getCtLocalId());
	}
}
