package com.evlavan.errorbook.model;

/**
 * A city: a row of the t_a_city table. pro is the province of its proId column.
 */
public class City {
	private String id;
	private String name;
	private Province pro;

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

	public void setPro(Province pro) {
		this.pro = pro;
	}
}
