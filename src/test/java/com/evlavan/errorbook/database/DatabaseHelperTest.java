/*
 * Opens DatabaseHelper's database through Robolectric and checks, with SQL run through one, what
 * it holds. A new database comes with the province, city and district tables already filled. No
 * province lists the same city name twice, and an upgrade from version 2 to 3 resets items stuck
 * on negative upload states.
 */
package com.evlavan.errorbook.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void newDatabaseIsSeededWithTheRegionTables() {
		SQLiteDatabase db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();

		assertEquals("36", one(db, "select count(*) from t_a_province"));
		// Cities point at their province through proId, and districts at their city through
		// cityId, with the ids joined by underscores.
		assertEquals("529", one(db, "select count(*) from t_a_city"));
		assertEquals("3070", one(db, "select count(*) from t_a_area"));
		assertEquals("河北省", one(db, "select name from t_a_province where id = 13"));
		assertEquals("石家庄市|13", one(db, "select name || '|' || proId from t_a_city where id = '13_01'"));
		assertEquals("天柱县|52_26", one(db, "select name || '|' || cityId from t_a_area where id = '52_26_27'"));
		// Province 98 has a single city, 98_9900.
		assertEquals("98_9900", one(db, "select group_concat(id) from t_a_city where proId = 98"));
	}

	@Test
	public void noProvinceListsACityNameTwice() {
		SQLiteDatabase db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();

		// Grouping by province and name keeps only the names that repeat; ifnull turns an empty
		// result into "".
		assertEquals("", one(db, "select ifnull(group_concat(name), '') from (select name from t_a_city group by proId, name having count(*) > 1)"));
		assertEquals("莱芜市,金昌市", one(db, "select group_concat(name) from t_a_city where id in ('37_12', '62_03')"));
	}

	@Test
	public void upgradeReturnsItemsLeftUploadingOrCommittingToWaiting() {
		// A version 2 database in its own file, old.db3, so the shared instance stays untouched.
		SQLiteDatabase old = new DatabaseHelper(RuntimeEnvironment.getApplication(), "old.db3", null, 2).getWritableDatabase();
		old.execSQL("insert into error_item(ct_local_id, ct_server_id, needToUpdate) values (1, 0, -1), (2, 7, -2), (3, 8, -101)");
		old.close();

		// Opening the same file at version 3 runs the upgrade from 2.
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "old.db3", null, 3).getWritableDatabase();
		// -1 and -2 become 1 and 2, while -101 is left as it was.
		assertEquals("1,2,-101", one(db, "select group_concat(needToUpdate) from error_item order by ct_local_id"));
	}

	/**
	 * Reads the first column of the first row as text and always closes the cursor.
	 */
	private static String one(SQLiteDatabase db, String sql) {
		Cursor cursor = db.rawQuery(sql, null);
		try {
			cursor.moveToFirst();
			return cursor.getString(0);
		} finally {
			cursor.close();
		}
	}
}
