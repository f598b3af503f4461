package com.evlavan.errorbook.model;

/**
 * A course (ids 1 to 9). Its id is the courseId of notebooks and images.
 */
public class Subject {
	private Integer id;
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
