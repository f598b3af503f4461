/*
 * Supplies the pages of an intro pager, each built from one layout with a background, a title, a
 * description and an image. The background comes from the array passed to the constructor, and the
 * other three come from fixed arrays at the same index. instantiateItem adds each page to the
 * container and returns the page view, which isViewFromObject compares by identity and destroyItem
 * removes.
 */
package com.evlavan.errorbook.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;

public class MyLoadPageAdapter extends PagerAdapter {
	private int[] bgImgs;
	private Context context;
	/**
	 * These fields are reassigned on every instantiateItem call, so they only point to the views
	 * of the most recently built page.
	 */
	private TextView load_title_text,load_content_text;
	private ImageView load_img;
	private LinearLayout load_lin;
	/**
	 * The title, content and image arrays have four entries each, so getCount allows at most four
	 * background images; a fifth index would be out of range.
	 */
	private String[] titleStr={"告别手抄、抛弃剪刀","分门别类、井然有序","错题素材自由多样","导出、筛选、复练、总结"};
	private String[] content={"拍照-->框题-->轻松摘错题","每学期每科目均可创建多个摘错本","拍照、手机相册\n自由画图\n甚至直接从作业摘题！","一键导出错题到Word文档\n筛选错题\n登记复练结果\n目标：消灭错题！！！"};
	private int[] intrImg={R.drawable.intro4,R.drawable.intro3,R.drawable.intro2,R.drawable.intro1};
	public MyLoadPageAdapter(Context context,int[] bgImgs){
		this.context=context;
		this.bgImgs=bgImgs;
	}
	@Override
	public int getCount() {
		return bgImgs.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the page view itself, so identity is enough to
		// match them.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v=LayoutInflater.from(context).inflate(R.layout.activity_load_item, null);
		load_title_text=(TextView)v.findViewById(R.id.load_title_text);
		load_content_text=(TextView)v.findViewById(R.id.load_content_text);
		load_img=(ImageView)v.findViewById(R.id.load_img);
		load_lin=(LinearLayout)v.findViewById(R.id.load_lin);
		load_lin.setBackgroundResource(bgImgs[position]);
		load_title_text.setText(titleStr[position].toString());
		load_content_text.setText(content[position].toString());
		load_img.setImageResource(intrImg[position]);
		// Only the last page (index 3) gets new layout params: centred, wrap-content, with a
		// 100-pixel bottom margin.
		if(position==3){
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 100);
			lp.gravity=Gravity.CENTER;
			load_img.setLayoutParams(lp);
		}
		container.addView(v);
		return v;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object){
		// The object is the view returned by instantiateItem, so the cast is valid.
		View view = (View) object;
    container.removeView(view);
	}
}
