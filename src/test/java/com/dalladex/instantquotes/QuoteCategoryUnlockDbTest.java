package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuoteCategoryUnlockDbTest {

    @Test
    public void unlockedCategoryIsStillStoredAfterReopen() {
        Context context = RuntimeEnvironment.getApplication();
        QuoteCategoryUnlockDb db = new QuoteCategoryUnlockDb(context).open();
        db.addCategory("Valentine's Day");
        db.close();

        QuoteCategoryUnlockDb reopened = new QuoteCategoryUnlockDb(context).open();
        try (Cursor cursor = reopened.getCategories()) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Valentine's Day", cursor.getString(0));
        }
        reopened.close();
    }
}
