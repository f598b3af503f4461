package com.evlavan.errorbook.service.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evlavan.errorbook.database.DatabaseHelper;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.ZCBManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Data access for the error_item table. CuoTi fields are stored in the columns of the same name,
 * except: the book in zcbId (its server id once the book
 * is uploaded, its local id before) and zcbLocalId (always its local id), extendeDict in str1,
 * postmortemDict in str2, beforeUploadOperation in str3 and lastUpdateDate in date1. int1 = 1
 * marks a user's item being recorded (the temp item) and int2 = 1 marks the example item.
 * The four image lists are read through the CT_IMGManager the caller passes, by local id and
 * type: "1" original, "2" my answer, "3" right answer, "5" postmortem.
 *
 * needToUpdate: 0 in sync with the server; 1 new, waiting for upload; -1 upload running; 2 changed,
 * waiting for commit; -2 commit running; -100 minus the state to return to (-100, -101, -102)
 * while the item is in edit mode.
 *
 * No CT_IMGManagerImpl is built here, because its constructor builds a CTManagerImpl.
 */
public class CTManagerImpl implements CTManager {

	private DatabaseHelper databaseHelper;
	private SQLiteDatabase sdb;

	public CTManagerImpl(Context context){
		// Same shared helper and writable handle as the other managers; nothing is closed.
		this.databaseHelper = DatabaseHelper.getInstance(context);
		this.sdb = databaseHelper.getWritableDatabase();
	}

	/**
	 * The value the zcbId column takes for a book: the server id once the book is uploaded
	 * (needToUpdate "0"), otherwise the local id, as Tab_ZhaiCuoTi_Activity writes it.
	 */
	private static Integer zcbColumnId(ZhaiCuoBen zcb){
		return "0".equals(zcb.getNeedToUpdate()) ? zcb.getZcbId() : zcb.getId();
	}

	/**
	 * Every stored field of the item except its local id and the two markers.
	 */
	private ContentValues ctValues(CuoTi ct){
		ContentValues values = new ContentValues();
		values.put("ct_server_id", ct.getCtServerId());
		values.put("couseId", ct.getCouseId());
		values.put("termId", ct.getTermId());
		values.put("createdBy", ct.getCreatedBy());
		values.put("createdDevice", ct.getCreatedDevice());
		values.put("timestamp", ct.getTimestamp());
		values.put("questionText", ct.getQuestionText());
		values.put("questionTextHeight_horizontal", ct.getQuestionTextHeight_horizontal());
		values.put("questionTextHeight_vertical", ct.getQuestionTextHeight_vertical());
		values.put("myAnswerText", ct.getMyAnswerText());
		values.put("myAnswerTextHeight_horizontal", ct.getMyAnswerTextHeight_horizontal());
		values.put("myAnswerTextHeight_vertical", ct.getMyAnswerTextHeight_vertical());
		values.put("corractAnswerText", ct.getCorractAnswerText());
		values.put("correctAnswerHeight_horizontal", ct.getCorrectAnswerHeight_horizontal());
		values.put("correctAnswerHeight_vertical", ct.getCorrectAnswerHeight_vertical());
		values.put("expandedDetail", ct.getExpandedDetail());
		values.put("myAnswerCorrect", ct.getMyAnswerCorrect());
		values.put("questionContainsAnswer", ct.getQuestionContainsAnswer());
		values.put("labelString", ct.getLabelString());
		values.put("wrongReson", ct.getWrongReson());
		values.put("knowledgePoints", ct.getKnowledgePoints());
		values.put("source", ct.getSource());
		values.put("pageNOInSource", ct.getPageNOInSource());
		values.put("userId", ct.getUserId());
		values.put("shared", ct.getShared());
		if(ct.getZcb() != null){
			values.put("zcbId", zcbColumnId(ct.getZcb()));
			values.put("zcbLocalId", ct.getZcb().getId());
		}
		values.put("maxWidth", ct.getMaxWidth());
		values.put("practiceTimes", ct.getPracticeTimes());
		values.put("practiceWrongTimes", ct.getPracticeWrongTimes());
		values.put("lastPracticeDate", ct.getLastPracticeDate());
		values.put("status", ct.getStatus());
		values.put("needToUpdate", ct.getNeedToUpdate());
		values.put("squence", ct.getSquence());
		values.put("failureTimes", ct.getFailureTimes());
		values.put("str1", ct.getExtendeDict());
		values.put("str2", ct.getPostmortemDict());
		values.put("str3", ct.getBeforeUploadOperation());
		values.put("date1", ct.getLastUpdateDate());
		return values;
	}

	/**
	 * Maps the cursor's current row. Numbers are read with getInt/getFloat, so NULL comes back as
	 * 0 and no Integer is null. The book is looked up by zcbLocalId (0 gives a book with a null
	 * id), and all four image lists are set, empty when there are none.
	 */
	private CuoTi readCT(Cursor cursor, ZCBManager zcbManager, CT_IMGManager img_IMGManager){
		CuoTi ct = new CuoTi();
		ct.setCtLocalId(cursor.getInt(cursor.getColumnIndex("ct_local_id")));
		ct.setCtServerId(cursor.getInt(cursor.getColumnIndex("ct_server_id")));
		ct.setCouseId(cursor.getInt(cursor.getColumnIndex("couseId")));
		ct.setTermId(cursor.getInt(cursor.getColumnIndex("termId")));
		ct.setCreatedBy(cursor.getString(cursor.getColumnIndex("createdBy")));
		ct.setCreatedDevice(cursor.getString(cursor.getColumnIndex("createdDevice")));
		ct.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
		ct.setQuestionText(cursor.getString(cursor.getColumnIndex("questionText")));
		ct.setQuestionTextHeight_horizontal(cursor.getFloat(cursor.getColumnIndex("questionTextHeight_horizontal")));
		ct.setQuestionTextHeight_vertical(cursor.getFloat(cursor.getColumnIndex("questionTextHeight_vertical")));
		ct.setMyAnswerText(cursor.getString(cursor.getColumnIndex("myAnswerText")));
		ct.setMyAnswerTextHeight_horizontal(cursor.getFloat(cursor.getColumnIndex("myAnswerTextHeight_horizontal")));
		ct.setMyAnswerTextHeight_vertical(cursor.getFloat(cursor.getColumnIndex("myAnswerTextHeight_vertical")));
		ct.setCorractAnswerText(cursor.getString(cursor.getColumnIndex("corractAnswerText")));
		ct.setCorrectAnswerHeight_horizontal(cursor.getFloat(cursor.getColumnIndex("correctAnswerHeight_horizontal")));
		ct.setCorrectAnswerHeight_vertical(cursor.getFloat(cursor.getColumnIndex("correctAnswerHeight_vertical")));
		ct.setExpandedDetail(cursor.getInt(cursor.getColumnIndex("expandedDetail")));
		ct.setMyAnswerCorrect(cursor.getInt(cursor.getColumnIndex("myAnswerCorrect")));
		ct.setQuestionContainsAnswer(cursor.getInt(cursor.getColumnIndex("questionContainsAnswer")));
		ct.setLabelString(cursor.getString(cursor.getColumnIndex("labelString")));
		ct.setWrongReson(cursor.getString(cursor.getColumnIndex("wrongReson")));
		ct.setKnowledgePoints(cursor.getString(cursor.getColumnIndex("knowledgePoints")));
		ct.setSource(cursor.getString(cursor.getColumnIndex("source")));
		ct.setPageNOInSource(cursor.getString(cursor.getColumnIndex("pageNOInSource")));
		ct.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
		ct.setShared(cursor.getInt(cursor.getColumnIndex("shared")));
		ct.setMaxWidth(cursor.getFloat(cursor.getColumnIndex("maxWidth")));
		ct.setPracticeTimes(cursor.getInt(cursor.getColumnIndex("practiceTimes")));
		ct.setPracticeWrongTimes(cursor.getInt(cursor.getColumnIndex("practiceWrongTimes")));
		ct.setLastPracticeDate(cursor.getString(cursor.getColumnIndex("lastPracticeDate")));
		ct.setStatus(cursor.getString(cursor.getColumnIndex("status")));
		ct.setNeedToUpdate(cursor.getInt(cursor.getColumnIndex("needToUpdate")));
		ct.setSquence(cursor.getInt(cursor.getColumnIndex("squence")));
		ct.setFailureTimes(cursor.getInt(cursor.getColumnIndex("failureTimes")));
		ct.setExtendeDict(cursor.getString(cursor.getColumnIndex("str1")));
		ct.setPostmortemDict(cursor.getString(cursor.getColumnIndex("str2")));
		ct.setBeforeUploadOperation(cursor.getString(cursor.getColumnIndex("str3")));
		ct.setLastUpdateDate(cursor.getString(cursor.getColumnIndex("date1")));
		ct.setZcb(zcbManager.getZCBByLocalId(cursor.getInt(cursor.getColumnIndex("zcbLocalId"))));
		ct.setOriginalItems(img_IMGManager.selectCTIMGByCTIdOfSql(ct.getCtLocalId(), "1"));
		ct.setMyAnswers(img_IMGManager.selectCTIMGByCTIdOfSql(ct.getCtLocalId(), "2"));
		ct.setRightAnswers(img_IMGManager.selectCTIMGByCTIdOfSql(ct.getCtLocalId(), "3"));
		ct.setPostmortemImgs(img_IMGManager.selectCTIMGByCTIdOfSql(ct.getCtLocalId(), "5"));
		return ct;
	}

	/**
	 * All rows the query returns, in its order; an empty list when none match.
	 */
	private List<CuoTi> selectCTList(String sql, String[] args, ZCBManager zcbManager, CT_IMGManager img_IMGManager){
		List<CuoTi> ctList = new ArrayList<CuoTi>();
		Cursor cursor = sdb.rawQuery(sql, args);
		while(cursor.moveToNext()){
			ctList.add(readCT(cursor, zcbManager, img_IMGManager));
		}
		cursor.close();
		return ctList;
	}

	/**
	 * One item: the last row the query returns wins. With no match a new empty CuoTi is returned,
	 * never null, so its ctLocalId and needToUpdate are null.
	 */
	private CuoTi selectOneCT(String sql, String[] args, ZCBManager zcbManager, CT_IMGManager img_IMGManager){
		CuoTi ct = new CuoTi();
		Cursor cursor = sdb.rawQuery(sql, args);
		while(cursor.moveToNext()){
			ct = readCT(cursor, zcbManager, img_IMGManager);
		}
		cursor.close();
		return ct;
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" of the moment the given number of days ago, the format of the stored
	 * dates, so that text comparison orders them.
	 */
	private static String daysAgo(int days){
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
	}

	@Override
	public void saveCTList(List<CuoTi> options) {
		// One transaction for the whole list; each object gets its new local id, which the caller
		// then uses to store the item's images.
		if(options != null && options.size() > 0){
			sdb.beginTransaction();
			try{
				for(CuoTi ct : options){
					ct.setCtLocalId((int) sdb.insert("error_item", null, ctValues(ct)));
				}
				sdb.setTransactionSuccessful();
			}finally{
				sdb.endTransaction();
			}
		}
	}

	@Override
	public void saveCT(CuoTi ct) {
		// The new local id is set back on the object.
		ct.setCtLocalId((int) sdb.insert("error_item", null, ctValues(ct)));
	}

	@Override
	public List<CuoTi> getAll(ZCBManager zcbManager, CT_IMGManager img_IMGManager) {
		return selectCTList("select * from error_item order by squence desc", null, zcbManager, img_IMGManager);
	}

	@Override
	public void insertCTOfSql(String sql, Object[] args) {
		sdb.execSQL(sql, args);
	}

	@Override
	public void updateCTOfSql(String sql, Object[] args) {
		sdb.execSQL(sql, args);
	}

	@Override
	public List<CuoTi> selectCTByZcbLocalIdOfSql(Integer zcbLocalId, ZCBManager zcbManager, CT_IMGManager img_IMGManager) {
		// The temp item is left out of every list and count.
		return selectCTList("select * from error_item where zcbLocalId = ? and ifnull(int1,0) != 1 order by squence desc",
				new String[]{String.valueOf(zcbLocalId)}, zcbManager, img_IMGManager);
	}

	/**
	 * Each filter value is the index of the chosen segment, 0 meaning no restriction:
	 * createTime 1/2/3 = created in the last 7/30/90 days, 4 = earlier than 90 days ago;
	 * checkTime 1/2 = practised in the last 7/30 days, 3 = last practised earlier than 30 days ago,
	 * 4 = never practised; checkNum and wrongNum 1..4 = practised (answered wrong) 0..3 times,
	 * 5 = 4 times or more; source 1 = has a source, 2 = has no source, 3 = has a page number.
	 */
	@Override
	public List<CuoTi> selectCTByZcbIdWithFilterOfSql(Integer zcbServerId, Map<String, Integer> filter, ZCBManager zcbManager, CT_IMGManager img_IMGManager) {
		StringBuilder sql = new StringBuilder("select * from error_item where zcbId = ? and ifnull(int1,0) != 1");
		List<String> args = new ArrayList<String>();
		args.add(String.valueOf(zcbServerId));
		int createTime = (filter != null && filter.get("createTime") != null) ? filter.get("createTime") : 0;
		int checkTime = (filter != null && filter.get("checkTime") != null) ? filter.get("checkTime") : 0;
		int checkNum = (filter != null && filter.get("checkNum") != null) ? filter.get("checkNum") : 0;
		int wrongNum = (filter != null && filter.get("wrongNum") != null) ? filter.get("wrongNum") : 0;
		int source = (filter != null && filter.get("source") != null) ? filter.get("source") : 0;
		switch(createTime){
		case 1:
			sql.append(" and timestamp >= ?");
			args.add(daysAgo(7));
			break;
		case 2:
			sql.append(" and timestamp >= ?");
			args.add(daysAgo(30));
			break;
		case 3:
			sql.append(" and timestamp >= ?");
			args.add(daysAgo(90));
			break;
		case 4:
			sql.append(" and timestamp != '' and timestamp < ?");
			args.add(daysAgo(90));
			break;
		default:
			break;
		}
		switch(checkTime){
		case 1:
			sql.append(" and lastPracticeDate >= ?");
			args.add(daysAgo(7));
			break;
		case 2:
			sql.append(" and lastPracticeDate >= ?");
			args.add(daysAgo(30));
			break;
		case 3:
			sql.append(" and lastPracticeDate != '' and lastPracticeDate < ?");
			args.add(daysAgo(30));
			break;
		case 4:
			sql.append(" and ifnull(practiceTimes,0) = 0");
			break;
		default:
			break;
		}
		if(checkNum >= 1 && checkNum <= 4){
			sql.append(" and ifnull(practiceTimes,0) = cast(? as integer)");
			args.add(String.valueOf(checkNum - 1));
		}else if(checkNum == 5){
			sql.append(" and practiceTimes >= 4");
		}
		if(wrongNum >= 1 && wrongNum <= 4){
			sql.append(" and ifnull(practiceWrongTimes,0) = cast(? as integer)");
			args.add(String.valueOf(wrongNum - 1));
		}else if(wrongNum == 5){
			sql.append(" and practiceWrongTimes >= 4");
		}
		switch(source){
		case 1:
			sql.append(" and ifnull(source,'') != ''");
			break;
		case 2:
			sql.append(" and ifnull(source,'') = ''");
			break;
		case 3:
			sql.append(" and ifnull(pageNOInSource,'') != ''");
			break;
		default:
			break;
		}
		sql.append(" order by squence desc");
		return selectCTList(sql.toString(), args.toArray(new String[args.size()]), zcbManager, img_IMGManager);
	}

	@Override
	public List<CuoTi> selectCTByZcbIdOfSql(Integer zcbServerId, ZCBManager zcbManager, CT_IMGManager img_IMGManager) {
		// Matches the zcbId column: the book's server id, or its local id before it is uploaded.
		return selectCTList("select * from error_item where zcbId = ? and ifnull(int1,0) != 1 order by squence desc",
				new String[]{String.valueOf(zcbServerId)}, zcbManager, img_IMGManager);
	}

	/**
	 * Every caller passes "" for the three texts and the user id as a String in the fifth place
	 * ("0" when logged out). Returns that user's temp item, creating it when there is none. A new
	 * temp row has needToUpdate 0, so no upload thread picks it up, and no book yet.
	 */
	@Override
	public CuoTi getCurrentTempCT(ZCBManager zcbManager, String ctTitle, String ctContent, String ctAnswer, String userId, CT_IMGManager img_IMGManager) {
		CuoTi ct = selectOneCT("select * from error_item where int1 = 1 and userId = ?", new String[]{userId}, zcbManager, img_IMGManager);
		if(ct.getCtLocalId() == null){
			ContentValues values = new ContentValues();
			values.put("userId", Integer.valueOf(userId));
			values.put("needToUpdate", 0);
			values.put("int1", 1);
			long ctLocalId = sdb.insert("error_item", null, values);
			ct = getCTByLocalId((int) ctLocalId, zcbManager, img_IMGManager);
		}
		return ct;
	}

	/**
	 * Saves the temp item as a new item: all its fields, needToUpdate 1 (waiting for upload), the
	 * temp marker cleared and the creation time set when it has none. The next getCurrentTempCT
	 * then creates a fresh temp item.
	 */
	@Override
	public void updateCurrentTempCT(CuoTi cuoTi) {
		ContentValues values = ctValues(cuoTi);
		values.put("needToUpdate", 1);
		values.putNull("int1");
		if(cuoTi.getTimestamp() == null || "".equals(cuoTi.getTimestamp())){
			values.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
		sdb.update("error_item", values, "ct_local_id=?", new String[]{String.valueOf(cuoTi.getCtLocalId())});
	}

	@Override
	public void updateCurrentTempCTZCB(CuoTi cuoTi) {
		// The temp item moves to the book set on the object, with that book's course and term.
		ContentValues values = new ContentValues();
		values.put("zcbId", zcbColumnId(cuoTi.getZcb()));
		values.put("zcbLocalId", cuoTi.getZcb().getId());
		values.put("couseId", cuoTi.getCouseId());
		values.put("termId", cuoTi.getTermId());
		sdb.update("error_item", values, "ct_local_id=?", new String[]{String.valueOf(cuoTi.getCtLocalId())});
	}

	/**
	 * Writes the fields the edit screen changes. The item must then be sent again: as a commit
	 * (2) when it has a server id, as a whole upload (1) when it has none. That state is set on the
	 * object, and the row keeps it in edit-mode form (-100 minus it) until editingOperation(false)
	 * is called with the object's value.
	 */
	@Override
	public void updateEditingCT(CuoTi cuoTi) {
		int newState = (cuoTi.getCtServerId() != null && cuoTi.getCtServerId() > 0) ? 2 : 1;
		cuoTi.setNeedToUpdate(newState);
		ContentValues values = new ContentValues();
		values.put("questionText", cuoTi.getQuestionText());
		values.put("myAnswerText", cuoTi.getMyAnswerText());
		values.put("corractAnswerText", cuoTi.getCorractAnswerText());
		values.put("str2", cuoTi.getPostmortemDict());
		values.put("source", cuoTi.getSource());
		values.put("pageNOInSource", cuoTi.getPageNOInSource());
		values.put("myAnswerCorrect", cuoTi.getMyAnswerCorrect());
		values.put("str1", cuoTi.getExtendeDict());
		values.put("needToUpdate", -100 - newState);
		sdb.update("error_item", values, "ct_local_id=?", new String[]{String.valueOf(cuoTi.getCtLocalId())});
	}

	@Override
	public void updateLocalCT(CuoTi cuoTi) {
		sdb.update("error_item", ctValues(cuoTi), "ct_local_id=?", new String[]{String.valueOf(cuoTi.getCtLocalId())});
	}

	@Override
	public void deleteCTOfAndroid(Integer localId) {
		sdb.delete("error_item", "ct_local_id=?", new String[]{String.valueOf(localId)});
	}

	@Override
	public void deleteCTBylocalId(Integer localId) {
		sdb.execSQL("delete from error_item where ct_local_id = ?", new Integer[]{localId});
	}

	/**
	 * New items to upload: waiting (1), of a logged-in user, not the temp item, fewer than 10
	 * failed tries, and in a book that is already on the server, so the upload can name the
	 * book's server id.
	 */
	@Override
	public List<CuoTi> getNeedToUpdateCT(ZCBManager zcbManager, CT_IMGManager img_IMGManager) {
		return selectCTList("select * from error_item where needToUpdate = 1 and userId != 0 and ifnull(int1,0) != 1"
				+ " and ifnull(failureTimes,0) < 10 and zcbLocalId in (select id from error_note where needToUpdate = '0')"
				+ " order by ct_local_id asc", null, zcbManager, img_IMGManager);
	}

	@Override
	public List<CuoTi> getNeedToCommitCT(ZCBManager zcbManager, CT_IMGManager img_IMGManager) {
		// Changed items that are on the server.
		return selectCTList("select * from error_item where needToUpdate = 2 and ct_server_id > 0 order by ct_local_id asc",
				null, zcbManager, img_IMGManager);
	}

	@Override
	public void updateCTOfAndroid(ContentValues values, String whereClause, String[] whereArgs) {
		sdb.update("error_item", values, whereClause, whereArgs);
	}

	@Override
	public void insertCTOfAndroid(ContentValues values) {
		sdb.insert("error_item", null, values);
	}

	@Override
	public CuoTi getCTByLocalId(Integer ctLocalId, ZCBManager zcbManager, CT_IMGManager img_IMGManager) {
		return selectOneCT("select * from error_item where ct_local_id = ?", new String[]{String.valueOf(ctLocalId)},
				zcbManager, img_IMGManager);
	}

	@Override
	public CuoTi getCTByIdOfSql(Integer id, ZCBManager zcbManager, CT_IMGManager img_IMGManager) {
		// By server id. Not found gives an empty CuoTi with a null ctLocalId.
		return selectOneCT("select * from error_item where ct_server_id = ?", new String[]{String.valueOf(id)},
				zcbManager, img_IMGManager);
	}

	/**
	 * Moves the item to the book, with its course and term. The third argument is the item's
	 * number in the new book: 0 for items not yet uploaded, the server's next numbers otherwise.
	 */
	@Override
	public void updateZcbOfCt(Integer ctLocalId, ZhaiCuoBen zcb, Integer squence) {
		ContentValues values = new ContentValues();
		values.put("zcbId", zcbColumnId(zcb));
		values.put("zcbLocalId", zcb.getId());
		values.put("couseId", zcb.getCourseId());
		values.put("termId", zcb.getTermId());
		values.put("squence", squence);
		sdb.update("error_item", values, "ct_local_id=?", new String[]{String.valueOf(ctLocalId)});
	}

	@Override
	public int getCTCountByZcbId(ZhaiCuoBen zcb) {
		int count = 0;
		Cursor cursor = sdb.rawQuery("select count(1) as cou_need from error_item where zcbLocalId = ? and ifnull(int1,0) != 1",
				new String[]{String.valueOf(zcb.getId())});
		if(cursor.moveToFirst()){
			count = cursor.getInt(cursor.getColumnIndex("cou_need"));
		}
		cursor.close();
		return count;
	}

	@Override
	public void deleteCTByZCBId(Integer zcbId) {
		// Matches the zcbId column, as deleteZCBOfAndroid does for the books.
		sdb.execSQL("delete from error_item where zcbId = ?", new Integer[]{zcbId});
	}

	@Override
	public void deleteCTOfSql(Integer id) {
		// By server id, as deleteZCBOfSql does for the books.
		sdb.execSQL("delete from error_item where ct_server_id = ?", new Integer[]{id});
	}

	/**
	 * The two computed books: -100 "待复练错题" (never practised) and -101 "未掌握错题" (practised,
	 * never answered right), with the filters ZCBManagerImpl.getAllZCBByUserId counts with. The
	 * second argument is the user id and the third the current term id. Other ids give an empty
	 * list.
	 */
	@Override
	public List<CuoTi> selectCTByZcbSPIdOfSql(Integer bookId, String userId, String termId, ZCBManager zcbManager, CT_IMGManager img_IMGManager) {
		if(bookId == -100){
			return selectCTList("select * from error_item where userId = ? and termId = ? and practiceTimes = 0"
					+ " and ifnull(int1,0) != 1 order by squence desc", new String[]{userId, termId}, zcbManager, img_IMGManager);
		}else if(bookId == -101){
			return selectCTList("select * from error_item where userId = ? and termId = ? and practiceTimes > 0"
					+ " and (practiceTimes - practiceWrongTimes) <= 0 and ifnull(int1,0) != 1 order by squence desc",
					new String[]{userId, termId}, zcbManager, img_IMGManager);
		}
		return new ArrayList<CuoTi>();
	}

	/**
	 * One page (pageNum from 1) of a book's items by zcbId. Each flag, when not null, keeps the
	 * items for which it holds (1) or does not hold (0): isMaster = practised and answered right
	 * more often than wrong, isMarked = has labels, isExercised = practised at least once.
	 */
	@Override
	public List<CuoTi> getCTPage(Integer zcbId, Integer pageSize, Integer pageNum, Integer isMaster, Integer isMarked, Integer isExercised, ZCBManager zcbManager, CT_IMGManager img_IMGManager) {
		StringBuilder sql = new StringBuilder("select * from error_item where zcbId = ? and ifnull(int1,0) != 1");
		if(isMaster != null){
			sql.append(isMaster == 1 ? " and" : " and not");
			sql.append(" (practiceTimes > 0 and (practiceTimes - practiceWrongTimes) > 0)");
		}
		if(isMarked != null){
			sql.append(isMarked == 1 ? " and" : " and not");
			sql.append(" (ifnull(labelString,'') != '')");
		}
		if(isExercised != null){
			sql.append(isExercised == 1 ? " and" : " and not");
			sql.append(" (ifnull(practiceTimes,0) > 0)");
		}
		sql.append(" order by squence desc limit ? offset ?");
		return selectCTList(sql.toString(), new String[]{String.valueOf(zcbId), String.valueOf(pageSize),
				String.valueOf((pageNum - 1) * pageSize)}, zcbManager, img_IMGManager);
	}

	@Override
	public long getUnloginCreateCTCount() {
		// Items made while logged out: user 0, neither the example item nor the temp item.
		long count = 0;
		Cursor cursor = sdb.rawQuery("select count(1) as cou_need from error_item where userId = 0"
				+ " and ifnull(int1,0) != 1 and ifnull(int2,0) != 1", null);
		if(cursor.moveToFirst()){
			count = cursor.getLong(cursor.getColumnIndex("cou_need"));
		}
		cursor.close();
		return count;
	}

	@Override
	public void updateCT(CuoTi ct) {
		// Writes the details the server sends onto the row with the item's server id; the local
		// state (needToUpdate, book, markers) stays as it is.
		ContentValues values = new ContentValues();
		values.put("timestamp", ct.getTimestamp());
		values.put("createdBy", ct.getCreatedBy());
		values.put("createdDevice", ct.getCreatedDevice());
		values.put("wrongReson", ct.getWrongReson());
		values.put("knowledgePoints", ct.getKnowledgePoints());
		values.put("questionText", ct.getQuestionText());
		values.put("myAnswerText", ct.getMyAnswerText());
		values.put("corractAnswerText", ct.getCorractAnswerText());
		values.put("labelString", ct.getLabelString());
		values.put("source", ct.getSource());
		values.put("pageNOInSource", ct.getPageNOInSource());
		values.put("practiceTimes", ct.getPracticeTimes());
		values.put("practiceWrongTimes", ct.getPracticeWrongTimes());
		values.put("lastPracticeDate", ct.getLastPracticeDate());
		values.put("squence", ct.getSquence());
		values.put("maxWidth", ct.getMaxWidth());
		values.put("status", ct.getStatus());
		values.put("str2", ct.getPostmortemDict());
		values.put("date1", ct.getLastUpdateDate());
		sdb.update("error_item", values, "ct_server_id=?", new String[]{String.valueOf(ct.getCtServerId())});
	}

	/**
	 * true: the upload of the new item starts (-1). false: it failed, the item waits again (1).
	 */
	@Override
	public void beforeUploadOperation(boolean start, Integer localId) {
		sdb.execSQL("update error_item set needToUpdate = ? where ct_local_id = ?", new Object[]{start ? -1 : 1, localId});
	}

	/**
	 * The item is on the server: its server id and number, in sync (0), no pending changes.
	 */
	@Override
	public void afterUploadOperation(Integer localId, Integer ctServerId, Integer squence) {
		sdb.execSQL("update error_item set ct_server_id = ?, squence = ?, needToUpdate = 0, str1 = null where ct_local_id = ?",
				new Object[]{ctServerId, squence, localId});
	}

	/**
	 * Called with the item's needToUpdate and its local id. true enters edit mode: a state s is
	 * stored as -100 - s (0 gives -100, 1 gives -101, 2 gives -102); an item already in edit mode
	 * keeps its value. false leaves it: a value of -100 or below is turned back (-102 gives 2),
	 * any other value is stored as it is.
	 */
	@Override
	public void editingOperation(boolean editing, Integer needToUpdate, Integer ctLocalId) {
		int state = needToUpdate == null ? 0 : needToUpdate;
		if(editing){
			if(state > -100){
				state = -100 - state;
			}
		}else{
			if(state <= -100){
				state = -100 - state;
			}
		}
		sdb.execSQL("update error_item set needToUpdate = ? where ct_local_id = ?", new Object[]{state, ctLocalId});
	}

	/**
	 * true: the commit of the changes starts (-2). false: it failed, or the item was just changed
	 * outside the edit screen: it waits for a commit (2) when it has a server id, for a whole
	 * upload (1) when it has none.
	 */
	@Override
	public void beforeUpdateOperation(boolean start, Integer localId, Integer ctServerId) {
		int state;
		if(start){
			state = -2;
		}else{
			state = (ctServerId != null && ctServerId > 0) ? 2 : 1;
		}
		sdb.execSQL("update error_item set needToUpdate = ? where ct_local_id = ?", new Object[]{state, localId});
	}

	/**
	 * The commit went through: in sync (0) and no pending changes. The second argument is the
	 * item's server id.
	 */
	@Override
	public void afterUpdateOperation(Integer localId, Integer ctServerId) {
		sdb.execSQL("update error_item set needToUpdate = 0, str1 = null where ct_local_id = ?", new Object[]{localId});
	}

	@Override
	public CuoTi getExampleCT(ZCBManager mZCBManager, CT_IMGManager mCT_IMGManager) {
		return selectOneCT("select * from error_item where int2 = 1 and userId = 0", null, mZCBManager, mCT_IMGManager);
	}

	@Override
	public void saveExampleCT(CuoTi ct) {
		ContentValues values = ctValues(ct);
		values.put("int2", 1);
		ct.setCtLocalId((int) sdb.insert("error_item", null, values));
	}

	/**
	 * The argument is the user who just logged in. Items made while logged out become that user's,
	 * except the example item and the logged-out temp item, as updateUnLoginZCB does for the
	 * books.
	 */
	@Override
	public void updateExampleCT(Integer userId) {
		sdb.execSQL("update error_item set userId = ? where userId = 0 and ifnull(int1,0) != 1 and ifnull(int2,0) != 1",
				new Object[]{userId});
	}

	@Override
	public int getMaxSequenceByZCBLocalId(int zcbLocalId) {
		// 0 when the book has no items.
		int max = 0;
		Cursor cursor = sdb.rawQuery("select max(squence) as max_squence from error_item where zcbLocalId = ? and ifnull(int1,0) != 1",
				new String[]{String.valueOf(zcbLocalId)});
		if(cursor.moveToFirst()){
			max = cursor.getInt(cursor.getColumnIndex("max_squence"));
		}
		cursor.close();
		return max;
	}

	@Override
	public void savePracticeTimes(int ctServerId, int times) {
		sdb.execSQL("update error_item set practiceTimes = ? where ct_server_id = ?", new Object[]{times, ctServerId});
	}

	@Override
	public void savePracticeWrongTimes(int ctServerId, int times) {
		sdb.execSQL("update error_item set practiceWrongTimes = ? where ct_server_id = ?", new Object[]{times, ctServerId});
	}

	@Override
	public void saveLastUpdateDate(int ctLocalId, String date) {
		sdb.execSQL("update error_item set date1 = ? where ct_local_id = ?", new Object[]{date, ctLocalId});
	}

	/**
	 * Stores the reflection and adds "postmortemText" to the item's changedList, so the commit that
	 * follows (beforeUpdateOperation(false, ..)) sends it.
	 */
	@Override
	public void savePostmortemDict(int ctLocalId, String dict) {
		String extendeDict = null;
		Cursor cursor = sdb.rawQuery("select str1 from error_item where ct_local_id = ?", new String[]{String.valueOf(ctLocalId)});
		if(cursor.moveToFirst()){
			extendeDict = cursor.getString(cursor.getColumnIndex("str1"));
		}
		cursor.close();
		JSONObject extendedDict;
		try {
			extendedDict = (extendeDict != null && !"".equals(extendeDict)) ? new JSONObject(extendeDict) : new JSONObject();
		} catch (JSONException e) {
			e.printStackTrace();
			extendedDict = new JSONObject();
		}
		JSONArray changedItems = extendedDict.optJSONArray("changedList");
		if(changedItems == null){
			changedItems = new JSONArray();
		}
		boolean postmortemChanged = false;
		for(int i = 0; i < changedItems.length(); i++){
			if("postmortemText".equals(changedItems.opt(i))){
				postmortemChanged = true;
				break;
			}
		}
		if(!postmortemChanged){
			changedItems.put("postmortemText");
		}
		try {
			extendedDict.put("changedList", changedItems);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sdb.execSQL("update error_item set str2 = ?, str1 = ? where ct_local_id = ?",
				new Object[]{dict, extendedDict.toString(), ctLocalId});
	}

	@Override
	public void saveExpandedDetail(int ctLocalId, int expanded) {
		sdb.execSQL("update error_item set expandedDetail = ? where ct_local_id = ?", new Object[]{expanded, ctLocalId});
	}

	@Override
	public long getMaxSquenceByZCBLocalId(Integer zcbId) {
		return getMaxSequenceByZCBLocalId(zcbId);
	}
}
