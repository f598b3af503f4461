/*
 * Declares the storage operations for CuoTi records: saving, updating, deleting, paged and
 * filtered queries, and upload bookkeeping. Most writes come in two flavours, an OfSql form that
 * takes a raw SQL string with Object[] arguments and an OfAndroid form that takes ContentValues
 * with a where clause and its arguments. Every method that returns CuoTi objects takes a
 * ZCBManager and a CT_IMGManager as parameters instead of holding them. A caller must therefore
 * have both managers ready for every read. Upload and edit steps are split into before and after
 * calls that share a localId.
 */
package com.evlavan.errorbook.service;

import android.content.ContentValues;

import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.ZhaiCuoBen;

import java.util.List;
import java.util.Map;

public interface CTManager {
	void saveCTList(List<CuoTi> options);

	void saveCT(CuoTi ct);

	List<CuoTi> getAll(ZCBManager zcbManager, CT_IMGManager img_IMGManager);

	void insertCTOfSql(String sql, Object[] args);

	void updateCTOfSql(String sql, Object[] args);

	/**
	 * Selects by the local book id. selectCTByZcbIdOfSql below takes the server-side id instead,
	 * so callers must pass the right kind of id to each.
	 */
	List<CuoTi> selectCTByZcbLocalIdOfSql(Integer zcbLocalId, ZCBManager zcbManager, CT_IMGManager img_IMGManager);
	
	/**
	 * The filter map pairs String keys with Integer values. The keys it accepts are defined by the
	 * implementation.
	 */
	List<CuoTi> selectCTByZcbIdWithFilterOfSql(Integer zcbServerId,Map<String,Integer> filter, ZCBManager zcbManager, CT_IMGManager img_IMGManager);
	
	List<CuoTi> selectCTByZcbIdOfSql(Integer zcbServerId, ZCBManager zcbManager, CT_IMGManager img_IMGManager);
	
	CuoTi getCurrentTempCT(ZCBManager zcbManager,String ctTitle,String ctContent,String ctAnswer,String ctAnalisys, CT_IMGManager img_IMGManager);

	void updateCurrentTempCT(CuoTi cuoTi);
	
	void updateCurrentTempCTZCB(CuoTi cuoTi);

	void updateEditingCT(CuoTi cuoTi);
	
	void updateLocalCT(CuoTi cuoTi);

	public void deleteCTOfAndroid(Integer localId);
	
	public void deleteCTBylocalId(Integer localId);
	
	public List<CuoTi> getNeedToUpdateCT(ZCBManager zcbManager, CT_IMGManager img_IMGManager);
	
	public List<CuoTi> getNeedToCommitCT(ZCBManager zcbManager, CT_IMGManager img_IMGManager);
	
	public void updateCTOfAndroid(ContentValues values, String whereClause, String[] whereArgs);
	
	public void insertCTOfAndroid(ContentValues values);

	public CuoTi getCTByLocalId(Integer ctLocalId,ZCBManager zcbManager, CT_IMGManager img_IMGManager);
	
	public CuoTi getCTByIdOfSql(Integer id, ZCBManager zcbManager, CT_IMGManager img_IMGManager);

	public void updateZcbOfCt(Integer ctLocalId, ZhaiCuoBen zcb, Integer afterUploadZcbId);
	
	public int getCTCountByZcbId(ZhaiCuoBen zcb);
	
	public void deleteCTByZCBId(Integer zcbId);
	
	public void deleteCTOfSql(Integer id);

	public List<CuoTi> selectCTByZcbSPIdOfSql(Integer bookId,String subject,String period, ZCBManager zcbManager,CT_IMGManager img_IMGManager);
	
	/**
	 * pageSize and pageNum choose the slice. isMaster, isMarked and isExercised are passed as
	 * Integers alongside the book id.
	 */
	public List<CuoTi> getCTPage(Integer zcbId, Integer pageSize, Integer pageNum, Integer isMaster, Integer isMarked, Integer isExercised, ZCBManager zcbManager, CT_IMGManager img_IMGManager);

	public long getUnloginCreateCTCount();
	
	public void updateCT(CuoTi ct);
	
	/**
	 * 为了兼容执行真实插入时AndroidID的替换,插入前直接获取的真实操作的ID
	 * @param realZCB 是否为真实的错题本
	 * @param localId 本地ID
	 */
	public void beforeUploadOperation(boolean realZCB,Integer localId);

	/**
	 * Receives upSuccess as an Integer and the book id assigned after upload. It is meant to
	 * follow beforeUploadOperation for the same localId.
	 */
	public void afterUploadOperation(Integer localId,Integer upSuccess,Integer afterUploadZcbId);
	
	public void editingOperation(boolean realZCB,Integer localId,Integer newCurZcbId);

	public void beforeUpdateOperation(boolean realZCB,Integer localId,Integer newCurZcbId);
	
	/**
	 * Closes an update begun with beforeUpdateOperation for the same localId.
	 */
	public void afterUpdateOperation(Integer localId,Integer upSuccess);

	public CuoTi getExampleCT(ZCBManager mZCBManager, CT_IMGManager mCT_IMGManager);

	public void saveExampleCT(CuoTi ct);

	public void updateExampleCT(Integer localId);

	/**
	 * Returns an int for a primitive book id. getMaxSquenceByZCBLocalId below takes an Integer and
	 * returns a long.
	 */
	public int getMaxSequenceByZCBLocalId(int zcbLocalId);

	public void savePracticeTimes(int ctId, int times);

	public void savePracticeWrongTimes(int ctId, int times);

	public void saveLastUpdateDate(int ctId, String date);

	public void savePostmortemDict(int ctId, String dict);

	public void saveExpandedDetail(int ctId, int expanded);

	public long getMaxSquenceByZCBLocalId(Integer zcbId);


}
