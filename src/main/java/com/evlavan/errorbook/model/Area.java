package com.evlavan.errorbook.model;

/**
 * A county or district: a row of the t_a_area table, with the city it belongs to.
 */
public class Area {
	private String id;
	private String name;
	private City city;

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

	public void setCity(City city) {
		this.city = city;
	}
}
