/*
 * Renders each City's name in a province_item row, inflating a row only when there is none to
 * reuse and otherwise just resetting its text.
 */
package com.evlavan.errorbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.model.City;

import java.util.List;

/**
 * City choice: MyAreaAdapter's list and row, showing each City's name.
 */
public class MyCityAdapter extends MyAreaAdapter {

	private LayoutInflater mInflater;
	private List<City> cities;

	public MyCityAdapter(Context context, List<City> list){
		super(context, list);
		// The list is also kept here typed as City, so getView reads names without casting.
		cities=list;
		mInflater=LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.province_item, null);
		}
		TextView tv=(TextView) convertView.findViewById(R.id.tv_province_name);
		tv.setText(cities.get(position).getName());
		return convertView;
	}

}
