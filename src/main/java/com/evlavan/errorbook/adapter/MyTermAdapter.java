/*
 * Lists terms with a check box each and ticks the row whose name equals termName. getView inflates
 * subject_item once per row view and caches its two child views in a ViewHolder tag, so recycled
 * rows skip findViewById.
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
import com.evlavan.errorbook.model.Term;

import java.util.List;

/**
 * 学期适配器
 * 
 */
public class MyTermAdapter extends BaseAdapter {
	private List<Term> terms;
	private LayoutInflater inflater;
	private String termName;

	/**
	 * termName is the term chosen so far; it may be null when the caller has none.
	 */
	public MyTermAdapter(Context context, List<Term> terms, String termName) {
		super();
		this.terms = terms;
		this.inflater = LayoutInflater.from(context);
		// Kept for the adapter's life. Nothing here updates termName, so a change of the chosen
		// term needs a new adapter.
		this.termName = termName;
	}

	@Override
	public int getCount() {
		return terms.size();
	}

	@Override
	public Object getItem(int index) {
		return terms.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the id; no Term id is used.
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.subject_item, null);
			viewHolder.tv = (TextView) view.findViewById(R.id.subjectItem);
			viewHolder.cb = (CheckBox) view.findViewById(R.id.sub_cb);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		Term term = terms.get(index);
		viewHolder.tv.setText(term.getName());
		// The current term is checked; every other row, reused ones included, is unchecked.
		viewHolder.cb.setChecked(termName != null && termName.equals(term.getName()));
		return view;
	}

	static class ViewHolder {
		TextView tv;
		CheckBox cb;
	}
}
