/*
 * Reads the province, city and area lists. City lookup by province takes an Integer, while the
 * other id lookups take Strings.
 */
package com.evlavan.errorbook.service;

import com.evlavan.errorbook.model.Area;
import com.evlavan.errorbook.model.City;
import com.evlavan.errorbook.model.Province;

import java.util.List;

public interface DictionaryManager {

	// 获得所有的省份
	List<Province> getAllProvince();
	
	// 获得省份下所有的城市
	List<City> getAllCityByProId(Integer proId);
	
	// 获得城市下所有地区
	List<Area> getAllAreaByCity(String cityId);

	Province getProvinceById(String proId);

	City getCityById(String cityId);

	Province getProvinceByName(String proName);

	/**
	 * Needs both names, since a city name alone is not used to find a city.
	 */
	City getCityByProNameAndCityName(String proName, String cityName);

}
