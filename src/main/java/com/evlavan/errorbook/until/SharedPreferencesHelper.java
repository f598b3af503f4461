/*
 * Wraps one private SharedPreferences file behind a lazily created shared instance and reads and
 * writes string values by key.
 */
package com.evlavan.errorbook.until;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    public static String TAG = "SharedPreferencesHelper";

    Context mContext;

    SharedPreferences sp;

    /**
     * Replaced by a fresh editor on every putValue.
     */
    SharedPreferences.Editor editor;

    private static SharedPreferencesHelper sh;

    /**
     * Synchronized so that concurrent first calls create only one object; only the first call's
     * context and file name are used, and later calls return that object whatever pName they pass.
     */
    public synchronized static SharedPreferencesHelper instance(Context c,
            String pName) {
        if (sh == null) {
            sh = new SharedPreferencesHelper(c, pName);
        }
        return sh;
    }

    public SharedPreferencesHelper(Context context, String pName) {
        mContext = context;
        sp = mContext.getSharedPreferences(pName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void putValue(String key, String value) {
        // commit writes synchronously, so the value is stored before the method returns.
        editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getValue(String key) {
        // Returns null when the key has never been stored.
        return sp.getString(key, null);
    }

}
