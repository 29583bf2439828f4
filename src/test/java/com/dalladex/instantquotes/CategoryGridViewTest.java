package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdsStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoryGridViewTest {

    @After
    public void noAdFill() {
        AdsStandIn.fillRewarded = false;
    }

    private static View tile(CategoryGridView grid, int position) {
        GridView gridView = grid.findViewById(R.id.Sticker_id);
        return gridView.getAdapter().getView(position, null, gridView);
    }

    @Test
    public void tileOpensItsQuotesAndTheTappedQuoteIsPassedOn() {
        CategoryGridView grid = Robolectric.buildActivity(CategoryGridView.class).setup().get();
        View love = tile(grid, 13);
        assertEquals("Love", ((TextView) love.findViewById(R.id.textView1)).getText().toString());
        love.findViewById(R.id.imageView1).performClick();

        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(LIstView.class.getName(), open.getComponent().getClassName());
        LIstView list = Robolectric.buildActivity(LIstView.class, open).setup().get();
        ListView quotes = list.findViewById(R.id.quotes_list);
        assertEquals(3, quotes.getAdapter().getCount());
        shadowOf(quotes).performItemClick(1);
        assertEquals(11, shadowOf(list).getResultCode());

        shadowOf(grid).receiveResult(open, 11, shadowOf(list).getResultIntent());
        assertTrue(grid.isFinishing());
        assertEquals(11, shadowOf(grid).getResultCode());
        assertEquals("With you, ordinary days feel like holidays.",
                shadowOf(grid).getResultIntent().getStringExtra("categoryData"));
    }

    @Test
    public void lockedTileUnlocksOnlyByRewardAndStaysUnlocked() {
        CategoryGridView grid = Robolectric.buildActivity(CategoryGridView.class).setup().get();
        tapLockAndAgree(grid, 4);
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertEquals(View.VISIBLE, tile(grid, 4).findViewById(R.id.lockimage).getVisibility());

        AdsStandIn.fillRewarded = true;
        tapLockAndAgree(grid, 4); // no ad was ready: this tap loads one
        tapLockAndAgree(grid, 4); // this one plays it and earns the reward

        CategoryGridView again = Robolectric.buildActivity(CategoryGridView.class).setup().get();
        assertEquals(View.GONE, tile(again, 4).findViewById(R.id.lockimage).getVisibility());
        assertEquals(View.VISIBLE, tile(again, 6).findViewById(R.id.lockimage).getVisibility());
    }

    private static void tapLockAndAgree(CategoryGridView grid, int position) {
        tile(grid, position).findViewById(R.id.lockimage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonyes).performClick();
    }
}
