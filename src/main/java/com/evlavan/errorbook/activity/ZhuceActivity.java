/*
 * Drives the sign-up screen: the user enters a phone number or email address, requests a
 * verification code, picks a term and submits an account with a password. The shared click
 * listener checks the account, then yanzheng asks the server to send a code by SMS or email. On
 * success it posts message 2 or 3 to the main-thread handler, which starts a 180-second countdown
 * on the code button. A Timer feeds that countdown with tick messages. tongyizhuce then submits
 * the registration, with trackCode from the SMS step and termId from the term picker, and closes
 * the screen when the server reports success. Analytics calls run only when the property
 * use_um_analysis is "yes".
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.service.AsyncHttpInterFace;
import com.evlavan.errorbook.service.impl.AysncHttpInterFaceImpl;
import com.evlavan.errorbook.until.AnimationUtil;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.ToastUntil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

// 注册界面
public class ZhuceActivity extends Activity {

	private static final String TAG = "ZhuceActivity";

	private Button btn_huoqu;// 获取验证码（倒计时）
	private EditText mima;
	private EditText iphone;
	private EditText yanzhengma;
	private RelativeLayout termRelativeLayout;
	private View layout_zhuce_xieyi;
	private View layout_zhuce_argee;
	private int Count = 180;// 倒点时值，3分钟
	private Timer timer; // 计时器
	TimerTask timerTask; // 计时任务
	private final int Daojishi = 0x0;
	/**
	 * Set only by the SMS code response and read only by the phone registration call, so it stays
	 * null until an SMS code request has succeeded.
	 */
	private String trackCode;// 获取到的trackcode
	private boolean isget = true;
	private ProgressDialog progressDialog;
	private TextView termText;
	/**
	 * Stays null until a term is picked and returned through onActivityResult; it is then passed
	 * as is to both registration calls.
	 */
	private String termId; // 选择的学期id
	String tishi="点击获取验证码，三分钟之内只能获取一次";
	/**
	 * Seconds left before another code may be requested. It is reset to 180 by messages 2 and 3
	 * and lowered by one per tick on the main thread, while MyTask reads it from the Timer thread.
	 */
	private int timeInterval = 180;
	/**
	 * Created in a field initializer, so it is bound to the main thread's looper; views are only
	 * changed here. Message 1 is a countdown tick, 2 means an SMS code was sent, and 3 means an
	 * email code was sent.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Example: after message 2 sets 180, the first tick shows 179. The 180th tick
				// brings the value to 0 and re-enables the button with the text 重新获取.
				timeInterval -= 1;

				if (timeInterval == 0) {
					btn_huoqu.setClickable(true);
					btn_huoqu.setBackgroundResource(R.drawable.bbbb);
					btn_huoqu.setText("重新获取");
					break;
				} else {
					// While the countdown runs, the button is greyed and unclickable, so no new
					// code can be requested until it reaches 0.
					btn_huoqu.setClickable(false);
					btn_huoqu.setBackgroundColor(Color.LTGRAY);
					btn_huoqu.setText(String.valueOf(timeInterval));
					break;
				}
			case 2:// 点击发送，显示验证码
				timeInterval = 180;
				// A cancelled java.util.Timer cannot take new tasks, so any running countdown is
				// stopped and a fresh Timer is made. Its first tick comes after one second, then
				// one every second.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				timer.schedule(new MyTask(), 1000, 1000);
				ToastUntil.initLongToast(ZhuceActivity.this,"请输入手机短信中的验证码");
				break;
			case 3://点击发送邮件，显示验证码
				timeInterval = 180;
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				timer.schedule(new MyTask(), 1000, 1000);
				ToastUntil.initLongToast(ZhuceActivity.this,"请查看邮件，并在此填写验证码");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The framework requires the no-title feature to be requested before setContentView adds
		// content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhuce);
		init();

	}

	/**
	 * All four clickable views share the listener ok, which tells them apart by view id.
	 */
	private void init() {
		this.iphone = (EditText) findViewById(R.id.zhuce_phone_EditText);
		this.mima = (EditText) findViewById(R.id.zhuce_mima_EditText);
		this.yanzhengma = (EditText) findViewById(R.id.zhuce_yanzhengma_EditText);
		btn_huoqu = (Button) findViewById(R.id.btn_huoqu);
		layout_zhuce_xieyi = findViewById(R.id.layout_zhuce_xieyi);
		layout_zhuce_argee = findViewById(R.id.layout_zhuce_argee);
		termText = (TextView) findViewById(R.id.termVal);
		termRelativeLayout = (RelativeLayout) findViewById(R.id.termRelativeLayout);
		btn_huoqu.setOnClickListener(ok);
		layout_zhuce_xieyi.setOnClickListener(ok);
		layout_zhuce_argee.setOnClickListener(ok);
		termRelativeLayout.setOnClickListener(ok);
	}

	View.OnClickListener ok = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_huoqu:
				// The account is checked before the keyboard is hidden and the code request is
				// sent; isCheckInputSuccess shows its own toast when it fails.
				String userPhon = iphone.getText().toString();
				if (isCheckInputSuccess(userPhon)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					yanzheng(userPhon);
				}
				break;
			case R.id.termRelativeLayout:
				Intent i = new Intent(ZhuceActivity.this,
						XueQi_Acitvity.class);
				// Request code 1 must match the case handled in onActivityResult, or the chosen
				// term is ignored.
				startActivityForResult(i, 1);
				break;
			case R.id.layout_zhuce_xieyi:
				// 使用WebView显示
				Intent intent=new Intent(ZhuceActivity.this,WorkWebViewActivity.class);
				// WorkWebViewActivity receives the agreement page address under the extra key
				// "URL".
				Bundle bundle=new Bundle();
				bundle.putString("URL", "http://www.app.example/user/service_agreement.html");
				intent.putExtras(bundle);
				startActivity(intent);
				AnimationUtil.setLayout(R.anim.push_left_in, R.anim.push_right_out);
				break;
			case R.id.layout_zhuce_argee:
				// Submitting registration reads all three fields and checks them in order:
				// account, then password, then code format. Only the first failing check shows a
				// toast, and tongyizhuce runs only when all pass.
				String TuserPhon = iphone.getText().toString();
				String Tmima = mima.getText().toString();
				String Tyanzhengma = yanzhengma.getText().toString();
				if (isCheckInputSuccess(TuserPhon)) {
					if (Appuntil.valiPassword(Tmima)) {
						if (Appuntil.valiConfirmCode(Tyanzhengma)) {
							tongyizhuce(TuserPhon, Tmima, Tyanzhengma);
						} else {
							ToastUntil.initToast(ZhuceActivity.this,
									"验证码格式不正确");
						}

					} else {
						ToastUntil.initToast(ZhuceActivity.this, "密码格式不正确");
					}
				}
				break;

			}

		}

		// Starts the registration request and reacts to the server's answer; it is reached only
		// after the account, password and code checks pass.
		private void tongyizhuce(String tuserPhon, String tmima,
				String tyanzhengma) {// 启动同意注册
			// The dialog is kept in the shared field so that onFinish of the chosen response
			// handler, or onDestroy, can dismiss it.
			progressDialog = ProgressDialog.show(ZhuceActivity.this, "正在注册账号", "请稍候");
			AsyncHttpInterFace ahif = new AysncHttpInterFaceImpl();

			// The phone check comes first, so an account that passed isCheckInputSuccess goes down
			// the SMS path whenever it matches as a phone number.
			if (Appuntil.isMobileNO(tuserPhon)) {
				// The phone path also sends trackCode, which comes from the earlier SMS code
				// response in yanzheng.
				ahif.asyncHttpRegist(ZhuceActivity.this, tuserPhon, tmima,
						trackCode, tyanzhengma, "100010", termId, "1.0",
						new JsonHttpResponseHandler() {
							// Called on a network or HTTP failure; onFinish still runs afterward
							// and closes the progress dialog.
							public void onFailure(Throwable error,
									JSONObject errorResponse) {
								super.onFailure(error, errorResponse);
								ToastUntil.initToast(ZhuceActivity.this, "网络连接失败");
							}

							@Override
							public void onSuccess(JSONObject rtnJson) {
								super.onSuccess(rtnJson);
								try {
									// The response has two levels. action_result "1" means the
									// call reached the server, and then returnData.result "1"
									// means success or "0" means failure with failedReason.
									// action_result "0" carries action_error instead. Other values
									// get no reaction.
									String invokeRes = rtnJson
											.getString("action_result");
									if (invokeRes.equals("1")) {
										JSONObject rtnData = rtnJson
												.getJSONObject("returnData");
										String result = rtnData
												.getString("result");
										if (result.equals("1")) {
											
											/*
											 * 注册成功
											 */
											
											if ("yes"
													.equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
												MobclickAgent
														.onEvent(ZhuceActivity.this, "registerByMobile");
												MobclickAgent
														.onEvent(ZhuceActivity.this,
																"registerSuccess");
											}

											ToastUntil.initToast(
													ZhuceActivity.this, "注册成功");
											// Closing the activity returns the user to the screen
											// that opened it.
											finish();// 注册成功，结束
										} else if (result.equals("0")) {
											
											/*
											 *注册失败 
											 */
											
											if ("yes"
													.equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
												// The failure reason is used as both the key and the
												// value of the event's attribute map.
												Map<String, String> resonMap = new HashMap<String, String>();
												resonMap.put(
														rtnData.getString("failedReason"),
														rtnData.getString("failedReason"));
												MobclickAgent.onEvent(
														ZhuceActivity.this,
														"registerFail",
														resonMap);
											}

											ToastUntil.initToast(
													ZhuceActivity.this,
													rtnData.getString("failedReason"));
										}
									} else if (invokeRes.equals("0")) {

										/*
										 * 接口访问失败
										 */
										if ("yes"
												.equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
											Map<String, String> resonMap = new HashMap<String, String>();
											resonMap.put(
													rtnJson.getString("action_error"),
													rtnJson.getString("action_error"));
											MobclickAgent.onEvent(
													ZhuceActivity.this,
													"registerFail", resonMap);

										}

										ToastUntil.initToast(ZhuceActivity.this,
												rtnJson.getString("action_error"));
									}

								} catch (JSONException e) {
									// A malformed response is only logged: the user sees no toast,
									// but onFinish still dismisses the dialog.
									e.printStackTrace();
								}
							}

							public void onFinish() {
								super.onFinish();
								progressDialog.dismiss();
							};
						});
			} else if (Appuntil.valiEmail(tuserPhon)) {
				// 邮件注册
				Log.i(TAG, "------>" + termId);
				// The email path sends no trackCode. Instead it passes the package name string,
				// the platform string "Android" and the version string.
				ahif.asyncHttpRegistByEmail(ZhuceActivity.this, tuserPhon,
						tmima, tyanzhengma, "100010", termId,
						"com.evlavan.cuotiben", "Android", "1.0",
						new JsonHttpResponseHandler() {
							public void onFailure(Throwable error,
									JSONObject errorResponse) {
								super.onFailure(error, errorResponse);
								ToastUntil.initToast(ZhuceActivity.this, "网络连接失败");
							}

							@Override
							public void onSuccess(JSONObject rtnJson) {
								super.onSuccess(rtnJson);
								try {
									String invokeRes = rtnJson
											.getString("action_result");
									if (invokeRes.equals("1")) {
										JSONObject rtnData = rtnJson
												.getJSONObject("returnData");
										String result = rtnData
												.getString("result");
										if (result.equals("1")) {
											/*
											 * 注册成功
											 */
											
											if ("yes"
													.equals(PropertyUtils
															.getFromProperties("use_um_analysis"))) {
												MobclickAgent
														.onEvent(ZhuceActivity.this, "registerByMobile");
												MobclickAgent
														.onEvent(ZhuceActivity.this,
																"registerSuccess");
											}
											ToastUntil.initToast(
													ZhuceActivity.this, "注册成功");
											finish();// 注册成功，结束
										} else if (result.equals("0")) {
											/*
											 *注册失败 
											 */

											if ("yes"
													.equals(PropertyUtils
															.getFromProperties("use_um_analysis"))) {
												Map<String, String> resonMap = new HashMap<String, String>();
												resonMap.put(
														rtnData.getString("failedReason"),
														rtnData.getString("failedReason"));
												MobclickAgent.onEvent(
														ZhuceActivity.this,
														"registerFail",
														resonMap);
											}

											ToastUntil.initToast(
													ZhuceActivity.this,
													rtnData.getString("failedReason"));
										}
									} else if (invokeRes.equals("0")) {

										/*
										 * 接口访问失败
										 */
										if ("yes"
												.equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
											Map<String, String> resonMap = new HashMap<String, String>();
											resonMap.put(
													rtnJson.getString("action_error"),
													rtnJson.getString("action_error"));
											MobclickAgent.onEvent(
													ZhuceActivity.this,
													"registerFail", resonMap);

										}

										ToastUntil.initToast(ZhuceActivity.this,
												rtnJson.getString("action_error"));
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							public void onFinish() {
								super.onFinish();
								progressDialog.dismiss();
							};
						});
			}
		};

		// Requests a verification code by SMS or email, depending on which format the account
		// matches. On success it starts the countdown through the handler.
		private void yanzheng(String userPhon) {
			progressDialog = ProgressDialog.show(ZhuceActivity.this, "正在获取",
					"请稍候");
			// The dialog can be dismissed with the back key; this closes only the dialog, and the
			// request's callbacks still run.
			progressDialog.setCancelable(true);
			AsyncHttpInterFace ahif = new AysncHttpInterFaceImpl();
			if (Appuntil.isMobileNO(userPhon)) {
				// 发送短信验证码
				ahif.aysncHttpSendSMS(ZhuceActivity.this, userPhon, "1.0",
						"1", new JsonHttpResponseHandler() {
							public void onFailure(Throwable error,
									JSONObject errorResponse) {
								super.onFailure(error, errorResponse);
								ToastUntil.initToast(ZhuceActivity.this, "网络连接失败");
							}

							@Override
							public void onSuccess(JSONObject rtnJson) {
								super.onSuccess(rtnJson);
								Log.e(TAG, "这是Json数据"+rtnJson.toString());
								try {
									String invokeRes = rtnJson
											.getString("action_result");
									if (invokeRes.equals("1")) {
										Log.e(TAG,"这是action_result，等于"
												+ invokeRes.toString());
										JSONObject rtnData = rtnJson
												.getJSONObject("returnData");
										String result = rtnData
												.getString("result");
										// trackCode is stored before message 2 is posted, so a
										// registration submitted after the countdown starts
										// already sees it.
										if (result.equals("1")) {
											JSONObject dataobj = rtnData
													.getJSONObject("data");
											Log.e("Tab_YongHu_Activity","这是data的json数据"+ dataobj.toString());
											trackCode = dataobj
													.getString("trackCode");
											Log.e(TAG,"这是trackcode,等于" + trackCode);
											handler.sendEmptyMessage(2);
										} else if (result.equals("0")) {
											ToastUntil
													.initToast(ZhuceActivity.this,
															rtnData.getString("failedReason"));
										}
									} else if (invokeRes.equals("0")) {
										ToastUntil.initToast(ZhuceActivity.this,
												rtnJson.getString("action_error"));
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							public void onFinish() {
								super.onFinish();
								progressDialog.dismiss();
							};
						});

			} else if (Appuntil.valiEmail(userPhon)) {
				// 邮件验证
				ahif.asyncHttpSendEmail(ZhuceActivity.this, userPhon,
						"com.evlavan.cuotiben", "Android", "1.0",
						new JsonHttpResponseHandler() {
							public void onFailure(Throwable error,
									JSONObject errorResponse) {
								super.onFailure(error, errorResponse);
								ToastUntil.initToast(ZhuceActivity.this, "网络连接失败");
							}

							@Override
							public void onSuccess(JSONObject rtnJson) {
								super.onSuccess(rtnJson);
								try {
									String invokeRes = rtnJson
											.getString("action_result");
									if (invokeRes.equals("1")) {
										JSONObject rtnData = rtnJson
												.getJSONObject("returnData");
										String result = rtnData
												.getString("result");
										if (result.equals("1")) {
											// Email codes return no trackCode; message 3 starts
											// the same countdown with an email-specific hint.
											handler.sendEmptyMessage(3);
										} else if (result.equals("0")) {
											ToastUntil
													.initToast(ZhuceActivity.this,
															rtnData.getString("failedReason"));
										}
									} else if (invokeRes.equals("0")) {
										ToastUntil.initToast(ZhuceActivity.this,
												rtnJson.getString("action_error"));
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							public void onFinish() {
								super.onFinish();
								// This handler checks that the dialog exists and is showing before
								// dismissing it.
								if (progressDialog != null
										&& progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							};
						});
			}
		}

	};

	// 获取验证码倒计时任务
	class MyTask extends TimerTask {
		/**
		 * Runs on the Timer's background thread, so it only posts message 1 and leaves the views
		 * to the handler. Once timeInterval has reached 0, the next run cancels the timer: after
		 * 180 ticks, tick 181 stops it.
		 */
		public void run() {

			if (timeInterval > 0) {
				handler.sendEmptyMessage(1);
			} else {
				timer.cancel();
			}
		}
	}

	// 核对内容是否有误
	private boolean isCheckInputSuccess(String uId) {

		boolean isGoon = false;

		if ("".equals(uId)) {

			isGoon = false;

			ToastUntil.initToast(this, "账号不能为空");

		} else if (!Appuntil.isMobileNO(uId) && !Appuntil.valiEmail(uId)) {

			isGoon = false;

			ToastUntil.initToast(this, "请输入正确的手机号或者邮箱");

		} else {

			isGoon = true;

		}

		return isGoon;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen, and the event is then still passed to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 1 updates the term; a cancelled picker leaves the
		// earlier choice and termId unchanged.
		switch (resultCode) {
		case RESULT_OK:

			switch (requestCode) {
			case 1:

				// If the picker sends no xueqi_id, the default 1 is used, giving termId "1". The
				// id is kept as a string because the registration calls take it as a String.
				termId = String.valueOf(data.getIntExtra("xueqi_id", 1));
				String termName = data.getStringExtra("xueqi_name");
				termText.setText(termName);

				break;

			}

			break;
		case RESULT_CANCELED:

			break;
		default:
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onDestroy() {

		// The dialog is dismissed so it does not outlive its window, and the timer is cancelled to
		// stop further ticks. removeMessages then drops any tick messages already queued for the
		// handler.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (timer != null) {
			timer.cancel();
		}
		handler.removeMessages(1);

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics session pause and resume calls follow the same "yes" property gate as the
		// registration events.
		if ("yes".equals(PropertyUtils
				.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ("yes".equals(PropertyUtils
				.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onResume(this);
		}
	}

}
