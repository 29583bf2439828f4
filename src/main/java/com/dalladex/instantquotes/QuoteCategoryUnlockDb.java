/*
 * Stores a list of category strings in a one-column SQLite table. open must be called before
 * clearCategories, getCategories or addCategory, because only open assigns the database they use.
 * Rows have no key or uniqueness, so adding the same category twice stores two rows.
 */
package com.dalladex.instantquotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class QuoteCategoryUnlockDb {

    private static String categoryTableName = "QUOTES_CATEGORY_UNLOCK_TABLE";
    private static String createTableSql = "CREATE TABLE " + categoryTableName + " (category TEXT )";
    private SQLiteDatabase database;
    private QuoteCategoryUnlockDbHelper helper;

    QuoteCategoryUnlockDb(Context context) {
        helper = new QuoteCategoryUnlockDbHelper(context);

    }

    public void close()
    {
        // Closes the database obtained by open; open must run again before further queries.
        helper.close();

    }

    void clearCategories() {
        String query = "delete from " + categoryTableName;
        database.execSQL(query, new String[]{});
    }

    Cursor getCategories() {
        String Query = "select * from " + categoryTableName;
        // The caller owns the returned cursor and must close it; it stays tied to the open
        // database.
        return database.rawQuery(Query, new String[]{});
    }


    void addCategory(String CategoryId) {
        ContentValues values = new ContentValues();
        values.put("category", CategoryId);
        database.insert(categoryTableName, null, values);
    }


    public QuoteCategoryUnlockDb open() {
        database = helper.getWritableDatabase();
        return this;
    }


    private static class QuoteCategoryUnlockDbHelper extends SQLiteOpenHelper {


        QuoteCategoryUnlockDbHelper(Context context) {
            super(context, "QuoteCategoryUnlockDatabase.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(createTableSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + categoryTableName);
            this.onCreate(db);
        }
    }


}
