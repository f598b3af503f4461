/*
 * Holds the SQLite file name, the schema version, the table names and the CREATE TABLE statements
 * for a local store of notes, items, item images, labels and schools, plus one string that drops
 * tables. Each table-name constant is spliced into its DDL string and into INIT_TABLE, so renaming
 * a constant renames the table everywhere these strings are used. Item rows reference a note
 * through zcbId and zcbLocalId, and image rows reference an item through ct_local_id and
 * ct_server_id, all as plain integer columns without foreign-key constraints.
 */
package com.evlavan.errorbook.database;

public class SQLStatement
{
	public static final String DB_NAME = "error_book.db3";
	/**
	 * Table names are stored once here and concatenated into the statements below rather than
	 * written inline.
	 */
	public static final String ZCB_TABLE = "error_note";
	public static final String CT_TABLE = "error_item";
	public static final String CTIMG_TABLE = "error_item_images";
	public static final String LABEL_TABLE = "t_a_label";
	public static final String PROVINCE_TABLE = "t_a_province";
	public static final String CITY_TABLE = "t_a_city";
	public static final String AREA_TABLE = "t_a_area";
	public static final String SCHOOL_TABLE = "t_a_school";
	
	
	/**
	 * The autoincrement id is the local key, while zcbId is an ordinary column with no unique
	 * constraint, so the schema itself accepts two rows with the same zcbId; the date1 to str2
	 * columns are generic spare fields with no fixed meaning in this schema.
	 */
	public static final String CREATE_ZHAICUOBEN = "create table "+ZCB_TABLE+"(id integer primary key autoincrement,"
			+ "zcbId integer,"
			+ "zcbname varchar(256),"
			+ "courseId integer,"
			+ "termId integer,"
			+ "createdTime varchar,"
			+ "userId integer,"
			+ "questionCount integer,"
			+ "needToUpdate integer,"
			+ "updateFlag integer,"
			+ "date1 date,float1 float,float2 float,int1 integer,int2 integer,"
			+"str1 varchar(256),str2 varchar(256));";
	
	/**
	 * Column names mirror the CuoTi field names letter for letter, including spellings such as
	 * couseId, corractAnswerText, wrongReson and squence, so a rename on either side must be
	 * matched on the other or values stop lining up.
	 */
	public static final String CREATE_CUOTI = "create table "+CT_TABLE+"(ct_local_id integer primary key autoincrement,"
			+ "ct_server_id integer,"
			+ "couseId integer,"
			+ "termId integer,"
			+ "createdBy varchar(256),"
			+ "createdDevice varchar(256),"
			+ "timestamp varchar(256),"
			+ "questionText varchar(256),"
			+ "questionTextHeight_horizontal float,"
			+ "questionTextHeight_vertical float,"
			+ "myAnswerText varchar(256),"
			+ "myAnswerTextHeight_horizontal float,"
			+ "myAnswerTextHeight_vertical float,"
			+ "corractAnswerText varchar(256),"
			+ "correctAnswerHeight_horizontal float,"
			+ "correctAnswerHeight_vertical float,"
			+ "expandedDetail integer,"
			+ "myAnswerCorrect integer,"
			+ "questionContainsAnswer integer,"
			+ "labelString varchar(256),"
			+ "wrongReson varchar(256),"
			+ "knowledgePoints varchar(256),"
			+ "source varchar(256),"
			+ "pageNOInSource varchar(256),"
			+ "userId integer,"
			+ "shared integer,"
			+ "zcbId integer,"
			+ "zcbLocalId integer,"
			+ "maxWidth float,"
			+ "practiceTimes integer,"
			+ "practiceWrongTimes integer,"
			+ "lastPracticeDate varchar(256),"
			+ "status varchar(256),"
			+ "needToUpdate integer,"
			+ "squence integer,"
			+ "failureTimes integer,"
			+ "float1 float,"
			+ "float2 float,"
			+ "str1 varchar(256),"
			+ "str2 varchar(256),"
			+ "str3 varchar(256),"
			+ "int1 integer,"
			+ "int2 integer,"
			+ "int3 integer,"
			+ "int4 integer,"
			+ "date1 varchar(256)"
			+ ");";
	
	/**
	 * An image row points at its item only through the ct_local_id and ct_server_id values;
	 * nothing in the schema deletes or checks these rows when the item row changes.
	 */
	public static final String CREATE_CUOTI_IMG = "create table "+CTIMG_TABLE+"(id integer primary key autoincrement,"
			+ "termId integer,"
			+ "courseId integer,"
			+ "ct_local_id integer,"
			+ "ct_server_id integer,"
			+ "imgType varchar(32),"
			+ "filePath varchar(256),"
			+ "height float,"
			+ "width float,"
			+ "scale_horizontal float,"
			+ "scale_vertical float,"
			+ "status varchar(256),"
			+ "updated integer,"
			+ "failureUpdatedTimes integer,"
			+ "lastFailtureTime varchar(256),"
			+ "userId integer,"
			+ "uuid varchar(256),"
			+ "url varchar(256),"
			+ "float1 float,float2 float,"
			+ "str1 varchar(256),str2 varchar(256),"
			+ "int1 integer,int2 integer"
			+ ");";
	//label标签表
	public static final String CREATE_LABEL_TABLE = "create table "+LABEL_TABLE+"(id integer primary key autoincrement,"
			+ "labelId integer,"
			+ "labelName varchar(255),"
			+ "timestamp varchar(255),"
			+ "flag integer,"
			+ "userId integer,"
			+ "int1 integer,int2 integer,"
			+ "str1 varchar(255),str2 varchar(255),"
			+ "date1 varchar(255),"
			+ "float1 float,float2 float);";
	//school表
	public static final String CREATE_SCHOOL_TABLE = "create table "+SCHOOL_TABLE+"(id integer primary key autoincrement,"
			+ "serverId integer,"
			+ "schoolName varchar(255),"
			+ "regionId_server integer,"
			+ "provinceName varchar(255),"
			+ "areaName varchar(255),"
			+ "cityName varchar(255));";
	
	public static final int DB_VERSION = 3;
	/**
	 * One string holding seven semicolon-separated DROP TABLE IF EXISTS statements, for the note,
	 * item, image, province, city, area and school tables; IF EXISTS lets each drop succeed when
	 * the table is absent.
	 */
	public static final String INIT_TABLE = "drop table if exists "+ZCB_TABLE+";" +	"drop table if exists "+CT_TABLE+";" +"drop table if exists "+CTIMG_TABLE+";" 	+	"drop table if exists "+PROVINCE_TABLE+";" +	"drop table if exists "+CITY_TABLE+";"+	"drop table if exists "+AREA_TABLE+";"+	"drop table if exists "+SCHOOL_TABLE+";";	
	
}
