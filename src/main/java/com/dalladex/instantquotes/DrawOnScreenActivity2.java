/*
 * Runs a full-screen drawing screen around a Linedraw view made square to the screen width, with a
 * toolbar for seven brush styles, an eraser, a clear button, a color picker, a random-color switch
 * and a size slider. Tool choices land in static fields, so they are readable without an instance
 * of the activity, while the Linedraw view is switched between erasing and drawing through its
 * transparent-mode calls. The done path captures the view into a bitmap, rejects an empty drawing,
 * crops to the drawn area, writes a PNG to app-private storage and returns that location as this
 * activity's result. Back toggles an exit prompt whose yes button leaves.
 */
package com.dalladex.instantquotes;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class DrawOnScreenActivity2 extends AppCompatActivity {

    RelativeLayout paintBackgroundLayout, mainView,lineCatLayout;
    ImageButton doneButton;
    TextView doneButtonText;
    Linedraw drawView;
    int screenWidth;
    int screenHeight;
    /**
     * Set in onCreate to 10 dp and 190 dp in pixels; at density 2.0 that is 20 and 380.
     */
    int minSizePx;
    int maxSizePx;
    Float density;
    RelativeLayout exitLayout;
    /**
     * Brush style 1 to 7, matching buttons line1btn to line7btn. The default of 3 is set again in
     * onCreate and changed by changebrush.
     */
    public static int selectedBrush = 3;
    ImageButton colorChangerButton,lineSizeButton;
    SeekBar seekBar;
    SwitchCompat colorSwitch;
    RelativeLayout  bottomLayout;
    Context activityContext;

    /**
     * Seek bar progress, from 0 to 30. onCreate resets it to 7 and the seek bar listener updates
     * it.
     */
    static int brushSize=7;
    /**
     * Replaced by the color chosen with the picker's ok button.
     */
    static int brushColor = Color.parseColor("#212121");
    /**
     * Mirrors the random-color switch. onCreate copies the switch state into it, and choosing a
     * picker color sets it false.
     */
    static Boolean useRandomColor = true;

    /**
     * Check marks under the seven brush buttons. After a brush is chosen exactly one is visible;
     * in eraser mode none are.
     */
    ImageView line1Done,line2Done,line3Done,line4Done,line5Done,line6Done,line7Done;

    /**
     * Writes bitmap as temp_img.png in an app-private directory that getDir creates if needed,
     * replacing any earlier file of that name. Exceptions during the write are printed and the
     * path is still returned. The value returned is the directory's absolute path, not the file's.
     */
    private String saveTempImage(Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // app-private directory "Quotopic"
        File directory = cw.getDir("Quotopic", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();

    }

    /**
     * Returns the part of bmp bounded by its outermost non-zero pixels; a pixel of 0 is fully
     * transparent. Example: content in columns 10 to 50 and rows 5 to 30 gives x 10, y 5, width 41
     * and height 26. An all-transparent bitmap leaves every bound at -1, so createBitmap gets x -1
     * and throws IllegalArgumentException, which shareImage catches. Each pass can take up to
     * width times height getPixel calls.
     */
    public Bitmap cropToContent(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth  = bmp.getWidth();

        int smallX=-1;
        int largeX=-1;
        int smallY=-1;
        int largeY=-1;

        // Scanning goes on while the bound found so far is still -1.
        for(int x=0;x<imgWidth && smallX==-1;++x) {
                for(int y=0;y<imgHeight;++y) {
                    if(bmp.getPixel(x, y) != 0) {
                        smallX=x;
                        break;
                    }
                }
            }


        for(int x=imgWidth-1;x>=0 && largeX==-1;--x) {
            for(int y=0;y<imgHeight;++y) {
                if(bmp.getPixel(x, y) != 0) {
                    largeX=x;
                    break;
                }
            }
        }

        for(int y=0;y<imgHeight && smallY==-1;++y) {
            for(int x=0;x<imgWidth;++x) {
                if(bmp.getPixel(x, y) != 0) {
                    smallY=y;
                    break;
                }
            }
        }

        for(int y=imgHeight-1;y>=0 && largeY==-1;--y) {
            for(int x=0;x<imgWidth;++x) {
                if(bmp.getPixel(x, y) != 0) {
                    largeY=y;
                    break;
                }
            }
        }

        return Bitmap.createBitmap(bmp,smallX,smallY,largeX-smallX+1,largeY-smallY+1);
    }


    /**
     * Clears the tint on the eraser and line size buttons and greys the eraser label. The reset
     * button restores itself after a delay, and the color button is restored by the picker
     * dialog's buttons.
     */
    public void resetButtonColors() {
        ImageButton errbutton  = findViewById(R.id.errasebutton);
        TextView errbuttonText  = findViewById(R.id.errasebuttontext);
        ImageButton linesizebutton  = findViewById(R.id.linesizebutton);


        errbutton.setColorFilter(0);
        linesizebutton.setColorFilter(0);
        errbuttonText.setTextColor(getResources().getColor(R.color.unsel_color));

    }


    /**
     * Renders the animview2 view into a new ARGB_8888 bitmap; the drawing-cache copy only supplies
     * the width and height. The new bitmap starts fully transparent and gets only what the view
     * draws, so untouched pixels stay 0, which the blank check in shareImage and cropToContent
     * depend on.
     */
    public Bitmap captureCanvas(){
        Bitmap b;
        View v1 = findViewById(R.id.animview2);
        v1.setDrawingCacheEnabled(true);

        b = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false); // clear drawing cache

        // Create a blank transparent bitmap of the same size
        Bitmap bmOverlay = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);

        // Create a canvas
        Canvas canvas = new Canvas(bmOverlay);

        // Draw the view onto it
        v1.draw(canvas);


        return bmOverlay;
    }

    /**
     * Same test as in AppOpenManager: true only when the top task's top activity is from another
     * package, and false on an empty list or any exception.
     */
    public boolean isOtherAppInForeground(Context context) {
        boolean isOtherAppInForeground = false;
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    isOtherAppInForeground = true;
                }
            }
        } catch (Exception e) {
        }
        return isOtherAppInForeground;
    }


    /**
     * Binds the seven mark fields, which hideLineDoneMarks and changebrush use without looking
     * them up, so it must run before either. It shows mark 3 to match the default brush.
     */
    public void initLineDoneMarks() {

        line1Done  = findViewById(R.id.line1btndone);
        line2Done  = findViewById(R.id.line2btndone);
        line3Done  = findViewById(R.id.line3btndone);
        line4Done  = findViewById(R.id.line4btndone);
        line5Done  = findViewById(R.id.line5btndone);
        line6Done  = findViewById(R.id.line6btndone);
        line7Done  = findViewById(R.id.line7btndone);

        line1Done.setVisibility(View.INVISIBLE);
        line2Done.setVisibility(View.INVISIBLE);
        line3Done.setVisibility(View.VISIBLE);
        line4Done.setVisibility(View.INVISIBLE);
        line5Done.setVisibility(View.INVISIBLE);
        line6Done.setVisibility(View.INVISIBLE);
        line7Done.setVisibility(View.INVISIBLE);

        return;

    }

    /**
     * Hides all seven marks; callers then show the one for the chosen brush, or none for the
     * eraser.
     */
    public void hideLineDoneMarks() {

        line1Done.setVisibility(View.INVISIBLE);
        line2Done.setVisibility(View.INVISIBLE);
        line3Done.setVisibility(View.INVISIBLE);
        line4Done.setVisibility(View.INVISIBLE);
        line5Done.setVisibility(View.INVISIBLE);
        line6Done.setVisibility(View.INVISIBLE);
        line7Done.setVisibility(View.INVISIBLE);

        return;

    }

    /**
     * Index 0 to 6 maps to buttons line1btn to line7btn; setBrushImages reads entries 0 through 6.
     */
    int[] brushDrawables = new int[]{R.drawable.brush1, R.drawable.brush2,R.drawable.brush3,R.drawable.brush4,R.drawable.brush5,R.drawable.brush6,R.drawable.brushn7};

    public void setBrushImages() {

        ImageView img1  = findViewById(R.id.line1btn);
        ImageView img2  = findViewById(R.id.line2btn);
        ImageView img3  = findViewById(R.id.line3btn);
        ImageView img4  = findViewById(R.id.line4btn);
        ImageView img5  = findViewById(R.id.line5btn);
        ImageView img6  = findViewById(R.id.line6btn);
        ImageView img7  = findViewById(R.id.line7btn);

        img1.setImageResource(brushDrawables[0]);
        img2.setImageResource(brushDrawables[1]);
        img3.setImageResource(brushDrawables[2]);
        img4.setImageResource(brushDrawables[3]);
        img5.setImageResource(brushDrawables[4]);
        img6.setImageResource(brushDrawables[5]);
        img7.setImageResource(brushDrawables[6]);

        return;



    }

    /**
     * Handles the exit prompt. Yes hides it and leaves, no just hides it, and any other view id is
     * ignored.
     */
    public void backClicked(View view) {
        switch (view.getId()){

            case R.id.yes: {
                exitLayout.setVisibility(View.INVISIBLE);
                finish();
                // Calls the superclass back handling directly, because this class's onBackPressed
                // only toggles the prompt.
                super.onBackPressed();
                break;
            }


            case R.id.no: {
                exitLayout.setVisibility(View.INVISIBLE);
                break;
            }

        }



    }

    /**
     * Each case hides all marks, shows the chosen brush's mark, stores its number and turns off
     * the eraser. An unknown view id still resets the button colors but leaves the brush
     * unchanged.
     */
    public void changebrush(View view) {
        resetButtonColors();

        switch (view.getId()){

            case R.id.line3btn: {
                hideLineDoneMarks();
                line3Done.setVisibility(View.VISIBLE);
               selectedBrush = 3;
                drawView.disableTransparentMode();
                break;
            }

            case R.id.line2btn: {
                hideLineDoneMarks();
                line2Done.setVisibility(View.VISIBLE);

                selectedBrush = 2;
                drawView.disableTransparentMode();
                break;
            }

            case R.id.line1btn: {
                hideLineDoneMarks();
                line1Done.setVisibility(View.VISIBLE);

                selectedBrush = 1;
                drawView.disableTransparentMode();
                break;
            }

            case R.id.line4btn: {
                hideLineDoneMarks();
                line4Done.setVisibility(View.VISIBLE);

                selectedBrush = 4;
                drawView.disableTransparentMode();
                break;
            }



            case R.id.line5btn: {
                hideLineDoneMarks();
                line5Done.setVisibility(View.VISIBLE);

                selectedBrush = 5;
                drawView.disableTransparentMode();
                break;
            }


            case R.id.line6btn: {
                hideLineDoneMarks();
                line6Done.setVisibility(View.VISIBLE);

                selectedBrush = 6;
                drawView.disableTransparentMode();
                break;
            }


            case R.id.line7btn: {
                hideLineDoneMarks();
                line7Done.setVisibility(View.VISIBLE);

                selectedBrush = 7;
                drawView.disableTransparentMode();
                break;
            }



        }
        System.out.println("Selected value is : "+selectedBrush);


    }

    /**
     * Switches to the eraser: marks are hidden and the eraser is tinted. selectedBrush keeps its
     * value, and choosing any brush or toggling the switch ends the mode.
     */
    public void erraseimage(View view) {
        resetButtonColors();
        hideLineDoneMarks();
        ImageButton errbutton  = findViewById(R.id.errasebutton);
        TextView errbuttonText  = findViewById(R.id.errasebuttontext);

        errbutton.setColorFilter(getResources().getColor(R.color.sel_color));
        errbuttonText.setTextColor(getResources().getColor(R.color.sel_color));
        drawView.enableTransparentMode();

    }


    /**
     * Clears the drawing and tints the reset button and label for 150 ms as feedback.
     * resetButtonColors does not touch this button, so the delayed runnable restores it.
     */
    public void resetimage(View view) {

        resetButtonColors();

        ImageButton resbutton  = findViewById(R.id.resetbutton);
        TextView resbuttontext  = findViewById(R.id.resetbuttontext);

        resbutton.setColorFilter(getResources().getColor(R.color.sel_color));
        resbuttontext.setTextColor(getResources().getColor(R.color.sel_color));
        drawView.clearDrawing();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                resbutton.setColorFilter(0);
                resbuttontext.setTextColor(getResources().getColor(R.color.unsel_color));
            }
        }, 150);



    }


    @Override
    public void onBackPressed() {
        // Back only toggles the exit prompt; leaving goes through the yes button in backClicked.
        exitLayout.setVisibility(exitLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);


    }

    /**
     * Done handler: tints the done button for 1000 ms, then captures, checks, crops, saves, and
     * returns the saved location as the result.
     */
    public void shareImage(View view) {
        doneButton.setColorFilter(getResources().getColor(R.color.sel_color));
        doneButtonText.setTextColor(getResources().getColor(R.color.sel_color));

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                doneButton.setColorFilter(0);
                doneButtonText.setTextColor(Color.parseColor("#686868"));
            }
        }, 1000);
        Bitmap bmp =captureCanvas();
        // A new bitmap of the same size and config has every pixel 0. sameAs compares dimensions,
        // config and pixels, so equality means nothing was drawn.
        Bitmap blank = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),bmp.getConfig());
        if (bmp.sameAs(blank)) {
            Toast.makeText(this, "Please draw something to save a doodle else press back", Toast.LENGTH_SHORT).show();
            return;

        }


        Bitmap cropped;
        try {
            // Throws when nothing was drawn; that case gets the same message as a blank canvas.
            cropped = cropToContent(bmp);
        }
        catch (Exception e){
            Toast.makeText(this, "Please draw something to save a doodle else press back", Toast.LENGTH_SHORT).show();
            return;
        }



        // The directory path, not the PNG file's path.
        String filepath = saveTempImage(cropped);
        // The result is set and the activity finished only while this app's task is on top;
        // otherwise the file is written but the activity stays open.
        if( !isOtherAppInForeground(this) ) {

        Intent intent = new Intent(DrawOnScreenActivity2.this,Imageffect.class);

        // The extra holds the directory path from saveTempImage, under the key image_Uri.
        intent.putExtra("image_Uri", filepath);


            // setResult does not start Imageffect. The intent is handed back to the activity that
            // started this one for a result.
            setResult(RESULT_OK, intent);
            finish();

    }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are set before setContentView, so the layout is first drawn full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_draw_on_screen2);
        doneButton  = findViewById(R.id.donebutton);
        doneButtonText  = findViewById(R.id.donebuttontext);

        // Initialize Variables
        exitLayout = findViewById(R.id.exit_layout);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        density = getResources().getDisplayMetrics().density;
        drawView = findViewById(R.id.animview2);
        paintBackgroundLayout = findViewById(R.id.paintbackgroundlayout);


        mainView = findViewById(R.id.mainview);
        // Both the background and the drawing view get a height equal to the screen width in
        // pixels, for example 1080 on a 1080-pixel-wide screen.
        paintBackgroundLayout.getLayoutParams().height = screenWidth;
        drawView.getLayoutParams().height = screenWidth;
        activityContext = DrawOnScreenActivity2.this;
        bottomLayout = findViewById(R.id.bottomlayout);
        lineCatLayout = findViewById(R.id.linecatlayout);
        seekBar = findViewById(R.id.seek);

        // The listener is attached further down, so setProgress triggers no callback and brushSize
        // is set to 7 by hand to match.
        seekBar.setMax(30);
        seekBar.setProgress(7);
        brushSize = 7;
        bottomLayout.setVisibility(View.VISIBLE);

        density = getResources().getDisplayMetrics().density;
        // At density 3.0 these are 570 and 30 pixels.
        maxSizePx = (int) (190 * density);
        minSizePx = (int) (10 * density);

        setBrushImages();
        // Binds the mark fields that hideLineDoneMarks, a few lines below, relies on.
        initLineDoneMarks();
        drawView.setVisibility(View.VISIBLE);
        lineCatLayout.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.INVISIBLE);

        colorSwitch = findViewById(R.id.colorswitchrandom);
        // Reads the switch state from the layout before its listener is attached.
        useRandomColor = colorSwitch.isChecked();
        colorChangerButton = findViewById(R.id.colorchangerbutton);
        lineSizeButton = findViewById(R.id.linesizebutton);
        // Applies brush 3 the same way the line3btn case of changebrush does.
        hideLineDoneMarks();
        line3Done.setVisibility(View.VISIBLE);
        selectedBrush = 3;
        drawView.disableTransparentMode();
        // Opens a color wheel dialog. Ok stores the color and turns random color off, and cancel
        // only clears the button tint.
        colorChangerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetButtonColors();
                colorChangerButton.setColorFilter(getResources().getColor(R.color.sel_color));

                ColorPickerDialogBuilder.with(activityContext)
                        .setTitle("Choose color")
                        .initialColor(0xFF00C1FF)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] integers) {
                                System.out.println("erfgrtgrtytyh"+selectedColor);
                                // The selected int color replaces brushColor. Unchecking the
                                // switch also fires its listener, which sets useRandomColor false
                                // again and leaves eraser mode.
                                DrawOnScreenActivity2.brushColor = selectedColor;
                                DrawOnScreenActivity2.useRandomColor = false;
                                colorSwitch.setChecked(false);
                                colorChangerButton.setColorFilter(0);

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                colorChangerButton.setColorFilter(0);

                            }
                        })
                        .build()
                        .show();

            }
        });

        colorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change of the switch, by touch or by setChecked, updates random mode and
                // ends eraser mode.
                useRandomColor =isChecked;
                drawView.disableTransparentMode();
            }
        });


        // Syncs useRandomColor with the switch, leaves eraser mode, then toggles the size slider
        // and the button's tint together.
        lineSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetButtonColors();
                if (colorSwitch.isChecked()) {
                    System.out.println("is@!@rrreeew");
                    useRandomColor = true;
                } else {
                    System.out.println("is@!@fffeeew");
                    useRandomColor = false;
                }
                drawView.disableTransparentMode();

                if( seekBar.getVisibility() == View.VISIBLE) {
                    seekBar.setVisibility(View.INVISIBLE);
                    lineSizeButton.setColorFilter(0);

                } else {
                    seekBar.setVisibility(View.VISIBLE);
                    lineSizeButton.setColorFilter(getResources().getColor(R.color.sel_color));

                }

            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Takes every progress change, from touch or code, and stores the raw value 0 to
                // 30, including 0.
                brushSize = i;
                System.out.println(".....333......."+i);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }




}
