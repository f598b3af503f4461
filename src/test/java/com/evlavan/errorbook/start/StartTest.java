/*
 * Drives the app's start path under Robolectric. launch() opens MainActivity with a launcher
 * intent and runs the main looper for 3 s so the splash finishes, and next() reads the screen it
 * started. The tests then build that screen themselves to click, page and swipe through it.
 * Settings saved before launch decide the route and whether the token is checked, and the static
 * alias and tags on JPushInterface show which push registration was made. StartApp calls launch,
 * next and shownTexts, so they are package-private statics; real draw traversals are switched on
 * only for the length of each test.
 */
package com.evlavan.errorbook.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evlavan.errorbook.AppTestBase;
import com.evlavan.errorbook.MainActivity;
import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.LoadingActivity;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.fragment.MainFragmentActivity;
import com.evlavan.errorbook.service.NotificationService;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.until.Appuntil;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/** The start from the launcher, the intro, the main tabs, exit and reminder, push tags. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

	@Before
	public void realDrawing() {
		ShadowView.setUseRealDrawTraversals(true); // pagers scroll to the page they select as frames are drawn
	}

	@After
	public void noRealDrawing() {
		// The flag is set through a static call on ShadowView, so it is reset here to keep it from
		// carrying into later tests in the same JVM.
		ShadowView.setUseRealDrawTraversals(false);
	}

	@Test
	public void startWithSavedTokenChecksItAndOpensTheMainTabs() throws Exception {
		// userInClass returns {token, userId, classId}, so the push tags can be checked against
		// the grade tag "g" plus the class id.
		String[] user = userInClass("初二(3)班");
		// This saved state is written before launch because the splash reads it while it runs;
		// without "first" set to OK the route goes to the intro, as the first-start test shows.
		setting("first", "OK");
		setting("token", user[0]);
		setting("userid", user[1]);

		assertEquals(MainFragmentActivity.class.getName(), next(launch()).getComponent().getClassName());
		assertTrue(app().getDatabasePath("error_book.db3").exists());
		assertTrue(Appuntil.tokenvilied);
		assertEquals("u" + user[1], JPushInterface.alias);
		// containsAll rather than equals: the app may add tags beyond the ones checked here.
		assertTrue(JPushInterface.tags.containsAll(Arrays.asList("all", "login", "Android", "v1_2_0", "g" + user[2], week())));
	}

	@Test
	public void offlineStartSkipsTheTokenCheckAndStillRoutesOn() {
		setting("first", "OK");
		setting("token", "saved-token");
		// With no active network the splash skips the server, so the token stays unvalidated and
		// no alias is set, yet it still routes to the main tabs.
		shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

		assertEquals(MainFragmentActivity.class.getName(), next(launch()).getComponent().getClassName());
		assertFalse(Appuntil.tokenvilied);
		assertNull(JPushInterface.alias);
	}

	@Test
	public void firstStartPagesThroughTheIntroIntoTheApp() {
		// With nothing saved, the splash routes to the intro and registers as a new user: empty
		// alias and the "new" tag.
		Intent intro = next(launch());
		assertEquals(LoadingActivity.class.getName(), intro.getComponent().getClassName());
		assertEquals("", JPushInterface.alias); // a new user's push registration
		assertTrue(JPushInterface.tags.containsAll(Arrays.asList("all", "new", "Android", "v1_2_0", week())));

		// Robolectric only records the started intent, so the test builds the intro from that
		// intent itself.
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intro).setup().get();
		ViewPager pager = (ViewPager) loading.findViewById(R.id.loadViewPager);
		Button enter = (Button) loading.findViewById(R.id.load_btn);
		// The visibility check runs before each move, so the enter button is seen hidden on pages
		// 0 to 2, and the loop leaves the pager on page 3.
		for (int page = 1; page <= 3; page++) {
			assertEquals(View.GONE, enter.getVisibility());
			pager.setCurrentItem(page);
			settle();
		}
		// shownTexts drops views outside the visible area, so this text proves that the last page
		// is actually on screen.
		assertTrue(shownTexts(loading).contains("导出、筛选、复练、总结"));
		enter.performClick();
		assertEquals(MainFragmentActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
		assertTrue(loading.isFinishing());
		// the next start skips the intro
		assertEquals(MainFragmentActivity.class.getName(), next(launch()).getComponent().getClassName());
	}

	@Test
	public void mainTabsSwitchByTabBarAndBySwipe() {
		setting("first", "OK");
		// The main tabs open on page 1, the middle tab.
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, next(launch())).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.id_viewpager);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(shownTexts(main).contains("我的摘错本"));

		main.findViewById(R.id.id_tab_bottom_weixin).performClick();
		settle();
		assertTrue(shownTexts(main).contains("学生服务"));

		// Each swipe drags one full pager width to the left; two of them end on page 2, the user
		// centre.
		swipeLeft(pager);
		swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(shownTexts(main).contains("用户中心"));
	}

	@Test
	public void exitAsksFirstAndThenSchedulesTheDailyReminderThatOpensTheApp() throws Exception {
		setting("first", "OK");
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, next(launch())).setup().get();
		main.findViewById(R.id.id_tab_bottom_setting).performClick();
		settle();
		// Switches the daily reminder on first, because only then does confirming exit schedule an
		// alarm.
		main.findViewById(R.id.shezhi_cehua_six).performClick(); // 每日提醒 on
		ShadowAlarmManager alarms = shadowOf(app().getSystemService(AlarmManager.class));

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The negative button dismisses the dialog and schedules nothing; the positive button,
		// pressed after a second back key, exits and schedules.
		exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(alarms.peekNextScheduledAlarm());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		// The alarm fires at 20:00 and repeats every 86,400,000 ms (one day).
		assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		assertEquals(24 * 60 * 60 * 1000L, alarm.interval);

		// The alarm's pending intent is unwrapped and the service is started by hand, because
		// Robolectric does not fire alarms.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NotificationService.class.getName(), fired.getComponent().getClassName());
		Robolectric.buildService(NotificationService.class, fired).create().startCommand(0, 1);
		NotificationManager nm = app().getSystemService(NotificationManager.class);
		// Polled with waitFor rather than read at once, so a notification that is posted later
		// still passes.
		waitFor(() -> shadowOf(nm).getNotification(1) != null);
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("您今天还未摘题，快去摘题吧！", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the notification opens MainActivity, which means the normal launcher route.
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void expiredTokenSendsLogoutTagsAndPauseRefreshesTheWeek() throws Exception {
		String[] user = userInClass("初二(4)班");
		// Logging the user out on the server makes the saved token invalid. The splash then shows
		// 请重新登录 and registers with an empty alias and the "logout" tag.
		new HttpInterFaceeImpl().httpLoginout(user[0]);
		setting("first", "OK");
		setting("token", user[0]);
		setting("userid", user[1]);

		ActivityController<MainActivity> splash = launch();
		assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals("", JPushInterface.alias);
		assertTrue(JPushInterface.tags.containsAll(Arrays.asList("all", "logout", "Android", "v1_2_0", week())));

		// The stored tags hold a stale week tag "w1"; pausing the splash must swap it for the
		// current week tag.
		setting("tags", "all&logout&Android&v1_2_0&w1"); // stored a while ago
		splash.pause();
		assertTrue(JPushInterface.tags.contains(week()));
		assertFalse(JPushInterface.tags.contains("w1"));
	}

	// ---------------------------------------------------------------- shared with StartApp

	/** Launches MainActivity as the launcher does and lets the 2 s splash run out. */
	static ActivityController<MainActivity> launch() {
		// The launcher action and category make MainActivity start as it does from the home
		// screen.
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class, home).setup();
		// 3 s covers the 2 s splash with room to spare.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return splash;
	}

	/** The screen an activity started; the splash must have finished. */
	static Intent next(ActivityController<? extends Activity> from) {
		// Fails early if the splash is still showing, rather than returning a null intent.
		assertTrue(from.get().isFinishing());
		return shadowOf(from.get()).getNextStartedActivity();
	}

	/** Texts of the TextViews that are shown on screen, top to bottom. */
	static List<String> shownTexts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		// Skips views that are not shown or have no visible rectangle, together with all their
		// children, so off-screen pager pages add nothing.
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
		// Visited depth first with a group's own text before its children; TextViews with empty
		// text are left out.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
	}

	// ---------------------------------------------------------------- helpers

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String week() {
		// The week tag is computed the same way the app computes it, so assertions keep working as
		// the calendar moves on.
		return Appuntil.logofWeeksTilNowForTag(app());
	}

	private static void settle() {
		// One second lets pager scrolls and posted work finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void swipeLeft(ViewPager pager) {
		pager.beginFakeDrag();
		// Ten steps of a tenth of the width each make a drag of one full width, which endFakeDrag
		// then turns into a page change.
		for (int i = 0; i < 10; i++) pager.fakeDragBy(-pager.getWidth() / 10f);
		pager.endFakeDrag();
		settle();
	}

	private static AlertDialog exitDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog must still be showing, which proves that the back key opened it and did not
		// exit at once.
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** A user registered and logged in on the server, and in one class: {token, userId, classId}. */
	private static String[] userInClass(String className) throws Exception {
		// serverUser comes from AppTestBase; the result carries the token and userId read below.
		JSONObject data = serverUser("1");
		String token = data.getString("token");
		new URL(Constants.hostUrl + "/user/UserClassGroupAction.a?token=" + token + "&className="
				+ URLEncoder.encode(className, "UTF-8")).openStream().close();
		// Takes the first class the server lists for this user.
		String classId = new HttpInterFaceeImpl().httpFindClasses(token).getJSONObject("returnData").getJSONArray("data")
				.getJSONObject(0).getString("id");
		return new String[] { token, data.getString("userId"), classId };
	}
}
