/*
 * Checks the error book list, Tab_CuoTiBen_Activity, and the screens and dialogs it opens, against
 * the server. Tests seed books on the server with serverBook, or on the device through the two
 * managers, then read the list as rows of "name 错题数:n". Books on the server reach the device
 * either through a direct SynchronousUtils.syncZCB call or through the sync the list starts by
 * itself. Afterwards, results are checked in the rows, in the server's list of books and in the
 * error_item table.
 */
package com.evlavan.errorbook.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavan.errorbook.AppTestBase;
import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.Acitvity_Item;
import com.evlavan.errorbook.activity.New_Zhaicuoben_Acivity;
import com.evlavan.errorbook.activity.Tab_CuoTiBen_Activity;
import com.evlavan.errorbook.database.DatabaseHelper;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.SynchronousUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The error book list and what it starts, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBookJobsTest extends AppTestBase {
	/**
	 * Both managers use the app's own database, so the rows seeded here are the ones the screens
	 * read.
	 */
	private final ZCBManagerImpl zcbs = new ZCBManagerImpl(app());
	private final CTManagerImpl cts = new CTManagerImpl(app());

	// ---------------------------------------------------------------- jobs

	/** Logged out, the tab opens the list with the example book; a double tap opens one book. */
	@Test
	public void browseFromTabLoggedOutShowsExampleBook() throws Exception {
		Tab_CuoTiBen_Activity list = openBookList();
		List<String> rows = rows(list);
		assertEquals(1, rows.size());
		// The single row is the example book: its name starts with 范例摘错本- and it holds one item.
		assertTrue(rows.get(0), rows.get(0).startsWith("范例摘错本-") && rows.get(0).endsWith("错题数:1"));

		View row = rowViews(list).get(0);
		// Two clicks in a row must start Acitvity_Item just once; the second
		// getNextStartedActivity returns null.
		row.performClick();
		row.performClick();
		assertEquals(Acitvity_Item.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	/** Logged in, an empty list syncs by itself. */
	@Test
	public void browseLoggedInSyncsEmptyList() throws Exception {
		logIn("14");
		// The book exists only on the server (term 14, course 4); nothing syncs it here, so its
		// row proves the list synced an empty list by itself.
		serverBook("物理本", 14, 4);
		Tab_CuoTiBen_Activity first = Robolectric.buildActivity(Tab_CuoTiBen_Activity.class).setup().get();
		waitFor(() -> rows(first).contains("物理本 错题数:0"));
	}

	/** Logged out, a new book needs term and subject, then is kept on the device only. */
	@Test
	public void createBookLoggedOutStaysLocal() throws Exception {
		Tab_CuoTiBen_Activity list = Robolectric.buildActivity(Tab_CuoTiBen_Activity.class).setup().get();
		list.findViewById(R.id.share_top_btn_right).performClick();
		Intent request = shadowOf(list).getNextStartedActivity();
		New_Zhaicuoben_Acivity create = Robolectric.buildActivity(New_Zhaicuoben_Acivity.class, request).setup().get();
		((EditText) create.findViewById(R.id.zcbName)).setText("语文本");
		create.findViewById(R.id.share_top_btn_right).performClick();
		// With only a name typed, save shows this toast and the screen stays open.
		assertEquals("学期和科目不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());

		create.findViewById(R.id.view_xuanxueqi).performClick();
		pick(create, R.id.listview_xueqi, "初一下学期");
		create.findViewById(R.id.view_subject).performClick();
		pick(create, R.id.subjectList, "语文");
		assertEquals("初一下学期", ((TextView) create.findViewById(R.id.textview_xueqi)).getText().toString());
		create.findViewById(R.id.share_top_btn_right).performClick();
		assertTrue(create.isFinishing());

		// The create screen's result is handed back to the list by hand, just as Android would
		// return it.
		shadowOf(list).receiveResult(request, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
		assertTrue(rows(list).toString(), rows(list).contains("语文本 错题数:0"));
		// The new book is the second entry of the logged-out books; the picks 初一下学期 and 语文 are
		// stored as term 14 and course 1, and zcbId stays 0 because nothing was uploaded.
		ZhaiCuoBen saved = zcbs.getUnLoginZCB().get(1);
		assertEquals(Integer.valueOf(14), saved.getTermId());
		assertEquals(Integer.valueOf(1), saved.getCourseId());
		assertEquals(Integer.valueOf(0), saved.getZcbId());
	}

	/** A long press renames the book on the server and in the list; an empty name is refused. */
	@Test
	public void renameBookByLongPress() throws Exception {
		logIn("");
		serverBook("英语本", 13, 3);
		Tab_CuoTiBen_Activity list = Robolectric.buildActivity(Tab_CuoTiBen_Activity.class).setup().get();
		// The list's own sync brings the one server book.
		waitFor(() -> rows(list).size() == 1);

		rename(list, "");
		waitFor(() -> "名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
		// the refused rename leaves the same list: a swipe there still offers delete
		swipeAndDelete(list, 0, AlertDialog.BUTTON_NEGATIVE);
		rename(list, "英语错题本");
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(List.of("英语错题本 错题数:0"), rows(list));
		// The new name is read back from the server, not just from the list.
		assertEquals("英语错题本", serverBooks().getJSONObject(0).getString("name"));
	}

	/** Swipe, delete and confirm removes a book with its items, on the server too; cancel keeps it. */
	@Test
	public void deleteBooksBySwipe() throws Exception {
		logIn("");
		serverBook("化学本", 13, 5);
		// Synced by hand so the first book has a server id, while the second is only ever inserted
		// on the device.
		new SynchronousUtils(app()).syncZCB(token, userId, zcbs, cts, new CT_IMGManagerImpl(app()));
		ZhaiCuoBen synced = zcbs.getZCBByUserId(userId).get(0);
		ZhaiCuoBen local = newLocalBook("生物本", 6);
		item(synced);
		item(local);
		Tab_CuoTiBen_Activity list = Robolectric.buildActivity(Tab_CuoTiBen_Activity.class).setup().get();
		// A book not yet uploaded shows the suffix (在本地,待上传) after its name.
		assertEquals(List.of("化学本 错题数:0", "生物本(在本地,待上传) 错题数:0"), rows(list));

		swipeAndDelete(list, 0, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, rows(list).size());
		swipeAndDelete(list, 0, AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> rows(list).size() == 1);
		// Confirming on the synced book deletes it on the server as well.
		assertEquals(0, serverBooks().length());
		swipeAndDelete(list, 0, AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> rows(list).isEmpty());
		// With both books deleted, error_item is empty, so the items of both books went with them.
		assertEquals(0, count("select count(*) from error_item"));
	}

	/** A book's row reused for the virtual book 待复练错题 offers no delete of the book it showed before. */
	@Test
	public void reusedRowOfVirtualBookDeletesNothing() throws Exception {
		logIn("14");
		serverBook("化学本", 14, 5);
		new SynchronousUtils(app()).syncZCB(token, userId, zcbs, cts, new CT_IMGManagerImpl(app()));
		item(zcbs.getZCBByUserId(userId).get(0));
		Tab_CuoTiBen_Activity list = Robolectric.buildActivity(Tab_CuoTiBen_Activity.class).setup().get();
		// Term 14 matches the logged-in term, and the one item makes the virtual book 待复练错题 show
		// first with count 1.
		assertEquals(List.of("待复练错题 错题数:1", "化学本 错题数:0"), rows(list));

		ListView lv = list.findViewById(R.id.mylistview_img);
		// The virtual row, position of row 0, is drawn into the view of the real book's row,
		// position 1, as the ListView does when it recycles a row.
		View row = lv.getAdapter().getView(lv.getPositionForView(rowViews(list).get(0)), rowViews(list).get(1), lv);
		// The same swipe swipeAndDelete makes, from x 20 to x 200 in 10 ms.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 200, 20, 0));
		assertEquals(View.GONE, row.findViewById(R.id.deleteZCB).getVisibility());
	}

	/** Pulling the list down takes the server's changes and keeps books not yet uploaded. */
	@Test
	public void pullDownSyncsFromServerAndKeepsLocalBooks() throws Exception {
		logIn("");
		serverBook("政治本", 15, 9);
		int gone = serverBook("历史本", 15, 7);
		Tab_CuoTiBen_Activity list = Robolectric.buildActivity(Tab_CuoTiBen_Activity.class).setup().get();
		waitFor(() -> rows(list).size() == 2);
		item(zcbs.getZCBByIdOfSql(gone));
		newLocalBook("地理本", 8);
		// The server deletes 历史本 after the device has it, so only the pull-down can find out.
		http.httpDeleteErrorBook(token, "" + gone);

		pull(list.findViewById(R.id.mylistview_img));
		waitFor(() -> !rows(list).contains("历史本 错题数:0"));
		// The local book comes first and stays; the removed book's item leaves error_item too.
		assertEquals(List.of("地理本(在本地,待上传) 错题数:0", "政治本 错题数:0"), rows(list));
		assertEquals(0, count("select count(*) from error_item"));
	}

	/** Offline, a list last synced a week ago is shown from the device. */
	@Test
	public void staleListIsShownFromTheDeviceWhenOffline() throws Exception {
		logIn("");
		newLocalBook("生物本", 6);
		// A refresh date long past with no network: the list must still show the device's own
		// books.
		setting("refreshDate", "2024-03-01 10:00:00");
		shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Tab_CuoTiBen_Activity list = Robolectric.buildActivity(Tab_CuoTiBen_Activity.class).setup().get();
		assertEquals(List.of("生物本(在本地,待上传) 错题数:0"), rows(list));
	}

	/** The timers the main screen starts upload a new book, move its items to the server id, and the list hears it. */
	@Test
	public void backgroundUploadOfNewBook() throws Exception {
		logIn("");
		int other = serverBook("英语本", 15, 3);
		new SynchronousUtils(app()).syncZCB(token, userId, zcbs, cts, new CT_IMGManagerImpl(app()));
		long otherCt = item(zcbs.getZCBByIdOfSql(other));
		long ct = item(newLocalBook("数学本", 2));
		Tab_CuoTiBen_Activity list = openBookList();
		// The rows match once the suffix on 数学本 is gone, which happens only after the upload.
		waitFor(() -> rows(list).equals(List.of("数学本 错题数:0", "英语本 错题数:0")));
		JSONObject onServer = serverBooks().getJSONObject(1);
		assertEquals("数学本", onServer.getString("name"));
		// count() returns the first column of the first row, here the item's book id, which must
		// now be the server id of 数学本.
		assertEquals(onServer.getInt("id"), count("select zcbId from error_item where ct_local_id=" + ct));
		// The item in the book already on the server keeps its book id.
		assertEquals(other, count("select zcbId from error_item where ct_local_id=" + otherCt));
	}

	// ---------------------------------------------------------------- helpers

	private void rename(Tab_CuoTiBen_Activity list, String name) {
		rowViews(list).get(0).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.zcbNewName)).setText(name);
		// The name is typed into the long-press dialog's field and confirmed with its positive
		// button.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Swipes the row right by 180 px, idles the main looper so the row redraws, then looks the row
	 * up again before checking that its delete button shows.
	 */
	private void swipeAndDelete(Tab_CuoTiBen_Activity list, int index, int answer) {
		View row = rowViews(list).get(index);
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 200, 20, 0));
		ShadowLooper.idleMainLooper();
		View delete = rowViews(list).get(index).findViewById(R.id.deleteZCB);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		// answer is a button constant of the confirm dialog, positive to delete or negative to
		// cancel.
		ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static List<View> rowViews(Tab_CuoTiBen_Activity list) {
		return bookRows(list.findViewById(R.id.mylistview_img));
	}

	private static List<String> rows(Tab_CuoTiBen_Activity list) {
		return bookTexts(list.findViewById(R.id.mylistview_img));
	}

	/** A book as New_Zhaicuoben_Acivity saves it for the logged-in user, not yet uploaded. */
	private ZhaiCuoBen newLocalBook(String name, int course) {
		// The row is filled the way the create screen fills it, with term 15 and both upload flags
		// at "1", so the book counts as not yet uploaded.
		ContentValues v = new ContentValues();
		v.put("zcbname", name);
		v.put("courseId", course);
		v.put("termId", 15);
		v.put("createdTime", "2024-03-01 10:00:00 周五");
		v.put("userId", userId);
		v.put("questionCount", 0);
		v.put("needToUpdate", "1");
		v.put("updateFlag", "1");
		zcbs.insertZCBOfAndroid(v);
		// The insert gives back no book, so the book is found again by name among the user's
		// books; if it is absent the test fails on the name.
		for (ZhaiCuoBen b : zcbs.getZCBByUserId(userId)) if (name.equals(b.getZcbName())) return b;
		throw new AssertionError(name);
	}

	/**
	 * The item takes its term and course from its book, and its local id is read after saveCT
	 * stores it.
	 */
	private long item(ZhaiCuoBen book) {
		CuoTi ct = new CuoTi();
		ct.setZcb(book);
		ct.setUserId(userId);
		ct.setTermId(book.getTermId());
		ct.setCouseId(book.getCourseId());
		ct.setQuestionText("题目");
		ct.setPracticeTimes(0);
		ct.setPracticeWrongTimes(0);
		cts.saveCT(ct);
		return ct.getCtLocalId();
	}

	private long count(String sql) {
		// getInstance is passed null here, so it relies on the helper the app has already made.
		return DatabaseUtils.longForQuery(DatabaseHelper.getInstance(null).getReadableDatabase(), sql, null);
	}

	// ---------------------------------------------------------------- server

	private JSONArray serverBooks() throws Exception {
		// The server's books sit under returnData.data in the response.
		return http.httpFindErrorBooks(token).getJSONObject("returnData").getJSONArray("data");
	}
}
