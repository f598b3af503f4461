package com.evlavan.errorbook.items;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlavan.errorbook.AppTestBase;
import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.Acitvity_Item;
import com.evlavan.errorbook.activity.Activity_ItemImgShow;
import com.evlavan.errorbook.activity.ImageDrawActivity;
import com.evlavan.errorbook.activity.Tab_CuoTiBen_Activity;
import com.evlavan.errorbook.activity.Tab_ZhaiCuoTi_Activity;
import com.evlavan.errorbook.activity.ZCBListActivity;
import com.evlavan.errorbook.adapter.MyCuoTiListAdapter;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.common.UploadUtils;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.InitUtils;
import com.evlavan.errorbook.until.SynchronousUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** A book's items in Acitvity_Item, opened from the book list, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ItemJobsTest extends AppTestBase {
	private final ZCBManagerImpl zcbs = new ZCBManagerImpl(app());
	private final CTManagerImpl cts = new CTManagerImpl(app());
	private final CT_IMGManagerImpl imgs = new CT_IMGManagerImpl(app());

	@Before
	public void sdCard() {
		mountSdCard();
	}

	/** Items the device knows only by id get their details and images; an empty book says so. */
	@Test
	public void browseFetchesDetailsAndImages() throws Exception {
		logIn("14");
		book("空本");
		int id = item(book("数学本"), "二次函数", false);
		File photo = png();
		UploadUtils.upload("" + id, "1", "14", "2", null, photo, token, Constants.hostUrl + "/UploadAction.a?");

		open("空本");
		waitFor(() -> "没有错题".equals(ShadowToast.getTextOfLatestToast()));
		Acitvity_Item list = open("数学本");
		waitFor(() -> texts(list, "YW").equals(List.of("1. 二次函数")));
		waitFor(() -> row(list, 0, "YT@0").findViewById(R.id.imageViewforCuoti).getVisibility() == View.VISIBLE);
		File fetched = new File(cts.getCTByIdOfSql(id, zcbs, imgs).getOriginalItems().get(0).getFilePath());
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(fetched.toPath()));
	}

	/** An item's image opens full screen with its caption and place; a second tap opens nothing more. */
	@Test
	public void imageFullScreen() throws Exception {
		Acitvity_Item list = open("范例摘错本");
		View image = row(list, 0, "YT@0").findViewById(R.id.imageViewforCuoti);
		image.performClick();
		image.performClick();
		Intent shown = shadowOf(list).getNextStartedActivity();
		assertNull(shadowOf(list).getNextStartedActivity());

		Activity_ItemImgShow viewer = Robolectric.buildActivity(Activity_ItemImgShow.class, shown).setup().get();
		assertEquals("1/1", text(viewer, R.id.currentImg_num) + text(viewer, R.id.totalImg_num));
		assertTrue(text(viewer, R.id.show_img_info), text(viewer, R.id.show_img_info).startsWith("1.[来源：期末复习二]原题图片范例错题-"));
		viewer.findViewById(R.id.back_to_activity_item).performClick();
		assertTrue(viewer.isFinishing());
	}

	/** 显示详情 shows the answers and reflection and is kept; an item with nothing more stays greyed. */
	@Test
	public void showAndHideDetails() throws Exception {
		InitUtils.initExampleZCB(app(), zcbs, cts, imgs);
		localItem(zcbs.getExampleZCB(), "只有题目", 0, 2);
		Acitvity_Item list = open("范例摘错本");
		row(list, 1, "AN").findViewById(R.id.all_text).performClick();
		assertTrue(texts(list, null).containsAll(List.of("我的作答", "正确答案", "反思总结")));
		assertEquals(1, (int) cts.getExampleCT(zcbs, imgs).getExpandedDetail());
		row(list, 1, "AN").findViewById(R.id.all_text).performClick();
		assertFalse(texts(list, null).contains("我的作答"));
		assertEquals(0, (int) cts.getExampleCT(zcbs, imgs).getExpandedDetail());

		TextView greyed = row(list, 0, "AN").findViewById(R.id.all_text);
		assertEquals(Color.GRAY, greyed.getCurrentTextColor());
		int rows = adapter(list).getCount();
		greyed.performClick();
		assertEquals(rows, adapter(list).getCount());
	}

	/** An edit is saved and committed to the server by the commit thread; the book can't change while editing. */
	@Test
	public void editIsCommitted() throws Exception {
		logIn("14");
		int id = item(book("物理本"), "浮力", true);
		Acitvity_Item list = open("物理本");
		row(list, 0, "AN").findViewById(R.id.edit_btn).performClick();
		assertTrue(list.isFinishing());

		Tab_ZhaiCuoTi_Activity edit = started(list, Tab_ZhaiCuoTi_Activity.class);
		((View) edit.findViewById(R.id.zcbChose).getParent()).performClick(); // the book row
		assertEquals("编辑错题时，不能修改所属摘错本", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.originalET)).setText("浮力与密度");
		edit.findViewById(R.id.share_top_btn_right).performClick();
		assertEquals(Acitvity_Item.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		waitFor(() -> "浮力与密度".equals(onServer(id).optString("ytwz")));
		waitFor(() -> cts.getCTByIdOfSql(id, zcbs, imgs).getNeedToUpdate() == 0);
	}

	/** Deleted items leave the list, the device and the server; one being uploaded can't be deleted. */
	@Test
	public void deleteItems() throws Exception {
		logIn("14");
		ZhaiCuoBen book = book("化学本");
		int id = item(book, "配平", true);
		int busy = item(book, "摩尔", true);
		cts.beforeUploadOperation(true, cts.getCTByIdOfSql(busy, zcbs, imgs).getCtLocalId()); // its upload has begun
		localItem(book, "草稿", 0, 0);
		ContentValues gaveUp = new ContentValues(); // its upload gave up, as the upload thread counts failures
		gaveUp.put("failureTimes", 10);
		cts.updateCTOfAndroid(gaveUp, "questionText=?", new String[] { "草稿" });
		for (int i = 0; i < 3; i++) zcbs.updateQuestionsCount(zcbs.getZCBByLocalId(book.getId())); // counted as each is saved
		Acitvity_Item list = open("化学本");

		row(list, 0, "AN").findViewById(R.id.delete_img).performClick();
		assertEquals("当前错题正在上传，请稍后再试", ShadowToast.getTextOfLatestToast());
		for (int item : new int[] { 2, 1 }) {
			row(list, item, "AN").findViewById(R.id.delete_img).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		assertEquals(List.of("2. 摩尔"), texts(list, "YW"));
		waitFor(() -> cts.selectCTByZcbLocalIdOfSql(book.getId(), zcbs, imgs).size() == 1);
		assertEquals(0, onServer(id).getInt("sfyx"));
		waitFor(() -> zcbs.getZCBByLocalId(book.getId()).getQuestionCount() == 1);
		assertEquals("错题数:1", text(bookRow(openBookList().findViewById(R.id.mylistview_img), "化学本"), R.id.zhaoacuobenitem_num));
	}

	/** Wrong, then right, is registered on the server; counts and the two virtual books follow; no valid login, nothing sent. */
	@Test
	public void rePractice() throws Exception {
		logIn("14");
		int id = item(book("英语本"), "时态", true);
		Acitvity_Item list = open("英语本");
		assertEquals(List.of("待复练错题 错题数:1"), virtualBooks());
		Appuntil.tokenvilied = false;
		row(list, 0, "AN").findViewById(R.id.error_num).performClick();
		waitFor(() -> "未登录用户无法上传复练信息".equals(ShadowToast.getTextOfLatestToast()));
		Appuntil.tokenvilied = true;

		row(list, 0, "AN").findViewById(R.id.error_num).performClick();
		waitFor(() -> "登记复练成功，共答错1次".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(List.of("未掌握错题 错题数:1"), virtualBooks());
		row(list, 0, "AN").findViewById(R.id.right_num).performClick();
		waitFor(() -> "登记复练成功，共答对1次".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1 1", text(row(list, 0, "AN"), R.id.right_num) + " " + text(row(list, 0, "AN"), R.id.error_num));
		assertEquals(List.of(), virtualBooks());
		assertEquals("2 1", onServer(id).getInt("flcs") + " " + onServer(id).getInt("flzccs"));
	}

	/** A reflection as text, then as a drawn image, reaches the server; an empty text saves nothing. */
	@Test
	public void reflectionAsTextAndImage() throws Exception {
		logIn("14");
		int id = item(book("历史本"), "朝代", true);
		Acitvity_Item list = open("历史本");
		reflect(list, "");
		assertEquals(0, (int) cts.getCTByIdOfSql(id, zcbs, imgs).getNeedToUpdate());
		reflect(list, "年代记混了");
		waitFor(() -> "年代记混了".equals(onServer(id).optString("fswz")));
		waitFor(() -> cts.getCTByIdOfSql(id, zcbs, imgs).getNeedToUpdate() == 0);

		row(list, 0, "AN").findViewById(R.id.summary_img).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // 图片内容
		ShadowLooper.idleMainLooper();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 手绘
		ShadowActivity.IntentForResult draw = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(ImageDrawActivity.class.getName(), draw.intent.getComponent().getClassName());
		shadowOf(list).receiveResult(draw.intent, Activity.RESULT_OK,
				new Intent().putExtra("summaryImages", new String[] { "40@30@" + png().getPath() }));
		waitFor(() -> onServer(id).getJSONArray("fstp").length() == 1);
		assertEquals(1, cts.getCTByIdOfSql(id, zcbs, imgs).getPostmortemImgs().size());
	}

	/** A row reused between an uploaded item and one waiting to upload shows and takes what its own item allows. */
	@Test
	public void reusedActionRowFollowsItsItem() throws Exception {
		logIn("14");
		ZhaiCuoBen book = book("物理本");
		item(book, "浮力", true);
		localItem(book, "压强", 0, 2);
		Appuntil.tokenvilied = false; // the token not yet checked: nothing is uploaded, the item stays waiting
		Acitvity_Item list = open("物理本");
		View waiting = row(list, 0, "AN", row(list, 1, "AN"));
		assertFalse("a tap registers no practice", waiting.findViewById(R.id.error_num).performClick());
		View uploaded = row(list, 1, "AN", waiting);
		assertEquals(View.VISIBLE, uploaded.findViewById(R.id.summary_img).getVisibility());
	}

	/** Each filter choice narrows the list as its caption says; 取消 leaves it as it is. */
	@Test
	public void filterItems() throws Exception {
		InitUtils.initExampleZCB(app(), zcbs, cts, imgs);
		localItem(zcbs.getExampleZCB(), "没有来源的题", 0, 2);
		Acitvity_Item list = open("范例摘错本");
		filter(list, R.id.filterCancelButton, "无来源");
		assertEquals(2, texts(list, "YW").size());
		filter(list, R.id.filterStartButton, "无来源", "0次");
		assertEquals(List.of("2. 没有来源的题"), texts(list, "YW"));
		filter(list, R.id.filterStartButton, "有页码");
		assertEquals(1, texts(list, "YW").size());
		assertTrue(texts(list, "YW").get(0).startsWith("1.[来源：期末复习二] 范例错题-"));
	}

	/** Selected items move to another book, on the server too, and both counts follow; not into their own book. */
	@Test
	public void moveSelectedItems() throws Exception {
		logIn("14");
		ZhaiCuoBen from = book("语文本");
		ZhaiCuoBen to = book("作文本");
		int first = item(from, "古诗", true);
		int second = item(from, "文言", true);
		item(from, "拼音", true);
		new SynchronousUtils(app()).syncZCB(token, userId, zcbs, cts, imgs);
		Acitvity_Item list = open("语文本");
		row(list, 1, "YW").findViewById(R.id.cuotiCheckButton).performClick();
		row(list, 2, "YW").findViewById(R.id.cuotiCheckButton).performClick();

		moveTo(list, "语文本");
		assertEquals("不能迁移到当前摘错本", ShadowToast.getTextOfLatestToast());
		assertEquals(3, texts(list, "YW").size());
		moveTo(list, "作文本");
		assertEquals("迁移成功", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("3. 拼音"), texts(list, "YW"));
		assertEquals("1 2", zcbs.getZCBByLocalId(from.getId()).getQuestionCount() + " " + zcbs.getZCBByLocalId(to.getId()).getQuestionCount());
		String ids = http.httpFindErrorItemIds(token, "" + to.getZcbId()).getJSONObject("returnData").getJSONArray("ids").toString();
		assertTrue(ids, ids.contains("\"id\":" + first + ",") && ids.contains("\"id\":" + second + ","));
	}

	/** A selected item is mailed at the chosen paper size; a book with nothing uploaded has nothing to export. */
	@Test
	public void exportSelectedItem() throws Exception {
		logIn("14");
		setting("email", "stu@example.com"); // what the login of an account with an e-mail address stores
		book("空本");
		ZhaiCuoBen book = book("生物本");
		int id = item(book, "细胞", true);
		item(book, "遗传", true);
		Acitvity_Item empty = open("空本");
		empty.findViewById(R.id.word_tab_button).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("  列表中没有已完成上传的错题"));

		Acitvity_Item list = open("生物本");
		row(list, 1, "YW").findViewById(R.id.cuotiCheckButton).performClick();
		list.findViewById(R.id.word_tab_button).performClick();
		assertEquals("导出选中的1道已上传错题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		String mail = printed(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)); // A4纸
		assertEquals("导出成功，请查收：stu@example.com", ShadowToast.getTextOfLatestToast());
		assertTrue(mail, mail.contains("export of items " + id + ", paper size 3"));
	}

	/** Pulling the list down brings an item added elsewhere; offline it says so. */
	@Test
	public void pullDownRefresh() throws Exception {
		logIn("14");
		ZhaiCuoBen book = book("地理本");
		item(book, "经纬度", true);
		Acitvity_Item list = open("地理本");
		item(book, "洋流", false);
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		pull(list.findViewById(R.id.perfect_mycuotilistview));
		assertEquals("网络异常，请检查网络！", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(network);
		pull(list.findViewById(R.id.perfect_mycuotilistview));
		waitFor(() -> texts(list, "YW").equals(List.of("2. 洋流", "1. 经纬度")));

		http.httpLoginout(token); // the login ended on the server: the refresh is refused
		pull(list.findViewById(R.id.perfect_mycuotilistview));
		waitFor("the refresh dialogs close", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	// ---------------------------------------------------------------- screens

	/** Tab 错题 → 我的错题本 → the book's row, as a user goes; the item list loads on its first focus. */
	private Acitvity_Item open(String book) throws Exception {
		Tab_CuoTiBen_Activity books = openBookList();
		waitFor(() -> bookRow(books.findViewById(R.id.mylistview_img), book) != null);
		bookRow(books.findViewById(R.id.mylistview_img), book).performClick();
		return Robolectric.buildActivity(Acitvity_Item.class, shadowOf(books).getNextStartedActivity()).setup()
				.windowFocusChanged(true).get();
	}

	/** The virtual books (-100 待复练, -101 未掌握) a freshly opened book list shows, as "name count". */
	private List<String> virtualBooks() {
		List<String> out = new ArrayList<>();
		for (String row : bookTexts(Robolectric.buildActivity(Tab_CuoTiBen_Activity.class).setup().get().findViewById(R.id.mylistview_img)))
			if (row.startsWith("待复练错题") || row.startsWith("未掌握错题")) out.add(row);
		return out;
	}

	private static MyCuoTiListAdapter adapter(Acitvity_Item list) {
		ShadowLooper.idleMainLooper();
		ListView lv = list.findViewById(R.id.perfect_mycuotilistview);
		return lv.getAdapter() == null ? null : (MyCuoTiListAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	/** A row of the item list as its adapter draws it: the item's (index in the list) row of that kind (YW, YT@0, AN...). */
	private static View row(Acitvity_Item list, int item, String kind) {
		return row(list, item, kind, null);
	}

	/** The same, drawn into a row view the list recycles. */
	private static View row(Acitvity_Item list, int item, String kind, View reused) {
		MyCuoTiListAdapter adapter = adapter(list);
		for (int i = 0; i < adapter.getCount(); i++)
			if (kind.equals(((Map<?, ?>) adapter.getItem(i)).get(item)))
				return adapter.getView(i, reused, list.findViewById(R.id.perfect_mycuotilistview));
		throw new AssertionError("no row " + kind + " of item " + item);
	}

	/** The texts of the list's rows of that kind (YW: one per item, "number. text"), or of all its text rows (null). */
	private static List<String> texts(Acitvity_Item list, String kind) {
		List<String> out = new ArrayList<>();
		MyCuoTiListAdapter adapter = adapter(list);
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list.findViewById(R.id.perfect_mycuotilistview));
			if (kind == null ? row.findViewById(R.id.textLinear).getVisibility() == View.VISIBLE
					: ((Map<?, ?>) adapter.getItem(i)).containsValue(kind)) out.add(text(row, R.id.textViewforCuoti));
		}
		return out;
	}

	private static void reflect(Acitvity_Item list, String text) {
		row(list, 0, "AN").findViewById(R.id.summary_img).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 输入文字
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		find(dialog.getWindow().getDecorView(), EditText.class, null).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Opens the filter, taps the segments with these captions, then the button. */
	private static void filter(Acitvity_Item list, int button, String... captions) {
		list.findViewById(R.id.filter_tab_button).performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (String caption : captions) find(pop, RadioButton.class, caption).performClick();
		pop.findViewById(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** 迁移 → 选择目标摘错本 → the book's row in the picker, whose answer goes back to the list. */
	private static void moveTo(Acitvity_Item list, String book) {
		list.findViewById(R.id.move_tab_button).performClick();
		assertEquals("迁移选中的2道错题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
		ActivityController<ZCBListActivity> controller = Robolectric.buildActivity(ZCBListActivity.class, pick.intent).setup();
		ZCBListActivity picker = controller.get();
		bookRow(picker.findViewById(R.id.listview_zcb), book).performClick();
		assertTrue(picker.isFinishing());
		controller.pause().stop().destroy();
		assertTrue("the closed picker hears no more uploads", shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.evlavan.errorbook.RECEIVER")).stream()
				.noneMatch(r -> r instanceof ZCBListActivity.MsgBroadCasterReceiver));
		shadowOf(list).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	// ---------------------------------------------------------------- data

	/** A book made on the server (term 14, maths) and brought to the device by the book sync. */
	private ZhaiCuoBen book(String name) throws Exception {
		int id = serverBook(name, 14, 2);
		new SynchronousUtils(app()).syncZCB(token, userId, zcbs, cts, imgs);
		return zcbs.getZCBByIdOfSql(id);
	}

	/** An item saved on the server as the upload thread saves it; with its uploaded copy on the device when local. */
	private int item(ZhaiCuoBen book, String text, boolean local) throws Exception {
		JSONObject data = http.httpSaveOrUpdateErrorItem(token, "", "" + book.getZcbId(), "14", "2", "", "", text, "", "", "",
				"0", "", "", "").getJSONObject("returnData").getJSONObject("data");
		if (local) localItem(book, text, data.getInt("questionID"), data.getInt("errorItemNo"));
		return data.getInt("questionID");
	}

	/** The item as the server's details call answers it (sfyx 0: no such item). */
	private JSONObject onServer(int id) throws Exception {
		return http.httpFindItemsInfos(token, "[{\"id\":\"" + id + "\"}]").getJSONObject("returnData").getJSONObject("data")
				.getJSONArray("items").getJSONObject(0);
	}

	/** A small real PNG in the app's folder, as a drawing or a photo would leave it. */
	private static File png() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "errorbook/" + System.nanoTime() + ".png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}
}
