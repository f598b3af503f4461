package com.evlavan.errorbook.database;

/**
 * Area initialisation SQL: each string inserts district rows (id, name, cityId)
 * into t_a_area.
 */
public class Dictionary {

    /**
     * Each row is (id, name, cityId). The id is the cityId, then an underscore, then a two-digit
     * district code. In every row here, cityId is the id without its last three characters:
     * '22_24_01' belongs to '22_24'. Ids are text and keep their zero padding, so '21_10_05' and
     * '21_10_5' are different values. District codes are not consecutive: 22_24 runs 01 to 06,
     * then 24 and 26. They cannot be produced by counting. In this statement every city group ends
     * with a code 99 row named 其他, and the other codes in a group are in ascending order. Only
     * three columns are named, so any other column in t_a_area gets its default. Names are
     * single-quoted literals, so a name containing a quote would need that quote doubled. Every
     * fragment ends with a space so the joined text reads "... '21_10' union all select ..."
     * rather than running tokens together. Without that space the statement no longer parses.
     */
    public static String INIT_AREA_6 = "INSERT INTO t_a_area(id,name,cityId) " +
            "select '21_10_05','弓长岭区','21_10' " +
            "union all select '21_10_11','太子河区','21_10' " +
            "union all select '21_10_21','辽阳县','21_10' " +
            "union all select '21_10_81','灯塔市','21_10' " +
            "union all select '21_10_99','其他','21_10' " +

            "union all select '21_11_02','双台子区','21_11' " +
            "union all select '21_11_03','兴隆台区','21_11' " +
            "union all select '21_11_21','大洼县','21_11' " +
            "union all select '21_11_22','盘山县','21_11' " +
            "union all select '21_11_99','其他','21_11' " +

            "union all select '21_12_02','银州区','21_12' " +
            "union all select '21_12_04','清河区','21_12' " +
            "union all select '21_12_21','铁岭县','21_12' " +
            "union all select '21_12_23','西丰县','21_12' " +
            "union all select '21_12_24','昌图县','21_12' " +
            "union all select '21_12_81','调兵山市','21_12' " +
            "union all select '21_12_82','开原市','21_12' " +
            "union all select '21_12_99','其他','21_12' " +

            "union all select '21_13_02','双塔区','21_13' " +
            "union all select '21_13_03','龙城区','21_13' " +
            "union all select '21_13_21','朝阳县','21_13' " +
            "union all select '21_13_22','建平县','21_13' " +
            "union all select '21_13_24','喀喇沁左翼蒙古族自治县','21_13' " +
            "union all select '21_13_81','北票市','21_13' " +
            "union all select '21_13_82','凌源市','21_13' " +
            "union all select '21_13_99','其他','21_13' " +

            "union all select '21_14_02','连山区','21_14' " +
            "union all select '21_14_03','龙港区','21_14' " +
            "union all select '21_14_04','南票区','21_14' " +
            "union all select '21_14_21','绥中县','21_14' " +
            "union all select '21_14_22','建昌县','21_14' " +
            "union all select '21_14_81','兴城市','21_14' " +
            "union all select '21_14_99','其他','21_14' " +

            "union all select '22_01_02','南关区','22_01' " +
            "union all select '22_01_03','宽城区','22_01' " +
            "union all select '22_01_04','朝阳区','22_01' " +
            "union all select '22_01_05','二道区','22_01' " +
            "union all select '22_01_06','绿园区','22_01' " +
            "union all select '22_01_12','双阳区','22_01' " +
            "union all select '22_01_22','农安县','22_01' " +
            "union all select '22_01_81','九台市','22_01' " +
            "union all select '22_01_82','榆树市','22_01' " +
            "union all select '22_01_83','德惠市','22_01' " +
            "union all select '22_01_99','其他','22_01' " +

            "union all select '22_02_02','昌邑区','22_02' " +
            "union all select '22_02_03','龙潭区','22_02' " +
            "union all select '22_02_04','船营区','22_02' " +
            "union all select '22_02_11','丰满区','22_02' " +
            "union all select '22_02_21','永吉县','22_02' " +
            "union all select '22_02_81','蛟河市','22_02' " +
            "union all select '22_02_82','桦甸市','22_02' " +
            "union all select '22_02_83','舒兰市','22_02' " +
            "union all select '22_02_84','磐石市','22_02' " +
            "union all select '22_02_99','其他','22_02' " +

            "union all select '22_03_02','铁西区','22_03' " +
            "union all select '22_03_03','铁东区','22_03' " +
            "union all select '22_03_22','梨树县','22_03' " +
            "union all select '22_03_23','伊通满族自治县','22_03' " +
            "union all select '22_03_81','公主岭市','22_03' " +
            "union all select '22_03_82','双辽市','22_03' " +
            "union all select '22_03_99','其他','22_03' " +

            "union all select '22_04_02','龙山区','22_04' " +
            "union all select '22_04_03','西安区','22_04' " +
            "union all select '22_04_21','东丰县','22_04' " +
            "union all select '22_04_22','东辽县','22_04' " +
            "union all select '22_04_99','其他','22_04' " +

            "union all select '22_05_02','东昌区','22_05' " +
            "union all select '22_05_03','二道江区','22_05' " +
            "union all select '22_05_21','通化县','22_05' " +
            "union all select '22_05_23','辉南县','22_05' " +
            "union all select '22_05_24','柳河县','22_05' " +
            "union all select '22_05_81','梅河口市','22_05' " +
            "union all select '22_05_82','集安市','22_05' " +
            "union all select '22_05_99','其他','22_05' " +

            "union all select '22_06_02','浑江区','22_06' " +
            "union all select '22_06_05','江源区','22_06' " +
            "union all select '22_06_21','抚松县','22_06' " +
            "union all select '22_06_22','靖宇县','22_06' " +
            "union all select '22_06_23','长白朝鲜族自治县','22_06' " +
            "union all select '22_06_81','临江市','22_06' " +
            "union all select '22_06_99','其他','22_06' " +

            "union all select '22_07_02','宁江区','22_07' " +
            "union all select '22_07_21','前郭尔罗斯蒙古族自治县','22_07' " +
            "union all select '22_07_22','长岭县','22_07' " +
            "union all select '22_07_23','乾安县','22_07' " +
            "union all select '22_07_24','扶余县','22_07' " +
            "union all select '22_07_99','其他','22_07' " +

            "union all select '22_08_02','洮北区','22_08' " +
            "union all select '22_08_21','镇赉县','22_08' " +
            "union all select '22_08_22','通榆县','22_08' " +
            "union all select '22_08_81','洮南市','22_08' " +
            "union all select '22_08_82','大安市','22_08' " +
            "union all select '22_08_99','其他','22_08' " +

            "union all select '22_24_01','延吉市','22_24' " +
            "union all select '22_24_02','图们市','22_24' " +
            "union all select '22_24_03','敦化市','22_24' " +
            "union all select '22_24_04','珲春市','22_24' " +
            "union all select '22_24_05','龙井市','22_24' " +
            "union all select '22_24_06','和龙市','22_24' " +
            "union all select '22_24_24','汪清县','22_24' " +
            "union all select '22_24_26','安图县','22_24' " +
            "union all select '22_24_99','其他','22_24' ";

    /**
     * This statement holds cities 23_01 through 23_07 and the first nine districts of 23_08. The
     * rest of 23_08, including its 23_08_99 row, is in INIT_AREA_8. Each constant is a single
     * INSERT ... SELECT whose rows are joined by UNION ALL. So either the whole list goes in, or
     * none of it does if the database rejects the statement. On SQLite a compound SELECT is
     * limited to 500 terms by default, which caps how many rows one constant can carry. Add
     * further rows as another statement rather than a longer chain. Names repeat across cities,
     * for example 向阳区 as 23_04_02 and 23_08_03, so only the id identifies a district.
     */
    public static String INIT_AREA_7 = "INSERT INTO t_a_area(id,name,cityId) " +
            "select '23_01_02','道里区','23_01' " +
            "union all select '23_01_03','南岗区','23_01' " +
            "union all select '23_01_04','道外区','23_01' " +
            "union all select '23_01_08','平房区','23_01' " +
            "union all select '23_01_09','松北区','23_01' " +
            "union all select '23_01_10','香坊区','23_01' " +
            "union all select '23_01_11','呼兰区','23_01' " +
            "union all select '23_01_12','阿城区','23_01' " +
            "union all select '23_01_23','依兰县','23_01' " +
            "union all select '23_01_24','方正县','23_01' " +
            "union all select '23_01_25','宾县','23_01' " +
            "union all select '23_01_26','巴彦县','23_01' " +
            "union all select '23_01_27','木兰县','23_01' " +
            "union all select '23_01_28','通河县','23_01' " +
            "union all select '23_01_29','延寿县','23_01' " +
            "union all select '23_01_82','双城市','23_01' " +
            "union all select '23_01_83','尚志市','23_01' " +
            "union all select '23_01_84','五常市','23_01' " +
            "union all select '23_01_99','其他','23_01' " +

            "union all select '23_02_02','龙沙区','23_02' " +
            "union all select '23_02_03','建华区','23_02' " +
            "union all select '23_02_04','铁锋区','23_02' " +
            "union all select '23_02_05','昂昂溪区','23_02' " +
            "union all select '23_02_06','富拉尔基区','23_02' " +
            "union all select '23_02_07','碾子山区','23_02' " +
            "union all select '23_02_08','梅里斯达斡尔族区','23_02' " +
            "union all select '23_02_21','龙江县','23_02' " +
            "union all select '23_02_23','依安县','23_02' " +
            "union all select '23_02_24','泰来县','23_02' " +
            "union all select '23_02_25','甘南县','23_02' " +
            "union all select '23_02_27','富裕县','23_02' " +
            "union all select '23_02_29','克山县','23_02' " +
            "union all select '23_02_30','克东县','23_02' " +
            "union all select '23_02_31','拜泉县','23_02' " +
            "union all select '23_02_81','讷河市','23_02' " +
            "union all select '23_02_99','其他','23_02' " +

            "union all select '23_03_02','鸡冠区','23_03' " +
            "union all select '23_03_03','恒山区','23_03' " +
            "union all select '23_03_04','滴道区','23_03' " +
            "union all select '23_03_05','梨树区','23_03' " +
            "union all select '23_03_06','城子河区','23_03' " +
            "union all select '23_03_07','麻山区','23_03' " +
            "union all select '23_03_21','鸡东县','23_03' " +
            "union all select '23_03_81','虎林市','23_03' " +
            "union all select '23_03_82','密山市','23_03' " +
            "union all select '23_03_99','其他','23_03' " +

            "union all select '23_04_02','向阳区','23_04' " +
            "union all select '23_04_03','工农区','23_04' " +
            "union all select '23_04_04','南山区','23_04' " +
            "union all select '23_04_05','兴安区','23_04' " +
            "union all select '23_04_06','东山区','23_04' " +
            "union all select '23_04_07','兴山区','23_04' " +
            "union all select '23_04_21','萝北县','23_04' " +
            "union all select '23_04_22','绥滨县','23_04' " +
            "union all select '23_04_99','其他','23_04' " +

            "union all select '23_05_02','尖山区','23_05' " +
            "union all select '23_05_03','岭东区','23_05' " +
            "union all select '23_05_05','四方台区','23_05' " +
            "union all select '23_05_06','宝山区','23_05' " +
            "union all select '23_05_21','集贤县','23_05' " +
            "union all select '23_05_22','友谊县','23_05' " +
            "union all select '23_05_23','宝清县','23_05' " +
            "union all select '23_05_24','饶河县','23_05' " +
            "union all select '23_05_99','其他','23_05' " +

            "union all select '23_06_02','萨尔图区','23_06' " +
            "union all select '23_06_03','龙凤区','23_06' " +
            "union all select '23_06_04','让胡路区','23_06' " +
            "union all select '23_06_05','红岗区','23_06' " +
            "union all select '23_06_06','大同区','23_06' " +
            "union all select '23_06_21','肇州县','23_06' " +
            "union all select '23_06_22','肇源县','23_06' " +
            "union all select '23_06_23','林甸县','23_06' " +
            "union all select '23_06_24','杜尔伯特蒙古族自治县','23_06' " +
            "union all select '23_06_99','其他','23_06' " +

            "union all select '23_07_02','伊春区','23_07' " +
            "union all select '23_07_03','南岔区','23_07' " +
            "union all select '23_07_04','友好区','23_07' " +
            "union all select '23_07_05','西林区','23_07' " +
            "union all select '23_07_06','翠峦区','23_07' " +
            "union all select '23_07_07','新青区','23_07' " +
            "union all select '23_07_08','美溪区','23_07' " +
            "union all select '23_07_09','金山屯区','23_07' " +
            "union all select '23_07_10','五营区','23_07' " +
            "union all select '23_07_11','乌马河区','23_07' " +
            "union all select '23_07_12','汤旺河区','23_07' " +
            "union all select '23_07_13','带岭区','23_07' " +
            "union all select '23_07_14','乌伊岭区','23_07' " +
            "union all select '23_07_15','红星区','23_07' " +
            "union all select '23_07_16','上甘岭区','23_07' " +
            "union all select '23_07_22','嘉荫县','23_07' " +
            "union all select '23_07_81','铁力市','23_07' " +
            "union all select '23_07_99','其他','23_07' " +

            "union all select '23_08_03','向阳区','23_08' " +
            "union all select '23_08_04','前进区','23_08' " +
            "union all select '23_08_05','东风区','23_08' " +
            "union all select '23_08_11','郊区','23_08' " +
            "union all select '23_08_22','桦南县','23_08' " +
            "union all select '23_08_26','桦川县','23_08' " +
            "union all select '23_08_28','汤原县','23_08' " +
            "union all select '23_08_33','抚远县','23_08' " +
            "union all select '23_08_81','同江市','23_08' ";


    /**
     * This statement continues city 23_08 from INIT_AREA_7. Its rows 23_08_82 and the 23_08_99
     * catch-all are here, while 23_08_03 through 23_08_81 are in INIT_AREA_7. The city has its
     * full list only when both statements have run. A row can move between the two constants as
     * long as it ends up in exactly one of them. A row listed in both is inserted twice, because
     * each statement runs on its own and UNION ALL never drops repeats. Whether that duplicates
     * the row or fails the statement depends on the table's constraints. The same name can belong
     * to different districts: 鼓楼区 appears as both 32_01_06 and 32_03_02, so look districts up by
     * id, never by name.
     */
    public static String INIT_AREA_8 = "INSERT INTO t_a_area(id,name,cityId) " +
            "select '23_08_82','富锦市','23_08' " +
            "union all select '23_08_99','其他','23_08' " +
            "union all select '23_09_02','新兴区','23_09' " +
            "union all select '23_09_03','桃山区','23_09' " +
            "union all select '23_09_04','茄子河区','23_09' " +
            "union all select '23_09_21','勃利县','23_09' " +
            "union all select '23_09_99','其他','23_09' " +

            "union all select '23_10_02','东安区','23_10' " +
            "union all select '23_10_03','阳明区','23_10' " +
            "union all select '23_10_04','爱民区','23_10' " +
            "union all select '23_10_05','西安区','23_10' " +
            "union all select '23_10_24','东宁县','23_10' " +
            "union all select '23_10_25','林口县','23_10' " +
            "union all select '23_10_81','绥芬河市','23_10' " +
            "union all select '23_10_83','海林市','23_10' " +
            "union all select '23_10_84','宁安市','23_10' " +
            "union all select '23_10_85','穆棱市','23_10' " +
            "union all select '23_10_99','其他','23_10' " +

            "union all select '23_11_02','爱辉区','23_11' " +
            "union all select '23_11_21','嫩江县','23_11' " +
            "union all select '23_11_23','逊克县','23_11' " +
            "union all select '23_11_24','孙吴县','23_11' " +
            "union all select '23_11_81','北安市','23_11' " +
            "union all select '23_11_82','五大连池市','23_11' " +
            "union all select '23_11_99','其他','23_11' " +

            "union all select '23_12_02','北林区','23_12' " +
            "union all select '23_12_21','望奎县','23_12' " +
            "union all select '23_12_22','兰西县','23_12' " +
            "union all select '23_12_23','青冈县','23_12' " +
            "union all select '23_12_24','庆安县','23_12' " +
            "union all select '23_12_25','明水县','23_12' " +
            "union all select '23_12_26','绥棱县','23_12' " +
            "union all select '23_12_81','安达市','23_12' " +
            "union all select '23_12_82','肇东市','23_12' " +
            "union all select '23_12_83','海伦市','23_12' " +
            "union all select '23_12_99','其他','23_12' " +

            "union all select '23_27_21','呼玛县','23_27' " +
            "union all select '23_27_22','塔河县','23_27' " +
            "union all select '23_27_23','漠河县','23_27' " +
            "union all select '23_27_99','其他','23_27' " +

            "union all select '32_01_02','玄武区','32_01' " +
            "union all select '32_01_03','白下区','32_01' " +
            "union all select '32_01_04','秦淮区','32_01' " +
            "union all select '32_01_05','建邺区','32_01' " +
            "union all select '32_01_06','鼓楼区','32_01' " +
            "union all select '32_01_07','下关区','32_01' " +
            "union all select '32_01_11','浦口区','32_01' " +
            "union all select '32_01_13','栖霞区','32_01' " +
            "union all select '32_01_14','雨花台区','32_01' " +
            "union all select '32_01_15','江宁区','32_01' " +
            "union all select '32_01_16','六合区','32_01' " +
            "union all select '32_01_24','溧水县','32_01' " +
            "union all select '32_01_25','高淳县','32_01' " +
            "union all select '32_01_99','其他','32_01' " +

            "union all select '32_02_02','崇安区','32_02' " +
            "union all select '32_02_03','南长区','32_02' " +
            "union all select '32_02_04','北塘区','32_02' " +
            "union all select '32_02_05','锡山区','32_02' " +
            "union all select '32_02_06','惠山区','32_02' " +
            "union all select '32_02_11','滨湖区','32_02' " +
            "union all select '32_02_81','江阴市','32_02' " +
            "union all select '32_02_82','宜兴市','32_02' " +
            "union all select '32_02_99','其他','32_02' " +

            "union all select '32_03_02','鼓楼区','32_03' " +
            "union all select '32_03_03','云龙区','32_03' " +
            "union all select '32_03_05','贾汪区','32_03' " +
            "union all select '32_03_11','泉山区','32_03' " +
            "union all select '32_03_12','铜山区','32_03' " +
            "union all select '32_03_21','丰县','32_03' " +
            "union all select '32_03_22','沛县','32_03' " +
            "union all select '32_03_24','睢宁县','32_03' " +
            "union all select '32_03_81','新沂市','32_03' " +
            "union all select '32_03_82','邳州市','32_03' " +
            "union all select '32_03_99','其他','32_03' " +

            "union all select '32_04_02','天宁区','32_04' " +
            "union all select '32_04_04','钟楼区','32_04' " +
            "union all select '32_04_05','戚墅堰区','32_04' " +
            "union all select '32_04_11','新北区','32_04' " +
            "union all select '32_04_12','武进区','32_04' " +
            "union all select '32_04_81','溧阳市','32_04' " +
            "union all select '32_04_82','金坛市','32_04' " +
            "union all select '32_04_99','其他','32_04' " +

            "union all select '32_05_05','虎丘区','32_05' " +
            "union all select '32_05_06','吴中区','32_05' " +
            "union all select '32_05_07','相城区','32_05' " +
            "union all select '32_05_08','姑苏区','32_05' " +
            "union all select '32_05_09','吴江区','32_05' " +
            "union all select '32_05_81','常熟市','32_05' " +
            "union all select '32_05_82','张家港市','32_05' " +
            "union all select '32_05_83','昆山市','32_05' " +
            "union all select '32_05_85','太仓市','32_05' " +
            "union all select '32_05_99','其他','32_05' " +

            "union all select '32_06_02','崇川区','32_06' " +
            "union all select '32_06_11','港闸区','32_06' " +
            "union all select '32_06_12','通州区','32_06' " +
            "union all select '32_06_21','海安县','32_06' " +
            "union all select '32_06_23','如东县','32_06' " +
            "union all select '32_06_81','启东市','32_06' " +
            "union all select '32_06_82','如皋市','32_06' " +
            "union all select '32_06_84','海门市','32_06' " +
            "union all select '32_06_99','其他','32_06' ";
}
