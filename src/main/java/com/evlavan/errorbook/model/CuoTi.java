/*
 * Serializable model of one item: its stored fields mirror the error_item columns, and beside them
 * it holds local and server ids, the owning ZhaiCuoBen and four lists of CuoTiImg for original,
 * own-answer, right-answer and postmortem images. Apart from plain accessors, imgMaxWidth and
 * imgMaxHeight walk all four lists and return the largest image width or height, never less than
 * 1. Both methods need all four lists set beforehand, because each loop dereferences its list
 * directly.
 */
package com.evlavan.errorbook.model;

import java.io.Serializable;
import java.util.List;

public class CuoTi implements Serializable {
	/**
	 * Fixed at 1L, so under Java serialization an instance written before fields are added still
	 * reads back, with the new fields left null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * extendeDict, postmortemDict and beforeUploadOperation have no column in the item table, so
	 * they live only in the object and its serialized form.
	 */
	private String extendeDict;
	private String postmortemDict;

	private String beforeUploadOperation;

	/**
	 * Serializing a CuoTi also serializes the referenced ZhaiCuoBen and every CuoTiImg in the
	 * lists, so those objects must be serializable too or writing throws NotSerializableException.
	 */
	private ZhaiCuoBen zcb;
	/**
	 * The four image lists are the only input to imgMaxWidth and imgMaxHeight; a null list there
	 * throws NullPointerException, while an empty list simply contributes nothing.
	 */
	private List<CuoTiImg> originalItems;
	private List<CuoTiImg> myAnswers;
	private List<CuoTiImg> rightAnswers;
	private List<CuoTiImg> postmortemImgs;

	private String lastUpdateDate;

	/**
	 * 以下是错题本服务器属性集合 以下属性中的带后缀是为了与服务后台交互而存在的。
	 */
	private Integer couseId;
	/**
	 * Numeric fields are boxed Integer and Float so an unset value stays null; unboxing such a
	 * null into int or float throws NullPointerException.
	 */
	private Integer termId;
	private String createdBy;
	private String createdDevice;
	private String timestamp;
	private String questionText;
	private Float questionTextHeight_horizontal;
	private Float questionTextHeight_vertical;
	private String myAnswerText;
	private Float myAnswerTextHeight_horizontal;
	private Float myAnswerTextHeight_vertical;
	private String corractAnswerText;
	private Float correctAnswerHeight_horizontal;
	private Float correctAnswerHeight_vertical;
	/**
	 * Integer flag fields such as expandedDetail, myAnswerCorrect, questionContainsAnswer and
	 * shared take any value through their setters; no range is checked here.
	 */
	private Integer expandedDetail;
	private Integer myAnswerCorrect;
	private Integer questionContainsAnswer;
	private String labelString;
	private String wrongReson;
	private String knowledgePoints;
	private String source;
	private String pageNOInSource;
	private Integer userId;
	private Integer shared;
	private Float maxWidth;
	private Integer practiceTimes;
	private Integer practiceWrongTimes;
	private String lastPracticeDate;
	private String status;
	private Integer needToUpdate;
	private Integer squence;
	private Integer failureTimes;

	/** 以下是本地属性集合 **/
	private Integer ctLocalId;
	/**
	 * Together with ctLocalId these correspond to the ct_local_id and ct_server_id columns, and
	 * image rows use the same pair to find their item.
	 */
	private Integer ctServerId;

	public String getPostmortemDict() {
		return postmortemDict;
	}

	public void setPostmortemDict(String postmortemDict) {
		this.postmortemDict = postmortemDict;
	}

	public String getBeforeUploadOperation() {
		return beforeUploadOperation;
	}

	public void setBeforeUploadOperation(String beforeUploadOperation) {
		this.beforeUploadOperation = beforeUploadOperation;
	}

	public ZhaiCuoBen getZcb() {
		return zcb;
	}

	public void setZcb(ZhaiCuoBen zcb) {
		this.zcb = zcb;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * object and in the size scans below.
	 */
	public List<CuoTiImg> getOriginalItems() {
		return originalItems;
	}

	public void setOriginalItems(List<CuoTiImg> originalItems) {
		this.originalItems = originalItems;
	}

	public List<CuoTiImg> getMyAnswers() {
		return myAnswers;
	}

	public void setMyAnswers(List<CuoTiImg> myAnswers) {
		this.myAnswers = myAnswers;
	}

	public List<CuoTiImg> getRightAnswers() {
		return rightAnswers;
	}

	public void setRightAnswers(List<CuoTiImg> rightAnswers) {
		this.rightAnswers = rightAnswers;
	}

	public void setPostmortemImgs(List<CuoTiImg> postmortemImages) {
		this.postmortemImgs = postmortemImages;
	}

	public List<CuoTiImg> getPostmortemImgs() {
		return postmortemImgs;
	}

	public Integer getCouseId() {
		return couseId;
	}

	public void setCouseId(Integer couseId) {
		this.couseId = couseId;
	}

	public Integer getTermId() {
		return termId;
	}

	public void setTermId(Integer termId) {
		this.termId = termId;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getCreatedDevice() {
		return createdDevice;
	}

	public void setCreatedDevice(String createdDevice) {
		this.createdDevice = createdDevice;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getQuestionText() {
		return questionText;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public Float getQuestionTextHeight_horizontal() {
		return questionTextHeight_horizontal;
	}

	public void setQuestionTextHeight_horizontal(Float questionTextHeight_horizontal) {
		this.questionTextHeight_horizontal = questionTextHeight_horizontal;
	}

	public Float getQuestionTextHeight_vertical() {
		return questionTextHeight_vertical;
	}

	public void setQuestionTextHeight_vertical(Float questionTextHeight_vertical) {
		this.questionTextHeight_vertical = questionTextHeight_vertical;
	}

	public String getMyAnswerText() {
		return myAnswerText;
	}

	public void setMyAnswerText(String myAnswerText) {
		this.myAnswerText = myAnswerText;
	}

	public Float getMyAnswerTextHeight_horizontal() {
		return myAnswerTextHeight_horizontal;
	}

	public void setMyAnswerTextHeight_horizontal(Float myAnswerTextHeight_horizontal) {
		this.myAnswerTextHeight_horizontal = myAnswerTextHeight_horizontal;
	}

	public Float getMyAnswerTextHeight_vertical() {
		return myAnswerTextHeight_vertical;
	}

	public void setMyAnswerTextHeight_vertical(Float myAnswerTextHeight_vertical) {
		this.myAnswerTextHeight_vertical = myAnswerTextHeight_vertical;
	}

	public String getCorractAnswerText() {
		return corractAnswerText;
	}

	public void setCorractAnswerText(String corractAnswerText) {
		this.corractAnswerText = corractAnswerText;
	}

	public Float getCorrectAnswerHeight_horizontal() {
		return correctAnswerHeight_horizontal;
	}

	public void setCorrectAnswerHeight_horizontal(Float correctAnswerHeight_horizontal) {
		this.correctAnswerHeight_horizontal = correctAnswerHeight_horizontal;
	}

	public Float getCorrectAnswerHeight_vertical() {
		return correctAnswerHeight_vertical;
	}

	public void setCorrectAnswerHeight_vertical(Float correctAnswerHeight_vertical) {
		this.correctAnswerHeight_vertical = correctAnswerHeight_vertical;
	}

	public Integer getExpandedDetail() {
		return expandedDetail;
	}

	public void setExpandedDetail(Integer expandedDetail) {
		this.expandedDetail = expandedDetail;
	}

	public Integer getMyAnswerCorrect() {
		return myAnswerCorrect;
	}

	public void setMyAnswerCorrect(Integer myAnswerCorrect) {
		this.myAnswerCorrect = myAnswerCorrect;
	}

	public Integer getQuestionContainsAnswer() {
		return questionContainsAnswer;
	}

	public void setQuestionContainsAnswer(Integer questionContainsAnswer) {
		this.questionContainsAnswer = questionContainsAnswer;
	}

	public String getLabelString() {
		return labelString;
	}

	public void setLabelString(String labelString) {
		this.labelString = labelString;
	}

	public String getWrongReson() {
		return wrongReson;
	}

	public void setWrongReson(String wrongReson) {
		this.wrongReson = wrongReson;
	}

	public String getKnowledgePoints() {
		return knowledgePoints;
	}

	public void setKnowledgePoints(String knowledgePoints) {
		this.knowledgePoints = knowledgePoints;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPageNOInSource() {
		return pageNOInSource;
	}

	public void setPageNOInSource(String pageNOInSource) {
		this.pageNOInSource = pageNOInSource;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getShared() {
		return shared;
	}

	public void setShared(Integer shared) {
		this.shared = shared;
	}

	public Float getMaxWidth() {
		return maxWidth;
	}

	public void setMaxWidth(Float maxWidth) {
		this.maxWidth = maxWidth;
	}

	public Integer getPracticeTimes() {
		return practiceTimes;
	}

	public void setPracticeTimes(Integer practiceTimes) {
		this.practiceTimes = practiceTimes;
	}

	public Integer getPracticeWrongTimes() {
		return practiceWrongTimes;
	}

	public void setPracticeWrongTimes(Integer practiceWrongTimes) {
		this.practiceWrongTimes = practiceWrongTimes;
	}

	public String getLastPracticeDate() {
		return lastPracticeDate;
	}

	public void setLastPracticeDate(String lastPracticeDate) {
		this.lastPracticeDate = lastPracticeDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getNeedToUpdate() {
		return needToUpdate;
	}

	public void setNeedToUpdate(Integer needToUpdate) {
		this.needToUpdate = needToUpdate;
	}

	public Integer getSquence() {
		return squence;
	}

	public void setSquence(Integer squence) {
		this.squence = squence;
	}

	public Integer getFailureTimes() {
		return failureTimes;
	}

	public void setFailureTimes(Integer failureTimes) {
		this.failureTimes = failureTimes;
	}

	public Integer getCtLocalId() {
		return ctLocalId;
	}

	public void setCtLocalId(Integer ctLocalId) {
		this.ctLocalId = ctLocalId;
	}

	public Integer getCtServerId() {
		return ctServerId;
	}

	public void setCtServerId(Integer ctServerId) {
		this.ctServerId = ctServerId;
	}

	/**
	 * Starts at 1 and raises the result to any larger width found in the original, own-answer,
	 * right-answer and postmortem lists in that order. For example, original widths 300 and 450
	 * and an answer width 200 give 450; if all lists are empty or every width is at most 1, the
	 * result stays 1.
	 */
	public float imgMaxWidth() {
		float re = 1;

		// Iterating a null list throws here, so originalItems must be set, even to an empty list,
		// before this call.
		List<CuoTiImg> originalImgs = this.getOriginalItems();
		for (CuoTiImg img : originalImgs) {
			float imgWidth = img.getWidth();
			if (imgWidth > re) {
				re = imgWidth;
			}
		}
		List<CuoTiImg> myAnsImgs = this.getMyAnswers();
		for (CuoTiImg img : myAnsImgs) {
			float imgWidth = img.getWidth();
			if (imgWidth > re) {
				re = imgWidth;
			}
		}
		List<CuoTiImg> correctImgs = this.getRightAnswers();
		for (CuoTiImg img : correctImgs) {
			float imgWidth = img.getWidth();
			if (imgWidth > re) {
				re = imgWidth;
			}
		}
		// The postmortem list is scanned last and has the same non-null requirement as the other
		// three.
		List<CuoTiImg> postmortemImages = this.getPostmortemImgs();
		for (CuoTiImg img : postmortemImages) {
			float imgWidth = img.getWidth();
			if (imgWidth > re) {
				re = imgWidth;
			}
		}

		return re;
	}

	/**
	 * Works like imgMaxWidth but on heights: with original heights 120 and 80 and a postmortem
	 * height 500 it returns 500, and with no heights above 1 it returns the floor value 1.
	 */
	public float imgMaxHeight() {
		float re = 1;

		List<CuoTiImg> originalImgs = this.getOriginalItems();
		for (CuoTiImg img : originalImgs) {
			float imgHeight = img.getHeight();
			if (imgHeight > re) {
				re = imgHeight;
			}
		}
		List<CuoTiImg> myAnsImgs = this.getMyAnswers();
		for (CuoTiImg img : myAnsImgs) {
			float imgHeight = img.getHeight();
			if (imgHeight > re) {
				re = imgHeight;
			}
		}
		List<CuoTiImg> correctImgs = this.getRightAnswers();
		for (CuoTiImg img : correctImgs) {
			float imgHeight = img.getHeight();
			if (imgHeight > re) {
				re = imgHeight;
			}
		}
		List<CuoTiImg> postmortemImages = this.getPostmortemImgs();
		for (CuoTiImg img : postmortemImages) {
			float imgHeight = img.getHeight();
			if (imgHeight > re) {
				re = imgHeight;
			}
		}

		return re;
	}

	/**
	 * No item-table column matches this field, so it is not held by the item schema.
	 */
	public void setExtendeDict(String extendeDict) {
		this.extendeDict = extendeDict;
	}

	public String getExtendeDict() {
		return extendeDict;
	}

	/**
	 * Kept as a plain string with no parsing, and separate from timestamp and lastPracticeDate; no
	 * item-table column matches it.
	 */
	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getLastUpdateDate() {
		return lastUpdateDate;
	}
}
