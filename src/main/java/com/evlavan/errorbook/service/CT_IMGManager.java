/*
 * Declares storage for CuoTiImg records tied to CuoTi items. Images are found by item local id,
 * item server id, plain id or file path, and several queries also take a path string used with the
 * lookup. Writes follow the same OfSql and OfAndroid split as the item store. getNeedToUploadImgs
 * supplies the images still waiting to be sent.
 */
package com.evlavan.errorbook.service;

import android.content.ContentValues;

import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;

import java.util.List;

public interface CT_IMGManager {
	void saveCTIMG(CuoTiImg img);

	/**
	 * Applies one item id and one path to the whole list being saved.
	 */
	void saveCTIMGList(List<CuoTiImg> imgs, Integer cuoTiId, String path);

	void deleteCTIMGById(Integer id);

	void insertCTIMGOfSql(String sql, Object[] args);

	void updateCTIMGOfSql(String sql, Object[] args);

	void updateCTIMG(CuoTiImg img);

	CuoTiImg getLastCTIMG();

	/**
	 * Overloaded by the two-argument form below, which leaves out the book id.
	 */
	List<CuoTiImg> selectCTIMGByCTIdOfSql(Integer ctId, Integer zcbId,String path);

	float getImgMaxWidthByCTServerId(Integer ctId);

	void updateIMg(CuoTiImg img, Integer putQuesWidth, Integer putQuesHeigth,
			String imgPath);

	List<CuoTiImg> selectCTIMGByCTServerId(Integer CTServerId);

	void deleteCTIMGByCTId(Integer id, Integer zcbId);
	/**
	 * Receives a ZCBManager and a CT_IMGManager as arguments, so the deletion can reach book data
	 * and image queries through them.
	 */
	void deleteCTIMGByZCBId(Integer zcbId, ZCBManager mZCBManager,CT_IMGManager mCT_IMGManager);

	void deleteCTIMGBylocalId(Integer localId);
	
	public List<CuoTiImg> selectCTIMGByCTIdOfSql(Integer ctId,String path);
	
	public List<CuoTiImg> selectCTIMGByCTServerIdOfSql(Integer ctServerId,String path);

	public float getImgMaxWidthByCTLocalId(Integer ctLocalId);

	public void updateLocalCTIMGById(Integer localId, CuoTiImg img);
	
	public void deleteCTIMGOfAndroid(Integer localId);
	
	public void deleteCTIMGOfSql(Integer id);
	
	public List<CuoTiImg> getNeedToUploadImgs();
	
	public void updateCTIMGOfAndroid(ContentValues values, String whereClause, String[] whereArgs);
	
	public void insertCTIMGOfAndroid(ContentValues values);
	
	public void updateImgByCT(CuoTi ct);
	
	public void updateCTLocalIdByServeId(Integer serverId);
	
	public List<CuoTiImg> selectCTIMGListByCTServerId(Integer ctId);
	
	public List<CuoTiImg> selectCTIMGListById(Integer id);
	
	public void deleteCTIMGByCTServerId(Integer serverId);

	/**
	 * Matches on both the image path and the item's local id. A path alone is not enough to find
	 * an image.
	 */
	List<CuoTiImg> getCTImgByPathAndCTLocalId(String imgPath, Integer ctLocalId);
	
	public List<CuoTiImg> selectCTIMGListByCTLocalId(Integer ctLocalId);
}
