/*
 * Binds a list of School records to list rows, each showing the school name and a checkbox that is
 * ticked when the name equals the school passed in at construction. Rows are inflated once and
 * then reused, with a ViewHolder stored in the view's tag so the text and checkbox views are not
 * looked up again.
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

public class LabelAdapter extends BaseAdapter {

	private List<School> schoolList;
	private LayoutInflater layoutInflater;
	/**
	 * Name to mark as selected; compared by exact string equality against each school's name.
	 */
	private String checkSchool;

	public LabelAdapter(Context context, List<School> mList, String checkSchool) {
		this.schoolList = mList;
		this.layoutInflater = LayoutInflater.from(context);
		this.checkSchool = checkSchool;
	}

	@Override
	public int getCount() {
		return schoolList.size();
	}

	@Override
	public Object getItem(int position) {
		return schoolList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no row is available for reuse, so a new one is inflated and its
		// holder is attached as the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.activity_school_item, null);
			holder.tv = (TextView) convertView.findViewById(R.id.schoolItem);
			holder.cb = (CheckBox) convertView
					.findViewById(R.id.school_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		School s = schoolList.get(position);
		final String schoolName = s.getName();
		holder.tv.setText(schoolName);
		// When checkSchool is null or empty, setChecked is never called, so the checkbox keeps
		// whatever state the inflated or reused row already had.
		if (this.checkSchool != null && !"".equals(this.checkSchool)) {
			if (schoolName.equals(this.checkSchool)) {
				holder.cb.setChecked(true);
			} else {
				holder.cb.setChecked(false);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv;
		CheckBox cb;
	}
}
