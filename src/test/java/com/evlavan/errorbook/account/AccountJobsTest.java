package com.evlavan.errorbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.ChangeMima;
import com.evlavan.errorbook.activity.ChangeMobliePhone;
import com.evlavan.errorbook.activity.FindMima;
import com.evlavan.errorbook.activity.ZhuceActivity;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.view.MyTaskVarivables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log in, register, reset, change password or mobile, log out, take over books. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AccountTestBase {

	@Test
	public void logInShowsTheUserSavesTheTokenAndStartsSync() {
		String mobile = newMobile();
		register(mobile, "secret1");
		View tab = userTab();
		type(tab, R.id.bankingYourNameEditText, mobile);
		click(tab, R.id.yonghu_go_login);
		// Only the mobile was typed, so the login click must be rejected for the empty password
		// before the real login below.
		waitToast("密码不能为空");

		tab = login(mobile, "secret1");
		assertEquals(mobile, text(tab, R.id.textview_now_yonghu2));
		assertFalse(setting("token").isEmpty());
		assertEquals("yes", setting("isLogin"));
		assertNotNull(setting("userid"));
		// A non-null error-book timer is taken as the sign that background sync started.
		assertNotNull("background sync started", MyTaskVarivables.getErrorBookTimer());
	}

	@Test
	public void registerByMobileWithSmsCodeAndTerm() {
		String mobile = newMobile();
		ZhuceActivity zhuce = openRegister();
		View z = zhuce.getWindow().getDecorView();
		click(z, R.id.termRelativeLayout);
		// Follows the picker that the term row click started and returns the chosen row to the
		// register screen.
		pick(zhuce, R.id.listview_xueqi, "初一上学期");
		assertEquals("初一上学期", text(z, R.id.termVal));
		type(z, R.id.zhuce_phone_EditText, mobile);
		String code = codeAfterClick(z.findViewById(R.id.btn_huoqu), mobile);
		waitToast("请输入手机短信中的验证码");
		type(z, R.id.zhuce_mima_EditText, "secret1");
		// Dropping the first digit leaves five digits, so the format check rejects it before
		// anything is registered.
		type(z, R.id.zhuce_yanzhengma_EditText, code.substring(1));
		click(z, R.id.layout_zhuce_argee);
		waitToast("验证码格式不正确");

		type(z, R.id.zhuce_yanzhengma_EditText, code);
		click(z, R.id.layout_zhuce_argee);
		waitToast("注册成功");
		assertTrue(zhuce.isFinishing());
		login(mobile, "secret1");
		// The value comes back from the server through the later login, so it proves the picked
		// term was sent.
		assertEquals("term sent with the registration", "13", setting("termId"));
	}

	@Test
	public void registerByEmailWithEmailedCode() {
		String email = "u" + unique() + "@test.com";
		View z = openRegister().getWindow().getDecorView();
		// "a@b" is neither a mobile number nor a valid address, so no code is requested.
		type(z, R.id.zhuce_phone_EditText, "a@b");
		click(z, R.id.btn_huoqu);
		waitToast("请输入正确的手机号或者邮箱");

		register(email, "secret1");
		login(email, "secret1");
	}

	@Test
	public void resetForgottenPasswordBySmsThenLogInWithTheNewOne() {
		String mobile = newMobile();
		register(mobile, "secret1");
		click(userTab(), R.id.layout_yonghu_find_mima);
		View f = started(main, FindMima.class).getWindow().getDecorView();
		type(f, R.id.textview_findmima_iphone2, mobile);
		String code = codeAfterClick(f.findViewById(R.id.btn_find_huoqu), mobile);
		type(f, R.id.textview_findmima_newmima2, "newpass2");
		// Always a wrong code: 000001 when the real code is 000000, and 000000 otherwise.
		type(f, R.id.textview_findmima_yanzhengma2, code.equals("000000") ? "000001" : "000000");
		click(f, R.id.layout_findmima_ok);
		waitToast("验证码错误");

		type(f, R.id.textview_findmima_yanzhengma2, code);
		click(f, R.id.layout_findmima_ok);
		waitToast("提交数据成功");
		login(mobile, "newpass2");
	}

	@Test
	public void changePasswordThenLogInWithTheNewOne() {
		String mobile = registeredAndLoggedIn("secret1");
		click(userTab(), R.id.layout_yonghu_login_change_mima);
		View c = started(main, ChangeMima.class).getWindow().getDecorView();
		type(c, R.id.change_oldmima_EditText, "secret1");
		// A 19-character new password must fail the format check before the valid one is tried.
		type(c, R.id.change_newmima_EditText, "1234567890123456789");
		click(c, R.id.layout_changemima__login);
		waitToast("新密码格式不正确");

		type(c, R.id.change_newmima_EditText, "newpass2");
		click(c, R.id.layout_changemima__login);
		waitToast("修改密码成功");
		logout();
		login(mobile, "newpass2");
	}

	@Test
	public void changeLoginMobileWithSmsCode() {
		String taken = newMobile();
		// Registering this number first makes the later code request for it fail.
		register(taken, "secret2");
		String mobile = registeredAndLoggedIn("secret1");
		click(userTab(), R.id.layout_yonghu_login_change_phone);
		View c = started(main, ChangeMobliePhone.class).getWindow().getDecorView();
		assertEquals(mobile, text(c, R.id.change_oldphone_textview));
		// The current number is rejected on the screen before any code is requested.
		type(c, R.id.chagemobile_phone_EditText, mobile);
		click(c, R.id.btn_changemobile_huoqu);
		waitToast("新号码和旧号码相同");
		type(c, R.id.chagemobile_phone_EditText, taken);
		click(c, R.id.btn_changemobile_huoqu);
		waitToast("验证码获取失败");

		String newMobile = newMobile();
		type(c, R.id.chagemobile_phone_EditText, newMobile);
		String code = codeAfterClick(c.findViewById(R.id.btn_changemobile_huoqu), newMobile);
		waitToast("请输入手机短信中的验证码");
		type(c, R.id.change_phone_mima_EditText, "secret1");
		type(c, R.id.changemoblie_yanzhengma_EditText, code);
		click(c, R.id.layout_changephone__login);
		waitToast("修改成功");
		logout();
		login(newMobile, "secret1");
	}

	@Test
	public void logOutShowsTheLoginFormAndStopsSync() {
		registeredAndLoggedIn("secret1");
		logout();
		assertEquals("no", setting("isLogin"));
		// After logout the token is an empty string, not null.
		assertEquals("", setting("token"));
		assertNull(MyTaskVarivables.getErrorBookTimer());
	}

	/**
	 * Opens the user tab first, then saves an unowned book with user id 0. Returns how many
	 * unowned books exist, so later checks can compare against that count.
	 */
	private int bookMadeWhileLoggedOut() {
		userTab();
		ZCBManagerImpl books = new ZCBManagerImpl(main);
		ZhaiCuoBen zcb = new ZhaiCuoBen();
		zcb.setZcbName("离线本");
		zcb.setCourseId(2);
		zcb.setTermId(14);
		zcb.setUserId(0);
		zcb.setQuestionCount(0);
		zcb.setCreateDate("2024-01-01 10:00:00 周一");
		books.saveZCB(zcb);
		return books.getUnLoginZCB().size();
	}

	/** The take-over dialog (layout after_login_alert), while it shows. */
	private View takeOverPrompt() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The take-over dialog is told apart from other dialogs by its "立即转移" button text. Returns
		// null when no dialog is showing.
		return dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), TextView.class, "立即转移") : null;
	}

	private void answerPrompt(String button) {
		// The prompt shows only after login callbacks run, so this idles the main looper until it
		// appears.
		waitFor("take-over prompt", () -> takeOverPrompt() != null);
		// Searches from the dialog's root view, so any of the three buttons can be found by its
		// text.
		find(takeOverPrompt().getRootView(), TextView.class, button).performClick();
	}

	@Test
	public void takeOverBooksLaterThenNow() {
		int offline = bookMadeWhileLoggedOut();
		String mobile = newMobile();
		register(mobile, "secret1");
		login(mobile, "secret1");
		answerPrompt("下次再说");
		assertNull(takeOverPrompt());
		// Putting it off leaves every unowned book unowned.
		assertEquals(offline, new ZCBManagerImpl(main).getUnLoginZCB().size());

		logout();
		login(mobile, "secret1");
		// The second login asks again, and moving now gives every unowned book to the logged-in
		// user.
		answerPrompt("立即转移");
		assertEquals(0, new ZCBManagerImpl(main).getUnLoginZCB().size());
		assertEquals("离线本", new ZCBManagerImpl(main).getZCBByUserId(Integer.valueOf(setting("userid"))).get(0).getZcbName());
	}

	@Test
	public void takeOverNeverAsksAgain() {
		int offline = bookMadeWhileLoggedOut();
		String mobile = registeredAndLoggedIn("secret1");
		answerPrompt("不再提示");

		logout();
		// Clears the remembered dialog, so takeOverPrompt can only see a dialog shown by the next
		// login.
		ShadowAlertDialog.reset();
		login(mobile, "secret1");
		// After "不再提示" a later login shows no prompt, and the books stay unowned.
		assertNull(takeOverPrompt());
		assertEquals(offline, new ZCBManagerImpl(main).getUnLoginZCB().size());
	}
}
