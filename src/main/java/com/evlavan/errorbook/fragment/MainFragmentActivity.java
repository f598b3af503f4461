/*
 * Runs the main screen: a four-page ViewPager driven by a bottom bar of four tab layouts, each
 * holding an ImageButton icon and a label. Tab clicks move the pager, and pager callbacks restyle
 * the bar. onPageSelected sets the focused icon and colour, while onPageScrolled cross-fades each
 * real icon with an overlay "fake" ImageButton placed over it and blends the label colours during
 * a drag. The click handlers and onPageScrolled share index and clickFun, so a click-driven jump
 * skips that animation. On start it also checks the stored token, may start the background upload
 * worker, and passes a "Login" flag to the third fragment, which replaceYonghuTab can rebuild
 * later.
 */
package com.evlavan.errorbook.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.timeTask.ThreadUtils;
import com.evlavan.errorbook.until.AnimationUtil;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.PollingUtil;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.view.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentActivity extends FragmentActivity
{
	/**
	 * The four tab containers, in page order 0 to 3; their icon buttons and labels are looked up
	 * by id on every use rather than cached.
	 */
	private	LinearLayout mTabBtnWeixin;
	private LinearLayout mTabBtnFrd;
	private LinearLayout mTabBtnAddress;
	private LinearLayout mTabBtnSettings;
	private ViewPager mViewPager;
	private FragmentStatePagerAdapter mAdapter;

	/**
	 * Pages served by both adapters through getItem(position); since getCount is fixed at 4, this
	 * list must hold exactly four fragments before the pager asks for one.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	/**
	 * Overlay positions for tabs 0 to 3. Each getLeft/getTop is relative to its parent, so the tab
	 * bar, tab container and icon offsets are summed and then used as the overlay's margins.
	 */
	private int[] lefts = new int[4];
	private int[] tops = new int[4];

	/**
	 * Set only by alertRemove; neverRemove, nextRemove and rightwayRemove dismiss it, so they
	 * assume alertRemove has already run.
	 */
	private AlertDialog alertDialog;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_fragment);

		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		// Must run before the adapter is created, because it fills mFragments and the tab fields
		// that every later step reads.
		initView();
		
		
		mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager())
		{
			@Override
			public int getCount()
			{
				return 4;
			}

			@Override
			public Fragment getItem(int position)
			{
				return mFragments.get(position);
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Last page reported by onPageSelected, starting at 0; it picks which way the real
			// icon and overlay alphas fade during a drag.
			private int currentIndex;
			// Focus colour for a selected label; the scroll blend moves between this and grey
			// (138,138,138).
			int color_fos = Color.rgb(64, 118, 255);

			@Override
			public void onPageSelected(int index) {
				// Starts from the all-unfocused state, then marks only the selected tab. The
				// selected tab's overlay gets the plain icon while every other overlay keeps the
				// focus icon from resetTabBtn, so fading real against overlay swaps the focus look
				// between two tabs.
				resetTabBtn();
				ImageButton tbi;
				TextView tv;
				switch (index) {
					case 0:
						tbi = (ImageButton) mTabBtnWeixin.findViewById(R.id.btn_tab_bottom_weixin);
						tbi.setImageResource(R.drawable.tab_school_focus);
						tv = (TextView) findViewById(R.id.tab_school_text);
						tv.setTextColor(color_fos);
						tbi = (ImageButton) findViewById(R.id.fake_weixin);
						tbi.setImageResource(R.drawable.tab_school24);
						break;
					case 1:
						tbi = (ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend);
						tbi.setImageResource(R.drawable.tab_zcb_focus);
						tv = (TextView) findViewById(R.id.tab_cuoti_text);
						tv.setTextColor(color_fos);
						tbi = (ImageButton) findViewById(R.id.fake_friend);
						tbi.setImageResource(R.drawable.tab_zcb);
						break;
					case 2:
						tbi = (ImageButton) mTabBtnAddress.findViewById(R.id.btn_tab_bottom_contact);
						tbi.setImageResource(R.drawable.tab_user_focus);
						tv = (TextView) findViewById(R.id.tab_user_text);
						tv.setTextColor(color_fos);
						tbi = (ImageButton) findViewById(R.id.fake_address);
						tbi.setImageResource(R.drawable.tab_user);
						break;
					case 3:
						tbi = (ImageButton) mTabBtnSettings.findViewById(R.id.btn_tab_bottom_setting);
						tbi.setImageResource(R.drawable.tab_setting_focus);
						tv = (TextView) findViewById(R.id.tab_setting_text);
						tv.setTextColor(color_fos);
						tbi = (ImageButton) findViewById(R.id.fake_setting);
						tbi.setImageResource(R.drawable.tab_setting);
						break;
				}
				currentIndex = index;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// When the pager comes to rest on the page a tab click asked for, clickFun is
				// cleared so later drags animate again; until then the block below is skipped, so
				// a jump across several pages doesn't fade tabs in between.
				if (arg0 == index && arg1 == 0) {
					clickFun = false;
				}
				// View.setAlpha(float) exists only from API 11, hence the version check around all
				// the fading.
				if (!clickFun && Build.VERSION.SDK_INT >= 11) {
					// Positions are recomputed on every callback, so the overlays follow the
					// current layout of the bar.
					lefts[0] = findViewById(R.id.tab_bar_fragment).getLeft()
							+ mTabBtnWeixin.getLeft()
							+ ((ImageButton) mTabBtnWeixin.findViewById(R.id.btn_tab_bottom_weixin)).getLeft();
					lefts[1] = findViewById(R.id.tab_bar_fragment).getLeft()
							+ mTabBtnFrd.getLeft()
							+ ((ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend)).getLeft();
					lefts[2] = findViewById(R.id.tab_bar_fragment).getLeft()
							+ mTabBtnAddress.getLeft()
							+ ((ImageButton) mTabBtnAddress.findViewById(R.id.btn_tab_bottom_contact)).getLeft();
					lefts[3] = findViewById(R.id.tab_bar_fragment).getLeft()
							+ mTabBtnSettings.getLeft()
							+ ((ImageButton) mTabBtnSettings.findViewById(R.id.btn_tab_bottom_setting)).getLeft();
					tops[0] = findViewById(R.id.tab_bar_fragment).getTop()
							+ mTabBtnWeixin.getTop()
							+ ((ImageButton) mTabBtnWeixin.findViewById(R.id.btn_tab_bottom_weixin)).getTop();
					tops[1] = findViewById(R.id.tab_bar_fragment).getTop()
							+ mTabBtnFrd.getTop()
							+ ((ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend)).getTop();
					tops[2] = findViewById(R.id.tab_bar_fragment).getTop()
							+ mTabBtnAddress.getTop()
							+ ((ImageButton) mTabBtnAddress.findViewById(R.id.btn_tab_bottom_contact)).getTop();
					tops[3] = findViewById(R.id.tab_bar_fragment).getTop()
							+ mTabBtnSettings.getTop()
							+ ((ImageButton) mTabBtnSettings.findViewById(R.id.btn_tab_bottom_setting)).getTop();
					ImageButton ib = (ImageButton) findViewById(R.id.fake_weixin);
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ib
							.getLayoutParams();
					lp.setMargins(lefts[0], tops[0], 0, 0);
					ib.setLayoutParams(lp);
					ib = (ImageButton) findViewById(R.id.fake_friend);
					lp = (RelativeLayout.LayoutParams) ib.getLayoutParams();
					lp.setMargins(lefts[1], tops[1], 0, 0);
					ib.setLayoutParams(lp);
					ib = (ImageButton) findViewById(R.id.fake_address);
					lp = (RelativeLayout.LayoutParams) ib.getLayoutParams();
					lp.setMargins(lefts[2], tops[2], 0, 0);
					ib.setLayoutParams(lp);
					ib = (ImageButton) findViewById(R.id.fake_setting);
					lp = (RelativeLayout.LayoutParams) ib.getLayoutParams();
					lp.setMargins(lefts[3], tops[3], 0, 0);
					ib.setLayoutParams(lp);
					Log.e("SCROLL", arg0 + "-" + arg1 + "-" + arg2);
					ImageButton tbi;
					TextView tv;
					float r;
					float g;
					float b;
					// Each case handles the pair of tabs arg0 and arg0+1.
					switch (arg0) {
						case 0:
							tbi = (ImageButton) findViewById(R.id.fake_weixin);
							tbi.setVisibility(View.VISIBLE);
							tbi = (ImageButton) findViewById(R.id.fake_friend);
							tbi.setVisibility(View.VISIBLE);
							tbi = (ImageButton) findViewById(R.id.fake_weixin);
							// Example: currentIndex 0 and dragging toward page 1 with arg1 0.25
							// gives fake_weixin and fake_friend alpha 0.25 and both real icons
							// 0.75. If currentIndex is 1 and the drag goes back toward page 0, the
							// same arg1 gives the overlays 0.75.
							tbi.setAlpha(currentIndex == 0 ? arg1 : 1 - arg1);
							tbi = (ImageButton) mTabBtnWeixin.findViewById(R.id.btn_tab_bottom_weixin);
							tbi.setAlpha(currentIndex == 0 ? 1 - arg1 : arg1);
							tbi = (ImageButton) findViewById(R.id.fake_friend);
							tbi.setAlpha(currentIndex == 0 ? arg1 : 1 - arg1);
							tbi = (ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend);
							tbi.setAlpha(currentIndex == 0 ? 1 - arg1 : arg1);
							// Linear blend from the focus colour to grey for the left tab's label.
							// At arg1 0.25, r = 34.5+48 = 82, g = 34.5+88.5 = 123 and b =
							// 34.5+191.25 = 225 after truncation. The right tab's label runs the
							// same blend in reverse; neither depends on currentIndex.
							r = arg1 * 138 + (1 - arg1) * 64;
							g = arg1 * 138 + (1 - arg1) * 118;
							b = arg1 * 138 + (1 - arg1) * 255;
							tv = (TextView) findViewById(R.id.tab_school_text);
							tv.setTextColor(Color.rgb((int) r, (int) g, (int) b));
							r = arg1 * 64 + (1 - arg1) * 138;
							g = arg1 * 118 + (1 - arg1) * 138;
							b = arg1 * 255 + (1 - arg1) * 138;
							tv = (TextView) findViewById(R.id.tab_cuoti_text);
							tv.setTextColor(Color.rgb((int) r, (int) g, (int) b));
							// At rest (offset 0, or 1 or more) all overlays are hidden and all
							// real icons go back to full alpha. When resting on page 0 itself, its
							// focus icon and colour are set again in place of what the blend left.
							if (arg1 == 0 || arg1 >= 1) {
								tbi = (ImageButton) findViewById(R.id.fake_weixin);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_address);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_friend);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_setting);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) mTabBtnWeixin.findViewById(R.id.btn_tab_bottom_weixin);
								tbi.setAlpha(1.0f);
								tbi = (ImageButton) mTabBtnAddress.findViewById(R.id.btn_tab_bottom_contact);
								tbi.setAlpha(1.0f);
								tbi = (ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend);
								tbi.setAlpha(1.0f);
								tbi = (ImageButton) mTabBtnSettings.findViewById(R.id.btn_tab_bottom_setting);
								tbi.setAlpha(1.0f);
								if (arg0 == 0 && arg1 == 0) {
									tbi = (ImageButton) mTabBtnWeixin.findViewById(R.id.btn_tab_bottom_weixin);
									tbi.setImageResource(R.drawable.tab_school_focus);
									tv = (TextView) findViewById(R.id.tab_school_text);
									tv.setTextColor(color_fos);
								}
							}
							break;
						case 1:
							// Same scheme for tabs 1 and 2: overlays fake_friend and fake_address,
							// labels tab_cuoti_text and tab_user_text.
							tbi = (ImageButton) findViewById(R.id.fake_address);
							tbi.setVisibility(View.VISIBLE);
							tbi = (ImageButton) findViewById(R.id.fake_friend);
							tbi.setVisibility(View.VISIBLE);
							tbi = (ImageButton) findViewById(R.id.fake_address);
							tbi.setAlpha(currentIndex == 1 ? arg1 : 1 - arg1);
							tbi = (ImageButton) mTabBtnAddress.findViewById(R.id.btn_tab_bottom_contact);
							tbi.setAlpha(currentIndex == 1 ? 1 - arg1 : arg1);
							tbi = (ImageButton) findViewById(R.id.fake_friend);
							tbi.setAlpha(currentIndex == 1 ? arg1 : 1 - arg1);
							tbi = (ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend);
							tbi.setAlpha(currentIndex == 1 ? 1 - arg1 : arg1);

							r = arg1 * 138 + (1 - arg1) * 64;
							g = arg1 * 138 + (1 - arg1) * 118;
							b = arg1 * 138 + (1 - arg1) * 255;
							tv = (TextView) findViewById(R.id.tab_cuoti_text);
							tv.setTextColor(Color.rgb((int) r, (int) g, (int) b));
							r = arg1 * 64 + (1 - arg1) * 138;
							g = arg1 * 118 + (1 - arg1) * 138;
							b = arg1 * 255 + (1 - arg1) * 138;
							tv = (TextView) findViewById(R.id.tab_user_text);
							tv.setTextColor(Color.rgb((int) r, (int) g, (int) b));

							if (arg1 == 0 || arg1 >= 1) {
								tbi = (ImageButton) findViewById(R.id.fake_weixin);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_address);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_friend);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_setting);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) mTabBtnWeixin.findViewById(R.id.btn_tab_bottom_weixin);
								tbi.setAlpha(Float.valueOf(1));
								tbi = (ImageButton) mTabBtnAddress.findViewById(R.id.btn_tab_bottom_contact);
								tbi.setAlpha(Float.valueOf(1));
								tbi = (ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend);
								tbi.setAlpha(Float.valueOf(1));
								tbi = (ImageButton) mTabBtnSettings.findViewById(R.id.btn_tab_bottom_setting);
								tbi.setAlpha(Float.valueOf(1));
								// Resting exactly on page 1 sets its focus icon and colour again.
								if (arg0 == 1 && arg1 == 0) {
									tbi = (ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend);
									tbi.setImageResource(R.drawable.tab_zcb_focus);
									tv = (TextView) findViewById(R.id.tab_cuoti_text);
									tv.setTextColor(color_fos);
								}
							}
							break;
						case 2:
							// Same scheme for tabs 2 and 3: overlays fake_address and
							// fake_setting, labels tab_user_text and tab_setting_text.
							tbi = (ImageButton) findViewById(R.id.fake_address);
							tbi.setVisibility(View.VISIBLE);
							tbi = (ImageButton) findViewById(R.id.fake_setting);
							tbi.setVisibility(View.VISIBLE);
							tbi = (ImageButton) findViewById(R.id.fake_address);
							tbi.setAlpha(currentIndex == 2 ? arg1 : 1 - arg1);
							tbi = (ImageButton) mTabBtnAddress.findViewById(R.id.btn_tab_bottom_contact);
							tbi.setAlpha(currentIndex == 2 ? 1 - arg1 : arg1);
							tbi = (ImageButton) findViewById(R.id.fake_setting);
							tbi.setAlpha(currentIndex == 2 ? arg1 : 1 - arg1);
							tbi = (ImageButton) mTabBtnSettings.findViewById(R.id.btn_tab_bottom_setting);
							tbi.setAlpha(currentIndex == 2 ? 1 - arg1 : arg1);
							r = arg1 * 138 + (1 - arg1) * 64;
							g = arg1 * 138 + (1 - arg1) * 118;
							b = arg1 * 138 + (1 - arg1) * 255;
							tv = (TextView) findViewById(R.id.tab_user_text);
							tv.setTextColor(Color.rgb((int) r, (int) g, (int) b));
							r = arg1 * 64 + (1 - arg1) * 138;
							g = arg1 * 118 + (1 - arg1) * 138;
							b = arg1 * 255 + (1 - arg1) * 138;
							tv = (TextView) findViewById(R.id.tab_setting_text);
							tv.setTextColor(Color.rgb((int) r, (int) g, (int) b));
							if (arg1 == 0 || arg1 >= 1) {
								tbi = (ImageButton) findViewById(R.id.fake_weixin);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_address);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_friend);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_setting);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) mTabBtnWeixin.findViewById(R.id.btn_tab_bottom_weixin);
								tbi.setAlpha(Float.valueOf(1));
								tbi = (ImageButton) mTabBtnAddress.findViewById(R.id.btn_tab_bottom_contact);
								tbi.setAlpha(Float.valueOf(1));
								tbi = (ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend);
								tbi.setAlpha(Float.valueOf(1));
								tbi = (ImageButton) mTabBtnSettings.findViewById(R.id.btn_tab_bottom_setting);
								tbi.setAlpha(Float.valueOf(1));
								if (arg0 == 2 && arg1 == 0) {
									tbi = (ImageButton) mTabBtnAddress.findViewById(R.id.btn_tab_bottom_contact);
									tbi.setImageResource(R.drawable.tab_user_focus);
									tv = (TextView) findViewById(R.id.tab_user_text);
									tv.setTextColor(color_fos);
								}
							}
							break;
						default:
							// Page 3 is last, so it has no right-hand partner to fade; only
							// resting on it hides the overlays, sets full alpha and sets its focus
							// style again.
							if (arg0 == 3 && arg1 == 0) {
								tbi = (ImageButton) findViewById(R.id.fake_weixin);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_address);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_friend);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) findViewById(R.id.fake_setting);
								tbi.setVisibility(View.GONE);
								tbi = (ImageButton) mTabBtnWeixin.findViewById(R.id.btn_tab_bottom_weixin);
								tbi.setAlpha(Float.valueOf(1));
								tbi = (ImageButton) mTabBtnAddress.findViewById(R.id.btn_tab_bottom_contact);
								tbi.setAlpha(Float.valueOf(1));
								tbi = (ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend);
								tbi.setAlpha(Float.valueOf(1));
								tbi = (ImageButton) mTabBtnSettings.findViewById(R.id.btn_tab_bottom_setting);
								tbi.setAlpha(Float.valueOf(1));
								tbi = (ImageButton) mTabBtnSettings.findViewById(R.id.btn_tab_bottom_setting);
								tbi.setImageResource(R.drawable.tab_setting_focus);
								tv = (TextView) findViewById(R.id.tab_setting_text);
								tv.setTextColor(color_fos);
							}
							break;
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				Log.e("SCROLL", "---" + arg0);
			}
		});
		// Styles tab 1 directly, the same way onPageSelected would, and then opens the pager on
		// page 1.
		resetTabBtn();
		ImageButton tbi = (ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend);
		tbi.setImageResource(R.drawable.tab_zcb_focus);
		TextView tv = (TextView) findViewById(R.id.tab_cuoti_text);
		tv.setTextColor(Color.rgb(64, 118, 255));
		tbi = (ImageButton) findViewById(R.id.fake_friend);
		tbi.setImageResource(R.drawable.tab_zcb);
		mViewPager.setCurrentItem(1);

	}

	/**
	 * Sets the unfocused baseline: all real icons plain, all labels grey #939393, and all overlays
	 * holding their focus icon but hidden. Callers then mark one tab as focused.
	 */
	protected void resetTabBtn() {

		ImageButton tbi = (ImageButton) mTabBtnWeixin.findViewById(R.id.btn_tab_bottom_weixin);
		tbi.setImageResource(R.drawable.tab_school24);
		tbi = (ImageButton) mTabBtnFrd.findViewById(R.id.btn_tab_bottom_friend);
		tbi.setImageResource(R.drawable.tab_zcb);
		tbi = (ImageButton) mTabBtnAddress.findViewById(R.id.btn_tab_bottom_contact);
		tbi.setImageResource(R.drawable.tab_user);
		tbi = (ImageButton) mTabBtnSettings.findViewById(R.id.btn_tab_bottom_setting);
		tbi.setImageResource(R.drawable.tab_setting);

		TextView tv = (TextView) findViewById(R.id.tab_school_text);
		tv.setTextColor(Color.parseColor("#939393"));
		tv = (TextView) findViewById(R.id.tab_cuoti_text);
		tv.setTextColor(Color.parseColor("#939393"));
		tv = (TextView) findViewById(R.id.tab_user_text);
		tv.setTextColor(Color.parseColor("#939393"));
		tv = (TextView) findViewById(R.id.tab_setting_text);
		tv.setTextColor(Color.parseColor("#939393"));

		tbi = (ImageButton) findViewById(R.id.fake_weixin);
		tbi.setImageResource(R.drawable.tab_school_focus);
		tbi = (ImageButton) findViewById(R.id.fake_friend);
		tbi.setImageResource(R.drawable.tab_zcb_focus);
		tbi = (ImageButton) findViewById(R.id.fake_address);
		tbi.setImageResource(R.drawable.tab_user_focus);
		tbi = (ImageButton) findViewById(R.id.fake_setting);
		tbi.setImageResource(R.drawable.tab_setting_focus);

		tbi = (ImageButton) findViewById(R.id.fake_weixin);
		tbi.setVisibility(View.GONE);
		tbi = (ImageButton) findViewById(R.id.fake_friend);
		tbi.setVisibility(View.GONE);
		tbi = (ImageButton) findViewById(R.id.fake_address);
		tbi.setVisibility(View.GONE);
		tbi = (ImageButton) findViewById(R.id.fake_setting);
		tbi.setVisibility(View.GONE);

	}

	/**
	 * index is the page a tab click asked for. A click on another page than the one shown sets
	 * clickFun, which stays true until the pager settles on that page.
	 */
	private	int index = 0;
	/**
	 * See the comment above index. While true, onPageScrolled skips overlay placement and fading.
	 */
	private boolean clickFun = false;

	@SuppressLint("NewApi")
	private void initView()
	{
		mTabBtnWeixin = (LinearLayout) findViewById(R.id.id_tab_bottom_weixin);
		mTabBtnFrd = (LinearLayout) findViewById(R.id.id_tab_bottom_friend);
		mTabBtnAddress = (LinearLayout) findViewById(R.id.id_tab_bottom_contact);
		mTabBtnSettings = (LinearLayout) findViewById(R.id.id_tab_bottom_setting);

		mTabBtnWeixin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Example: with page 1 shown, clicking tab 0 sets clickFun true and index 0, so
				// fading stays off until the pager reports page 0 at offset 0. Clicking the tab
				// already shown leaves clickFun false.
				clickFun = mViewPager.getCurrentItem() != 0;
				index = 0;
				mViewPager.setCurrentItem(0);
			}
		});
		mTabBtnFrd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickFun = mViewPager.getCurrentItem() != 1;
				index = 1;
				mViewPager.setCurrentItem(1);
			}
		});
		mTabBtnAddress.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickFun = mViewPager.getCurrentItem() != 2;
				index = 2;
				mViewPager.setCurrentItem(2);
			}
		});
		mTabBtnSettings.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickFun = mViewPager.getCurrentItem() != 3;
				index = 3;
				mViewPager.setCurrentItem(3);
			}
		});

		//找到token，判断是否过期，若没过期则启动上传和下载
		SharedPreferencesHelper tokenSPH = SharedPreferencesHelper.instance(this, "TOKEN");
		String logintoken = tokenSPH.getValue("token");
		Bundle args = new Bundle();
		// A missing value, an empty string or the literal text "null" all count as no saved token.
		if(logintoken == null || "".equals(logintoken) || "null".equals(logintoken))
		{//没有存TOKEN
			args.putBoolean("Login", false);
		}
		else
		{
			// The worker starts only when Appuntil.tokenvilied is true; otherwise the fragment is
			// told it is logged out even though a token is stored.
			if(Appuntil.tokenvilied)
			{//没过期启动服务
				String interActionUrl = new StringBuilder().append(Constants.hostUrl).append("/UploadAction.a?").toString();
				// Defaults of 2048 by 1536 apply unless preferences hold values. Stored values are
				// parsed with Float.valueOf, which throws NumberFormatException on non-numeric
				// text.
				Float uploadMaxWidth = Float.valueOf(2048.0F);
				Float uploadMaxHeight = Float.valueOf(1536.0F);

				SharedPreferencesHelper uploadSPH = SharedPreferencesHelper.instance(this, "UPLOAD_URL");
				String uploadUrl = uploadSPH.getValue("uploadUrl");
				if(uploadSPH.getValue("uploadMaxWidth") != null)
					uploadMaxWidth = Float.valueOf(uploadSPH.getValue("uploadMaxWidth"));
				if(uploadSPH.getValue("uploadMaxHeight") != null)
					uploadMaxHeight = Float.valueOf(uploadSPH.getValue("uploadMaxHeight"));

				//没存过就是0
				SharedPreferencesHelper useridSPH = SharedPreferencesHelper.instance(this, "USER_ID");
				String userid = useridSPH.getValue("userid");
				// With no stored user id the worker receives "0".
				if(userid == null)
					userid = "0";

				ThreadUtils.startThreadAndBlockQueue(this,logintoken,userid,uploadUrl,uploadMaxWidth,uploadMaxHeight,null);

				args.putBoolean("Login", true);
			}
			else
			{//过期了不启动服务
				args.putBoolean("Login", false);
			}
		}

		// Only the third fragment receives the "Login" argument.
		MainTab01 tab01 = new MainTab01();
		MainTab02 tab02 = new MainTab02();
		MainTab03 tab03 = new MainTab03();
		MainTab04 tab04 = new MainTab04();
		tab03.setArguments(args);

		mFragments.add(tab01);
		mFragments.add(tab02);
		mFragments.add(tab03);
		mFragments.add(tab04);
	}

	/**
	 * Applies a new login state. If logged in, it starts the upload worker with the given values.
	 * It then swaps position 2 for a new MainTab03 carrying the flag; remove followed by add at
	 * index 2 keeps the list at four items in the same order.
	 */
	public void replaceYonghuTab(boolean isLogin,String token,String userid,String uploadUrl,float width,float height)
	{
		if(isLogin)
			ThreadUtils.startThreadAndBlockQueue(this, token, userid, uploadUrl, width, height, null);
		Log.e("TAB", "isLogin--" + isLogin);
		mFragments.remove(2);
		MainTab03 tab03 = new MainTab03();
		Bundle args = new Bundle();
		args.putBoolean("Login", isLogin);
		tab03.setArguments(args);
		mFragments.add(2,tab03);

		// A fresh adapter makes the pager fetch pages through getItem again, so the new fragment
		// at position 2 is used; the pager then shows that page.
		mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager())
		{
			@Override
			public int getCount()
			{
				return 4;
			}

			@Override
			public Fragment getItem(int position)
			{
				return mFragments.get(position);
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(2);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean issued = false;
		// Returns true only for the back key, marking it handled so the confirm dialog appears in
		// place of the default back behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog();
			issued = true;
		}
		return issued;

	}

	/**
	 * Exit confirmation. Confirm calls PollingUtil.showAlarmRemind and then MyApplication's
	 * onTerminate; cancel only closes the dialog.
	 */
	private void dialog() {
		String loginAlert = "确认是否退出";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(loginAlert);
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				PollingUtil.showAlarmRemind(MainFragmentActivity.this);
				MyApplication.getInstance().onTerminate();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});

		builder.create().show();
	}
	

	
	@Override
	protected void onPause() {
		// Non-zero animation ids stored in AnimationUtil are applied as this activity's pending
		// transition and then cleared, so each pair is used once.
		if(AnimationUtil.ANIM_IN!=0&&AnimationUtil.ANIM_OUT!=0){
		super.overridePendingTransition(AnimationUtil.ANIM_IN, AnimationUtil.ANIM_OUT);
		AnimationUtil.clear();
		}
		super.onPause();
		// Analytics pause and resume reporting runs only when the property use_um_analysis is
		// exactly "yes".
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

	/**
	 * Shows a dialog built on the after_login_alert layout and keeps it in alertDialog. The
	 * View-taking methods below have the signature Android uses for onClick handlers named in a
	 * layout.
	 */
	public void alertRemove(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setTitle("发现有未登录时创建的错题数据");
		builder.setView(getLayoutInflater().inflate(R.layout.after_login_alert,null));
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) { }
		});
		alertDialog = builder.create();
		alertDialog.show();
	}

	public void neverRemove(View view){
		// Stores removeStatus "never" in the "remove" preferences before closing the dialog.
		SharedPreferencesHelper.instance(this,"remove").putValue("removeStatus","never");
		alertDialog.dismiss();
	}

	public void nextRemove(View view){
		// Closes the dialog without storing anything.
		alertDialog.dismiss();
	}

	public void rightwayRemove(View view){
		// Needs a numeric stored user id: Integer.valueOf throws NumberFormatException on null or
		// non-numeric text, before either update runs. Both managers get the same id, and the
		// dialog closes only after both calls return.
		SharedPreferencesHelper sph = SharedPreferencesHelper.instance(this, "USER_ID");
		String userId = sph.getValue("userid");
		ZCBManager zcbManager = new ZCBManagerImpl(this);
		CTManager ctManager = new CTManagerImpl(this);
		zcbManager.updateUnLoginZCB(Integer.valueOf(userId));
		ctManager.updateExampleCT(Integer.valueOf(userId));
		alertDialog.dismiss();
	}
}
