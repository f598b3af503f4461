/*
 * Lets a user reset a password for an account that is either a mobile number or an email address,
 * in two steps: request a code, then submit it with a new password. The shared listener `ok`
 * routes both buttons: `yanzheng` asks the server to send the code by SMS or email, and
 * `chongzhimima` sends the reset request. A successful code request posts message 2 or 3 to
 * `handler`, which starts a Timer; `MyTask` then posts message 1 each second, and the handler
 * counts `i` down on the button until it can be pressed again. For mobile accounts the reset
 * request carries `TtrackCode`, which only a successful SMS request sets, so the code must be
 * requested before submitting.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.service.AsyncHttpInterFace;
import com.evlavan.errorbook.service.impl.AysncHttpInterFaceImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.ToastUntil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FindMima extends Activity {
	/**
	 * Drives the countdown; it is replaced on each successful code request and cancelled in
	 * onDestroy.
	 */
	private Timer timer;
	private EditText findmima_iphone;
	private EditText findmima_newmima;
	private EditText findmima_yanzhengma;
	private TextView t_title;
	/**
	 * Track code from the SMS response; it stays null until a mobile code request succeeds and is
	 * then sent with the mobile reset request.
	 */
	private String TtrackCode = null;
	private Button huoqu;
	private View chongzhimima;
	/**
	 * Shared by every request; each request overwrites it, and that request's onFinish dismisses
	 * it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Seconds left before the code button is enabled again; reset to 180 by messages 2 and 3,
	 * decremented by message 1.
	 */
	private int i = 180;
	/**
	 * One listener serves both the code button and the submit view, and switches on the clicked
	 * view's id.
	 */
	View.OnClickListener ok = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 获取验证码按钮
			case R.id.btn_find_huoqu:
				String phonenum = findmima_iphone.getText().toString();
				// isCheckInputSuccess already shows a toast for an empty or invalid account, so
				// nothing else is needed on failure.
				if (isCheckInputSuccess(phonenum)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					manager.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软件盘
					yanzheng(phonenum);// 获取验证码函数
				}
				break;
			// 重置密码提交按钮
			case R.id.layout_findmima_ok:
				String phonenum1 = findmima_iphone.getText().toString();
				String yanzhenggma = findmima_yanzhengma.getText().toString();
				String newmima = findmima_newmima.getText().toString();
				// Checks run in the order account, password, code, and the first one that fails
				// shows its toast and stops the submit.
				if (isCheckInputSuccess(phonenum1)) {
					if (Appuntil.valiPassword(newmima)) {
						if (Appuntil.valiConfirmCode(yanzhenggma)) {
							chongzhimima(phonenum1, newmima, yanzhenggma);// 重置密码函数
						} else {
							ToastUntil.initToast(FindMima.this, "验证码格式不正确");
						}

					} else {
						ToastUntil.initToast(FindMima.this, "密码格式不正确");
					}
				}
				break;

			default:
				break;
			}
		}

		private void chongzhimima(final String phonenum,
				final String newmima, String yanzhenggma) {
			// The dialog is shown before branching; the caller has already checked that the
			// account is a mobile number or an email, so one of the branches below starts the
			// request.
			progressDialog = ProgressDialog.show(FindMima.this, "正在提交数据",
					"请稍候");

			new AysncHttpInterFaceImpl();
			AsyncHttpInterFace ahif = new AysncHttpInterFaceImpl();
			if (Appuntil.isMobileNO(phonenum)) {
				// The mobile reset request includes TtrackCode from the earlier SMS response, so
				// it is null if no code was requested on this screen.
				ahif.asyncHttpForgetPasswordToGet(FindMima.this, phonenum,
						newmima, TtrackCode, yanzhenggma, "1.0",
						new JsonHttpResponseHandler() {
							@Override
							public void onFailure(Throwable arg0,
									JSONObject arg1) {
								super.onFailure(arg0, arg1);
								ToastUntil.initToast(FindMima.this, "网络连接失败");
							}

							@Override
							public void onSuccess(JSONObject arg0) {
								super.onSuccess(arg0);
								Log.e("FindMima", arg0.toString() + ".......");
								try {
									String action_result = arg0
											.getString("action_result");

									// In the response, action_result "1" means the call was
									// processed and returnData.result gives the outcome ("1"
									// success, "0" with failedReason). Action_result "0" carries
									// action_error. Any other value shows no toast.
									if (action_result.equals("1")) {
										Log.e("ZhuceActivity",
												action_result.toString()
														+ "action_result............");
										String result = arg0.getJSONObject(
												"returnData").getString(
												"result");
										if (result.equals("1")) {
											ToastUntil
													.initToast(FindMima.this, "提交数据成功");
										} else if (result.equals("0")) {
											ToastUntil.initToast(FindMima.this,
													arg0.getJSONObject("returnData").getString("failedReason"));
										}
									} else if (action_result.equals("0")) {

										ToastUntil.initToast(FindMima.this,
												"" + arg0.getString("action_error"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
								// onFinish follows both success and failure, so the dialog closes
								// either way.
								progressDialog.dismiss();
							}

						});
			} else if (Appuntil.valiEmail(phonenum)) {
				// The email path sends no track code, only the account, new password and code.
				ahif.asyncHttpForgetPasswordToGetByEmail(FindMima.this,
						phonenum, newmima, yanzhenggma, "1.0",
						new JsonHttpResponseHandler() {
							@Override
							public void onFailure(Throwable arg0,
									JSONObject arg1) {
								super.onFailure(arg0, arg1);
								ToastUntil.initToast(FindMima.this, "网络连接失败");
							}

							@Override
							public void onSuccess(JSONObject arg0) {
								super.onSuccess(arg0);
								Log.e("FindMima", arg0.toString() + ".......");
								try {
									String action_result = arg0
											.getString("action_result");

									if (action_result.equals("1")) {
										Log.e("ZhuceActivity",
												action_result.toString()
														+ "action_result............");
										String result = arg0.getJSONObject(
												"returnData").getString(
												"result");
										if (result.equals("1")) {
											ToastUntil
													.initToast(FindMima.this, "提交数据成功");
										} else if (result.equals("0")) {
											ToastUntil.initToast(FindMima.this,
													arg0.getJSONObject("returnData").getString("failedReason"));
										}
									} else if (action_result.equals("0")) {

										ToastUntil.initToast(FindMima.this,
												"" + arg0.getString("action_error"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
								progressDialog.dismiss();
							}

						});
			}
		}

		// Asks the server to send a code. A mobile number takes the SMS endpoint and an email
		// takes the email endpoint, and each starts the countdown only when returnData.result is
		// "1".
		private void yanzheng(String phonenum) {
			progressDialog = ProgressDialog.show(FindMima.this, "正在获取",
					"请稍候");
			AsyncHttpInterFace ahif = new AysncHttpInterFaceImpl();
			if (Appuntil.isMobileNO(phonenum)) {
				ahif.aysncHttpSendSMSForResetPwd(FindMima.this, phonenum, "1.0",
						"1", new JsonHttpResponseHandler() {

							@Override
							public void onFailure(Throwable arg0,
									JSONObject arg1) {
								super.onFailure(arg0, arg1);
								ToastUntil.initToast(FindMima.this, "网络连接失败");
							}

							@Override
							public void onSuccess(JSONObject arg0) {
								super.onSuccess(arg0);
								Log.e("FindMima", "arg0"+"获取的json数据" + arg0.toString());
								try {
									String action_result = arg0
											.getString("action_result");
									if (action_result.equals("1")) {
										Log.e("ZhuceActivity",
												"action_result"+"的数据等于"
														+ action_result.toString());
										JSONObject obj = arg0
												.getJSONObject("returnData");
										String result = obj.getString("result");
										if (result.equals("1")) {
											JSONObject dataobj = obj
													.getJSONObject("data");
											Log.e("Tab_YongHu_Activity", "data的json数据"
													+ dataobj.toString());

											final String trackCode = dataobj
													.getString("trackCode");
											// Saved for the later reset request, then message 2
											// restarts the countdown on the handler's thread.
											TtrackCode = trackCode;
											Log.e("ZhuceActivity",
													"trackCode=" + trackCode);
											handler.sendEmptyMessage(2);

										} else if (result.equals("0")) {
											ToastUntil.initToast(FindMima.this,
													obj.getString("failedReason"));
										}
									} else if (action_result.equals("0")) {
										ToastUntil.initToast(FindMima.this,
												"" + arg0.getString("action_error"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

							@Override
							public void onFinish() {
								super.onFinish();
								progressDialog.dismiss();
							}

						});
			} else if (Appuntil.valiEmail(phonenum)) {

				// The email request passes a package identifier and platform name along with the
				// address.
				ahif.asyncHttpSendEmail(FindMima.this, phonenum,
						"com.evlavan.cuotiben", "Android", "1.0",
						new JsonHttpResponseHandler() {

							@Override
							public void onFailure(Throwable arg0,
									JSONObject arg1) {
								super.onFailure(arg0, arg1);
								ToastUntil.initToast(FindMima.this, "网络连接失败");
							}

							@Override
							public void onSuccess(JSONObject arg0) {
								super.onSuccess(arg0);
								try {
									String invokeRes = arg0
											.getString("action_result");

									if (invokeRes.equals("1")) {
										JSONObject rtnData = arg0
												.getJSONObject("returnData");
										String result = rtnData
												.getString("result");
										if (result.equals("1")) {
											// Starts the same countdown as the SMS path; only the
											// toast differs.
											handler.sendEmptyMessage(3);

										} else if (result.equals("0")) {

											ToastUntil.initToast(FindMima.this,
													rtnData.getString("failedReason"));
										}

									} else if (invokeRes.equals("0")) {
										ToastUntil.initToast(FindMima.this,
												"" + arg0.getString("action_error"));
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
								if (progressDialog != null
										&& progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							}

						});
			}
		}
	};
	/**
	 * Built as a field while the activity is constructed on the main thread, so messages posted by
	 * MyTask from the Timer thread update the button on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Example: after a restart i is 180; the first tick one second later shows 179,
				// and the 180th tick reaches 0 and restores the button for another request.
				i--;
				if (i == 0) {
					huoqu.setClickable(true);
					huoqu.setBackgroundResource(R.drawable.bbbb);
					huoqu.setText("重新获取");
				} else {
					huoqu.setClickable(false);
					huoqu.setBackgroundColor(Color.LTGRAY);
					huoqu.setText(String.valueOf(i));
				}
				break;
			case 2:
				i = 180;
				// Cancelling the old timer keeps two tasks from decrementing i at once after a
				// repeated request.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				// First tick after 1000 ms, then every 1000 ms.
				timer.schedule(new MyTask(), 1000, 1000);
				ToastUntil.initLongToast(FindMima.this, "请输入手机短信中的验证码");
				break;
			case 3:
				i = 180;
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				timer.schedule(new MyTask(), 1000, 1000);
				ToastUntil.initLongToast(FindMima.this, "请查看邮件，并在此填写验证码");
			default:
				break;
			}

		}
	};

	/**
	 * Runs on the Timer's background thread. It only reads i and posts message 1; the decrement
	 * happens in the handler.
	 */
	class MyTask extends TimerTask {
		public void run() {
			if (i > 0) {
				handler.sendEmptyMessage(1);
			} else {
				// When i has reached 0 the timer cancels itself, ending the ticks.
				timer.cancel();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_mima);
		init();
	}

	/**
	 * Binds the views, attaches `ok` to both the code button and the submit view, and makes the
	 * userCenter text close the screen.
	 */
	private void init() {
		huoqu = (Button) findViewById(R.id.btn_find_huoqu);
		findmima_iphone = (EditText) findViewById(R.id.textview_findmima_iphone2);
		findmima_yanzhengma = (EditText) findViewById(R.id.textview_findmima_yanzhengma2);
		findmima_newmima = (EditText) findViewById(R.id.textview_findmima_newmima2);
		chongzhimima = findViewById(R.id.layout_findmima_ok);
		t_title = (TextView) findViewById(R.id.title_zhuce);
		t_title.setText("重置密码");
		huoqu.setOnClickListener(ok);
		chongzhimima.setOnClickListener(ok);
		TextView userCenterTV = (TextView) findViewById(R.id.userCenter);
		userCenterTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
	}

	/**
	 * Returns true only for a non-empty string that matches a mobile number or an email; an empty
	 * string and an invalid one each show their own toast.
	 */
	private boolean isCheckInputSuccess(String uId) {
		boolean isValid = false;
		if ("".equals(uId)) {
			ToastUntil.initToast(this, "账号信息不能为空");
		}else if (Appuntil.isMobileNO(uId) || Appuntil.valiEmail(uId)) {
			isValid = true;
		}else{
			ToastUntil.initToast(this, "请输入正确的手机号或邮箱");
		}
		return isValid;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the key event is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics sessions are tracked only when the property use_um_analysis equals "yes".
		if ("yes".equals(PropertyUtils.getFromProperties("use_um_analysis")))
			MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ("yes".equals(PropertyUtils.getFromProperties("use_um_analysis")))
			MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so the timer thread does not keep posting to the handler after the
		// activity is gone.
		if (timer != null) {
			timer.cancel();
		}
	}
}
