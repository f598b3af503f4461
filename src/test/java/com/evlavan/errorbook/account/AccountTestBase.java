package com.evlavan.errorbook.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.evlavan.errorbook.AppTestBase;
import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.ZhuceActivity;
import com.evlavan.errorbook.fragment.MainFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Drives the account screens from the user tab against the stand-in server, as a person would. */
public abstract class AccountTestBase extends AppTestBase {
	protected MainFragmentActivity main;

	protected static String unique() {
		return Long.toString(System.nanoTime() % 100000000L, 36);
	}

	/** Waits for a toast with the text since the last one waited for (callbacks may land in any order). */
	protected static void waitToast(String text) {
		waitFor("toast " + text, () -> ShadowToast.showedToast(text));
		ShadowToast.reset();
	}

	/** Clicks the view that asks for a code, then reads the new code the server sent to the address. */
	protected static String codeAfterClick(View button, String address) {
		String before = lastCode(address);
		button.performClick();
		waitFor("code for " + address, () -> lastCode(address) != null && !lastCode(address).equals(before));
		return lastCode(address);
	}

	/** A tab of the main screen (tapping its button in the bottom bar). */
	protected View tab(int tabButton) {
		if (main == null) main = Robolectric.setupActivity(MainFragmentActivity.class);
		main.findViewById(tabButton).performClick();
		ShadowLooper.idleMainLooper();
		return main.getWindow().getDecorView();
	}

	/** The user tab (用户). */
	protected View userTab() {
		return tab(R.id.id_tab_bottom_contact);
	}

	protected static void type(View root, int id, String text) {
		EditText field = (EditText) root.findViewById(id);
		field.requestFocus();
		// the shadow keeps the focus an Activity reports apart from the views' own
		shadowOf((Activity) field.getContext()).setCurrentFocus(field);
		field.setText(text);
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
