package com.evlavan.errorbook.model;

/**
 * A grade and semester (ids 1 to 24) with its school stage (eduSection).
 */
public class Term {
	private Integer id;
	private String name;
	private String eduSection;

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

	public void setEduSection(String eduSection) {
		this.eduSection = eduSection;
	}
}
