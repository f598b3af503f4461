/*
 * Keeps the app's local SQLite file: one shared helper is built lazily, and on first open
 * SQLiteOpenHelper compares the file's stored version with 3 to decide whether onCreate or
 * onUpgrade runs. onCreate builds the error-note, error-item, item-image, school and region
 * tables, fills the province and city tables with fixed rows, then runs the Dictionary statements.
 * onUpgrade rewrites existing error_item rows in place: it maps negative needToUpdate values to
 * positive ones and, for files from version 1, splits JSON kept in error_item.str2 into
 * error_item_images rows plus plain text. Both callbacks get the open database from the framework
 * and run inside its transaction, so an exception rolls back their work and leaves the stored
 * version unchanged.
 */
package com.evlavan.errorbook.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.until.ImagesTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错题本数据库管理
 */
public class DatabaseHelper extends SQLiteOpenHelper{
	
	/**
	 * Holds the helper created by getInstance. It stays null until the first call, and then every
	 * getInstance call returns this same object; being public and static, it is shared by all code
	 * in the process.
	 */
	public static DatabaseHelper dh;

	/**
	 * 获得Helper对象
	 */
	public static DatabaseHelper getInstance(Context mContext){
		// Only the Context of the call that finds dh null is used; later calls ignore their
		// argument and get the existing helper back.
		if(dh==null){
			// Goes through the private constructor, so the shared helper always opens
			// error_book.db3 at version 3.
			dh = new DatabaseHelper(mContext);
		}
		// Returns the helper without opening the database; the first getReadableDatabase or
		// getWritableDatabase call on it is what triggers onCreate or onUpgrade.
		return dh;
	}
	
	
	/**
	 * Fixes the file name and schema version for the shared instance. Raising 3 makes the
	 * framework call onUpgrade with the old number on the next open. A fresh install goes straight
	 * to onCreate and never passes through onUpgrade, so onCreate must already produce the final
	 * schema.
	 */
	private DatabaseHelper(Context mContext) {
		// Only records name and version; SQLiteOpenHelper does not open or create the file here.
		super(mContext, "error_book.db3", null, 3);
		// Logged once per construction, which through getInstance means once per process while dh
		// stays set.
		Log.d("DatabaseHelper", "errorbook databasehelper create");
	}
	
	/**
	 * The factory argument is dropped and null is passed, so the default cursor factory is used
	 * whatever the caller supplies. Objects built here are separate from dh and can point at
	 * another file name or version.
	 */
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// Name and version pass straight through, so this helper runs the same onCreate and
		// onUpgrade against whatever file and version it is given.
		super(context, name, null, version);
	}
	
	/**
	 * The framework calls this only when the stored version is 0, that is on a new file. Each
	 * table is created before any statement inserts into it, and the Dictionary statements run
	 * last, after the province and city rows exist.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//错题详情数据库
		db.execSQL("drop table if exists error_note;"
					+ "drop table if exists error_item;"
					+ "drop table if exists error_item_images;"
					+ "drop table if exists t_a_province;"
					+ "drop table if exists t_a_city;"
					+ "drop table if exists t_a_area;"
					+ "drop table if exists t_a_school;");

		// error_note has one row per note with an autoincrement local id next to zcbId, course,
		// term and user ids. No code in this class reads or writes the generic date1, float1..2,
		// int1..2 and str1..2 columns.
		db.execSQL("create table error_note(id integer primary key autoincrement," +
				"zcbId integer," +
				"zcbname varchar(256)," +
				"courseId integer," +
				"termId integer," +
				"createdTime varchar," +
				"userId integer," +
				"questionCount integer," +
				"needToUpdate integer," +
				"updateFlag integer," +
				"date1 date," +
				"float1 float," +
				"float2 float," +
				"int1 integer," +
				"int2 integer," +
				"str1 varchar(256)," +
				"str2 varchar(256));");
		
		// error_item holds one question per row, keyed locally by the autoincrement ct_local_id,
		// with ct_server_id beside it. onUpgrade reads couseId, termId, userId, needToUpdate, str2
		// and both ids through getColumnIndex by these exact spellings, so renaming any of them
		// breaks the upgrade. In version 1 files str2 may hold a JSON object that onUpgrade
		// replaces with its text.
		db.execSQL("create table error_item(" +
				"ct_local_id integer primary key autoincrement," +
				"ct_server_id integer," +
				"couseId integer," +
				"termId integer," +
				"createdBy varchar(256)," +
				"createdDevice varchar(256)," +
				"timestamp varchar(256)," +
				"questionText varchar(256)," +
				"questionTextHeight_horizontal float," +
				"questionTextHeight_vertical float," +
				"myAnswerText varchar(256)," +
				"myAnswerTextHeight_horizontal float," +
				"myAnswerTextHeight_vertical float," +
				"corractAnswerText varchar(256)," +
				"correctAnswerHeight_horizontal float," +
				"correctAnswerHeight_vertical float," +
				"expandedDetail integer," +
				"myAnswerCorrect integer," +
				"questionContainsAnswer integer," +
				"labelString varchar(256)," +
				"wrongReson varchar(256)," +
				"knowledgePoints varchar(256)," +
				"source varchar(256)," +
				"pageNOInSource varchar(256)," +
				"userId integer," +
				"shared integer," +
				"zcbId integer," +
				"zcbLocalId integer," +
				"maxWidth float," +
				"practiceTimes integer," +
				"practiceWrongTimes integer," +
				"lastPracticeDate varchar(256)," +
				"status varchar(256)," +
				"needToUpdate integer," +
				"squence integer," +
				"failureTimes integer," +
				"float1 float," +
				"float2 float," +
				"str1 varchar(256)," +
				"str2 varchar(256)," +
				"str3 varchar(256)," +
				"int1 integer," +
				"int2 integer," +
				"int3 integer," +
				"int4 integer," +
				"date1 varchar(256));");
		
		// Each image row points back to its item by ct_local_id and ct_server_id; no foreign key
		// is declared. The upgrade INSERT names all 24 columns in this order, and its values list
		// must keep the same count and order. imgType is a text column, so the number 5 written by
		// the upgrade is stored as text.
		db.execSQL("create table error_item_images(" +
				"id integer primary key autoincrement," +
				"termId integer," +
				"courseId integer," +
				"ct_local_id integer," +
				"ct_server_id integer," +
				"imgType varchar(32)," +
				"filePath varchar(256)," +
				"height float," +
				"width float," +
				"scale_horizontal float," +
				"scale_vertical float," +
				"status varchar(256)," +
				"updated integer," +
				"failureUpdatedTimes integer," +
				"lastFailtureTime varchar(256)," +
				"userId integer," +
				"uuid varchar(256)," +
				"url varchar(256)," +
				"float1 float," +
				"float2 float," +
				"str1 varchar(256)," +
				"str2 varchar(256)," +
				"int1 integer," +
				"int2 integer);");
		
		// No rows are inserted here. Alongside server and region ids, the table stores province,
		// city and area names as plain text rather than as keys into the t_a_ tables.
		db.execSQL("create table t_a_school(" +
				"id integer primary key autoincrement," +
				"serverId integer," +
				"schoolName varchar(255)," +
				"regionId_server integer," +
				"provinceName varchar(255),"+
				"areaName varchar(255)," +
				"cityName varchar(255));");
		//地址（区域表，城市表）
		db.execSQL("create table t_a_province(id int primary key,name varchar(64));");
		// City ids are text made of the province id, an underscore and a suffix, for example
		// '11_0101' under proId 11, while proId is an int matching t_a_province.id. No constraint
		// declares that link, so only the inserted rows keep it.
		db.execSQL("create table t_a_city(id varchar(64) primary key,name varchar(64),proId int);");
		// Areas point to a city through cityId, which has the same varchar(64) type as
		// t_a_city.id. No statement written out in this class inserts into this table.
		db.execSQL("create table t_a_area(id varchar(64) primary key,name varchar(64),cityId varchar(64));");
		
		// Loads all 36 provinces in one INSERT over a UNION ALL of literal SELECTs. Because id is
		// the primary key, a repeated id would make SQLite abort the whole statement rather than
		// just the duplicate row. Province 99 gets no city rows below.
		db.execSQL("INSERT INTO t_a_province(id,name) "+
				"select 11,'北京市' " +
				"union all select 12,'天津市' " +
				"union all select 13,'河北省' " +
				"union all select 14,'山西省' " +
				"union all select 15,'内蒙古' " +
				"union all select 21,'辽宁省' " +
				"union all select 22,'吉林省' " +
				"union all select 23,'黑龙江省' " +
				"union all select 31,'上海市' " +
				"union all select 32,'江苏省' " +
				"union all select 33,'浙江省' " +
				"union all select 34,'安徽省' " +
				"union all select 35,'福建省' " +
				"union all select 36,'江西省' " +
				"union all select 37,'山东省' " +
				"union all select 41,'河南省' " +
				"union all select 42,'湖北省' " +
				"union all select 43,'湖南省' " +
				"union all select 44,'广东省' " +
				"union all select 45,'广西壮族自治区' " +
				"union all select 46,'海南省' " +
				"union all select 50,'重庆市' " +
				"union all select 51,'四川省' " +
				"union all select 52,'贵州省' " +
				"union all select 53,'云南省' " +
				"union all select 54,'西藏自治区' " +
				"union all select 61,'陕西省' " +
				"union all select 62,'甘肃省' " +
				"union all select 63,'青海省' " +
				"union all select 64,'宁夏回族自治区' " +
				"union all select 65,'新疆维吾尔自治区' " +
				"union all select 71,'台湾省' " +
				"union all select 81,'香港特别行政区' " +
				"union all select 82,'澳门特别行政区' " +
				"union all select 98,'海外' " +
				"union all select 99,'其他' ");
		// City rows go in through six INSERT ... SELECT batches of roughly a hundred UNION ALL
		// terms each, below SQLite's default limit of 500 terms in one compound SELECT. Batch ends
		// do not follow province ends: 22_05 closes this batch and 22_06 opens the next. The order
		// of the batches therefore does not matter, but all six must run for every province to be
		// complete.
		db.execSQL("INSERT INTO t_a_city(id,name,proId) " +
				"select '11_0101','东城区',11 " +
				"union all select '11_0102','西城区',11 " +
				"union all select '11_0105','朝阳区',11 " +
				"union all select '11_0106','丰台区',11 " +
				"union all select '11_0107','石景山区',11 " +
				"union all select '11_0108','海淀区',11 " +
				"union all select '11_0109','门头沟区',11 " +
				"union all select '11_0111','房山区',11 " +
				"union all select '11_0112','通州区',11 " +
				"union all select '11_0113','顺义区',11 " +
				"union all select '11_0114','昌平区',11 " +
				"union all select '11_0115','大兴区',11 " +
				"union all select '11_0116','怀柔区',11 " +
				"union all select '11_0117','平谷区',11 " +
				"union all select '11_0228','密云县',11 " +
				"union all select '11_0229','延庆县',11 " +
				"union all select '11_9900','其他',11 " +
				"union all select '12_0101','和平区',12 " +
				"union all select '12_0102','河东区',12 " +
				"union all select '12_0103','河西区',12 " +
				"union all select '12_0104','南开区',12 " +
				"union all select '12_0105','河北区',12 " +
				"union all select '12_0106','红桥区',12 " +
				"union all select '12_0110','东丽区',12 " +
				"union all select '12_0111','西青区',12 " +
				"union all select '12_0112','津南区',12 " +
				"union all select '12_0113','北辰区',12 " +
				"union all select '12_0114','武清区',12 " +
				"union all select '12_0115','宝坻区',12 " +
				"union all select '12_0116','滨海新区',12 " +
				"union all select '12_0221','宁河县',12 " +
				"union all select '12_0223','静海县',12 " +
				"union all select '12_0225','蓟县',12 " +
				"union all select '12_9900','其他',12 " +
				"union all select '13_01','石家庄市',13 " +
				"union all select '13_02','唐山市',13 " +
				"union all select '13_03','秦皇岛市',13 " +
				"union all select '13_04','邯郸市',13 " +
				"union all select '13_05','邢台市',13 " +
				"union all select '13_06','保定市',13 " +
				"union all select '13_07','张家口市',13 " +
				"union all select '13_08','承德市',13 " +
				"union all select '13_09','沧州市',13 " +
				"union all select '13_10','廊坊市',13 " +
				"union all select '13_11','衡水市',13 " +
				"union all select '13_9900','其他',13 " +
				"union all select '14_01','太原市',14 " +
				"union all select '14_02','大同市',14 " +
				"union all select '14_03','阳泉市',14 " +
				"union all select '14_04','长治市',14 " +
				"union all select '14_05','晋城市',14 " +
				"union all select '14_06','朔州市',14 " +
				"union all select '14_07','晋中市',14 " +
				"union all select '14_08','运城市',14 " +
				"union all select '14_09','忻州市',14 " +
				"union all select '14_10','临汾市',14 " +
				"union all select '14_11','吕梁市',14 " +
				"union all select '14_9900','其他',14 " +
				"union all select '15_01','呼和浩特市',15 " +
				"union all select '15_02','包头市',15 " +
				"union all select '15_03','乌海市',15 " +
				"union all select '15_04','赤峰市',15 " +
				"union all select '15_05','通辽市',15 " +
				"union all select '15_06','鄂尔多斯市',15 " +
				"union all select '15_07','呼伦贝尔市',15 " +
				"union all select '15_08','巴彦淖尔市',15 " +
				"union all select '15_09','乌兰察布市',15 " +
				"union all select '15_22','兴安盟',15 " +
				"union all select '15_25','锡林郭勒盟',15 " +
				"union all select '15_29','阿拉善盟',15 " +
				"union all select '15_9900','其他',15 " +
				"union all select '21_01','沈阳市',21 " +
				"union all select '21_02','大连市',21 " +
				"union all select '21_03','鞍山市',21 " +
				"union all select '21_04','抚顺市',21 " +
				"union all select '21_05','本溪市',21 " +
				"union all select '21_06','丹东市',21 " +
				"union all select '21_07','锦州市',21 " +
				"union all select '21_08','营口市',21 " +
				"union all select '21_09','阜新市',21 " +
				"union all select '21_10','辽阳市',21 " +
				"union all select '21_11','盘锦市',21 " +
				"union all select '21_12','铁岭市',21 " +
				"union all select '21_13','朝阳市',21 " +
				"union all select '21_14','葫芦岛市',21 " +
				"union all select '21_9900','其他',21 " +
				"union all select '22_01','长春市',22 " +
				"union all select '22_02','吉林市',22 " +
				"union all select '22_03','四平市',22 " +
				"union all select '22_04','辽源市',22 " +
				"union all select '22_05','通化市',22 ");
		// The second batch finishes province 22, covers 23 and 31 to 35, and stops at 36_11. In
		// every province that has city rows, the row with suffix 9900 is named 其他; for 36 that row
		// opens the next batch.
		db.execSQL("INSERT INTO t_a_city(id,name,proId) " +
				"select '22_06','白山市',22 " +
				"union all select '22_07','松原市',22 " +
				"union all select '22_08','白城市',22 " +
				"union all select '22_24','延边朝鲜族自治州',22 " +
				"union all select '22_9900','其他',22 " +
				"union all select '23_01','哈尔滨市',23 " +
				"union all select '23_02','齐齐哈尔市',23 " +
				"union all select '23_03','鸡西市',23 " +
				"union all select '23_04','鹤岗市',23 " +
				"union all select '23_05','双鸭山市',23 " +
				"union all select '23_06','大庆市',23 " +
				"union all select '23_07','伊春市',23 " +
				"union all select '23_08','佳木斯市',23 " +
				"union all select '23_09','七台河市',23 " +
				"union all select '23_10','牡丹江市',23 " +
				"union all select '23_11','黑河市',23 " +
				"union all select '23_12','绥化市',23 " +
				"union all select '23_27','大兴安岭地区',23 " +
				"union all select '23_9900','其他',23 " +
				"union all select '31_0101','黄浦区',31 " +
				"union all select '31_0104','徐汇区',31 " +
				"union all select '31_0105','长宁区',31 " +
				"union all select '31_0106','静安区',31 " +
				"union all select '31_0107','普陀区',31 " +
				"union all select '31_0108','闸北区',31 " +
				"union all select '31_0109','虹口区',31 " +
				"union all select '31_0110','杨浦区',31 " +
				"union all select '31_0112','闵行区',31 " +
				"union all select '31_0113','宝山区',31 " +
				"union all select '31_0114','嘉定区',31 " +
				"union all select '31_0115','浦东新区',31 " +
				"union all select '31_0116','金山区',31 " +
				"union all select '31_0117','松江区',31 " +
				"union all select '31_0118','青浦区',31 " +
				"union all select '31_0120','奉贤区',31 " +
				"union all select '31_0230','崇明县',31 " +
				"union all select '31_9900','其他',31 " +
				"union all select '32_01','南京市',32 " +
				"union all select '32_02','无锡市',32 " +
				"union all select '32_03','徐州市',32 " +
				"union all select '32_04','常州市',32 " +
				"union all select '32_05','苏州市',32 " +
				"union all select '32_06','南通市',32 " +
				"union all select '32_07','连云港市',32 " +
				"union all select '32_08','淮安市',32 " +
				"union all select '32_09','盐城市',32 " +
				"union all select '32_10','扬州市',32 " +
				"union all select '32_11','镇江市',32 " +
				"union all select '32_12','泰州市',32 " +
				"union all select '32_13','宿迁市',32 " +
				"union all select '32_9900','其他',32 " +
				"union all select '33_01','杭州市',33 " +
				"union all select '33_02','宁波市',33 " +
				"union all select '33_03','温州市',33 " +
				"union all select '33_04','嘉兴市',33 " +
				"union all select '33_05','湖州市',33 " +
				"union all select '33_06','绍兴市',33 " +
				"union all select '33_07','金华市',33 " +
				"union all select '33_08','衢州市',33 " +
				"union all select '33_09','舟山市',33 " +
				"union all select '33_10','台州市',33 " +
				"union all select '33_11','丽水市',33 " +
				"union all select '33_9900','其他',33 " +
				"union all select '34_01','合肥市',34 " +
				"union all select '34_02','芜湖市',34 " +
				"union all select '34_03','蚌埠市',34 " +
				"union all select '34_04','淮南市',34 " +
				"union all select '34_05','马鞍山市',34 " +
				"union all select '34_06','淮北市',34 " +
				"union all select '34_07','铜陵市',34 " +
				"union all select '34_08','安庆市',34 " +
				"union all select '34_10','黄山市',34 " +
				"union all select '34_11','滁州市',34 " +
				"union all select '34_12','阜阳市',34 " +
				"union all select '34_13','宿州市',34 " +
				"union all select '34_15','六安市',34 " +
				"union all select '34_16','亳州市',34 " +
				"union all select '34_17','池州市',34 " +
				"union all select '34_18','宣城市',34 " +
				"union all select '34_9900','其他',34 " +
				"union all select '35_01','福州市',35 " +
				"union all select '35_02','厦门市',35 " +
				"union all select '35_03','莆田市',35 " +
				"union all select '35_04','三明市',35 " +
				"union all select '35_05','泉州市',35 " +
				"union all select '35_06','漳州市',35 " +
				"union all select '35_07','南平市',35 " +
				"union all select '35_08','龙岩市',35 " +
				"union all select '35_09','宁德市',35 " +
				"union all select '35_9900','其他',35 " +
				"union all select '36_01','南昌市',36 " +
				"union all select '36_02','景德镇市',36 " +
				"union all select '36_03','萍乡市',36 " +
				"union all select '36_04','九江市',36 " +
				"union all select '36_05','新余市',36 " +
				"union all select '36_06','鹰潭市',36 " +
				"union all select '36_07','赣州市',36 " +
				"union all select '36_08','吉安市',36 " +
				"union all select '36_09','宜春市',36 " +
				"union all select '36_10','抚州市',36 " +
				"union all select '36_11','上饶市',36 ");
		// The third batch runs from 36_9900 to 45_08 and covers 37 and 41 to 44. Four-digit
		// suffixes starting with 9, such as 41_9001 and 42_9004, sit next to two-digit ones, so
		// ids within one province do not all have the same length.
		db.execSQL("INSERT INTO t_a_city(id,name,proId) " +
				"select '36_9900','其他',36 " +
				"union all select '37_01','济南市',37 " +
				"union all select '37_02','青岛市',37 " +
				"union all select '37_03','淄博市',37 " +
				"union all select '37_04','枣庄市',37 " +
				"union all select '37_05','东营市',37 " +
				"union all select '37_06','烟台市',37 " +
				"union all select '37_07','潍坊市',37 " +
				"union all select '37_08','济宁市',37 " +
				"union all select '37_09','泰安市',37 " +
				"union all select '37_10','威海市',37 " +
				"union all select '37_11','日照市',37 " +
				"union all select '37_12','莱芜市',37 " +
				"union all select '37_13','临沂市',37 " +
				"union all select '37_14','德州市',37 " +
				"union all select '37_15','聊城市',37 " +
				"union all select '37_16','滨州市',37 " +
				"union all select '37_17','菏泽市',37 " +
				"union all select '37_9900','其他',37 " +
				"union all select '41_01','郑州市',41 " +
				"union all select '41_02','开封市',41 " +
				"union all select '41_03','洛阳市',41 " +
				"union all select '41_04','平顶山市',41 " +
				"union all select '41_05','安阳市',41 " +
				"union all select '41_06','鹤壁市',41 " +
				"union all select '41_07','新乡市',41 " +
				"union all select '41_08','焦作市',41 " +
				"union all select '41_09','濮阳市',41 " +
				"union all select '41_10','许昌市',41 " +
				"union all select '41_11','漯河市',41 " +
				"union all select '41_12','三门峡市',41 " +
				"union all select '41_13','南阳市',41 " +
				"union all select '41_14','商丘市',41 " +
				"union all select '41_15','信阳市',41 " +
				"union all select '41_16','周口市',41 " +
				"union all select '41_17','驻马店市',41 " +
				"union all select '41_9001','济源市',41 " +
				"union all select '41_9900','其他',41 " +
				"union all select '42_01','武汉市',42 " +
				"union all select '42_02','黄石市',42 " +
				"union all select '42_03','十堰市',42 " +
				"union all select '42_05','宜昌市',42 " +
				"union all select '42_06','襄阳市',42 " +
				"union all select '42_07','鄂州市',42 " +
				"union all select '42_08','荆门市',42 " +
				"union all select '42_09','孝感市',42 " +
				"union all select '42_10','荆州市',42 " +
				"union all select '42_11','黄冈市',42 " +
				"union all select '42_12','咸宁市',42 " +
				"union all select '42_13','随州市',42 " +
				"union all select '42_28','恩施土家族苗族自治州',42 " +
				"union all select '42_9004','仙桃市',42 " +
				"union all select '42_9005','潜江市',42 " +
				"union all select '42_9006','天门市',42 " +
				"union all select '42_9021','神农架林区',42 " +
				"union all select '42_9900','其他',42 " +
				"union all select '43_01','长沙市',43 " +
				"union all select '43_02','株洲市',43 " +
				"union all select '43_03','湘潭市',43 " +
				"union all select '43_04','衡阳市',43 " +
				"union all select '43_05','邵阳市',43 " +
				"union all select '43_06','岳阳市',43 " +
				"union all select '43_07','常德市',43 " +
				"union all select '43_08','张家界市',43 " +
				"union all select '43_09','益阳市',43 " +
				"union all select '43_10','郴州市',43 " +
				"union all select '43_11','永州市',43 " +
				"union all select '43_12','怀化市',43 " +
				"union all select '43_13','娄底市',43 " +
				"union all select '43_31','湘西土家族苗族自治州',43 " +
				"union all select '43_9900','其他',43 " +
				"union all select '44_01','广州市',44 " +
				"union all select '44_02','韶关市',44 " +
				"union all select '44_03','深圳市',44 " +
				"union all select '44_04','珠海市',44 " +
				"union all select '44_05','汕头市',44 " +
				"union all select '44_06','佛山市',44 " +
				"union all select '44_07','江门市',44 " +
				"union all select '44_08','湛江市',44 " +
				"union all select '44_09','茂名市',44 " +
				"union all select '44_12','肇庆市',44 " +
				"union all select '44_13','惠州市',44 " +
				"union all select '44_14','梅州市',44 " +
				"union all select '44_15','汕尾市',44 " +
				"union all select '44_16','河源市',44 " +
				"union all select '44_17','阳江市',44 " +
				"union all select '44_18','清远市',44 " +
				"union all select '44_1900','东莞市',44 " +
				"union all select '44_2000','中山市',44 " +
				"union all select '44_51','潮州市',44 " +
				"union all select '44_52','揭阳市',44 " +
				"union all select '44_53','云浮市',44 " +
				"union all select '44_9900','其他',44 " +
				"union all select '45_01','南宁市',45 " +
				"union all select '45_02','柳州市',45 " +
				"union all select '45_03','桂林市',45 " +
				"union all select '45_04','梧州市',45 " +
				"union all select '45_05','北海市',45 " +
				"union all select '45_06','防城港市',45 " +
				"union all select '45_07','钦州市',45 " +
				"union all select '45_08','贵港市',45 ");
		// The fourth batch runs from 45_09 to 53_04 and covers 46, 50, 51 and 52. Like 11, 12 and
		// 31, province 50 uses four-digit suffixes on every row.
		db.execSQL("INSERT INTO t_a_city(id,name,proId) " +
				"select '45_09','玉林市',45 " +
				"union all select '45_10','百色市',45 " +
				"union all select '45_11','贺州市',45 " +
				"union all select '45_12','河池市',45 " +
				"union all select '45_13','来宾市',45 " +
				"union all select '45_14','崇左市',45 " +
				"union all select '45_9900','其他',45 " +
				"union all select '46_01','海口市',46 " +
				"union all select '46_02','三亚市',46 " +
				"union all select '46_03','三沙市',46 " +
				"union all select '46_9001','五指山市',46 " +
				"union all select '46_9002','琼海市',46 " +
				"union all select '46_9003','儋州市',46 " +
				"union all select '46_9005','文昌市',46 " +
				"union all select '46_9006','万宁市',46 " +
				"union all select '46_9007','东方市',46 " +
				"union all select '46_9021','定安县',46 " +
				"union all select '46_9022','屯昌县',46 " +
				"union all select '46_9023','澄迈县',46 " +
				"union all select '46_9024','临高县',46 " +
				"union all select '46_9025','白沙黎族自治县',46 " +
				"union all select '46_9026','昌江黎族自治县',46 " +
				"union all select '46_9027','乐东黎族自治县',46 " +
				"union all select '46_9028','陵水黎族自治县',46 " +
				"union all select '46_9029','保亭黎族苗族自治县',46 " +
				"union all select '46_9030','琼中黎族苗族自治县',46 " +
				"union all select '46_9900','其他',46 " +
				"union all select '50_0101','万州区',50 " +
				"union all select '50_0102','涪陵区',50 " +
				"union all select '50_0103','渝中区',50 " +
				"union all select '50_0104','大渡口区',50 " +
				"union all select '50_0105','江北区',50 " +
				"union all select '50_0106','沙坪坝区',50 " +
				"union all select '50_0107','九龙坡区',50 " +
				"union all select '50_0108','南岸区',50 " +
				"union all select '50_0109','北碚区',50 " +
				"union all select '50_0110','綦江区',50 " +
				"union all select '50_0111','大足区',50 " +
				"union all select '50_0112','渝北区',50 " +
				"union all select '50_0113','巴南区',50 " +
				"union all select '50_0114','黔江区',50 " +
				"union all select '50_0115','长寿区',50 " +
				"union all select '50_0116','江津区',50 " +
				"union all select '50_0117','合川区',50 " +
				"union all select '50_0118','永川区',50 " +
				"union all select '50_0119','南川区',50 " +
				"union all select '50_0223','潼南县',50 " +
				"union all select '50_0224','铜梁县',50 " +
				"union all select '50_0226','荣昌县',50 " +
				"union all select '50_0227','璧山县',50 " +
				"union all select '50_0228','梁平县',50 " +
				"union all select '50_0229','城口县',50 " +
				"union all select '50_0230','丰都县',50 " +
				"union all select '50_0231','垫江县',50 " +
				"union all select '50_0232','武隆县',50 " +
				"union all select '50_0233','忠县',50 " +
				"union all select '50_0234','开县',50 " +
				"union all select '50_0235','云阳县',50 " +
				"union all select '50_0236','奉节县',50 " +
				"union all select '50_0237','巫山县',50 " +
				"union all select '50_0238','巫溪县',50 " +
				"union all select '50_0240','石柱土家族自治县',50 " +
				"union all select '50_0241','秀山土家族苗族自治县',50 " +
				"union all select '50_0242','酉阳土家族苗族自治县',50 " +
				"union all select '50_0243','彭水苗族土家族自治县',50 " +
				"union all select '50_9900','其他',50 " +
				"union all select '51_01','成都市',51 " +
				"union all select '51_03','自贡市',51 " +
				"union all select '51_04','攀枝花市',51 " +
				"union all select '51_05','泸州市',51 " +
				"union all select '51_06','德阳市',51 " +
				"union all select '51_07','绵阳市',51 " +
				"union all select '51_08','广元市',51 " +
				"union all select '51_09','遂宁市',51 " +
				"union all select '51_10','内江市',51 " +
				"union all select '51_11','乐山市',51 " +
				"union all select '51_13','南充市',51 " +
				"union all select '51_14','眉山市',51 " +
				"union all select '51_15','宜宾市',51 " +
				"union all select '51_16','广安市',51 " +
				"union all select '51_17','达州市',51 " +
				"union all select '51_18','雅安市',51 " +
				"union all select '51_19','巴中市',51 " +
				"union all select '51_20','资阳市',51 " +
				"union all select '51_32','阿坝藏族羌族自治州',51 " +
				"union all select '51_33','甘孜藏族自治州',51 " +
				"union all select '51_34','凉山彝族自治州',51 " +
				"union all select '51_9900','其他',51 " +
				"union all select '52_01','贵阳市',52 " +
				"union all select '52_02','六盘水市',52 " +
				"union all select '52_03','遵义市',52 " +
				"union all select '52_04','安顺市',52 " +
				"union all select '52_05','毕节市',52 " +
				"union all select '52_06','铜仁市',52 " +
				"union all select '52_23','黔西南布依族苗族自治州',52 " +
				"union all select '52_26','黔东南苗族侗族自治州',52 " +
				"union all select '52_27','黔南布依族苗族自治州',52 " +
				"union all select '52_9900','其他',52 " +
				"union all select '53_01','昆明市',53 " +
				"union all select '53_03','曲靖市',53 " +
				"union all select '53_04','玉溪市',53 ");
		// The fifth batch runs from 53_05 to 71_0019 and covers 54 and 61 to 65; province 71
		// continues into the last batch.
		db.execSQL("INSERT INTO t_a_city(id,name,proId) " +
				"select '53_05','保山市',53 " +
				"union all select '53_06','昭通市',53 " +
				"union all select '53_07','丽江市',53 " +
				"union all select '53_08','普洱市',53 " +
				"union all select '53_09','临沧市',53 " +
				"union all select '53_23','楚雄彝族自治州',53 " +
				"union all select '53_25','红河哈尼族彝族自治州',53 " +
				"union all select '53_26','文山壮族苗族自治州',53 " +
				"union all select '53_28','西双版纳傣族自治州',53 " +
				"union all select '53_29','大理白族自治州',53 " +
				"union all select '53_31','德宏傣族景颇族自治州',53 " +
				"union all select '53_33','怒江傈僳族自治州',53 " +
				"union all select '53_34','迪庆藏族自治州',53 " +
				"union all select '53_9900','其他',53 " +
				"union all select '54_01','拉萨市',54 " +
				"union all select '54_21','昌都地区',54 " +
				"union all select '54_22','山南地区',54 " +
				"union all select '54_23','日喀则地区',54 " +
				"union all select '54_24','那曲地区',54 " +
				"union all select '54_25','阿里地区',54 " +
				"union all select '54_26','林芝地区',54 " +
				"union all select '54_9900','其他',54 " +
				"union all select '61_01','西安市',61 " +
				"union all select '61_02','铜川市',61 " +
				"union all select '61_03','宝鸡市',61 " +
				"union all select '61_04','咸阳市',61 " +
				"union all select '61_05','渭南市',61 " +
				"union all select '61_06','延安市',61 " +
				"union all select '61_07','汉中市',61 " +
				"union all select '61_08','榆林市',61 " +
				"union all select '61_09','安康市',61 " +
				"union all select '61_10','商洛市',61 " +
				"union all select '61_9900','其他',61 " +
				"union all select '62_01','兰州市',62 " +
				"union all select '62_02','嘉峪关市',62 " +
				"union all select '62_03','金昌市',62 " +
				"union all select '62_04','白银市',62 " +
				"union all select '62_05','天水市',62 " +
				"union all select '62_06','武威市',62 " +
				"union all select '62_07','张掖市',62 " +
				"union all select '62_08','平凉市',62 " +
				"union all select '62_09','酒泉市',62 " +
				"union all select '62_10','庆阳市',62 " +
				"union all select '62_11','定西市',62 " +
				"union all select '62_12','陇南市',62 " +
				"union all select '62_29','临夏回族自治州',62 " +
				"union all select '62_30','甘南藏族自治州',62 " +
				"union all select '62_9900','其他',62 " +
				"union all select '63_01','西宁市',63 " +
				"union all select '63_21','海东地区',63 " +
				"union all select '63_22','海北藏族自治州',63 " +
				"union all select '63_23','黄南藏族自治州',63 " +
				"union all select '63_25','海南藏族自治州',63 " +
				"union all select '63_26','果洛藏族自治州',63 " +
				"union all select '63_27','玉树藏族自治州',63 " +
				"union all select '63_28','海西蒙古族藏族自治州',63 " +
				"union all select '63_9900','其他',63 " +
				"union all select '64_01','银川市',64 " +
				"union all select '64_02','石嘴山市',64 " +
				"union all select '64_03','吴忠市',64 " +
				"union all select '64_04','固原市',64 " +
				"union all select '64_05','中卫市',64 " +
				"union all select '64_9900','其他',64 " +
				"union all select '65_01','乌鲁木齐市',65 " +
				"union all select '65_02','克拉玛依市',65 " +
				"union all select '65_21','吐鲁番地区',65 " +
				"union all select '65_22','哈密地区',65 " +
				"union all select '65_23','昌吉回族自治州',65 " +
				"union all select '65_27','博尔塔拉蒙古自治州',65 " +
				"union all select '65_28','巴音郭楞蒙古自治州',65 " +
				"union all select '65_29','阿克苏地区',65 " +
				"union all select '65_30','克孜勒苏柯尔克孜自治州',65 " +
				"union all select '65_31','喀什地区',65 " +
				"union all select '65_32','和田地区',65 " +
				"union all select '65_40','伊犁哈萨克自治州',65 " +
				"union all select '65_42','塔城地区',65 " +
				"union all select '65_43','阿勒泰地区',65 " +
				"union all select '65_9001','石河子市',65 " +
				"union all select '65_9002','阿拉尔市',65 " +
				"union all select '65_9003','图木舒克市',65 " +
				"union all select '65_9004','五家渠市',65 " +
				"union all select '65_9900','其他',65 " +
				"union all select '71_0001','台北市',71 " +
				"union all select '71_0002','高雄市',71 " +
				"union all select '71_0003','台北县',71 " +
				"union all select '71_0004','桃园县',71 " +
				"union all select '71_0005','新竹县',71 " +
				"union all select '71_0006','苗栗县',71 " +
				"union all select '71_0007','台中县',71 " +
				"union all select '71_0008','彰化县',71 " +
				"union all select '71_0009','南投县',71 " +
				"union all select '71_0010','云林县',71 " +
				"union all select '71_0011','嘉义县',71 " +
				"union all select '71_0012','台南县',71 " +
				"union all select '71_0013','高雄县',71 " +
				"union all select '71_0014','屏东县',71 " +
				"union all select '71_0015','宜兰县',71 " +
				"union all select '71_0016','花莲县',71 " +
				"union all select '71_0017','台东县',71 " +
				"union all select '71_0018','澎湖县',71 " +
				"union all select '71_0019','基隆市',71 ");
		// The last batch holds the rest of 71, then 81, 82 and a single 98_9900 row. Nothing is
		// inserted for proId 99, so a city lookup by that id returns no rows.
		db.execSQL("INSERT INTO t_a_city(id,name,proId) " +
				"select '71_0020','新竹市',71 " +
				"union all select '71_0021','台中市',71 " +
				"union all select '71_0022','嘉义市',71 " +
				"union all select '71_0023','台南市',71 " +
				"union all select '71_9900','其他',71 " +
				"union all select '81_0001','中西区',81 " +
				"union all select '81_0002','湾仔区',81 " +
				"union all select '81_0003','东区',81 " +
				"union all select '81_0004','南区',81 " +
				"union all select '81_0005','深水埗区',81 " +
				"union all select '81_0006','油尖旺区',81 " +
				"union all select '81_0007','九龙城区',81 " +
				"union all select '81_0008','黄大仙区',81 " +
				"union all select '81_0009','观塘区',81 " +
				"union all select '81_0010','北区',81 " +
				"union all select '81_0011','大埔区',81 " +
				"union all select '81_0012','沙田区',81 " +
				"union all select '81_0013','西贡区',81 " +
				"union all select '81_0014','元朗区',81 " +
				"union all select '81_0015','屯门区',81 " +
				"union all select '81_0016','荃湾区',81 " +
				"union all select '81_0017','葵青区',81 " +
				"union all select '81_0018','离岛区',81 " +
				"union all select '81_9900','其他',81 " +
				"union all select '82_0001','花地玛堂区',82 " +
				"union all select '82_0002','圣安多尼堂区',82 " +
				"union all select '82_0003','大堂区',82 " +
				"union all select '82_0004','望德堂区',82 " +
				"union all select '82_0005','风顺堂区',82 " +
				"union all select '82_0006','嘉模堂区',82 " +
				"union all select '82_0007','圣方济各堂区',82 " +
				"union all select '82_0008','路凼',82 " +
				"union all select '82_9900','其他',82 " +
				"union all select '98_9900','其他',98 ");
	// The Dictionary.INIT_AREA_n constants run in numeric order, 1 to 31, each through its own
	// execSQL call. execSQL runs one statement, so each constant must hold a single statement, and
	// a failure in any of them rolls back everything onCreate has done.
	db.execSQL(Dictionary.INIT_AREA_1);
	db.execSQL(Dictionary.INIT_AREA_2);
	db.execSQL(Dictionary.INIT_AREA_3);
	db.execSQL(Dictionary.INIT_AREA_4);
	db.execSQL(Dictionary.INIT_AREA_5);
	db.execSQL(Dictionary.INIT_AREA_6);
	db.execSQL(Dictionary.INIT_AREA_7);
	db.execSQL(Dictionary.INIT_AREA_8);
	db.execSQL(Dictionary.INIT_AREA_9);
	db.execSQL(Dictionary.INIT_AREA_10);	
	db.execSQL(Dictionary.INIT_AREA_11);
	db.execSQL(Dictionary.INIT_AREA_12);
	db.execSQL(Dictionary.INIT_AREA_13);
	db.execSQL(Dictionary.INIT_AREA_14);
	db.execSQL(Dictionary.INIT_AREA_15);
	db.execSQL(Dictionary.INIT_AREA_16);
	db.execSQL(Dictionary.INIT_AREA_17);
	db.execSQL(Dictionary.INIT_AREA_18);
	db.execSQL(Dictionary.INIT_AREA_19);
	db.execSQL(Dictionary.INIT_AREA_20);
	db.execSQL(Dictionary.INIT_AREA_21);
	db.execSQL(Dictionary.INIT_AREA_22);
	db.execSQL(Dictionary.INIT_AREA_23);
	db.execSQL(Dictionary.INIT_AREA_24);	
	db.execSQL(Dictionary.INIT_AREA_25);
	db.execSQL(Dictionary.INIT_AREA_26);
	db.execSQL(Dictionary.INIT_AREA_27);
	db.execSQL(Dictionary.INIT_AREA_28);
	db.execSQL(Dictionary.INIT_AREA_29);
	db.execSQL(Dictionary.INIT_AREA_30);	
	// This is the last constant; nothing loops over them, so a further constant needs its own
	// execSQL line here.
	db.execSQL(Dictionary.INIT_AREA_31);
		// Reached only when every statement above succeeded, since execSQL throws on failure and
		// stops onCreate.
		Log.d("DatabaseHelperInit", "database init...");

	}

	/**
	 * Two independent steps in this order. First, negative needToUpdate values are mapped to
	 * positive ones; the framework calls this only when oldVersion is lower than newVersion.
	 * Second, for files older than version 2, postmortem data is moved out of error_item.str2.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//版本未降低时，将负的needToUpdate状态转换为对应的正值
		if(oldVersion <= newVersion){
			// Step one reads every error_item row with all its columns and writes each remapped
			// value back through a separate UPDATE while this cursor is still open.
			Cursor c = db.rawQuery("select * from error_item", null);
			// Each row is handled independently, so one pass over the cursor covers the whole
			// table.
			while (c.moveToNext()) {
				// Non-negative values pass through untouched, so rows at 0, 1, 2 or any other
				// non-negative value are not rewritten.
				if(c.getInt(c.getColumnIndex("needToUpdate"))<0){
					int newState = 0;
					// Only -1 and -2 have a mapping. Any other negative value leaves newState at 0
					// and is skipped below, so a value such as -3 stays in the table.
					switch (c.getInt(c.getColumnIndex("needToUpdate"))) {
					case -1:
						// -1 becomes 1 and -2 becomes 2: each maps to the positive value of the
						// same size.
						newState = 1;
						break;
					case -2:
						newState = 2;
						break;
					default:
						break;
					}
					// 0 marks "no mapping"; this works because neither case produces 0.
					if(newState!=0){
						// The ids are ints from the cursor, concatenated as numbers. For example,
						// ct_local_id 7, ct_server_id 120 and needToUpdate -1 give update
						// error_item set needToUpdate=1 where ct_local_id = 7 and ct_server_id =
						// 120.
						String sql = "update error_item set needToUpdate=" + newState
		                		+ " where ct_local_id = " + c.getInt(c.getColumnIndex("ct_local_id"))
		                		+ " and ct_server_id = " + c.getInt(c.getColumnIndex("ct_server_id"));
						// The WHERE clause matches only the current row by both ids, so no other
						// row is changed.
						db.execSQL(sql);
					}
				}
			}
		}
		//本地化验尸报告
		if(oldVersion < 2){
			Cursor c = db.rawQuery("select * from error_item", null);
			// Rows are visited one by one; each row's images, text and flag are handled before the
			// cursor moves on.
			while (c.moveToNext()) {
				// A NULL str2 has nothing to move, and the row is left as it is.
				if(c.getString(c.getColumnIndex("str2"))==null){
					continue;
				}
				// Only text that begins with { is treated as the JSON layout. Plain text, or text
				// with leading spaces before the brace, stays in str2 unchanged.
				if(c.getString(c.getColumnIndex("str2")).startsWith("{")){
					JSONObject postmortemDict = null;
					try {
						// A value that starts with { but does not parse as JSON is skipped, and
						// that row's str2 keeps its old text.
						postmortemDict = new JSONObject(c.getString(c.getColumnIndex("str2")));
					} catch (JSONException e) {
						// The stack trace is printed and the loop goes on to the next row, so one
						// malformed value does not stop the upgrade.
						e.printStackTrace();
						continue;
					}
					JSONArray postmortemImages = postmortemDict.optJSONArray("postmortemImages");
					if(postmortemImages!=null&&postmortemImages.length()>0){
						// One CuoTiImg is prepared per array element, and a row is inserted only
						// for elements that are JSON objects.
						for(int i=0;i<postmortemImages.length();i++){
							// The CuoTiImg only carries values into the SQL below; the object
							// itself is not kept after the insert.
							CuoTiImg ctImg = new CuoTiImg();
							// imgType goes into the INSERT unquoted, so the number 5 is sent and
							// the column's text affinity stores it as text.
							ctImg.setImgType("5");//尸检报告图片
							// The image row copies the item's two ids, term, course and user from
							// the current cursor row, so it can later be found by the same
							// ct_local_id and ct_server_id pair.
							ctImg.setCt_local_id(c.getInt(c.getColumnIndex("ct_local_id")));
							ctImg.setCt_server_id(c.getInt(c.getColumnIndex("ct_server_id")));
							ctImg.setTermId(c.getInt(c.getColumnIndex("termId")));
							// The item's course is read from the column spelled couseId and
							// written into the image column courseId.
							ctImg.setCourseId(c.getInt(c.getColumnIndex("couseId")));
							ctImg.setUserId(c.getInt(c.getColumnIndex("userId")));
							JSONObject postmortemImageDict = postmortemImages.optJSONObject(i);
							// optJSONObject gives null for an element that is not an object, and
							// such an element produces no image row.
							if(postmortemImageDict!=null){
								//图片文件路径
				            	String path = "";
				            	//图片的uid
				            	if(!"".equals(postmortemImageDict.optString("uid"))){
				            		// When uid is non-empty, ImagesTools supplies the path for
				            		// that uid and the uid is kept as uuid; any file entry is then
				            		// ignored.
				            		path = ImagesTools.getCachedPathOfImageFileByUID(postmortemImageDict.optString("uid"));
				            		ctImg.setUuid(postmortemImageDict.optString("uid"));
				            	}
				            	else if(!"".equals(postmortemImageDict.optString("file"))){
				            		// Used only when uid is empty or missing, because optString
				            		// returns an empty string for a missing key. If both are
				            		// missing, path stays empty and uuid is not set.
				            		path = postmortemImageDict.optString("file");
				            	}
				            	// optInt returns 0 when the key is missing or cannot be read as a
				            	// number, so an image without sizes is stored with height and
				            	// width 0.
				            	int height = postmortemImageDict.optInt("height");
				            	int width = postmortemImageDict.optInt("width");
				                // An empty path is still stored, since filePath is always bound as
				                // a parameter.
				                ctImg.setFilePath(path);
				                ctImg.setHeight(height);
				                ctImg.setWidth(width);
				                // Every getter value except path, uuid and url is concatenated as
				                // text, so each must print as a valid SQL literal. The explicit
				                // null for id lets AUTOINCREMENT choose the key. For example,
				                // termId 3, courseId 2 and ids 7 and 120 give values
				                // (null,3,2,7,120,5,?,...).
				                String sql = "insert into error_item_images "
				                		+ "(id,termId,courseId,ct_local_id,ct_server_id,imgType,filePath,"
				                		+ "height,width,scale_horizontal,scale_vertical,"
				                		+ "status,updated,failureUpdatedTimes,lastFailtureTime,userId,uuid,url,"
				                		+ "float1,float2,str1,str2,int1,int2)"
				                		+ " values (null,"
				                		+ ctImg.getTermId() + "," + ctImg.getCourseId() + ","
				                		+ ctImg.getCt_local_id() + "," + ctImg.getCt_server_id() + ","
				                		+ ctImg.getImgType() + ","
				                		+ "?,"
				                		+ ctImg.getHeight() + "," + ctImg.getWidth() + ","
				                		+ ctImg.getScale_horizontal() + "," + ctImg.getScale_vertical() + ","
				                		+ ctImg.getStatus() + "," + ctImg.getUpdated() + ","
				                		+ ctImg.getFailureUpdatedTimes() + "," + ctImg.getLastFailtureTime() + ","
				                		+ ctImg.getUserId() + ",?,?,"
				                		+ "null,null,null,null,null,null)";
				                //路径、uuid和url以参数绑定，避免其中的引号破坏语句
				                db.execSQL(sql, new Object[]{String.valueOf(ctImg.getFilePath()),
				                		String.valueOf(ctImg.getUuid()), String.valueOf(ctImg.getUrl())});
							}
						}
						String postmortemStr = postmortemDict.optString("postmortemText");
						ContentValues values = new ContentValues();
						values.put("str2", postmortemStr);
						// The row is matched by its two ids passed as bound string arguments, the
						// same pair the other updates use.
						db.update("error_item", //表名
		                		  values, //ContentValues
		                		  "ct_local_id=? and ct_server_id=?", //whereClause
		                		  new String[]{""+c.getInt(c.getColumnIndex("ct_local_id")),
		                		  "" + c.getInt(c.getColumnIndex("ct_server_id"))});
						if(postmortemDict.optInt("todo")==1){
							String sql = "update error_item set needToUpdate=2"
			                		+ " where ct_local_id = " + c.getInt(c.getColumnIndex("ct_local_id"))
			                		+ " and ct_server_id = " + c.getInt(c.getColumnIndex("ct_server_id"));
							// Runs after the str2 update on the same row, and, like it, only for
							// rows that listed images.
							db.execSQL(sql);
						}
						
					}
				}
			}
			// Closes the step-two cursor once every row has been visited.
			c.close();
		}
		
	}

}
