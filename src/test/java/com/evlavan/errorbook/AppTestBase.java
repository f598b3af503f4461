package com.evlavan.errorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavan.errorbook.activity.Tab_CuoTiBen_Activity;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.fragment.MainFragmentActivity;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests share besides the fresh process view/TestMyApplication gives each of them: the app and
 * its settings, waiting on the main looper, what the stand-in server prints (the codes it "sends"), and
 * a user registered and logged in through that server, and the rows, gestures and pickers of the app's lists.
 */
public abstract class AppTestBase {
	/** How long a wait may take: screens load, crop and upload on worker threads. */
	private static final long WAIT_MS = 40000;
	/** What the stand-in server prints: the codes it "sends" are read from here, as from the phone. */
	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	private static final Random RANDOM = new Random();
	private static final String PASSWORD = "pw123456";
	protected final HttpInterFaceeImpl http = new HttpInterFaceeImpl();
	/** The user logIn made: token and id. */
	protected String token;
	protected int userId;

	static {
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				console.write(b);
				synchronized (OUT) { OUT.write(b); }
			}

			@Override
			public void write(byte[] b, int off, int len) { // whole, so the console keeps each character's bytes together
				console.write(b, off, len);
				synchronized (OUT) { OUT.write(b, off, len); }
			}
		}, true));
	}

	/** A check that may call the app or the server. */
	public interface Condition {
		boolean holds() throws Exception;
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The app's settings: one store whatever name the app passes, bound as the splash binds it, "first". */
	private static SharedPreferencesHelper prefs() {
		return SharedPreferencesHelper.instance(app(), "first");
	}

	protected static String setting(String key) {
		return prefs().getValue(key);
	}

	protected static void setting(String key, String value) {
		prefs().putValue(key, value);
	}

	/** A phone with its SD card and the app's folder on it (made by the splash on a real start). */
	protected static void mountSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "errorbook").mkdirs();
	}

	/** The screen the intent names, started as the app starts it. */
	protected static Activity open(Intent intent) {
		try {
			return Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The screen of that type the last click on the other started, started as the app starts it. */
	protected static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Tab 错题 → 我的错题本, as a user opens the book list. */
	protected static Tab_CuoTiBen_Activity openBookList() {
		MainFragmentActivity main = Robolectric.setupActivity(MainFragmentActivity.class);
		main.findViewById(R.id.my_zcb).performClick();
		return started(main, Tab_CuoTiBen_Activity.class);
	}

	/** The text of the TextView with the id in the screen or view. */
	protected static String text(Object root, int id) {
		View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** The first view of the type (showing the text, unless null) in the tree. */
	protected static <T extends View> T find(View v, Class<T> type, String text) {
		if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type, text);
			if (found != null) return found;
		}
		return null;
	}

	/** The rows of a list of error books (the book list, the book picker) that it lays out. */
	protected static List<View> bookRows(ListView list) {
		ShadowLooper.idleMainLooper();
		List<View> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(R.id.zhaicuobenitem_name) != null) out.add(list.getChildAt(i));
		return out;
	}

	/** Each book row as "name count", the way it is shown. */
	protected static List<String> bookTexts(ListView list) {
		List<String> out = new ArrayList<>();
		for (View row : bookRows(list)) out.add(text(row, R.id.zhaicuobenitem_name) + " " + text(row, R.id.zhaoacuobenitem_num));
		return out;
	}

	/** The book row whose name starts with the text, or null. */
	protected static View bookRow(ListView list, String name) {
		for (View row : bookRows(list)) if (text(row, R.id.zhaicuobenitem_name).startsWith(name)) return row;
		return null;
	}

	/** A finger pulls the list down from its top (the refresh gesture). */
	protected static void pull(ListView list) {
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 900, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 900, 0));
	}

	protected static void pick(Activity parent, int listId, String text) {
		pick(parent, listId, text, picker -> { });
	}

	/** Follows a startActivityForResult of the parent, taps the list row showing the text, hands the result back. */
	protected static void pick(Activity parent, int listId, String text, Consumer<View> first) {
		ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
		assertNotNull("no picker started", request);
		Activity picker = open(request.intent);
		ShadowLooper.idleMainLooper();
		first.accept(picker.getWindow().getDecorView());
		ListView list = (ListView) picker.findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (find(row, TextView.class, text) != null) {
				list.performItemClick(row, i, i);
				shadowOf(parent).receiveResult(request.intent, shadowOf(picker).getResultCode(),
						shadowOf(picker).getResultIntent());
				return;
			}
		}
		fail("no row " + text);
	}

	protected static void waitFor(Condition condition) {
		waitFor("condition", condition);
	}

	/** Idles the main looper (callbacks of worker threads and loopj land there) until the condition holds. */
	protected static void waitFor(String what, Condition condition) {
		long end = System.currentTimeMillis() + WAIT_MS;
		try {
			while (true) {
				ShadowLooper.idleMainLooper();
				if (condition.holds()) return;
				if (System.currentTimeMillis() > end)
					fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	protected static String newMobile() {
		return "138" + String.format("%08d", RANDOM.nextInt(100000000));
	}

	private static int printedSize() {
		synchronized (OUT) { return OUT.size(); }
	}

	private static String printedSince(int mark) {
		synchronized (OUT) {
			byte[] all = OUT.toByteArray();
			return new String(all, mark, all.length - mark, StandardCharsets.UTF_8);
		}
	}

	/** What was printed (by the stand-in server) while the action ran. */
	protected static String printed(Runnable action) {
		int mark = printedSize();
		action.run();
		return printedSince(mark);
	}

	/** The last code the stand-in server sent to the mobile number or address, or null. */
	protected static String lastCode(String address) {
		Matcher m = Pattern.compile("to " + Pattern.quote(address) + ": verification code (\\d{6})").matcher(printedSince(0));
		String code = null;
		while (m.find()) code = m.group(1);
		return code;
	}

	/** A new user registered by SMS and logged in on the server: the login's data (token, userId, gradeId, name...). */
	protected static JSONObject serverUser(String gradeId) throws Exception {
		HttpInterFaceeImpl http = new HttpInterFaceeImpl();
		String mobile = newMobile();
		http.httpSendSMS(mobile, Constants.CLIENT_ID, Constants.DEVICE, "1.0", "1");
		String code = lastCode(mobile);
		assertNotNull("no code sent to " + mobile, code);
		http.httpRegist(mobile, PASSWORD, code, "", gradeId, "", "100010", "", "1.0");
		return http.httpLogin(mobile, PASSWORD, Constants.CLIENT_ID, Constants.DEVICE, "1.0")
				.getJSONObject("returnData").getJSONObject("data").put("mobile", mobile);
	}

	/** A new server user, logged in on the device: stores what MainTab03 stores on login, with the upload address. */
	protected void logIn(String gradeId) throws Exception {
		JSONObject data = serverUser(gradeId);
		token = data.getString("token");
		userId = data.getInt("userId");
		setting("username", data.getString("mobile"));
		setting("user_name", data.getString("mobile"));
		setting("token", token);
		setting("userid", data.getString("userId"));
		setting("nickname", data.optString("name"));
		setting("email", data.optString("emailAddress"));
		setting("termId", data.optString("gradeId"));
		setting("isLogin", "yes");
		Appuntil.tokenvilied = true;
		Map<String, Float> size = Appuntil.getUploadWH(token);
		setting("uploadUrl", Appuntil.getUploadUrl(token));
		setting("uploadMaxWidth", size.get("maxWidth").toString());
		setting("uploadMaxHeight", size.get("maxHeight").toString());
	}

	/** A book made on the server, as the book upload makes it: its server id. */
	protected int serverBook(String name, int term, int course) throws Exception {
		return http.httpCreateMyErrorBook(token, "" + term, "" + course, name).getJSONObject("returnData").getJSONObject("data").getInt("id");
	}

	/** An item as CTManagerImpl keeps it: uploaded and in sync, or (server id 0) made on the device and waiting. */
	protected static void localItem(ZhaiCuoBen book, String text, int serverId, int number) {
		CuoTi ct = new CuoTi();
		ct.setZcb(book);
		ct.setUserId(book.getUserId());
		ct.setTermId(14);
		ct.setCouseId(2);
		ct.setQuestionText(text);
		ct.setCtServerId(serverId == 0 ? null : serverId);
		ct.setSquence(number);
		ct.setNeedToUpdate(serverId == 0 ? 1 : 0);
		ct.setPracticeTimes(0);
		ct.setPracticeWrongTimes(0);
		ct.setLastUpdateDate(serverId == 0 ? null : "2000-01-01 00:00:00");
		new CTManagerImpl(app()).saveCT(ct);
	}
}
