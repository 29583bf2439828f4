/*
 * Robolectric tests of the editor's text and sticker tools. They cover adding text and editing it
 * through the comment dialog, handle gestures, format bars and colours, sticker grids, pagers and
 * strips, the sticker picker activity, delete bookkeeping, and the text tools' timer threads.
 * Helpers open the editor with or without a starting quote, collect canvas children by type, add a
 * text through the add button, and send single touches. Some tests set or read static editor state
 * such as activeText and GlobalCounter.count, which outlives each test's activity.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {

    /**
     * Extra activity 0 opens the editor with no starting quote.
     */
    private static Imageffect open() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("activity", 0);
        return Robolectric.buildActivity(Imageffect.class, intent).setup().get();
    }

    /**
     * Extra activity 1 with selectedquote opens it with that quote already on the canvas as a text
     * sticker, which is why a later test counts three texts after two adds.
     */
    private static Imageffect openWithQuote(String quote) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("activity", 1).putExtra("selectedquote", quote);
        return Robolectric.buildActivity(Imageffect.class, intent).setup().get();
    }

    /**
     * Filters canvas children by class, keeping their child order, so the last entry is the child
     * added last.
     */
    private static <T extends View> List<T> onCanvas(Imageffect editor, Class<T> type) {
        ViewGroup canvas = editor.findViewById(R.id.parentrootlayout);
        List<T> found = new ArrayList<>();
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (type.isInstance(canvas.getChildAt(i))) {
                found.add(type.cast(canvas.getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Taps the add-text button and returns the last TextSticker, the one just added. When a text's
     * tools are open, the first tap only closes them, so callers tap addText once more first.
     */
    private static TextSticker addText(Imageffect editor) {
        Finger.tap(editor.findViewById(R.id.addText));
        List<TextSticker> texts = onCanvas(editor, TextSticker.class);
        return texts.get(texts.size() - 1);
    }

    /**
     * Same single-event helper as in the drawing test. Two downs in a row at one spot act as a
     * double tap.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A text sticker's main view is the TextView whose format the tools change.
     */
    private static TextView label(TextSticker sticker) {
        return (TextView) sticker.getMainView();
    }

    private static void click(Imageffect editor, int id) {
        Finger.tap(editor.findViewById(id));
    }

    /** The colour a swatch shows. */
    private static int shown(Imageffect editor, int id) {
        // Reads the swatch's ColorDrawable colour, so the tests compare against the colour the
        // user sees rather than a constant.
        return ((ColorDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getColor();
    }

    @Test
    public void addTextThenDoubleTapOrEditHandleEditsItThroughCommentDialog() {
        Imageffect editor = open();
        TextSticker sticker = addText(editor);
        // A new text starts with this placeholder.
        assertEquals("Double tap to Edit", sticker.getText());

        // Two downs at the same point count as a double tap and open the CommentDialog.
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Saving with the field empty is refused with a toast and leaves the text unchanged.
        dialog.findViewById(R.id.setText_inStickerView).performClick();
        assertEquals("Please write something to save text!!", ShadowToast.getTextOfLatestToast());
        assertEquals("Double tap to Edit", sticker.getText());

        ((EditText) dialog.findViewById(R.id.textEdit_update)).setText("Hello there");
        dialog.findViewById(R.id.setText_inStickerView).performClick();
        assertEquals("Hello there", sticker.getText());
        // A successful save closes the dialog.
        assertFalse(dialog.isShowing());

        // The edit handle reopens the same dialog instance, which can then save a new text.
        sticker.findViewWithTag("iv_edit").performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.textEdit_update)).setText("Again");
        dialog.findViewById(R.id.setText_inStickerView).performClick();
        assertEquals("Again", sticker.getText());
    }

    @Test
    public void handlesMoveRotateScaleAndDeleteAndTheCanvasDeselects() {
        Imageffect editor = openWithQuote("Carpe diem");
        // the quote's text tools are open, so the first tap only closes them
        click(editor, R.id.addText);
        TextSticker sticker = addText(editor);
        editor.findViewById(R.id.addText).performClick();
        addText(editor); // a second text, so the touches below go to the older one
        // The starting quote plus two added texts.
        assertEquals(3, onCanvas(editor, TextSticker.class).size());
        float x = sticker.getX();
        // A drag of 30,40 must move the sticker by exactly 30 along x.
        touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
        touch(sticker, MotionEvent.ACTION_MOVE, 130, 140);
        assertEquals(x + 30, sticker.getX(), 0.01);

        View rotate = sticker.findViewWithTag("iv_rotate");
        touch(rotate, MotionEvent.ACTION_DOWN, 0, 0);
        // A wide sweep from the rotate handle's origin must leave a non-zero rotation.
        touch(rotate, MotionEvent.ACTION_MOVE, 900, 100);
        assertNotEquals(0f, sticker.getRotation(), 0.01);

        View scale = sticker.findViewWithTag("iv_scale");
        int width = sticker.getLayoutParams().width;
        // Dragging the scale handle outward by 100,100 must widen the sticker's layout width.
        touch(scale, MotionEvent.ACTION_DOWN, 2000, 2000);
        touch(scale, MotionEvent.ACTION_MOVE, 2100, 2100);
        assertTrue(sticker.getLayoutParams().width > width);

        // A touch on the background image deselects, hiding the sticker's delete handle.
        touch(editor.findViewById(R.id.bottom_img), MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.INVISIBLE, sticker.findViewWithTag("iv_delete").getVisibility());

        // A down on the delete handle alone removes the sticker, leaving the quote and the newer
        // text.
        touch(sticker.findViewWithTag("iv_delete"), MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(2, onCanvas(editor, TextSticker.class).size());
    }

    @Test
    public void formatToolsChangeTheSelectedText() {
        Imageffect editor = open();
        TextSticker sticker = addText(editor);
        TextView text = label(sticker);

        // The alignment tab holds the alignment, bold and underline buttons used next.
        click(editor, R.id.font_alligment);
        click(editor, R.id.leftAlign);
        // Only the horizontal part of the gravity is compared, since vertical gravity may also be
        // set.
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(editor, R.id.right_align);
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(editor, R.id.bold);
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle() & Typeface.BOLD);
        click(editor, R.id.underline);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);

        click(editor, R.id.seek_opacityId);
        ((SeekBar) editor.findViewById(R.id.textOpacoty_seek)).setProgress(40);
        float sp = text.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(40f, text.getTextSize() / sp, 0.01);
        // a text added after the size bar was used shows at its own 24 sp
        click(editor, R.id.addText);
        assertEquals(24f, label(addText(editor)).getTextSize() / sp, 0.01);
        // Reselects the first text so the shadow and spacing tools below apply to it.
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);

        click(editor, R.id.shadow_btnID);
        // Opening the shadow tab clears the spacing label.
        assertEquals("", ((TextView) editor.findViewById(R.id.letterspacingtext)).getText().toString());
        click(editor, R.id.shadow_color10);
        ((SeekBar) editor.findViewById(R.id.seek_shadowColor)).setProgress(12);
        assertEquals(12f, text.getShadowRadius(), 0.01);
        assertEquals(Color.RED, text.getShadowColor());
        assertEquals(shown(editor, R.id.shadow_color10), text.getShadowColor());

        click(editor, R.id.letterspace_btnID);
        SeekBar letter = editor.findViewById(R.id.textcommon_seekbar);
        // A real tap halfway along the bar must move it, not only a programmatic setProgress.
        Finger.tapAt(letter, 0.5f);
        assertTrue(letter.getProgress() > 0);
        // Letter-spacing progress 6 gives a letter spacing of 3.
        letter.setProgress(6);
        assertEquals(3f, text.getLetterSpacing(), 0.01);
        click(editor, R.id.liningspacing_btnID);
        SeekBar line = editor.findViewById(R.id.textcommon_line_seekbar);
        Finger.tapAt(line, 0.5f);
        assertTrue(line.getProgress() > 0);
        // Line-spacing progress 45 gives a line-spacing multiplier of 2.
        line.setProgress(45);
        assertEquals(2f, text.getLineSpacingMultiplier(), 0.01);

        // the main menu is still there after the text tools
        click(editor, R.id.stickers);
        // The sticker panel still opens after the text tools were used.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.picksticker_layout).getVisibility());
    }

    @Test
    public void coloursFontsAndRandomColoursChangeTheSelectedText() {
        Imageffect editor = open();
        TextSticker sticker = addText(editor);
        TextView text = label(sticker);

        click(editor, R.id.changeColor);
        click(editor, R.id.color3);
        // Swatch color3 sets the text colour, checked both against red and against what the swatch
        // shows.
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(shown(editor, R.id.color3), text.getCurrentTextColor());

        click(editor, R.id.colorPicker_text);
        // The colour picker is a platform DialogFragment found by its tag.
        assertNotNull(editor.getFragmentManager().findFragmentByTag("color-picker-dialog"));
        editor.onColorSelected(0, 0x059C6868); // alpha below 0x10 keeps all eight digits
        assertEquals(0x059C6868, text.getCurrentTextColor());

        click(editor, R.id.font_changing);
        click(editor, R.id.btn5);
        Typeface before = text.getTypeface();
        click(editor, R.id.btn6);
        // Switching font buttons must change the typeface, and the sticker must remember the new
        // one.
        assertNotEquals(before, text.getTypeface());
        assertEquals(text.getTypeface(), sticker.getTypefaceFonts());

        // A two-character text, so random colouring must give exactly two foreground spans.
        sticker.setText("Hi");
        click(editor, R.id.randomColor);
        Spanned random = (Spanned) text.getText();
        assertEquals(2, random.getSpans(0, 2, ForegroundColorSpan.class).length);
    }

    @Test
    public void stickerPanelGridPagersAndStripsAddStickersAndSwatchesTintThem() {
        Imageffect editor = open();
        click(editor, R.id.stickers);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.picksticker_layout).getVisibility());

        GridView magic = editor.findViewById(R.id.gridView_stickera);
        // Grid position 2 shows no lock, so tapping it adds a sticker at once.
        assertEquals(View.GONE, magic.getAdapter().getView(2, null, magic).findViewById(R.id.lockimage).getVisibility());
        magic.performItemClick(null, 2, 2);
        assertEquals(1, onCanvas(editor, ImageSticker.class).size());
        ShadowLooper.idleMainLooper();
        // the pencil on an image sticker opens nothing while there is no text (as in a new
        // process: activeText is static, so an earlier test's text would still be there)
        Imageffect.activeText = null;
        onCanvas(editor, ImageSticker.class).get(0).findViewWithTag("iv_edit").performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommentDialog);
        // the sticker keeps its own size instead of covering the canvas
        assertTrue(onCanvas(editor, ImageSticker.class).get(0).getWidth() < editor.findViewById(R.id.parentrootlayout).getWidth());

        ViewPager pager = editor.findViewById(R.id.viewpager);
        ShadowLooper.idleMainLooper();
        // After layout, the pager's first page is a sticker grid, and its first cell adds a second
        // sticker.
        GridView tab = (GridView) pager.getChildAt(0);
        tab.performItemClick(null, 0, 0);
        List<ImageSticker> stickers = onCanvas(editor, ImageSticker.class);
        assertEquals(2, stickers.size());
        // selecting it brings it to the front of the sticker list
        touch(stickers.get(1), MotionEvent.ACTION_DOWN, 60, 60);
        // Touching the newer sticker makes it the last entry of overlayViews.
        assertSame(stickers.get(1), editor.overlayViews.get(editor.overlayViews.size() - 1));

        click(editor, R.id.stickers); // the magic pick closed the panel
        click(editor, R.id.mn2);
        LinearLayout strip = editor.findViewById(R.id.l2);
        // Child 3 of strip l2 adds a third image sticker.
        Finger.tap(strip.getChildAt(3));
        stickers = onCanvas(editor, ImageSticker.class);
        assertEquals(3, stickers.size());

        // Swatch col1 tints the newest sticker's image through a colour filter.
        click(editor, R.id.col1);
        ImageView image = (ImageView) stickers.get(2).getMainView();
        assertNotNull(image.getColorFilter());

        // Deleting the tinted sticker leaves two image stickers.
        touch(stickers.get(2).findViewWithTag("iv_delete"), MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(2, onCanvas(editor, ImageSticker.class).size());

        click(editor, R.id.mn6);
        // Child 5 of strip l6, in the menu opened by mn6, adds another sticker.
        Finger.tap(((LinearLayout) editor.findViewById(R.id.l6)).getChildAt(5));
        assertEquals(3, onCanvas(editor, ImageSticker.class).size());

        // with a text, the pencil on an image sticker edits that text
        TextSticker text = addText(editor);
        onCanvas(editor, ImageSticker.class).get(0).findViewWithTag("iv_edit").performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textEdit_update)).setText("Stays active");
        dialog.findViewById(R.id.setText_inStickerView).performClick();
        assertEquals("Stays active", text.getText());
    }

    @Test
    public void pickStickerStartedFromTheStickerPanelLandsItsPickAsASticker() {
        Imageffect editor = open();
        click(editor, R.id.stickers);
        click(editor, R.id.pickStickers);
        // The More button starts the PickSticker activity.
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(PickSticker.class.getName(), started.getComponent().getClassName());

        PickSticker picker = Robolectric.buildActivity(PickSticker.class, started).setup().get();
        picker.findViewById(R.id.title1).performClick(); // Magic
        ((GridView) picker.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
        Intent result = shadowOf(picker).getResultIntent();
        // The result carries the picked grid's index, 8 for the Magic grid.
        assertEquals(8, result.getIntExtra("selectedGrid", 0));
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, result);

        // the sticker panel keeps its tabs, so More opens the picker again
        click(editor, R.id.stickers);
        click(editor, R.id.pickStickers);
        started = shadowOf(editor).getNextStartedActivity();
        picker = Robolectric.buildActivity(PickSticker.class, started).setup().get();
        picker.findViewById(R.id.Love).performClick();
        GridView grid = picker.findViewById(R.id.gridView);
        grid.performItemClick(null, 4, 4);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        result = shadowOf(picker).getResultIntent();
        // After a pick from the Love grid, the result carries 2 under selectedGrid.
        assertEquals(2, result.getIntExtra("selectedGrid", 0));

        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, result);
        List<ImageSticker> stickers = onCanvas(editor, ImageSticker.class);
        assertEquals(2, stickers.size());
        // The second pick must arrive as a real bitmap on a new image sticker.
        assertNotNull(stickers.get(1).getImageBitmap());
    }

    @Test
    public void deleteHandleTapDeletesItsTextOnce() {
        Imageffect editor = open();
        addText(editor);
        click(editor, R.id.addText);
        TextSticker newest = addText(editor);
        // GlobalCounter.count is static and counts texts, so the check compares with its value
        // before the delete rather than a fixed number.
        int texts = GlobalCounter.count;

        // A full tap, down and up, on the delete handle must delete the text once and lower the
        // count by one.
        Finger.tap(newest.findViewWithTag("iv_delete"));
        assertEquals(1, onCanvas(editor, TextSticker.class).size());
        assertEquals(texts - 1, GlobalCounter.count);
    }

    @Test
    public void underlineAndStrikeThroughFlipOnlyTheirOwnFlag() {
        Imageffect editor = open();
        TextSticker sticker = addText(editor);
        TextView text = label(sticker);
        // Mask of the two line flags, so each check ignores the other paint flags.
        int lines = Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;

        click(editor, R.id.font_alligment);
        click(editor, R.id.underline);
        // Underline must keep anti-aliasing, so it adds its own flag instead of replacing all
        // flags.
        assertTrue((text.getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
        sticker.toggleStrikeThrough();
        assertEquals(lines, text.getPaintFlags() & lines);
        // Turning underline off must leave strike-through set.
        click(editor, R.id.underline);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, text.getPaintFlags() & lines);
        // Turns underline back on for the reselect check below.
        click(editor, R.id.underline);

        // selecting the underlined text again shows the underline button selected
        click(editor, R.id.addText);
        addText(editor);
        // Reselecting the underlined text after another was added must restore the underline
        // button's selected tint.
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        int selected = editor.getResources().getColor(R.color.sel_color);
        assertEquals(new PorterDuffColorFilter(selected, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) editor.findViewById(R.id.underline)).getColorFilter());
    }

    @Test
    public void randomColoursKeepMarkupCharactersAndLineBreaks() {
        Imageffect editor = open();
        TextSticker sticker = addText(editor);
        // Text with &, angle brackets, a newline and leading spaces, all of which must survive the
        // random colouring.
        sticker.setText("Fish & <chips>\n  by the sea");

        click(editor, R.id.changeColor);
        click(editor, R.id.randomColor);
        assertEquals("Fish & <chips>\n  by the sea", sticker.getText());
    }

    @Test
    public void stripStickerTouchedBesideTextsComesToTheFrontOfItsList() {
        Imageffect editor = open();
        addText(editor);
        click(editor, R.id.stickers);
        click(editor, R.id.mn2);
        LinearLayout strip = editor.findViewById(R.id.l2);
        Finger.tap(strip.getChildAt(3));
        Finger.tap(strip.getChildAt(4));
        List<ImageSticker> stickers = onCanvas(editor, ImageSticker.class);
        assertEquals(2, stickers.size());
        // Touching the older strip sticker makes it the last entry of stickerViews.
        touch(stickers.get(0), MotionEvent.ACTION_DOWN, 60, 60);
        assertSame(stickers.get(0), editor.stickerViews.get(editor.stickerViews.size() - 1));
    }

    /**
     * Calls onActivityResult directly with listRequestCode and code 11, as a quote list returns
     * its pick, then returns the newest text.
     */
    private static TextSticker addFromList(Imageffect editor, String quote) {
        editor.onActivityResult(editor.listRequestCode, 11, new Intent().putExtra("categoryData", quote));
        List<TextSticker> texts = onCanvas(editor, TextSticker.class);
        return texts.get(texts.size() - 1);
    }

    @Test
    public void deletingAListQuoteKeepsTheTextAddedAfterItActive() {
        GlobalCounter.count = 0; // as in a new process
        Imageffect editor = open();
        TextSticker listed = addFromList(editor, "From the list");
        TextSticker added = addText(editor);
        // Deleting the older list quote must leave the later text as activeText.
        touch(listed.findViewWithTag("iv_delete"), MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(1, onCanvas(editor, TextSticker.class).size());
        assertSame(added, Imageffect.activeText);
    }

    @Test
    public void colourPickedFromTheTextPaletteGoesToTheSelectedListQuote() {
        Imageffect editor = open();
        TextSticker listed = addFromList(editor, "From the list");
        touch(listed, MotionEvent.ACTION_DOWN, 60, 60); // selecting it shows the text tools
        click(editor, R.id.changeColor);
        click(editor, R.id.colorPicker_text);
        // The picked colour must reach the selected list quote rather than any other text.
        editor.onColorSelected(0, Color.RED);
        assertEquals(Color.RED, label(listed).getCurrentTextColor());
    }

    /**
     * Counts live threads named horizontalScrollViewTimer across the JVM, so a test compares with
     * a count taken before it starts.
     */
    private static int nudgeTimers() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().equals("horizontalScrollViewTimer")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void textToolNudgeTimersEndWithTheirEditor() throws InterruptedException {
        // Threads from earlier tests may still exist, so only the change is judged.
        int before = nudgeTimers();
        ActivityController<Imageffect> controller = Robolectric.buildActivity(Imageffect.class,
                new Intent(Intent.ACTION_MAIN).putExtra("activity", 0)).setup();
        Imageffect editor = controller.get();
        addText(editor);
        click(editor, R.id.addText);
        addText(editor);
        // Takes the editor through its full teardown, after which its timers must end.
        controller.pause().stop().destroy();
        // Polls up to 50 times at 20 ms, about one second, for the threads to finish.
        for (int i = 0; i < 50 && nudgeTimers() > before; i++) {
            Thread.sleep(20);
        }
        assertEquals(before, nudgeTimers());
    }
}
