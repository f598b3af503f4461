/*
 * Form for creating a new ZhaiCuoBen record. The user picks a term and a subject in separate
 * picker activities, types a name, and saves through ZCBManagerImpl. onActivityResult stores the
 * chosen names and ids in fields that the save handler reads later. Saving validates the choices
 * and the name, and builds the record with values that depend on whether the "isLogin" preference
 * is "yes". It then returns RESULT_OK and finishes.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.ToastUntil;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class New_Zhaicuoben_Acivity extends Activity {

	private TextView settingBt;
	private View view_xuanxueqi,view_subject;
	private TextView textview_xueqi,textview_subject;
	/**
	 * Names of the chosen subject and term. They are null until a picker returns and are checked
	 * against the placeholder prompts before saving.
	 */
	private String user_subject,user_term;
	private String xuan_subject,xuan_term;
	/**
	 * Ids from the pickers, copied into the record's course and term fields on save.
	 */
	private int subject_id,term_id;
	private EditText zcbName;
	private ZCBManager zcbManager;
	private DateFormat df ;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 	
		setContentView(R.layout.activity_new__zhaicuoben__acivity);
		
		zcbName = (EditText) this.findViewById(R.id.zcbName);		
		zcbManager = new ZCBManagerImpl(this);
		// Pattern for the creation timestamp: the date, the 24-hour time and the short day-of-week
		// name.
		df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E");
		
		init();
	}
	
	private void init()
	{
		settingBt = (TextView) this.findViewById(R.id.share_top_btn_right);
		settingBt.setVisibility(View.VISIBLE);
		settingBt.setText("保存");
		settingBt.setOnClickListener(new MyClickListener());
		
		textview_xueqi = (TextView) this.findViewById(R.id.textview_xueqi);
		textview_subject = (TextView) this.findViewById(R.id.textview_subject);
		
		view_xuanxueqi = this.findViewById(R.id.view_xuanxueqi);
		view_subject = this.findViewById(R.id.view_subject);
		
		
		view_xuanxueqi.setOnClickListener(new MyClickListener());
		view_subject.setOnClickListener(new MyClickListener());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled picker leaves the earlier choice and label
		// unchanged. Request code 2 is the subject picker and 5 the term picker, matching the
		// startActivityForResult calls in MyClickListener.
		switch (resultCode) {

		case RESULT_OK:
			if(requestCode == 2)
			{
				user_subject = data.getStringExtra("subName");
				// If the picker omits an id, the subject falls back to 1, and the term below falls
				// back to 2.
				subject_id = data.getIntExtra("subId", 1);
				textview_subject.setText(user_subject);
				xuan_subject ="";
			}
			else if(requestCode == 5)
			{
				user_term = data.getStringExtra("xueqi_name");
				term_id = data.getIntExtra("xueqi_id", 2);
				textview_xueqi.setText(user_term);
				xuan_term = "";
			}
		default:
			break;
		}
	}
	
	
	/**  设置监听事件  */
	private class MyClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.view_xuanxueqi:
				xuan_term = "term";
				Intent intent2= new Intent(New_Zhaicuoben_Acivity.this,XueQi_Acitvity.class);
				intent2.putExtra("termName", textview_xueqi.getText());
				startActivityForResult(intent2, 5);
				break;
			case R.id.view_subject:
				xuan_subject = "subject";
				Intent intent3= new Intent(New_Zhaicuoben_Acivity.this,SubjectActivity.class);
				intent3.putExtra("subjectName", textview_subject.getText());
				startActivityForResult(intent3, 2);
				break;
			case R.id.share_top_btn_right:
				String isLogin = SharedPreferencesHelper.instance( New_Zhaicuoben_Acivity.this,"isLogin").getValue("isLogin");
				
				// Both branches run the same checks. They differ only in the record's user id, its
				// needToUpdate flag ("1" when logged in, "0" otherwise) and the analytics event
				// name.
				if(isLogin!=null && "yes".equals(isLogin))
				{
					//判断选择学期和选择科目是否为空	
					if(user_subject==null || "请选择科目".equals(user_subject) || "".equals(user_subject)
							|| user_term==null || "请选择学期".equals(user_term) || "".equals(user_term))
					{
						ToastUntil.initLongToast(New_Zhaicuoben_Acivity.this, "学期和科目不能为空");
					}
					else if(zcbName.getText().toString()==null || "".equals(zcbName.getText().toString()))
					{
						ToastUntil.initLongToast(New_Zhaicuoben_Acivity.this, "摘错本名称不能为空");
					}
					else 
					{
						// The stored id must be a decimal integer string, because Integer.valueOf
						// throws NumberFormatException otherwise. Records made without login use
						// an id of 0 instead.
						String  userId = SharedPreferencesHelper.instance(New_Zhaicuoben_Acivity.this, "USER_ID").getValue("userid");
						ZhaiCuoBen zcb = new ZhaiCuoBen();
						zcb.setZcbName(zcbName.getText().toString());
						zcb.setNeedToUpdate("1");
						zcb.setQuestionCount(0);
						zcb.setTermId(term_id); 
						zcb.setCourseId(subject_id);
						zcb.setCreateDate(df.format(new Date()));
						zcb.setUserId(Integer.valueOf(userId));
						zcb.setUpdateFlag("1");
						// In both branches the question count starts at 0 and updateFlag is "1".
						zcbManager.saveZCB(zcb);
						
						if("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))){
							MobclickAgent.onEvent(New_Zhaicuoben_Acivity.this, "createZCB");
						}
						
						Intent intent = new Intent();
						// The empty result intent only tells the caller that a record was saved.
						setResult(RESULT_OK, intent);
						New_Zhaicuoben_Acivity.this.finish();
					}
				}
				else
				{
					//判断选择学期和选择科目是否为空
					if(user_subject==null || "请选择科目".equals(user_subject) || "".equals(user_subject)
							|| user_term==null || "请选择学期".equals(user_term) || "".equals(user_term))
					{
						ToastUntil.initLongToast(New_Zhaicuoben_Acivity.this, "学期和科目不能为空");
					}
					else if(zcbName.getText().toString()==null || "".equals(zcbName.getText().toString()))
					{
						ToastUntil.initLongToast(New_Zhaicuoben_Acivity.this, "摘错本名称不能为空");
					}
					else 
					{
						ZhaiCuoBen zcb = new ZhaiCuoBen();
						zcb.setZcbName(zcbName.getText().toString());
						zcb.setNeedToUpdate("0");
						zcb.setQuestionCount(0);
						zcb.setTermId(term_id); 
						zcb.setCourseId(subject_id);
						zcb.setCreateDate(df.format(new Date()));
						zcb.setUserId(0);
						zcb.setUpdateFlag("1");
						zcbManager.saveZCB(zcb);
						
						if("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))){
							MobclickAgent.onEvent(New_Zhaicuoben_Acivity.this, "createZCBWithoutLogin");
						}
						
						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						New_Zhaicuoben_Acivity.this.finish();
					}
				}		
			default:
				break;
			}
		}
	}
	
	
	public void saveToDB()
	{
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity without setting a result, then still passes the key to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume report to the analytics agent only when the "use_um_analysis" property
		// is "yes".
		if("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))){
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    if("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))){
			MobclickAgent.onResume(this);
		}    
	    
	}
}
