/*
 * Fills subject_item rows with each Subject's name, reusing recycled rows through a tagged
 * ViewHolder, and ticks the checkbox of the subject whose name equals subjectTransfer.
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
import com.evlavan.errorbook.model.Subject;

import java.util.List;

/**
 * 科目适配器
 * 
 */
public class SubjectAdapt extends BaseAdapter 
{
	private List<Subject> subList;
	private LayoutInflater inflater;
	/**
	 * Name of the subject already chosen; null or empty means no row is marked.
	 */
	private String subjectTransfer;

	/**
	 * 获取遍历的科目列表
	 * 
	 */
	public SubjectAdapt(Context context, List<Subject> subList,String subjectTransfer) {
		super();
		this.subList = subList;// 获取遍历的科目列表
		this.inflater = LayoutInflater.from(context);//布局填充
		this.subjectTransfer = subjectTransfer;
	}

	//获取列表长度函数
	@Override
	public int getCount() {
		// The list must not be null, as its size is read directly.
		return subList.size();
	}

	//获取科目列表某一索引处所对应的对象
	@Override
	public Object getItem(int index) {
		return subList.get(index);
	}

	//获取科目列表某一索引处所对应对象的Id号码
	@Override
	public long getItemId(int index) {
		// The row id is just the index, not an id from the Subject.
		return index;
	}

	//获取View 函数
	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		//此时view为空
		if (view == null) {
			viewHolder = new ViewHolder();
			//布局填充
			view = inflater.inflate(R.layout.subject_item, null);
			viewHolder.tv = (TextView) view.findViewById(R.id.subjectItem);
			viewHolder.cb = (CheckBox)view.findViewById(R.id.sub_cb);
			// The holder is stored as the tag so a recycled row skips the child-view lookups.
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		
		Subject subject = subList.get(index);
		String subName = subject.getName();
		viewHolder.tv.setText(subName);
		//有传入已选科目时，勾选同名科目
		if(subjectTransfer != null && !"".equals(subjectTransfer))
		{
			// Match is exact string equality on the name, so at most rows with that exact name are
			// ticked and all others unchecked.
			if(subName.equals(subjectTransfer))
			{
				viewHolder.cb.setChecked(true);
			}
			else
			{
				viewHolder.cb.setChecked(false);
			}
		}
		return view;
	}
	
	static class ViewHolder
	{
		TextView tv;
		CheckBox cb;
	}
}
