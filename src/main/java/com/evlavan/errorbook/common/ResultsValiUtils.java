/*
 * Reads a server JSON reply at two levels: the top-level action_result, then returnData with its
 * result, failedReason or data block. Each method catches JSONException, prints it and returns a
 * fallback instead of throwing. The fallbacks are false, null, or a LoginData that is only partly
 * filled.
 */
package com.evlavan.errorbook.common;

import com.evlavan.errorbook.bean.LoginData;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultsValiUtils {
	
	public Boolean valiActionRes( JSONObject jsobj ){
		Boolean flag = false;
		try {
			// Success means exactly the string "1". Any other value, or a missing key caught
			// below, leaves flag false.
			if( jsobj.getString("action_result").equals("1") ){
				flag = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	public Boolean valiBusinessRes( JSONObject jsobj ){
		Boolean flag = false;
		try {
			// Fails if returnData is missing or is not an object, just as when result is missing.
			if( jsobj.getJSONObject("returnData").getString("result").equals("1") ){
				flag = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	public String valirReturnDataFailReason( JSONObject jsobj ){
		String failedReason = null;
		try {
			// Stays null when returnData or failedReason is absent.
			failedReason = jsobj.getJSONObject("returnData").getString("failedReason");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return failedReason;
	}
	
	public LoginData valirReturnDataSuccess( JSONObject jsobj ){
		LoginData databean = new LoginData();
		try {
			JSONObject dataobj = jsobj.getJSONObject("returnData")
					.getJSONObject("data");
			// Fields are set in order, so a missing key stops the copy there. The fields before it
			// stay set and the rest stay unset in the returned bean.
			databean.setToken(dataobj.getString("token"));
			databean.setPwdExpired(dataobj.getString("pwdExpired"));
			databean.setName(dataobj.getString("name"));
			databean.setUsertype(dataobj.getString("usertype"));
			databean.setUserId(dataobj.getString("userId"));
			databean.setGradeId(dataobj.getString("gradeId"));
			databean.setEmailAddress(dataobj.getString("emailAddress"));		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return databean;
	}
	
	
}
