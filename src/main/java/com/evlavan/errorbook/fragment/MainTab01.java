/*
 * Shows the school tab: it inflates its layout, sets the title text, and attaches four entry rows
 * to one shared click listener. Each click reads the stored token, builds a server URL from
 * Constants.hostUrl, a fixed action path and that token, and opens WorkWebViewActivity with the
 * URL in a Bundle under "URL" plus a boolean extra naming the entry. onResume and onPause report a
 * start and end for the "MainScreen" page to MobclickAgent.
 */
package com.evlavan.errorbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.WorkWebViewActivity;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.umeng.analytics.MobclickAgent;

public class MainTab01 extends Fragment {
	private LinearLayout student_service, analysis_report, clase_group,
			notification_log;
	private TextView textviewTilte;
	/**
	 * Holds the URL built by the most recent click; it starts empty and each case overwrites it.
	 */
	String original_url="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View tabViewOne = inflater.inflate(R.layout.activity_tab_school,
				container, false);
		student_service = (LinearLayout) tabViewOne
				.findViewById(R.id.student_service);
		analysis_report = (LinearLayout) tabViewOne
				.findViewById(R.id.analysis_report);
		clase_group = (LinearLayout) tabViewOne.findViewById(R.id.class_group);
		notification_log = (LinearLayout) tabViewOne
				.findViewById(R.id.notification_log);
		textviewTilte=(TextView) tabViewOne.findViewById(R.id.textview_title);
		textviewTilte.setText("学校");
		// The listener field ok is set by an instance initializer when the fragment is
		// constructed, so it is already non-null when onCreateView attaches it here.
		student_service.setOnClickListener(ok);
		analysis_report.setOnClickListener(ok);
		clase_group.setOnClickListener(ok);
		notification_log.setOnClickListener(ok);

		return tabViewOne;
	}
	View.OnClickListener ok=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view id; any id outside the four rows reaches default and
			// starts nothing.
			switch (v.getId()) {
			case R.id.student_service:
				Intent intent = new Intent(getActivity(), WorkWebViewActivity.class);
				Bundle bData = new Bundle();
				// The token is read at click time from the "TOKEN" preferences under key "token",
				// so a token stored after the view was created is still picked up.
				String token=SharedPreferencesHelper.instance(getActivity(), "TOKEN").getValue("token");
				String valiServerr = Constants.hostUrl;
				original_url=valiServerr+"/user/StudentTaskAction.a?token="+token;
				bData.putString("URL", original_url);
				intent.putExtras(bData);
				intent.putExtra("student_service", true);
				startActivity(intent);
				break;
			case R.id.analysis_report:
				Intent intent2 = new Intent(getActivity(), WorkWebViewActivity.class);
				Bundle bData2 = new Bundle();
				String token2=SharedPreferencesHelper.instance(getActivity(), "TOKEN").getValue("token");
				String valiServerr2 = Constants.hostUrl;
				// With hostUrl H and token T this yields
				// H/analysisreport/FindReportAdressAction.a?token=T&scheme=zhaicuoben; the
				// notification case appends the same scheme parameter, the other two do not.
				original_url=valiServerr2+"/analysisreport/FindReportAdressAction.a?token="+token2+"&scheme=zhaicuoben";
				bData2.putString("URL", original_url);
				intent2.putExtras(bData2);
				intent2.putExtra("analysis_report", true);
				startActivity(intent2);
				break;
			case R.id.class_group:
				Intent class_intent = new Intent(getActivity(), WorkWebViewActivity.class);
				Bundle bData3 = new Bundle();
				String token3=SharedPreferencesHelper.instance(getActivity(), "TOKEN").getValue("token");
				String valiServerr3 = Constants.hostUrl;
				original_url=valiServerr3+"/user/UserClassGroupAction.a?token="+token3;
				bData3.putString("URL", original_url);
				class_intent.putExtras(bData3);
				// The extra key here is "classgroup", while the view id is class_group and the
				// other three cases use keys equal to their view id names.
				class_intent.putExtra("classgroup", true);
				startActivity(class_intent);
				break;
			case R.id.notification_log:
				Intent intent4 = new Intent(getActivity(), WorkWebViewActivity.class);
				Bundle bData4 = new Bundle();
				String token4=SharedPreferencesHelper.instance(getActivity(), "TOKEN").getValue("token");
				String valiServerr4 = Constants.hostUrl;
				original_url=valiServerr4+"/notification/NotificationAction.a?token="+token4+"&scheme=zhaicuoben";
				bData4.putString("URL", original_url);
				intent4.putExtras(bData4);
				intent4.putExtra("notification_log", true);
				startActivity(intent4);
				break;
			default:
				break;
			}
		}
	};

	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so each visible period of the
		// tab is counted as one page view.
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

}
