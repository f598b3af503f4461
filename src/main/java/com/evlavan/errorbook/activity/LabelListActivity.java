/*
 * Shows the schools of one region and returns the one the user taps to the caller as the "school"
 * extra with RESULT_OK. It can also add a school by name. `getListMsg` reads the local store by
 * the region id from the intent. When the store is empty and the network is up, it fetches the
 * region's schools from the server, saves them and reads them back. When the store has schools, it
 * gives locally added ones the serverId of the server school with the same region and name. The
 * add button saves a new School and calls getListMsg again to rebuild the list.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.adapter.SchoolAdapter;
import com.evlavan.errorbook.model.School;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.SchoolManager;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.service.impl.SchoolManagerImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.InitUtils;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.ToastUntil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LabelListActivity extends Activity {

	private List<School> schoolList;
	private HttpInterFace httpInterFace;
	private ListView lv;
	private EditText schNameET;
	private Button addBtn;
	private SchoolManager schoolManager;
	/**
	 * Token, region id, current selection and province/area/city names all come from the starting
	 * intent; regionId must be a numeric string because each use parses it with Integer.valueOf.
	 */
	private String token;
	private String regionId;
	private String checkSchool;
	private String pname;
	private String aname;
	private String cname;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_school_list);
		schoolManager = new SchoolManagerImpl(this);
		httpInterFace = new HttpInterFaceeImpl();
		lv = (ListView) findViewById(R.id.schoolList);
		regionId = getIntent().getStringExtra("regionId");
		checkSchool = getIntent().getStringExtra("checkSchool");
		token = getIntent().getStringExtra("token");
		pname = getIntent().getStringExtra("pName");
		aname = getIntent().getStringExtra("aName");
		cname = getIntent().getStringExtra("cName");
		schNameET = (EditText) findViewById(R.id.addSchEdit);
		schNameET.clearFocus();
		addBtn = (Button) findViewById(R.id.addBtn);
		addBtn.setOnClickListener(new myListener());
		getListMsg();
	}

	/**
	 * Rebuilds the adapter from the store each time; onCreate calls it, and so does the add button
	 * after saving.
	 */
	public void getListMsg() {
		schoolList = schoolManager.getSchoolByRegionServerId(Integer
				.valueOf(regionId));

		if (schoolList == null || schoolList.size() == 0) {// 没从本地取到信息
			if (Appuntil.isNetworkConnected(this)) {
				// The server call returns its JSONObject directly, so the list is built only after
				// the response arrives.
				JSONObject json = httpInterFace.httpFindSchoolsFromRegion(
						token, regionId);
				List<School> schList = InitUtils.getSchoolListFromJson(json,
						pname, aname, cname, Integer.valueOf(regionId));
				// Saved and then re-read, so the list shows the stored entries rather than the
				// parsed objects.
				schoolManager.saveSchoolLis(schList);
				schoolList = schoolManager.getSchoolByRegionServerId(Integer
						.valueOf(regionId));
				TextView havSch = (TextView) findViewById(R.id.havSch);
				havSch.setVisibility(View.VISIBLE);
				havSch.setText("已有学校列表");
			}
		} else {// 从本地取到历史版本信息
			if (Appuntil.isNetworkConnected(this)) {
				// 同步一下数据，看有没有新添加的学校
				JSONObject json = httpInterFace.httpFindSchoolsFromRegion(
						token, regionId);
				Map<String, School> schMap = InitUtils.getSchoolMapFromJson(
						json, pname, aname, cname, Integer.valueOf(regionId));
				// Only schools with no serverId are matched, by the key regionId_name; for example
				// region 12 and name "A" give "12_A".
				for (School s : schoolList) {
					if (s.getServerId() == null) {
						String valiKey = s.getRegionId() + "_" + s.getName();
						if (schMap.containsKey(valiKey)) {
							// 如果有，则更新本地的（将兼容历史版本）
							Integer serverId = schMap.get(valiKey)
									.getServerId();
							ContentValues values = new ContentValues();
							values.put("serverId", serverId);
							schoolManager.updateSchOfAndroid(values, "id=?",
									new String[] { s.getId().toString() });
						}
					} else {// 不需要更新
						// The "existing list" header appears once any local school already has a
						// serverId.
						TextView havSch = (TextView) findViewById(R.id.havSch);
						havSch.setVisibility(View.VISIBLE);
						havSch.setText("已有学校列表");
					}

				}
			}
		}
		SchoolAdapter sa = new SchoolAdapter(this, schoolList, checkSchool);
		lv.setAdapter(sa);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes schoolList, which is the same list given to the adapter.
				School school = schoolList.get(position);
				Intent intent = new Intent();
				intent.putExtra("school", school);
				LabelListActivity.this.setResult(RESULT_OK, intent);
				LabelListActivity.this.finish();
			}
		});
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns RESULT_CANCELED, so the caller gets no school.
			setResult(RESULT_CANCELED);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_school_list, menu);
		return true;
	}

	/**
	 * Adds a school. It saves the school unless a school with that name, under the same
	 * province/area/city, already has a region id.
	 */
	public class myListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String schoolName = schNameET.getText().toString().trim();
			// A blank or whitespace-only name does nothing.
			if (!"".equals(schoolName)) {
				// The lookup key joins province, area and city names with commas, for example
				// "P,A,C".
				String pacName = pname + "," + aname + "," + cname;
				School sch = schoolManager.getSchoolByName(schoolName, pacName);
				if (sch != null) {
					// A match with a region id counts as a duplicate and shows a toast. A match
					// without one is saved again as a new school for this region.
					if (sch.getRegionId() != null) {
						ToastUntil.initLongToast(LabelListActivity.this, "学校已存在");
					}else{
						School school = new School();
						school.setName(schoolName);
						school.setProvinceName(pname);
						school.setAreaName(aname);
						school.setCityName(cname);
						school.setRegionId(Integer.valueOf(regionId));
						schoolManager.saveSchool(school);

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(schNameET.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软件盘
						// Clears the field and hides the keyboard, then reloads the list so the
						// new school appears.
						schNameET.setText(null);
						schNameET.setHint("请输入新的学校名称");
						getListMsg();
					}
				}else{
					School school = new School();
					school.setName(schoolName);
					school.setProvinceName(pname);
					school.setAreaName(aname);
					school.setCityName(cname);
					school.setRegionId(Integer.valueOf(regionId));
					schoolManager.saveSchool(school);

					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(schNameET.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软件盘
					schNameET.setText(null);
					schNameET.setHint("请输入新的学校名称");
					getListMsg();
				}
			}
		}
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
}
