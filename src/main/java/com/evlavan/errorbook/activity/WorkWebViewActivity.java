/*
 * A WebView screen whose links all stay inside it, with one app action the page can reach.
 * onCreate picks the title and loads the start address. The WebViewClient sends zhaicuoben: links
 * from a page on the start host to doAppAction, which keeps itemId and uploadUrl in fields and
 * opens the picture-source dialog. Results then chain the camera or album, ImageMadeActivity and
 * uploadAnswers. The upload's worker thread reads those two fields and reports through handler,
 * which shows the outcome and reloads the page on the main thread.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.common.ResultsValiUtils;
import com.evlavan.errorbook.common.UploadUtils;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.ToastUntil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * In-app web page: loads the "URL" extra in a WebView and keeps every link inside it. The boolean
 * extras student_service, analysis_report and classgroup give the title; other pages show their
 * own title.
 *
 * Pages on the host of the "URL" extra reach the app through links of the scheme zhaicuoben (the
 * school pages are asked for it with scheme=zhaicuoben).
 * zhaicuoben://uploadMyAnswer?itemId=ID&url=ADDRESS lets the student photograph or pick an answer,
 * mark it in ImageMadeActivity (fromWeb), and posts each cut-out to ADDRESS with
 * UploadUtils.uploadMyAnswerInWeb; the page is then reloaded.
 */
public class WorkWebViewActivity extends Activity {
	/**
	 * Request codes that onActivityResult switches on: album pick, camera shot, and the cut-outs
	 * returned by ImageMadeActivity.
	 */
	private static final int ALBUM_REQUEST_CODE = 1;
	private static final int CAMERA_REQUEST_CODE = 2;
	private static final int IMAGE_MADE_REQUEST_CODE = 3;

	private WebView webView;
	private ProgressBar webBar;
	private TextView titleText;
	// 标题由入口标志决定时不随网页改变
	private boolean fixedTitle;
	// 上传作答所需：错题编号与上传地址（来自页面链接）
	private String itemId;
	private String uploadUrl;

	/**
	 * Created while the activity is constructed on the main thread, so messages from the upload
	 * thread run there and may touch the WebView. what 1 means every image was accepted and
	 * anything else is a failure; the page reloads in both cases.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				ToastUntil.initToast(WorkWebViewActivity.this, "上传成功");
			} else {
				ToastUntil.initToast(WorkWebViewActivity.this, "上传失败");
			}
			webView.reload();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which initView calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
		Intent intent = getIntent();
		// Decided before loadUrl, so onReceivedTitle already knows whether to keep the fixed
		// title.
		fixedTitle = true;
		if (intent.getBooleanExtra("student_service", false)) {
			titleText.setText("学生服务中心");
		} else if (intent.getBooleanExtra("analysis_report", false)) {
			titleText.setText("学情报告");
		} else if (intent.getBooleanExtra("classgroup", false)) {
			titleText.setText("班级群");
		} else {
			fixedTitle = false;
		}
		webView.loadUrl(intent.getExtras().getString("URL"));
	}

	/**
	 * 标题栏（返回、标题、刷新）、进度条和网页
	 */
	private void initView() {
		setContentView(R.layout.activity_class_group);
		findViewById(R.id.zuoyeback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.refersh_web).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.reload();
			}
		});
		titleText = (TextView) findViewById(R.id.zuoye_title);
		webBar = (ProgressBar) findViewById(R.id.web_bar);
		webView = (WebView) findViewById(R.id.class_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Always returns true, so the WebView never follows a link by itself. Ordinary
				// links are loaded into this same view. App links run only when the page showing
				// is on the start host; otherwise they are dropped.
				if (url.startsWith("zhaicuoben:")) {
					if (isStartHost(view.getUrl())) {
						doAppAction(Uri.parse(url));
					}
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				webBar.setProgress(newProgress);
				webBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// 没有指定标题的页面显示网页自己的标题
				if (!fixedTitle) {
					titleText.setText(title);
				}
			}
		});
	}

	/**
	 * 页面是否与入口地址同一主机
	 */
	private boolean isStartHost(String pageUrl) {
		String startHost = Uri.parse(getIntent().getExtras().getString("URL")).getHost();
		// Hosts compare case-insensitively. A null page address, or a start address without a
		// host, gives false, so no app link runs.
		return pageUrl != null && startHost != null
				&& startHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
	}

	/**
	 * 页面通过 zhaicuoben: 链接调用的功能
	 */
	private void doAppAction(Uri uri) {
		// Any other host is ignored. A new uploadMyAnswer link replaces itemId and uploadUrl, so
		// the upload uses the values of the last link tapped; a missing parameter leaves its field
		// null.
		if ("uploadMyAnswer".equals(uri.getHost())) {
			itemId = uri.getQueryParameter("itemId");
			uploadUrl = uri.getQueryParameter("url");
			new AlertDialog.Builder(this).setTitle(R.string.choose_method)
					.setItems(R.array.header_choose, chooseListener).show();
		}
	}

	// 选择图片来源：0 拍照，1 相册，其余取消
	private DialogInterface.OnClickListener chooseListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Indexes follow R.array.header_choose; any other index starts nothing.
			if (which == 0) {
				// 与摘题相同，相机照片写入 errorbook/item.jpg
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Each shot overwrites the same file, which the CAMERA_REQUEST_CODE branch reads
				// back.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
						Environment.getExternalStorageDirectory() + "/errorbook", "item.jpg")));
				startActivityForResult(intent, CAMERA_REQUEST_CODE);
			} else if (which == 1) {
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, ALBUM_REQUEST_CODE);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel at any step, the cut-out screen included, ends the flow without an upload.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case ALBUM_REQUEST_CODE:
			String[] proj = { MediaStore.Images.Media.DATA };
			// Turns the picked content Uri into a file path through the DATA column, because
			// ImageMadeActivity is given a path.
			Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
			cursor.moveToFirst();
			String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			cursor.close();
			startImageMade(path, "album");
			break;
		case CAMERA_REQUEST_CODE:
			startImageMade(Environment.getExternalStorageDirectory() + "/errorbook/item.jpg",
					"camera");
			break;
		case IMAGE_MADE_REQUEST_CODE:
			uploadAnswers(data.getStringArrayListExtra("paths"));
			break;
		}
	}

	/**
	 * 框选我的作答，返回切好的图片
	 */
	private void startImageMade(String path, String from) {
		Intent intent = new Intent(this, ImageMadeActivity.class);
		intent.putExtra("captureImgPath", path);
		intent.putExtra("from", from);
		intent.putExtra("fromWeb", true);
		startActivityForResult(intent, IMAGE_MADE_REQUEST_CODE);
	}

	/**
	 * 逐张上传作答图片，paths 每项为 "宽@高@路径"
	 */
	private void uploadAnswers(final ArrayList<String> paths) {
		// Read on the main thread before the worker starts; the same token goes with every image.
		final String token = SharedPreferencesHelper.instance(this, "TOKEN").getValue("token");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// An empty list counts as failure. Every image is sent even after one fails, and a
				// single failure turns the whole report into 0.
				boolean success = paths.size() > 0;
				for (String imgStr : paths) {
					// The file path is the last @-separated part: "300@200@/sdcard/a.jpg" gives
					// "/sdcard/a.jpg".
					String[] imgStrs = imgStr.split("@");
					String res = UploadUtils.uploadMyAnswerInWeb(itemId,
							new File(imgStrs[imgStrs.length - 1]), token, uploadUrl);
					try {
						// A null reply, a reply that is not JSON, or one that valiActionRes
						// rejects marks the batch failed.
						if (res == null || !new ResultsValiUtils().valiActionRes(new JSONObject(res))) {
							success = false;
						}
					} catch (JSONException e) {
						success = false;
					}
				}
				handler.sendEmptyMessage(success ? 1 : 0);
			}
		}).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键先在网页中后退
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume and onPause test the same property, so the analytics calls stay paired.
		if ("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if ("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onPause(this);
		}
	}
}
