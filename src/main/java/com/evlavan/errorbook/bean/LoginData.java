/*
 * Filled field by field from a login reply. getToken is the only getter, so the token is the one
 * value that can be read back through this class.
 */
package com.evlavan.errorbook.bean;

/**
 * The user data of a login reply (returnData.data).
 */
public class LoginData {
	private String token;
	private String pwdExpired;
	private String name;
	private String usertype;
	private String userId;
	private String gradeId;
	private String emailAddress;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setPwdExpired(String pwdExpired) {
		this.pwdExpired = pwdExpired;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
}
