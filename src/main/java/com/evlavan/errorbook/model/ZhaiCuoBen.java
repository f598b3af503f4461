/*
 * Carries one notebook between the database and the screens, and as a Serializable through Intent
 * extras. Its two ids and needToUpdate decide how items point at it.
 */
package com.evlavan.errorbook.model;

import java.io.Serializable;

/**
 * An error notebook: a row of the error_note table. zcbId is the server id and id the local key.
 * Columns under another name: zcbName is zcbname, createDate is createdTime, needToUpload is int1
 * and isExample is str1.
 */
public class ZhaiCuoBen implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Local key; items always keep it in their zcbLocalId column.
	 */
	private Integer id;
	/**
	 * Items store this server id in their zcbId column only once needToUpdate is "0"; before that,
	 * CTManagerImpl writes the local id there instead.
	 */
	private Integer zcbId;
	private String zcbName;
	private Integer courseId;
	private Integer termId;
	private String createDate;
	private Integer userId;
	/**
	 * Only a stored number; nothing here keeps it in step with the items.
	 */
	private Integer questionCount;
	/**
	 * A String compared as text: "0" marks a book that is on the server, and only items of such
	 * books are picked for upload.
	 */
	private String needToUpdate;
	private String updateFlag;
	private Integer needToUpload;
	private String isExample;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getZcbId() {
		return zcbId;
	}

	public void setZcbId(Integer zcbId) {
		this.zcbId = zcbId;
	}

	public String getZcbName() {
		return zcbName;
	}

	public void setZcbName(String zcbName) {
		this.zcbName = zcbName;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getTermId() {
		return termId;
	}

	public void setTermId(Integer termId) {
		this.termId = termId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(Integer questionCount) {
		this.questionCount = questionCount;
	}

	public String getNeedToUpdate() {
		return needToUpdate;
	}

	public void setNeedToUpdate(String needToUpdate) {
		this.needToUpdate = needToUpdate;
	}

	public String getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}

	public Integer getNeedToUpload() {
		return needToUpload;
	}

	public void setNeedToUpload(Integer needToUpload) {
		this.needToUpload = needToUpload;
	}

	public String getIsExample() {
		return isExample;
	}

	public void setIsExample(String isExample) {
		this.isExample = isExample;
	}
}
