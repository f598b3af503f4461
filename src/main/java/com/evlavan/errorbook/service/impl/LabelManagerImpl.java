/*
 * Holds a writable database handle and offers two pass-through writes to the t_a_school table,
 * plus a read that returns one user's labels.
 */
package com.evlavan.errorbook.service.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evlavan.errorbook.database.DatabaseHelper;
import com.evlavan.errorbook.model.Label;
import com.evlavan.errorbook.service.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class LabelManagerImpl implements LabelManager{
	private DatabaseHelper databaseHelper;
	private SQLiteDatabase sdb;
	
	/**
	 * Opens the database handle once, and every method reuses it.
	 */
	public LabelManagerImpl(Context context){
		this.databaseHelper = DatabaseHelper.getInstance(context);
		this.sdb = this.databaseHelper.getWritableDatabase();
	}
	@Override
	public void insertSchOfAndroid(ContentValues values) {
		// Insert and update pass their arguments through unchanged, so the caller supplies the
		// column names and the where clause.
		this.sdb.insert("t_a_school", null, values);
	}
	@Override
	public void updateSchOfAndroid(ContentValues values, String whereClause,
			String[] whereArgs) {
		this.sdb.update("t_a_school", values, whereClause, whereArgs);
	}

	/**
	 * A null userId skips the query and returns an empty list. Otherwise rows come back in
	 * ascending id order, each mapped to a new Label.
	 */
	public List<Label> getLabelsByUserId(Integer userId) {
		List<Label> labelList = new ArrayList<Label>();
		if(userId != null){
			Cursor cursor= this.sdb.rawQuery("select * from t_a_label where userId=? order by id asc", new String[]{userId.toString()});
			while(cursor.moveToNext()){
				Label label = new Label();
				label.setId(cursor.getInt(cursor.getColumnIndex("id")));
				label.setLabelId(cursor.getInt(cursor.getColumnIndex("labelId")));
				label.setLabelName(cursor.getString(cursor.getColumnIndex("labelName")));
				label.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
				label.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
				label.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
				labelList.add(label);
			}
			cursor.close();
		}
		return labelList;
	}
}
