/*
 * Manages materials and other records in the SQLite file named by dbFileName.WEIGHT through an
 * SQLiteOpenHelper. InsertData, UpdateData and DeleteData pick the column set by table name and
 * report the SQLite result or -1. Reads return single rows as arrays, distinct names or types as
 * lists, and whole tables either as lists of column maps for AdapterListView or as a raw Cursor.
 * Every method except SelectAll opens the database, runs one statement and closes it, and
 * exceptions are turned into -1, null or an empty string.
 */
package com.tordara.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class myDBClass extends SQLiteOpenHelper {

    /**
     * Every instance opens this same file; the constructor takes only a Context.
     */
    private static final String DATABASE_NAME = dbFileName.WEIGHT;
    private static final int DATABASE_VERSION = 1;
    public myDBClass(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the new row id from SQLite's insert, or -1 when the insert fails or anything throws;
     * a constraint violation such as a duplicate key shows up as -1 rather than as an exception.
     */
    public long InsertData(String table, String id, String col1, String col2, String col3) {
        long lngCheckInsertDB = -1;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();

            //saving params to be inserted
            if ("MATERIALS".equals(table)) {
                // The comparison is exact and case-sensitive: only MATERIALS gets the material
                // columns, and any other spelling or table gets ProType, ProSize and Weight.
                cv.put("ID", id);
                cv.put("MaterialName", col1);
                cv.put("Type", col2);
                cv.put("Density", col3);
            } else {
                cv.put("ID", id);
                cv.put("ProType", col1);
                cv.put("ProSize", col2);
                cv.put("Weight", col3);
            }

            // insert query
            lngCheckInsertDB = db.insert(table, null, cv);
            db.close();


        } catch (Exception e) {
            return -1;
        }

        return lngCheckInsertDB;
    }

    public String[] SelectDataByID(String TableName, String Id) {

        String[] vArrResult = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The array has one slot per column but only the first four are filled, so a table
            // with fewer than four columns throws and returns null; no row with the ID also gives
            // null.
            Cursor cursor = db.query(TableName, new String[]{" * "}, "ID = ?", new String[]{String.valueOf(Id)}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                vArrResult = new String[cursor.getColumnCount()];
                vArrResult[0] = cursor.getString(0);
                vArrResult[1] = cursor.getString(1);
                vArrResult[2] = cursor.getString(2);
                vArrResult[3] = cursor.getString(3);
            }

            cursor.close();
            db.close();
            return vArrResult;

        } catch (Exception e) {
            return null;
        }
    }

    public String[] SelectMaterialByName(String TableName, String Name) {

        String[] vArrResult = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Same shape as SelectDataByID but matched on MaterialName; with duplicate names only
            // the first row returned is used.
            Cursor cursor = db.query(TableName, new String[]{" * "}, "MaterialName = ?", new String[]{String.valueOf(Name)}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                vArrResult = new String[cursor.getColumnCount()];
                vArrResult[0] = cursor.getString(0);
                vArrResult[1] = cursor.getString(1);
                vArrResult[2] = cursor.getString(2);
                vArrResult[3] = cursor.getString(3);
            }

            cursor.close();
            db.close();
            return vArrResult;

        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<String> getMaterialName(String table) {
        ArrayList<String> labels = new ArrayList<String>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT DISTINCT MaterialName FROM " + table + " ORDER BY MaterialName COLLATE NOCASE";

            Cursor cursor = db.rawQuery(selectQuery, null);

            // An empty table leaves the list empty; null is returned only when the query throws.
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            return null;
        }

        return labels;
    }

    public ArrayList<String> getMaterialType(String table) {
        ArrayList<String> labels = new ArrayList<String>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Types are sorted by ID, not by name, so the list follows the ID column rather than
            // the alphabet.
            String selectQuery = "SELECT DISTINCT Type FROM " + table + " ORDER BY ID";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0));

                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            return null;
        }

        return labels;
    }

    public String getMaterialDensity(String MaterialName) {
        String density = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The table is fixed to MATERIALS here, unlike the other readers, which take it as an
            // argument.
            String selectQuery = "SELECT Density FROM MATERIALS WHERE MaterialName = ?";

            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(MaterialName)});

            // The loop overwrites density on each row, so with duplicate names the last row
            // returned wins; with no match the result stays null.
            if (cursor.moveToFirst()) {
                do {
                    density = cursor.getString(0);

                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            return null;
        }

        return density;
    }

    public String getMaterialID(String TableName, String MaterialName) {
        // Starts as an empty string, so a missing name and a failed query both return ""; with
        // duplicate names the last ID read is kept.
        String ID = "";

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT ID FROM " + TableName + " WHERE MaterialName = ?";

            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(MaterialName)});

            if (cursor.moveToFirst()) {
                do {
                    ID = cursor.getString(0);

                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            return "";
        }

        return ID;
    }

    /**
     * Builds one HashMap per row keyed ID, MaterialName, Type and Density, read from columns 0 to
     * 3 by position, so the table's column order must match; AdapterListView reads three of these
     * keys.
     */
    public ArrayList<HashMap<String, String>> SelectAllMaterial(String TABLE) {
        ArrayList<HashMap<String, String>> MyArr = null;
        try {
            MyArr = new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM " + TABLE + " ORDER BY MaterialName COLLATE NOCASE";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("ID", cursor.getString(0));
                    map.put("MaterialName", cursor.getString(1));
                    map.put("Type", cursor.getString(2));
                    map.put("Density", cursor.getString(3));

                    MyArr.add(map);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return MyArr;

        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<HashMap<String, String>> SelectMaterialByType(String TABLE, String vStrType) {
        ArrayList<HashMap<String, String>> MyArr = null;
        try {
            MyArr = new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Same as SelectAllMaterial but filtered on Type with a bound parameter; a type with
            // no rows returns an empty list.
            String selectQuery = "SELECT  * FROM " + TABLE + " WHERE Type = ? ORDER BY MaterialName COLLATE NOCASE";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(vStrType)});

            if (cursor != null && cursor.moveToFirst()) {
                do {

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("ID", cursor.getString(0));
                    map.put("MaterialName", cursor.getString(1));
                    map.put("Type", cursor.getString(2));
                    map.put("Density", cursor.getString(3));

                    MyArr.add(map);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return MyArr;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the open Cursor without closing it or the database; the caller must close the
     * cursor, and null means the query threw.
     */
    public Cursor SelectAll(String TABLE) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM " + TABLE;
            return db.rawQuery(selectQuery, null);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the number of rows whose ID matched, as a long: 0 when none match and -1 when
     * anything throws. ID is also written into the row, with the same value it was matched on.
     */
    public long UpdateData(String table, String id, String col1, String col2, String col3) {
        long lngCheckUpdateDB = -1;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();

            //saving params to be updated
            if ("MATERIALS".equals(table)) {
                cv.put("ID", id);
                cv.put("MaterialName", col1);
                cv.put("Type", col2);
                cv.put("Density", col3);
            } else {
                cv.put("ID", id);
                cv.put("ProType", col1);
                cv.put("ProSize", col2);
                cv.put("Weight", col3);
            }

            // update query
            lngCheckUpdateDB = db.update(table, cv, " ID = ?", new String[]{String.valueOf(id)});
            db.close();

        } catch (Exception e) {
            return -1;
        }

        return lngCheckUpdateDB;
    }

    /**
     * Deletes every row with the given ID and returns how many were removed: 0 for an unknown ID,
     * or -1 on an exception.
     */
    public long DeleteData(String TABLE, String Id) {
        long lngCheckUpdateDB = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String whereClause = "ID = ?";
            String[] args = new String[]{String.valueOf(Id)};

            lngCheckUpdateDB = db.delete(TABLE, whereClause, args);
            db.close();
        } catch (Exception e) {
            return -1;
        }

        return lngCheckUpdateDB;
    }

    /**
     * Creates no tables, so the file must already hold MATERIALS and any other table callers name,
     * or their queries fall into the error returns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * With the version fixed at 1 and this body empty, opening the file makes no schema change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
