package com.evlavan.errorbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.ZhuceActivity;
import com.evlavan.errorbook.database.DatabaseHelper;
import com.evlavan.errorbook.fragment.MainFragmentActivity;
import com.evlavan.errorbook.stubserver.StubServer;
import com.evlavan.errorbook.timeTask.ErrorItemCommitTimer;
import com.evlavan.errorbook.timeTask.ThreadUtils;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.view.MyTaskVarivables;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Drives the account screens from the user tab against the stand-in server, as a person would. */
public abstract class AccountTestBase {
	/** What the stand-in server prints: the codes it "sends" are read from here, as from the phone. */
	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	private static final Random RANDOM = new Random();

	static {
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				console.write(b);
				synchronized (OUT) { OUT.write(b); }
			}
		}, true));
	}

	protected MainFragmentActivity main;

	@Before
	public void startServerAndForgetLastRun() throws Exception {
		StubServer.ensureStarted();
		// process-wide singletons of the app would keep the previous test's context and state
		for (Field f : new Field[] { SharedPreferencesHelper.class.getDeclaredField("sh"),
				DatabaseHelper.class.getDeclaredField("dh") }) {
			f.setAccessible(true);
			f.set(null, null);
		}
		Appuntil.tokenvilied = false;
	}

	@After
	public void stopSync() throws Exception {
		ThreadUtils.stopThreadAndBlockQueue();
		// the two parts logout leaves running (jobs.md S27), stopped so they don't outlive the test
		ErrorItemCommitTimer commit = MyTaskVarivables.getErrorItemCommitTimer();
		if (commit != null) commit.cancle();
		MyTaskVarivables.setErrorItemCommitTimer(null);
		Object download = MyTaskVarivables.getDownloadImageThreadNew();
		if (download != null) {
			Field running = download.getClass().getDeclaredField("isRunning");
			running.setAccessible(true);
			running.set(download, false);
		}
		MyTaskVarivables.setDownloadImageThreadNew(null);
	}

	protected static String newMobile() {
		return "138" + String.format("%08d", RANDOM.nextInt(100000000));
	}

	protected static String unique() {
		return Long.toString(System.nanoTime() % 100000000L, 36);
	}

	/** Idles the main looper (loopj callbacks land there) until the condition holds, for up to 10 s. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a toast with the text since the last one waited for (callbacks may land in any order). */
	protected static void waitToast(String text) {
		waitFor("toast " + text, () -> ShadowToast.showedToast(text));
		ShadowToast.reset();
	}

	private static String lastCode(String address) {
		String out;
		synchronized (OUT) { out = new String(OUT.toByteArray(), StandardCharsets.UTF_8); }
		Matcher m = Pattern.compile("to " + Pattern.quote(address) + ": verification code (\\d{6})").matcher(out);
		String code = null;
		while (m.find()) code = m.group(1);
		return code;
	}

	/** Clicks the view that asks for a code, then reads the new code the server sent to the address. */
	protected static String codeAfterClick(View button, String address) {
		String before = lastCode(address);
		button.performClick();
		waitFor("code for " + address, () -> lastCode(address) != null && !lastCode(address).equals(before));
		return lastCode(address);
	}

	/** The user tab of the main screen (tapping 用户 in the bottom bar). */
	protected View userTab() {
		if (main == null) main = Robolectric.setupActivity(MainFragmentActivity.class);
		main.findViewById(R.id.id_tab_bottom_contact).performClick();
		ShadowLooper.idleMainLooper();
		return main.getWindow().getDecorView();
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void pick(Activity parent, int listId, String text) {
		pick(parent, listId, text, picker -> { });
	}

	/** Follows a startActivityForResult of the parent, taps the list row showing the text, hands the result back. */
	protected static void pick(Activity parent, int listId, String text, Consumer<View> first) {
		ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
		assertNotNull("no picker started", request);
		Activity picker;
		try {
			picker = Robolectric.buildActivity(
					Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class),
					request.intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		ShadowLooper.idleMainLooper();
		first.accept(picker.getWindow().getDecorView());
		ListView list = (ListView) picker.findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (withText(row, text) != null) {
				list.performItemClick(row, i, i);
				shadowOf(parent).receiveResult(request.intent, shadowOf(picker).getResultCode(),
						shadowOf(picker).getResultIntent());
				return;
			}
		}
		fail("no row " + text);
	}

	/** The view showing the text (ids used only in layouts are numbered apart from R.java, so found by text). */
	protected static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	protected static void type(View root, int id, String text) {
		EditText field = (EditText) root.findViewById(id);
		field.requestFocus();
		// the shadow keeps the focus an Activity reports apart from the views' own
		shadowOf((Activity) field.getContext()).setCurrentFocus(field);
		field.setText(text);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	/** Registers the account (mobile or e-mail) on the register screen of the logged-out user tab. */
	protected ZhuceActivity openRegister() {
		click(userTab(), R.id.layout_yonghu_zhuce);
		return started(main, ZhuceActivity.class);
	}

	protected void register(String account, String password) {
		ZhuceActivity zhuce = openRegister();
		View z = zhuce.getWindow().getDecorView();
		type(z, R.id.zhuce_phone_EditText, account);
		type(z, R.id.zhuce_yanzhengma_EditText, codeAfterClick(z.findViewById(R.id.btn_huoqu), account));
		waitToast(account.contains("@") ? "请查看邮件，并在此填写验证码" : "请输入手机短信中的验证码");
		type(z, R.id.zhuce_mima_EditText, password);
		click(z, R.id.layout_zhuce_argee);
		waitToast("注册成功");
		waitFor("register screen closed", zhuce::isFinishing);
	}

	/** Logs in on the user tab and waits for its logged-in layout. */
	protected View login(String account, String password) {
		View tab = userTab();
		type(tab, R.id.bankingYourNameEditText, account);
		type(tab, R.id.bankingContactTelEditText, password);
		click(tab, R.id.yonghu_go_login);
		waitFor("logged-in layout", () -> main.findViewById(R.id.layout_yonghu_tuichu_login) != null);
		return userTab();
	}

	protected String registeredAndLoggedIn(String password) {
		String mobile = newMobile();
		register(mobile, password);
		login(mobile, password);
		return mobile;
	}

	protected void logout() {
		click(userTab(), R.id.layout_yonghu_tuichu_login);
		waitFor("login form", () -> main.findViewById(R.id.yonghu_go_login) != null);
	}
}
