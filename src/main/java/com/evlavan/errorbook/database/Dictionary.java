package com.evlavan.errorbook.database;

/**
 * Holds the DDL for the province, city and area tables and the seed rows for t_a_city. The city
 * and area tables point at their parent by value only. No foreign keys are declared, so the
 * database does not check that a parent row exists.
 */
public class Dictionary {
	/**
	 * Province ids are integers, and t_a_city.proId stores the same integer, for example 13 for
	 * every '13_xx' city.
	 */
	public static final String CREATE_PROVINCE = "create table t_a_province(id int primary key,name varchar(64));";

	/**
	 * City ids are strings of the form "<proId>_<code>", such as '13_01' with proId 13. The code
	 * part varies in length ('11_0101', '13_01', '44_1900'), so ids are not fixed width. Because
	 * they are compared as text, '13_9900' sorts after '13_11'. Each province in the seed data
	 * also gets a '<proId>_9900' row named 其他 ("other").
	 */
	public static final String CREATE_CITY = "create table t_a_city(id varchar(64) primary key,name varchar(64),proId int);";

	/**
	 * cityId is a varchar so that it can hold a t_a_city id such as '11_0101' unchanged. An int
	 * column would not accept the underscore form.
	 */
	public static final String CREATE_AREA = "create table t_a_area(id varchar(64) primary key,name varchar(64),cityId varchar(64));";

	/**
	 * Only columns id, name and proId are listed, so every select below must give its values in
	 * that order. The rows come from a chain of "select ... union all" terms rather than a VALUES
	 * list, so they go in as one statement. If any row breaks the primary key, for example by
	 * re-running this after the table is filled, the whole statement fails and none of its rows
	 * are added. Only the last term has no trailing "union all". To add a row, "union all " must
	 * be appended to the term before it, and each fragment must keep its trailing space so the
	 * concatenation stays valid SQL.
	 */
	public static final String INIT_CITY_1 = "INSERT INTO t_a_city(id,name,proId) "
			+ "select '11_0101','东城区',11 union all " + "select '11_0102','西城区',11 union all "
			+ "select '11_0105','朝阳区',11 union all " + "select '11_0106','丰台区',11 union all "
			+ "select '11_0107','石景山区',11 union all " + "select '11_0108','海淀区',11 union all "
			+ "select '11_0109','门头沟区',11 union all " + "select '11_0111','房山区',11 union all "
			+ "select '11_0112','通州区',11 union all " + "select '11_0113','顺义区',11 union all "
			+ "select '11_0114','昌平区',11 union all " + "select '11_0115','大兴区',11 union all "
			+ "select '11_0116','怀柔区',11 union all " + "select '11_0117','平谷区',11 union all "
			+ "select '11_0228','密云县',11 union all " + "select '11_0229','延庆县',11 union all "
			+ "select '11_9900','其他',11 union all " + "select '12_0101','和平区',12 union all "
			+ "select '12_0102','河东区',12 union all " + "select '12_0103','河西区',12 union all "
			+ "select '12_0104','南开区',12 union all " + "select '12_0105','河北区',12 union all "
			+ "select '12_0106','红桥区',12 union all " + "select '12_0110','东丽区',12 union all "
			+ "select '12_0111','西青区',12 union all " + "select '12_0112','津南区',12 union all "
			+ "select '12_0113','北辰区',12 union all " + "select '12_0114','武清区',12 union all "
			+ "select '12_0115','宝坻区',12 union all " + "select '12_0116','滨海新区',12 union all "
			+ "select '12_0221','宁河县',12 union all " + "select '12_0223','静海县',12 union all "
			+ "select '12_0225','蓟县',12 union all " + "select '12_9900','其他',12 union all "
			+ "select '13_01','石家庄市',13 union all " + "select '13_02','唐山市',13 union all "
			+ "select '13_03','秦皇岛市',13 union all " + "select '13_04','邯郸市',13 union all "
			+ "select '13_05','邢台市',13 union all " + "select '13_06','保定市',13 union all "
			+ "select '13_07','张家口市',13 union all " + "select '13_08','承德市',13 union all "
			+ "select '13_09','沧州市',13 union all " + "select '13_10','廊坊市',13 union all "
			+ "select '13_11','衡水市',13 union all " + "select '13_9900','其他',13 union all "
			+ "select '14_01','太原市',14 union all " + "select '14_02','大同市',14 union all "
			+ "select '14_03','阳泉市',14 union all " + "select '14_04','长治市',14 union all "
			+ "select '14_05','晋城市',14 union all " + "select '14_06','朔州市',14 union all "
			+ "select '14_07','晋中市',14 union all " + "select '14_08','运城市',14 union all "
			+ "select '14_09','忻州市',14 union all " + "select '14_10','临汾市',14 union all "
			+ "select '14_11','吕梁市',14 union all " + "select '14_9900','其他',14 union all "
			+ "select '15_01','呼和浩特市',15 union all " + "select '15_02','包头市',15 union all "
			+ "select '15_03','乌海市',15 union all " + "select '15_04','赤峰市',15 union all "
			+ "select '15_05','通辽市',15 union all " + "select '15_06','鄂尔多斯市',15 union all "
			+ "select '15_07','呼伦贝尔市',15 union all " + "select '15_08','巴彦淖尔市',15 union all "
			+ "select '15_09','乌兰察布市',15 union all " + "select '15_22','兴安盟',15 union all "
			+ "select '15_25','锡林郭勒盟',15 union all " + "select '15_29','阿拉善盟',15 union all "
			+ "select '15_9900','其他',15 union all " + "select '21_01','沈阳市',21 union all "
			+ "select '21_02','大连市',21 union all " + "select '21_03','鞍山市',21 union all "
			+ "select '21_04','抚顺市',21 union all " + "select '21_05','本溪市',21 union all "
			+ "select '21_06','丹东市',21 union all " + "select '21_07','锦州市',21 union all "
			+ "select '21_08','营口市',21 union all " + "select '21_09','阜新市',21 union all "
			+ "select '21_10','辽阳市',21 union all " + "select '21_11','盘锦市',21 union all "
			+ "select '21_12','铁岭市',21 union all " + "select '21_13','朝阳市',21 union all "
			+ "select '21_14','葫芦岛市',21 union all " + "select '21_9900','其他',21 union all "
			+ "select '22_01','长春市',22 union all " + "select '22_02','吉林市',22 union all "
			+ "select '22_03','四平市',22 union all " + "select '22_04','辽源市',22 union all "
			+ "select '22_05','通化市',22 ";

	/**
	 * This carries on the same list where INIT_CITY_1 stopped: province 22 begins there at '22_05'
	 * and continues here from '22_06'. All three INIT_CITY constants must be run to get the full
	 * list. Each one should run only once, since a repeated id fails the whole statement.
	 */
	public static final String INIT_CITY_2 = "INSERT INTO t_a_city(id,name,proId) "
			+ "select '22_06','白山市',22 union all " + "select '22_07','松原市',22 union all "
			+ "select '22_08','白城市',22 union all " + "select '22_24','延边朝鲜族自治州',22 union all "
			+ "select '22_9900','其他',22 union all " + "select '23_01','哈尔滨市',23 union all "
			+ "select '23_02','齐齐哈尔市',23 union all " + "select '23_03','鸡西市',23 union all "
			+ "select '23_04','鹤岗市',23 union all " + "select '23_05','双鸭山市',23 union all "
			+ "select '23_06','大庆市',23 union all " + "select '23_07','伊春市',23 union all "
			+ "select '23_08','佳木斯市',23 union all " + "select '23_09','七台河市',23 union all "
			+ "select '23_10','牡丹江市',23 union all " + "select '23_11','黑河市',23 union all "
			+ "select '23_12','绥化市',23 union all " + "select '23_27','大兴安岭地区',23 union all "
			+ "select '23_9900','其他',23 union all " + "select '31_0101','黄浦区',31 union all "
			+ "select '31_0104','徐汇区',31 union all " + "select '31_0105','长宁区',31 union all "
			+ "select '31_0106','静安区',31 union all " + "select '31_0107','普陀区',31 union all "
			+ "select '31_0108','闸北区',31 union all " + "select '31_0109','虹口区',31 union all "
			+ "select '31_0110','杨浦区',31 union all " + "select '31_0112','闵行区',31 union all "
			+ "select '31_0113','宝山区',31 union all " + "select '31_0114','嘉定区',31 union all "
			+ "select '31_0115','浦东新区',31 union all " + "select '31_0116','金山区',31 union all "
			+ "select '31_0117','松江区',31 union all " + "select '31_0118','青浦区',31 union all "
			+ "select '31_0120','奉贤区',31 union all " + "select '31_0230','崇明县',31 union all "
			+ "select '31_9900','其他',31 union all " + "select '32_01','南京市',32 union all "
			+ "select '32_02','无锡市',32 union all " + "select '32_03','徐州市',32 union all "
			+ "select '32_04','常州市',32 union all " + "select '32_05','苏州市',32 union all "
			+ "select '32_06','南通市',32 union all " + "select '32_07','连云港市',32 union all "
			+ "select '32_08','淮安市',32 union all " + "select '32_09','盐城市',32 union all "
			+ "select '32_10','扬州市',32 union all " + "select '32_11','镇江市',32 union all "
			+ "select '32_12','泰州市',32 union all " + "select '32_13','宿迁市',32 union all "
			+ "select '32_9900','其他',32 union all " + "select '33_01','杭州市',33 union all "
			+ "select '33_02','宁波市',33 union all " + "select '33_03','温州市',33 union all "
			+ "select '33_04','嘉兴市',33 union all " + "select '33_05','湖州市',33 union all "
			+ "select '33_06','绍兴市',33 union all " + "select '33_07','金华市',33 union all "
			+ "select '33_08','衢州市',33 union all " + "select '33_09','舟山市',33 union all "
			+ "select '33_10','台州市',33 union all " + "select '33_11','丽水市',33 union all "
			+ "select '33_9900','其他',33 union all " + "select '34_01','合肥市',34 union all "
			+ "select '34_02','芜湖市',34 union all " + "select '34_03','蚌埠市',34 union all "
			+ "select '34_04','淮南市',34 union all " + "select '34_05','马鞍山市',34 union all "
			+ "select '34_06','淮北市',34 union all " + "select '34_07','铜陵市',34 union all "
			+ "select '34_08','安庆市',34 union all " + "select '34_10','黄山市',34 union all "
			+ "select '34_11','滁州市',34 union all " + "select '34_12','阜阳市',34 union all "
			+ "select '34_13','宿州市',34 union all " + "select '34_15','六安市',34 union all "
			+ "select '34_16','亳州市',34 union all " + "select '34_17','池州市',34 union all "
			+ "select '34_18','宣城市',34 union all " + "select '34_9900','其他',34 union all "
			+ "select '35_01','福州市',35 union all " + "select '35_02','厦门市',35 union all "
			+ "select '35_03','莆田市',35 union all " + "select '35_04','三明市',35 union all "
			+ "select '35_05','泉州市',35 union all " + "select '35_06','漳州市',35 union all "
			+ "select '35_07','南平市',35 union all " + "select '35_08','龙岩市',35 union all "
			+ "select '35_09','宁德市',35 union all " + "select '35_9900','其他',35 union all "
			+ "select '36_01','南昌市',36 union all " + "select '36_02','景德镇市',36 union all "
			+ "select '36_03','萍乡市',36 union all " + "select '36_04','九江市',36 union all "
			+ "select '36_05','新余市',36 union all " + "select '36_06','鹰潭市',36 union all "
			+ "select '36_07','赣州市',36 union all " + "select '36_08','吉安市',36 union all "
			+ "select '36_09','宜春市',36 union all " + "select '36_10','抚州市',36 union all "
			+ "select '36_11','上饶市',36 ";

	/**
	 * This is the third part of the list. Province 36 is split across the boundary: '36_11' ends
	 * INIT_CITY_2 and its '36_9900' row opens this one. Moving a row between parts is safe as long
	 * as each id appears in exactly one part.
	 */
	public static final String INIT_CITY_3 = "INSERT INTO t_a_city(id,name,proId) "
			+ "select '36_9900','其他',36 union all " + "select '37_01','济南市',37 union all "
			+ "select '37_02','青岛市',37 union all " + "select '37_03','淄博市',37 union all "
			+ "select '37_04','枣庄市',37 union all " + "select '37_05','东营市',37 union all "
			+ "select '37_06','烟台市',37 union all " + "select '37_07','潍坊市',37 union all "
			+ "select '37_08','济宁市',37 union all " + "select '37_09','泰安市',37 union all "
			+ "select '37_10','威海市',37 union all " + "select '37_11','日照市',37 union all "
			+ "select '37_12','日照市',37 union all " + "select '37_13','临沂市',37 union all "
			+ "select '37_14','德州市',37 union all " + "select '37_15','聊城市',37 union all "
			+ "select '37_16','滨州市',37 union all " + "select '37_17','菏泽市',37 union all "
			+ "select '37_9900','其他',37 union all " + "select '41_01','郑州市',41 union all "
			+ "select '41_02','开封市',41 union all " + "select '41_03','洛阳市',41 union all "
			+ "select '41_04','平顶山市',41 union all " + "select '41_05','安阳市',41 union all "
			+ "select '41_06','鹤壁市',41 union all " + "select '41_07','新乡市',41 union all "
			+ "select '41_08','焦作市',41 union all " + "select '41_09','濮阳市',41 union all "
			+ "select '41_10','许昌市',41 union all " + "select '41_11','漯河市',41 union all "
			+ "select '41_12','三门峡市',41 union all " + "select '41_13','南阳市',41 union all "
			+ "select '41_14','商丘市',41 union all " + "select '41_15','信阳市',41 union all "
			+ "select '41_16','周口市',41 union all " + "select '41_17','驻马店市',41 union all "
			+ "select '41_9001','济源市',41 union all " + "select '41_9900','其他',41 union all "
			+ "select '42_01','武汉市',42 union all " + "select '42_02','黄石市',42 union all "
			+ "select '42_03','十堰市',42 union all " + "select '42_05','宜昌市',42 union all "
			+ "select '42_06','襄阳市',42 union all " + "select '42_07','鄂州市',42 union all "
			+ "select '42_08','荆门市',42 union all " + "select '42_09','孝感市',42 union all "
			+ "select '42_10','荆州市',42 union all " + "select '42_11','黄冈市',42 union all "
			+ "select '42_12','咸宁市',42 union all " + "select '42_13','随州市',42 union all "
			+ "select '42_28','恩施土家族苗族自治州',42 union all " + "select '42_9004','仙桃市',42 union all "
			+ "select '42_9005','潜江市',42 union all " + "select '42_9006','天门市',42 union all "
			+ "select '42_9021','神农架林区',42 union all " + "select '42_9900','其他',42 union all "
			+ "select '43_01','长沙市',43 union all " + "select '43_02','株洲市',43 union all "
			+ "select '43_03','湘潭市',43 union all " + "select '43_04','衡阳市',43 union all "
			+ "select '43_05','邵阳市',43 union all " + "select '43_06','岳阳市',43 union all "
			+ "select '43_07','常德市',43 union all " + "select '43_08','张家界市',43 union all "
			+ "select '43_09','益阳市',43 union all " + "select '43_10','郴州市',43 union all "
			+ "select '43_11','永州市',43 union all " + "select '43_12','怀化市',43 union all "
			+ "select '43_13','娄底市',43 union all " + "select '43_31','湘西土家族苗族自治州',43 union all "
			+ "select '43_9900','其他',43 union all " + "select '44_01','广州市',44 union all "
			+ "select '44_02','韶关市',44 union all " + "select '44_03','深圳市',44 union all "
			+ "select '44_04','珠海市',44 union all " + "select '44_05','汕头市',44 union all "
			+ "select '44_06','佛山市',44 union all " + "select '44_07','江门市',44 union all "
			+ "select '44_08','湛江市',44 union all " + "select '44_09','茂名市',44 union all "
			+ "select '44_12','肇庆市',44 union all " + "select '44_13','惠州市',44 union all "
			+ "select '44_14','梅州市',44 union all " + "select '44_15','汕尾市',44 union all "
			+ "select '44_16','河源市',44 union all " + "select '44_17','阳江市',44 union all "
			+ "select '44_18','清远市',44 union all " + "select '44_1900','东莞市',44 union all "
			+ "select '44_2000','中山市',44 union all " + "select '44_51','潮州市',44 union all "
			+ "select '44_52','揭阳市',44 union all " + "select '44_53','云浮市',44 union all "
			+ "select '44_9900','其他',44 union all " + "select '45_01','南宁市',45 union all "
			+ "select '45_02','柳州市',45 union all " + "select '45_03','桂林市',45 union all "
			+ "select '45_04','梧州市',45 union all " + "select '45_05','北海市',45 union all "
			+ "select '45_06','防城港市',45 union all " + "select '45_07','钦州市',45 union all "
			+ "select '45_08','贵港市',45 ";
}
