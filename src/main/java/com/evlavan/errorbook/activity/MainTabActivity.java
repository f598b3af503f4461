/*
 * Builds a four-tab bottom bar in which each tab hosts its own activity, and reports lifecycle
 * events to an optional analytics agent. Tabs are tagged "0" to "3" by index. The tab-change
 * listener parses that tag back to an int, flags a refresh when tab 0 is chosen, and clears the
 * shared bitmap cache on every switch. The starting tab comes from the launching intent. Analytics
 * calls run only when the "use_um_analysis" property equals "yes".
 */
package com.evlavan.errorbook.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.until.AnimationUtil;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.BitmapCache;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.WebViewUtil;
import com.umeng.analytics.MobclickAgent;

public class MainTabActivity extends TabActivity{
	
 private static final String TAG = "MainTabActivity";
 /**
  * Static and public, so it holds the host of the most recently created instance; initTabWidget
  * reassigns it.
  */
 public static TabHost tabHost;
 public static final String[] items = new String[] { "学校", "错题", "用户", "设置" };
 private Handler handler = new Handler();

	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 	
        setContentView(R.layout.mainmenu_tab);
        initTabWidget();       
    }  
    
    /**
     * 初始化tab页面
     * */
    private void initTabWidget(){
    	tabHost = this.getTabHost();
    	
    	// The three arrays are parallel: index i gives tab i its activity here, its icon from
    	// objId and its title from items. They must keep the same length and order.
    	Object[] objArray={
    			Tab_School_Activity.class,Tab_CuoTi_Activity.class,Tab_YongHu_Activity.class,Tab_SheZhi_Activity.class
    			};
    	int[] objId=new int[]{
    			R.drawable.tab_school_selector, R.drawable.tab_rankingbg,
    			R.drawable.tab_minebg, R.drawable.tab_morebg
    	};
    	
    	
    	for(int i=0;i<objArray.length;i++){
    		Intent intent=new Intent(MainTabActivity.this,(Class<?>) objArray[i]);
    		View view=View.inflate(this, R.layout.mainmenu_tab_item, null);
    		ImageView iconView=(ImageView) view.findViewById(R.id.tab_imageview_icon);
    		iconView.setImageResource(objId[i]);
    		TextView textview_title=(TextView) view.findViewById(R.id.tab_textview_title);
    		textview_title.setText(items[i]);
    		// Using the index as the tag lets onTabChanged recover it with Integer.parseInt; a
    		// non-numeric tag would throw there.
    		tabHost.addTab(tabHost.newTabSpec(""+i).setIndicator(view).setContent(intent));
    	}
    	   	
    	
    	tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				int Tab=Integer.parseInt(tabId);
				Log.d("TAG", "Tab----"+Tab);
				if(Tab==0){
					// Switching to tab 0 marks the web view for a reload, but only when a network
					// connection is available.
					if(Appuntil.isNetworkConnected(getApplicationContext())){
					WebViewUtil.dorefersh=true;
					}
				}
				BitmapCache.getInstance().clearCache();
			}
		});
    	// Defaults to 1, the second tab, when the intent carries no "tabIndex" extra.
    	int index = getIntent().getIntExtra("tabIndex", 1);
		tabHost.setCurrentTab(index);
    }
 
    @Override
	protected void onPause() {
	    // 外部界面跳转时的动画
		if(AnimationUtil.ANIM_IN != 0 && AnimationUtil.ANIM_OUT != 0){
			super.overridePendingTransition(AnimationUtil.ANIM_IN, AnimationUtil.ANIM_OUT);
			AnimationUtil.clear();
		}
	    super.onPause();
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
    
    /**
     * 设置被选择的底层按钮的特效
     *
     * @param tabHost
     * @param tabTag 选中的序号
     */
    @SuppressWarnings("deprecation")
	private void setSelectBottomTab(TabHost tabHost, int tabTag) {
    	// 高亮显示颜色
		int color_fos = Color.rgb(64, 118, 255);
  
		TabWidget tw = tabHost.getTabWidget();
		int counter = tw.getChildCount();
		// Expects each tab indicator to be a LinearLayout whose child at index 1 is the title
		// TextView. The tab at tabTag gets blue (64, 118, 255) text and every other tab gets
		// black.
		for (int i = 0; i < counter; i++) {
			LinearLayout lLayout = (LinearLayout) tw.getChildAt(i);
			TextView tv = (TextView) lLayout.getChildAt(1);
			
			if (i == tabTag) {
				// 设置被选择的按钮的文字颜色
				tv.setTextColor(color_fos);
			} else {
				// 设置原先的按钮为原来没有选择的颜色
				tv.setTextColor( Color.parseColor("#000000"));
			}
        }
    }
}
