/*
 * Drives the older screens under Robolectric, using the account helpers inherited from
 * AccountTestBase. OldTabs wraps MainTabActivity and starts each tab's activity from its spec
 * intent the first time the tab is shown, so later calls get the same activity back. The login
 * helper goes through that cached user tab and leaves the session in settings (isLogin, userid,
 * token), which later steps read. The upload test saves a book, runs the queue check, then binds
 * UploadZCBService and waits for its broadcast. CTOperationTest runs as a JUnit 3 case with the
 * application as its context.
 */
package com.evlavan.errorbook.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.util.List;

import junit.framework.TestResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The old screens beside the main ones: MainTabActivity, XueQiActivity, LabelListActivity, UploadZCBService, CTOperationTest. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest extends AccountTestBase {

	/**
	 * Clicks on a tab only record the intent of the activity they would start. nextStarted reads
	 * that intent back, so the target screens themselves are never built here.
	 */
	@Test
	public void oldTabScreenOpensTabsThatDoWhatTheMainTabsDo() {
		String mobile = newMobile();
		register(mobile, "secret1");
		OldTabs tabs = new OldTabs();
		// The tab host opens on index 1, the books tab, rather than on the first tab.
		assertEquals(1, tabs.host.getCurrentTab());
		String[] labels = { "学校", "错题", "用户", "设置" };
		// Each spec is tagged with its index as a string, so "" + i gives the tags "0" to "3". The
		// title is read from that spec's indicator view.
		for (int i = 0; i < 4; i++)
			assertEquals(labels[i], text(shadowOf(shadowOf(tabs.host).getSpecByTag("" + i)).getIndicatorAsView(), R.id.tab_textview_title));
		Activity books = tabs.show(1);
		click(books.getWindow().getDecorView(), R.id.my_zcb);
		assertEquals(Tab_CuoTiBen_Activity.class.getName(), nextStarted(books).getComponent().getClassName());
		Activity settings = tabs.show(3);
		click(settings.getWindow().getDecorView(), R.id.shezhi_cehua_one); // 仅WiFi上传 off, stored as the settings tab does
		assertEquals("net", setting("onlywifiupload"));
		click(settings.getWindow().getDecorView(), R.id.user_feedback); // through Umeng's FeedbackAgent
		assertEquals(FeedbackActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

		Activity user = tabs.show(2);
		// Only the mobile number is typed, so the login must be refused with the empty-password
		// toast before anything is stored.
		type(user.getWindow().getDecorView(), R.id.bankingYourNameEditText, mobile);
		click(user.getWindow().getDecorView(), R.id.yonghu_go_login);
		waitToast("密码不能为空");
		// show(2) returns the cached user activity, so this login runs on the same screen that
		// just showed the toast.
		login(tabs, mobile, "secret1");
		assertEquals("yes", setting("isLogin"));
		Activity school = tabs.show(0);
		click(school.getWindow().getDecorView(), R.id.student_service);
		Intent page = nextStarted(school);
		assertEquals(WorkWebViewActivity.class.getName(), page.getComponent().getClassName());
		// The URL is Constants.hostUrl plus the token stored at login, so this only passes after
		// the login above.
		assertEquals(Constants.hostUrl + "/user/StudentTaskAction.a?token=" + setting("token"), page.getStringExtra("URL"));

		// The logout layout exists only in the logged-in state. Clicking it brings back the login
		// button and stores "no" for isLogin.
		user.findViewById(R.id.layout_yonghu_tuichu_login).performClick();
		waitFor("login form again", () -> user.findViewById(R.id.yonghu_go_login) != null);
		assertEquals("no", setting("isLogin"));
	}

	@Test
	public void xueQiAndLabelListScreensShowTheirLists() {
		// The term screen is only checked to inflate its list view.
		XueQiActivity xueQi = Robolectric.setupActivity(XueQiActivity.class);
		ListView terms = (ListView) xueQi.findViewById(R.id.listview);
		assertNotNull(terms);

		// The region and names are passed as extras, and the token is left empty.
		Intent intent = new Intent(app(), LabelListActivity.class).putExtra("regionId", "110108").putExtra("token", "")
				.putExtra("checkSchool", "第一中学").putExtra("pName", "北京市").putExtra("aName", "海淀区").putExtra("cName", "");
		LabelListActivity labels = Robolectric.buildActivity(LabelListActivity.class, intent).setup().get();
		View l = labels.getWindow().getDecorView();
		ListView list = (ListView) labels.findViewById(R.id.schoolList);
		// The list starts empty, and adding a name grows it to one.
		assertEquals(0, list.getAdapter().getCount());
		type(l, R.id.addSchEdit, "第一中学");
		click(l, R.id.addBtn);
		assertEquals(1, list.getAdapter().getCount());
		type(l, R.id.addSchEdit, "第一中学");
		click(l, R.id.addBtn);
		// Adding the same name a second time is refused with a toast.
		waitToast("学校已存在");
		// performItemClick needs a row view, so one is built from the adapter for position 0.
		// Choosing it returns the School as the serializable "school" extra of the result intent.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("第一中学", ((School) shadowOf(labels).getResultIntent().getSerializableExtra("school")).getName());
	}

	@Test
	public void uploadServiceCreatesTheQueuedNewBookOnTheServer() {
		String mobile = newMobile();
		register(mobile, "secret1");
		login(new OldTabs(), mobile, "secret1"); // the old tabs start no sync threads
		// The user id is stored as a string setting and must be parsed to match the book's int
		// field.
		int userId = Integer.parseInt(setting("userid"));
		ZCBManagerImpl books = new ZCBManagerImpl(app());
		ZhaiCuoBen zcb = new ZhaiCuoBen(); // as New_Zhaicuoben_Acivity saves a book while online
		zcb.setZcbName("物理错题");
		// Both flags are set to "1", so the queue check that follows treats the book as unsent.
		zcb.setNeedToUpdate("1");
		zcb.setQuestionCount(0);
		zcb.setTermId(3);
		zcb.setCourseId(5);
		zcb.setCreateDate("2026-01-05 10:00:00");
		zcb.setUserId(userId);
		zcb.setUpdateFlag("1");
		books.saveZCB(zcb);
		// instance() is called before getZCBBlock(), and the block is cleared so only this book is
		// queued.
		ErrorBookBlockingQueue.instance();
		ErrorBookBlockingQueue.getZCBBlock().clear();
		new CheckZCBBlockTask(app(), userId, setting("token"), null).run(); // the book timer's check queues it

		// create() followed by bind() starts the service. unbind and destroy sit in a finally
		// block so the service is torn down even when the wait fails.
		ServiceController<UploadZCBService> service = Robolectric.buildService(UploadZCBService.class).create().bind();
		try {
			// the service broadcasts after it has stored the server id
			waitFor("book uploaded", () -> !shadowOf(app()).getBroadcastIntents().isEmpty());
		} finally {
			service.unbind().destroy();
		}
		// The user has only this one book, so get(0) is it. A zcbId above 0 shows that the server
		// id was stored.
		assertTrue(books.getZCBByUserId(userId).get(0).getZcbId() > 0);
		List<Intent> sent = shadowOf(app()).getBroadcastIntents();
		// The last broadcast carries the book's local id, as a string, under "successUploadZcb".
		assertEquals(String.valueOf(books.getZCBByUserId(userId).get(0).getId()),
				sent.get(sent.size() - 1).getStringExtra("successUploadZcb"));
	}

	@Test
	public void ctOperationTestRunsWithTheApplicationAsItsContext() {
		CTOperationTest test = new CTOperationTest();
		// setName picks the single test method that run() executes. runCount is therefore 1.
		test.setName("testGetCurrentTempCT");
		test.setContext(app());
		TestResult result = test.run();
		assertEquals(1, result.runCount());
		assertTrue(result.wasSuccessful());
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * MainTabActivity as Robolectric runs it: its TabHost keeps the tab specs, and a shown tab's
	 * activity is started from its spec's intent, once, as the tab host's activity manager does.
	 */
	private static class OldTabs {
		/**
		 * The fields are initialised in order, so host reads the TabHost of the activity that has
		 * just been set up.
		 */
		final MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
		final TabHost host = activity.getTabHost();
		/**
		 * Caches one activity per tab index, 0 to 3.
		 */
		final Activity[] started = new Activity[4];

		Activity show(int index) {
			host.setCurrentTab(index);
			// The tab is switched first, and then its activity is opened from the spec's content
			// intent only if it is not cached yet.
			if (started[index] == null) started[index] = open(shadowOf(shadowOf(host).getSpecByTag("" + index)).getContentAsIntent());
			return started[index];
		}
	}

	private static Intent nextStarted(Activity any) {
		// Each call consumes one recorded intent, so the assertions read the intents in the order
		// they were started.
		return shadowOf(any).getNextStartedActivity();
	}

	/** Logs in on the old user tab and waits for its logged-in layout. */
	private void login(OldTabs tabs, String mobile, String password) {
		Activity user = tabs.show(2);
		type(user.getWindow().getDecorView(), R.id.bankingYourNameEditText, mobile);
		// The password goes into the field named bankingContactTelEditText.
		type(user.getWindow().getDecorView(), R.id.bankingContactTelEditText, password);
		click(user.getWindow().getDecorView(), R.id.yonghu_go_login);
		// Login is asynchronous, so the helper waits until the logout layout appears.
		waitFor("logged-in layout", () -> user.findViewById(R.id.layout_yonghu_tuichu_login) != null);
	}
}
