/*
 * Keeps process-wide references to the app's timers, its upload and download worker threads and
 * one Tab_CuoTiBen_Activity in static fields, each with a static getter and setter. A single
 * lazily created instance, reached through instance(), owns two ConcurrentHashMaps: one of
 * CuoTiImg entries and one of CuoTi entries. The add methods insert only keys that are not yet
 * present and the delete methods remove by key. The getters return the live maps, so later
 * additions and removals show through them.
 */
package com.evlavan.errorbook.view;

import com.evlavan.errorbook.activity.Tab_CuoTiBen_Activity;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.timeTask.DownloadImageThreadNew;
import com.evlavan.errorbook.timeTask.ErrorBookTimer;
import com.evlavan.errorbook.timeTask.ErrorItemCommitTimer;
import com.evlavan.errorbook.timeTask.ErrorItemImgTimer;
import com.evlavan.errorbook.timeTask.ErrorItemTimer;
import com.evlavan.errorbook.timeTask.UpdateCTDetailThreadNew;
import com.evlavan.errorbook.timeTask.UploadCTCommitThreadNew;
import com.evlavan.errorbook.timeTask.UploadCTThreadNew;
import com.evlavan.errorbook.timeTask.UploadImgThreadNew;
import com.evlavan.errorbook.timeTask.UploadZCBThreadNew;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MyTaskVarivables {
	/**
	 * Static references shared across the process and independent of the instance; each is null
	 * until its setter runs.
	 */
	private static ErrorBookTimer errorBookTimer;
	private static ErrorItemTimer errorItemTimer;
	private static ErrorItemCommitTimer errorItemCommitTimer;
	private static ErrorItemImgTimer errorItemImgTimer;
	private static MyTaskVarivables myTaskVarivables;
	
	private static DownloadImageThreadNew downloadImageThreadNew;
	private static Tab_CuoTiBen_Activity zcbActivity;
	
	private static UploadZCBThreadNew uploadZCBThreadNew;
	private static UploadCTThreadNew uploadCTThreadNew;
	
	private static UploadImgThreadNew uploadImgThreadNew;
	private static UploadCTCommitThreadNew uploadCTCommitThreadNew; 
	private static UpdateCTDetailThreadNew updateCTDetailThreadNew;
	
	/**
	 * Image entries keyed by uuid, or by uuid plus a width in the two-argument addListToMap.
	 * getMap and getDownLoadImgMap both return this same map.
	 */
	private Map<String,CuoTiImg> map = new ConcurrentHashMap<String,CuoTiImg>();
	/**
	 * CuoTi entries keyed by the string form of their server id.
	 */
	private Map<String,CuoTi> cTMap=new ConcurrentHashMap<String,CuoTi>();
	public static UpdateCTDetailThreadNew getUpdateCTDetailThreadNew() {
		return updateCTDetailThreadNew;
	}
	public static void setUpdateCTDetailThreadNew(
			UpdateCTDetailThreadNew updateCTDetailThreadNew) {
		MyTaskVarivables.updateCTDetailThreadNew = updateCTDetailThreadNew;
	}
	public static UploadCTCommitThreadNew getUploadCTCommitThreadNew() {
		return uploadCTCommitThreadNew;
	}
	public static void setUploadCTCommitThreadNew(
			UploadCTCommitThreadNew uploadCTCommitThreadNew) {
		MyTaskVarivables.uploadCTCommitThreadNew = uploadCTCommitThreadNew;
	}
	public static DownloadImageThreadNew getDownloadImageThreadNew() {
		return downloadImageThreadNew;
	}

	public static void setDownloadImageThreadNew(
			DownloadImageThreadNew downloadImageThreadNew) {
		MyTaskVarivables.downloadImageThreadNew = downloadImageThreadNew;
	}
	public Map<String, CuoTiImg> getMap() {
		return map;
	}

	/**
	 * Replaces the map; maps handed out earlier keep their old contents and stop seeing changes.
	 */
	public void setMap(Map<String, CuoTiImg> map) {
		this.map = map;
	}

	public static Tab_CuoTiBen_Activity getZcbActivity() {
		return zcbActivity;
	}

	public static void setZcbActivity(Tab_CuoTiBen_Activity zcbActivity) {
		MyTaskVarivables.zcbActivity = zcbActivity;
	}

	/**
	 * Creates the instance on the first call and returns that one afterwards, unless
	 * setMyTaskVarivables replaces it.
	 */
	public static MyTaskVarivables instance() {
		if(myTaskVarivables == null){
			myTaskVarivables = new MyTaskVarivables();
		}
		return myTaskVarivables;
	}
	/**
	 * A key that is already present keeps its first entry. ConcurrentHashMap rejects null keys, so
	 * an image with a null uuid makes containsKey throw NullPointerException.
	 */
	public void addToMap(CuoTiImg img){
		if(!map.containsKey(img.getUuid())){
			map.put(img.getUuid(), img);
		}
	}
	/**
	 * Each image goes in under its uuid unless that key exists; an empty list changes nothing.
	 */
	public void addListToMap(List<CuoTiImg> imgList){
		Iterator<CuoTiImg> iter=imgList.iterator();
		while(iter.hasNext()){
			CuoTiImg img=iter.next();
			String key=img.getUuid();
			if(!map.containsKey(key)){
				map.put(key, img);
			}
		}
	}
	/**
	 * Each key joins the uuid and the width, so one image can be stored once per width. For uuid
	 * "abc" and width 480, the key is "abc_480.0", the float's string form.
	 */
	public void addListToMap(List<CuoTiImg> imgList,float currentMaxWidth){
		Iterator<CuoTiImg> iter=imgList.iterator();
		while(iter.hasNext()){
			CuoTiImg img=iter.next();
			String key=img.getUuid()+"_"+currentMaxWidth;
			if(!map.containsKey(key)){
				map.put(key, img);
			}
		}
	}
	/**
	 * Needs the full key, including the width suffix for entries added with one; an absent key is
	 * ignored.
	 */
	public void deleteFromMap(String imgKey){
		if(map.containsKey(imgKey)){
			map.remove(imgKey);
		}
	}
	public Map<String, CuoTiImg> getDownLoadImgMap(){
		return map;
	}
	/**
	 * An id that is already present keeps its first CuoTi, and a null server id throws
	 * NullPointerException at toString().
	 */
	public void addToCtMap(CuoTi ct){
		if(!cTMap.containsKey(ct.getCtServerId().toString())){
			cTMap.put(ct.getCtServerId().toString(), ct);
		}
	}
	public void addListToCtMap(List<CuoTi> ctList){
		Iterator<CuoTi> iter=ctList.iterator();
		while(iter.hasNext()){
			CuoTi ct=iter.next();
			String key=ct.getCtServerId().toString();
			if(!cTMap.containsKey(key)){
				cTMap.put(key, ct);
			}
		}
	}
	/**
	 * Expects the id in the same string form that addToCtMap builds.
	 */
	public void deleteFromCtMap(String ctServerId){
		if(cTMap.containsKey(ctServerId)){
			cTMap.remove(ctServerId);
		}
	}
	/**
	 * Removes each item's key if it is present and skips items that are not in the map.
	 */
	public void deleteListFromCtMap(List<CuoTi> ctList){
		Iterator<CuoTi> iter=ctList.iterator();
		while(iter.hasNext()){
			CuoTi ct=iter.next();
			String key=ct.getCtServerId().toString();
			if(cTMap.containsKey(key)){
				cTMap.remove(key);
			}
		}
	}
	/**
	 * Returns the live cTMap itself, so later additions and removals show through it.
	 */
	public Map<String, CuoTi> getUpdateCTMap(){
		return cTMap;
	}
	
	/**
	 * Unlike instance(), this returns null until an instance has been created or set.
	 */
	public static MyTaskVarivables getMyTaskVarivables() {
		return myTaskVarivables;
	}

	/**
	 * Replaces the shared instance along with its two maps; the static timer and thread fields are
	 * unaffected.
	 */
	public static void setMyTaskVarivables(MyTaskVarivables myTaskVarivables) {
		MyTaskVarivables.myTaskVarivables = myTaskVarivables;
	}

	public static ErrorBookTimer getErrorBookTimer() {
		return errorBookTimer;
	}

	public static void setErrorBookTimer(ErrorBookTimer errorBookTimer) {
		MyTaskVarivables.errorBookTimer = errorBookTimer;
	}

	public static ErrorItemTimer getErrorItemTimer() {
		return errorItemTimer;
	}

	public static void setErrorItemTimer(ErrorItemTimer errorItemTimer) {
		MyTaskVarivables.errorItemTimer = errorItemTimer;
	}

	public static ErrorItemCommitTimer getErrorItemCommitTimer() {
		return errorItemCommitTimer;
	}

	public static void setErrorItemCommitTimer(
			ErrorItemCommitTimer errorItemCommitTimer) {
		MyTaskVarivables.errorItemCommitTimer = errorItemCommitTimer;
	}

	public static ErrorItemImgTimer getErrorItemImgTimer() {
		return errorItemImgTimer;
	}

	public static void setErrorItemImgTimer(ErrorItemImgTimer errorItemImgTimer) {
		MyTaskVarivables.errorItemImgTimer = errorItemImgTimer;
	}

	public static UploadZCBThreadNew getUploadZCBThreadNew() {
		return uploadZCBThreadNew;
	}

	public static void setUploadZCBThreadNew(UploadZCBThreadNew uploadZCBThreadNew) {
		MyTaskVarivables.uploadZCBThreadNew = uploadZCBThreadNew;
	}

	public static UploadCTThreadNew getUploadCTThreadNew() {
		return uploadCTThreadNew;
	}

	public static void setUploadCTThreadNew(UploadCTThreadNew uploadCTThreadNew) {
		MyTaskVarivables.uploadCTThreadNew = uploadCTThreadNew;
	}

	public static UploadImgThreadNew getUploadImgThreadNew() {
		return uploadImgThreadNew;
	}

	public static void setUploadImgThreadNew(UploadImgThreadNew uploadImgThreadNew) {
		MyTaskVarivables.uploadImgThreadNew = uploadImgThreadNew;
	} 
	
}
