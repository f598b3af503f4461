package com.evlavan.errorbook.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.account.AccountTestBase;
import com.evlavan.errorbook.activity.FeedbackActivity;
import com.evlavan.errorbook.activity.LabelListActivity;
import com.evlavan.errorbook.activity.MainTabActivity;
import com.evlavan.errorbook.activity.Tab_CuoTiBen_Activity;
import com.evlavan.errorbook.activity.UploadZCBService;
import com.evlavan.errorbook.activity.WorkWebViewActivity;
import com.evlavan.errorbook.activity.XueQiActivity;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.model.School;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.test.CTOperationTest;
import com.evlavan.errorbook.timeTask.CheckZCBBlockTask;
import com.evlavan.errorbook.timeTask.ErrorBookBlockingQueue;
import com.evlavan.errorbook.until.SharedPreferencesHelper;

import java.util.List;

import junit.framework.TestResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Jobs 49 and 50 of jobs.md: the old tab screens, XueQiActivity, LabelListActivity, UploadZCBService, CTOperationTest. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest extends AccountTestBase {

	@Test
	public void oldTabScreenOpensTabsThatDoWhatTheMainTabsDo() {
		String mobile = newMobile();
		register(mobile, "secret1");
		MainTabActivity tabs = Robolectric.setupActivity(MainTabActivity.class);
		TabHost host = tabs.getTabHost();
		assertEquals(4, host.getTabWidget().getTabCount());
		assertEquals(1, host.getCurrentTab());
		click(tab(tabs, 1), R.id.my_zcb);
		assertEquals(Tab_CuoTiBen_Activity.class.getName(), nextStarted(tabs).getComponent().getClassName());
		click(tab(tabs, 3), R.id.user_feedback); // through Umeng's FeedbackAgent
		assertEquals(FeedbackActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());

		View user = tab(tabs, 2);
		type(user, R.id.bankingYourNameEditText, mobile);
		click(user, R.id.yonghu_go_login);
		waitToast("密码不能为空");
		login(tabs, mobile, "secret1");
		assertEquals("yes", sp("isLogin"));
		click(tab(tabs, 0), R.id.student_service);
		Intent page = nextStarted(tabs);
		assertEquals(WorkWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(Constants.hostUrl + "/user/StudentTaskAction.a?token=" + sp("token"), page.getStringExtra("URL"));

		click(tab(tabs, 2), R.id.layout_yonghu_tuichu_login);
		waitFor("login form again", () -> tabs.getLocalActivityManager().getActivity("2").findViewById(R.id.yonghu_go_login) != null);
		assertEquals("no", sp("isLogin"));
	}

	@Test
	public void xueQiAndLabelListScreensShowTheirLists() {
		XueQiActivity xueQi = Robolectric.setupActivity(XueQiActivity.class);
		ListView terms = (ListView) xueQi.findViewById(R.id.listview);
		assertNotNull(terms);
		assertNull("its initData fills nothing in", terms.getAdapter());

		Intent intent = new Intent(app(), LabelListActivity.class).putExtra("regionId", "110108").putExtra("token", "")
				.putExtra("checkSchool", "第一中学").putExtra("pName", "北京市").putExtra("aName", "海淀区").putExtra("cName", "");
		LabelListActivity labels = Robolectric.buildActivity(LabelListActivity.class, intent).setup().get();
		View l = labels.getWindow().getDecorView();
		ListView list = (ListView) labels.findViewById(R.id.schoolList);
		assertEquals(0, list.getAdapter().getCount());
		type(l, R.id.addSchEdit, "第一中学");
		click(l, R.id.addBtn);
		assertEquals(1, list.getAdapter().getCount());
		type(l, R.id.addSchEdit, "第一中学");
		click(l, R.id.addBtn);
		waitToast("学校已存在");
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("第一中学", ((School) shadowOf(labels).getResultIntent().getSerializableExtra("school")).getName());
	}

	@Test
	public void uploadServiceCreatesTheQueuedNewBookOnTheServer() {
		String mobile = newMobile();
		register(mobile, "secret1");
		login(Robolectric.setupActivity(MainTabActivity.class), mobile, "secret1"); // the old tabs start no sync threads
		int userId = Integer.parseInt(sp("userid"));
		ZCBManagerImpl books = new ZCBManagerImpl(app());
		ZhaiCuoBen zcb = new ZhaiCuoBen(); // as New_Zhaicuoben_Acivity saves a book while online
		zcb.setZcbName("物理错题");
		zcb.setNeedToUpdate("1");
		zcb.setQuestionCount(0);
		zcb.setTermId(3);
		zcb.setCourseId(5);
		zcb.setCreateDate("2026-01-05 10:00:00");
		zcb.setUserId(userId);
		zcb.setUpdateFlag("1");
		books.saveZCB(zcb);
		ErrorBookBlockingQueue.instance();
		ErrorBookBlockingQueue.getZCBBlock().clear();
		new CheckZCBBlockTask(app(), userId, sp("token"), null).run(); // the book timer's check queues it

		ServiceController<UploadZCBService> service = Robolectric.buildService(UploadZCBService.class).create().bind();
		try {
			waitFor("book uploaded", () -> books.getZCBByUserId(userId).get(0).getZcbId() > 0);
		} finally {
			service.unbind().destroy();
		}
		List<Intent> sent = shadowOf(app()).getBroadcastIntents();
		assertEquals(String.valueOf(books.getZCBByUserId(userId).get(0).getId()),
				sent.get(sent.size() - 1).getStringExtra("successUploadZcb"));
	}

	@Test
	public void ctOperationTestRunsWithTheApplicationAsItsContext() {
		CTOperationTest test = new CTOperationTest();
		test.setName("testGetCurrentTempCT");
		test.setContext(app());
		TestResult result = test.run();
		assertEquals(1, result.runCount());
		assertTrue(result.wasSuccessful());
	}

	// ---------------------------------------------------------------- helpers

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static String sp(String key) {
		return SharedPreferencesHelper.instance(app(), "first").getValue(key);
	}

	/** Shows the tab and returns the screen of its activity. */
	private static View tab(MainTabActivity tabs, int index) {
		tabs.getTabHost().setCurrentTab(index);
		return tabs.getLocalActivityManager().getActivity("" + index).getWindow().getDecorView();
	}

	private static Intent nextStarted(Activity any) {
		return shadowOf(any).getNextStartedActivity();
	}

	/** Logs in on the old user tab and waits for its logged-in layout. */
	private void login(MainTabActivity tabs, String mobile, String password) {
		View user = tab(tabs, 2);
		type(user, R.id.bankingYourNameEditText, mobile);
		type(user, R.id.bankingContactTelEditText, password);
		click(user, R.id.yonghu_go_login);
		waitFor("logged-in layout", () -> tabs.getLocalActivityManager().getActivity("2")
				.findViewById(R.id.layout_yonghu_tuichu_login) != null);
	}
}
