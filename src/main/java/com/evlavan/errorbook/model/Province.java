package com.evlavan.errorbook.model;

/**
 * A province: a row of the t_a_province table.
 */
public class Province {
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
