/*
 * Declares only the ContentValues-based update and insert pair that the other stores also use.
 */
package com.evlavan.errorbook.service;

import android.content.ContentValues;

public interface LabelManager {

	void updateSchOfAndroid(ContentValues values, String whereClause, String[] whereArgs);

	void insertSchOfAndroid(ContentValues values);

}
