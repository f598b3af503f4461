/*
 * Settings screen that shows stored preference strings as radio choices and slide switches and
 * writes each change back. onCreate opens one SharedPreferencesHelper per preferences file, then
 * init finds the views and attaches listeners. onResume reads every stored value, sets the
 * matching control and its highlight, and stores a default when a value is missing. The radio
 * listener ok and the switch listeners write the chosen string under the same keys onResume reads,
 * so both sides must spell the values alike. Row clicks open an about dialog, an intro web page or
 * a feedback screen, and the back key asks before exiting.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.until.AnimationUtil;
import com.evlavan.errorbook.until.PollingUtil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.view.MyApplication;
import com.evlavan.errorbook.view.SlipButton;
import com.umeng.fb.FeedbackAgent;

//设置
public class Tab_SheZhi_Activity extends Activity {
	/**
	 * Pixel step per option index used by allanimation: index gidx slides the image to WIDHT*gidx,
	 * so index 2 ends at 80.
	 */
	public static int WIDHT = 40;//动画宽度
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registers this activity with the shared MyApplication instance, the same instance whose
		// onTerminate the exit dialog calls.
		MyApplication.getInstance().addToApplication(this);
		setContentView(R.layout.activity_tab__she_zhi);

		textviewTilte = (TextView)this.findViewById(R.id.textview_title);
		textviewTilte.setText("设置");
		// Each helper wraps one named preferences file; the listeners write through these fields,
		// so they are assigned before init attaches the listeners.
		setting = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "USER_SETTING");
		//灰度设置
		graySetting = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "GRAY_SEETING");
		//灰度等级设置
		grayLevelSetting = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "GRAYLEVEL_SETTING");
		//自动展开图片设置
		autoExpendSetting = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "AUTOEXPEND_SETTING");
		//不再提醒设置
		notRemindSetting = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "NOTREMIND_SETTING");
		//仅wifi时上传
		onlyWifiUploadSetting = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "ONLY_WIFI_UPLOAD_SETTING");
		//自动保存图片
		autoSaveImgSetting = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "AUTO_SAVE_IMG_SETTING");
		//是否启动应用时显示使用介绍
		showIntroSetting = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "SHOW_INTRO_SETTING");
		// Runs after setContentView because it looks up views in the inflated layout; the initial
		// checked states are set later, in onResume.
		init();
		//版本名
		manager = this.getPackageManager();
		// The version name read here is only shown in the about dialog built by ok2.
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionName = info.versionName;
		//版本名结束
	}
	private SharedPreferencesHelper setting;
	private SharedPreferencesHelper graySetting;
	private SharedPreferencesHelper grayLevelSetting;
	private SharedPreferencesHelper autoExpendSetting;
	private SharedPreferencesHelper notRemindSetting;
	private SharedPreferencesHelper onlyWifiUploadSetting;
	private SharedPreferencesHelper autoSaveImgSetting;
	private SharedPreferencesHelper showIntroSetting;
	private SharedPreferencesHelper imgZoomSetting;
	private SharedPreferencesHelper wifiDownloadSetting;
	/**
	 * Caches the radio groups, slide switches and clickable rows, then attaches ok to all three
	 * groups, a separate listener to each switch, and ok2 to the three rows.
	 */
	private void init(){
		rg2 = (RadioGroup) findViewById(R.id.rg2);
		rg6 = (RadioGroup)findViewById(R.id.rg6);
		rg7 = (RadioGroup)findViewById(R.id.rg7);
		
		onlyWifiUpload = (SlipButton)findViewById(R.id.shezhi_cehua_one);
		autoExpendImg = (SlipButton)findViewById(R.id.shezhi_cehua_two);
		notRemind = (SlipButton)findViewById(R.id.shezhi_cehua_six);
		autoSaveImg = (SlipButton)findViewById(R.id.shezhi_cehua_htree);
		showIntro = (SlipButton)findViewById(R.id.shezhi_cehua_eight);
		
		rg2.setOnCheckedChangeListener(ok);
		rg6.setOnCheckedChangeListener(ok);
		rg7.setOnCheckedChangeListener(ok);
		
		autoExpendImg.SetOnChangedListener(ok3);
		notRemind.SetOnChangedListener(ok4);
		onlyWifiUpload.SetOnChangedListener(ok5);
		autoSaveImg.SetOnChangedListener(ok6);
		showIntro.SetOnChangedListener(ok8);
		
		view_about_zhaicuoben = this.findViewById(R.id.view_about_zhaicuoben);
		view_shiyongjieshao = this.findViewById(R.id.view_shiyongjieshao);
		user_feedback = this.findViewById(R.id.user_feedback);
		user_feedback.setOnClickListener(ok2);
		view_about_zhaicuoben.setOnClickListener(ok2);
		view_shiyongjieshao.setOnClickListener(ok2);
		
		alertBtn = (RadioButton) findViewById(R.id.rb201);
		substractBtn = (RadioButton)findViewById(R.id.rb202);
		holdBtn = (RadioButton)findViewById(R.id.rb203);
		
		rb601 = (RadioButton) findViewById(R.id.rb601);
		rb602 = (RadioButton)findViewById(R.id.rb602);
		rb603 = (RadioButton)findViewById(R.id.rb603);
		
		rb701 = (RadioButton) findViewById(R.id.rb701);
		rb702 = (RadioButton)findViewById(R.id.rb702);
		rb703 = (RadioButton)findViewById(R.id.rb703);
		rb704 = (RadioButton)findViewById(R.id.rb704);
	}
	/**
	 * Buttons cached by init; onResume checks these, while the highlight colors are applied to
	 * fresh findViewById lookups of the same ids.
	 */
	private RadioButton alertBtn;
	private RadioButton substractBtn;
	private RadioButton holdBtn;

	private RadioButton rb301;
	private RadioButton rb302;
	private RadioButton rb303;
	private RadioButton rb304;

	private RadioButton rb601;
	private RadioButton rb602;
	private RadioButton rb603;

	private RadioButton rb701;
	private RadioButton rb702;
	private RadioButton rb703;
	private RadioButton rb704;

	private View view_about_zhaicuoben;
	private View view_shiyongjieshao;
	private View resolveProblem;
	private View user_feedback;

	private SlipButton onlyWifiUpload;
	private SlipButton autoExpendImg;
	private SlipButton notRemind;
	private SlipButton autoSaveImg;
	private SlipButton showIntro;
	private SlipButton wifiDownload;

	/**
	 * Resets the rg2 buttons to an almost transparent background (alpha 1 of 255) and gray text,
	 * so that after the caller highlights one button only that one stands out.
	 */
	private void clear(){
		RadioButton rd1 = (RadioButton) findViewById(R.id.rb201);
		RadioButton rd2 = (RadioButton)findViewById(R.id.rb202);
		RadioButton rd3 = (RadioButton)findViewById(R.id.rb203);
		int color=Color.argb(1,0,0,0);
		rd1.setBackgroundColor(color);
		rd1.setTextColor(0xff808080);
		rd2.setBackgroundColor(color);
		rd2.setTextColor(0xff808080);
		rd3.setBackgroundColor(color);
		rd3.setTextColor(0xff808080);
	}
	/**
	 * Same reset as clear, for the three rg6 buttons.
	 */
	public void clearWhite(){
		RadioButton rd4= (RadioButton)findViewById(R.id.rb601);
		RadioButton rd5 = (RadioButton)findViewById(R.id.rb602);
		RadioButton rd6= (RadioButton) findViewById(R.id.rb603);
		int color=Color.argb(1, 0, 0, 0);
		rd4.setBackgroundColor(color);
		rd4.setTextColor(0xff808080);
		rd5.setBackgroundColor(color);
		rd5.setTextColor(0xff808080);
		rd6.setBackgroundColor(color);
		rd6.setTextColor(0xff808080);
	}
	/**
	 * Same reset as clear, for all four rg7 buttons.
	 */
	public void clearGrayLevel(){
		RadioButton rd7 = (RadioButton)findViewById(R.id.rb701);
		RadioButton rd8 = (RadioButton) findViewById(R.id.rb702);
		RadioButton rd9 = (RadioButton)findViewById(R.id.rb703);
		RadioButton rd10 = (RadioButton)findViewById(R.id.rb704);
		int color=Color.argb(1, 0, 0, 0);
		rd7.setBackgroundColor(color);
		rd7.setTextColor(0xff808080);
		rd8.setBackgroundColor(color);
		rd8.setTextColor(0xff808080);
		rd9.setBackgroundColor(color);
		rd9.setTextColor(0xff808080);
		rd10.setBackgroundColor(color);
		rd10.setTextColor(0xff808080);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Helpers are opened again on each resume so values changed elsewhere show up; a null
		// value is treated as never set.
		SharedPreferencesHelper userSettingPref = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "USER_SETTING");
		String strSetting = userSettingPref.getValue("operationIntersectImg");
		SharedPreferencesHelper graySeting = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "GRAY_SEETING");
		String strSeting = graySeting.getValue("imggrayseeting");
		SharedPreferencesHelper grayLevelSeting = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "GRAYLEVEL_SETTING");
		String grayLevelVali = grayLevelSeting.getValue("imggraylevel");
		SharedPreferencesHelper autoExpendPref = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "AUTOEXPEND_SETTING");
		String autoExpendVali = autoExpendPref.getValue("autoexpendimg");
		SharedPreferencesHelper notRemindPref = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "NOTREMIND_SETTING");
		String notRemindVali = notRemindPref.getValue("notremindtopic");
		SharedPreferencesHelper onlyWifiUploadPref = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "ONLY_WIFI_UPLOAD_SETTING");
		String onlyWifiUploadVali = onlyWifiUploadPref.getValue("onlywifiupload");
		SharedPreferencesHelper autoSaveImgPref = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "AUTO_SAVE_IMG_SETTING");
		String autoSaveImgVali = autoSaveImgPref.getValue("autosaveimg");
		SharedPreferencesHelper showIntroPref = SharedPreferencesHelper.instance(Tab_SheZhi_Activity.this, "SHOW_INTRO_SETTING");
		String showIntroVali = showIntroPref.getValue("shouldIntro");
		// Each radio group follows one scheme: a known value clears the group and highlights its
		// button, an unknown value only checks the first option, and a missing value checks and
		// highlights the first option and stores it as the default. Checking a RadioButton inside
		// a RadioGroup also fires the group listener ok when the state changes, which rewrites the
		// same value and redoes the highlight.
		if(strSetting != null){
			clear();
			if("alert".equals(strSetting)){
				alertBtn.setChecked(true);
				RadioButton rd1 = (RadioButton) findViewById(R.id.rb201);
				rd1.setBackgroundColor(0xff56a9f1);
				rd1.setTextColor(0xffffffff);
			}
			else if("substract".equals(strSetting)){
				substractBtn.setChecked(true);
				RadioButton rd2 = (RadioButton)findViewById(R.id.rb202);
				rd2.setBackgroundColor(0xff56a9f1);
				rd2.setTextColor(0xffffffff);
			}
			else if("hold".equals(strSetting)){
				RadioButton rd3 = (RadioButton)findViewById(R.id.rb203);
				holdBtn.setChecked(true);
				rd3.setBackgroundColor(0xff56a9f1);
				rd3.setTextColor(0xffffffff);
			}else{
				alertBtn.setChecked(true);
			}
		}
		else 
		{
			alertBtn.setChecked(true);
			RadioButton rd1 = (RadioButton) findViewById(R.id.rb201);
			rd1.setBackgroundColor(0xff56a9f1);
			rd1.setTextColor(0xffffffff);
			// Storing the default means the next resume takes the stored branch and other readers
			// of this file find "alert".
			setting.putValue("operationIntersectImg", "alert");
		}
		// rg6 uses the same scheme with "alertWhite", "white" and "noWhite"; a missing value
		// becomes "alertWhite".
		if(strSeting != null){
			clearWhite();
			if("alertWhite".equals(strSeting)){
				RadioButton rb6 = (RadioButton) findViewById(R.id.rb601);
				rb601.setChecked(true);
				rb6.setBackgroundColor(0xff56a9f1);
				rb6.setTextColor(0xffffffff);
			}
			else if("white".equals(strSeting)){
				RadioButton rb7 = (RadioButton)findViewById(R.id.rb602);
				rb602.setChecked(true);
				rb7.setBackgroundColor(0xff56a9f1);
				rb7.setTextColor(0xffffffff);
			}
			else if("noWhite".equals(strSeting)){
				RadioButton rb8 = (RadioButton)findViewById(R.id.rb603);
				rb603.setChecked(true);
				rb8.setBackgroundColor(0xff56a9f1);
				rb8.setTextColor(0xffffffff);
			}else{
				rb601.setChecked(true);
			}
		}
		else
		{
			rb601.setChecked(true);
			RadioButton rd2= (RadioButton)findViewById(R.id.rb601);
			rd2.setBackgroundColor(0xff56a9f1);
			rd2.setTextColor(0xffffffff);
			graySetting.putValue("imggrayseeting", "alertWhite");
		}
		// rg7 maps "little", "amount", "many" and "very" to its four buttons in order; a missing
		// value becomes "little".
		if(grayLevelVali != null){
			clearGrayLevel();
			if("little".equals(grayLevelVali)){
				RadioButton rb9 = (RadioButton) findViewById(R.id.rb701);
				rb701.setChecked(true);
				rb9.setBackgroundColor(0xff56a9f1);
				rb9.setTextColor(0xffffffff);
			}
			else if("amount".equals(grayLevelVali)){
				RadioButton rb10 = (RadioButton)findViewById(R.id.rb702);
				rb702.setChecked(true);
				rb10.setBackgroundColor(0xff56a9f1);
				rb10.setTextColor(0xffffffff);
			}
			else if("many".equals(grayLevelVali)){
				RadioButton rb11 = (RadioButton)findViewById(R.id.rb703);
				rb703.setChecked(true);
				rb11.setBackgroundColor(0xff56a9f1);
				rb11.setTextColor(0xffffffff);
			}
			else if("very".equals(grayLevelVali)){
				RadioButton rb12 = (RadioButton)findViewById(R.id.rb704);
				rb704.setChecked(true);
				rb12.setBackgroundColor(0xff56a9f1);
				rb12.setTextColor(0xffffffff);
			}else{
				rb701.setChecked(true);
			}
		}
		else
		{
			rb701.setChecked(true);
			RadioButton rd3 = (RadioButton)findViewById(R.id.rb701);
			rd3.setBackgroundColor(0xff56a9f1);
			rd3.setTextColor(0xffffffff);
			grayLevelSetting.putValue("imggraylevel", "little");
		}
		// Switches use two strings, one shown checked and one unchecked; an unknown string falls
		// back to the default state and a missing one also stores the default. Here "expend" is
		// checked and the default is unchecked "noexpend".
		if(autoExpendVali != null){
			if("noexpend".equals(autoExpendVali)){
				SlipButton sb1 = (SlipButton) findViewById(R.id.shezhi_cehua_two);
				sb1.setCheck(false);
			}
			else if("expend".equals(autoExpendVali)){
				SlipButton sb1 = (SlipButton) findViewById(R.id.shezhi_cehua_two);
				sb1.setCheck(true);
			}else{
				autoExpendImg.setCheck(false);
			}
		}
		else
		{
			SlipButton sb1 = (SlipButton) findViewById(R.id.shezhi_cehua_two);
			sb1.setCheck(false);
			autoExpendSetting.putValue("autoexpendimg", "noexpend");
		}
		// "remind" shows checked; a missing value becomes unchecked "notremind".
		if(notRemindVali != null){
			if("notremind".equals(notRemindVali)){
				SlipButton sb2 = (SlipButton) findViewById(R.id.shezhi_cehua_six);
				sb2.setCheck(false);
			}
			else if("remind".equals(notRemindVali)){
				SlipButton sb2 = (SlipButton) findViewById(R.id.shezhi_cehua_six);
				sb2.setCheck(true);
			}else{
				notRemind.setCheck(false);
			}
		}
		else
		{
			SlipButton sb2 = (SlipButton) findViewById(R.id.shezhi_cehua_six);
			sb2.setCheck(false);
			notRemindSetting.putValue("notremindtopic", "notremind");
		}
		// Unlike the other switches this one defaults to checked: "onlywifi" or any unrecognized
		// value shows on, and only "net" shows off.
		if(onlyWifiUploadVali != null){
			if("net".equals(onlyWifiUploadVali)){
				SlipButton sb3 = (SlipButton) findViewById(R.id.shezhi_cehua_one);
				sb3.setCheck(false);
			}
			else if("onlywifi".equals(onlyWifiUploadVali)){
				SlipButton sb3 = (SlipButton) findViewById(R.id.shezhi_cehua_one);
				sb3.setCheck(true);
			}else{
				onlyWifiUpload.setCheck(true);
			}
		}
		else
		{
			SlipButton sb3 = (SlipButton) findViewById(R.id.shezhi_cehua_one);
			sb3.setCheck(true);
			onlyWifiUploadSetting.putValue("onlywifiupload", "onlywifi");
		}
		// "save" shows checked; a missing value becomes unchecked "notsave".
		if(autoSaveImgVali != null){
			if("notsave".equals(autoSaveImgVali)){
				SlipButton sb4 = (SlipButton) findViewById(R.id.shezhi_cehua_htree);
				sb4.setCheck(false);
			}
			else if("save".equals(autoSaveImgVali)){
				SlipButton sb4 = (SlipButton) findViewById(R.id.shezhi_cehua_htree);
				sb4.setCheck(true);
			}else{
				autoSaveImg.setCheck(false);
			}
		}
		else
		{
			SlipButton sb4 = (SlipButton) findViewById(R.id.shezhi_cehua_htree);
			sb4.setCheck(false);
			autoSaveImgSetting.putValue("autosaveimg", "notsave");
		}
		// "YES" shows checked; a missing value becomes "NO", the same string ok8 writes when the
		// switch is turned off.
		if(showIntroVali != null){
			if("NO".equals(showIntroVali)){
				SlipButton sb6 = (SlipButton) findViewById(R.id.shezhi_cehua_eight);
				sb6.setCheck(false);
			}
			else if("YES".equals(showIntroVali)){
				SlipButton sb6 = (SlipButton) findViewById(R.id.shezhi_cehua_eight);
				sb6.setCheck(true);
			}else{
				showIntro.setCheck(false);
			}
		}
		else
		{
			SlipButton sb6 = (SlipButton) findViewById(R.id.shezhi_cehua_eight);
			sb6.setCheck(false);
			showIntroSetting.putValue("shouldIntro", "NO");
		}
	}
	/**
	 * Horizontal offset in pixels that the next allanimation starts from; it is updated when each
	 * animation starts.
	 */
	int left = 0;
	/**
	 * Slides the image from left to WIDHT*gidx over 400 ms and keeps it there through fillAfter.
	 * Example: with left 0 and gidx 2 it slides 0 to 80, left becomes 80 and is stored as
	 * "imgOperation_left", so a following call with gidx 1 slides 80 to 40.
	 */
	private void allanimation(final int gidx, final ImageView imageview){
		TranslateAnimation animation = new TranslateAnimation(
				left,WIDHT*gidx,
				0,0);
		animation.setDuration(400);
		animation.setFillAfter(true);
		animation.setFillBefore(true);
		imageview.startAnimation(animation);
		final int i = gidx;
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The margin is zeroed so the translation alone sets the position; a leftover
				// margin would add to the offset.
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
				lp.leftMargin = 0;
				imageview.setLayoutParams(lp);
				left = i*WIDHT;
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
	ImageView iv ,iv2,  iv3 ,iv4 ,iv5;
	/**
	 * Index of the last choice made through ok in this instance, -1 until then; idx2 and idx6 take
	 * 0 to 2, idx7 takes 0 to 3.
	 */
	int idx1 = -1;
	int idx2 = -1;
	int idx3 = -1;
	int idx4 = -1;
	int idx5 = -1;
	int idx6 = -1;
	int idx7 = -1;
	RadioGroup rg;
	RadioGroup rg1;
	RadioGroup rg2;
	RadioGroup rg3;
	RadioGroup rg4;
	RadioGroup rg5;
	RadioGroup rg6;
	RadioGroup rg7;
	private TextView textviewTilte;
	private PackageManager manager;
	private PackageInfo info=null;
	private String versionName;
	/**
	 * Dispatches clicks from the three rows by view id: the about row shows a dialog, the intro
	 * row opens WorkWebViewActivity with its page address under the bundle key "URL", and the
	 * feedback row opens the feedback screen through FeedbackAgent.
	 */
	View.OnClickListener ok2 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.view_about_zhaicuoben:
				about_dialog();
				break;
			case R.id.view_shiyongjieshao:
				Intent i = new Intent(Tab_SheZhi_Activity.this,  WorkWebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("URL", "http://www.learnsite.example/ctb/intro.html");
				i.putExtras(bundle);
				startActivity(i);
				AnimationUtil.setLayout(R.anim.push_left_in, R.anim.push_right_out);
				break;
			case R.id.user_feedback:
				FeedbackAgent agent = new FeedbackAgent(Tab_SheZhi_Activity.this);
				agent.startFeedbackActivity();
				break;
			}
		}

		// Builds a dialog whose message includes the versionName read in onCreate; its single
		// button only dismisses it.
		private void about_dialog() {
			android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
					Tab_SheZhi_Activity.this);
			builder.setMessage("版本："+versionName+"\nQQ群：100000000\n客服：100 0000 0000\n邮箱：support@mail-company.example\n网址：www.errorbook.example\n示例科技  保留所有权利");
			builder.setTitle("示例 摘错本");
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			android.app.AlertDialog dialogs = builder.create();
			dialogs.show();
		}
	};
	/**
	 * One listener serves rg2, rg6 and rg7, told apart by group id. Each case clears the group's
	 * highlight, stores the string for the checked id, records its index, then highlights the
	 * checked button. An unmatched id, such as -1 after the group is cleared, breaks out after the
	 * reset, leaving no button highlighted and the stored value unchanged.
	 */
	android.widget.RadioGroup.OnCheckedChangeListener ok = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (group.getId()) {
			case R.id.rg2:
				clear();
				if (checkedId == R.id.rb201){
					idx2 = 0;
					setting.putValue("operationIntersectImg", "alert");
				}
				else if( checkedId == R.id.rb202){
					idx2 = 1;
					setting.putValue("operationIntersectImg", "substract");
				}
				else if( checkedId == R.id.rb203){
					idx2 = 2;
					setting.putValue("operationIntersectImg", "hold");
				}
				else {
					break;
				}
	//指定选中某项的样式
				RadioButton rd = (RadioButton) findViewById(checkedId);
				rd.setBackgroundColor(0xff56a9f1);
				rd.setTextColor(Color.WHITE);
				break;
			case R.id.rg6:
				clearWhite();
				if(checkedId == R.id.rb601){
					idx6=0;
					graySetting.putValue("imggrayseeting", "alertWhite");
				}
				else if(checkedId == R.id.rb602){
					idx6=1;
					graySetting.putValue("imggrayseeting", "white");
				}
				else if(checkedId == R.id.rb603){
					idx6=2;
					graySetting.putValue("imggrayseeting", "noWhite");
				}
				else {
					break;
				}
				RadioButton rd6 = (RadioButton) findViewById(checkedId);
				rd6.setBackgroundColor(0xff56a9f1);
				rd6.setTextColor(Color.WHITE);
				break;
			case R.id.rg7:		//灰度等级
				clearGrayLevel();
				if(checkedId == R.id.rb701){
					idx7 = 0;
					grayLevelSetting.putValue("imggraylevel", "little");
				}
				else if(checkedId == R.id.rb702){
					idx7 = 1;
					grayLevelSetting.putValue("imggraylevel", "amount");
				}
				else if(checkedId == R.id.rb703){
					idx7 = 2;
					grayLevelSetting.putValue("imggraylevel", "many");
				}
				else if(checkedId == R.id.rb704){
					idx7 = 3;
					grayLevelSetting.putValue("imggraylevel", "very");
				}
				else {
					break;
				}
				RadioButton rd7 = (RadioButton) findViewById(checkedId);
				rd7.setBackgroundColor(0xff56a9f1);
				rd7.setTextColor(Color.WHITE);
				break;
			}
		}
	};
	//自动展开图片
	SlipButton.OnChangedListener ok3 = new SlipButton.OnChangedListener() {
		// Each switch listener stores one of two strings matching the values onResume reads, then
		// sets the same switch to CheckState so the view and the stored value agree; here on is
		// "expend" and off is "noexpend".
		@Override
		public void OnChanged(boolean CheckState) {
			if(!CheckState){
				autoExpendSetting.putValue("autoexpendimg", "noexpend");
			}
			if(CheckState){
				autoExpendSetting.putValue("autoexpendimg", "expend");
			}
			SlipButton sb1 = (SlipButton) findViewById(R.id.shezhi_cehua_two);
			sb1.setCheck(CheckState);
		}
	};

	//不再提醒
	SlipButton.OnChangedListener ok4 = new SlipButton.OnChangedListener() {
		// On stores "remind" and off stores "notremind" under "notremindtopic".
		@Override
		public void OnChanged(boolean CheckState) {
			if(!CheckState){
				notRemindSetting.putValue("notremindtopic", "notremind");
			}
			else if(CheckState){
				notRemindSetting.putValue("notremindtopic", "remind");
			}
			SlipButton sb2 = (SlipButton) findViewById(R.id.shezhi_cehua_six);
			sb2.setCheck(CheckState);
		}
	};

	//仅wifi时上传
	SlipButton.OnChangedListener ok5 = new SlipButton.OnChangedListener() {
		// On stores "onlywifi" and off stores "net", matching onResume, which shows any value
		// other than "net" as on.
		@Override
		public void OnChanged(boolean CheckState) {
			if(!CheckState){
				onlyWifiUploadSetting.putValue("onlywifiupload", "net");
			}
			else if(CheckState){
				onlyWifiUploadSetting.putValue("onlywifiupload", "onlywifi");
			}
			SlipButton sb3 = (SlipButton) findViewById(R.id.shezhi_cehua_one);
			sb3.setCheck(CheckState);
		}
	};

	//自动保存照片
	SlipButton.OnChangedListener ok6 = new SlipButton.OnChangedListener() {
		// On stores "save" and off stores "notsave" under "autosaveimg".
		@Override
		public void OnChanged(boolean CheckState) {
			if(!CheckState){
				autoSaveImgSetting.putValue("autosaveimg", "notsave");
			}
			else if(CheckState){
				autoSaveImgSetting.putValue("autosaveimg", "save");
			}
			SlipButton sb4 = (SlipButton) findViewById(R.id.shezhi_cehua_htree);
			sb4.setCheck(CheckState);
		}
	};

	//是否启动应用时显示使用介绍
	SlipButton.OnChangedListener ok8 = new SlipButton.OnChangedListener() {
		// On stores "YES" and off stores "NO" under "shouldIntro".
		@Override
		public void OnChanged(boolean CheckState) {
			if(!CheckState){
				showIntroSetting.putValue("shouldIntro", "NO");
			}
			else if(CheckState){
				showIntroSetting.putValue("shouldIntro", "YES");
			}
			SlipButton sb6 = (SlipButton) findViewById(R.id.shezhi_cehua_eight);
			sb6.setCheck(CheckState);
		}
	};
	/**
	 * Exit confirmation opened by the back key. Confirm dismisses the dialog, calls
	 * PollingUtil.showAlarmRemind with this activity and then MyApplication's onTerminate, in that
	 * order; cancel only dismisses and the screen stays open.
	 */
	protected void dialog() {
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				Tab_SheZhi_Activity.this);
		builder.setMessage("确认是否退出");
		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				PollingUtil.showAlarmRemind(Tab_SheZhi_Activity.this);
				MyApplication.getInstance().onTerminate();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		android.app.AlertDialog dialogs = builder.create();
		dialogs.show();
	}
	/**
	 * Back opens the exit dialog instead of closing this screen. Only back is consumed here;
	 * other key codes go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog();
			return true;
		}
		// Other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}
}
