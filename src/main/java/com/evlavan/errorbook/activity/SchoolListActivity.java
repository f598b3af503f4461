/*
 * Shows the schools of one region for the user to pick. onCreate reads the region id, place names
 * and token from the launching intent, then getListMsg fills the list from the local store: if the
 * store has rows, it checks them against the server when online, and if the store has none, it
 * downloads them. Tapping a row returns that School with RESULT_OK, and back returns
 * RESULT_CANCELED. The add button's listener saves a typed name as a local school and calls
 * getListMsg again, so the list is rebuilt from the store each time. regionId must be a numeric
 * string, because every path parses it with Integer.valueOf.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

/**
 * 
 * @ClassName SchoolListActivity
 * @Description 所选地区下的学校列表
 */
public class SchoolListActivity extends Activity {

	private ListView lv;
	private SchoolManager schoolManager;
	private HttpInterFace httpInterFace;
	/**
	 * Rows currently shown. The item click handler indexes into this same field, so it must be
	 * assigned before the adapter is built from it.
	 */
	private List<School> schoolList;
	private String regionId;
	private Button addBtn;
	private EditText schNameET;
	/**
	 * Only passed on to SchoolAdapter.
	 */
	private String checkSchool;
	private String token;
	/**
	 * pname, aname and cname are stamped onto new schools as province, area and city names. They
	 * are also joined into the key used for name lookups.
	 */
	private String pname;
	private String aname;
	private String cname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_school_list);
		schoolManager = new SchoolManagerImpl(this);
		httpInterFace = new HttpInterFaceeImpl();
		lv = (ListView) findViewById(R.id.schoolList);
		// A missing or non-numeric regionId makes getListMsg throw NumberFormatException when it
		// parses the id.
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
		// Runs synchronously inside onCreate, including any server request it makes.
		getListMsg();
	}

	/**
	 * 
	 * @Title: getListMsg
	 * @Description: 获取学校信息列表
	 */
	public void getListMsg() {

		// A non-empty result takes the reconciliation path below. A null or empty result takes the
		// download path.
		schoolList = schoolManager.getSchoolByRegionServerId(Integer.valueOf(regionId));
		if (schoolList != null && schoolList.size() != 0) {
			if (Appuntil.isNetworkConnected(SchoolListActivity.this)) {
				JSONObject json = httpInterFace.httpFindSchoolsFromRegion(token, regionId);
				// Looked up with keys of the form regionId_name. For example, region 12 with the
				// name "No.1 Middle" gives "12_No.1 Middle".
				Map<String, School> schMap = InitUtils.getSchoolMapFromJson(json, pname, aname, cname, Integer.valueOf(regionId));
				for (School s : schoolList) {
					// A row without serverId exists only locally. If the server lists a school
					// with the same region and name, its server id is written into the local row
					// by primary key; unmatched rows keep a null serverId.
					if (s.getServerId() == null) {
						String valiKey = s.getRegionId() + "_" + s.getName();
						if (schMap.containsKey(valiKey)) {
							Integer serverId = schMap.get(valiKey).getServerId();
							ContentValues values = new ContentValues();
							values.put("serverId", serverId);
							schoolManager.updateSchOfAndroid(values, "id=?", new String[] { s.getId().toString() });
						}

					} else {
						// Runs for each row that already has a server id, so the label appears if
						// at least one does. On this path, schools that the server has but the
						// store lacks are never added.
						TextView havSch = (TextView) findViewById(R.id.havSch);
						havSch.setVisibility(View.VISIBLE);
						havSch.setText("已有学校列表");
					}
				}
			}
		} else {
			// 本地没有时，根据地区id远程下载学校
			if (Appuntil.isNetworkConnected(SchoolListActivity.this)) {
				JSONObject json = httpInterFace.httpFindSchoolsFromRegion(token, regionId);
				List<School> schList = InitUtils.getSchoolListFromJson(json, pname, aname, cname, Integer.valueOf(regionId));
				// The downloaded schools are saved and then re-read, so the shown list comes from
				// the store just as on the other path. Offline, schoolList stays as the store
				// returned it, possibly null or empty.
				schoolManager.saveSchoolLis(schList);
				schoolList = schoolManager.getSchoolByRegionServerId(Integer.valueOf(regionId));
				TextView havSch = (TextView) findViewById(R.id.havSch);
				havSch.setVisibility(View.VISIBLE);
				havSch.setText("已有学校列表");
			}
		}

		// A new adapter is set on every call, which is how a school saved by the listener shows
		// up.
		SchoolAdapter sa = new SchoolAdapter(SchoolListActivity.this, schoolList, checkSchool);
		lv.setAdapter(sa);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// position indexes schoolList, the same list the adapter was just built from.
				School school = schoolList.get(position);
				Intent intent = new Intent();
				intent.putExtra("school", school);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * Adds a typed school to this region. Input that is blank after trimming is ignored.
	 */
	public class myListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			String schoolName = schNameET.getText().toString().trim();
			if ("".equals(schoolName)) {
				return;
			} else {
				// Builds a key such as "P,A,C". String.valueOf and append turn a null name into
				// the text "null".
				String pacName = new StringBuilder(String.valueOf(pname)).append(",").append(aname).append(",").append(cname).toString();
				School sch = schoolManager.getSchoolByName(schoolName, pacName);
				// A name match that already has a region id is reported as existing. A match
				// without a region id, or no match at all, is saved as a new school in this
				// region; both branches do the same steps.
				if (sch != null) {
					if (sch.getRegionId() != null) {
						ToastUntil.initLongToast(SchoolListActivity.this, "学校已存在");
					} else {
						School school = new School();
						school.setName(schoolName);
						school.setProvinceName(pname);
						school.setAreaName(aname);
						school.setCityName(cname);
						school.setRegionId(Integer.valueOf(regionId));
						schoolManager.saveSchool(school);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(schNameET.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘
						schNameET.setText(null);
						schNameET.setHint("请输入新的学校名称");
						// Re-reads the store, so the new row has no serverId and is matched
						// against the server if it is online.
						getListMsg();
					}
				} else {
					School school = new School();
					school.setName(schoolName);
					school.setProvinceName(pname);
					school.setAreaName(aname);
					school.setCityName(cname);
					school.setRegionId(Integer.valueOf(regionId));
					schoolManager.saveSchool(school);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(schNameET.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘
					schNameET.setText(null);
					schNameET.setHint("请输入新的学校名称");
					getListMsg();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels the pick and finishes, but the event is still passed to super, whose result
		// is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics hooks run only when the property reads exactly "yes". onPause and onResume
		// check the same flag, so their calls stay paired.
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
