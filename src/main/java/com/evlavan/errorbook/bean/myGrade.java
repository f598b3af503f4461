package com.evlavan.errorbook.bean;

/**
 * The user's grade and semester as the server names it: the term id and its name.
 */
public class myGrade {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
