/*
 * Builds the settings tab: it inflates the settings layout, opens one preference store per option,
 * and calls init, which binds the radio groups and slide switches and then restores each control
 * from its stored string. A missing value is treated as the default, and that default is written
 * back. The three radio groups share one checked-change listener, and each switch has its own
 * listener; on every change they overwrite the store with the chosen string and restyle the
 * controls. A single click listener routes the feedback, introduction, about and update-check rows
 * to their actions. onResume and onPause bracket an analytics page view named "MainScreen".
 */
package com.evlavan.errorbook.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.FeedbackActivity;
import com.evlavan.errorbook.activity.WorkWebViewActivity;
import com.evlavan.errorbook.until.AnimationUtil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.view.SlipButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Settings tab fragment. The view must be inflated before init runs, because every lookup and
 * every listener goes through tabViewFour.
 */
public class MainTab04 extends Fragment {
    private View tabViewFour;
    private TextView textviewTilte;
    ImageView iv, iv2, iv3,iv4,iv5;
    private View  view_about_zhaicuoben,view_shiyongjieshao;
    private RadioButton alertBtn,substractBtn,holdBtn;
    private RadioButton rb301, rb302, rb303, rb304,rb601,rb602,rb603,rb701,rb702,rb703,rb704;
    private PackageManager manager;
    private String versionName;
    /**
     * Horizontal step in pixels used by allanimation; the target offset for position i is WIDHT *
     * i, so i = 3 gives 120.
     */
    public static int WIDHT = 40;
    /**
     * Pixel offset where the last allanimation run left the image; it becomes the start point of
     * the next slide.
     */
    int left = 0;
    /**
     * idx2, idx6 and idx7 are set by the checked-change listener to the zero-based position picked
     * in rg2, rg6 and rg7; -1 means no pick has been handled since the fragment was created.
     */
    int idx1 = -1;
    int idx2 = -1;
    int idx3 = -1;
    int idx4 = -1;
    int idx5 = -1;
    int idx6=-1;
    int idx7=-1;
    /**
     * Stays null until onCreateView asks the package manager for this app's package info.
     */
    private PackageInfo info = null;
    RadioGroup rg, rg1, rg2, rg3, rg4,rg5,rg6,rg7;
    /**
     * Each helper below is opened under its own store name, and init reads one key from each:
     * setting uses "operationIntersectImg", graySetting "imggrayseeting", grayLevelSetting
     * "imggraylevel", and so on.
     */
    private SharedPreferencesHelper setting;
    private SharedPreferencesHelper graySetting;
    private SharedPreferencesHelper grayLevelSetting;
    private SharedPreferencesHelper autoExpendSetting;
    private SharedPreferencesHelper notRemindSetting;
    private SharedPreferencesHelper onlyWifiUploadSetting;
    private SharedPreferencesHelper autoSaveImgSetting;
    private SharedPreferencesHelper showIntroSetting;
	/**
	 * Declared, but never assigned in this class, like wifiDownloadSetting below.
	 */
	private SharedPreferencesHelper imgZoomSetting;
	private View user_feedback;
    private View  view_ckeck_update;
	private SlipButton onlyWifiUpload,autoExpendImg,notRemind,autoSaveImg;
	private SharedPreferencesHelper wifiDownloadSetting;
	private SlipButton wifiDownload;
	private SlipButton showIntro;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        tabViewFour = inflater.inflate(R.layout.activity_tab__she_zhi, container, false);
        textviewTilte = (TextView) tabViewFour.findViewById(R.id.textview_title);
        textviewTilte.setText("设置");
        // All eight stores must be opened before init, because init reads every one of them
        // straight away.
        setting = SharedPreferencesHelper.instance(getActivity(), "USER_SETTING");
        graySetting=SharedPreferencesHelper.instance(getActivity(), "GRAY_SEETING");
        grayLevelSetting=SharedPreferencesHelper.instance(getActivity(), "GRAYLEVEL_SETTING");
        autoExpendSetting =SharedPreferencesHelper.instance(getActivity(), "AUTOEXPEND_SETTING");
        notRemindSetting=SharedPreferencesHelper.instance(getActivity(), "NOTREMIND_SETTING");
        onlyWifiUploadSetting=SharedPreferencesHelper.instance(getActivity(), "ONLY_WIFI_UPLOAD_SETTING");
        autoSaveImgSetting=SharedPreferencesHelper.instance(getActivity(), "AUTO_SAVE_IMG_SETTING");
        showIntroSetting=SharedPreferencesHelper.instance(getActivity(), "SHOW_INTRO_SETTING");
        // init has to come after the inflate above, since it looks up every control inside
        // tabViewFour.
        init();
        manager = getActivity().getPackageManager();
        try {
            // Flags 0 requests only the basic package info, which is enough to read versionName.
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName is cached here so the about dialog and the no-update dialog can show it
        // later without another lookup.
        versionName = info.versionName;
        return tabViewFour;
    }

    private void init() {
        // Only rg2, rg6 and rg7 are bound; the other RadioGroup fields stay null.
        rg2 = (RadioGroup) tabViewFour.findViewById(R.id.rg2);
        rg6 = (RadioGroup) tabViewFour.findViewById(R.id.rg6);
        rg7 = (RadioGroup) tabViewFour.findViewById(R.id.rg7);
        onlyWifiUpload= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_one);
        autoExpendImg= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_two);
        notRemind= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_six);
        autoSaveImg=(SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_htree);
        showIntro=(SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_eight);
        // One listener serves all three groups and tells them apart by group id. It is attached
        // before the stored state is restored below, so a setChecked call that changes a group's
        // checked button also runs it. That run stores the value again and applies the highlight.
        rg2.setOnCheckedChangeListener(ok);
        rg6.setOnCheckedChangeListener(ok);
        rg7.setOnCheckedChangeListener(ok);
		// Each switch gets its own listener; each one writes its own store key and then pushes the
		// state back to the same switch.
		autoExpendImg.SetOnChangedListener(ok3);
		notRemind.SetOnChangedListener(ok4);
		onlyWifiUpload.SetOnChangedListener(ok5);
		autoSaveImg.SetOnChangedListener(ok6);
		showIntro.SetOnChangedListener(ok8);
        view_about_zhaicuoben=tabViewFour.findViewById(R.id.view_about_zhaicuoben);
        view_shiyongjieshao=tabViewFour.findViewById(R.id.view_shiyongjieshao);
        view_about_zhaicuoben.setOnClickListener(ok2);
        view_shiyongjieshao.setOnClickListener(ok2);

        alertBtn= (RadioButton) tabViewFour.findViewById(R.id.rb201);
        substractBtn= (RadioButton) tabViewFour.findViewById(R.id.rb202);
        holdBtn= (RadioButton) tabViewFour.findViewById(R.id.rb203);
        rb601 = (RadioButton) tabViewFour.findViewById(R.id.rb601);
        rb602=(RadioButton) tabViewFour.findViewById(R.id.rb602);
        rb603=(RadioButton) tabViewFour.findViewById(R.id.rb603);
        rb701=(RadioButton) tabViewFour.findViewById(R.id.rb701);
        rb702=(RadioButton) tabViewFour.findViewById(R.id.rb702);
        rb703=(RadioButton) tabViewFour.findViewById(R.id.rb703);
        rb704=(RadioButton) tabViewFour.findViewById(R.id.rb704);
        user_feedback=tabViewFour.findViewById(R.id.user_feedback);
        user_feedback.setOnClickListener(ok2);
        view_ckeck_update=tabViewFour.findViewById(R.id.view_ckeck_update);
        view_ckeck_update.setOnClickListener(ok2);
        // Each value is null when the key has never been stored. The blocks below then take the
        // default branch, which sets the control and saves the default.
        String settingVali=setting.getValue("operationIntersectImg");
        String grayVali=graySetting.getValue("imggrayseeting");
        String graylevelVali=grayLevelSetting.getValue("imggraylevel");
        String expendVali=autoExpendSetting.getValue("autoexpendimg");
        String remindVali=notRemindSetting.getValue("notremindtopic");
        String wifiuploadVali=onlyWifiUploadSetting.getValue("onlywifiupload");
        String autosaveVali=autoSaveImgSetting.getValue("autosaveimg");
        String introVali=showIntroSetting.getValue("shouldIntro");
        // Operation mode: all three buttons are reset first, and only the stored choice is then
        // highlighted. For example, "substract" checks rb202 and gives it the highlight colour
        // with white text.
        if (settingVali!=null){
            clear();
            if ("alert".equals(settingVali)){
                alertBtn.setChecked(true);
                RadioButton rd= (RadioButton) tabViewFour.findViewById(R.id.rb201);
                rd.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                rd.setTextColor(Color.WHITE);
            }else if("substract".equals(settingVali)){
                substractBtn.setChecked(true);
                RadioButton rd= (RadioButton) tabViewFour.findViewById(R.id.rb202);
                rd.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                rd.setTextColor(Color.WHITE);
            }else if ("hold".equals(settingVali)){
                RadioButton rd= (RadioButton) tabViewFour.findViewById(R.id.rb203);
                holdBtn.setChecked(true);
                rd.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                rd.setTextColor(Color.WHITE);
            }else {
                alertBtn.setChecked(true);
            }
        }else{
            // First run: "alert" is shown and saved, so later launches take the stored-value
            // branch.
            alertBtn.setChecked(true);
            RadioButton rd= (RadioButton) tabViewFour.findViewById(R.id.rb201);
            rd.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
            rd.setTextColor(Color.WHITE);
            setting.putValue("operationIntersectImg", "alert");
        }
        // Grey-background mode follows the same pattern as the operation mode. The values are
        // "alertWhite", "white" and "noWhite", and the default is "alertWhite" on rb601.
        if (grayVali!=null){
            clearWhite();
            if ("alertWhite".equals(grayVali)){
                RadioButton rb= (RadioButton) tabViewFour.findViewById(R.id.rb601);
                rb601.setChecked(true);
                rb.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                rb.setTextColor(Color.WHITE);
            } else if("white".equals(grayVali)){
                RadioButton rb= (RadioButton) tabViewFour.findViewById(R.id.rb602);
                rb602.setChecked(true);
                rb.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                rb.setTextColor(Color.WHITE);
            }else if ("noWhite".equals(grayVali)){
                RadioButton rb= (RadioButton) tabViewFour.findViewById(R.id.rb603);
                rb603.setChecked(true);
                rb.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                rb.setTextColor(Color.WHITE);
            }else{
                rb601.setChecked(true);
            }
        }else {
            rb601.setChecked(true);
            RadioButton rd= (RadioButton) tabViewFour.findViewById(R.id.rb601);
            rd.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
            rd.setTextColor(Color.WHITE);
            graySetting.putValue("imggrayseeting", "alertWhite");
        }
        // Grey level has four choices, "little", "amount", "many" and "very", mapped to rb701 to
        // rb704. The default is "little".
        if (graylevelVali!=null){
            clearGrayLevel();
            if("little".equals(graylevelVali)){
                RadioButton rb= (RadioButton) tabViewFour.findViewById(R.id.rb701);
                rb701.setChecked(true);
                rb.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                rb.setTextColor(Color.WHITE);
            }else if("amount".equals(graylevelVali)){
                RadioButton rb= (RadioButton) tabViewFour.findViewById(R.id.rb702);
                rb702.setChecked(true);
                rb.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                rb.setTextColor(Color.WHITE);
            }else if ("many".equals(graylevelVali)){
                RadioButton rb= (RadioButton) tabViewFour.findViewById(R.id.rb703);
                rb703.setChecked(true);
                rb.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                rb.setTextColor(Color.WHITE);
            }else if ("very".equals(graylevelVali)){
                RadioButton rb= (RadioButton) tabViewFour.findViewById(R.id.rb704);
                rb704.setChecked(true);
                rb.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                rb.setTextColor(Color.WHITE);
            }else{
                rb701.setChecked(true);
            }
        }else{
            rb701.setChecked(true);
            RadioButton rd= (RadioButton) tabViewFour.findViewById(R.id.rb701);
            rd.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
            rd.setTextColor(Color.WHITE);
            grayLevelSetting.putValue("imggraylevel", "little");
        }
        // Auto-expand switch: "expend" turns it on, "noexpend" or an unknown string turns it off.
        // The id shezhi_cehua_two is the same view held in autoExpendImg.
        if (expendVali!=null){
            if ("noexpend".equals(expendVali)){
                SlipButton sb1= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_two);
                sb1.setCheck(false);
            }else if ("expend".equals(expendVali)){
                SlipButton sb1= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_two);
                sb1.setCheck(true);
            }else {
                autoExpendImg.setCheck(false);
			}
		}else{
			// With no stored value the switch starts off and "noexpend" is saved.
			SlipButton sb1= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_two);
			sb1.setCheck(false);
			autoExpendSetting.putValue("autoexpendimg","noexpend");
		}
		// Topic-reminder switch: "remind" means on, "notremind" means off. The default is off,
		// saved as "notremind".
		if(remindVali!=null){
			if ("notremind".equals(remindVali)){
                SlipButton sb2= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_six);
                sb2.setCheck(false);
            }else if ("remind".equals(remindVali)){
                SlipButton sb2= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_six);
                sb2.setCheck(true);
            }else{
                notRemind.setCheck(false);
			}
		}else{
			SlipButton sb2= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_six);
			sb2.setCheck(false);
			notRemindSetting.putValue(
					"notremindtopic", "notremind");
		}
		// Upload-network switch. Unlike the others it defaults to on: "onlywifi" or an unknown
		// string checks it, and only "net" clears it.
		if (wifiuploadVali!=null){
            if ("net".equals(wifiuploadVali)){
                SlipButton sb3= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_one);
                sb3.setCheck(false);
            }else if ("onlywifi".equals(wifiuploadVali)){
                SlipButton sb3= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_one);
                sb3.setCheck(true);
            }else{
                onlyWifiUpload.setCheck(true);
			}

		}else{
			// First run saves "onlywifi" to match the checked switch.
			SlipButton sb3= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_one);
			sb3.setCheck(true);
			onlyWifiUploadSetting.putValue("onlywifiupload", "onlywifi");
		}
		// Auto-save switch: "save" means on; "notsave", an unknown string or no value means off,
		// and "notsave" is saved on first run.
		if (autosaveVali!=null){
            if ("notsave".equals(autosaveVali)){
                SlipButton sb4= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_htree);
                sb4.setCheck(false);
            }else if ("save".equals(autosaveVali)){
                SlipButton sb4= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_htree);
                sb4.setCheck(true);
            }else{
                autoSaveImg.setCheck(false);
			}
		}else{
			SlipButton sb4= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_htree);
			sb4.setCheck(false);
			autoSaveImgSetting.putValue("autosaveimg", "notsave");
		}
        // Introduction switch uses "YES" and "NO". Anything else shows off, and a missing value is
        // saved as "NO".
        if (introVali!=null){
            if ("NO".equals(introVali)){
                SlipButton sb6= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_eight);
                sb6.setCheck(false);
            }else if("YES".equals(introVali)){
                SlipButton sb6= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_eight);
                sb6.setCheck(true);
            }else {
                showIntro.setCheck(false);
            }
        }else{
            SlipButton sb6= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_eight);
            sb6.setCheck(false);
            showIntroSetting.putValue("shouldIntro", "NO");
        }
    }


    /**
     * Routes clicks from the four rows registered in init by view id. Views it does not know fall
     * to the default branch and do nothing.
     */
    View.OnClickListener ok2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.user_feedback:
                    // Opens the feedback screen, then passes the push-in and push-out animation
                    // ids to AnimationUtil.setLayout.
                    Intent intent = new Intent(getActivity(),
                            FeedbackActivity.class);
                    startActivity(intent);
                    AnimationUtil.setLayout(R.anim.push_left_in, R.anim.push_right_out);
                    break;
                case R.id.view_shiyongjieshao:
                    Intent i = new Intent(getActivity(),
                            WorkWebViewActivity.class);
                    // The introduction page address is passed in the extras under the key "URL"
                    // for WorkWebViewActivity to load.
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", "http://www.media.example/ctb/intro.html");
                    i.putExtras(bundle);
                    startActivity(i);
                    AnimationUtil.setLayout(R.anim.push_left_in, R.anim.push_right_out);
                    break;
                case R.id.view_about_zhaicuoben:
                    about_dialog();
                    break;
                case R.id.view_ckeck_update:
                    // A check is requested on demand. Auto popup is turned off so that the
                    // listener below decides what the user sees for each result.
                    UmengUpdateAgent.forceUpdate(getActivity());
                    UmengUpdateAgent.setUpdateAutoPopup(false);
                    UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

                        @Override
                        public void onUpdateReturned(int arg0, UpdateResponse arg1) {
                            // Status 0 hands the response to the update library's own dialog, and
                            // status 1 builds a local dialog with the cached versionName. Any
                            // other status shows nothing.
                            switch (arg0) {
                                case 0: // has update
                                    UmengUpdateAgent.showUpdateDialog(
                                            getActivity(), arg1);
                                    break;
                                case 1: // has no update
                                    AlertDialog.Builder builder = new AlertDialog.Builder(
                                            getActivity());
                                    builder.setMessage("当前版本(" + versionName
                                            + ")已是最新版本");
                                    builder.setTitle("无可用更新");
                                    // A positive button with a null listener still closes the
                                    // dialog when tapped, which is standard AlertDialog behaviour.
                                    builder.setPositiveButton("确定", null);
                                    builder.create().show();
                                    break;
                            }
                        }

                    });
                    break;

                default:

                    break;
            }


        }


        // Shows the version from onCreateView together with fixed contact text in a simple dialog.
        private void about_dialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("版本：" + versionName + "\nQQ群：100000000\n客服：130 0000 0000\n邮箱：support@errorbook.example\n网址：www.errorbook.example\n示范科技  保留所有权利");
            builder.setTitle("示例 摘错本");
            // The single button closes the dialog explicitly through dismiss.
            builder.setNegativeButton("确定",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();

        }
    };

    /**
     * Shared by rg2, rg6 and rg7. For the changed group it clears every button's styling, records
     * the position in idx2, idx6 or idx7, saves the matching string, and then highlights the
     * checked button.
     */
    RadioGroup.OnCheckedChangeListener ok = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // A group id outside these three cases is ignored, so a new group needs its own case
            // here and a matching clear method.
            switch (group.getId()) {
                case R.id.rg2:
                    clear();
                    if (R.id.rb201 == checkedId) {
                        idx2=0;
                        setting.putValue("operationIntersectImg", "alert");
                    } else if (R.id.rb202 == checkedId) {
                        idx2=1;
                        setting.putValue("operationIntersectImg", "substract");
                    } else if (R.id.rb203 == checkedId) {
                        idx2=2;
                        setting.putValue("operationIntersectImg", "hold");
                    }else{
                        break;
                    }
                    // The checked button is fetched by checkedId, so the highlight always lands on
                    // whichever button fired the event.
                    RadioButton rd= (RadioButton) tabViewFour.findViewById(checkedId);
                    rd.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                    rd.setTextColor(Color.WHITE);
                    break;
                case R.id.rg6:
                    clearWhite();
                    if (R.id.rb601 == checkedId) {
                        idx6=0;
                        graySetting.putValue("imggrayseeting","alertWhite");
                    } else if (R.id.rb602 == checkedId) {
                        idx6=1;
                        graySetting.putValue("imggrayseeting","white");
                    } else if (R.id.rb603 == checkedId) {
                        idx6=2;
                        graySetting.putValue("imggrayseeting","noWhite");
                    }else{
                        break;
                    }
                    RadioButton rd6= (RadioButton) tabViewFour.findViewById(checkedId);
                    rd6.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                    rd6.setTextColor(Color.WHITE);
                    break;
                case R.id.rg7:
                    clearGrayLevel();
                    if(R.id.rb701 == checkedId) {
                        idx7 = 0;
                        grayLevelSetting.putValue("imggraylevel", "little");
                    }else if(R.id.rb702 ==checkedId){
                        idx7 = 1;
                        grayLevelSetting.putValue("imggraylevel", "amount");
                    }else if (R.id.rb703 == checkedId){
                        idx7 = 2;
                        grayLevelSetting.putValue("imggraylevel", "many");
                    }else if (R.id.rb704 ==checkedId){
                        idx7 = 3;
                        grayLevelSetting.putValue("imggraylevel","very");
                    }else{
                        break;
                    }
                    RadioButton rd7= (RadioButton) tabViewFour.findViewById(checkedId);
                    rd7.setBackgroundColor(Color.rgb(0x56, 0xA9, 0xF1));
                    rd7.setTextColor(Color.WHITE);
                    break;
            }

        }
    };




	/**
	 * Maps the auto-expand switch to "expend" when on and "noexpend" when off. It then sets the
	 * same state on the switch view found by id.
	 */
	SlipButton.OnChangedListener ok3=new SlipButton.OnChangedListener() {
		
		@Override
		public void OnChanged(boolean CheckState) {
			// Only the outer if decides the stored value. The inner check sits in the true branch,
			// so it always goes to the else and saves the "on" string.
			if (CheckState == false) {
				autoExpendSetting.putValue("autoexpendimg","noexpend");
			}else{
				if (CheckState == false) {
					return;}else {
						autoExpendSetting.putValue("autoexpendimg","expend");
					}
			}
            SlipButton sb1= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_two);
            sb1.setCheck(CheckState);
		}
	};


	/**
	 * Same shape for the reminder switch: off saves "notremind", on saves "remind".
	 */
	SlipButton.OnChangedListener ok4=new SlipButton.OnChangedListener() {
		
		@Override
		public void OnChanged(boolean CheckState) {
			if (CheckState == false) {
				notRemindSetting.putValue("notremindtopic","notremind");
			}else{
				if (CheckState == false) {
					return;}else {
						notRemindSetting.putValue("notremindtopic","remind");
					}
			}
            SlipButton sb2= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_six);
            sb2.setCheck(CheckState);
		}
	};

	/**
	 * Upload switch: off saves "net", meaning any network, and on saves "onlywifi".
	 */
	SlipButton.OnChangedListener ok5=new SlipButton.OnChangedListener() {
		
		@Override
		public void OnChanged(boolean CheckState) {
			if (CheckState == false) {
				onlyWifiUploadSetting.putValue("onlywifiupload","net");
			}else{
				if (CheckState == false) {
					return;}else{
						onlyWifiUploadSetting.putValue("onlywifiupload","onlywifi");
					}
			}
            SlipButton sb3= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_one);
            sb3.setCheck(CheckState);
		}
	};


	/**
	 * Auto-save switch: off saves "notsave", on saves "save".
	 */
	SlipButton.OnChangedListener ok6=new SlipButton.OnChangedListener() {
		
		@Override
		public void OnChanged(boolean CheckState) {
			if (CheckState == false) {
				autoSaveImgSetting.putValue("autosaveimg","notsave");
			}else{
				if (CheckState == false) {
					return;}else{
						autoSaveImgSetting.putValue("autosaveimg","save");
					}
			}
            SlipButton sb4= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_htree);
            sb4.setCheck(CheckState);
		}
	};

    /**
     * Introduction switch: off saves "NO", on saves "YES", the pair init reads back.
     */
    SlipButton.OnChangedListener ok8=new SlipButton.OnChangedListener() {

        @Override
        public void OnChanged(boolean CheckState) {
            if (CheckState == false) {
                showIntroSetting.putValue("shouldIntro","NO");
            }else{
                if (CheckState == false) {
                    return;}else{
                    showIntroSetting.putValue("shouldIntro","YES");
                }
            }
            SlipButton sb6= (SlipButton) tabViewFour.findViewById(R.id.shezhi_cehua_eight);
            sb6.setCheck(CheckState);
        }
    };


    /**
     * Resets the three operation buttons before one is highlighted. Color.argb(1, 0, 0, 0) is
     * black with alpha 1 out of 255, so the background is almost fully transparent, and the text
     * becomes mid grey (128, 128, 128).
     */
    private void clear() {
        RadioButton rd1= (RadioButton) tabViewFour.findViewById(R.id.rb201);
        RadioButton rd2= (RadioButton) tabViewFour.findViewById(R.id.rb202);
        RadioButton rd3= (RadioButton) tabViewFour.findViewById(R.id.rb203);
        int color = Color.argb(1, 0, 0, 0);
        rd1.setBackgroundColor(color);
        rd1.setTextColor(Color.rgb(0x80, 0x80, 0x80));
        rd2.setBackgroundColor(color);
        rd2.setTextColor(Color.rgb(0x80, 0x80, 0x80));
        rd3.setBackgroundColor(color);
        rd3.setTextColor(Color.rgb(0x80, 0x80, 0x80));
    }
    /**
     * Does the same reset for the three grey-mode buttons of rg6. It is called before each
     * highlight, in init and in the listener, so that only one button looks selected.
     */
    public void clearWhite() {
        RadioButton rd4= (RadioButton) tabViewFour.findViewById(R.id.rb601);
        RadioButton rd5= (RadioButton) tabViewFour.findViewById(R.id.rb602);
        RadioButton rd6= (RadioButton) tabViewFour.findViewById(R.id.rb603);
        int color = Color.argb(1, 0, 0, 0);
        rd4.setBackgroundColor(color);
        rd4.setTextColor(Color.rgb(0x80, 0x80, 0x80));
        rd5.setBackgroundColor(color);
        rd5.setTextColor(Color.rgb(0x80, 0x80, 0x80));
        rd6.setBackgroundColor(color);
        rd6.setTextColor(Color.rgb(0x80, 0x80, 0x80));
    }

    /**
     * Resets all four grey-level buttons of rg7. Any button added to that group must also be added
     * here, or it keeps its highlight after another button is picked.
     */
    public void clearGrayLevel() {
        RadioButton rd7= (RadioButton) tabViewFour.findViewById(R.id.rb701);
        RadioButton rd8= (RadioButton) tabViewFour.findViewById(R.id.rb702);
        RadioButton rd9= (RadioButton) tabViewFour.findViewById(R.id.rb703);
        RadioButton rd10= (RadioButton) tabViewFour.findViewById(R.id.rb704);
        int color = Color.argb(1, 0, 0, 0);
        rd7.setBackgroundColor(color);
        rd7.setTextColor(Color.rgb(0x80, 0x80, 0x80));
        rd8.setBackgroundColor(color);
        rd8.setTextColor(Color.rgb(0x80, 0x80, 0x80));
        rd9.setBackgroundColor(color);
        rd9.setTextColor(Color.rgb(0x80, 0x80, 0x80));
        rd10.setBackgroundColor(color);
        rd10.setTextColor(Color.rgb(0x80, 0x80, 0x80));
    }


    /**
     * Slides an image horizontally in pixels from the current offset left to WIDHT * i over 400
     * ms, and keeps it at the end position. For example, with left = 40 and i = 2 it moves from 40
     * to 80.
     */
    private void allanimation(final int i, final ImageView imageview) {
        TranslateAnimation animation = new TranslateAnimation(left, WIDHT * i,
                0, 0);
        animation.setDuration(400);//0.4秒
        animation.setFillAfter(true);//True:图片停在动画结束位置
        animation.setFillBefore(true);
        imageview.startAnimation(animation);
        // When the slide starts, the layout left margin is zeroed so only the animation offset
        // positions the image. left is updated to i * WIDHT and saved as a string under
        // "imgOperation_left"; with i = 2 that is "80".
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
                lp.leftMargin = 0;
                imageview.setLayoutParams(lp);
                left = i * WIDHT;
                setting.putValue("imgOperation_left", String.valueOf(left));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page view that onResume started, so each visible period counts as one
        // page view.
        MobclickAgent.onPageEnd("MainScreen");

    }

    //统计
    @Override
    public void onResume() {
        super.onResume();
        // Starts the page view on every resume; it pairs with onPageEnd in onPause.
        MobclickAgent.onPageStart("MainScreen");
    }

}
