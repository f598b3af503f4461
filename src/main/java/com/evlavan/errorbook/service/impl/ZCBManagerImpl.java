/*
 * Stores, reads and updates ZhaiCuoBen records in the error_note table of the app's SQLite
 * database, and reads the error_item and error_item_images tables for counts. Every method works
 * through one writable database handle that the constructor opens. Writes come in three forms:
 * Android ContentValues helpers, caller-supplied SQL with bind arguments, and SQL text built here
 * from a ZhaiCuoBen. Reads copy each cursor row into a new ZhaiCuoBen, with the int1 column mapped
 * to needToUpload and str1 mapped to isExample. Rows with userId 0 belong to no logged-in user,
 * and updateUnLoginZCB hands them over to a real user.
 */
package com.evlavan.errorbook.service.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evlavan.errorbook.database.DatabaseHelper;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.ZCBManager;

import java.util.ArrayList;
import java.util.List;

public class ZCBManagerImpl implements ZCBManager{
     /**
      * Shared helper returned by DatabaseHelper.getInstance; it is used only to open sdb.
      */
     private DatabaseHelper databaseHelper ;
     /**
      * One writable handle, opened in the constructor and used by every method; none of the
      * methods opens or closes it again.
      */
     private SQLiteDatabase sdb;
     public ZCBManagerImpl(Context context){
    	 databaseHelper=DatabaseHelper.getInstance(context);
    	 sdb=databaseHelper.getWritableDatabase();
     }

     /**
      * Turns a value into an SQL literal. A null becomes the bare word null, which SQL reads as
      * NULL, and anything else becomes a quoted, escaped string: "1" gives '1' and O'Neil gives
      * 'O''Neil'. The inline DatabaseUtils.sqlEscapeString(String.valueOf(x)) calls elsewhere
      * differ on null, because they store the four-letter text 'null' instead.
      */
     private static String sqlLiteral(Object value){
    	 return value == null ? "null" : DatabaseUtils.sqlEscapeString(String.valueOf(value));
     }

	@Override
	public void insertZCBOfAndroid(ContentValues values) {
		  // The row id returned by insert, or -1 on failure, is discarded, so callers cannot tell
		  // whether the row was added.
		  sdb.insert("error_note", null, values);
	}

	@Override
	public void updateZCBOfAndroid(ContentValues values, String whereClause,
			String[] whereArgs) {
		// whereClause and whereArgs pass straight through to SQLiteDatabase.update, so a null
		// whereClause updates every row in error_note.
		sdb.update("error_note", values, whereClause, whereArgs) ;
	}

	@Override
	public void deleteZCBOfAndroid(Integer zcbId) {
		// Matches on the zcbId column, unlike deleteZCBByLocalId, which matches the id column. A
		// null argument binds the text "null".
		sdb.delete("error_note", "zcbId=?", new String[]{String.valueOf(zcbId)}) ;
	}

	@Override
	public void deleteZCBByLocalId(Integer id) {
		sdb.delete("error_note", "id=?", new String[]{String.valueOf(id)}) ;
	}

	/**
	 * Runs any non-query statement with positional bind arguments; the same code backs
	 * updateZCBOfSql.
	 */
	@Override
	public void insertZCBOfSql(String sqlStr, Object[] values) {
		sdb.execSQL(sqlStr, values) ;
	}
	
	@Override
	public void saveZCBBySql(String sqlStr){
		sdb.execSQL(sqlStr) ;
	}
	
	@Override
	public void saveZCB(ZhaiCuoBen zcb){
		// id is passed as null, and needToUpdate and updateFlag are set to the number 1, not taken
		// from the object. Numeric getters are concatenated as they are, so a null Integer becomes
		// SQL NULL. A null name or date becomes the text 'null'.
		String sql = "insert into error_note(id, zcbId,zcbname,courseId,"+
		"termId,createdTime,userId,questionCount,needToUpdate,updateFlag,date1,float1,float2,int1,int2,str1,str2) "+
		"values (null,"+zcb.getZcbId()+","+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getZcbName()))+","+
		zcb.getCourseId()+","+zcb.getTermId()+
		","+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getCreateDate()))+","+zcb.getUserId()+","+zcb.getQuestionCount()+
		",1,1,null,null,null,null,null,null,null)" ;
		sdb.execSQL(sql) ;
	}
	
	@Override
	public void saveServerZCBToLocal(ZhaiCuoBen zcb){
		 // Same statement as saveZCB, except needToUpdate and updateFlag come from the object
		 // through sqlLiteral, so a null flag is stored as SQL NULL.
		 String sql = "insert into error_note(id, zcbId,zcbname,courseId,"+
					"termId,createdTime,userId,questionCount,needToUpdate,updateFlag,date1,float1,float2,int1,int2,str1,str2) "+
					"values (null,"+zcb.getZcbId()+","+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getZcbName()))+","+
					zcb.getCourseId()+","+zcb.getTermId()+
					","+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getCreateDate()))+","+zcb.getUserId()+","+zcb.getQuestionCount()+","+sqlLiteral(zcb.getNeedToUpdate())+
					","+sqlLiteral(zcb.getUpdateFlag())+",null,null,null,null,null,null,null)" ;
		 sdb.execSQL(sql) ;
	}
	
	@Override
	public void saveZCBList(List<ZhaiCuoBen> zcbList) {
	      // A null or empty list writes nothing.
	      if(zcbList!=null && zcbList.size()>0){
	    	  StringBuilder sql = new StringBuilder();
	    	  // Builds one INSERT ... SELECT statement so the whole list goes in through a single
	    	  // execSQL. For two items the result is "insert into error_note(...) select null,...
	    	  // union all select null,...". UNION ALL keeps rows that are exact duplicates.
	    	  sql.append("insert into error_note(id, zcbId,zcbname,courseId,"+
			  "termId,createdTime,userId,questionCount,needToUpdate,updateFlag,date1,float1,float2,int1,int2,str1,str2) ");
	    	  int i = 0 ;
	    	  for(ZhaiCuoBen zcb : zcbList){
	    		  // The counter i only tells the first SELECT apart from the ones that need the "
	    		  // union all " prefix.
	    		  if(i==0)
	    			  sql.append("select null,"+zcb.getZcbId()+","+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getZcbName()))+","+
			      			      zcb.getCourseId()+","+zcb.getTermId()+","+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getCreateDate()))+","+zcb.getUserId()+
			      			      ","+zcb.getQuestionCount()+","+sqlLiteral(zcb.getNeedToUpdate())+","+sqlLiteral(zcb.getUpdateFlag())+",null,null,null,null,null,null,null") ;
	    		  else
	    			  sql.append(" union all select null,"+zcb.getZcbId()+","+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getZcbName()))+","+
		      			      zcb.getCourseId()+","+zcb.getTermId()+","+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getCreateDate()))+","+zcb.getUserId()+
		      			      ","+zcb.getQuestionCount()+","+sqlLiteral(zcb.getNeedToUpdate())+","+sqlLiteral(zcb.getUpdateFlag())+",null,null,null,null,null,null,null");
	    		  i++ ;
	    	  }
	    	  sdb.execSQL(sql.toString()) ;
	      }
	}

	@Override
	public void updateZCBOfSql(String sqlStr, Object[] values) {
		     sdb.execSQL(sqlStr, values) ;
	}

	@Override
	public void deleteZCBOfSql(Integer id) {
		 // Deletes by the zcbId column, not the local id, even though the parameter is named id.
		 sdb.execSQL("delete from error_note where zcbId = ?",new Integer[]{id}) ;
	}

	@Override
	public void deleteZCBByUserId(Integer userId) {
		 sdb.execSQL("delete from error_note where userId = ?",new Integer[]{userId}) ;
	}
	
	@Override
	public ZhaiCuoBen getZCBByIdOfSql(Integer zcbId) {
		 ZhaiCuoBen zcb = new ZhaiCuoBen() ;
		 Cursor cursor = sdb.rawQuery("select * from error_note where zcbId = ?", new String[]{zcbId.toString()});  
         // If several rows share this zcbId, each pass overwrites the same object, so the last row
         // read wins.
         while(cursor.moveToNext()){
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String zcbName = cursor.getString(cursor.getColumnIndex("zcbname"));
                int courseId = cursor.getInt(cursor.getColumnIndex("courseId"));
                int termId = cursor.getInt(cursor.getColumnIndex("termId"));
                int userId = cursor.getInt(cursor.getColumnIndex("userId")) ;
                String createDate = cursor.getString(cursor.getColumnIndex("createdTime"));
                int questionCount = cursor.getInt(cursor.getColumnIndex("questionCount")) ;
                String needToUpdate = cursor.getString(cursor.getColumnIndex("needToUpdate")) ;
                String updateFlag = cursor.getString(cursor.getColumnIndex("updateFlag")) ;
                int needToUpload = cursor.getInt(cursor.getColumnIndex("int1")) ;
                String isExample = cursor.getString(cursor.getColumnIndex("str1")) ;
				zcb.setId(id);
				// The parameter is stored rather than the column value; the two are equal because
				// the query filtered on it.
				zcb.setZcbId(zcbId) ;
				zcb.setZcbName(zcbName) ;
				zcb.setCourseId(courseId) ;
				zcb.setTermId(termId) ;
				zcb.setCreateDate(createDate) ;
				zcb.setUserId(userId) ;
				zcb.setQuestionCount(questionCount) ;
				zcb.setNeedToUpdate(needToUpdate) ;
				zcb.setUpdateFlag(updateFlag) ;
				zcb.setNeedToUpload(needToUpload) ;
				zcb.setIsExample(isExample) ;
           }
           cursor.close();
		return zcb;
	}
	
	@Override
	public ZhaiCuoBen getZCBByLocalId(Integer id){
			 ZhaiCuoBen zcb = new ZhaiCuoBen() ;
			 Cursor cursor = sdb.rawQuery("select * from error_note where id = ?", new String[]{id.toString()});  
	         while(cursor.moveToNext()){
	                String zcbName = cursor.getString(cursor.getColumnIndex("zcbname"));
	                int courseId = cursor.getInt(cursor.getColumnIndex("courseId"));
	                int termId = cursor.getInt(cursor.getColumnIndex("termId"));
	                int userId = cursor.getInt(cursor.getColumnIndex("userId")) ;
	                String createDate = cursor.getString(cursor.getColumnIndex("createdTime"));
	                int questionCount = cursor.getInt(cursor.getColumnIndex("questionCount")) ;
	                String needToUpdate = cursor.getString(cursor.getColumnIndex("needToUpdate")) ;
	                String updateFlag = cursor.getString(cursor.getColumnIndex("updateFlag")) ;
	                // Cursor.getInt gives 0 for a NULL column, so a row with no zcbId still gets 0
	                // here, not null.
	                int zcbId = cursor.getInt(cursor.getColumnIndex("zcbId")) ;
	                int needToUpload = cursor.getInt(cursor.getColumnIndex("int1")) ;
	                String isExample = cursor.getString(cursor.getColumnIndex("str1")) ;
					zcb.setId(id);
					zcb.setZcbId(zcbId) ;
					zcb.setZcbName(zcbName) ;
					zcb.setCourseId(courseId) ;
					zcb.setTermId(termId) ;
					zcb.setCreateDate(createDate) ;
					zcb.setUserId(userId) ;
					zcb.setQuestionCount(questionCount) ;
					zcb.setNeedToUpdate(needToUpdate) ;
					zcb.setUpdateFlag(updateFlag) ;
					zcb.setNeedToUpload(needToUpload) ;
					zcb.setIsExample(isExample) ;
	           }
	           cursor.close();
			return zcb;
		}
		

	@Override
	public List<ZhaiCuoBen> selectZCBOfSql() {
		 List<ZhaiCuoBen> zcbList = new ArrayList<ZhaiCuoBen>() ;
		 // Returns every row of every user, sorted by termId and then courseId.
		 Cursor cursor = sdb.rawQuery("select * from error_note order by termId asc,courseId asc", null);  
         while(cursor.moveToNext()){
        	    ZhaiCuoBen zcb = new ZhaiCuoBen() ;
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int zcbId = cursor.getInt(cursor.getColumnIndex("zcbId")) ;
                String zcbName = cursor.getString(cursor.getColumnIndex("zcbname"));
                int courseId = cursor.getInt(cursor.getColumnIndex("courseId"));
                int termId = cursor.getInt(cursor.getColumnIndex("termId"));
                int userId = cursor.getInt(cursor.getColumnIndex("userId")) ;
                String createDate = cursor.getString(cursor.getColumnIndex("createdTime"));
                int questionCount = cursor.getInt(cursor.getColumnIndex("questionCount")) ;
                String needToUpdate = cursor.getString(cursor.getColumnIndex("needToUpdate")) ;
                String updateFlag = cursor.getString(cursor.getColumnIndex("updateFlag")) ;
                int needToUpload = cursor.getInt(cursor.getColumnIndex("int1")) ;
                String isExample = cursor.getString(cursor.getColumnIndex("str1")) ;
				zcb.setId(id);
				zcb.setZcbId(zcbId) ;
				zcb.setZcbName(zcbName) ;
				zcb.setCourseId(courseId) ;
				zcb.setTermId(termId) ;
				zcb.setCreateDate(createDate) ;
				zcb.setUserId(userId) ;
				zcb.setQuestionCount(questionCount) ;
				zcb.setNeedToUpdate(needToUpdate) ;
				zcb.setUpdateFlag(updateFlag) ;
				zcb.setNeedToUpload(needToUpload) ;
				zcb.setIsExample(isExample) ;
				zcbList.add(zcb) ;
           }
           cursor.close();
		return zcbList;
	}

	@Override
	public List<ZhaiCuoBen> getZCBByUserId(Integer userId) {
		 List<ZhaiCuoBen> zcbList = new ArrayList<ZhaiCuoBen>() ;
		 Cursor cursor = sdb.rawQuery("select * from error_note where userId = ? order by termId asc,courseId asc", new String[]{String.valueOf(userId)});  
         while(cursor.moveToNext()){
        	    ZhaiCuoBen zcb = new ZhaiCuoBen() ;
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int zcbId = cursor.getInt(cursor.getColumnIndex("zcbId")) ;
                String zcbName = cursor.getString(cursor.getColumnIndex("zcbname"));
                int courseId = cursor.getInt(cursor.getColumnIndex("courseId"));
                int termId = cursor.getInt(cursor.getColumnIndex("termId"));
                String createDate = cursor.getString(cursor.getColumnIndex("createdTime"));
                int questionCount = cursor.getInt(cursor.getColumnIndex("questionCount")) ;
                String needToUpdate = cursor.getString(cursor.getColumnIndex("needToUpdate")) ;
                String updateFlag = cursor.getString(cursor.getColumnIndex("updateFlag")) ;
                int needToUpload = cursor.getInt(cursor.getColumnIndex("int1")) ;
                String isExample = cursor.getString(cursor.getColumnIndex("str1")) ;
				zcb.setId(id);
				zcb.setZcbId(zcbId) ;
				zcb.setZcbName(zcbName) ;
				zcb.setCourseId(courseId) ;
				zcb.setTermId(termId) ;
				zcb.setCreateDate(createDate) ;
				// userId comes from the parameter, which equals the column value because the WHERE
				// clause filtered on it; the column is never read here.
				zcb.setUserId(userId) ;
				zcb.setQuestionCount(questionCount) ;
				zcb.setNeedToUpdate(needToUpdate) ;
				zcb.setUpdateFlag(updateFlag) ;
				zcb.setNeedToUpload(needToUpload) ;
				zcb.setIsExample(isExample) ;
				zcbList.add(zcb) ;
           }
           cursor.close();
		return zcbList;
	}
	
	@Override
	public List<ZhaiCuoBen> getUploadedZCBByUserId(Integer userId) {
		 List<ZhaiCuoBen> zcbList = new ArrayList<ZhaiCuoBen>() ;
		 // Keeps only rows whose needToUpdate is '0', the value afterUpdateToLocal writes.
		 Cursor cursor = sdb.rawQuery("select * from error_note where userId = ? and needToUpdate='0' order by termId asc,courseId asc", new String[]{String.valueOf(userId)});  
        while(cursor.moveToNext()){
       	    ZhaiCuoBen zcb = new ZhaiCuoBen() ;
               int id = cursor.getInt(cursor.getColumnIndex("id"));
               int zcbId = cursor.getInt(cursor.getColumnIndex("zcbId")) ;
               String zcbName = cursor.getString(cursor.getColumnIndex("zcbname"));
               int courseId = cursor.getInt(cursor.getColumnIndex("courseId"));
               int termId = cursor.getInt(cursor.getColumnIndex("termId"));
               String createDate = cursor.getString(cursor.getColumnIndex("createdTime"));
               int questionCount = cursor.getInt(cursor.getColumnIndex("questionCount")) ;
               String needToUpdate = cursor.getString(cursor.getColumnIndex("needToUpdate")) ;
               String updateFlag = cursor.getString(cursor.getColumnIndex("updateFlag")) ;
               int needToUpload = cursor.getInt(cursor.getColumnIndex("int1")) ;
               String isExample = cursor.getString(cursor.getColumnIndex("str1")) ;
				zcb.setId(id);
				zcb.setZcbId(zcbId) ;
				zcb.setZcbName(zcbName) ;
				zcb.setCourseId(courseId) ;
				zcb.setTermId(termId) ;
				zcb.setCreateDate(createDate) ;
				zcb.setUserId(userId) ;
				zcb.setQuestionCount(questionCount) ;
				zcb.setNeedToUpdate(needToUpdate) ;
				zcb.setUpdateFlag(updateFlag) ;
				zcb.setNeedToUpload(needToUpload) ;
				zcb.setIsExample(isExample) ;
				zcbList.add(zcb) ;
          }
          cursor.close();
		return zcbList;
	}
	
	/**
	 * Builds a list with up to two computed entries ahead of the user's stored rows. Each computed
	 * entry is added only when its count is above zero. It carries a fixed id of -100 or -101,
	 * termId -1 and no zcbId, and its questionCount holds the count.
	 */
	@Override
	public List<ZhaiCuoBen> getAllZCBByUserId(Integer currentTermId,Integer userId) {
		 List<ZhaiCuoBen> zcbList = new ArrayList<ZhaiCuoBen>() ;
		 int count = 0 ;
		 // Counts the user's error_item rows in currentTermId with practiceTimes = 0. userId and
		 // currentTermId are concatenated, so a null makes the comparison NULL and the count 0.
		 String sql = "select count(1) as cou_need from error_item where userId = "+userId+
				      " and termId = "+currentTermId+" and practiceTimes = 0";
		 Cursor cursorCou = sdb.rawQuery(sql, null);
		 // count(1) always returns exactly one row, so moveToFirst succeeds even when nothing
		 // matches, and count then stays 0.
		 if(cursorCou.moveToFirst()){
			 count =cursorCou.getInt(cursorCou.getColumnIndex("cou_need")) ;
			 Log.e("TAG", "count--"+count) ;
		 }
		 cursorCou.close();
		 if(count > 0){
			    ZhaiCuoBen zcb = new ZhaiCuoBen() ;
			    zcb.setId(-100); 
			    zcb.setZcbName("待复练错题") ;
				zcb.setUserId(userId) ;
				zcb.setQuestionCount(count) ;
				zcb.setTermId(-1) ;
			    zcbList.add(zcb) ;
		   }
		 
		 // count is reset here because the first count must not carry into the second test.
		 count = 0 ;
		 // Counts items practiced at least once where practiceWrongTimes is at least
		 // practiceTimes. practiceTimes 3 with practiceWrongTimes 3 gives 3-3=0, so the item
		 // counts. practiceTimes 3 with practiceWrongTimes 1 gives 2, so it does not.
		 // practiceTimes 0 is left to the first count.
		 sql = "select count(1) as cou_need from error_item where userId = "+userId+
			  " and termId = "+currentTermId+" and practiceTimes > 0 and (practiceTimes - practiceWrongTimes) <= 0";
         cursorCou = sdb.rawQuery(sql, null);
          if(cursorCou.moveToFirst()){
			 count =cursorCou.getInt(cursorCou.getColumnIndex("cou_need")) ;
			 Log.e("TAG", "count--"+count) ;
		 }
         cursorCou.close(); 
		 if(count > 0){
			    ZhaiCuoBen zcb = new ZhaiCuoBen() ;
			    zcb.setId(-101); 
			    zcb.setZcbName("未掌握错题") ;
				zcb.setUserId(userId) ;
				zcb.setQuestionCount(count) ;
				zcb.setTermId(-1) ;
			    zcbList.add(zcb) ;
		   }
		 
		 // The stored rows are read with no term filter, unlike the two counts above, and they
		 // follow the computed entries.
		 Cursor cursor = sdb.rawQuery("select * from error_note where userId = ? order by termId asc,courseId asc", new String[]{String.valueOf(userId)});  
         while(cursor.moveToNext()){
        	    ZhaiCuoBen zcb = new ZhaiCuoBen() ;
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int zcbId = cursor.getInt(cursor.getColumnIndex("zcbId")) ;
                String zcbName = cursor.getString(cursor.getColumnIndex("zcbname"));
                int courseId = cursor.getInt(cursor.getColumnIndex("courseId"));
                int termId = cursor.getInt(cursor.getColumnIndex("termId"));
                String createDate = cursor.getString(cursor.getColumnIndex("createdTime"));
                int questionCount = cursor.getInt(cursor.getColumnIndex("questionCount")) ;
                String needToUpdate = cursor.getString(cursor.getColumnIndex("needToUpdate")) ;
                String updateFlag = cursor.getString(cursor.getColumnIndex("updateFlag")) ;
                int needToUpload = cursor.getInt(cursor.getColumnIndex("int1")) ;
                String isExample = cursor.getString(cursor.getColumnIndex("str1")) ;
				zcb.setId(id);
				zcb.setZcbId(zcbId) ;
				zcb.setZcbName(zcbName) ;
				zcb.setCourseId(courseId) ;
				zcb.setTermId(termId) ;
				zcb.setCreateDate(createDate) ;
				zcb.setUserId(userId) ;
				zcb.setQuestionCount(questionCount) ;
				zcb.setNeedToUpdate(needToUpdate) ;
				zcb.setUpdateFlag(updateFlag) ;
				zcb.setNeedToUpload(needToUpload) ;
				zcb.setIsExample(isExample) ;
				zcbList.add(zcb) ;
           }
           cursor.close();
		return zcbList;
	}

	@Override
	public void updateZCB(ZhaiCuoBen zcb,Integer zcbId,Integer userId){
		// Rewrites the descriptive columns and both flags on the rows that match both zcbId and
		// userId. zcbId, userId, int1 and str1 are left unchanged. Null flags or strings are
		// stored as the text 'null' rather than SQL NULL.
		String sql = "update error_note set zcbname="+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getZcbName()))+
		",courseId="+zcb.getCourseId()+",termId="+zcb.getTermId()+",createdTime="+
		DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getCreateDate()))+",questionCount="+zcb.getQuestionCount()+
		",needToUpdate="+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getNeedToUpdate()))+",updateFlag="+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getUpdateFlag()))+
		" where zcbId="+zcbId+" and userId = "+userId  ;
		sdb.execSQL(sql) ;
	}
	
	@Override
	public void afterUpdateToLocal(Integer id,String createDate,Integer zcbId){
		// Finds the row by local id, writes the zcbId it is given, and sets both flags to '0'.
		// After this the row drops out of getNeedToUpdateZCB, which looks for '1', and shows in
		// getUploadedZCBByUserId, which looks for '0'.
		String sql = "update error_note set zcbId="+zcbId+",needToUpdate='0',updateFlag='0'"+
	                 ",createdTime="+DatabaseUtils.sqlEscapeString(String.valueOf(createDate))+" where id="+id;
		sdb.execSQL(sql) ;
	}

	@Override
	public List<ZhaiCuoBen> getNeedToUpdateZCB(Integer userid) {
		 List<ZhaiCuoBen> zcbList = new ArrayList<ZhaiCuoBen>() ;
		 // userid is concatenated, so a null gives "userId = null", which is never true, and the
		 // list comes back empty.
		 Cursor cursor = sdb.rawQuery("select * from error_note where needToUpdate='1' and userId = "+userid, null);  
         while(cursor.moveToNext()){
        	    ZhaiCuoBen zcb = new ZhaiCuoBen() ;
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int zcbId = cursor.getInt(cursor.getColumnIndex("zcbId")) ;
                String zcbName = cursor.getString(cursor.getColumnIndex("zcbname"));
                int courseId = cursor.getInt(cursor.getColumnIndex("courseId"));
                int termId = cursor.getInt(cursor.getColumnIndex("termId"));
                String createDate = cursor.getString(cursor.getColumnIndex("createdTime"));
                int questionCount = cursor.getInt(cursor.getColumnIndex("questionCount")) ;
                String needToUpdate = cursor.getString(cursor.getColumnIndex("needToUpdate")) ;
                String updateFlag = cursor.getString(cursor.getColumnIndex("updateFlag")) ;
                int userId = cursor.getInt(cursor.getColumnIndex("userId")) ;
                int needToUpload = cursor.getInt(cursor.getColumnIndex("int1")) ;
                String isExample = cursor.getString(cursor.getColumnIndex("str1")) ;
				zcb.setId(id);
				zcb.setZcbId(zcbId) ;
				zcb.setZcbName(zcbName) ;
				zcb.setCourseId(courseId) ;
				zcb.setTermId(termId) ;
				zcb.setCreateDate(createDate) ;
				zcb.setUserId(userId) ;
				zcb.setQuestionCount(questionCount) ;
				zcb.setNeedToUpdate(needToUpdate) ;
				zcb.setUpdateFlag(updateFlag) ;
				zcb.setNeedToUpload(needToUpload) ;
				zcb.setIsExample(isExample) ;
				zcbList.add(zcb) ;
           }
           cursor.close();
		return zcbList;
	}

	@Override
	public void updateQuestionsCount(Integer id) {
		String sql ;
		// getZCBByLocalId never returns null, so the zcb != null test always passes. The branch
		// depends only on whether getZcbId() is non-null on the returned object.
		ZhaiCuoBen zcb = getZCBByLocalId(id) ;
		if(zcb != null && zcb.getZcbId()!=null){
		    // Counts the error_item rows whose zcbLocalId equals this local id.
		    sql = "update error_note set questionCount="+
			         "(select count(1) from error_item where zcbLocalId = "+id+") where id = "+id ;
		}else{
			// Used when no zcbId was filled in; this branch matches error_item.id against the same
			// local id.
			sql = "update error_note set questionCount="+
			      "(select count(1) from error_item where id = "+id+") where id = "+id ;
		}
		sdb.execSQL(sql) ;
	}
	
	@Override
	public void updateQuestionsCount(ZhaiCuoBen zcb) {
		Integer count = 0 ;
		if(zcb.getQuestionCount() != null)
			count = zcb.getQuestionCount() ;
		ContentValues values = new ContentValues() ;
		values.put("questionCount", count+1) ;
		sdb.update("error_note", values, "id=?", new String[]{zcb.getId().toString()});
	}
	
	@Override
	public int getUploadItemsByZcbId(Integer zcblocalId){
		int count = 0 ;
		// Images join to items on ct_local_id, and items join to notes on zcbId. GROUP BY
		// img.ct_local_id makes an item with three pending images count once. An image with no
		// matching item or note gets a NULL zcblocalid, which never equals the filter, so it is
		// not counted.
		String sql = "select count(1) as cou_need from (select img.ct_local_id as ctid,book.id as zcblocalid from error_item_images img left join error_item ct on img.ct_local_id=ct.ct_local_id left join error_note book on ct.zcbId=book.zcbId where img.status='-1' group by img.ct_local_id) t where t.zcblocalid="+zcblocalId;
		Cursor cursor = sdb.rawQuery(sql, null);
		if(cursor.moveToFirst()){
			count =cursor.getInt(cursor.getColumnIndex("cou_need")) ;
		}
		cursor.close();
		return count;
	}
	
	@Override
	public void updateNeedToUploadItemsByZcbId(ZhaiCuoBen zcb,String type){
		Integer count = 0 ;
		if(zcb.getNeedToUpload() != null)
			count = zcb.getNeedToUpload() ;
		ContentValues values = new ContentValues() ;
		if(type.equals("add"))  //增加需要上传图片的错题
		    values.put("int1", count+1) ;
		else if(type.equals("substract")){ //减少需要上传图片的错题
			 // Decrements only from 1 or more, so int1 never goes below 0 on this path.
			 if(count >= 1)
				values.put("int1", count-1) ;
		}
		// When nothing was put, because type is unknown or the count was already 0, the update is
		// skipped. SQLiteDatabase.update throws IllegalArgumentException on empty values.
		if(values.size()>0)
		    sdb.update("error_note", values, "id=?", new String[]{zcb.getId().toString()});
	}
	
	@Override
	public void updateQuestionsCounts(ZhaiCuoBen zcb) {
		Integer count = 0 ;
		if(zcb.getQuestionCount() != null)
			count = zcb.getQuestionCount() ;
		ContentValues values = new ContentValues() ;
		values.put("questionCount", count-1) ;
        if(zcb.getId()!=null)
		    sdb.update("error_note", values, "id=?", new String[]{zcb.getId().toString()});
	}

	@Override
	public Boolean isHaveExampleZCB() {
		Boolean flag = false ;
		// Checks only for rows with userId 0, not for str1 = 'yes', so any row with userId 0 makes
		// this return true. count(1) always yields one row, either 'yes' or 'no'.
		String sql = "select case when count(1) > 0 then 'yes' else 'no' end as isHave from error_note where userId = 0" ;
		Cursor cursor = sdb.rawQuery(sql, null);
        if(cursor.moveToFirst()){
        	String isHave =cursor.getString(cursor.getColumnIndex("isHave")) ;
        	if("yes".equals(isHave))
        		flag = true ;
        }
		cursor.close();
		return flag;
	}

	@Override
	public void saveExampleZCB(ZhaiCuoBen zcb) {
		String sql = "insert into error_note(id, zcbId,zcbname,courseId,"+
		"termId,createdTime,userId,questionCount,needToUpdate,updateFlag,date1,float1,float2,int1,int2,str1,str2) "+
		"values ("+zcb.getId()+","+zcb.getZcbId()+","+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getZcbName()))+","+
		zcb.getCourseId()+","+zcb.getTermId()+
		","+DatabaseUtils.sqlEscapeString(String.valueOf(zcb.getCreateDate()))+","+zcb.getUserId()+","+zcb.getQuestionCount()+
		","+sqlLiteral(zcb.getNeedToUpdate())+","+sqlLiteral(zcb.getUpdateFlag())+",null,null,null,null,null,'yes',null)" ;
		sdb.execSQL(sql) ;
	}

	@Override
	public ZhaiCuoBen getExampleZCB() {
		 // Returns an empty object when no example row exists; if there are several, the last one
		 // read wins.
		 ZhaiCuoBen zcb = new ZhaiCuoBen() ;
		 Cursor cursor = sdb.rawQuery("select * from error_note where str1 = 'yes' and userId = 0", null);  
        while(cursor.moveToNext()){
               String zcbName = cursor.getString(cursor.getColumnIndex("zcbname"));
               int courseId = cursor.getInt(cursor.getColumnIndex("courseId"));
               int termId = cursor.getInt(cursor.getColumnIndex("termId"));
               int userId = cursor.getInt(cursor.getColumnIndex("userId")) ;
               String createDate = cursor.getString(cursor.getColumnIndex("createdTime"));
               int questionCount = cursor.getInt(cursor.getColumnIndex("questionCount")) ;
               String needToUpdate = cursor.getString(cursor.getColumnIndex("needToUpdate")) ;
               String updateFlag = cursor.getString(cursor.getColumnIndex("updateFlag")) ;
               int zcbId = cursor.getInt(cursor.getColumnIndex("zcbId")) ;
               int needToUpload = cursor.getInt(cursor.getColumnIndex("int1")) ;
               String isExample = cursor.getString(cursor.getColumnIndex("str1")) ;
               int id = cursor.getInt(cursor.getColumnIndex("id")) ;
			zcb.setId(id);
			zcb.setZcbId(zcbId) ;
			zcb.setZcbName(zcbName) ;
			zcb.setCourseId(courseId) ;
			zcb.setTermId(termId) ;
			zcb.setCreateDate(createDate) ;
			zcb.setUserId(userId) ;
			zcb.setQuestionCount(questionCount) ;
			zcb.setNeedToUpdate(needToUpdate) ;
			zcb.setUpdateFlag(updateFlag) ;
			zcb.setNeedToUpload(needToUpload) ;
			zcb.setIsExample(isExample) ;
        }
        cursor.close();
		return zcb;
	}

	@Override
	public List<ZhaiCuoBen> getUnLoginZCB() {
		 List<ZhaiCuoBen> zcbList = new ArrayList<ZhaiCuoBen>() ;
		 // Includes the example row, since only userId is tested here.
		 Cursor cursor = sdb.rawQuery("select * from error_note where userId = 0", null);  
        while(cursor.moveToNext()){
       	    ZhaiCuoBen zcb = new ZhaiCuoBen() ;
               int id = cursor.getInt(cursor.getColumnIndex("id"));
               int zcbId = cursor.getInt(cursor.getColumnIndex("zcbId")) ;
               String zcbName = cursor.getString(cursor.getColumnIndex("zcbname"));
               int courseId = cursor.getInt(cursor.getColumnIndex("courseId"));
               int termId = cursor.getInt(cursor.getColumnIndex("termId"));
               String createDate = cursor.getString(cursor.getColumnIndex("createdTime"));
               int questionCount = cursor.getInt(cursor.getColumnIndex("questionCount")) ;
               String needToUpdate = cursor.getString(cursor.getColumnIndex("needToUpdate")) ;
               String updateFlag = cursor.getString(cursor.getColumnIndex("updateFlag")) ;
               int userId = cursor.getInt(cursor.getColumnIndex("userId")) ;
               int needToUpload = cursor.getInt(cursor.getColumnIndex("int1")) ;
               String isExample = cursor.getString(cursor.getColumnIndex("str1")) ;
				zcb.setId(id);
				zcb.setZcbId(zcbId) ;
				zcb.setZcbName(zcbName) ;
				zcb.setCourseId(courseId) ;
				zcb.setTermId(termId) ;
				zcb.setCreateDate(createDate) ;
				zcb.setUserId(userId) ;
				zcb.setQuestionCount(questionCount) ;
				zcb.setNeedToUpdate(needToUpdate) ;
				zcb.setUpdateFlag(updateFlag) ;
				zcb.setNeedToUpload(needToUpload) ;
				zcb.setIsExample(isExample) ;
				zcbList.add(zcb) ;
          }
          cursor.close();
		return zcbList;
	}

	@Override
	public void updateUnLoginZCB(Integer userId) {
		// str1 != 'yes' is NULL, not true, when str1 is NULL, so the extra is-null test is needed
		// to include those rows.
		String sql = "update error_note set userId="+userId+",int1=questionCount,questionCount=0 where userId = 0 "+
		             "and (str1 != 'yes' or str1 is null or str1 = '')" ;
		sdb.execSQL(sql) ;
	}
}
