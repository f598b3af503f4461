/*
 * Lets a logged-in user move the account to a new phone number. Tapping the captcha button checks
 * the new number and starts a background request that sends an SMS and stores the returned track
 * code. The same tap starts a one-second Timer whose ticks go to the main-thread Handler, which
 * runs a ten-step countdown on the button. Tapping the change layout checks the password, new
 * number and captcha, then sends them with the saved token and that track code in an asynchronous
 * request and shows the server's answer in a toast. The Timer is cancelled when a new countdown
 * starts and when the activity is destroyed.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.service.AsyncHttpInterFace;
import com.evlavan.errorbook.service.impl.AysncHttpInterFaceImpl;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.ToastUntil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <pre>
 * ClassName:ChangeMobliePhone
 * Function: 更换登录手机号.  
 * </pre>
 */
public class ChangeMobliePhone extends Activity
{
    /*********** view ***********/
    private EditText originalPwd, newPhoneNum, captcha; // 原密码，新手机号，验证码
    private TextView originalPhone;// 原手机号
    private Button getCaptcha; // 获取验证码
    private RelativeLayout changeLayout; // 更换手机号
    /**
     * Original background of the captcha button, saved in onCreate so the countdown can put it
     * back after greying the button out.
     */
    private Drawable btnBack;

    /******* arg *********/
    private int timeInterval = 10;// 倒计时时间
    /**
     * Only one countdown Timer is kept; a new captcha request cancels the old one before replacing
     * it, so an earlier task stops posting ticks.
     */
    private Timer timer; // 定时器
    private ProgressDialog progressDialog;
    /**
     * Written on the SMS worker thread by getCaptchaFromServer and empty when that request failed;
     * it stays null if no captcha was requested in this activity, and the change request passes it
     * on unchanged.
     */
    private String trackCode; // 获取验证码返回的一个标记

    /**
     * Created on the main thread, so the worker and Timer threads reach the views only through it:
     * message 1 is one countdown tick and message 2 reports the outcome of the SMS request.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    // Example: a click sets the counter to 10, the first tick shows 9 and the
                    // tenth tick reaches 0, which makes the button clickable again with its saved
                    // background; MyTask sees 0 on its next run and cancels the timer.
                    timeInterval--;
                    if (timeInterval == 0)
                    {
                        getCaptcha.setClickable(true);
                        getCaptcha.setBackgroundDrawable(btnBack);
                        getCaptcha.setText("重新获取");
                    }
                    else
                    {
                        // While counting, the button stays grey and unclickable, so another SMS
                        // cannot be requested until the count reaches 0.
                        getCaptcha.setClickable(false);
                        getCaptcha.setBackgroundColor(0xFFCCCCCC);
                        getCaptcha.setText(String.valueOf(timeInterval));
                    }
                    break;
                case 2:
                    // A non-empty track code is the only sign that getTrackCode parsed a
                    // successful reply.
                    if (trackCode != null && !"".equals(trackCode))
                    {
                        ToastUntil.initLongToast(ChangeMobliePhone.this, "请输入手机短信中的验证码");
                    }
                    else
                    {
                        ToastUntil.initLongToast(ChangeMobliePhone.this, "验证码获取失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The no-title feature has to be requested before setContentView; the framework rejects it
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_moblie_phone);
        TextView titleTV = (TextView) findViewById(R.id.title_zhuce);
        titleTV.setText("更换登录手机号");
        TextView userCenterTV = (TextView) findViewById(R.id.userCenter);
        userCenterTV.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();

            }
        });
        originalPhone = (TextView) findViewById(R.id.change_oldphone_textview);
        originalPwd = (EditText) findViewById(R.id.change_phone_mima_EditText);
        newPhoneNum = (EditText) findViewById(R.id.chagemobile_phone_EditText);
        captcha = (EditText) findViewById(R.id.changemoblie_yanzhengma_EditText);
        getCaptcha = (Button) findViewById(R.id.btn_changemobile_huoqu);
        changeLayout = (RelativeLayout) findViewById(R.id.layout_changephone__login);

        btnBack = getCaptcha.getBackground();
        // The number shown as current is the username saved in the LOGIN preferences; the captcha
        // listener compares the new number against this displayed text.
        SharedPreferencesHelper loginInfo = SharedPreferencesHelper.instance(this, "LOGIN");
        String oldPhoneNum = loginInfo.getValue("username");
        originalPhone.setText(oldPhoneNum);
        getCaptcha.setOnClickListener(getCaptchaListener);
        changeLayout.setOnClickListener(changeListener);
    }

    View.OnClickListener getCaptchaListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Every click restarts the countdown from 10; an accepted click starts a new Timer.
            timeInterval = 10;
            String phoneNewNum = newPhoneNum.getText().toString();
            String phoneOriginalNum = originalPhone.getText().toString();
            if (phoneNewNum != null && phoneNewNum != "")// 如果手机号不为空，我们才去验证手机号格式是否正确
            {
                if (Appuntil.isMobileNO(phoneNewNum))
                {
                    // A request for the number already in use is refused before any network call
                    // is made.
                    if (!phoneOriginalNum.equals(phoneNewNum))
                    {
                        // 与服务器交互发送验证码，再进行倒计时
                        getCaptchaFromServer();
                        // The SMS request runs on its own thread, so the countdown starts at once
                        // whether or not the send succeeds.
                        if (timer != null)
                        {
                            timer.cancel();
                        }
                        timer = new Timer();
                        // The first tick comes after one second, then one per second on the
                        // Timer's own thread.
                        timer.schedule(new MyTask(), 1000, 1000);
                    }
                    else
                    {
                        ToastUntil.initLongToast(ChangeMobliePhone.this, "新号码和旧号码相同");
                    }
                }
                else
                {
                    ToastUntil.initLongToast(ChangeMobliePhone.this, "请输入正确的手机号");
                }
            }
            else
            {
                ToastUntil.initLongToast(ChangeMobliePhone.this, "请输入正确的手机号");
            }
        }
    };

    View.OnClickListener changeListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The session token is read from the TOKEN preferences at click time and sent with the
            // request.
            SharedPreferencesHelper token = SharedPreferencesHelper.instance(ChangeMobliePhone.this, "TOKEN");
            final String token_string = token.getValue("token");
            // Checks run in this order: password, new number present, new number format, captcha
            // present. The first one that fails shows its toast and nothing is sent. The blank
            // checks trim the text, so input made only of spaces counts as empty.
            String oldPassword = originalPwd.getText().toString();
            String newMobile = newPhoneNum.getText().toString();
            String confirmCode = captcha.getText().toString();
            // 判断
            if (oldPassword != null && !"".equals(oldPassword.trim()))
            {
                if (newMobile != null && !"".equals(newMobile.trim()))
                {
                    if (!Appuntil.isMobileNO(newMobile))
                    {

                        ToastUntil.initLongToast(ChangeMobliePhone.this, "新号码格式不正确");

                    }
                    else if (confirmCode != null && !"".equals(confirmCode.trim()))
                    {
                        // The dialog can be cancelled by the user; onFinish dismisses it again
                        // once the request ends, whether it succeeded or failed.
                        progressDialog = ProgressDialog.show(ChangeMobliePhone.this, "提示", "正在操作请稍候");
                        progressDialog.setCancelable(true);
                        AsyncHttpInterFace asyncHttpInterFace = new AysncHttpInterFaceImpl();
                        asyncHttpInterFace.asyncHttpChangeMobile(ChangeMobliePhone.this, token_string, oldPassword,
                                                                 newMobile, trackCode, confirmCode,
                                                                 new JsonHttpResponseHandler(){
                                @Override
                                public void onSuccess(JSONObject jsonObject)
                                {
                                    String actionResult;
                                    try
                                    {
                                        actionResult = jsonObject.getString("action_result");
                                        // Success has two levels: action_result 1 means the call
                                        // was processed, and returnData.result 1 means the number
                                        // was changed. Otherwise the server's failedReason or
                                        // action_error text is shown as it is.
                                        if ("1".equals(actionResult))
                                        {
                                            JSONObject rtnData = jsonObject.getJSONObject("returnData");
                                            String res = rtnData.getString("result");
                                            if ("1".equals(res))
                                            {
                                                ToastUntil.initLongToast(ChangeMobliePhone.this, "修改成功");
                                            }
                                            else
                                            {
                                                String failedReason = rtnData.getString("failedReason");
                                                ToastUntil.initLongToast(ChangeMobliePhone.this, failedReason);
                                            }
                                        }
                                        else
                                        {
                                            String actionError = jsonObject.getString("action_error");
                                            ToastUntil.initLongToast(ChangeMobliePhone.this, actionError);
     
                                        }
                                    }
                                    catch (JSONException e)
                                    {
                                        // A reply that lacks any of the expected fields ends up
                                        // here and is reported as a general failure.
                                        e.printStackTrace();             
                                        ToastUntil.initLongToast(ChangeMobliePhone.this, "修改失败");

                                    }
                                    super.onSuccess(jsonObject);
                                }
                                
                                
                                @Override
                                public void onFailure(Throwable error, JSONObject jsonObject)
                                {
                                    ToastUntil.initToast(ChangeMobliePhone.this, "网络连接失败");
                                    
                                    super.onFailure(error, jsonObject);
                                }


                                @Override
                                public void onFinish()
                                {
                                    progressDialog.dismiss();
                                    super.onFinish();
                                }
                            });
                    }
                    else
                    {
                        ToastUntil.initLongToast(ChangeMobliePhone.this, "验证码不能为空");
                    }

                }
                else
                {

                    ToastUntil.initLongToast(ChangeMobliePhone.this, "新号码不能为空");
                }
            }
            else
            {

                ToastUntil.initLongToast(ChangeMobliePhone.this, "密码不能为空");
            }
        }
    };

    /**
     * 
     * <pre>
     * Title:根据服务器获取验证码
     * </pre>
     */
    public void getCaptchaFromServer()
    {
        // The SMS send is a blocking call, so it runs off the main thread; its result comes back
        // through the shared trackCode field and message 2.
        new Thread(new Runnable(){
            @Override
            public void run()
            {
                String phoneNewNum = newPhoneNum.getText().toString();
                HttpInterFaceeImpl httpInterFaceeImpl = new HttpInterFaceeImpl();
                JSONObject jsonObject = null;
                jsonObject = httpInterFaceeImpl.httpSendSMS(phoneNewNum, "com.evlavan.cuotiben", "Android", "1.0", "1");
                String trackCodenew = getTrackCode(jsonObject);
                trackCode = trackCodenew;
                // Posted only after trackCode is assigned, so the handler's check sees the new
                // value.
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * Returns data.trackCode only when both action_result and returnData.result are "1". Any other
     * reply, or a JSONException, gives an empty string, and optString also gives an empty string
     * when trackCode is absent.
     */
    public String getTrackCode(JSONObject jsonObject)
    {
        String actionResult;
        String trackCode_temp = "";
        try
        {
            actionResult = jsonObject.getString("action_result");
            if ("1".equals(actionResult))
            {
                JSONObject rtnData = jsonObject.getJSONObject("returnData");
                String res = rtnData.getString("result");
                if ("1".equals(res))
                {
                    // 服务器获取验证码成功
                    JSONObject data = rtnData.getJSONObject("data");
                    trackCode_temp = data.optString("trackCode");
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();

        }
        return trackCode_temp;

    }

    /**
     * Runs on the Timer thread and only posts messages; the Handler does the decrementing. Once
     * the Handler has brought the counter to 0, the next run cancels the shared timer.
     */
    class MyTask extends TimerTask
    {
        @Override
        public void run()
        {
            if (timeInterval > 0)
            {
                handler.sendEmptyMessage(1);
            }
            else
            {
                timer.cancel();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the activity and still passes the event on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Analytics session tracking is switched by the use_um_analysis property; any value other
        // than yes leaves it off, here and in onResume.
        if("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))){
            MobclickAgent.onPause(this);
        }        
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        if("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))){
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops further ticks, so the Handler no longer updates views of a destroyed activity.
        if (timer != null)
        {
            timer.cancel();
        }
    }
}
