/*
 * Lists the subjects from InitUtils.instanceSubjects for the user to pick, returning the tapped
 * subject's name and id with RESULT_OK. Back returns RESULT_CANCELED. The caller must pass a
 * subjectName extra, which is trimmed and given to the adapter, presumably to mark the current
 * choice.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.adapter.SubjectAdapt;
import com.evlavan.errorbook.model.Subject;
import com.evlavan.errorbook.until.InitUtils;
import com.evlavan.errorbook.until.PropertyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 
 * @ClassName SubjectActivity
 * @Description 科目列表
 */
public class SubjectActivity extends Activity {
	private List<Subject> subList;
	private ListView listView;
	private String subjectNameTransfer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject);
		subList = InitUtils.instanceSubjects();
		listView = (ListView) findViewById(R.id.subjectList);
		// trim throws NullPointerException if the launching intent has no subjectName extra.
		subjectNameTransfer = getIntent().getStringExtra("subjectName").trim();
		// With no subjects, no adapter or click handler is set, so the list stays empty and only
		// back leaves.
		if (subList != null && subList.size() > 0) {
			SubjectAdapt subjectAdapt = new SubjectAdapt(this, subList, subjectNameTransfer);
			listView.setAdapter(subjectAdapt);
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
					// index maps directly into subList, the list the adapter was built from.
					Subject subject = subList.get(index);
					Intent intent = new Intent();
					intent.putExtra("subName", subject.getName());
					intent.putExtra("subId", subject.getId());
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Cancels and finishes, but still passes the event to super and returns its result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume under the same "yes" flag.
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
