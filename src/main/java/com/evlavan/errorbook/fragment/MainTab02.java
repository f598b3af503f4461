/*
 * Shows the wrong-question tab: it inflates the layout, sets the title, and routes three rows
 * through one click listener that starts a different activity for each row. Only the photo row
 * adds an extra, fromTabMP set to true. onResume and onPause report page start and end to
 * MobclickAgent.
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
import com.evlavan.errorbook.activity.ImageMadeActivity;
import com.evlavan.errorbook.activity.Tab_CuoTiBen_Activity;
import com.evlavan.errorbook.activity.Tab_ZhaiCuoTi_Activity;
import com.umeng.analytics.MobclickAgent;

public class MainTab02 extends Fragment{
	private LinearLayout add_ct,my_zcb,mobile_photo;
	private TextView title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View tabViewTwo=inflater.inflate(R.layout.activity_tab_cuoti, container,false);
		title=(TextView) tabViewTwo.findViewById(R.id.textview_title);
		title.setText("错题");
		add_ct=(LinearLayout) tabViewTwo.findViewById(R.id.add_ct);
		my_zcb=(LinearLayout) tabViewTwo.findViewById(R.id.my_zcb);
		mobile_photo=(LinearLayout) tabViewTwo.findViewById(R.id.mobile_photo);
		// ok is assigned during construction by its field initializer, so it is non-null by the
		// time these listeners are set.
		add_ct.setOnClickListener(ok);
		my_zcb.setOnClickListener(ok);
		mobile_photo.setOnClickListener(ok);
		return tabViewTwo;
	}
	
	View.OnClickListener ok=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_ct:
				Intent intent = new Intent(getActivity(),Tab_ZhaiCuoTi_Activity.class); //记录错题
				startActivity(intent);	
				break;
			case R.id.my_zcb:
				Intent intent2 = new Intent(getActivity(),Tab_CuoTiBen_Activity.class);  //我的错题本
				startActivity(intent2);	
				break;
			case R.id.mobile_photo:
				Intent intent3 = new Intent(getActivity(),ImageMadeActivity.class);   //主页面的image
				// This is the only launch from this tab that carries fromTabMP.
				intent3.putExtra("fromTabMP", true);
				startActivity(intent3);		
				break;
			default:
				break;
			}
		}
	};
	public void onResume() {
		super.onResume();
		// Uses the same "MainScreen" page name as the school tab, so both tabs are counted under
		// one page.
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
}
