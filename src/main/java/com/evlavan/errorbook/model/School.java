package com.evlavan.errorbook.model;

import java.io.Serializable;

/**
 * A school: a row of the t_a_school table. name is the schoolName column and regionId the
 * regionId_server column; serverId is the school's id on the server.
 */
public class School implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer serverId;
	private String name;
	private Integer regionId;
	private String provinceName;
	private String areaName;
	private String cityName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getServerId() {
		return serverId;
	}

	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getRegionId() {
		return regionId;
	}

	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
