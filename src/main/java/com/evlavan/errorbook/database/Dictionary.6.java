package com.evlavan.errorbook.database;

public class Dictionary {
    public static String INIT_AREA_9 = "INSERT INTO t_a_area(id,name,cityId)" +
            " select '32_07_03','\u8fde\u4e91\u533a','32_07'" +
            " union all select '32_07_05','\u65b0\u6d66\u533a','32_07'" +
            " union all select '32_07_06','\u6d77\u5dde\u533a','32_07'" +
            " union all select '32_07_21','\u8d63\u6986\u53bf','32_07'" +
            " union all select '32_07_22','\u4e1c\u6d77\u53bf','32_07'" +
            " union all select '32_07_23','\u704c\u4e91\u53bf','32_07'" +
            " union all select '32_07_24','\u704c\u5357\u53bf','32_07'" +
            " union all select '32_07_99','\u5176\u4ed6','32_07'" +
            " union all select '32_08_02','\u6e05\u6cb3\u533a','32_08'" +
            " union all select '32_08_03','\u6dee\u5b89\u533a','32_08'" +
            " union all select '32_08_04','\u6dee\u9634\u533a','32_08'" +
            " union all select '32_08_11','\u6e05\u6d66\u533a','32_08'" +
            " union all select '32_08_26','\u6d9f\u6c34\u53bf','32_08'" +
            " union all select '32_08_29','\u6d2a\u6cfd\u53bf','32_08'" +
            " union all select '32_08_30','\u76f1\u7719\u53bf','32_08'" +
            " union all select '32_08_31','\u91d1\u6e56\u53bf','32_08'" +
            " union all select '32_08_99','\u5176\u4ed6','32_08'" +
            " union all select '32_09_02','\u4ead\u6e56\u533a','32_09'" +
            " union all select '32_09_03','\u76d0\u90fd\u533a','32_09'" +
            " union all select '32_09_21','\u54cd\u6c34\u53bf','32_09'" +
            " union all select '32_09_22','\u6ee8\u6d77\u53bf','32_09'" +
            " union all select '32_09_23','\u961c\u5b81\u53bf','32_09'" +
            " union all select '32_09_24','\u5c04\u9633\u53bf','32_09'" +
            " union all select '32_09_25','\u5efa\u6e56\u53bf','32_09'" +
            " union all select '32_09_81','\u4e1c\u53f0\u5e02','32_09'" +
            " union all select '32_09_82','\u5927\u4e30\u5e02','32_09'" +
            " union all select '32_09_99','\u5176\u4ed6','32_09'" +
            " union all select '32_10_02','\u5e7f\u9675\u533a','32_10'" +
            " union all select '32_10_03','\u9097\u6c5f\u533a','32_10'" +
            " union all select '32_10_12','\u6c5f\u90fd\u533a','32_10'" +
            " union all select '32_10_23','\u5b9d\u5e94\u53bf','32_10'" +
            " union all select '32_10_81','\u4eea\u5f81\u5e02','32_10'" +
            " union all select '32_10_84','\u9ad8\u90ae\u5e02','32_10'" +
            " union all select '32_10_99','\u5176\u4ed6','32_10'" +
            " union all select '32_11_02','\u4eac\u53e3\u533a','32_11'" +
            " union all select '32_11_11','\u6da6\u5dde\u533a','32_11'" +
            " union all select '32_11_12','\u4e39\u5f92\u533a','32_11'" +
            " union all select '32_11_81','\u4e39\u9633\u5e02','32_11'" +
            " union all select '32_11_82','\u626c\u4e2d\u5e02','32_11'" +
            " union all select '32_11_83','\u53e5\u5bb9\u5e02','32_11'" +
            " union all select '32_11_99','\u5176\u4ed6','32_11'" +
            " union all select '32_12_02','\u6d77\u9675\u533a','32_12'" +
            " union all select '32_12_03','\u9ad8\u6e2f\u533a','32_12'" +
            " union all select '32_12_81','\u5174\u5316\u5e02','32_12'" +
            " union all select '32_12_82','\u9756\u6c5f\u5e02','32_12'" +
            " union all select '32_12_83','\u6cf0\u5174\u5e02','32_12'" +
            " union all select '32_12_84','\u59dc\u5830\u5e02','32_12'" +
            " union all select '32_12_99','\u5176\u4ed6','32_12'" +
            " union all select '32_13_02','\u5bbf\u57ce\u533a','32_13'" +
            " union all select '32_13_11','\u5bbf\u8c6b\u533a','32_13'" +
            " union all select '32_13_22','\u6cad\u9633\u53bf','32_13'" +
            " union all select '32_13_23','\u6cd7\u9633\u53bf','32_13'" +
            " union all select '32_13_24','\u6cd7\u6d2a\u53bf','32_13'" +
            " union all select '32_13_99','\u5176\u4ed6','32_13'" +
            " union all select '33_01_02','\u4e0a\u57ce\u533a','33_01'" +
            " union all select '33_01_03','\u4e0b\u57ce\u533a','33_01'" +
            " union all select '33_01_04','\u6c5f\u5e72\u533a','33_01'" +
            " union all select '33_01_05','\u62f1\u5885\u533a','33_01'" +
            " union all select '33_01_06','\u897f\u6e56\u533a','33_01'" +
            " union all select '33_01_08','\u6ee8\u6c5f\u533a','33_01'" +
            " union all select '33_01_09','\u8427\u5c71\u533a','33_01'" +
            " union all select '33_01_10','\u4f59\u676d\u533a','33_01'" +
            " union all select '33_01_22','\u6850\u5e90\u53bf','33_01'" +
            " union all select '33_01_27','\u6df3\u5b89\u53bf','33_01'" +
            " union all select '33_01_82','\u5efa\u5fb7\u5e02','33_01'" +
            " union all select '33_01_83','\u5bcc\u9633\u5e02','33_01'" +
            " union all select '33_01_85','\u4e34\u5b89\u5e02','33_01'" +
            " union all select '33_01_99','\u5176\u4ed6','33_01'" +
            " union all select '33_02_03','\u6d77\u66d9\u533a','33_02'" +
            " union all select '33_02_04','\u6c5f\u4e1c\u533a','33_02'" +
            " union all select '33_02_05','\u6c5f\u5317\u533a','33_02'" +
            " union all select '33_02_06','\u5317\u4ed1\u533a','33_02'" +
            " union all select '33_02_11','\u9547\u6d77\u533a','33_02'" +
            " union all select '33_02_12','\u911e\u5dde\u533a','33_02'" +
            " union all select '33_02_25','\u8c61\u5c71\u53bf','33_02'" +
            " union all select '33_02_26','\u5b81\u6d77\u53bf','33_02'" +
            " union all select '33_02_81','\u4f59\u59da\u5e02','33_02'" +
            " union all select '33_02_82','\u6148\u6eaa\u5e02','33_02'" +
            " union all select '33_02_83','\u5949\u5316\u5e02','33_02'" +
            " union all select '33_02_99','\u5176\u4ed6','33_02'" +
            " union all select '33_03_02','\u9e7f\u57ce\u533a','33_03'" +
            " union all select '33_03_03','\u9f99\u6e7e\u533a','33_03'" +
            " union all select '33_03_04','\u74ef\u6d77\u533a','33_03'" +
            " union all select '33_03_22','\u6d1e\u5934\u53bf','33_03'" +
            " union all select '33_03_24','\u6c38\u5609\u53bf','33_03'" +
            " union all select '33_03_26','\u5e73\u9633\u53bf','33_03'" +
            " union all select '33_03_27','\u82cd\u5357\u53bf','33_03'" +
            " union all select '33_03_28','\u6587\u6210\u53bf','33_03'" +
            " union all select '33_03_29','\u6cf0\u987a\u53bf','33_03'" +
            " union all select '33_03_81','\u745e\u5b89\u5e02','33_03'" +
            " union all select '33_03_82','\u4e50\u6e05\u5e02','33_03'" +
            " union all select '33_03_99','\u5176\u4ed6','33_03'" +
            " union all select '33_04_02','\u5357\u6e56\u533a','33_04'" +
            " union all select '33_04_11','\u79c0\u6d32\u533a','33_04'" +
            " union all select '33_04_21','\u5609\u5584\u53bf','33_04'" +
            " union all select '33_04_24','\u6d77\u76d0\u53bf','33_04'" +
            " union all select '33_04_81','\u6d77\u5b81\u5e02','33_04'" +
            " union all select '33_04_82','\u5e73\u6e56\u5e02','33_04'" +
            " union all select '33_04_83','\u6850\u4e61\u5e02','33_04'" +
            " union all select '33_04_99','\u5176\u4ed6','33_04'" +
            " union all select '33_05_02','\u5434\u5174\u533a','33_05'" +
            " union all select '33_05_03','\u5357\u6d54\u533a','33_05' ";

    /**
     * Continues the same table and column list, with the same one-row-per-select layout and the
     * same id pattern: for example, '33_05_21' belongs to cityId '33_05'. The first rows finish
     * the 33_05 group that INIT_AREA_9 started, so the two statements together form that group's
     * full set of rows. No row here repeats an id from INIT_AREA_9. If rows are moved between the
     * two constants, that split must be kept, or the same id is inserted twice. The statement ends
     * with the complete 34_06 group, including its _99 row, so INIT_AREA_11 starts a fresh cityId.
     * The trailing space after the last row has no effect on the SQL; it only matters if more text
     * is ever appended directly to this constant.
     */
    public static String INIT_AREA_10 = "INSERT INTO t_a_area(id,name,cityId)" +
            " select '33_05_21','\u5fb7\u6e05\u53bf','33_05'" +
            " union all select '33_05_22','\u957f\u5174\u53bf','33_05'" +
            " union all select '33_05_23','\u5b89\u5409\u53bf','33_05'" +
            " union all select '33_05_99','\u5176\u4ed6','33_05'" +
            " union all select '33_06_02','\u8d8a\u57ce\u533a','33_06'" +
            " union all select '33_06_21','\u7ecd\u5174\u53bf','33_06'" +
            " union all select '33_06_24','\u65b0\u660c\u53bf','33_06'" +
            " union all select '33_06_81','\u8bf8\u66a8\u5e02','33_06'" +
            " union all select '33_06_82','\u4e0a\u865e\u5e02','33_06'" +
            " union all select '33_06_83','\u5d4a\u5dde\u5e02','33_06'" +
            " union all select '33_06_99','\u5176\u4ed6','33_06'" +
            " union all select '33_07_02','\u5a7a\u57ce\u533a','33_07'" +
            " union all select '33_07_03','\u91d1\u4e1c\u533a','33_07'" +
            " union all select '33_07_23','\u6b66\u4e49\u53bf','33_07'" +
            " union all select '33_07_26','\u6d66\u6c5f\u53bf','33_07'" +
            " union all select '33_07_27','\u78d0\u5b89\u53bf','33_07'" +
            " union all select '33_07_81','\u5170\u6eaa\u5e02','33_07'" +
            " union all select '33_07_82','\u4e49\u4e4c\u5e02','33_07'" +
            " union all select '33_07_83','\u4e1c\u9633\u5e02','33_07'" +
            " union all select '33_07_84','\u6c38\u5eb7\u5e02','33_07'" +
            " union all select '33_07_99','\u5176\u4ed6','33_07'" +
            " union all select '33_08_02','\u67ef\u57ce\u533a','33_08'" +
            " union all select '33_08_03','\u8862\u6c5f\u533a','33_08'" +
            " union all select '33_08_22','\u5e38\u5c71\u53bf','33_08'" +
            " union all select '33_08_24','\u5f00\u5316\u53bf','33_08'" +
            " union all select '33_08_25','\u9f99\u6e38\u53bf','33_08'" +
            " union all select '33_08_81','\u6c5f\u5c71\u5e02','33_08'" +
            " union all select '33_08_99','\u5176\u4ed6','33_08'" +
            " union all select '33_09_02','\u5b9a\u6d77\u533a','33_09'" +
            " union all select '33_09_03','\u666e\u9640\u533a','33_09'" +
            " union all select '33_09_21','\u5cb1\u5c71\u53bf','33_09'" +
            " union all select '33_09_22','\u5d4a\u6cd7\u53bf','33_09'" +
            " union all select '33_09_99','\u5176\u4ed6','33_09'" +
            " union all select '33_10_02','\u6912\u6c5f\u533a','33_10'" +
            " union all select '33_10_03','\u9ec4\u5ca9\u533a','33_10'" +
            " union all select '33_10_04','\u8def\u6865\u533a','33_10'" +
            " union all select '33_10_21','\u7389\u73af\u53bf','33_10'" +
            " union all select '33_10_22','\u4e09\u95e8\u53bf','33_10'" +
            " union all select '33_10_23','\u5929\u53f0\u53bf','33_10'" +
            " union all select '33_10_24','\u4ed9\u5c45\u53bf','33_10'" +
            " union all select '33_10_81','\u6e29\u5cad\u5e02','33_10'" +
            " union all select '33_10_82','\u4e34\u6d77\u5e02','33_10'" +
            " union all select '33_10_99','\u5176\u4ed6','33_10'" +
            " union all select '33_11_02','\u83b2\u90fd\u533a','33_11'" +
            " union all select '33_11_21','\u9752\u7530\u53bf','33_11'" +
            " union all select '33_11_22','\u7f19\u4e91\u53bf','33_11'" +
            " union all select '33_11_23','\u9042\u660c\u53bf','33_11'" +
            " union all select '33_11_24','\u677e\u9633\u53bf','33_11'" +
            " union all select '33_11_25','\u4e91\u548c\u53bf','33_11'" +
            " union all select '33_11_26','\u5e86\u5143\u53bf','33_11'" +
            " union all select '33_11_27','\u666f\u5b81\u7572\u65cf\u81ea\u6cbb\u53bf','33_11'" +
            " union all select '33_11_81','\u9f99\u6cc9\u5e02','33_11'" +
            " union all select '33_11_99','\u5176\u4ed6','33_11'" +
            " union all select '34_01_02','\u7476\u6d77\u533a','34_01'" +
            " union all select '34_01_03','\u5e90\u9633\u533a','34_01'" +
            " union all select '34_01_04','\u8700\u5c71\u533a','34_01'" +
            " union all select '34_01_11','\u5305\u6cb3\u533a','34_01'" +
            " union all select '34_01_21','\u957f\u4e30\u53bf','34_01'" +
            " union all select '34_01_22','\u80a5\u4e1c\u53bf','34_01'" +
            " union all select '34_01_23','\u80a5\u897f\u53bf','34_01'" +
            " union all select '34_01_24','\u5e90\u6c5f\u53bf','34_01'" +
            " union all select '34_01_81','\u5de2\u6e56\u5e02','34_01'" +
            " union all select '34_01_99','\u5176\u4ed6','34_01'" +
            " union all select '34_02_02','\u955c\u6e56\u533a','34_02'" +
            " union all select '34_02_03','\u5f0b\u6c5f\u533a','34_02'" +
            " union all select '34_02_07','\u9e20\u6c5f\u533a','34_02'" +
            " union all select '34_02_08','\u4e09\u5c71\u533a','34_02'" +
            " union all select '34_02_21','\u829c\u6e56\u53bf','34_02'" +
            " union all select '34_02_22','\u7e41\u660c\u53bf','34_02'" +
            " union all select '34_02_23','\u5357\u9675\u53bf','34_02'" +
            " union all select '34_02_25','\u65e0\u4e3a\u53bf','34_02'" +
            " union all select '34_02_99','\u5176\u4ed6','34_02'" +
            " union all select '34_03_02','\u9f99\u5b50\u6e56\u533a','34_03'" +
            " union all select '34_03_03','\u868c\u5c71\u533a','34_03'" +
            " union all select '34_03_04','\u79b9\u4f1a\u533a','34_03'" +
            " union all select '34_03_11','\u6dee\u4e0a\u533a','34_03'" +
            " union all select '34_03_21','\u6000\u8fdc\u53bf','34_03'" +
            " union all select '34_03_22','\u4e94\u6cb3\u53bf','34_03'" +
            " union all select '34_03_23','\u56fa\u9547\u53bf','34_03'" +
            " union all select '34_03_99','\u5176\u4ed6','34_03'" +
            " union all select '34_04_02','\u5927\u901a\u533a','34_04'" +
            " union all select '34_04_03','\u7530\u5bb6\u5eb5\u533a','34_04'" +
            " union all select '34_04_04','\u8c22\u5bb6\u96c6\u533a','34_04'" +
            " union all select '34_04_05','\u516b\u516c\u5c71\u533a','34_04'" +
            " union all select '34_04_06','\u6f58\u96c6\u533a','34_04'" +
            " union all select '34_04_21','\u51e4\u53f0\u53bf','34_04'" +
            " union all select '34_04_99','\u5176\u4ed6','34_04'" +
            " union all select '34_05_03','\u82b1\u5c71\u533a','34_05'" +
            " union all select '34_05_04','\u96e8\u5c71\u533a','34_05'" +
            " union all select '34_05_06','\u535a\u671b\u533a','34_05'" +
            " union all select '34_05_21','\u5f53\u6d82\u53bf','34_05'" +
            " union all select '34_05_22','\u542b\u5c71\u53bf','34_05'" +
            " union all select '34_05_23','\u548c\u53bf','34_05'" +
            " union all select '34_05_99','\u5176\u4ed6','34_05'" +
            " union all select '34_06_02','\u675c\u96c6\u533a','34_06'" +
            " union all select '34_06_03','\u76f8\u5c71\u533a','34_06'" +
            " union all select '34_06_04','\u70c8\u5c71\u533a','34_06'" +
            " union all select '34_06_21','\u6fc9\u6eaa\u53bf','34_06'" +
            " union all select '34_06_99','\u5176\u4ed6','34_06' ";

    /**
     * Third batch in the same format: id, then name, then cityId for each select, joined by UNION
     * ALL into a single INSERT. It begins a new cityId group, 34_07, rather than continuing one.
     * The groups run in ascending cityId order up to 35_02, and each group keeps the pattern of an
     * id equal to its cityId plus two digits: for example, '35_02_13' sits under '35_02'. Unlike
     * the groups before it, the final 35_02 group has no _99 row in this statement. The last
     * select is closed only by the string's trailing space, so appending rows means adding further
     * " union all select ..." literals before the closing quote and semicolon. Leaving a dangling
     * "union all" instead makes the statement fail as a whole.
     */
    public static String INIT_AREA_11 = "INSERT INTO t_a_area(id,name,cityId)" +
            " select '34_07_02','\u94dc\u5b98\u5c71\u533a','34_07'" +
            " union all select '34_07_03','\u72ee\u5b50\u5c71\u533a','34_07'" +
            " union all select '34_07_11','\u90ca\u533a','34_07'" +
            " union all select '34_07_21','\u94dc\u9675\u53bf','34_07'" +
            " union all select '34_07_99','\u5176\u4ed6','34_07'" +
            " union all select '34_08_02','\u8fce\u6c5f\u533a','34_08'" +
            " union all select '34_08_03','\u5927\u89c2\u533a','34_08'" +
            " union all select '34_08_11','\u5b9c\u79c0\u533a','34_08'" +
            " union all select '34_08_22','\u6000\u5b81\u53bf','34_08'" +
            " union all select '34_08_23','\u679e\u9633\u53bf','34_08'" +
            " union all select '34_08_24','\u6f5c\u5c71\u53bf','34_08'" +
            " union all select '34_08_25','\u592a\u6e56\u53bf','34_08'" +
            " union all select '34_08_26','\u5bbf\u677e\u53bf','34_08'" +
            " union all select '34_08_27','\u671b\u6c5f\u53bf','34_08'" +
            " union all select '34_08_28','\u5cb3\u897f\u53bf','34_08'" +
            " union all select '34_08_81','\u6850\u57ce\u5e02','34_08'" +
            " union all select '34_08_99','\u5176\u4ed6','34_08'" +
            " union all select '34_10_02','\u5c6f\u6eaa\u533a','34_10'" +
            " union all select '34_10_03','\u9ec4\u5c71\u533a','34_10'" +
            " union all select '34_10_04','\u5fbd\u5dde\u533a','34_10'" +
            " union all select '34_10_21','\u6b59\u53bf','34_10'" +
            " union all select '34_10_22','\u4f11\u5b81\u53bf','34_10'" +
            " union all select '34_10_23','\u9edf\u53bf','34_10'" +
            " union all select '34_10_24','\u7941\u95e8\u53bf','34_10'" +
            " union all select '34_10_99','\u5176\u4ed6','34_10'" +
            " union all select '34_11_02','\u7405\u740a\u533a','34_11'" +
            " union all select '34_11_03','\u5357\u8c2f\u533a','34_11'" +
            " union all select '34_11_22','\u6765\u5b89\u53bf','34_11'" +
            " union all select '34_11_24','\u5168\u6912\u53bf','34_11'" +
            " union all select '34_11_25','\u5b9a\u8fdc\u53bf','34_11'" +
            " union all select '34_11_26','\u51e4\u9633\u53bf','34_11'" +
            " union all select '34_11_81','\u5929\u957f\u5e02','34_11'" +
            " union all select '34_11_82','\u660e\u5149\u5e02','34_11'" +
            " union all select '34_11_99','\u5176\u4ed6','34_11'" +
            " union all select '34_12_02','\u988d\u5dde\u533a','34_12'" +
            " union all select '34_12_03','\u988d\u4e1c\u533a','34_12'" +
            " union all select '34_12_04','\u988d\u6cc9\u533a','34_12'" +
            " union all select '34_12_21','\u4e34\u6cc9\u53bf','34_12'" +
            " union all select '34_12_22','\u592a\u548c\u53bf','34_12'" +
            " union all select '34_12_25','\u961c\u5357\u53bf','34_12'" +
            " union all select '34_12_26','\u988d\u4e0a\u53bf','34_12'" +
            " union all select '34_12_82','\u754c\u9996\u5e02','34_12'" +
            " union all select '34_12_99','\u5176\u4ed6','34_12'" +
            " union all select '34_13_02','\u57c7\u6865\u533a','34_13'" +
            " union all select '34_13_21','\u7800\u5c71\u53bf','34_13'" +
            " union all select '34_13_22','\u8427\u53bf','34_13'" +
            " union all select '34_13_23','\u7075\u74a7\u53bf','34_13'" +
            " union all select '34_13_24','\u6cd7\u53bf','34_13'" +
            " union all select '34_13_99','\u5176\u4ed6','34_13'" +
            " union all select '34_15_02','\u91d1\u5b89\u533a','34_15'" +
            " union all select '34_15_03','\u88d5\u5b89\u533a','34_15'" +
            " union all select '34_15_21','\u5bff\u53bf','34_15'" +
            " union all select '34_15_22','\u970d\u90b1\u53bf','34_15'" +
            " union all select '34_15_23','\u8212\u57ce\u53bf','34_15'" +
            " union all select '34_15_24','\u91d1\u5be8\u53bf','34_15'" +
            " union all select '34_15_25','\u970d\u5c71\u53bf','34_15'" +
            " union all select '34_15_99','\u5176\u4ed6','34_15'" +
            " union all select '34_16_02','\u8c2f\u57ce\u533a','34_16'" +
            " union all select '34_16_21','\u6da1\u9633\u53bf','34_16'" +
            " union all select '34_16_22','\u8499\u57ce\u53bf','34_16'" +
            " union all select '34_16_23','\u5229\u8f9b\u53bf','34_16'" +
            " union all select '34_16_99','\u5176\u4ed6','34_16'" +
            " union all select '34_17_02','\u8d35\u6c60\u533a','34_17'" +
            " union all select '34_17_21','\u4e1c\u81f3\u53bf','34_17'" +
            " union all select '34_17_22','\u77f3\u53f0\u53bf','34_17'" +
            " union all select '34_17_23','\u9752\u9633\u53bf','34_17'" +
            " union all select '34_17_99','\u5176\u4ed6','34_17'" +
            " union all select '34_18_02','\u5ba3\u5dde\u533a','34_18'" +
            " union all select '34_18_21','\u90ce\u6eaa\u53bf','34_18'" +
            " union all select '34_18_22','\u5e7f\u5fb7\u53bf','34_18'" +
            " union all select '34_18_23','\u6cfe\u53bf','34_18'" +
            " union all select '34_18_24','\u7ee9\u6eaa\u53bf','34_18'" +
            " union all select '34_18_25','\u65cc\u5fb7\u53bf','34_18'" +
            " union all select '34_18_81','\u5b81\u56fd\u5e02','34_18'" +
            " union all select '34_18_99','\u5176\u4ed6','34_18'" +
            " union all select '35_01_02','\u9f13\u697c\u533a','35_01'" +
            " union all select '35_01_03','\u53f0\u6c5f\u533a','35_01'" +
            " union all select '35_01_04','\u4ed3\u5c71\u533a','35_01'" +
            " union all select '35_01_05','\u9a6c\u5c3e\u533a','35_01'" +
            " union all select '35_01_11','\u664b\u5b89\u533a','35_01'" +
            " union all select '35_01_21','\u95fd\u4faf\u53bf','35_01'" +
            " union all select '35_01_22','\u8fde\u6c5f\u53bf','35_01'" +
            " union all select '35_01_23','\u7f57\u6e90\u53bf','35_01'" +
            " union all select '35_01_24','\u95fd\u6e05\u53bf','35_01'" +
            " union all select '35_01_25','\u6c38\u6cf0\u53bf','35_01'" +
            " union all select '35_01_28','\u5e73\u6f6d\u53bf','35_01'" +
            " union all select '35_01_81','\u798f\u6e05\u5e02','35_01'" +
            " union all select '35_01_82','\u957f\u4e50\u5e02','35_01'" +
            " union all select '35_01_99','\u5176\u4ed6','35_01'" +
            " union all select '35_02_03','\u601d\u660e\u533a','35_02'" +
            " union all select '35_02_05','\u6d77\u6ca7\u533a','35_02'" +
            " union all select '35_02_06','\u6e56\u91cc\u533a','35_02'" +
            " union all select '35_02_11','\u96c6\u7f8e\u533a','35_02'" +
            " union all select '35_02_12','\u540c\u5b89\u533a','35_02'" +
            " union all select '35_02_13','\u7fd4\u5b89\u533a','35_02' ";

}
