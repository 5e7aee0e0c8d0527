/*
 * Holds SQLite database file names as string constants; myDBClass opens the file named by WEIGHT.
 */
package com.tordara.database;

public class dbFileName {
    public static  final String WEIGHT = "weight_2.db";
    public static  final String SHAPE = "std_shape.db";
    public static  final String BS = "bs_standard.db";
    public static  final String ASTM = "astm_standard.db";
    public static  final String DIN = "din_standard.db";
    public static  final String JIS = "jis_standard.db";


    /**
     * The del_ set repeats the names above except del_WEIGHT, which is weight_1.db rather than
     * weight_2.db.
     */
    public static  final String del_WEIGHT = "weight_1.db";
    public static  final String del_SHAPE = "std_shape.db";
    public static  final String del_BS = "bs_standard.db";
    public static  final String del_ASTM = "astm_standard.db";
    public static  final String del_DIN = "din_standard.db";
    public static  final String del_JIS = "jis_standard.db";
}
