package com.evlavan.errorbook.legacy;

import com.evlavan.errorbook.activity.MainTabActivity;
import android.widget.TabHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchA2Test {
	static void dump(android.view.View v, String ind) {
		System.out.println("A2DBG " + ind + v);
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
	}
	@Test
	public void t() {
		MainTabActivity tabs = Robolectric.setupActivity(MainTabActivity.class);
		TabHost host = tabs.getTabHost();
		dump(tabs.getWindow().getDecorView(), "");
		System.out.println("A2DBG find=" + tabs.findViewById(android.R.id.tabhost) + " specs=" + host.getTabContentView() );
		System.out.println("A2DBG host=" + host + " static=" + MainTabActivity.tabHost + " widget=" + host.getTabWidget()
			+ " count=" + host.getTabWidget().getTabCount() + " cur=" + host.getCurrentTab() + " child=" + host.getTabWidget().getChildCount()
			+ " act1=" + tabs.getLocalActivityManager().getActivity("1") + " curView=" + host.getCurrentView());
	}
}
