/*
 * Declares storage for ZhaiCuoBen books. It covers per-user queries, syncing server books to local
 * ones, item counts and upload counts. It also tracks books made before login and a single example
 * book. Writes use the same OfSql and OfAndroid split as the item store, and books are addressed
 * by local id or server id depending on the method.
 */
package com.evlavan.errorbook.service;

import android.content.ContentValues;

import com.evlavan.errorbook.model.ZhaiCuoBen;

import java.util.List;

public interface ZCBManager {
	void saveZCBList(List<ZhaiCuoBen> zcbs);

	List<ZhaiCuoBen> selectZCBOfSql();

	void insertZCBOfSql(String sql, Object[] args);

	void updateZCBOfSql(String sql, Object[] args);

	ZhaiCuoBen getZCBByIdOfSql(Integer id);

	/**
	 * Receives the operation as an Integer fun, the local id as a String, and the server id as an
	 * Integer.
	 */
	void afterUpdateToLocal(Integer fun, String zcbLocalId2Str, Integer zcbId);

	void updateZCB(ZhaiCuoBen zcb, Integer id, Integer zcbId);

    void saveZCB(ZhaiCuoBen zhaiCuoBen);
    
    List<ZhaiCuoBen> getAllZCBByUserId(Integer userId,Integer isMaster);

    void saveServerZCBToLocal(ZhaiCuoBen zcb);

    ZhaiCuoBen getZCBByLocalId(Integer zcbId);
    
    public List<ZhaiCuoBen> getUploadedZCBByUserId(Integer uploadId);
        
    public List<ZhaiCuoBen> getZCBByUserId(Integer userId);
    
	public void deleteZCBByUserId(Integer userId);
	
	public void updateZCBOfAndroid(ContentValues values, String whereClause, String[] whereArgs);
	
	public void insertZCBOfAndroid(ContentValues values);
	
	public void deleteZCBOfAndroid(Integer localId);
	
	public void deleteZCBByLocalId(Integer zcbId);
	
	public List<ZhaiCuoBen> getNeedToUpdateZCB(Integer userId);
	
	public void deleteZCBOfSql(Integer id);

	/**
	 * This overload takes the book. The next takes only its id, and updateQuestionsCounts is a
	 * separate plural variant.
	 */
	public void updateQuestionsCount(ZhaiCuoBen zcb);
	
	public void updateQuestionsCount(Integer zcbId);
	
	public void updateQuestionsCounts(ZhaiCuoBen zcb);

	public List<ZhaiCuoBen> getUnLoginZCB();
	
	/**
	 * Works together with getUnLoginZCB, which lists the books created before login.
	 */
	public void updateUnLoginZCB(Integer id);

	public void saveZCBBySql(String zcbName);
	
	/**
	 * 根据zcbLocalId获取当前zcb已经上传的题目数量
	 * @param zcbLocalId zcb的localId
	 * @return 已经上传的题目数量
	 */
	public int getUploadItemsByZcbId(Integer zcbLocalId);
	
	/**
	 * 更新zcb的已经上传但未编辑的题目数量
	 * @param zcb
	 * @param offset 增加或者减少的数目
	 */
	public void updateNeedToUploadItemsByZcbId(ZhaiCuoBen zcb,String offset);
	
	/**
	 * Pairs with the example item methods in CTManager.
	 */
	public ZhaiCuoBen getExampleZCB();

	public void saveExampleZCB(ZhaiCuoBen zcb);

	/**
	 * Returns a Boolean object, not a primitive boolean, so callers should not rely on it being
	 * non-null.
	 */
	public Boolean isHaveExampleZCB();
	
}
