/*
 * Lets the user pick one sticker image from a grid and returns the choice to the activity that
 * started this screen. Five static arrays of drawable ids back the grid. A category button or tab
 * click swaps in a new StickerAdapter over one array and records a numeric code for that array in
 * selectedGridType. Tapping a cell returns the cell position and that code as result extras, then
 * finishes, so the caller needs both values to know which image was chosen. Two tabs switch
 * between the four-category sticker view and a single magic-sticker list, and the static
 * inMagicMode flag tracks which tab is active.
 */
package com.dalladex.instantquotes;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Implements View.OnClickListener so one onClick can serve the four category buttons. The two tab
 * buttons and the grid get their own anonymous listeners in onCreate.
 */
public class PickSticker extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it outlives any one instance and can be read without a reference to the activity.
     * onCreate resets it to false, the magic tab sets it true, and the stickers tab sets it back
     * to false.
     */
    public static boolean inMagicMode = false;

    /**
     * Drawable ids for the default category, 35 entries. Grid position n maps to
     * stickerTextIds[n], so the order of entries defines what each returned position means.
     */
    public static int[] stickerTextIds = {
            R.drawable.stickertext_01,
            R.drawable.stickertext_02,
            R.drawable.stickertext_03,
            R.drawable.stickertext_04,
            R.drawable.stickertext_05,
            R.drawable.stickertext_06,
            R.drawable.stickertext_07,
            R.drawable.stickertext_08,
            R.drawable.stickertext_09,
            R.drawable.stickertext_010,
            R.drawable.stickertext_011,
            R.drawable.stickertext_012,
            R.drawable.stickertext_013,
            R.drawable.stickertext_014,
            R.drawable.stickertext_015,
            R.drawable.stickertext_016,
            R.drawable.stickertext_017,
            R.drawable.stickertext_018,
            R.drawable.stickertext_019,
            R.drawable.stickertext_020,
            R.drawable.stickertext_021,
            R.drawable.stickertext_022,
            R.drawable.stickertext_023,
            R.drawable.stickertext_024,
            R.drawable.stickertext_025,
            R.drawable.stickertext_026,
            R.drawable.stickertext_027,
            R.drawable.stickertext_028,
            R.drawable.stickertext_029,
            R.drawable.stickertext_030,
            R.drawable.stickertext_031,
            R.drawable.stickertext_032,
            R.drawable.stickertext_033,
            R.drawable.stickertext_034,
            R.drawable.stickertext_035,
    };

    /**
     * Love category, 40 ids, shown with selectedGridType 2.
     */
    public static int[] loveStickerIds = {
            R.drawable.lovely_01,
            R.drawable.lovely_02,
            R.drawable.lovely_03,
            R.drawable.lovely_04,
            R.drawable.lovely_05,
            R.drawable.lovely_06,
            R.drawable.lovely_07,
            R.drawable.lovely_08,
            R.drawable.lovely_09,
            R.drawable.lovely_010,
            R.drawable.lovely_011,
            R.drawable.lovely_012,
            R.drawable.lovely_013,
            R.drawable.lovely_014,
            R.drawable.lovely_015,
            R.drawable.lovely_016,
            R.drawable.lovely_017,
            R.drawable.lovely_018,
            R.drawable.lovely_019,
            R.drawable.lovely_020,
            R.drawable.lovely_021,
            R.drawable.lovely_022,
            R.drawable.lovely_023,
            R.drawable.lovely_024,
            R.drawable.lovely_025,
            R.drawable.lovely_026,
            R.drawable.lovely_027,
            R.drawable.lovely_028,
            R.drawable.lovely_029,
            R.drawable.lovely_030,
            R.drawable.lovely_031,
            R.drawable.lovely_032,
            R.drawable.lovely_033,
            R.drawable.lovely_034,
            R.drawable.lovely_035,
            R.drawable.lovely_036,
            R.drawable.lovely_037,
            R.drawable.lovely_038,
            R.drawable.lovely_039,
            R.drawable.lovely_040,


    };

    /**
     * 31 ids shown when the MadFace button is pressed, with selectedGridType 3.
     */
    public static int[] vintageStickerIds ={
            R.drawable.ventage_01,
            R.drawable.ventage_02,
            R.drawable.ventage_03,
            R.drawable.ventage_04,
            R.drawable.ventage_05,
            R.drawable.ventage_06,
            R.drawable.ventage_07,
            R.drawable.ventage_08,
            R.drawable.ventage_09,
            R.drawable.ventage_010,
            R.drawable.ventage_011,
            R.drawable.ventage_012,
            R.drawable.ventage_013,
            R.drawable.ventage_014,
            R.drawable.ventage_015,
            R.drawable.ventage_016,
            R.drawable.ventage_017,
            R.drawable.ventage_018,
            R.drawable.ventage_019,
            R.drawable.ventage_020,
            R.drawable.ventage_021,
            R.drawable.ventage_022,
            R.drawable.ventage_023,
            R.drawable.ventage_024,
            R.drawable.ventage_025,
            R.drawable.ventage_026,
            R.drawable.ventage_027,
            R.drawable.ventage_028,
            R.drawable.ventage_029,
            R.drawable.ventage_030,
            R.drawable.ventage_031,
    };

    /**
     * 21 ids for the StylishText category, shown with selectedGridType 4.
     */
    public static int[] stylishTextIds = {

            R.drawable.text_01,
            R.drawable.text_02,
            R.drawable.text_03,
            R.drawable.text_04,
            R.drawable.text_05,
            R.drawable.text_06,
            R.drawable.text_07,
            R.drawable.text_08,
            R.drawable.text_09,
            R.drawable.text_010,
            R.drawable.text_011,
            R.drawable.text_012,
            R.drawable.text_013,
            R.drawable.text_014,
            R.drawable.text_015,
            R.drawable.text_016,
            R.drawable.text_017,
            R.drawable.text_018,
            R.drawable.text_019,
            R.drawable.text_020,
            R.drawable.text_021,

    };
    /**
     * 158 ids for the magic tab, shown with selectedGridType 8. The first 25 names are zero-padded
     * and the rest are not, so the returned index follows list position, not the number in the
     * name.
     */
    public static int[] magicStickerIds ={
            R.drawable.magics_01,
            R.drawable.magics_02,
            R.drawable.magics_03,
            R.drawable.magics_04,
            R.drawable.magics_05,
            R.drawable.magics_06,
            R.drawable.magics_07,
            R.drawable.magics_08,
            R.drawable.magics_09,
            R.drawable.magics_010,
            R.drawable.magics_011,
            R.drawable.magics_012,
            R.drawable.magics_013,
            R.drawable.magics_014,
            R.drawable.magics_015,
            R.drawable.magics_016,
            R.drawable.magics_017,
            R.drawable.magics_018,
            R.drawable.magics_019,
            R.drawable.magics_020,
            R.drawable.magics_021,
            R.drawable.magics_022,
            R.drawable.magics_023,
            R.drawable.magics_024,
            R.drawable.magics_025,
            R.drawable.magics_26,
            R.drawable.magics_27,
            R.drawable.magics_28,
            R.drawable.magics_29,
            R.drawable.magics_30,
            R.drawable.magics_31,
            R.drawable.magics_32,
            R.drawable.magics_33,
            R.drawable.magics_34,
            R.drawable.magics_35,
            R.drawable.magics_36,
            R.drawable.magics_37,
            R.drawable.magics_38,
            R.drawable.magics_39,
            R.drawable.magics_40,
            R.drawable.magics_41,
            R.drawable.magics_42,
            R.drawable.magics_43,
            R.drawable.magics_44,
            R.drawable.magics_45,
            R.drawable.magics_46,
            R.drawable.magics_47,
            R.drawable.magics_48,
            R.drawable.magics_49,
            R.drawable.magics_50,
            R.drawable.magics_51,
            R.drawable.magics_52,
            R.drawable.magics_53,
            R.drawable.magics_54,
            R.drawable.magics_55,
            R.drawable.magics_56,
            R.drawable.magics_57,
            R.drawable.magics_58,
            R.drawable.magics_59,
            R.drawable.magics_60,
            R.drawable.magics_61,
            R.drawable.magics_62,
            R.drawable.magics_63,
            R.drawable.magics_64,
            R.drawable.magics_65,
            R.drawable.magics_66,
            R.drawable.magics_67,
            R.drawable.magics_68,
            R.drawable.magics_69,
            R.drawable.magics_70,
            R.drawable.magics_71,
            R.drawable.magics_72,
            R.drawable.magics_73,
            R.drawable.magics_74,
            R.drawable.magics_75,
            R.drawable.magics_76,
            R.drawable.magics_77,
            R.drawable.magics_78,
            R.drawable.magics_79,
            R.drawable.magics_80,
            R.drawable.magics_81,
            R.drawable.magics_82,
            R.drawable.magics_83,
            R.drawable.magics_84,
            R.drawable.magics_85,
            R.drawable.magics_86,
            R.drawable.magics_87,
            R.drawable.magics_88,
            R.drawable.magics_89,
            R.drawable.magics_90,
            R.drawable.magics_91,
            R.drawable.magics_92,
            R.drawable.magics_93,
            R.drawable.magics_94,
            R.drawable.magics_95,
            R.drawable.magics_96,
            R.drawable.magics_97,
            R.drawable.magics_98,
            R.drawable.magics_99,
            R.drawable.magics_100,
            R.drawable.magics_101,
            R.drawable.magics_102,
            R.drawable.magics_103,
            R.drawable.magics_104,
            R.drawable.magics_105,
            R.drawable.magics_106,
            R.drawable.magics_107,
            R.drawable.magics_108,
            R.drawable.magics_109,
            R.drawable.magics_110,
            R.drawable.magics_111,
            R.drawable.magics_112,
            R.drawable.magics_113,
            R.drawable.magics_114,
            R.drawable.magics_115,
            R.drawable.magics_116,
            R.drawable.magics_117,
            R.drawable.magics_118,
            R.drawable.magics_119,
            R.drawable.magics_120,
            R.drawable.magics_121,
            R.drawable.magics_122,
            R.drawable.magics_123,
            R.drawable.magics_124,
            R.drawable.magics_125,
            R.drawable.magics_126,
            R.drawable.magics_127,
            R.drawable.magics_128,
            R.drawable.magics_129,
            R.drawable.magics_130,
            R.drawable.magics_131,
            R.drawable.magics_132,
            R.drawable.magics_133,
            R.drawable.magics_134,
            R.drawable.magics_135,
            R.drawable.magics_136,
            R.drawable.magics_137,
            R.drawable.magics_138,
            R.drawable.magics_139,
            R.drawable.magics_140,
            R.drawable.magics_141,
            R.drawable.magics_142,
            R.drawable.magics_143,
            R.drawable.magics_144,
            R.drawable.magics_145,
            R.drawable.magics_146,
            R.drawable.magics_147,
            R.drawable.magics_148,
            R.drawable.magics_149,
            R.drawable.magics_150,
            R.drawable.magics_151,
            R.drawable.magics_152,
            R.drawable.magics_153,
            R.drawable.magics_154,
            R.drawable.magics_155,
            R.drawable.magics_156,
            R.drawable.magics_157,
            R.drawable.magics_158

    };

    /**
     * Tab that shows the four categories; it is highlighted on start.
     */
    Button stickersTabButton;

    /**
     * Tab that hides the category row and fills the grid from magicStickerIds.
     */
    Button magicTabButton;

    /**
     * The four category buttons are recoloured together by clearCategorySelection, so after any
     * category click exactly one shows the selection color.
     */
    Button letterMagicButton;

    Button loveButton;

    Button madFaceButton;

    Button stylishTextButton;

    /**
     * One grid is reused for every category and only its adapter is replaced. The item click
     * listener set in onCreate therefore stays attached across every switch.
     */
    GridView stickerGrid;

    /**
     * Made visible by the magic tab; no code in this class hides it again.
     */
    View overlayView;

    /**
     * Row holding the category buttons. It is visible in sticker mode and INVISIBLE in magic mode,
     * so it still takes up its space.
     */
    LinearLayout categoriesLayout;

    /**
     * Code sent back as the "selectedGrid" extra: 1 stickerTextIds, 2 loveStickerIds, 3
     * vintageStickerIds, 4 stylishTextIds, 8 magicStickerIds. It starts at 1 to match the adapter
     * set in onCreate. Every adapter swap must update it too, or the returned position would be
     * read against the wrong array.
     */
    int selectedGridType = 1;


    /**
     * Asks the runtime to run pending finalizers and then collect garbage, before each category
     * swap and in onDestroy. These calls are only requests that the VM may defer or skip, so
     * nothing should depend on memory being freed when this returns.
     */
    public void forceGarbageCollect() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Restores the start-up state of the stickers tab: Lettermagic highlighted, the others dimmed,
     * stickerTextIds in the grid and code 1. It runs the same steps as the Lettermagic case in
     * onClick, minus the garbage collection request.
     */
    public void showDefaultCategory()
    {

        letterMagicButton.setTextColor(getResources().getColor(R.color.selection_color));
        loveButton.setTextColor(getResources().getColor(R.color.switchoffcolor));
        madFaceButton.setTextColor(getResources().getColor(R.color.switchoffcolor));
        stylishTextButton.setTextColor(getResources().getColor(R.color.switchoffcolor));

        stickerGrid.setAdapter(new StickerAdapter(this, stickerTextIds));
        selectedGridType = 1;
    }

    /**
     * Dims all four category buttons. Callers then highlight the chosen one, which keeps exactly
     * one lit without tracking the previous choice.
     */
    public void clearCategorySelection()
    {

        letterMagicButton.setTextColor(getResources().getColor(R.color.switchoffcolor));
        loveButton.setTextColor(getResources().getColor(R.color.switchoffcolor));
        madFaceButton.setTextColor(getResources().getColor(R.color.switchoffcolor));
        stylishTextButton.setTextColor(getResources().getColor(R.color.switchoffcolor));

    }

    /**
     * The view argument is not read, so any view or null gives the same result. Sets code 8 so
     * that a tapped cell is resolved against magicStickerIds.
     */
    public void showMagicStickers(View view){
        stickerGrid.setAdapter(new StickerAdapter(this,magicStickerIds));
        selectedGridType = 8;
    }

    /**
     * Each case runs in the same order: request collection, dim all buttons, highlight the pressed
     * one, swap in the adapter for its array, then set the matching code. An id not listed matches
     * no case and changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Lettermagic:
                forceGarbageCollect();
                clearCategorySelection();
                letterMagicButton.setTextColor(getResources().getColor(R.color.selection_color));
                stickerGrid.setAdapter(new StickerAdapter(this, stickerTextIds));
                selectedGridType = 1;

                break;
            case R.id.Love:
                forceGarbageCollect();
                clearCategorySelection();
                loveButton.setTextColor(getResources().getColor(R.color.selection_color));
                stickerGrid.setAdapter(new StickerAdapter(this, loveStickerIds));
                selectedGridType = 2;

                break;
            // The MadFace button shows vintageStickerIds, with code 3.
            case R.id.MadFace:
                forceGarbageCollect();

                clearCategorySelection();
                madFaceButton.setTextColor(getResources().getColor(R.color.selection_color));
                stickerGrid.setAdapter(new StickerAdapter(this, vintageStickerIds));
                selectedGridType = 3;

                break;
            case R.id.StylishText:
                forceGarbageCollect();
                clearCategorySelection();
                stylishTextButton.setTextColor(getResources().getColor(R.color.selection_color));
                stickerGrid.setAdapter(new StickerAdapter(this, stylishTextIds));
                selectedGridType = 4;

                break;

        }



    }
    /**
     * Builds the screen in its start-up state: stickers tab and Lettermagic highlighted,
     * stickerTextIds in the grid, and inMagicMode false. Views are looked up only after
     * setContentView, since findViewById searches the layout that call inflates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Jelly Bean the fullscreen flag is set before the content view is inflated. The
        // addFlags call after setContentView then applies it on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_pick_sticker);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Resets the shared flag, since a static value left true by an earlier instance would
        // otherwise carry over.
        inMagicMode = false;
        categoriesLayout = (LinearLayout)findViewById(R.id.stickers_categaries);
        stickersTabButton = (Button)findViewById(R.id.title);
        stickersTabButton.setTextColor(getResources().getColor(R.color.selection_color));
        magicTabButton = (Button)findViewById(R.id.title1);
        letterMagicButton = (Button)findViewById(R.id.Lettermagic);
        letterMagicButton.setTextColor(getResources().getColor(R.color.selection_color));
        loveButton = (Button)findViewById(R.id.Love);
        madFaceButton = (Button)findViewById(R.id.MadFace);
        stylishTextButton = (Button)findViewById(R.id.StylishText);
        overlayView = findViewById(R.id.view);
        stickerGrid = (GridView) findViewById(R.id.gridView);
        // The initial adapter matches the default selectedGridType of 1.
        stickerGrid.setAdapter(new StickerAdapter(this, stickerTextIds));
        // Returns the choice and closes the screen. For example, tapping the third cell in the
        // Love category sends pickimage 2 and selectedGrid 2, which in loveStickerIds is
        // lovely_03. RESULT_OK is set only here, so backing out without a tap leaves the default
        // canceled result.
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Prints the position to standard output, which Android sends to logcat.
                System.out.println("pickimage:- " + position);
                Intent intent = new Intent();
                intent.putExtra("pickimage", position);
                intent.putExtra("selectedGrid", selectedGridType);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Returns to category mode: shows the category row, resets to the Lettermagic category and
        // clears inMagicMode. It also shows Imageffect.categoryView, a static field of Imageffect.
        // That field must be assigned before this tab is tapped, or the call throws a
        // NullPointerException.
        stickersTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                magicTabButton.setTextColor(getResources().getColor(R.color.switchoffcolor));
                stickersTabButton.setTextColor(getResources().getColor(R.color.selection_color));
                categoriesLayout.setVisibility(View.VISIBLE);
                showDefaultCategory();
                Imageffect.categoryView.setVisibility(View.VISIBLE);
                inMagicMode = false;
            }
        });

        // Switches to magic mode: hides the category row, loads all 158 magic stickers with code
        // 8, shows overlayView and hides Imageffect.categoryView. Like the other tab, it needs
        // that static field to be non-null.
        magicTabButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                stickersTabButton.setTextColor(getResources().getColor(R.color.switchoffcolor));
                magicTabButton.setTextColor(getResources().getColor(R.color.selection_color));
                inMagicMode = true;
                categoriesLayout.setVisibility(View.INVISIBLE);
                showMagicStickers(v);
                overlayView.setVisibility(View.VISIBLE);
                Imageffect.categoryView.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Requests a collection after teardown. The static arrays and inMagicMode stay in memory
     * regardless, because they belong to the class rather than to the instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        forceGarbageCollect();
    }

}
