/*
 * Fills activity_school_item rows with each School's name, reusing recycled rows through a tagged
 * ViewHolder, and ticks the checkbox of the school whose name equals the name passed in.
 */
package com.evlavan.errorbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.model.School;

import java.util.List;

/*
 * 学校适配器
 */
public class SchoolAdapter extends BaseAdapter {
	private List<School> schoolList;
	private LayoutInflater layoutInflater;
	/**
	 * Name of the school to show as checked; null or empty means none is marked.
	 */
	private String checkSchool;

	public SchoolAdapter(Context context, List<School> schoolList,String checkSchool) {
		super();
		this.schoolList = schoolList;
		this.layoutInflater = LayoutInflater.from(context);
		this.checkSchool = checkSchool;
	}

	@Override
	public int getCount() 
	{
		// The list must not be null, as its size is read directly.
		return schoolList.size();
	}

	@Override
	public Object getItem(int position) {
		return schoolList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) 
	{
		ViewHolder vh = null;
		if (converView == null) 
		{
			vh = new ViewHolder();
			converView = layoutInflater.inflate(R.layout.activity_school_item, null);
			//组件初始化
			vh.tv = (TextView) converView.findViewById(R.id.schoolItem);
			vh.cb = (CheckBox)converView.findViewById(R.id.school_checkbox);
			// The holder is stored as the tag so a recycled row skips the child-view lookups.
			converView.setTag(vh);
		} else 
		{
			vh = (ViewHolder) converView.getTag();
		}
		
		School school = schoolList.get(position); //当前位置的学校
		String schoolName = school.getName();	//获取学校名字
		vh.tv.setText(schoolName);				//设置学校名字到学校选择版面
		// With no name passed, the checkbox is not set here and keeps whatever state the layout or
		// a recycled row left.
		if(checkSchool != null && !"".equals(checkSchool))
		{//如果有传学校选择过来则显示 ， 否则不显示
			// Match is exact string equality on the name, so differing case or spaces leave the
			// box unchecked.
			if(schoolName.equals(checkSchool))
			{//如果学校相等的话，相应的该学校的checkbox设置为选中状态
				vh.cb.setChecked(true);
			}else
			{
				vh.cb.setChecked(false);
			}
		}
		return converView;
			
	}
	
	static class ViewHolder
	{
		TextView tv;
		CheckBox cb;
	}
	
}
