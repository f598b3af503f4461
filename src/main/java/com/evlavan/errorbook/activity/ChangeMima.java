/*
 * Lets a signed-in user change the password. The login token comes from the launching intent, the
 * two fields are checked locally, and a valid pair is sent through AysncHttpInterFaceImpl. A
 * progress dialog covers the request and is dismissed in onFinish, and the server's answer is
 * shown as a toast. Umeng analytics pause and resume calls run only when the property
 * use_um_analysis reads "yes".
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangeMima extends Activity {

    private EditText old_text, new_text;
    private TextView title;
    private View xiugaimima;

    private ProgressDialog progressDialog;
    AsyncHttpInterFace ahif;
    /**
     * Token from the launching intent, sent with each change request; it is null when the extra is
     * missing.
     */
    String logintoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_mima);

        logintoken = getIntent().getStringExtra("logintoken");
        // Only whether the token arrived is logged, never its value.
        Log.e("ChangeMima", "logintoken present=" + (logintoken != null));
        init();
    }

    private void init() {

        title = (TextView) findViewById(R.id.title_zhuce);
        title.setText("修改密码");

        old_text = (EditText) findViewById(R.id.change_oldmima_EditText);
        new_text = (EditText) findViewById(R.id.change_newmima_EditText);
        xiugaimima = findViewById(R.id.layout_changemima__login);
        TextView userCenterTV = (TextView) findViewById(R.id.userCenter);
        userCenterTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The whole layout view acts as the submit button.
        xiugaimima.setOnClickListener(ok);
    }

    View.OnClickListener ok = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String oldmima = old_text.getText().toString();
            String newmima = new_text.getText().toString();
            // Checks run in order: empty old password, empty new password, then
            // Appuntil.valiPassword on the new one, and only the first failing check shows a
            // toast. Text of spaces alone counts as empty, but the untrimmed text is what gets
            // sent.
            if (oldmima == null || "".equals(oldmima.trim())) {
                ToastUntil.initToast(ChangeMima.this, "旧密码不能为空");
            } else if (newmima == null || "".equals(newmima.trim())) {
                ToastUntil.initToast(ChangeMima.this, "新密码不能为空");
            } else if (!Appuntil.valiPassword(newmima)) {
                ToastUntil.initToast(ChangeMima.this, "新密码格式不正确");
            } else {
                xiugaimima(oldmima, newmima);
            }

        }

        // Shows a blocking progress dialog, then sends the token with the old and new passwords; a
        // new interface object is created for each submit.
        private void xiugaimima(String oldmima, String newmima) {
            progressDialog = ProgressDialog.show(ChangeMima.this, "正在提交数据", "请稍候");
            ahif = new AysncHttpInterFaceImpl();
            ahif.asyncHttpModUserPassword(ChangeMima.this, logintoken, oldmima, newmima, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(Throwable e, JSONObject errorResponse) {
                    super.onFailure(e, errorResponse);
                    ToastUntil.initToast(ChangeMima.this, "网络连接失败");
                }

                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    try {
                        // Two levels of result: action_result "1" means the call was handled, then
                        // returnData.result "1" means the password changed and "0" shows
                        // failedReason, which is empty if absent. Other result values show
                        // nothing, and the screen stays open after success.
                        if (response.getString("action_result").equals("1")) {
                            JSONObject obj = response.getJSONObject("returnData");
                            String result = obj.getString("result");
                            if (result.equals("1")) {
                                ToastUntil.initToast(ChangeMima.this, "修改密码成功");
                            } else if (result.equals("0")) {
                                ToastUntil.initToast(ChangeMima.this, obj.optString("failedReason"));
                            }
                        } else {
                            // Any other action_result shows the server's action_error text.
                            ToastUntil.initToast(ChangeMima.this, "" + response.getString("action_error"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after both success and failure, so the dialog closes either
                    // way.
                    progressDialog.dismiss();
                }
            });
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen, and the key is still passed to the default handler.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking is opt-in through this property, and onResume checks the same
        // key so pause and resume calls stay paired.
        if ("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
            MobclickAgent.onResume(this);
        }
    }
}
