/*
 * Checks how Imageffect starts depending on the "activity" extra. Start 0 without a quote gives a
 * visible, empty canvas, while start 1 with "selectedquote" places exactly one TextSticker that
 * holds that text. The last test points promo.host at a closed port and runs AsyncTasks inline, so
 * that a failed gift download happens inside onCreate and must not finish the editor.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageffectTest {

    private static Imageffect open(int activity, String quote) {
        // When quote is null the "selectedquote" extra is left out entirely instead of being set
        // to null.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("activity", activity);
        if (quote != null) {
            intent.putExtra("selectedquote", quote);
        }
        return Robolectric.buildActivity(Imageffect.class, intent).setup().get();
    }

    /**
     * Counts only the direct children of parentrootlayout, so a sticker nested deeper would not be
     * found.
     */
    private static List<TextSticker> textStickers(Imageffect editor) {
        ViewGroup canvas = editor.findViewById(R.id.parentrootlayout);
        List<TextSticker> stickers = new ArrayList<>();
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof TextSticker) {
                stickers.add((TextSticker) canvas.getChildAt(i));
            }
        }
        return stickers;
    }

    @Test
    public void quoteButtonStartOpensAnEmptyEditor() {
        Imageffect editor = open(0, null);
        assertFalse(editor.isFinishing());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.parentrootlayout).getVisibility());
        assertEquals(0, textStickers(editor).size());
    }

    @Test
    public void editStartShowsTheSelectedQuoteOnTheCanvas() {
        Imageffect editor = open(1, "Stay hungry, stay foolish.");
        List<TextSticker> stickers = textStickers(editor);
        assertEquals(1, stickers.size());
        assertEquals("Stay hungry, stay foolish.", stickers.get(0).getText());
    }

    @Test
    public void editorOpensWhenTheGiftFileCannotBeFetched() {
        // Keeps the current value so that the finally block can put it back for the tests that
        // follow.
        String promoHost = System.getProperty("promo.host");
        System.setProperty("promo.host", "127.0.0.1:9"); // a closed port: the gift download fails before it writes the file
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the download and the parse run in onCreate
        try {
            assertFalse(open(0, null).isFinishing());
        } finally {
            // Restores the default paused executor, so later tests again control when AsyncTasks
            // run.
            ShadowPausedAsyncTask.reset();
            System.setProperty("promo.host", promoHost);
        }
    }
}
