/*
 * Drives the profile screen, LookUser_Activity, opened from the user tab of a freshly registered
 * and logged-in account. Each edit test types into fields, picks from the province, city, district
 * and term lists, saves, then reopens the screen to compare what comes back. Offline runs are made
 * by clearing the active network in the ConnectivityManager shadow, so the screen fills from what
 * an earlier load left on the device. The last test calls SchoolManagerImpl directly, with no
 * screen.
 */
package com.evlavan.errorbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.LookUser_Activity;
import com.evlavan.errorbook.model.School;
import com.evlavan.errorbook.service.impl.SchoolManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The profile with its pickers, and adding a missing school. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends AccountTestBase {

	/**
	 * Starts the profile from the logged-in user tab's info row and returns it only once the
	 * account field is filled and no progress dialog is still showing.
	 */
	private LookUser_Activity openProfile() {
		click(userTab(), R.id.layout_yonghu_login_lookinfo);
		LookUser_Activity look = started(main, LookUser_Activity.class);
		// the progress dialog goes in onFinish, which loopj may run before onSuccess fills the form
		waitFor("profile loaded", () -> !text(look.getWindow().getDecorView(), R.id.textview_zhanghao_changeinfo2).isEmpty()
				&& (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing()));
		return look;
	}

	/**
	 * Picks the region in layout order, province, city, then district, each from the list its row
	 * opens.
	 */
	private static void pickRegion(LookUser_Activity look) {
		View l = look.getWindow().getDecorView();
		click(l, R.id.layout_changeinfo_login_5);
		pick(look, R.id.listview_province, "浙江省");
		click(l, R.id.layout_changeinfo_login_6);
		pick(look, R.id.listview_city, "杭州市");
		click(l, R.id.layout_changeinfo_login_7);
		pick(look, R.id.listview_xian, "西湖区");
	}

	/**
	 * Taps the TextView captioned 保存 and waits for the save toast; waitToast then resets the toast
	 * log, so a later wait can't match this one.
	 */
	private void save(View l) {
		find(l, TextView.class, "保存").performClick();
		waitToast("\u64cd\u4f5c\u6210\u529f");
	}

	@Test
	public void editProfileAndSeeItAfterReopening() {
		// The mobile number that was registered is the account the profile should show.
		String mobile = registeredAndLoggedIn("secret1");
		LookUser_Activity look = openProfile();
		View l = look.getWindow().getDecorView();
		assertEquals(mobile, text(l, R.id.textview_zhanghao_changeinfo2));
		// An e-mail of just "abc" makes save answer with a toast other than save's, and the screen
		// stays open for the real edits below.
		type(l, R.id.textview_write_email2, "abc");
		find(l, TextView.class, "保存").performClick();
		waitToast("\u6ca1\u6709\u53d1\u73b0\u4efb\u4f55\u6709\u6548\u7684\u4fee\u6539");

		// unique() is nanoTime mod 100000000 written in base 36, e.g. 12345678 gives "7clzi", so
		// each run saves a new nickname.
		String nick = "n" + unique();
		type(l, R.id.textview_nicheng_changeinfo2, nick);
		type(l, R.id.textview_name_changeinfo2, "王明");
		type(l, R.id.textview_write_email2, nick + "@test.com");
		pickRegion(look);
		click(l, R.id.layout_changeinfo_login_9);
		pick(look, R.id.listview_xueqi, "初二上学期");
		save(l);
		// Finished so that openProfile starts a new screen, which has to load the saved values
		// again.
		look.finish();

		l = openProfile().getWindow().getDecorView();
		assertEquals(nick, text(l, R.id.textview_nicheng_changeinfo2));
		assertFalse("a nickname is set once", l.findViewById(R.id.textview_nicheng_changeinfo2).isEnabled());
		assertEquals("王明", text(l, R.id.textview_name_changeinfo2));
		assertEquals(nick + "@test.com", text(l, R.id.textview_write_email2));
		assertEquals("浙江省", text(l, R.id.textview_shengfen_schoolinfo2));
		assertEquals("杭州市", text(l, R.id.textview_name_schoolinfo2));
		assertEquals("西湖区", text(l, R.id.textview_city_schoolinfo2));
		assertEquals("初二上学期", text(l, R.id.textview_nowtime_changeinfo2));

		// offline the profile comes from what the last load cached, each level in its own row
		shadowOf((ConnectivityManager) main.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Offline, openProfile still returns because the account field fills from the cached copy.
		look = openProfile();
		l = look.getWindow().getDecorView();
		assertEquals("杭州市", text(l, R.id.textview_name_schoolinfo2));
		assertEquals("西湖区", text(l, R.id.textview_city_schoolinfo2));
		// and the pickers go on from the cached region
		click(l, R.id.layout_changeinfo_login_7);
		// The district list opens for 杭州市 from the cache alone, and the pick shows at once.
		pick(look, R.id.listview_xian, "滨江区");
		assertEquals("滨江区", text(l, R.id.textview_city_schoolinfo2));
	}

	@Test
	public void saveWhenNoTermWasEverLoaded() {
		registeredAndLoggedIn("secret1");
		// seen as offline, the profile fills from the cache, which holds no term yet
		shadowOf((ConnectivityManager) main.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(userTab(), R.id.layout_yonghu_login_lookinfo);
		// The profile is saved straight away, with no wait for loading, and save still waits for
		// its success toast.
		save(started(main, LookUser_Activity.class).getWindow().getDecorView());
	}

	@Test
	public void addMissingSchoolAndChooseIt() {
		registeredAndLoggedIn("secret1");
		LookUser_Activity look = openProfile();
		View l = look.getWindow().getDecorView();
		click(l, R.id.layout_changeinfo_login_8);
		// Tapping the school row before any region is picked only gives a toast.
		waitToast("\u8bf7\u5148\u9009\u62e9\u7701\u4efd\u3001\u5730\u533a\u548c\u57ce\u5e02");

		pickRegion(look);
		click(l, R.id.layout_changeinfo_login_8);
		// The name carries unique(), so the school is new to the server on each run.
		String school = "第" + unique() + "中学";
		// Inside the school picker the name is added twice; the second add is refused with 学校已存在,
		// then the name is chosen from schoolList.
		pick(look, R.id.schoolList, school, s -> {
			type(s, R.id.addSchEdit, school);
			click(s, R.id.addBtn);
			type(s, R.id.addSchEdit, school);
			click(s, R.id.addBtn);
			waitToast("学校已存在");
		});
		assertEquals(school, text(l, R.id.textview_school_schoolinfo2));
		save(l);
		look.finish();
		assertEquals(school, text(openProfile().getWindow().getDecorView(), R.id.textview_school_schoolinfo2));
	}

	/** A region's school list as fetched from the server is cached whole, however long. */
	@Test
	public void longSchoolListIsCached() {
		// 501 schools, all in region 330106, with server ids 1 to 501; saved in one call and read
		// back by region, every one must come back.
		List<School> schools = new ArrayList<>();
		for (int i = 1; i <= 501; i++) {
			School school = new School();
			school.setServerId(i);
			school.setName("第" + i + "中学");
			school.setRegionId(330106);
			schools.add(school);
		}
		SchoolManagerImpl manager = new SchoolManagerImpl(app());
		manager.saveSchoolLis(schools);
		assertEquals(501, manager.getSchoolByRegionServerId(330106).size());
	}
}
