/*
 * Looks up one key in the sys-config.properties classpath resource, loading the file again on
 * every call.
 */
package com.evlavan.errorbook.until;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取配置文件的目标值
 * 
 */
public class PropertyUtils {

    /**
     * 读取配置文件
     */
    public static String getFromProperties(String key){
    	// Returned unchanged when loading throws IOException; a loaded file without the key gives
    	// null from getProperty.
    	String value = "";
    	
    	Properties properties = new Properties();
    	// try-with-resources closes the stream once loading ends.
    	try (InputStream inputStream=PropertyUtils.class.getClassLoader().getResourceAsStream("sys-config.properties")) {
			properties.load(inputStream);
			value = properties.getProperty(key);
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return value;
    }
}
