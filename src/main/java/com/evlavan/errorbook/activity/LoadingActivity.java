/*
 * Shows a four-page swipeable intro of background images with a button that leads to the main
 * screen. The pager adapter gets the image array, and the page listener shows the button only
 * while the last page (index 3) is selected. Tapping the button opens MainFragmentActivity and
 * finishes this activity.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.adapter.MyLoadPageAdapter;
import com.evlavan.errorbook.fragment.MainFragmentActivity;

public class LoadingActivity extends Activity {

	/**
	 * Array order is page order. Index 3 is the last image, which setCurView treats as the page
	 * that reveals the button.
	 */
	private int[] bgImgs = {R.drawable.introbg1, R.drawable.introbg2, R.drawable.introbg3, R.drawable.introbg4};
	private ViewPager loadViewPager;
	private Button load_btn;
	private MyLoadPageAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 	
		setContentView(R.layout.activity_load);
		
		loadViewPager = (ViewPager) this.findViewById(R.id.loadViewPager);
		load_btn = (Button) this.findViewById(R.id.load_btn);
		adapter = new MyLoadPageAdapter(this, bgImgs);
		loadViewPager.setAdapter(adapter);
		loadViewPager.setOnPageChangeListener(pageChangeListener);
		
		load_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LoadingActivity.this, MainFragmentActivity.class);
				startActivity(intent);
				// Finishing after the start removes the intro from the back stack, so Back from
				// the main screen does not come here.
				LoadingActivity.this.finish();
			}
		});
	}
	
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			if (position != 3) {
				load_btn.setVisibility(View.GONE);
			}
			setCurView(position);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {}

	};
	
	/**
	 * Shows the button for position 3 and hides it for any other position. It then moves the pager
	 * only when position lies within 0..3, for example 2 is applied but 4 returns early.
	 */
	private void setCurView(int position)
	{
		if (position == 3) {
			load_btn.setVisibility(View.VISIBLE);
		} else {
			load_btn.setVisibility(View.GONE);
		}
		if (position < 0 || position >= bgImgs.length)
		{
			return ;
		}
		loadViewPager.setCurrentItem(position);
    }
	
}
