/*
 * Stand-in for the Umeng update SDK's listener interface, which no package registry serves.
 */
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int status, UpdateResponse updateInfo);
}
