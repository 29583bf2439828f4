/*
 * Lets the user configure scheduled quote notifications: the on/off switch, a daily start and end
 * time, how many quotes to send, and which categories. On open it reads seven stored values from
 * SettingsDb, or writes defaults on first run, and mirrors them into fields and views. Turning the
 * switch on starts a chain of overlays: start picker, then end picker, then number picker, then
 * category grid. Each overlay writes its value to SettingsDb when confirmed. Saving or confirming
 * exit splits the window into evenly spaced HH:mm times, stores them with the remaining count, and
 * starts SendQuoteNotificationService.
 */
package com.dalladex.instantquotes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * All screen state lives in fields that the anonymous handlers in onCreate and the inner adapter
 * read and write directly, so a handler sees whatever the last confirmed step left behind.
 */
public class SettingsActivity extends AppCompatActivity {

    RelativeLayout selectCategoriesLayout, quotesViewLayout, numberPickerLayout, noOfQuotesLayout, startTimeClickLayout, endTimeClickLayout, disableLayout, exitLayout;
    ImageButton closeCategoryButton, saveCategoryButton, saveSettingsButton, closeNumberPickerButton;
    RecyclerView categoryRecyclerView;
    TextView selectCategoriesNumberText, saveNoOfQuotesText, noOfQuotesText, startTimeText, endTimeText;
    NumberPicker quotesNumberPicker;
    Switch notificationSwitch;
    int screenWidth, screenHeight;
    float screenDensity;
    SettingsDb settingsDb;
    TimePicker startTimePicker, endTimePicker;
    RelativeLayout startTimePickerLayout, endTimePickerLayout;
    TextView startTimeCancelText, startTimeDoneText, endTimeCancelText, endTimeDoneText;
    ImageButton arrowImage;

    /**
     * Two-digit, zero-padded parts written by the picker Done handlers. For example, hour 7
     * becomes "07", so joined values keep the same HH:mm shape as the stored times.
     */
    String startHour="",startMinute="",endHour="",endMinute="";
    /**
     * allCategories and categoryImageIds are filled in parallel in onCreate with 113 entries each,
     * and the adapter reads both by the same position. selectedCategories is the working selection
     * edited by grid taps.
     */
    ArrayList<String> allCategories = new ArrayList<>();
    ArrayList<String> selectedCategories = new ArrayList<>();
    ArrayList<Integer> categoryImageIds = new ArrayList<>();
    /**
     * HH:mm slot times, either produced by computeNotificationTimes or split back from the stored
     * dash-joined string.
     */
    ArrayList<String> notificationTimes=new ArrayList<>();
    boolean notificationEnabled=false;
    String startTime="", endTime="";
    int noOfQuotes=0;
    /**
     * Both hold strings in joinCategories form, each element followed by a dash, exactly as
     * written to SettingsDb.
     */
    String savedCategories="";
    String savedTimings="";
    /**
     * Set to the number of computed slots each time the slots are stored, which is noOfQuotes.
     */
    int noOfQuotesRemaining=0;
    Context context = this;
    /**
     * [hours, minutes] from the latest getTimeDifference call in a picker Done handler. It starts
     * as {0,0}, and the save button reads it for its minimum-duration check.
     */
    int [] timeDifference=new int[2];
    boolean durationValid=true;
  
    /**
     * Returns the span from start to end as {hours, minutes}, both parsed as HH:mm on the same
     * base day. When end is earlier than start, the span runs through midnight. For example, 22:00
     * to 01:30 gives (24:00 − 22:00) + (01:30 − 00:00) = 3h30, so {3, 30}. Equal times give {0,
     * 0}. A string that does not parse throws ParseException to the caller.
     */
    public int [] getTimeDifference(String startTime, String endTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date1 = simpleDateFormat.parse(startTime);
        Date date2 = simpleDateFormat.parse(endTime);

// Get the represented date in milliseconds
        long milliSeconds1 = date1.getTime();
        long milliSeconds2 = date2.getTime();

// Calculate difference in milliseconds, wrapping past midnight
        long timeDiff=0;

        // SimpleDateFormat is lenient by default, so "24:00" parses as 00:00 of the next day, and
        // date3 − date4 is exactly one day.
        if(milliSeconds2-milliSeconds1 <0)
        {
            Date date3 = simpleDateFormat.parse("24:00");
            Date date4 = simpleDateFormat.parse("00:00");

            timeDiff=(date3.getTime()-milliSeconds1) + (milliSeconds2-date4.getTime());

        }
        else {
            timeDiff = milliSeconds2 - milliSeconds1;
        }

        // Removes whole days so the span stays under 24 hours. This only takes effect when the
        // wrap branch yields exactly 24h or more.
        timeDiff = timeDiff - (int)(timeDiff / (1000*60*60*24)) * (1000*60*60*24);


        // Splits into whole hours and the remaining whole minutes. The HH:mm pattern carries no
        // seconds, so nothing is lost.
        int hours = (int) (timeDiff/(1000 * 60 * 60));
        timeDiff = timeDiff - hours * (1000 * 60 * 60);
        int minutes = (int) (timeDiff / (1000 * 60));

        return new int[]{hours,minutes};


    }
    /**
     * Strict comparison of two HH:mm times on the same base day. ("10:00","09:59") is true, and
     * equal times are false.
     */
    public boolean isStartAfter(String startTime, String endTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date1 = simpleDateFormat.parse(startTime);
        Date date2 = simpleDateFormat.parse(endTime);

        if(date1.after(date2))
        {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * True only when selectedTime is strictly earlier in the day than originalTime; equal times
     * are false. onCreate passes the current time as originalTime and the last stored slot as
     * selectedTime.
     */
    public boolean isTimeBefore(String originalTime,String selectedTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date1 = simpleDateFormat.parse(originalTime);
        Date date2 = simpleDateFormat.parse(selectedTime);
        System.out.println("DRfgtrwtgretgety ori:"+date1 +"DRfgtrwtgretgety sel:"+date2);

        if(date2.before(date1))
        {
            System.out.println("DRfgtrwtgretgety enter:");
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Puts a dash after every element, including the last. ["Love","Life"] becomes "Love-Life-",
     * and an empty list becomes an empty string. The same format is used for category names and
     * for slot times.
     */
    public String joinCategories(ArrayList<String> categories)
    {
        StringBuilder stringBuilder=new StringBuilder();
        for(int i=0;i<categories.size();i++)
        {
            stringBuilder.append(categories.get(i));
            stringBuilder.append("-");
        }
        return stringBuilder.toString();
    }
    /**
     * Inverse of joinCategories. String.split drops trailing empty strings, so "Love-Life-" gives
     * [Love, Life]. A value that itself contains a dash would come back as two entries, and none
     * of the listed names do.
     */
    public ArrayList<String> splitCategories(String categories)
    {
        String [] categoriesList=categories.split("-");
        ArrayList<String> categoriesArrayList=new ArrayList<String>(Arrays.asList(categoriesList));
        return categoriesArrayList;
    }

    /**
     * Fills notificationTimes with noOfQuotes evenly spaced HH:mm times after startTime. For
     * example, 08:00 to 22:00 is 840 minutes; with 5 quotes the step is 168, giving 10:48, 13:36,
     * 16:24, 19:12 and 22:00. noOfQuotes must be at least 1 because it is the divisor. The number
     * picker's range of 1 to 5 and the default of 5 keep it there.
     */
    public void computeNotificationTimes() throws ParseException {

        notificationTimes.clear();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date1 = simpleDateFormat.parse(startTime);

        int [] durationArray=getTimeDifference(startTime,endTime);

        // Integer division drops leftover minutes. For example, 100 minutes with 3 quotes gives a
        // step of 33, so the slots fall at +33, +66 and +99, with the last one a minute before the
        // end.
        int durationDuringThePeriod=(durationArray[0]*60+durationArray[1])/noOfQuotes;

        for(int i=0;i<noOfQuotes;i++) {

            // Each pass adds one step to the previous slot, so the first slot is one step after
            // startTime, never startTime itself. Calendar rolls over midnight and only HH:mm is
            // kept, so 23:50 plus 20 minutes formats as 00:10.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            cal.add(Calendar.MINUTE, durationDuringThePeriod);
            date1 = cal.getTime();

            notificationTimes.add(simpleDateFormat.format(date1));

        }

    }

    /**
     * OK hides the panel and unchecks the switch. That fires the switch listener, which stores
     * isNotificationEnabled as false and shows the disable layer. Nothing is written to the
     * categories setting here; the unsaved ticks are dropped, back to the saved categories.
     */
    public void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        builder.setTitle("ALERT!!!");
        builder.setMessage("Changes you made to selected categories won't be saved. Do you still want to leave?");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                selectedCategories=splitCategories(savedCategories);
                quotesViewLayout.setVisibility(View.INVISIBLE);
                notificationSwitch.setChecked(false);
                Toast.makeText(context, "Please select Categories to switch on " +
                        "Notification!!", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Only dismisses the dialog. The end-time Done handler has already returned without storing,
     * so the end picker stays open for another choice.
     */
    public void showStartAfterEndDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        builder.setTitle("ALERT!!!");
        builder.setMessage("Start Time cannot be more than end time!!");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Dismisses only. Both callers return before writing anything, so the stored times and slots
     * keep their earlier values.
     */
    public void showMinimumDurationDialog(boolean onexit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        builder.setTitle("ALERT!!!");
        builder.setMessage("Difference between start and end time must be atleast 10 minutes!! Thank You!! :)");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               dialog.dismiss();
            }
        });

        builder.show();
    }



    /**
     * Builds one square cell per name in the list it is given. It takes image ids and tick state
     * from the activity's categoryImageIds and selectedCategories by the same position. A new
     * instance is set each time the category panel opens.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {


        class CategoryViewHolder extends RecyclerView.ViewHolder {


            RelativeLayout rootLayout,roundedCornerLayout;
            LinearLayout clickLayout;
            ImageView bannerImage;
            ImageButton doneImage;
            TextView nameText;


            CategoryViewHolder(View itemView) {
                super(itemView);
                rootLayout=itemView.findViewById(R.id.rootrecyclerobject);
                roundedCornerLayout=itemView.findViewById(R.id.roundedcornerlayout);
                bannerImage = itemView.findViewById(R.id.categorybannerimageview);
                nameText=itemView.findViewById(R.id.categorynametextview);
                doneImage=itemView.findViewById(R.id.categorydoneimage);
                clickLayout=itemView.findViewById(R.id.categoryclicklayout);

            }
        }


        /**
         * Used only to load the font asset while binding.
         */
        Context context;
        ArrayList<String> categories;


        CategoryAdapter(Context context, ArrayList<String> categories) {

            this.context = context;
            this.categories = categories;

        }


        @Override
        public int getItemCount() {
            return categories.size();

        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup container, int viewType) {

            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.settingscategoryrecyclerviewlayout, container, false);
            CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view);

            return categoryViewHolder;
        }

        /**
         * Binding sets the tick from selectedCategories membership rather than from the recycled
         * view. Because taps also update that list, scrolling away and back shows the same state.
         */
        @Override
        public void onBindViewHolder(final CategoryViewHolder holder, int position)
        {

            holder.nameText.setText(categories.get(position));

            Typeface custom_font = Typeface.createFromAsset(context.getAssets(),  "fonts/OpenSans-Regular_0.ttf");

            holder.nameText.setTypeface(custom_font);
            RelativeLayout.LayoutParams layoutParams;

            // Positions 25-51 hold ad placeholders and are collapsed
            if(position>=25&&position<=51) {
                layoutParams = new RelativeLayout.LayoutParams(0, 0);
            }else {
                // Three columns of screenWidth/3 squares fill the width. For example, a 1080 px
                // screen gives 360 px cells.
                layoutParams = new RelativeLayout.LayoutParams(screenWidth / 3, screenWidth / 3);
            }


            holder.rootLayout.setLayoutParams(layoutParams);
            if(selectedCategories.contains(categories.get(position)))
            {
                holder.doneImage.setVisibility(View.VISIBLE);
            }
            else {
                holder.doneImage.setVisibility(View.INVISIBLE);
            }

            // The banner and its rounded frame are forced to the same square size as the cell,
            // whatever the item layout declares.
            holder.bannerImage.getLayoutParams().width =screenWidth/3;

            holder.bannerImage.getLayoutParams().height =screenWidth/3;
            holder.roundedCornerLayout.getLayoutParams().width =screenWidth/3;
            holder.roundedCornerLayout.getLayoutParams().height =screenWidth/3;

            // The entry at this position is a drawable resource id, the ad_logo one for the
            // collapsed range.
            Glide.with(SettingsActivity.this).load(categoryImageIds.get(position)).into(holder.bannerImage);

            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads the tick's visibility and keeps the list in step with it.
                    // "Father's Day" and "Prayer" each appear twice in allCategories. contains
                    // matches by value, so both copies bind with the same tick, and remove drops
                    // one occurrence per tap.
                    if(holder.doneImage.getVisibility()==View.INVISIBLE) {
                        holder.doneImage.setVisibility(View.VISIBLE);

                        selectedCategories.add(categories.get(position));
                    }
                    else {
                        holder.doneImage.setVisibility(View.INVISIBLE);

                        selectedCategories.remove(categories.get(position));
                    }
                }
            });

            // Gives the rest of the cell a click target that does nothing, so only taps on
            // clickLayout change the selection.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
        }


    }

    /**
     * Handles the yes and no views of the exit confirmation layer, matched by id.
     */
    public void backClicked(View v)
    {
        switch (v.getId())
        {
            case R.id.no:

                exitLayout.setVisibility(View.INVISIBLE);

                break;

            case R.id.yes:

                exitLayout.setVisibility(View.INVISIBLE);
                // Yes recomputes the slots from the current start, end and count, stores them with
                // the remaining count, and starts the service. Unlike the save button, it does not
                // run the minimum-duration check. On a ParseException the storing and the service
                // start are skipped, but the activity still finishes.
                try {
                    settingsDb.open();
                    computeNotificationTimes();
                    savedTimings=joinCategories(notificationTimes);
                    settingsDb.updateSetting("savedNotificationTimings",savedTimings);
                    noOfQuotesRemaining=notificationTimes.size();
                    settingsDb.updateSetting("noOfQuotesRemaining",""+noOfQuotesRemaining);
                    settingsDb.close();
                    System.out.println("Ergrettr#######saved"+savedTimings);
                    System.out.println("Ergrettr#######remaining"+noOfQuotesRemaining);

                    startService(new Intent(SettingsActivity.this,SendQuoteNotificationService.class));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                finish();
                super.onBackPressed();

                break;
        }
    }


    /**
     * Back never leaves directly. With the category panel open it asks whether to discard the
     * ticks. Otherwise it toggles the exit layer, whose yes view stores the slots and leaves.
     */
    @Override
    public void onBackPressed()
    {

        if(quotesViewLayout.getVisibility()==View.VISIBLE)
        {
          showDiscardDialog();
        }
        else
        {
            exitLayout.setVisibility(exitLayout.getVisibility()==View.VISIBLE?View.INVISIBLE:View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are set before setContentView so the layout is laid out full screen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

       selectCategoriesLayout = findViewById(R.id.selectcategoriesclicklayout);
       noOfQuotesLayout = findViewById(R.id.noofquoteslayoutclicklayout);
       closeCategoryButton = findViewById(R.id.closecategorylistbutton);
       saveCategoryButton = findViewById(R.id.savecategorylistbutton);
       quotesViewLayout = findViewById(R.id.quotesviewrelativelayout);
       quotesViewLayout.setVisibility(View.INVISIBLE);
       saveSettingsButton=findViewById(R.id.savesettingsbutton);
       categoryRecyclerView=findViewById(R.id.categoryrecyclerview) ;
       numberPickerLayout=findViewById(R.id.numberpickerlayout);
       numberPickerLayout.setVisibility(View.INVISIBLE);
       quotesNumberPicker=findViewById(R.id.quotesnumberpicker);
       exitLayout=findViewById(R.id.exit_layout);
       // The 1 to 5 range keeps noOfQuotes at least 1, as the divisor in computeNotificationTimes
       // needs. The value of 5 is replaced by the stored count whenever the picker is opened.
       quotesNumberPicker.setMinValue(1);
       quotesNumberPicker.setMaxValue(5);
       quotesNumberPicker.setValue(5);
       quotesNumberPicker.setWrapSelectorWheel(false);
       arrowImage=findViewById(R.id.arrowimage);
       int color = getResources().getColor(R.color.text_color);
       arrowImage.setColorFilter(color);
       closeNumberPickerButton=findViewById(R.id.closenumberpickerlayout);
        closeNumberPickerButton.setColorFilter(Color.WHITE);
       selectCategoriesNumberText=findViewById(R.id.selectcategoriesnumbertextview);
       saveNoOfQuotesText=findViewById(R.id.savenoofquotes);
       noOfQuotesText=findViewById(R.id.noofquotestextview);
       notificationSwitch=findViewById(R.id.notificationonoffswitch);
       startTimeClickLayout=findViewById(R.id.starttimeclicklayout);
       startTimeText=findViewById(R.id.starttimetextview);
       endTimeClickLayout=findViewById(R.id.endtimeclicklayout);
       endTimeText=findViewById(R.id.endtimetextview);
       disableLayout=findViewById(R.id.disableclicklayout);
       startTimePickerLayout=findViewById(R.id.starttimepickerlayout);
        endTimePickerLayout=findViewById(R.id.endtimepickerlayout);
        // Empty listeners make these overlays clickable, so taps on them are consumed instead of
        // reaching the setting rows underneath.
        startTimePickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        endTimePickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

       DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity= getResources().getDisplayMetrics().density;
        settingsDb=new SettingsDb(context);

       // Same reason: taps on the number picker overlay stop there.
       numberPickerLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

           }
       });

       // disableLayout covers the setting rows while notifications are off. It swallows their taps
       // and shows this hint instead.
       disableLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               Toast.makeText(context,"Please Enable Notification to use these setting options! Thank You!! :)",Toast.LENGTH_SHORT).show();
           }
       });


        // Positions 0–24 get category_1..category_25, positions 25–51 get ad_logo, and positions
        // 52–112 get category_53..category_113. That is 113 ids in the same order as
        // allCategories.
        categoryImageIds.clear();
        for(int i=1;i<=25;i++) {
            categoryImageIds.add(context.getResources().getIdentifier("category_"+i, "drawable", context.getPackageName()));
        }

        for(int i=26;i<=52;i++) {
            categoryImageIds.add(context.getResources().getIdentifier("ad_logo", "drawable", context.getPackageName()));
        }

        for(int i=53;i<=113;i++) {
            categoryImageIds.add(context.getResources().getIdentifier("category_"+i, "drawable", context.getPackageName()));
        }


        // The order must match categoryImageIds position by position. Names are stored
        // dash-joined, so none may contain a dash.
        allCategories.clear();
        allCategories.add("Father's Day");
        allCategories.add("Prayer");
        allCategories.add("Nature");
        allCategories.add("Water");
        allCategories.add("Books");
        allCategories.add("Travel");
        allCategories.add("Sympathy");
        allCategories.add("Rain");
        allCategories.add("Health");
        allCategories.add("Never Give Up");
        allCategories.add("Cartoon");
        allCategories.add("Sports");
        allCategories.add("Photography");
        allCategories.add("Drawing");
        allCategories.add("Dance");
        allCategories.add("Story");
        allCategories.add("Sad");
        allCategories.add("Family");
        allCategories.add("Awkward Moment");
        allCategories.add("Busy");
        allCategories.add("Beard");
        allCategories.add("Flirt");
        allCategories.add("Emotional(II)");
        allCategories.add("Drama");
        allCategories.add("Dreams");
        allCategories.add("Work");
        allCategories.add("Funny");
        allCategories.add("Valentine's Day");
        allCategories.add("Cool(II)");
        allCategories.add("Romantic");
        allCategories.add("Cute");
        allCategories.add("Motivational");
        allCategories.add("Inspirational");
        allCategories.add("Good Morning");
        allCategories.add("Good Night");
        allCategories.add("Wife");
        allCategories.add("Naughty");
        allCategories.add("Men");
        allCategories.add("College");
        allCategories.add("Sick");
        allCategories.add("Trust");
        allCategories.add("Birthday");
        allCategories.add("Friends");
        allCategories.add("Hot");
        allCategories.add("Husband");
        allCategories.add("Love");
        allCategories.add("Life");
        allCategories.add("Facebook");
        allCategories.add("WhatsApp");
        allCategories.add("People");
        allCategories.add("Fool");
        allCategories.add("Colors");
        allCategories.add("Mother's Day");
        allCategories.add("Breakup");
        allCategories.add("Brother");
        allCategories.add("Cheat");
        allCategories.add("Cool");
        allCategories.add("Emotional");
        allCategories.add("God");
        allCategories.add("Hurt");
        allCategories.add("Lonely");
        allCategories.add("Single");
        allCategories.add("Sister");
        allCategories.add("Thank You");
        allCategories.add("Smart");
        allCategories.add("Insult");
        allCategories.add("Sweet");
        allCategories.add("Tears");
        allCategories.add("Parents");
        allCategories.add("Home");
        allCategories.add("Exam");
        allCategories.add("Angry");
        allCategories.add("Selfish");
        allCategories.add("Forgiveness");
        allCategories.add("Weekend");
        allCategories.add("Happiness");
        allCategories.add("Marriage");
        allCategories.add("Mother");
        allCategories.add("Pets");
        allCategories.add("Beautiful");
        allCategories.add("Childhood");
        allCategories.add("Party");
        allCategories.add("Gym");
        allCategories.add("School");
        allCategories.add("Best");
        allCategories.add("Shopping");
        allCategories.add("Food");
        allCategories.add("Moving On");
        allCategories.add("Unique");
        allCategories.add("Music");
        allCategories.add("Technology");
        allCategories.add("Kids");
        allCategories.add("Anniversary");
        allCategories.add("Winter");
        allCategories.add("Women");
        allCategories.add("Ride");
        allCategories.add("Comfort");
        allCategories.add("Death");
        allCategories.add("Memories");
        allCategories.add("Money");
        allCategories.add("Fame");
        allCategories.add("Time");
        allCategories.add("Business");
        allCategories.add("Bike");
        allCategories.add("Car");
        allCategories.add("Environment");
        allCategories.add("Imagination");
        allCategories.add("Jealous");
        allCategories.add("Father's Day");
        allCategories.add("Prayer");
        allCategories.add("Pain");
        allCategories.add("Politics");
        allCategories.add("War");


        // The database is opened only around each read or write and closed right after, here and
        // in every handler.
        settingsDb.open();
        Cursor res = settingsDb.getSettings();

        // First run writes seven rows in a fixed order: enabled flag, start, end, count,
        // categories, timings and remaining count. The else branch reads them back by that
        // position.
        if(res.getCount()==0)
        {
            notificationEnabled=false;
            settingsDb.addSetting("isNotificationEnabled",""+notificationEnabled);
            disableLayout.setVisibility(View.VISIBLE);
            startTime="08:00";
            settingsDb.addSetting("startTime",""+startTime);
            endTime="22:00";
            settingsDb.addSetting("endTime",""+endTime);
            noOfQuotes=5;
            settingsDb.addSetting("noOfQuotes",""+noOfQuotes);
            savedCategories="Father's Day";
            selectedCategories=splitCategories(savedCategories);
            settingsDb.addSetting("savedSelectedCategories",""+savedCategories);
            // With the defaults 08:00, 22:00 and 5 quotes this stores
            // "10:48-13:36-16:24-19:12-22:00-". If parsing failed, the timings row would not be
            // added.
            try {
                computeNotificationTimes();
                savedTimings=joinCategories(notificationTimes);
                settingsDb.addSetting("savedNotificationTimings",""+savedTimings);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            noOfQuotesRemaining=5;
            settingsDb.addSetting("noOfQuotesRemaining",""+noOfQuotesRemaining);

            System.out.println("#########@@#@###wrfer ok");
        }
        else
        {
            System.out.println("#########@@#@###wrfer cancel");
            // Collects column 1 of every row in cursor order. Indexes 0–6 assume the rows come
            // back in the order the first-run branch added them.
            ArrayList<String> setting=new ArrayList<>();
            while (res.moveToNext())
            {
                setting.add(res.getString(1));

            }

            notificationEnabled=Boolean.parseBoolean(setting.get(0));

            startTime=setting.get(1);
            endTime=setting.get(2);
            noOfQuotes=Integer.parseInt(setting.get(3));

            savedCategories=setting.get(4);
            selectedCategories=splitCategories(savedCategories);

            savedTimings=setting.get(5);
            notificationTimes=splitCategories(savedTimings);

            noOfQuotesRemaining=Integer.parseInt(setting.get(6));

            // The switch listener is attached further down, so these setChecked calls change only
            // the view. They write nothing and open no picker.
            if(notificationEnabled) {
                disableLayout.setVisibility(View.INVISIBLE);
                notificationSwitch.setChecked(true);
            }else {
                disableLayout.setVisibility(View.VISIBLE);
                notificationSwitch.setChecked(false);
            }
        }

        res.close();
        settingsDb.close();

        notificationSwitch.setChecked(notificationEnabled);
        startTimeText.setText(startTime);
        endTimeText.setText(endTime);
        noOfQuotesText.setText(noOfQuotes+"");
        // The count shown is the size of the split list, so duplicates would count once per entry.
        int selectedCategoriesSize=selectedCategories.size();
        selectCategoriesNumberText.setText(selectedCategoriesSize+"/75");
        System.out.println("#########@@#@###"+notificationTimes+"RETGRGRTh"+noOfQuotesRemaining);


        // The current time is joined without padding, for example "9:5". It still parses because
        // the colon separates the fields. The switch-off below also runs before the listener
        // exists, so the stored flag keeps its value and only the view is turned off.
        Calendar calendar=Calendar.getInstance();
        int currentHour=calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute=calendar.get(Calendar.MINUTE);

        try {
            // Disable notifications once the last scheduled time of the day has passed
            if(isTimeBefore(currentHour+":"+currentMinute,notificationTimes.get(notificationTimes.size()-1)))
            {
                disableLayout.setVisibility(View.VISIBLE);
                notificationSwitch.setChecked(false);

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Started on every open, whatever the switch state.
        startService(new Intent(SettingsActivity.this,SendQuoteNotificationService.class));
        // Both pickers use 24-hour mode and open on the current hour, so their values pad straight
        // into HH:mm.
        startTimePicker = findViewById(R.id.startTimePicker);
        startTimePicker.setIs24HourView(true);
        startTimePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        startTimeDoneText=findViewById(R.id.starttimedone);
        startTimeCancelText=findViewById(R.id.starttimecancel);
        // Start Done stores the new start at once, without comparing it to the end, and then opens
        // the end picker as the next step. The end check happens there.
        startTimeDoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int h = startTimePicker.getCurrentHour();
                int m = startTimePicker.getCurrentMinute();

                startHour=h<10?"0"+h:""+h;
                startMinute=m<10?"0"+m:""+m;

                // These current-time values are only printed.
                int hs = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                int m1 = Calendar.getInstance().get(Calendar.MINUTE);

                System.out.println("getting hour"+hs+ "selected hours"+h);
                System.out.println("getting min"+m1+ "selected minutes"+m);


                // Measured against the stored end, so a start after the end wraps. For example,
                // start 23:00 with end 22:00 gives {23, 0}. End Done recomputes timeDifference
                // anyway.
                try {
                    timeDifference = getTimeDifference(startHour + ":" + startMinute, endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                startTime=startHour + ":" + startMinute;
                startTimeText.setText(startTime);
                settingsDb.open();
                settingsDb.updateSetting("startTime", startTime);
                settingsDb.close();
                startTimePickerLayout.setVisibility(View.INVISIBLE);
                endTimePickerLayout.setVisibility(View.VISIBLE);
                Toast.makeText(context,"Set End Time for Notification",Toast.LENGTH_SHORT).show();

            }
        });
        startTimeCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePickerLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(context,"Please select a Start time to switch on Notification!!",Toast.LENGTH_SHORT).show();
            }
        });

        endTimePicker = findViewById(R.id.endTimePicker);
        endTimePicker.setIs24HourView(true);
        endTimePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        endTimeDoneText=findViewById(R.id.endtimedone);
        endTimeCancelText=findViewById(R.id.endtimecancel);
        endTimeDoneText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {


               int h1 = endTimePicker.getCurrentHour();
               int m1 = endTimePicker.getCurrentMinute();

               endHour=h1<10?"0"+h1:""+h1;
               endMinute=m1<10?"0"+m1:""+m1;

               try {
                   // A strict comparison, so an equal start and end passes here and is then caught
                   // by the ten-minute check with {0, 0}. A ParseException is printed, and the
                   // handler carries on.
                   if (isStartAfter(startTime,endHour + ":" + endMinute)) {

                       showStartAfterEndDialog();
                       return;
                   }
               } catch (ParseException e) {
                   e.printStackTrace();
               }


               try {
                   timeDifference=getTimeDifference(startTime,endHour+ ":" + endMinute);
               } catch (ParseException e) {
                   e.printStackTrace();
               }

               // Rejects spans under ten minutes. For example, 08:00–08:09 gives {0, 9} and is
               // rejected, while 08:00–09:05 gives {1, 5} and passes because hours is at least 1.
               // The handler returns before endTime changes.
               if(timeDifference[0]<1&&timeDifference[1]<10)
               {
                   durationValid=false;
                   showMinimumDurationDialog(false);
                   return;
               }
               endTime=endHour + ":" + endMinute;
               endTimeText.setText(endTime);

               settingsDb.open();
               settingsDb.updateSetting("endTime",endTime);
               settingsDb.close();

               // The picker opens showing the stored count, as the third step after the start and
               // end pickers.
               quotesNumberPicker.setValue(noOfQuotes);
               endTimePickerLayout.setVisibility(View.INVISIBLE);
               numberPickerLayout.setVisibility(View.VISIBLE);
               Toast.makeText(context,"Set No. of Quotes for Notification",Toast.LENGTH_SHORT).show();
           }
       });
       endTimeCancelText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               endTimePickerLayout.setVisibility(View.INVISIBLE);
               Toast.makeText(context,"Please select an End time to switch on Notification!!",Toast.LENGTH_SHORT).show();
           }
       });


       startTimeClickLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               startTimePickerLayout.setVisibility(View.VISIBLE);
           }
       });

        endTimeClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTimePickerLayout.setVisibility(View.VISIBLE);
            }
        });


       // Every change writes the flag, including the uncheck from the discard dialog's OK. Turning
       // it on starts the chain at the start picker. Turning it off only raises the cover; the
       // stored times and slots stay as they are.
       notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

               notificationEnabled=isChecked;
               settingsDb.open();
               settingsDb.updateSetting("isNotificationEnabled",""+notificationEnabled);
               settingsDb.close();

               if(notificationEnabled)
               {
                   disableLayout.setVisibility(View.INVISIBLE);
                   startTimePickerLayout.setVisibility(View.VISIBLE);
                   endTimePickerLayout.setVisibility(View.INVISIBLE);
                   Toast.makeText(context,"Set Start Time for Notification",Toast.LENGTH_SHORT).show();

               }
               else
               {
                       disableLayout.setVisibility(View.VISIBLE);
               }
           }
       });


        // The adapter is cleared and a new one set, so every cell is rebound from the current
        // selectedCategories when the panel opens.
        selectCategoriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                categoryRecyclerView.setAdapter(null);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                categoryRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                categoryRecyclerView.setAdapter(new CategoryAdapter(SettingsActivity.this,allCategories));

                quotesViewLayout.setVisibility(View.VISIBLE);

            }
        });

        noOfQuotesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is reset to the stored count, so an earlier unsaved spin is not
                // shown.
                quotesNumberPicker.setValue(noOfQuotes);
                numberPickerLayout.setVisibility(View.VISIBLE);

            }
        });

        // Saving the count opens the category panel as the last step of the chain. Slots are not
        // recomputed here.
        saveNoOfQuotesText.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                noOfQuotes=quotesNumberPicker.getValue();

                settingsDb.open();
                settingsDb.updateSetting("noOfQuotes",""+noOfQuotes);
                settingsDb.close();

                noOfQuotesText.setText(noOfQuotes+"");

                numberPickerLayout.setVisibility(View.INVISIBLE);

                categoryRecyclerView.setAdapter(null);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                categoryRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                categoryRecyclerView.setAdapter(new CategoryAdapter(SettingsActivity.this,allCategories));
                quotesViewLayout.setVisibility(View.VISIBLE);
                Toast.makeText(context,"Select Quote Categories for Notification",Toast.LENGTH_SHORT).show();
            }
        });

        // Closing hides the picker without storing, so noOfQuotes keeps its previous value.
        closeNumberPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberPickerLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(context,"Please select No. of Quotes to switch on Notification!!",Toast.LENGTH_SHORT).show();
            }
        });

        closeCategoryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                showDiscardDialog();

            }
        });
        // An empty selection is refused and nothing is stored. Otherwise the dash-joined list
        // replaces the stored categories and the counter text is refreshed.
        saveCategoryButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selectedCategories.size()==0)
                {
                    Toast.makeText(context,"Please select atleast one Category for "+
                            "Notification!!",Toast.LENGTH_SHORT).show();
                    return;
                }
                settingsDb.open();
                savedCategories=joinCategories(selectedCategories);
                settingsDb.updateSetting("savedSelectedCategories",savedCategories);

                settingsDb.close();
                quotesViewLayout.setVisibility(View.INVISIBLE);
                int selectedCategoriesSize=selectedCategories.size();
                selectCategoriesNumberText.setText(selectedCategoriesSize+"/75");

            }
        });
        // The check uses the timeDifference left by the latest picker Done. It is {0,0} until one
        // has run in this activity, so an untouched screen is stopped here.
        saveSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("fghyhtyyujyuj"+notificationTimes);

                if(timeDifference[0]<1&&timeDifference[1]<10)
                {
                    durationValid=true;
                    showMinimumDurationDialog(true);
                    return;
                }
                // Slots and the remaining count are recomputed from the current fields and stored,
                // then the service is started. The activity finishes even when parsing fails.
                try {
                    settingsDb.open();
                    computeNotificationTimes();
                    savedTimings=joinCategories(notificationTimes);
                    settingsDb.updateSetting("savedNotificationTimings",savedTimings);
                    noOfQuotesRemaining=notificationTimes.size();
                    settingsDb.updateSetting("noOfQuotesRemaining",""+noOfQuotesRemaining);
                    settingsDb.close();
                    System.out.println("Ergrettr####### mainsaved"+savedTimings);
                    System.out.println("Ergrettr####### main_remaining"+noOfQuotesRemaining);
                    startService(new Intent(SettingsActivity.this,SendQuoteNotificationService.class));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }
}
