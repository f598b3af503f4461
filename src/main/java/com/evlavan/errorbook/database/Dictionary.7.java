package com.evlavan.errorbook.database;

/**
 * SQL initialisation strings that insert area rows for cities in provinces 35 to 37.
 */
public class Dictionary {
    /**
     * Each string is one INSERT ... SELECT statement: every row is its own select joined by "union
     * all", and only the last select has no trailing "union all", since a dangling one is a syntax
     * error. Every piece ends in a space because the pieces are joined with no separator; without
     * it "union all" and "select" would run together. The three values in each select fill
     * (id,name,cityId) by position, so they must follow that column order. An id has the form
     * province_city_area, and cityId is the id with its last part removed: '35_03_22' gives
     * '35_03'. Each city's rows end with a '_99' row named '其他'. Only the '其他' row of 35_02 is in
     * this string. This string stops at 36_04_25, and the rest of 36_04 is in INIT_AREA_13, so
     * 36_04 is only complete once both have run. UNION ALL does not remove repeated rows, and the
     * statement has no conflict clause. Running it a second time therefore either adds every row
     * again or fails, depending on the table's constraints.
     */
    public static String INIT_AREA_12 = "" +
            "INSERT INTO t_a_area(id,name,cityId) " +
            "select '35_02_99','其他','35_02' union all " +
            "select '35_03_02','城厢区','35_03' union all " +
            "select '35_03_03','涵江区','35_03' union all " +
            "select '35_03_04','荔城区','35_03' union all " +
            "select '35_03_05','秀屿区','35_03' union all " +
            "select '35_03_22','仙游县','35_03' union all " +
            "select '35_03_99','其他','35_03' union all " +
            "select '35_04_02','梅列区','35_04' union all " +
            "select '35_04_03','三元区','35_04' union all " +
            "select '35_04_21','明溪县','35_04' union all " +
            "select '35_04_23','清流县','35_04' union all " +
            "select '35_04_24','宁化县','35_04' union all " +
            "select '35_04_25','大田县','35_04' union all " +
            "select '35_04_26','尤溪县','35_04' union all " +
            "select '35_04_27','沙县','35_04' union all " +
            "select '35_04_28','将乐县','35_04' union all " +
            "select '35_04_29','泰宁县','35_04' union all " +
            "select '35_04_30','建宁县','35_04' union all " +
            "select '35_04_81','永安市','35_04' union all " +
            "select '35_04_99','其他','35_04' union all " +
            "select '35_05_02','鲤城区','35_05' union all " +
            "select '35_05_03','丰泽区','35_05' union all " +
            "select '35_05_04','洛江区','35_05' union all " +
            "select '35_05_05','泉港区','35_05' union all " +
            "select '35_05_21','惠安县','35_05' union all " +
            "select '35_05_24','安溪县','35_05' union all " +
            "select '35_05_25','永春县','35_05' union all " +
            "select '35_05_26','德化县','35_05' union all " +
            "select '35_05_27','金门县','35_05' union all " +
            "select '35_05_81','石狮市','35_05' union all " +
            "select '35_05_82','晋江市','35_05' union all " +
            "select '35_05_83','南安市','35_05' union all " +
            "select '35_05_99','其他','35_05' union all " +
            "select '35_06_02','芗城区','35_06' union all " +
            "select '35_06_03','龙文区','35_06' union all " +
            "select '35_06_22','云霄县','35_06' union all " +
            "select '35_06_23','漳浦县','35_06' union all " +
            "select '35_06_24','诏安县','35_06' union all " +
            "select '35_06_25','长泰县','35_06' union all " +
            "select '35_06_26','东山县','35_06' union all " +
            "select '35_06_27','南靖县','35_06' union all " +
            "select '35_06_28','平和县','35_06' union all " +
            "select '35_06_29','华安县','35_06' union all " +
            "select '35_06_81','龙海市','35_06' union all " +
            "select '35_06_99','其他','35_06' union all " +
            "select '35_07_02','延平区','35_07' union all " +
            "select '35_07_21','顺昌县','35_07' union all " +
            "select '35_07_22','浦城县','35_07' union all " +
            "select '35_07_23','光泽县','35_07' union all " +
            "select '35_07_24','松溪县','35_07' union all " +
            "select '35_07_25','政和县','35_07' union all " +
            "select '35_07_81','邵武市','35_07' union all " +
            "select '35_07_82','武夷山市','35_07' union all " +
            "select '35_07_83','建瓯市','35_07' union all " +
            "select '35_07_84','建阳市','35_07' union all " +
            "select '35_07_99','其他','35_07' union all " +
            "select '35_08_02','新罗区','35_08' union all " +
            "select '35_08_21','长汀县','35_08' union all " +
            "select '35_08_22','永定县','35_08' union all " +
            "select '35_08_23','上杭县','35_08' union all " +
            "select '35_08_24','武平县','35_08' union all " +
            "select '35_08_25','连城县','35_08' union all " +
            "select '35_08_81','漳平市','35_08' union all " +
            "select '35_08_99','其他','35_08' union all " +
            "select '35_09_02','蕉城区','35_09' union all " +
            "select '35_09_21','霞浦县','35_09' union all " +
            "select '35_09_22','古田县','35_09' union all " +
            "select '35_09_23','屏南县','35_09' union all " +
            "select '35_09_24','寿宁县','35_09' union all " +
            "select '35_09_25','周宁县','35_09' union all " +
            "select '35_09_26','柘荣县','35_09' union all " +
            "select '35_09_81','福安市','35_09' union all " +
            "select '35_09_82','福鼎市','35_09' union all " +
            "select '35_09_99','其他','35_09' union all " +
            "select '36_01_02','东湖区','36_01' union all " +
            "select '36_01_03','西湖区','36_01' union all " +
            "select '36_01_04','青云谱区','36_01' union all " +
            "select '36_01_05','湾里区','36_01' union all " +
            "select '36_01_11','青山湖区','36_01' union all " +
            "select '36_01_21','南昌县','36_01' union all " +
            "select '36_01_22','新建县','36_01' union all " +
            "select '36_01_23','安义县','36_01' union all " +
            "select '36_01_24','进贤县','36_01' union all " +
            "select '36_01_99','其他','36_01' union all " +
            "select '36_02_02','昌江区','36_02' union all " +
            "select '36_02_03','珠山区','36_02' union all " +
            "select '36_02_22','浮梁县','36_02' union all " +
            "select '36_02_81','乐平市','36_02' union all " +
            "select '36_02_99','其他','36_02' union all " +
            "select '36_03_02','安源区','36_03' union all " +
            "select '36_03_13','湘东区','36_03' union all " +
            "select '36_03_21','莲花县','36_03' union all " +
            "select '36_03_22','上栗县','36_03' union all " +
            "select '36_03_23','芦溪县','36_03' union all " +
            "select '36_03_99','其他','36_03' union all " +
            "select '36_04_02','庐山区','36_04' union all " +
            "select '36_04_03','浔阳区','36_04' union all " +
            "select '36_04_21','九江县','36_04' union all " +
            "select '36_04_23','武宁县','36_04' union all " +
            "select '36_04_24','修水县','36_04' union all " +
            "select '36_04_25','永修县','36_04' " +


            "";

    /**
     * Same layout as INIT_AREA_12: one INSERT whose rows are joined by "union all", with the last
     * select left without one. The first eight rows finish city 36_04, which INIT_AREA_12 starts.
     * Rows are keyed only by id, so which of the two statements runs first does not change the
     * result, but dropping either one leaves 36_04 partly filled. The last rows begin city 37_02,
     * which ends in INIT_AREA_14, so the same applies to that pair. The name column is not unique:
     * '市中区' appears under 37_01 here and again under 37_04 and 37_08 in INIT_AREA_14, and every
     * city has its own '其他'. Lookups must use id or cityId, never name. Each string holds about a
     * hundred rows. Adding rows to one makes that single statement longer, and an engine with a
     * cap on compound-select terms can reject it. Starting a new string keeps each statement as
     * short as the others.
     */
    public static String INIT_AREA_13 = "" +
            "INSERT INTO t_a_area(id,name,cityId) " +
            "select '36_04_26','德安县','36_04' union all " +
            "select '36_04_27','星子县','36_04' union all " +
            "select '36_04_28','都昌县','36_04' union all " +
            "select '36_04_29','湖口县','36_04' union all " +
            "select '36_04_30','彭泽县','36_04' union all " +
            "select '36_04_81','瑞昌市','36_04' union all " +
            "select '36_04_82','共青城市','36_04' union all " +
            "select '36_04_99','其他','36_04' union all " +
            "select '36_05_02','渝水区','36_05' union all " +
            "select '36_05_21','分宜县','36_05' union all " +
            "select '36_05_99','其他','36_05' union all " +
            "select '36_06_02','月湖区','36_06' union all " +
            "select '36_06_22','余江县','36_06' union all " +
            "select '36_06_81','贵溪市','36_06' union all " +
            "select '36_06_99','其他','36_06' union all " +
            "select '36_07_02','章贡区','36_07' union all " +
            "select '36_07_21','赣县','36_07' union all " +
            "select '36_07_22','信丰县','36_07' union all " +
            "select '36_07_23','大余县','36_07' union all " +
            "select '36_07_24','上犹县','36_07' union all " +
            "select '36_07_25','崇义县','36_07' union all " +
            "select '36_07_26','安远县','36_07' union all " +
            "select '36_07_27','龙南县','36_07' union all " +
            "select '36_07_28','定南县','36_07' union all " +
            "select '36_07_29','全南县','36_07' union all " +
            "select '36_07_30','宁都县','36_07' union all " +
            "select '36_07_31','于都县','36_07' union all " +
            "select '36_07_32','兴国县','36_07' union all " +
            "select '36_07_33','会昌县','36_07' union all " +
            "select '36_07_34','寻乌县','36_07' union all " +
            "select '36_07_35','石城县','36_07' union all " +
            "select '36_07_81','瑞金市','36_07' union all " +
            "select '36_07_82','南康市','36_07' union all " +
            "select '36_07_99','其他','36_07' union all " +
            "select '36_08_02','吉州区','36_08' union all " +
            "select '36_08_03','青原区','36_08' union all " +
            "select '36_08_21','吉安县','36_08' union all " +
            "select '36_08_22','吉水县','36_08' union all " +
            "select '36_08_23','峡江县','36_08' union all " +
            "select '36_08_24','新干县','36_08' union all " +
            "select '36_08_25','永丰县','36_08' union all " +
            "select '36_08_26','泰和县','36_08' union all " +
            "select '36_08_27','遂川县','36_08' union all " +
            "select '36_08_28','万安县','36_08' union all " +
            "select '36_08_29','安福县','36_08' union all " +
            "select '36_08_30','永新县','36_08' union all " +
            "select '36_08_81','井冈山市','36_08' union all " +
            "select '36_08_99','其他','36_08' union all " +
            "select '36_09_02','袁州区','36_09' union all " +
            "select '36_09_21','奉新县','36_09' union all " +
            "select '36_09_22','万载县','36_09' union all " +
            "select '36_09_23','上高县','36_09' union all " +
            "select '36_09_24','宜丰县','36_09' union all " +
            "select '36_09_25','靖安县','36_09' union all " +
            "select '36_09_26','铜鼓县','36_09' union all " +
            "select '36_09_81','丰城市','36_09' union all " +
            "select '36_09_82','樟树市','36_09' union all " +
            "select '36_09_83','高安市','36_09' union all " +
            "select '36_09_99','其他','36_09' union all " +
            "select '36_10_02','临川区','36_10' union all " +
            "select '36_10_21','南城县','36_10' union all " +
            "select '36_10_22','黎川县','36_10' union all " +
            "select '36_10_23','南丰县','36_10' union all " +
            "select '36_10_24','崇仁县','36_10' union all " +
            "select '36_10_25','乐安县','36_10' union all " +
            "select '36_10_26','宜黄县','36_10' union all " +
            "select '36_10_27','金溪县','36_10' union all " +
            "select '36_10_28','资溪县','36_10' union all " +
            "select '36_10_29','东乡县','36_10' union all " +
            "select '36_10_30','广昌县','36_10' union all " +
            "select '36_10_99','其他','36_10' union all " +
            "select '36_11_02','信州区','36_11' union all " +
            "select '36_11_21','上饶县','36_11' union all " +
            "select '36_11_22','广丰县','36_11' union all " +
            "select '36_11_23','玉山县','36_11' union all " +
            "select '36_11_24','铅山县','36_11' union all " +
            "select '36_11_25','横峰县','36_11' union all " +
            "select '36_11_26','弋阳县','36_11' union all " +
            "select '36_11_27','余干县','36_11' union all " +
            "select '36_11_28','鄱阳县','36_11' union all " +
            "select '36_11_29','万年县','36_11' union all " +
            "select '36_11_30','婺源县','36_11' union all " +
            "select '36_11_81','德兴市','36_11' union all " +
            "select '36_11_99','其他','36_11' union all " +
            "select '37_01_02','历下区','37_01' union all " +
            "select '37_01_03','市中区','37_01' union all " +
            "select '37_01_04','槐荫区','37_01' union all " +
            "select '37_01_05','天桥区','37_01' union all " +
            "select '37_01_12','历城区','37_01' union all " +
            "select '37_01_13','长清区','37_01' union all " +
            "select '37_01_24','平阴县','37_01' union all " +
            "select '37_01_25','济阳县','37_01' union all " +
            "select '37_01_26','商河县','37_01' union all " +
            "select '37_01_81','章丘市','37_01' union all " +
            "select '37_01_99','其他','37_01' union all " +
            "select '37_02_02','市南区','37_02' union all " +
            "select '37_02_03','市北区','37_02' union all " +
            "select '37_02_05','四方区','37_02' union all " +
            "select '37_02_11','黄岛区','37_02' union all " +
            "select '37_02_12','崂山区','37_02' union all " +
            "select '37_02_13','李沧区','37_02' " +
            "";
    /**
     * Continues 37_02 from INIT_AREA_13 and otherwise follows the same rules: the last select has
     * no "union all", each piece ends in a space, and the values follow (id,name,cityId). City
     * 37_12 breaks the pattern of every other city in these strings. Its '_00' row carries the
     * city's own name, '莱芜市', and its '其他' row is '_01', not '_99'. A rule that finds a city's
     * '其他' row by the '_99' suffix, or that treats every row under a cityId as a district, does
     * not hold for 37_12. Its '_00' row still follows the id rule: '37_12_00' gives cityId
     * '37_12'. In 37_09, 37_10 and other cities the area parts are not consecutive, such as
     * '37_09_23' followed by '37_09_82'. Code must not assume a city's area numbers form an
     * unbroken range or count them by their last part.
     */
    public static String INIT_AREA_14 = "" +
            "INSERT INTO t_a_area(id,name,cityId) " +
            "select '37_02_14','城阳区','37_02' union all " +
            "select '37_02_81','胶州市','37_02' union all " +
            "select '37_02_82','即墨市','37_02' union all " +
            "select '37_02_83','平度市','37_02' union all " +
            "select '37_02_84','胶南市','37_02' union all " +
            "select '37_02_85','莱西市','37_02' union all " +
            "select '37_02_99','其他','37_02' union all " +
            "select '37_03_02','淄川区','37_03' union all " +
            "select '37_03_03','张店区','37_03' union all " +
            "select '37_03_04','博山区','37_03' union all " +
            "select '37_03_05','临淄区','37_03' union all " +
            "select '37_03_06','周村区','37_03' union all " +
            "select '37_03_21','桓台县','37_03' union all " +
            "select '37_03_22','高青县','37_03' union all " +
            "select '37_03_23','沂源县','37_03' union all " +
            "select '37_03_99','其他','37_03' union all " +
            "select '37_04_02','市中区','37_04' union all " +
            "select '37_04_03','薛城区','37_04' union all " +
            "select '37_04_04','峄城区','37_04' union all " +
            "select '37_04_05','台儿庄区','37_04' union all " +
            "select '37_04_06','山亭区','37_04' union all " +
            "select '37_04_81','滕州市','37_04' union all " +
            "select '37_04_99','其他','37_04' union all " +
            "select '37_05_02','东营区','37_05' union all " +
            "select '37_05_03','河口区','37_05' union all " +
            "select '37_05_21','垦利县','37_05' union all " +
            "select '37_05_22','利津县','37_05' union all " +
            "select '37_05_23','广饶县','37_05' union all " +
            "select '37_05_99','其他','37_05' union all " +
            "select '37_06_02','芝罘区','37_06' union all " +
            "select '37_06_11','福山区','37_06' union all " +
            "select '37_06_12','牟平区','37_06' union all " +
            "select '37_06_13','莱山区','37_06' union all " +
            "select '37_06_34','长岛县','37_06' union all " +
            "select '37_06_81','龙口市','37_06' union all " +
            "select '37_06_82','莱阳市','37_06' union all " +
            "select '37_06_83','莱州市','37_06' union all " +
            "select '37_06_84','蓬莱市','37_06' union all " +
            "select '37_06_85','招远市','37_06' union all " +
            "select '37_06_86','栖霞市','37_06' union all " +
            "select '37_06_87','海阳市','37_06' union all " +
            "select '37_06_99','其他','37_06' union all " +
            "select '37_07_02','潍城区','37_07' union all " +
            "select '37_07_03','寒亭区','37_07' union all " +
            "select '37_07_04','坊子区','37_07' union all " +
            "select '37_07_05','奎文区','37_07' union all " +
            "select '37_07_24','临朐县','37_07' union all " +
            "select '37_07_25','昌乐县','37_07' union all " +
            "select '37_07_81','青州市','37_07' union all " +
            "select '37_07_82','诸城市','37_07' union all " +
            "select '37_07_83','寿光市','37_07' union all " +
            "select '37_07_84','安丘市','37_07' union all " +
            "select '37_07_85','高密市','37_07' union all " +
            "select '37_07_86','昌邑市','37_07' union all " +
            "select '37_07_99','其他','37_07' union all " +
            "select '37_08_02','市中区','37_08' union all " +
            "select '37_08_11','任城区','37_08' union all " +
            "select '37_08_26','微山县','37_08' union all " +
            "select '37_08_27','鱼台县','37_08' union all " +
            "select '37_08_28','金乡县','37_08' union all " +
            "select '37_08_29','嘉祥县','37_08' union all " +
            "select '37_08_30','汶上县','37_08' union all " +
            "select '37_08_31','泗水县','37_08' union all " +
            "select '37_08_32','梁山县','37_08' union all " +
            "select '37_08_81','曲阜市','37_08' union all " +
            "select '37_08_82','兖州市','37_08' union all " +
            "select '37_08_83','邹城市','37_08' union all " +
            "select '37_08_99','其他','37_08' union all " +
            "select '37_09_02','泰山区','37_09' union all " +
            "select '37_09_11','岱岳区','37_09' union all " +
            "select '37_09_21','宁阳县','37_09' union all " +
            "select '37_09_23','东平县','37_09' union all " +
            "select '37_09_82','新泰市','37_09' union all " +
            "select '37_09_83','肥城市','37_09' union all " +
            "select '37_09_99','其他','37_09' union all " +
            "select '37_10_02','环翠区','37_10' union all " +
            "select '37_10_81','文登市','37_10' union all " +
            "select '37_10_82','荣成市','37_10' union all " +
            "select '37_10_83','乳山市','37_10' union all " +
            "select '37_10_99','其他','37_10' union all " +
            "select '37_11_02','东港区','37_11' union all " +
            "select '37_11_03','岚山区','37_11' union all " +
            "select '37_11_21','五莲县','37_11' union all " +
            "select '37_11_22','莒县','37_11' union all " +
            "select '37_11_99','其他','37_11' union all " +
            "select '37_12_00','莱芜市','37_12' union all " +
            "select '37_12_01','其他','37_12' union all " +
            "select '37_12_02','莱城区','37_12' union all " +
            "select '37_12_03','钢城区','37_12' union all " +
            "select '37_13_02','兰山区','37_13' union all " +
            "select '37_13_11','罗庄区','37_13' union all " +
            "select '37_13_12','河东区','37_13' union all " +
            "select '37_13_21','沂南县','37_13' union all " +
            "select '37_13_22','郯城县','37_13' union all " +
            "select '37_13_23','沂水县','37_13' union all " +
            "select '37_13_24','苍山县','37_13' union all " +
            "select '37_13_25','费县','37_13' union all " +
            "select '37_13_26','平邑县','37_13' union all " +
            "select '37_13_27','莒南县','37_13' union all " +
            "select '37_13_28','蒙阴县','37_13' union all " +
            "select '37_13_29','临沭县','37_13' " +

            "";


}
