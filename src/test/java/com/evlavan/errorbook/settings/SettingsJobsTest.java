/*
 * Exercises the settings tab and the screens reached from it, the school tab's web pages and an
 * answer upload started by a web page, all through the main field. Most checks end on something
 * outside the screen: a stored setting, the URL a WebView last loaded, a dialog message, a toast,
 * or what the server returns when asked again. restartProcess finishes the main screen and drops
 * the preference singleton, so the next screen reads settings from storage. The Gallery provider
 * hands over a picked photo, and a field read by reflection tells when the feedback list was
 * replaced.
 */
package com.evlavan.errorbook.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlavan.errorbook.MainActivity;
import com.evlavan.errorbook.R;
import com.evlavan.errorbook.account.AccountTestBase;
import com.evlavan.errorbook.activity.FeedbackActivity;
import com.evlavan.errorbook.activity.ImageMadeActivity;
import com.evlavan.errorbook.activity.LoadingActivity;
import com.evlavan.errorbook.activity.WorkWebViewActivity;
import com.evlavan.errorbook.activity.ZhuceActivity;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.until.UseruniqueId;
import com.evlavan.errorbook.view.TestMyApplication;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/** Settings, feedback, update check, about pages, school web pages, and an answer upload started by a web page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends AccountTestBase {

	/**
	 * The errorbook folder on external storage is made before each test, and the answer test
	 * writes its photo there.
	 */
	@Before
	public void sdcardFolder() {
		// made by the splash (MainActivity) on a real start
		new File(Environment.getExternalStorageDirectory(), "errorbook").mkdirs();
	}

	@Test
	public void settingsAreKeptAcrossARestartAndTheIntroSwitchIsObeyedAtTheNextStart() throws Exception {
		View s = tab(R.id.id_tab_bottom_setting);
		click(s, R.id.shezhi_cehua_one); // 仅WiFi上传, on by default: off
		click(s, R.id.rb603); // 不去灰
		click(s, R.id.shezhi_cehua_eight); // 启动时显示使用介绍: on
		// Turning the Wi-Fi-only switch off stores net in onlywifiupload.
		assertEquals("net", setting("onlywifiupload"));

		restartProcess();
		s = tab(R.id.id_tab_bottom_setting);
		// After the restart the radio button is still checked, so settings were read back rather
		// than reset to defaults.
		assertTrue(((RadioButton) s.findViewById(R.id.rb603)).isChecked());
		click(s, R.id.shezhi_cehua_one); // restored as off, so this tap turns it on again
		assertEquals("onlywifi", setting("onlywifiupload"));

		setting("first", "OK"); // not the first start: only the switch brings the intro back
		ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
		// Running the main looper three seconds ahead lets the splash's delayed work run. The next
		// screen it starts must then be LoadingActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(LoadingActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feedbackWithATokenIsStoredByTheServerAndReadBack() {
		String mobile = registeredAndLoggedIn("secret1");
		FeedbackActivity fb = openFeedback();
		// Sending with an empty text box must give the empty-input toast.
		click(fb.getWindow().getDecorView(), R.id.fb_send);
		waitToast("输入内容不能为空");

		send(fb, "导出时找不到纸张大小");
		waitToast("反馈成功");
		// The server is asked again by token and device guid, and must hold the sent text.
		assertTrue(new HttpInterFaceeImpl().httpGetFeedBackHavToken(setting("token"), UseruniqueId.getGuid(fb))
				.toString().contains("导出时找不到纸张大小"));
		// opened again, the screen reads the conversation back from the server (with the server's name for the user)
		FeedbackActivity again = openFeedback();
		// The list is filled by a later server read, so the test waits until a row shows the
		// user's mobile number.
		waitFor("server rows", () -> rowTexts(again).contains(mobile));
		assertTrue(rowTexts(again).contains("导出时找不到纸张大小"));
	}

	@Test
	public void feedbackWithoutATokenIsQueuedOfflineAndSentWhenTheScreenOpensOnline() {
		tab(R.id.id_tab_bottom_setting);
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, notes typed on the screen must be kept on the device.
		shadowOf(cm).setActiveNetworkInfo(null);
		click(tab(R.id.id_tab_bottom_setting), R.id.user_feedback);
		// The activity is built but not yet set up, so its contentList can be read before the
		// first poll.
		ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class,
				shadowOf(main).getNextStartedActivity());
		Object rows = shownRows(c.get());
		FeedbackActivity fb = c.setup().get();
		// Waiting until the list object is replaced means the notes are sent only after the first
		// poll's list has reached the screen.
		waitFor("the first poll reached the screen", () -> shownRows(fb) != rows); // a person reads it before typing
		send(fb, "离线写的意见");
		send(fb, "离线写的第二条意见");
		assertTrue(rowTexts(fb).contains("离线写的意见"));

		// Once the network is back, opening the screen again sends both queued notes, and the
		// server lists them under the device guid without a token.
		shadowOf(cm).setActiveNetworkInfo(online);
		openFeedback();
		waitToast("反馈成功");
		String sent = new HttpInterFaceeImpl().httpGetFeedBackNotToken(UseruniqueId.getGuid(fb)).toString();
		assertTrue(sent, sent.contains("离线写的意见") && sent.contains("离线写的第二条意见"));
	}

	@Test
	public void feedbackIsSentWhenThePhoneStatePermissionIsRefused() {
		// A refused phone-state permission must not stop the feedback from being sent.
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		send(openFeedback(), "没有电话权限时的意见");
		waitToast("反馈成功");
	}

	@Test
	public void updateCheckAnswersThatThisVersionIsTheNewest() {
		click(tab(R.id.id_tab_bottom_setting), R.id.view_ckeck_update);
		ShadowLooper.idleMainLooper();
		// The check ends in a dialog whose message names version 1.2.0 as the newest.
		assertEquals("当前版本(1.2.0)已是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aboutIntroAndAgreementPages() throws Exception {
		View s = tab(R.id.id_tab_bottom_setting);
		click(s, R.id.view_about_zhaicuoben);
		// The about dialog's message starts with the version line.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("版本：1.2.0\n"));
		click(s, R.id.view_shiyongjieshao);
		String intro = loadedUrl(web(main));
		assertEquals("http://www.media.example/ctb/intro.html", intro);
		// The intro URL is also fetched over http, and must answer 200.
		assertEquals(200, ((HttpURLConnection) new URL(intro).openConnection()).getResponseCode()); // its host is served here

		ZhuceActivity zhuce = openRegister();
		click(zhuce.getWindow().getDecorView(), R.id.layout_zhuce_xieyi);
		// The agreement page is reached from the register screen, not from settings.
		assertEquals("http://www.app.example/user/service_agreement.html", loadedUrl(web(zhuce)));
	}

	@Test
	public void schoolTabOpensItsPagesWithTheUsersToken() throws Exception {
		registeredAndLoggedIn("secret1");
		String token = setting("token");
		// Four entries and their paths under Constants.hostUrl, each with the token and two with
		// scheme=zhaicuoben. Only three titles are listed, because the last page shows its own
		// title.
		int[] entries = { R.id.student_service, R.id.analysis_report, R.id.class_group, R.id.notification_log };
		String[] urls = { "/user/StudentTaskAction.a?token=" + token,
				"/analysisreport/FindReportAdressAction.a?token=" + token + "&scheme=zhaicuoben",
				"/user/UserClassGroupAction.a?token=" + token,
				"/notification/NotificationAction.a?token=" + token + "&scheme=zhaicuoben" };
		String[] titles = { "学生服务中心", "学情报告", "班级群" };
		for (int i = 0; i < 4; i++) {
			click(tab(R.id.id_tab_bottom_weixin), entries[i]);
			WorkWebViewActivity web = web(main);
			assertEquals(Constants.hostUrl + urls[i], loadedUrl(web));
			if (i < 3) assertTrue(texts(web.getWindow().getDecorView()).contains(titles[i])); // the last shows its page's own title
		}
		// The user tab's class-group entry must load the same URL as the school tab's.
		click(userTab(), R.id.layout_yonghu_login_class_group); // the user tab's entry to the class group
		assertEquals(Constants.hostUrl + urls[2], loadedUrl(web(main)));
	}

	@Test
	public void answerUploadStartedByAWebPageCropsMyAnswerAndPostsIt() throws Exception {
		click(tab(R.id.id_tab_bottom_setting), R.id.rb603); // 不去灰: cropping goes on without asking
		click(tab(R.id.id_tab_bottom_weixin), R.id.class_group);
		WorkWebViewActivity web = web(main);
		WebView view = find(web.getWindow().getDecorView(), WebView.class, null);
		String upload = Constants.hostUrl + "/UploadAction.a?";
		// The web page's request is handed straight to the WebView client as a custom-scheme URL,
		// with item id 42 and the upload address encoded.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
				"zhaicuoben://uploadMyAnswer?itemId=42&url=" + URLEncoder.encode(upload, "UTF-8"));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 相册

		ShadowActivity.IntentForResult album = shadowOf(web).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		File photo = new File(Environment.getExternalStorageDirectory(), "errorbook/answer.jpg");
		// A 600 by 400 JPEG is written with ImageIO and served by Gallery under the media
		// authority, so the picked content URI resolves to this file.
		ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		ShadowContentResolver.registerProviderInternal("media", new Gallery(photo));
		shadowOf(web).receiveResult(album.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));

		ShadowActivity.IntentForResult crop = shadowOf(web).getNextStartedActivityForResult();
		// The crop screen is told it came from the web, which the 上传 label on its top button then
		// confirms.
		assertTrue(crop.intent.getBooleanExtra("fromWeb", false));
		ImageMadeActivity made = Robolectric.buildActivity(ImageMadeActivity.class, crop.intent).setup().get();
		// The photo appears on the crop screen later, so the test waits for its drawable.
		waitFor("photo shown", () -> ((ImageView) made.findViewById(R.id.img_photo)).getDrawable() != null);
		assertEquals("上传", text(made.getWindow().getDecorView(), R.id.share_top_btn_right));
		click(made.getWindow().getDecorView(), R.id.zuoda_img); // mark 我的作答
		click(made.getWindow().getDecorView(), R.id.share_top_btn_right);
		// Cropping ends by finishing the activity, with exactly one path in the paths list.
		waitFor("cropped", made::isFinishing);
		Intent result = shadowOf(made).getResultIntent();
		assertEquals(1, result.getStringArrayListExtra("paths").size());

		// Handing the crop result back to the web screen starts the post, which must end in the
		// success toast.
		shadowOf(web).receiveResult(crop.intent, Activity.RESULT_OK, result);
		waitToast("上传成功");
	}

	@Test
	public void serverChooserOfATestBuildPointsAtTheRealServer() throws Exception {
		PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
		// A two-part version name marks a non-release build, which shows the server chooser.
		info.versionName = "1.2"; // a non-release build: two-part version
		View u = userTab();
		assertTrue(u.findViewById(R.id.serverGroup).isShown());
		assertTrue(((RadioButton) u.findViewById(R.id.realServer)).isChecked());
		assertEquals("http://www.app-server.example", Constants.hostUrl);
		assertEquals("realServer", setting("chose_server"));

		// hostUrl is changed only in memory. After the restart, the stored realServer choice must
		// set it back.
		Constants.hostUrl = "http://www.app-site.example";
		restartProcess();
		userTab();
		assertEquals("the stored choice is taken again", "http://www.app-server.example", Constants.hostUrl);
	}

	// ---------------------------------------------------------------- helpers

	/** The phone's gallery: its one picture is the photo of the answer. */
	private static class Gallery extends ContentProvider {
		private final File photo;

		Gallery(File photo) { this.photo = photo; }

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever URI, selection or order it asks for, returns one row holding
			// the photo's path in the DATA column.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { photo.getPath() });
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** A new process: the main screen and the app's preference singleton come back from disk. */
	private void restartProcess() {
		// Finishing main, clearing it and forgetting the cached preferences make the next screen
		// read its settings from storage again.
		main.finish();
		main = null;
		TestMyApplication.forgetPreferences();
	}

	private FeedbackActivity openFeedback() {
		click(tab(R.id.id_tab_bottom_setting), R.id.user_feedback);
		return started(main, FeedbackActivity.class);
	}

	private WorkWebViewActivity web(Activity from) {
		return started(from, WorkWebViewActivity.class);
	}

	private static void send(FeedbackActivity fb, String text) {
		type(fb.getWindow().getDecorView(), R.id.fb_send_content, text);
		click(fb.getWindow().getDecorView(), R.id.fb_send);
		ShadowLooper.idleMainLooper();
	}

	private static Object shownRows(FeedbackActivity fb) {
		try {
			// The private contentList is read by reflection. Its identity, not its contents, shows
			// when a poll replaced the list.
			Field rows = FeedbackActivity.class.getDeclaredField("contentList");
			rows.setAccessible(true);
			return rows.get(fb);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts of the conversation rows as the list shows them. */
	private static String rowTexts(FeedbackActivity fb) {
		// Pending main-looper work is run first, so the adapter holds the latest rows.
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) fb.findViewById(R.id.fb_send_list);
		StringBuilder b = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			b.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
		return b.toString();
	}

	private static String texts(View v) {
		// A TextView's text ends with a bar, so texts from neighbouring views stay apart. Other
		// views are walked depth first.
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		StringBuilder b = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	private static String loadedUrl(WorkWebViewActivity web) {
		// Finds the first WebView in the activity's window and returns the URL it last loaded.
		return shadowOf(find(web.getWindow().getDecorView(), WebView.class, null)).getLastLoadedUrl();
	}
}
