/*
 * Saves feedback task lists as UTF-8 text files under the errorbook folder on external storage,
 * reads them back, and parses the JSON array text into maps. Each file is named from the user id
 * and the CuoTi number. saveFBMessageToTxt and getFBMessageFromTxt build the same name, so a list
 * saved for one pair is read back with the same pair, and setData turns the returned string into a
 * list of field maps.
 */
package com.evlavan.errorbook.until;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackUtil {
	/**
	 * 把反馈任务列表写入到txt文件中
	 * 
	 * @param data
	 * @return
	 */
	public static boolean saveFBMessageToTxt(String data, String userId,
			String cuoTiNum) {
		String sdDir = "";
		// The path is built only when both ids are non-null.
		if (userId != null && cuoTiNum != null) {
			sdDir = Environment.getExternalStorageDirectory()
					+ "/errorbook/"
					/* 在Android中的路径 */
					+ userId + "_" + cuoTiNum + ".txt";
		}
		File f = new File(sdDir);
		// Any earlier file for this pair is deleted first, so each save replaces the whole list
		// rather than appending to it.
		if (f.exists()) {
			f.delete();
		}
		try {
			// A failure here is only printed; the result then depends on whether the stream below
			// can open the file.
			f.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			FileOutputStream fos = new FileOutputStream(f);
			OutputStreamWriter opsWriter = new OutputStreamWriter(fos, "utf-8");
			opsWriter.write(data);
			opsWriter.flush();
			opsWriter.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 从txt中读取反馈任务列表
	 * 
	 * @param userId
	 *            and cuoTiNum
	 */
	public static String getFBMessageFromTxt(String userId, String cuoTiNum) {
		StringBuilder builder = new StringBuilder();
		String sdDir = Environment.getExternalStorageDirectory()
				+ "/errorbook/";
		String fileName = "";
		if (userId != null && cuoTiNum != null) {
			fileName = userId + "_" + cuoTiNum + ".txt";
		}
		File f = new File(sdDir + fileName);
		// A missing file yields an empty string rather than null; read errors are printed, and
		// whatever was read so far is returned.
		if (f.exists()) {
			try {
				InputStream reader = new FileInputStream(f);
				InputStreamReader in = new InputStreamReader(reader, "utf-8");
				int line;
				// Reads one decoded character at a time and appends each to the builder.
				while ((line = in.read()) != -1) {
					builder.append((char) line);
				}
				reader.close();
				in.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return builder.toString();
	}
	/**
	 * 解析反馈任务列表json
	 * @param str
	 * @return
	 */
	public static List<Map<String, String>> setData(String str) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			JSONArray array = new JSONArray(str);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.optJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("mc", json.optString("mc"));
				map.put("nr", json.optString("nr"));
				map.put("fxb", json.optString("fxb"));
				map.put("bcsj", json.optString("bcsj"));
				map.put("todo", json.optString("todo"));
				list.add(map);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
