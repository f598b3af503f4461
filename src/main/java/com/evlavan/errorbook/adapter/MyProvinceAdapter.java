/*
 * Renders each Province's name in a province_item row, inflating a row only when there is none to
 * reuse and otherwise just resetting its text.
 */
package com.evlavan.errorbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.model.Province;

import java.util.List;

/**
 * Province choice: MyAreaAdapter's list and row, showing each Province's name.
 */
public class MyProvinceAdapter extends MyAreaAdapter {

	private LayoutInflater mInflater;
	private List<Province> provinces;

	public MyProvinceAdapter(Context context, List<Province> list){
		super(context, list);
		// The list is also kept here typed as Province, so getView reads names without casting.
		provinces=list;
		mInflater=LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.province_item, null);
		}
		TextView tv=(TextView) convertView.findViewById(R.id.tv_province_name);
		tv.setText(provinces.get(position).getName());
		return convertView;
	}

}
