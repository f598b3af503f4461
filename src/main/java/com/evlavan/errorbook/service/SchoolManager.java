/*
 * Declares storage for School records. Schools are saved singly or as a list, read by region
 * server id or by name together with a region name, and written through the same ContentValues
 * pair as the other stores.
 */
package com.evlavan.errorbook.service;

import android.content.ContentValues;

import com.evlavan.errorbook.model.School;

import java.util.List;

public interface SchoolManager {
	
	void saveSchoolLis(List<School> schools);
	
	void saveSchool(School school);

	List<School> getSchoolByRegionServerId(Integer regionServerId);

	/**
	 * A school name is matched together with a region name, not on its own.
	 */
	School getSchoolByName(String schoolName, String reginAName);

	public void updateSchOfAndroid(ContentValues values, String whereClause, String[] whereArgs);
	
	public void insertSchOfAndroid(ContentValues values);
	
	public List<School> getSchoolByPACName(String reginAName);

}
