package com.evlavan.errorbook.database;

/**
 * Holds seed SQL for the area table as public static strings. Each row's id is its cityId plus an
 * underscore and a two-digit suffix. For example, id '13_01_02' has cityId '13_01' and suffix
 * '02', so the first five characters of an id always equal its cityId. Names are not unique. '桥东区'
 * appears under both '13_01' and '13_05', and '城区' appears under '14_02', '14_03', '14_04' and
 * '14_05'. Lookups therefore have to use the id, or the name together with cityId, never the name
 * alone. The three INIT_AREA strings share no rows and reference no row inserted by another, so
 * they may run in any order. All three are needed to insert the complete set. Each string is one
 * complete statement and carries no terminating semicolon, so they cannot be joined into a single
 * script as they stand.
 */
public class Dictionary {
    /**
     * First of three INSERT ... SELECT statements that together fill t_a_area. Each "select ...,
     * ..., ..." line produces one row of literal values, and "union all" chains them into a single
     * result set, so one execute call inserts every row in the chunk. This chunk holds 102 rows,
     * from '13_01_02' through '13_06_32'. Column order in the select literals must match
     * "(id,name,cityId)" exactly. Swapping two values would silently store a name as an id, since
     * all three are plain strings. "union all" keeps duplicates rather than removing them. Nothing
     * in the statement checks for rows that already exist, so running it twice inserts the same
     * ids again unless the table itself rejects them. Within each city the ids ascend, and every
     * complete city in this chunk ends with a '99' row named 其他.
     */
    public static String INIT_AREA_1 =
            "INSERT INTO t_a_area(id,name,cityId) " +
                    "select '13_01_02','长安区','13_01' union all "+
                    "select '13_01_03','桥东区','13_01' union all "+
                    "select '13_01_04','桥西区','13_01' union all "+
                    "select '13_01_05','新华区','13_01' union all "+
                    "select '13_01_07','井陉矿区','13_01' union all "+
                    "select '13_01_08','裕华区','13_01' union all "+
                    "select '13_01_21','井陉县','13_01' union all "+
                    "select '13_01_23','正定县','13_01' union all "+
                    "select '13_01_24','栾城县','13_01' union all "+
                    "select '13_01_25','行唐县','13_01' union all "+
                    "select '13_01_26','灵寿县','13_01' union all "+
                    "select '13_01_27','高邑县','13_01' union all "+
                    "select '13_01_28','深泽县','13_01' union all "+
                    "select '13_01_29','赞皇县','13_01' union all "+
                    "select '13_01_30','无极县','13_01' union all "+
                    "select '13_01_31','平山县','13_01' union all "+
                    "select '13_01_32','元氏县','13_01' union all "+
                    "select '13_01_33','赵县','13_01' union all "+
                    "select '13_01_81','辛集市','13_01' union all "+
                    "select '13_01_82','藁城市','13_01' union all "+
                    "select '13_01_83','晋州市','13_01' union all "+
                    "select '13_01_84','新乐市','13_01' union all "+
                    "select '13_01_85','鹿泉市','13_01' union all "+
                    "select '13_01_99','其他','13_01' union all "+
                    "select '13_02_02','路南区','13_02' union all "+
                    "select '13_02_03','路北区','13_02' union all "+
                    "select '13_02_04','古冶区','13_02' union all "+
                    "select '13_02_05','开平区','13_02' union all "+
                    "select '13_02_07','丰南区','13_02' union all "+
                    "select '13_02_08','丰润区','13_02' union all "+
                    "select '13_02_09','曹妃甸区','13_02' union all "+
                    "select '13_02_23','滦县','13_02' union all "+
                    "select '13_02_24','滦南县','13_02' union all "+
                    "select '13_02_25','乐亭县','13_02' union all "+
                    "select '13_02_27','迁西县','13_02' union all "+
                    "select '13_02_29','玉田县','13_02' union all "+
                    "select '13_02_81','遵化市','13_02' union all "+
                    "select '13_02_83','迁安市','13_02' union all "+
                    "select '13_02_99','其他','13_02' union all "+
                    "select '13_03_02','海港区','13_03' union all "+
                    "select '13_03_03','山海关区','13_03' union all "+
                    "select '13_03_04','北戴河区','13_03' union all "+
                    "select '13_03_21','青龙满族自治县','13_03' union all "+
                    "select '13_03_22','昌黎县','13_03' union all "+
                    "select '13_03_23','抚宁县','13_03' union all "+
                    "select '13_03_24','卢龙县','13_03' union all "+
                    "select '13_03_99','其他','13_03' union all "+
                    "select '13_04_02','邯山区','13_04' union all "+
                    "select '13_04_03','丛台区','13_04' union all "+
                    "select '13_04_04','复兴区','13_04' union all "+
                    "select '13_04_06','峰峰矿区','13_04' union all "+
                    "select '13_04_21','邯郸县','13_04' union all "+
                    "select '13_04_23','临漳县','13_04' union all "+
                    "select '13_04_24','成安县','13_04' union all "+
                    "select '13_04_25','大名县','13_04' union all "+
                    "select '13_04_26','涉县','13_04' union all "+
                    "select '13_04_27','磁县','13_04' union all "+
                    "select '13_04_28','肥乡县','13_04' union all "+
                    "select '13_04_29','永年县','13_04' union all "+
                    "select '13_04_30','邱县','13_04' union all "+
                    "select '13_04_31','鸡泽县','13_04' union all "+
                    "select '13_04_32','广平县','13_04' union all "+
                    "select '13_04_33','馆陶县','13_04' union all "+
                    "select '13_04_34','魏县','13_04' union all "+
                    "select '13_04_35','曲周县','13_04' union all "+
                    "select '13_04_81','武安市','13_04' union all "+
                    "select '13_04_99','其他','13_04' union all "+
                    "select '13_05_02','桥东区','13_05' union all "+
                    "select '13_05_03','桥西区','13_05' union all "+
                    "select '13_05_21','邢台县','13_05' union all "+
                    "select '13_05_22','临城县','13_05' union all "+
                    "select '13_05_23','内丘县','13_05' union all "+
                    "select '13_05_24','柏乡县','13_05' union all "+
                    "select '13_05_25','隆尧县','13_05' union all "+
                    "select '13_05_26','任县','13_05' union all "+
                    "select '13_05_27','南和县','13_05' union all "+
                    "select '13_05_28','宁晋县','13_05' union all "+
                    "select '13_05_29','巨鹿县','13_05' union all "+
                    "select '13_05_30','新河县','13_05' union all "+
                    "select '13_05_31','广宗县','13_05' union all "+
                    "select '13_05_32','平乡县','13_05' union all "+
                    "select '13_05_33','威县','13_05' union all "+
                    "select '13_05_34','清河县','13_05' union all "+
                    "select '13_05_35','临西县','13_05' union all "+
                    "select '13_05_81','南宫市','13_05' union all "+
                    "select '13_05_82','沙河市','13_05' union all "+
                    "select '13_05_99','其他','13_05' union all "+
                    "select '13_06_02','新市区','13_06' union all "+
                    "select '13_06_03','北市区','13_06' union all "+
                    "select '13_06_04','南市区','13_06' union all "+
                    "select '13_06_21','满城县','13_06' union all "+
                    "select '13_06_22','清苑县','13_06' union all "+
                    "select '13_06_23','涞水县','13_06' union all "+
                    "select '13_06_24','阜平县','13_06' union all "+
                    "select '13_06_25','徐水县','13_06' union all "+
                    "select '13_06_26','定兴县','13_06' union all "+
                    "select '13_06_27','唐县','13_06' union all "+
                    "select '13_06_28','高阳县','13_06' union all "+
                    "select '13_06_29','容城县','13_06' union all "+
                    "select '13_06_30','涞源县','13_06' union all "+
                    "select '13_06_31','望都县','13_06' union all "+
                    "select '13_06_32','安新县','13_06' ";

    /**
     * Second chunk, 102 rows. It starts with '13_06_33', right after '13_06_32' closes
     * INIT_AREA_1, so city '13_06' spans both strings. Its districts are only complete once both
     * statements have run. Likewise, the '14_02' rows that start near the end here continue in
     * INIT_AREA_3. Rows must not be moved between chunks without checking both ends. Every
     * fragment ends in a space so that the concatenated pieces stay separate SQL tokens. The last
     * row must also drop its "union all", or the statement ends mid-compound and fails to parse.
     */
    public static String INIT_AREA_2 =
            "INSERT INTO t_a_area(id,name,cityId) " +
                    "select '13_06_33','易县','13_06' union all "+
                    "select '13_06_34','曲阳县','13_06' union all "+
                    "select '13_06_35','蠡县','13_06' union all "+
                    "select '13_06_36','顺平县','13_06' union all "+
                    "select '13_06_37','博野县','13_06' union all "+
                    "select '13_06_38','雄县','13_06' union all "+
                    "select '13_06_81','涿州市','13_06' union all "+
                    "select '13_06_82','定州市','13_06' union all "+
                    "select '13_06_83','安国市','13_06' union all "+
                    "select '13_06_84','高碑店市','13_06' union all "+
                    "select '13_06_99','其他','13_06' union all "+
                    "select '13_07_02','桥东区','13_07' union all "+
                    "select '13_07_03','桥西区','13_07' union all "+
                    "select '13_07_05','宣化区','13_07' union all "+
                    "select '13_07_06','下花园区','13_07' union all "+
                    "select '13_07_21','宣化县','13_07' union all "+
                    "select '13_07_22','张北县','13_07' union all "+
                    "select '13_07_23','康保县','13_07' union all "+
                    "select '13_07_24','沽源县','13_07' union all "+
                    "select '13_07_25','尚义县','13_07' union all "+
                    "select '13_07_26','蔚县','13_07' union all "+
                    "select '13_07_27','阳原县','13_07' union all "+
                    "select '13_07_28','怀安县','13_07' union all "+
                    "select '13_07_29','万全县','13_07' union all "+
                    "select '13_07_30','怀来县','13_07' union all "+
                    "select '13_07_31','涿鹿县','13_07' union all "+
                    "select '13_07_32','赤城县','13_07' union all "+
                    "select '13_07_33','崇礼县','13_07' union all "+
                    "select '13_07_99','其他','13_07' union all "+
                    "select '13_08_02','双桥区','13_08' union all "+
                    "select '13_08_03','双滦区','13_08' union all "+
                    "select '13_08_04','鹰手营子矿区','13_08' union all "+
                    "select '13_08_21','承德县','13_08' union all "+
                    "select '13_08_22','兴隆县','13_08' union all "+
                    "select '13_08_23','平泉县','13_08' union all "+
                    "select '13_08_24','滦平县','13_08' union all "+
                    "select '13_08_25','隆化县','13_08' union all "+
                    "select '13_08_26','丰宁满族自治县','13_08' union all "+
                    "select '13_08_27','宽城满族自治县','13_08' union all "+
                    "select '13_08_28','围场满族蒙古族自治县','13_08' union all "+
                    "select '13_08_99','其他','13_08' union all "+
                    "select '13_09_02','新华区','13_09' union all "+
                    "select '13_09_03','运河区','13_09' union all "+
                    "select '13_09_21','沧县','13_09' union all "+
                    "select '13_09_22','青县','13_09' union all "+
                    "select '13_09_23','东光县','13_09' union all "+
                    "select '13_09_24','海兴县','13_09' union all "+
                    "select '13_09_25','盐山县','13_09' union all "+
                    "select '13_09_26','肃宁县','13_09' union all "+
                    "select '13_09_27','南皮县','13_09' union all "+
                    "select '13_09_28','吴桥县','13_09' union all "+
                    "select '13_09_29','献县','13_09' union all "+
                    "select '13_09_30','孟村回族自治县','13_09' union all "+
                    "select '13_09_81','泊头市','13_09' union all "+
                    "select '13_09_82','任丘市','13_09' union all "+
                    "select '13_09_83','黄骅市','13_09' union all "+
                    "select '13_09_84','河间市','13_09' union all "+
                    "select '13_09_99','其他','13_09' union all "+
                    "select '13_10_02','安次区','13_10' union all "+
                    "select '13_10_03','广阳区','13_10' union all "+
                    "select '13_10_22','固安县','13_10' union all "+
                    "select '13_10_23','永清县','13_10' union all "+
                    "select '13_10_24','香河县','13_10' union all "+
                    "select '13_10_25','大城县','13_10' union all "+
                    "select '13_10_26','文安县','13_10' union all "+
                    "select '13_10_28','大厂回族自治县','13_10' union all "+
                    "select '13_10_81','霸州市','13_10' union all "+
                    "select '13_10_82','三河市','13_10' union all "+
                    "select '13_10_99','其他','13_10' union all "+
                    "select '13_11_02','桃城区','13_11' union all "+
                    "select '13_11_21','枣强县','13_11' union all "+
                    "select '13_11_22','武邑县','13_11' union all "+
                    "select '13_11_23','武强县','13_11' union all "+
                    "select '13_11_24','饶阳县','13_11' union all "+
                    "select '13_11_25','安平县','13_11' union all "+
                    "select '13_11_26','故城县','13_11' union all "+
                    "select '13_11_27','景县','13_11' union all "+
                    "select '13_11_28','阜城县','13_11' union all "+
                    "select '13_11_81','冀州市','13_11' union all "+
                    "select '13_11_82','深州市','13_11' union all "+
                    "select '13_11_99','其他','13_11' union all "+
                    "select '14_01_05','小店区','14_01' union all "+
                    "select '14_01_06','迎泽区','14_01' union all "+
                    "select '14_01_07','杏花岭区','14_01' union all "+
                    "select '14_01_08','尖草坪区','14_01' union all "+
                    "select '14_01_09','万柏林区','14_01' union all "+
                    "select '14_01_10','晋源区','14_01' union all "+
                    "select '14_01_21','清徐县','14_01' union all "+
                    "select '14_01_22','阳曲县','14_01' union all "+
                    "select '14_01_23','娄烦县','14_01' union all "+
                    "select '14_01_81','古交市','14_01' union all "+
                    "select '14_01_99','其他','14_01' union all "+
                    "select '14_02_02','城区','14_02' union all "+
                    "select '14_02_03','矿区','14_02' union all "+
                    "select '14_02_11','南郊区','14_02' union all "+
                    "select '14_02_12','新荣区','14_02' union all "+
                    "select '14_02_21','阳高县','14_02' union all "+
                    "select '14_02_22','天镇县','14_02' union all "+
                    "select '14_02_23','广灵县','14_02' union all "+
                    "select '14_02_24','灵丘县','14_02' union all "+
                    "select '14_02_25','浑源县','14_02' union all "+
                    "select '14_02_26','左云县','14_02' ";

    /**
     * Third chunk, 101 rows. It starts with '14_02_27', after '14_02_26' closes INIT_AREA_2, and
     * it ends after '14_11_25'. City '14_11' therefore gets exactly six rows from these strings
     * and no '99' row. Code that assumes every city ends in a '99' entry cannot rely on that for
     * '14_11'. As in the other chunks, the final select has no trailing "union all", and the
     * string ends with a space.
     */
    public static String INIT_AREA_3 =
            "INSERT INTO t_a_area(id,name,cityId) " +
                    "select '14_02_27','大同县','14_02' union all "+
                    "select '14_02_99','其他','14_02' union all "+
                    "select '14_03_02','城区','14_03' union all "+
                    "select '14_03_03','矿区','14_03' union all "+
                    "select '14_03_11','郊区','14_03' union all "+
                    "select '14_03_21','平定县','14_03' union all "+
                    "select '14_03_22','盂县','14_03' union all "+
                    "select '14_03_99','其他','14_03' union all "+
                    "select '14_04_02','城区','14_04' union all "+
                    "select '14_04_11','郊区','14_04' union all "+
                    "select '14_04_21','长治县','14_04' union all "+
                    "select '14_04_23','襄垣县','14_04' union all "+
                    "select '14_04_24','屯留县','14_04' union all "+
                    "select '14_04_25','平顺县','14_04' union all "+
                    "select '14_04_26','黎城县','14_04' union all "+
                    "select '14_04_27','壶关县','14_04' union all "+
                    "select '14_04_28','长子县','14_04' union all "+
                    "select '14_04_29','武乡县','14_04' union all "+
                    "select '14_04_30','沁县','14_04' union all "+
                    "select '14_04_31','沁源县','14_04' union all "+
                    "select '14_04_81','潞城市','14_04' union all "+
                    "select '14_04_99','其他','14_04' union all "+
                    "select '14_05_02','城区','14_05' union all "+
                    "select '14_05_21','沁水县','14_05' union all "+
                    "select '14_05_22','阳城县','14_05' union all "+
                    "select '14_05_24','陵川县','14_05' union all "+
                    "select '14_05_25','泽州县','14_05' union all "+
                    "select '14_05_81','高平市','14_05' union all "+
                    "select '14_05_99','其他','14_05' union all "+
                    "select '14_06_02','朔城区','14_06' union all "+
                    "select '14_06_03','平鲁区','14_06' union all "+
                    "select '14_06_21','山阴县','14_06' union all "+
                    "select '14_06_22','应县','14_06' union all "+
                    "select '14_06_23','右玉县','14_06' union all "+
                    "select '14_06_24','怀仁县','14_06' union all "+
                    "select '14_06_99','其他','14_06' union all "+
                    "select '14_07_02','榆次区','14_07' union all "+
                    "select '14_07_21','榆社县','14_07' union all "+
                    "select '14_07_22','左权县','14_07' union all "+
                    "select '14_07_23','和顺县','14_07' union all "+
                    "select '14_07_24','昔阳县','14_07' union all "+
                    "select '14_07_25','寿阳县','14_07' union all "+
                    "select '14_07_26','太谷县','14_07' union all "+
                    "select '14_07_27','祁县','14_07' union all "+
                    "select '14_07_28','平遥县','14_07' union all "+
                    "select '14_07_29','灵石县','14_07' union all "+
                    "select '14_07_81','介休市','14_07' union all "+
                    "select '14_07_99','其他','14_07' union all "+
                    "select '14_08_02','盐湖区','14_08' union all "+
                    "select '14_08_21','临猗县','14_08' union all "+
                    "select '14_08_22','万荣县','14_08' union all "+
                    "select '14_08_23','闻喜县','14_08' union all "+
                    "select '14_08_24','稷山县','14_08' union all "+
                    "select '14_08_25','新绛县','14_08' union all "+
                    "select '14_08_26','绛县','14_08' union all "+
                    "select '14_08_27','垣曲县','14_08' union all "+
                    "select '14_08_28','夏县','14_08' union all "+
                    "select '14_08_29','平陆县','14_08' union all "+
                    "select '14_08_30','芮城县','14_08' union all "+
                    "select '14_08_81','永济市','14_08' union all "+
                    "select '14_08_82','河津市','14_08' union all "+
                    "select '14_08_99','其他','14_08' union all "+
                    "select '14_09_02','忻府区','14_09' union all "+
                    "select '14_09_21','定襄县','14_09' union all "+
                    "select '14_09_22','五台县','14_09' union all "+
                    "select '14_09_23','代县','14_09' union all "+
                    "select '14_09_24','繁峙县','14_09' union all "+
                    "select '14_09_25','宁武县','14_09' union all "+
                    "select '14_09_26','静乐县','14_09' union all "+
                    "select '14_09_27','神池县','14_09' union all "+
                    "select '14_09_28','五寨县','14_09' union all "+
                    "select '14_09_29','岢岚县','14_09' union all "+
                    "select '14_09_30','河曲县','14_09' union all "+
                    "select '14_09_31','保德县','14_09' union all "+
                    "select '14_09_32','偏关县','14_09' union all "+
                    "select '14_09_81','原平市','14_09' union all "+
                    "select '14_09_99','其他','14_09' union all "+
                    "select '14_10_02','尧都区','14_10' union all "+
                    "select '14_10_21','曲沃县','14_10' union all "+
                    "select '14_10_22','翼城县','14_10' union all "+
                    "select '14_10_23','襄汾县','14_10' union all "+
                    "select '14_10_24','洪洞县','14_10' union all "+
                    "select '14_10_25','古县','14_10' union all "+
                    "select '14_10_26','安泽县','14_10' union all "+
                    "select '14_10_27','浮山县','14_10' union all "+
                    "select '14_10_28','吉县','14_10' union all "+
                    "select '14_10_29','乡宁县','14_10' union all "+
                    "select '14_10_30','大宁县','14_10' union all "+
                    "select '14_10_31','隰县','14_10' union all "+
                    "select '14_10_32','永和县','14_10' union all "+
                    "select '14_10_33','蒲县','14_10' union all "+
                    "select '14_10_34','汾西县','14_10' union all "+
                    "select '14_10_81','侯马市','14_10' union all "+
                    "select '14_10_82','霍州市','14_10' union all "+
                    "select '14_10_99','其他','14_10' union all "+
                    "select '14_11_02','离石区','14_11' union all "+
                    "select '14_11_21','文水县','14_11' union all "+
                    "select '14_11_22','交城县','14_11' union all "+
                    "select '14_11_23','兴县','14_11' union all "+
                    "select '14_11_24','临县','14_11' union all "+
                    "select '14_11_25','柳林县','14_11' ";
}
