/*
 * Keeps settings as text property and value pairs in one SQLite table. open must run before any
 * read or write, because only open assigns the database. addSetting always inserts a new row and
 * updateSetting only changes rows that already exist, so a property is added once and updated
 * after that.
 */
package com.dalladex.instantquotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
SETTINGS DATABASE is used for storing the settings
 */

public class SettingsDb {

    private static String tableName = "NOTIFICATIION_SETTINGS_TABLE";
    private static String createTableSql = "CREATE TABLE " + tableName + " (setting_property TEXT, property_value TEXT )";
    private SQLiteDatabase database;
    private SettingsDbHelper helper;

    SettingsDb(Context context) {
        helper = new SettingsDbHelper(context);

    }

    private static class SettingsDbHelper extends SQLiteOpenHelper {


        SettingsDbHelper(Context context) {
            super(context, "SettingsDatabaseTable.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(createTableSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Raising the version drops every stored setting and recreates the table empty.
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
            this.onCreate(db);
        }
    }

    public void close() {
        helper.close();

    }


    Cursor getSettings() {
        String Query = "select * from " + tableName;
        // The caller owns the returned cursor and must close it.
        return database.rawQuery(Query, new String[]{});
    }


    void addSetting(String property, String value) {
        ContentValues values = new ContentValues();
        values.put("setting_property", property);
        values.put("property_value", value);
        database.insert(tableName, null, values);
    }


    public SettingsDb open() {
        database = helper.getWritableDatabase();
        return this;
    }


    void updateSetting(String property, String newValue) {

        // Both strings are quoted and escaped by sqlEscapeString, e.g. it's becomes 'it''s'; every
        // row with that property gets the new value, and no row is added when the property is
        // missing.
        String query = "update " + tableName + " set property_value = " + DatabaseUtils.sqlEscapeString(newValue) + " where setting_property = " + DatabaseUtils.sqlEscapeString(property);

        database.execSQL(query);
    }
}
