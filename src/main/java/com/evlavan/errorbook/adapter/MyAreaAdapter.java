/*
 * Shows a list of Area entries as rows in the province_item layout, one name per row. Reused row
 * views are kept, but the TextView is looked up again on every getView call.
 */
package com.evlavan.errorbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.model.Area;

import java.util.List;

public class MyAreaAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Area> xians;
	
	/**
	 * The list is untyped; each element is cast to Area when a row is built.
	 */
	public MyAreaAdapter(Context context, List list){
		xians=list;
		mInflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return xians.size();
	}

	@Override
	public Object getItem(int position) {
		return xians.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Area area;
	      if(convertView==null){
	    	  convertView=mInflater.inflate(R.layout.province_item, null);
	      }
	      area=xians.get(position);
	      String name=area.getName();
	      area.getId();
	      TextView tv=(TextView) convertView.findViewById(R.id.tv_province_name);
	      tv.setText(name);
	      return convertView;
	}

}
