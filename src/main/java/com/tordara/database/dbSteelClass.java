/*
 * Reads steel standard data from an SQLite file whose name the caller passes in, one query per
 * method: the standard groups in a table, the steel names in a group, and the DbName, TbName and
 * Picture for one name. Other methods list the sizes in a table and give the Area and Weight for
 * one size. Each method opens a readable database, copies the cursor into a list or array, closes
 * both, and returns null if anything throws. onCreate and onUpgrade do nothing, so the queried
 * tables must already exist in the file.
 */
package com.tordara.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class dbSteelClass extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    public dbSteelClass(Context context, String vstrDatabaseName) {
        super(context, vstrDatabaseName, null, DATABASE_VERSION);
    }

    public ArrayList<String> getStandardGroup(String vStrTable) {
        try {
            ArrayList<String> list = new ArrayList<String>();

            SQLiteDatabase db = this.getReadableDatabase();
            // Table names cannot be bound as ? parameters, so the table is spliced into the SQL
            // text while values elsewhere are bound.
            String sql = "SELECT DISTINCT GroupStandard FROM " + vStrTable + " ORDER BY GroupStandard";
            Cursor c = db.rawQuery(sql, null);

            // An empty result skips the loop and returns an empty list, not null; null means the
            // query threw, for example on a missing table.
            if (c != null && c.moveToFirst()) {
                do {
                    list.add(c.getString(0));

                } while (c.moveToNext());
            }

            c.close();
            db.close();
            return list;

        } catch (Exception e){
            return null;
        }

    }

    public ArrayList<String> getSteelType(String vStrTable, String GroupStandard) {
        try {
            ArrayList<String> list = new ArrayList<String>();

            SQLiteDatabase db = this.getReadableDatabase();
            String sql = "SELECT DISTINCT Name FROM " + vStrTable + " WHERE GroupStandard = ? ORDER BY Name COLLATE NOCASE";
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(GroupStandard)});

            if (c != null && c.moveToFirst()) {
                do {
                    list.add(c.getString(0));

                } while (c.moveToNext());
            }

            c.close();
            db.close();
            return list;

        } catch (Exception e){
            return null;
        }

    }

    public String[] getDataDetail(String TableName, String GroupName, String SteelName) {
        String[] vArrDetail = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String sql = "SELECT DbName, TbName, Picture FROM " + TableName+ " WHERE GroupStandard = ? AND Name = ?";
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(GroupName), String.valueOf(SteelName)});

            if (c != null && c.moveToFirst()) {
                // The array is sized by the column count, three here, and filled from the first
                // matching row only; with no match the method returns null.
                vArrDetail = new String[c.getColumnCount()];
                vArrDetail[0] = c.getString(0);
                vArrDetail[1] = c.getString(1);
                vArrDetail[2] = c.getString(2);
            }

            c.close();
            db.close();
            return vArrDetail;

        } catch (Exception e){
            return null;
        }
    }

    public ArrayList<String> getSteelSize(String vStrTable) {
        try {
            ArrayList<String> list = new ArrayList<String>();

            SQLiteDatabase db = this.getReadableDatabase();
            // Sizes are ordered by the Item column rather than alphabetically.
            String sql = "SELECT DISTINCT Size FROM " + vStrTable + " ORDER BY Item";
            Cursor c = db.rawQuery(sql, null);

            if (c != null && c.moveToFirst()) {
                do {
                    list.add(c.getString(0));

                } while (c.moveToNext());
            }

            c.close();
            db.close();
            return list;

        } catch (Exception e){
            return null;
        }
    }

    public String[] getSteelDetail(String TableName, String SteelSize) {
        String[] vArrDetail = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String sql = "SELECT Area, Weight FROM " + TableName+ " WHERE Size = ?";
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(SteelSize)});

            if (c != null && c.moveToFirst()) {
                // Only the first row for the size is read, giving {Area, Weight} as text.
                vArrDetail = new String[c.getColumnCount()];
                vArrDetail[0] = c.getString(0);
                vArrDetail[1] = c.getString(1);

            }

            c.close();
            db.close();
            return vArrDetail;

        } catch (Exception e){
            return null;
        }
    }

    /**
     * Left empty, so opening a file with no tables creates none, and later queries fall into the
     * null returns.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
