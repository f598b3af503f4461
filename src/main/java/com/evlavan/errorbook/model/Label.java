/*
 * Holds a label row through setters only; no field can be read back through this class. id and
 * labelId are separate fields, each set on its own.
 */
package com.evlavan.errorbook.model;

/**
 * A label: a row of the t_a_label table.
 */
public class Label {
	private Integer id;
	private Integer labelId;
	private String labelName;
	private String timestamp;
	private Integer flag;
	private Integer userId;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLabelId(Integer labelId) {
		this.labelId = labelId;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
