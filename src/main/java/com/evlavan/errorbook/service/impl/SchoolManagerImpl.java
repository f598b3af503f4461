/*
 * Stores and queries school rows in t_a_school. A single school is written with one literal
 * INSERT, and a list with batched INSERT ... SELECT statements. Both build SQL text by
 * concatenation and pass text values through escape. Reads filter by region id or by a
 * comma-separated "province,area,city" string whose parts map to provinceName, areaName and
 * cityName. They return new School objects in ascending id order.
 */
package com.evlavan.errorbook.service.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evlavan.errorbook.database.DatabaseHelper;
import com.evlavan.errorbook.model.School;
import com.evlavan.errorbook.service.SchoolManager;

import java.util.ArrayList;
import java.util.List;

public class SchoolManagerImpl implements SchoolManager{
	private DatabaseHelper databaseHelper;
	private SQLiteDatabase sdb;
	
	public SchoolManagerImpl(Context context){
		this.databaseHelper = DatabaseHelper.getInstance(context);
		this.sdb = this.databaseHelper.getWritableDatabase();
	}

	@Override
	public void insertSchOfAndroid(ContentValues values) {
		this.sdb.insert("t_a_school", null, values);
	}

	@Override
	public void updateSchOfAndroid(ContentValues values, String whereClause,
			String[] whereArgs) {
		this.sdb.update("t_a_school", values, whereClause, whereArgs);
	}

	/**
	 * Escapes single quotes so the value can be placed inside a quoted SQL literal.
	 */
	private static String escape(String value) {
		// String.valueOf turns null into the text "null", so a missing value is stored as that
		// four-letter string rather than SQL NULL. An input such as O'Brien becomes O''Brien.
		return String.valueOf(value).replace("'", "''");
	}

	@Override
	public void saveSchool(School school) {
		// A null school writes nothing.
		if(school != null){
			// serverId and regionId go in unquoted, while the four text values are quoted and
			// escaped.
			String sql = "insert into t_a_school(id,serverId,schoolName,regionId_server,provinceName,areaName,cityName) values ( null,"+school.getServerId()+",'"+escape(school.getName())+"',"+school.getRegionId()+",'"+escape(school.getProvinceName())+"','"+escape(school.getAreaName())+"','"+escape(school.getCityName())+"')";
			this.sdb.execSQL(sql);
		}
	}
	
	@Override
	public void saveSchoolLis(List<School> schList) {
		// A null or empty list writes nothing.
		if(schList !=null && schList.size()>0){
			StringBuilder sbl = new StringBuilder();
			// One INSERT ... SELECT joined with UNION ALL writes up to 500 schools per
			// statement. For 3 schools that is select, union all select, union all select.
			sbl.append("insert into t_a_school(id,serverId,schoolName,regionId_server,provinceName,areaName,cityName) ");
			int i = 0;
			for(School school:schList){
				// The flush happens before the 501st row is added, so 1201 schools run as
				// statements of 500, 500 and 201. The last batch is always written by the execSQL
				// after the loop.
				if(i==500){
					this.sdb.execSQL(sbl.toString());
					// Clearing the builder and adding the INSERT prefix again lets the same
					// builder hold the next batch.
					sbl.setLength(0);
					sbl.append("insert into t_a_school(id,serverId,schoolName,regionId_server,provinceName,areaName,cityName) ");
					i = 0;
				}
				// Only the first row of each statement omits the union all prefix.
				if(i==0){
					sbl.append("select null,"+school.getServerId()+",'"+escape(school.getName())+"',"+school.getRegionId()+",'"+escape(school.getProvinceName())+"','"+escape(school.getAreaName())+"','"+escape(school.getCityName())+"'");
				}else{
					sbl.append(" union all select null,"+school.getServerId()+",'"+escape(school.getName())+"',"+school.getRegionId()+",'"+escape(school.getProvinceName())+"','"+escape(school.getAreaName())+"','"+escape(school.getCityName())+"'");
				}
				i++;
			}
			this.sdb.execSQL(sbl.toString());
		}
	}
	
	@Override
	public List<School> getSchoolByRegionServerId(Integer regionServerId) {
		List<School> schList = new ArrayList<School>();
		// A null regionServerId returns an empty list without querying, and the id is otherwise
		// bound as its decimal text.
		if(regionServerId != null){
			Cursor cursor= this.sdb.rawQuery("select * from t_a_school where regionId_server=? order by id asc", new String[]{regionServerId.toString()});
			while(cursor.moveToNext()){
				School school = new School();
				school.setId(cursor.getInt(cursor.getColumnIndex("id")));
				school.setServerId(cursor.getInt(cursor.getColumnIndex("serverId")));
				school.setName(cursor.getString(cursor.getColumnIndex("schoolName")));
				school.setRegionId(cursor.getInt(cursor.getColumnIndex("regionId_server")));
				school.setProvinceName(cursor.getString(cursor.getColumnIndex("provinceName")));
				school.setAreaName(cursor.getString(cursor.getColumnIndex("areaName")));
				school.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
				schList.add(school);
			}
			cursor.close();
		}
		return schList;
	}
	
	@Override
	public List<School> getSchoolByPACName(String pacName) {
		List<School> schList = new ArrayList<School>();
		// A value with no comma returns an empty list. pacName must be non-null, or indexOf throws
		// NullPointerException.
		if(pacName.indexOf(",") != -1){
			String[] nameArr = pacName.split(",");
			String pName = nameArr[0];
			String aName = nameArr[1];
			String cName = "";
			// With two parts the city is matched as the empty string, so "A,B" finds only rows
			// whose cityName is ''. Any count other than three also leaves cName empty. split
			// drops trailing empty strings, so "A," yields one element and nameArr[1] throws
			// ArrayIndexOutOfBoundsException.
			if(nameArr.length==3){
				cName = nameArr[2];
			}
			Cursor cursor= this.sdb.rawQuery("select * from t_a_school where provinceName=? and areaName=? and cityName=? order by id asc", new String[]{pName,aName,cName});
			while(cursor.moveToNext()){
				School school = new School();
				school.setId(cursor.getInt(cursor.getColumnIndex("id")));
				school.setServerId(cursor.getInt(cursor.getColumnIndex("serverId")));
				school.setName(cursor.getString(cursor.getColumnIndex("schoolName")));
				school.setRegionId(cursor.getInt(cursor.getColumnIndex("regionId_server")));
				school.setProvinceName(cursor.getString(cursor.getColumnIndex("provinceName")));
				school.setAreaName(cursor.getString(cursor.getColumnIndex("areaName")));
				school.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
				schList.add(school);
			}
			cursor.close();
		}
		return schList;
	}

	@Override
	public School getSchoolByName(String name, String pacName) {
		// Parses pacName as getSchoolByPACName does and fills one School from the matching rows.
		// With no match or no comma the returned School is empty, and with several matches the
		// last row wins.
		School school = new School();
		if(pacName.indexOf(",") != -1){
			String[] nameArr = pacName.split(",");
			String pName = nameArr[0];
			String aName = nameArr[1];
			String cName = "";
			if(nameArr.length==3){
				cName = nameArr[2];
			}
			Cursor cursor= this.sdb.rawQuery("select * from t_a_school where schoolName=? and provinceName=? and areaName=? and cityName=?", new String[]{name,pName,aName,cName});
			while(cursor.moveToNext()){
				school.setId(cursor.getInt(cursor.getColumnIndex("id")));
				school.setServerId(cursor.getInt(cursor.getColumnIndex("serverId")));
				school.setName(cursor.getString(cursor.getColumnIndex("schoolName")));
				school.setRegionId(cursor.getInt(cursor.getColumnIndex("regionId_server")));
				school.setProvinceName(cursor.getString(cursor.getColumnIndex("provinceName")));
				school.setAreaName(cursor.getString(cursor.getColumnIndex("areaName")));
				school.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
			}
			cursor.close();
		}
		return school;
	}
	
}
