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

	public String getPwdExpired() {
		return pwdExpired;
	}

	public void setPwdExpired(String pwdExpired) {
		this.pwdExpired = pwdExpired;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
}
