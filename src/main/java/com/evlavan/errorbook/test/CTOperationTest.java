/*
 * Constructs ZCBManagerImpl, CTManagerImpl and CT_IMGManagerImpl with the test context, then logs
 * the files directory and the size and contents of the InitUtils.getRegionalInfo map. It asserts
 * nothing, so it fails only if one of these calls throws.
 */
package com.evlavan.errorbook.test;

import android.test.AndroidTestCase;
import android.util.Log;

import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.InitUtils;

import java.util.Map;

public class CTOperationTest extends AndroidTestCase {
	private static final String TAG = "CTOperationTest";

	public void testGetCurrentTempCT(){
		new ZCBManagerImpl(super.getContext());
		new CTManagerImpl(super.getContext());
		new CT_IMGManagerImpl(super.getContext());
		String tt = super.getContext().getFilesDir().getPath();
		Log.i(TAG, "---->"+tt);
		Map<String, String> map = InitUtils.getRegionalInfo();
		Log.i(TAG, "---->"+map.size());
		Log.i(TAG, "---->"+map);
	}
}
