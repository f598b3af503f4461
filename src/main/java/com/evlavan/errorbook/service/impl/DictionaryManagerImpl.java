/*
 * Reads the province, city and area dictionary tables through one database handle and maps rows
 * onto Province, City and Area objects. Single-object lookups start from an empty object and copy
 * each matching row onto it. A miss therefore returns an empty object, and several matches leave
 * the last row's values. Lookups nest: each area loads its city by id, and each city loads its
 * province by id, so further queries run while the outer cursor is still open. Every method closes
 * its cursor before returning.
 */
package com.evlavan.errorbook.service.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evlavan.errorbook.database.DatabaseHelper;
import com.evlavan.errorbook.model.Area;
import com.evlavan.errorbook.model.City;
import com.evlavan.errorbook.model.Province;
import com.evlavan.errorbook.service.DictionaryManager;

import java.util.ArrayList;
import java.util.List;

public class DictionaryManagerImpl implements DictionaryManager{
	private DatabaseHelper databaseHelper;
	private SQLiteDatabase sdb;
	
	/**
	 * The handle is fetched once here and kept for the object's lifetime, and every query below
	 * goes through it.
	 */
	public DictionaryManagerImpl(Context context){
		this.databaseHelper = DatabaseHelper.getInstance(context);
		this.sdb = this.databaseHelper.getWritableDatabase();
	}
	/**
	 * 根据省份id获取省份对象信息
	 */
	@Override
	public Province getProvinceById(String proId) {
		Province p = new Province();
		Cursor cursor = this.sdb.rawQuery("select * from t_a_province where id=?", new String[]{proId});
		while(cursor.moveToNext()){
			p.setId(cursor.getInt(cursor.getColumnIndex("id")));
			p.setName(cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		return p;
	}
	/**
	 * 根据省份名称获取省份对象信息
	 */
	@Override
	public Province getProvinceByName(String proName) {
		Province p = new Province();
		Cursor cursor = this.sdb.rawQuery("select * from t_a_province where name=?", new String[]{proName});
		while(cursor.moveToNext()){
			p.setId(cursor.getInt(cursor.getColumnIndex("id")));
			p.setName(cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		return p;
	}

	@Override
	public List<Province> getAllProvince() {
		Cursor cursor = this.sdb.rawQuery("select * from t_a_province", null);
		List<Province> proList = new ArrayList<Province>();
		while(cursor.moveToNext()){
			Province p = new Province();
			//id,name
			p.setId(cursor.getInt(cursor.getColumnIndex("id")));
			p.setName(cursor.getString(cursor.getColumnIndex("name")));
			proList.add(p);
		}
		cursor.close();
		return proList;
	}

	@Override
	public City getCityById(String cityId) {
		Cursor cursor = this.sdb.rawQuery("select * from t_a_city where id = ?",new String[]{cityId});
		City c = new City();
		while(cursor.moveToNext()){
			//id，name，proId
			c.setId(cursor.getString(cursor.getColumnIndex("id")));
			c.setName(cursor.getString(cursor.getColumnIndex("name")));
			c.setPro(getProvinceById(cursor.getString(cursor.getColumnIndex("proId"))));
		}
		cursor.close();
		return c;
	}
	
	@Override
	public City getCityByProNameAndCityName(String proName, String cityName) {
		// Both tables have id and name columns, so the city's are selected under the aliases cid
		// and cname to read them unambiguously. proId comes from the city table and feeds the
		// province lookup.
		Cursor cursor = this.sdb.rawQuery("select c.id as cid,c.name as cname,c.*,p.* from t_a_city c inner join t_a_province p on c.proId=p.id where p.name=? and c.name=?",new String[]{proName,cityName});
		City c = new City();
		while(cursor.moveToNext()){
			//id，name，proId
			c.setId(cursor.getString(cursor.getColumnIndex("cid")));
			c.setName(cursor.getString(cursor.getColumnIndex("cname")));
			c.setPro(getProvinceById(cursor.getString(cursor.getColumnIndex("proId"))));
		}
		cursor.close();
		return c;
	}

	@Override
	public List<City> getAllCityByProId(Integer provinceId) {
		// The Integer id is bound as text through String.valueOf, so a null id becomes the string
		// "null".
		Cursor cursor = this.sdb.rawQuery("select * from t_a_city where proId = ?",new String[]{String.valueOf(provinceId)});
		List<City> cityList = new ArrayList<City>();
		while(cursor.moveToNext()){
			City c = new City();
			c.setId(cursor.getString(cursor.getColumnIndex("id")));
			c.setName(cursor.getString(cursor.getColumnIndex("name")));
			// Every city in the list gets its own Province object, queried again with the same
			// provinceId for each row.
			c.setPro(getProvinceById(String.valueOf(provinceId)));
			cityList.add(c);
		}
		cursor.close();
		return cityList;
	}

	@Override
	public List<Area> getAllAreaByCity(String cityId) {
		Cursor cursor = this.sdb.rawQuery("select * from t_a_area where cityId = ?",new String[]{cityId});
		List<Area> areaList = new ArrayList<Area>();
		while(cursor.moveToNext()){
			Area a = new Area();
			//id,name,cityId
			a.setId(cursor.getString(cursor.getColumnIndex("id")));
			a.setName(cursor.getString(cursor.getColumnIndex("name")));
			// Each area's City is loaded again by cityId, and that load also queries its province,
			// so a city with n areas runs n city lookups and n province lookups.
			a.setCity(getCityById(cityId));
			areaList.add(a);
		}
		cursor.close();
		return areaList;
	}
}
