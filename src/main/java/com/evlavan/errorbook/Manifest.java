/*
 * Holds permission names as string constants under a nested permission class.
 */
package com.evlavan.errorbook;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
        public static final String JPUSH_MESSAGE="com.evlavan.errorbook.permission.JPUSH_MESSAGE";
        public static final String WRITE_APN_SETTINGS="android.permission.WRITE_APN_SETTINGS";
    }
}
