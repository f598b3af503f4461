/*
 * Stores and reads the image rows attached to error items in the SQLite table error_item_images,
 * and maps each row to a CuoTiImg. Every method works through one writable database handle opened
 * in the constructor. Readers run a query, copy the same set of columns into new CuoTiImg objects,
 * close the cursor and return the list. Writers mix bound placeholders for text values with
 * numbers joined straight into the SQL text. The only transaction is the batch insert in
 * saveCTIMGList; cascading deletes by study book go through a CTManager to find the error items
 * first.
 */
package com.evlavan.errorbook.service.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evlavan.errorbook.database.DatabaseHelper;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.until.ImagesTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CT_IMGManager against one SQLite table; other services pass an instance of it into
 * CTManager lookups, as deleteCTIMGByZCBId does with its own argument.
 */
public class CT_IMGManagerImpl implements CT_IMGManager {

	/**
	 * Helper used only by the constructor to open the database; kept as a field but not read again
	 * afterwards.
	 */
	private DatabaseHelper databaseHelper;
	/**
	 * Writable handle shared by every query and statement in this class; it is opened once and
	 * never closed here.
	 */
	private SQLiteDatabase sdb;
	/**
	 * Error-item service used only by deleteCTIMGByZCBId to list the items of a study book before
	 * their images are removed.
	 */
	private CTManager ctManager;
	
	/**
	 * Opens the writable database at construction, so creating this object can already touch the
	 * database file.
	 */
	public CT_IMGManagerImpl(Context context){
		
		this.databaseHelper = DatabaseHelper.getInstance(context);
		this.sdb = databaseHelper.getWritableDatabase();
		// Builds its own CTManagerImpl from the same context rather than receiving one, so each
		// CT_IMGManagerImpl holds a separate error-item service.
		this.ctManager = new CTManagerImpl(context);
	}
	
	/**
	 * Inserts a row built from ContentValues whose keys must be column names of error_item_images;
	 * the row id or failure result returned by insert is dropped.
	 */
	@Override
	public void insertCTIMGOfAndroid(ContentValues values) {

		sdb.insert("error_item_images", null, values);
		
	}

	/**
	 * Each entry of whereArgs replaces one "?" in whereClause in order; a null whereClause updates
	 * every row in the table.
	 */
	@Override
	public void updateCTIMGOfAndroid(ContentValues values, String whereClause,
			String[] whereArgs) {
		
		sdb.update("error_item_images", values, whereClause, whereArgs);
	}

	/**
	 * Removes at most the row whose primary key id equals ctImgId, binding the id as text.
	 */
	@Override
	public void deleteCTIMGOfAndroid(Integer ctImgId) {

		sdb.delete("error_item_images", "id = ?", new String[]{String.valueOf(ctImgId)});
	}

	/**
	 * Runs whatever statement the caller supplies, with values bound to its placeholders in order;
	 * it has the same body as updateCTIMGOfSql, so the name alone does not limit the statement
	 * kind.
	 */
	@Override
	public void insertCTIMGOfSql(String sqlStr,Object[] values) {

		sdb.execSQL(sqlStr, values);
	}

	@Override
	public void updateCTIMGOfSql(String sqlStr,Object[] values) {

		sdb.execSQL(sqlStr, values);
	}

	/**
	 * Deletes by ct_server_id, not by the row id, so every image of the error item with that
	 * server id goes; deleteCTIMGById is the variant that matches the id column.
	 */
	@Override
	public void deleteCTIMGOfSql(Integer id) {

		sdb.execSQL("delete from error_item_images where ct_server_id= ? ",new Integer[]{id});
	
	}
	
	/**
	 * Deletes the single image row whose id column equals id.
	 */
	@Override
	public void deleteCTIMGById(Integer id) {

		sdb.execSQL("delete from error_item_images where id= ? ",new Integer[]{id});
	
	}

	
	/**
	 * Returns the images whose local item id, server item id and imgType all match; the list is
	 * empty, not null, when nothing matches.
	 */
	@Override
	public List<CuoTiImg> selectCTIMGByCTIdOfSql(Integer ctLocalId,Integer ctServerId,String imgType) {
		
		List<CuoTiImg> ctImgList = new ArrayList<CuoTiImg>();
		// Ids are turned into strings with String.valueOf, so a null Integer is sent as the text
		// "null" rather than as SQL NULL.
		Cursor cursor = sdb.rawQuery("select * from error_item_images where ct_local_id = ? and ct_server_id = ? and imgType = ?", new String[]{String.valueOf(ctLocalId),String.valueOf(ctServerId),imgType});  
		// Each row becomes a fresh CuoTiImg; columns are looked up by name, so renaming a table
		// column means changing every reader in this class.
		while(cursor.moveToNext()){
			CuoTiImg ctImg = new CuoTiImg();
			ctImg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			ctImg.setTermId(cursor.getInt(cursor.getColumnIndex("termId")));
			ctImg.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
			ctImg.setCt_local_id(cursor.getInt(cursor.getColumnIndex("ct_local_id")));
			ctImg.setCt_server_id(cursor.getInt(cursor.getColumnIndex("ct_server_id")));
			ctImg.setImgType(cursor.getString(cursor.getColumnIndex("imgType")));
			ctImg.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			ctImg.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
			ctImg.setWidth(cursor.getFloat(cursor.getColumnIndex("width")));
			ctImg.setScale_horizontal(cursor.getFloat(cursor.getColumnIndex("scale_horizontal")));
			ctImg.setScale_vertical(cursor.getFloat(cursor.getColumnIndex("scale_vertical")));
			ctImg.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			// The updated column is stored as an integer: 1 maps to true and any other value, such
			// as 0, maps to false.
			int vali = cursor.getInt(cursor.getColumnIndex("updated"));
			if(vali == 1){
				ctImg.setUpdated(true);
			}else{
				ctImg.setUpdated(false);
			}
			ctImg.setFailureUpdatedTimes(cursor.getInt(cursor.getColumnIndex("failureUpdatedTimes")));
			ctImg.setLastFailtureTime(cursor.getString(cursor.getColumnIndex("lastFailtureTime")));
			ctImg.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
			ctImg.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
			ctImg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			ctImgList.add(ctImg);
		}
		// The cursor is closed only after the loop finishes; an exception while reading a row
		// would skip this close.
		cursor.close();
		return ctImgList;
	}

	/**
	 * Same mapping as above, filtered on server item id and imgType only, so images sharing a
	 * server id but with a different local id are included.
	 */
	@Override
	public List<CuoTiImg> selectCTIMGByCTServerIdOfSql(Integer ctServerId,String imgType) {
		
		List<CuoTiImg> ctImgList = new ArrayList<CuoTiImg>();
		Cursor cursor = sdb.rawQuery("select * from error_item_images where ct_server_id = ? and imgType = ?", new String[]{String.valueOf(ctServerId),imgType});  
		while(cursor.moveToNext()){
			CuoTiImg ctImg = new CuoTiImg();
			ctImg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			ctImg.setTermId(cursor.getInt(cursor.getColumnIndex("termId")));
			ctImg.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
			ctImg.setCt_local_id(cursor.getInt(cursor.getColumnIndex("ct_local_id")));
			ctImg.setCt_server_id(cursor.getInt(cursor.getColumnIndex("ct_server_id")));
			ctImg.setImgType(cursor.getString(cursor.getColumnIndex("imgType")));
			ctImg.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			ctImg.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
			ctImg.setWidth(cursor.getFloat(cursor.getColumnIndex("width")));
			ctImg.setScale_horizontal(cursor.getFloat(cursor.getColumnIndex("scale_horizontal")));
			ctImg.setScale_vertical(cursor.getFloat(cursor.getColumnIndex("scale_vertical")));
			ctImg.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			int vali = cursor.getInt(cursor.getColumnIndex("updated"));
			if(vali == 1){
				ctImg.setUpdated(true);
			}else{
				ctImg.setUpdated(false);
			}
			ctImg.setFailureUpdatedTimes(cursor.getInt(cursor.getColumnIndex("failureUpdatedTimes")));
			ctImg.setLastFailtureTime(cursor.getString(cursor.getColumnIndex("lastFailtureTime")));
			ctImg.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
			ctImg.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
			ctImg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			ctImgList.add(ctImg);
		}
		cursor.close();
		return ctImgList;
	}
	

	/**
	 * Returns every image of one server item regardless of imgType; it runs the same query as
	 * selectCTIMGByCTServerId.
	 */
	@Override
	public List<CuoTiImg> selectCTIMGListByCTServerId(Integer ctServerId) {
		
		List<CuoTiImg> ctImgList = new ArrayList<CuoTiImg>();
		Cursor cursor = sdb.rawQuery("select * from error_item_images where ct_server_id = ? ", new String[]{String.valueOf(ctServerId)});  
		while(cursor.moveToNext()){
			CuoTiImg ctImg = new CuoTiImg();
			ctImg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			ctImg.setTermId(cursor.getInt(cursor.getColumnIndex("termId")));
			ctImg.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
			ctImg.setCt_local_id(cursor.getInt(cursor.getColumnIndex("ct_local_id")));
			ctImg.setCt_server_id(cursor.getInt(cursor.getColumnIndex("ct_server_id")));
			ctImg.setImgType(cursor.getString(cursor.getColumnIndex("imgType")));
			ctImg.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			ctImg.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
			ctImg.setWidth(cursor.getFloat(cursor.getColumnIndex("width")));
			ctImg.setScale_horizontal(cursor.getFloat(cursor.getColumnIndex("scale_horizontal")));
			ctImg.setScale_vertical(cursor.getFloat(cursor.getColumnIndex("scale_vertical")));
			ctImg.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			int vali = cursor.getInt(cursor.getColumnIndex("updated"));
			if(vali == 1){
				ctImg.setUpdated(true);
			}else{
				ctImg.setUpdated(false);
			}
			ctImg.setFailureUpdatedTimes(cursor.getInt(cursor.getColumnIndex("failureUpdatedTimes")));
			ctImg.setLastFailtureTime(cursor.getString(cursor.getColumnIndex("lastFailtureTime")));
			ctImg.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
			ctImg.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
			ctImg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			ctImgList.add(ctImg);
		}
		cursor.close();
		return ctImgList;
	}

	/**
	 * Filters on local item id and imgType, ignoring ct_server_id, which suits items that have not
	 * yet got a server id.
	 */
	@Override
	public List<CuoTiImg> selectCTIMGByCTIdOfSql(Integer ctLocalId,String imgType) {
		
		List<CuoTiImg> ctImgList = new ArrayList<CuoTiImg>();
		Cursor cursor = sdb.rawQuery("select * from error_item_images where ct_local_id = ? and imgType = ?", new String[]{String.valueOf(ctLocalId),imgType});  
		while(cursor.moveToNext()){
			CuoTiImg ctImg = new CuoTiImg();
			ctImg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			ctImg.setTermId(cursor.getInt(cursor.getColumnIndex("termId")));
			ctImg.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
			ctImg.setCt_local_id(cursor.getInt(cursor.getColumnIndex("ct_local_id")));
			ctImg.setCt_server_id(cursor.getInt(cursor.getColumnIndex("ct_server_id")));
			ctImg.setImgType(cursor.getString(cursor.getColumnIndex("imgType")));
			ctImg.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			ctImg.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
			ctImg.setWidth(cursor.getFloat(cursor.getColumnIndex("width")));
			ctImg.setScale_horizontal(cursor.getFloat(cursor.getColumnIndex("scale_horizontal")));
			ctImg.setScale_vertical(cursor.getFloat(cursor.getColumnIndex("scale_vertical")));
			ctImg.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			int vali = cursor.getInt(cursor.getColumnIndex("updated"));
			if(vali == 1){
				ctImg.setUpdated(true);
			}else{
				ctImg.setUpdated(false);
			}
			ctImg.setFailureUpdatedTimes(cursor.getInt(cursor.getColumnIndex("failureUpdatedTimes")));
			ctImg.setLastFailtureTime(cursor.getString(cursor.getColumnIndex("lastFailtureTime")));
			ctImg.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
			ctImg.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
			ctImg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			ctImgList.add(ctImg);
		}
		cursor.close();
		return ctImgList;
	}

	/**
	 * Returns all images of the server item, in no guaranteed order because the query has no ORDER
	 * BY.
	 */
	@Override
	public List<CuoTiImg> selectCTIMGByCTServerId(Integer ctServerId) {
		
		List<CuoTiImg> ctImgList = new ArrayList<CuoTiImg>();
		Cursor cursor = sdb.rawQuery("select * from error_item_images where ct_server_id = ? ", new String[]{String.valueOf(ctServerId)});  
		while(cursor.moveToNext()){
			CuoTiImg ctImg = new CuoTiImg();
			ctImg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			ctImg.setTermId(cursor.getInt(cursor.getColumnIndex("termId")));
			ctImg.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
			ctImg.setCt_local_id(cursor.getInt(cursor.getColumnIndex("ct_local_id")));
			ctImg.setCt_server_id(cursor.getInt(cursor.getColumnIndex("ct_server_id")));
			ctImg.setImgType(cursor.getString(cursor.getColumnIndex("imgType")));
			ctImg.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			ctImg.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
			ctImg.setWidth(cursor.getFloat(cursor.getColumnIndex("width")));
			ctImg.setScale_horizontal(cursor.getFloat(cursor.getColumnIndex("scale_horizontal")));
			ctImg.setScale_vertical(cursor.getFloat(cursor.getColumnIndex("scale_vertical")));
			ctImg.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			int vali = cursor.getInt(cursor.getColumnIndex("updated"));
			if(vali == 1){
				ctImg.setUpdated(true);
			}else{
				ctImg.setUpdated(false);
			}
			ctImg.setFailureUpdatedTimes(cursor.getInt(cursor.getColumnIndex("failureUpdatedTimes")));
			ctImg.setLastFailtureTime(cursor.getString(cursor.getColumnIndex("lastFailtureTime")));
			ctImg.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
			ctImg.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
			ctImg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			ctImgList.add(ctImg);
		}
		cursor.close();
		return ctImgList;
	}

	/**
	 * Lists all images of one local error item, whatever their type or server id.
	 */
	@Override
	public List<CuoTiImg> selectCTIMGListByCTLocalId(Integer ctLocalId) {

		List<CuoTiImg> ctImgList = new ArrayList<CuoTiImg>();
		Cursor cursor = sdb.rawQuery("select * from error_item_images where ct_local_id = ? ", new String[]{String.valueOf(ctLocalId)});  
		while(cursor.moveToNext()){
			CuoTiImg ctImg = new CuoTiImg();
			ctImg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			ctImg.setTermId(cursor.getInt(cursor.getColumnIndex("termId")));
			ctImg.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
			ctImg.setCt_local_id(cursor.getInt(cursor.getColumnIndex("ct_local_id")));
			ctImg.setCt_server_id(cursor.getInt(cursor.getColumnIndex("ct_server_id")));
			ctImg.setImgType(cursor.getString(cursor.getColumnIndex("imgType")));
			ctImg.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			ctImg.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
			ctImg.setWidth(cursor.getFloat(cursor.getColumnIndex("width")));
			ctImg.setScale_horizontal(cursor.getFloat(cursor.getColumnIndex("scale_horizontal")));
			ctImg.setScale_vertical(cursor.getFloat(cursor.getColumnIndex("scale_vertical")));
			ctImg.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			int vali = cursor.getInt(cursor.getColumnIndex("updated"));
			if(vali == 1){
				ctImg.setUpdated(true);
			}else{
				ctImg.setUpdated(false);
			}
			ctImg.setFailureUpdatedTimes(cursor.getInt(cursor.getColumnIndex("failureUpdatedTimes")));
			ctImg.setLastFailtureTime(cursor.getString(cursor.getColumnIndex("lastFailtureTime")));
			ctImg.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
			ctImg.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
			ctImg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			ctImgList.add(ctImg);
		}
		cursor.close();
		return ctImgList;
	}

	/**
	 * Returns the image with the highest id, or null when the table is empty.
	 */
	@Override
	public CuoTiImg getLastCTIMG() {
		CuoTiImg cti = null;
		List<CuoTiImg> ctImgList = new ArrayList<CuoTiImg>();
		// Every row is read and mapped even though only the first is kept, so the cost grows with
		// the size of the whole table.
		Cursor cursor = sdb.rawQuery("select * from error_item_images order by id desc", null);
		while(cursor.moveToNext()){
			CuoTiImg ctImg = new CuoTiImg();
			ctImg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			ctImg.setTermId(cursor.getInt(cursor.getColumnIndex("termId")));
			ctImg.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
			ctImg.setCt_local_id(cursor.getInt(cursor.getColumnIndex("ct_local_id")));
			ctImg.setCt_server_id(cursor.getInt(cursor.getColumnIndex("ct_server_id")));
			ctImg.setImgType(cursor.getString(cursor.getColumnIndex("imgType")));
			ctImg.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			ctImg.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
			ctImg.setWidth(cursor.getFloat(cursor.getColumnIndex("width")));
			ctImg.setScale_horizontal(cursor.getFloat(cursor.getColumnIndex("scale_horizontal")));
			ctImg.setScale_vertical(cursor.getFloat(cursor.getColumnIndex("scale_vertical")));
			ctImg.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			int vali = cursor.getInt(cursor.getColumnIndex("updated"));
			if(vali == 1){
				ctImg.setUpdated(true);
			}else{
				ctImg.setUpdated(false);
			}
			ctImg.setFailureUpdatedTimes(cursor.getInt(cursor.getColumnIndex("failureUpdatedTimes")));
			ctImg.setLastFailtureTime(cursor.getString(cursor.getColumnIndex("lastFailtureTime")));
			ctImg.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
			ctImg.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
			ctImg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			ctImgList.add(ctImg);
		}
		// Descending id order puts the newest id first, so index 0 is the result; e.g. rows with
		// ids 3, 7 and 5 come back as 7, 5, 3 and the row with id 7 is returned.
		if(ctImgList!=null && ctImgList.size()>0)
		{
			cti= ctImgList.get(0);
		}
		cursor.close();
		return cti;
	}

	/**
	 * 
	 * @param zcbId,学习册Id
	 * @param zcbManager,学习册服务实现
	 * @param ct_IMGManager,错题图片服务实现
	 */
	@Override
	public void deleteCTIMGByZCBId(Integer zcbId,ZCBManager zcbManager,
			CT_IMGManager ct_IMGManager) {
		
		// The service is handed both managers so it can resolve the study book's error items;
		// every returned CuoTi then drives one delete.
		List<CuoTi> ctList = ctManager.selectCTByZcbIdOfSql(zcbId,zcbManager,ct_IMGManager);
		for(CuoTi ct : ctList){
			Integer ctLocalId = ct.getCtLocalId();
			Integer ctServerId = ct.getCtServerId();
			// Each item's images are deleted by its local and server id pair, one statement per
			// item and with no transaction, so a failure midway leaves earlier deletes in place.
			this.deleteCTIMGByCTId(ctLocalId,ctServerId);
		}
	}
	
	/**
	 * Both ids must match; a row with the right local id but a different server id is kept.
	 */
	@Override
	public void deleteCTIMGByCTId(Integer ctLocalId, Integer ctServerId) {

		sdb.execSQL("delete from error_item_images where ct_local_id = ? and ct_server_id = ?", new Integer[]{ctLocalId,ctServerId});
	}

	/**
	 * Removes all images of a server item of any type; the query has the same effect as
	 * deleteCTIMGOfSql.
	 */
	@Override
	public void deleteCTIMGByCTServerId(Integer ctServerId) {

		sdb.execSQL("delete from error_item_images where ct_server_id = ?", new Integer[]{ctServerId});
	}

	/**
	 * Numbers and the updated flag are joined into the SQL text, while the six placeholders take
	 * imgType, filePath, status, lastFailtureTime, uuid and url in that order; the array must stay
	 * aligned with that placeholder order.
	 */
	@Override
	public void saveCTIMG(CuoTiImg img) {

		// id is given as null so its value is left to the table, and the six spare columns float1
		// to int2 are always written as null.
		String sql = "insert into error_item_images (id,termId,courseId,ct_local_id,ct_server_id,imgType,filePath,height,width,scale_horizontal,scale_vertical,status,updated,failureUpdatedTimes,lastFailtureTime,userId,uuid,url,float1,float2,str1,str2,int1,int2) values (null,"+
		img.getTermId()+","+img.getCourseId()+","+img.getCt_local_id()+","+img.getCt_server_id()+",?,"+"?"+","+img.getHeight()+","+img.getWidth()+","+img.getScale_horizontal()+","+img.getScale_vertical()+",?,"+img.getUpdated()+","+img.getFailureUpdatedTimes()+",?,"+img.getUserId()+","+"?,"+"?,null,null,null,null,null,null)";
		// filePath, uuid and url pass through String.valueOf, so a null there is stored as the
		// text "null"; imgType, status and lastFailtureTime are bound as they are.
		sdb.execSQL(sql, new Object[]{img.getImgType(),String.valueOf(img.getFilePath()),img.getStatus(),img.getLastFailtureTime(),String.valueOf(img.getUuid()),String.valueOf(img.getUrl())});
	}
	
	/**
	 * Rewrites filePath, height, width, status, uuid and url of the row whose id equals
	 * img.getId(); the other columns keep their values.
	 */
	@Override
	public void updateLocalCTIMGById(Integer imgLocalId,CuoTiImg img) {

		String sql = "update error_item_images set filePath=?,"+"height="+img.getHeight()+","+"width="+img.getWidth()+","+"status=?,"+"uuid=?,"+"url=?"+" where id ="+img.getId();
		// The four bound values fill filePath, status, uuid and url in the order their
		// placeholders appear.
		sdb.execSQL(sql, new Object[]{String.valueOf(img.getFilePath()),img.getStatus(),String.valueOf(img.getUuid()),String.valueOf(img.getUrl())});
	}

	/**
	 * Inserts a batch of images for one local error item; null or empty lists do nothing and open
	 * no transaction.
	 */
	@Override
	public void saveCTIMGList(List<CuoTiImg> imgList,Integer ctLocalId,String imgType){
		
		if(imgList!=null && imgList.size()>0){
			// All inserts share one transaction: if any statement throws, setTransactionSuccessful
			// is never reached and endTransaction rolls the whole batch back.
			sdb.beginTransaction();
			try{
				for(CuoTiImg img:imgList){
					// The stored path is derived from the image's uuid through ImagesTools,
					// replacing whatever filePath the object carried.
					String filePath = ImagesTools.getCachedPathOfImageFileByUID(img.getUuid());
					String sql = "insert into error_item_images (id,termId,courseId,ct_local_id,ct_server_id,imgType,filePath,height,width,scale_horizontal,scale_vertical,status,updated,failureUpdatedTimes,lastFailtureTime,userId,uuid,url,float1,float2,str1,str2,int1,int2) "
							+ "values (null,"+img.getTermId()+","+img.getCourseId()+","+ctLocalId+","+img.getCt_server_id()+",?,?,"+img.getHeight()+","+img.getWidth()+","+img.getScale_horizontal()+","+img.getScale_vertical()+",?,"+img.getUpdated()+","+img.getFailureUpdatedTimes()+",?,"+img.getUserId()+",?,?,null,null,null,null,null,null)";
					// Every generated statement is written to the error log channel, once for each
					// image in the batch.
					Log.e("CT_ImgManagerImpl-----",sql);
					sdb.execSQL(sql, new Object[]{String.valueOf(imgType),String.valueOf(filePath),img.getStatus(),img.getLastFailtureTime(),String.valueOf(img.getUuid()),String.valueOf(img.getUrl())});
				}
				// Marks the batch for commit; it must be the last step inside try so that no
				// further write slips in after the success mark.
				sdb.setTransactionSuccessful();
			}finally{
				// Commits when the success mark was set and rolls back otherwise, and runs on both
				// normal exit and exceptions.
				sdb.endTransaction();
			}
		}
	}

	/**
	 * Updates the row matched by uuid, not by id, setting filePath, height, width, status, updated
	 * and url.
	 */
	@Override
	public void updateIMg(CuoTiImg img,Integer ctLoclId,Integer ctServerId,String uId) {
		// The cached path derived from the image's uuid is the default file location.
		String filePath=ImagesTools.getCachedPathOfImageFileByUID(img.getUuid());
		// Null-safe comparison of uId with the image's uuid: when they differ the image's own
		// filePath is kept instead; e.g. uId "a" with uuid "a" uses the cached path, while uId
		// null with uuid "b" uses img.getFilePath().
		if(uId==null?img.getUuid()!=null:!uId.equals(img.getUuid())){
			filePath=img.getFilePath();
		}
		String sql = "update error_item_images set filePath=?,"+"height="+img.getHeight()+","+"width="+img.getWidth()+","+"status=?,"+"updated="+img.getUpdated()+","+"url=?"+" where uuid =?";
		// Bound in order: the chosen path, status, url, then the uuid used in the WHERE clause.
		sdb.execSQL(sql, new Object[]{String.valueOf(filePath),img.getStatus(),String.valueOf(img.getUrl()),String.valueOf(img.getUuid())});
	}
	
	/**
	 * Copies the error item's term and course ids onto all images that share its local id; the
	 * values are joined into the SQL text with no placeholders.
	 */
	@Override
	public void updateImgByCT(CuoTi ct) {
		String sql="update error_item_images set "
				+ "termId="+ct.getTermId()+","
				+ "courseId="+ct.getCouseId()+" where ct_local_id="+ct.getCtLocalId();
		sdb.execSQL(sql);
	}

	/**
	 * Selects images waiting for upload: status '0', a non-empty server item id, and fewer than 10
	 * failed attempts.
	 */
	@Override
	public List<CuoTiImg> getNeedToUploadImgs() {

		List<CuoTiImg> ctImgList = new ArrayList<CuoTiImg>();
		// A row with failureUpdatedTimes 9 is still returned but one at 10 drops out; a NULL
		// ct_server_id also fails the != '' test and is excluded.
		Cursor cursor = sdb.rawQuery("select * from error_item_images where status='0' and ct_server_id !='' and failureUpdatedTimes < 10", null);  
		while(cursor.moveToNext()){
			CuoTiImg ctImg = new CuoTiImg();
			ctImg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			ctImg.setTermId(cursor.getInt(cursor.getColumnIndex("termId")));
			ctImg.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
			ctImg.setCt_local_id(cursor.getInt(cursor.getColumnIndex("ct_local_id")));
			ctImg.setCt_server_id(cursor.getInt(cursor.getColumnIndex("ct_server_id")));
			ctImg.setImgType(cursor.getString(cursor.getColumnIndex("imgType")));
			ctImg.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			ctImg.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
			ctImg.setWidth(cursor.getFloat(cursor.getColumnIndex("width")));
			ctImg.setScale_horizontal(cursor.getFloat(cursor.getColumnIndex("scale_horizontal")));
			ctImg.setScale_vertical(cursor.getFloat(cursor.getColumnIndex("scale_vertical")));
			ctImg.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			int vali = cursor.getInt(cursor.getColumnIndex("updated"));
			if(vali == 1){
				ctImg.setUpdated(true);
			}else{
				ctImg.setUpdated(false);
			}
			ctImg.setFailureUpdatedTimes(cursor.getInt(cursor.getColumnIndex("failureUpdatedTimes")));
			ctImg.setLastFailtureTime(cursor.getString(cursor.getColumnIndex("lastFailtureTime")));
			ctImg.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
			ctImg.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
			ctImg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			ctImgList.add(ctImg);
		}
		cursor.close();
		return ctImgList;
	}

	/**
	 * Resets ct_local_id on every image of the server item to the local id found in error_item for
	 * that server id.
	 */
	@Override
	public void updateCTLocalIdByServeId(Integer ctServerId) {
	// If error_item has no row with this server id, the subquery yields NULL and the images lose
	// their local id; with several matching rows SQLite takes the first one it finds.
	String sql="update error_item_images set ct_local_id=(select ct_local_id from error_item where ct_server_id="+ctServerId+")"+"where ct_server_id="+ctServerId;
		sdb.execSQL(sql);
	}

	/**
	 * Returns the largest width among the item's images, or 0 when it has none.
	 */
	@Override
	public float getImgMaxWidthByCTLocalId(Integer ctLocalId) {
		float maxWidth=0;
		String sql="select * from error_item_images where ct_local_id=? order by width desc limit 0,1";
		// ctLocalId must not be null, since toString is called on it directly.
		Cursor cursor=sdb.rawQuery(sql, new String[]{ctLocalId.toString()});
		// Sorting by width descending with LIMIT 0,1 returns only the widest row, so moveToFirst
		// alone decides between a value and the 0 default.
		if(cursor.moveToFirst()){
			maxWidth=cursor.getFloat(cursor.getColumnIndex("width"));
		}
		cursor.close();
		return maxWidth;
	}

	/**
	 * Same as the local-id version but keyed on ct_server_id; ctServerId must not be null.
	 */
	@Override
	public float getImgMaxWidthByCTServerId(Integer ctServerId) {
		float maxWidth=0;
		String sql="select * from error_item_images where ct_server_id=? order by width desc limit 0,1";
		Cursor cursor=sdb.rawQuery(sql, new String[]{ctServerId.toString()});
		if(cursor.moveToFirst()){
			maxWidth=cursor.getFloat(cursor.getColumnIndex("width"));
		}
		cursor.close();
		return maxWidth;
	}

	/**
	 * Deletes by ct_local_id, so all images of one local error item are removed, not a single
	 * image row.
	 */
	@Override
	public void deleteCTIMGBylocalId(Integer img_localId) {
		sdb.execSQL("delete from error_item_images where ct_local_id= ? ",new Integer[]{img_localId});
	}

	/**
	 * Finds images of one local item stored under an exact file path; a null path is sent as the
	 * text "null".
	 */
	@Override
	public List<CuoTiImg> getCTImgByPathAndCTLocalId(String path,
			Integer ctLocalId) {
		List<CuoTiImg> ctImgList = new ArrayList<CuoTiImg>();
		Cursor cursor = sdb.rawQuery("select * from error_item_images where filePath = ? and ct_local_id = ?", new String[]{String.valueOf(path),String.valueOf(ctLocalId)});  
		while(cursor.moveToNext()){
			CuoTiImg ctImg = new CuoTiImg();
			ctImg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			ctImg.setTermId(cursor.getInt(cursor.getColumnIndex("termId")));
			ctImg.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
			ctImg.setCt_local_id(cursor.getInt(cursor.getColumnIndex("ct_local_id")));
			ctImg.setCt_server_id(cursor.getInt(cursor.getColumnIndex("ct_server_id")));
			ctImg.setImgType(cursor.getString(cursor.getColumnIndex("imgType")));
			ctImg.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			ctImg.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
			ctImg.setWidth(cursor.getFloat(cursor.getColumnIndex("width")));
			ctImg.setScale_horizontal(cursor.getFloat(cursor.getColumnIndex("scale_horizontal")));
			ctImg.setScale_vertical(cursor.getFloat(cursor.getColumnIndex("scale_vertical")));
			ctImg.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			ctImg.setFailureUpdatedTimes(cursor.getInt(cursor.getColumnIndex("failureUpdatedTimes")));
			ctImg.setLastFailtureTime(cursor.getString(cursor.getColumnIndex("lastFailtureTime")));
			ctImg.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
			ctImg.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
			ctImg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			ctImgList.add(ctImg);
		}
		cursor.close();
		return ctImgList;
	}

	/**
	 * Looks up rows by primary key, returning a list that is empty when no row has that id.
	 */
	@Override
	public List<CuoTiImg> selectCTIMGListById(Integer ctImgId) {
		
		List<CuoTiImg> ctImgList = new ArrayList<CuoTiImg>();
		Cursor cursor = sdb.rawQuery("select * from error_item_images where id = ? ", new String[]{String.valueOf(ctImgId)});  
		while(cursor.moveToNext()){
			CuoTiImg ctImg = new CuoTiImg();
			ctImg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			ctImg.setTermId(cursor.getInt(cursor.getColumnIndex("termId")));
			ctImg.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
			ctImg.setCt_local_id(cursor.getInt(cursor.getColumnIndex("ct_local_id")));
			ctImg.setCt_server_id(cursor.getInt(cursor.getColumnIndex("ct_server_id")));
			ctImg.setImgType(cursor.getString(cursor.getColumnIndex("imgType")));
			ctImg.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			ctImg.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
			ctImg.setWidth(cursor.getFloat(cursor.getColumnIndex("width")));
			ctImg.setScale_horizontal(cursor.getFloat(cursor.getColumnIndex("scale_horizontal")));
			ctImg.setScale_vertical(cursor.getFloat(cursor.getColumnIndex("scale_vertical")));
			ctImg.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			int vali = cursor.getInt(cursor.getColumnIndex("updated"));
			if(vali == 1){
				ctImg.setUpdated(true);
			}else{
				ctImg.setUpdated(false);
			}
			ctImg.setFailureUpdatedTimes(cursor.getInt(cursor.getColumnIndex("failureUpdatedTimes")));
			ctImg.setLastFailtureTime(cursor.getString(cursor.getColumnIndex("lastFailtureTime")));
			ctImg.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
			ctImg.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
			ctImg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			ctImgList.add(ctImg);
		}
		cursor.close();
		return ctImgList;
	}

	/**
	 * Changes only filePath, height, width and status of the row with img's id; uuid, url and the
	 * updated flag stay as stored.
	 */
	@Override
	public void updateCTIMG(CuoTiImg img) {
		String sql = "update error_item_images set filePath = ?, height = "+img.getHeight()+", width = "+img.getWidth()+", status = ?"
				+" where id = "+img.getId();
		// The two bound values fill filePath and status in that order; a null filePath is stored
		// as the text "null".
		sdb.execSQL(sql, new Object[]{String.valueOf(img.getFilePath()),img.getStatus()});
	}
}
