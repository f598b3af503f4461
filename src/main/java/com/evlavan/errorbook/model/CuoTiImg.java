/*
 * Carries one image row between the database and the screens; because it is Serializable, it can
 * travel in Intent extras. Most fields are wrapper types that stay null until set, while height
 * and width are primitive floats that read 0 instead.
 */
package com.evlavan.errorbook.model;

import java.io.Serializable;

/**
 * One image of a wrong-question item: a row of the error_item_images table. Each field has the name
 * of its column. ct_local_id and ct_server_id are the two keys of the owning item.
 */
public class CuoTiImg implements Serializable {
	/**
	 * Kept fixed, so serialized copies made before a field change still deserialize, with the new
	 * fields at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Local key of the image row, distinct from the owning item's two keys.
	 */
	private Integer id;
	private Integer termId;
	private Integer courseId;
	private Integer ct_local_id;
	private Integer ct_server_id;
	/**
	 * The type the item's image lists are read by: CTManagerImpl asks for "1" original, "2" my
	 * answer, "3" right answer and "5" postmortem.
	 */
	private String imgType;
	private String filePath;
	private float height;
	private float width;
	/**
	 * Both scales are nullable, unlike height and width, so a caller must check before unboxing.
	 */
	private Float scale_horizontal;
	private Float scale_vertical;
	private String status;
	/**
	 * A Boolean, so it has three states: null until set, then true or false.
	 */
	private Boolean updated;
	private Integer failureUpdatedTimes;
	private String lastFailtureTime;
	private Integer userId;
	private String uuid;
	private String url;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTermId() {
		return termId;
	}

	public void setTermId(Integer termId) {
		this.termId = termId;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getCt_local_id() {
		return ct_local_id;
	}

	public void setCt_local_id(Integer ct_local_id) {
		this.ct_local_id = ct_local_id;
	}

	public Integer getCt_server_id() {
		return ct_server_id;
	}

	public void setCt_server_id(Integer ct_server_id) {
		this.ct_server_id = ct_server_id;
	}

	public String getImgType() {
		return imgType;
	}

	public void setImgType(String imgType) {
		this.imgType = imgType;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public Float getScale_horizontal() {
		return scale_horizontal;
	}

	public void setScale_horizontal(Float scale_horizontal) {
		this.scale_horizontal = scale_horizontal;
	}

	public Float getScale_vertical() {
		return scale_vertical;
	}

	public void setScale_vertical(Float scale_vertical) {
		this.scale_vertical = scale_vertical;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Boolean getUpdated() {
		return updated;
	}

	public void setUpdated(Boolean updated) {
		this.updated = updated;
	}

	public Integer getFailureUpdatedTimes() {
		return failureUpdatedTimes;
	}

	public void setFailureUpdatedTimes(Integer failureUpdatedTimes) {
		this.failureUpdatedTimes = failureUpdatedTimes;
	}

	public String getLastFailtureTime() {
		return lastFailtureTime;
	}

	public void setLastFailtureTime(String lastFailtureTime) {
		this.lastFailtureTime = lastFailtureTime;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
