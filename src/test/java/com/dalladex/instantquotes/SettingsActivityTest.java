/*
 * Checks SettingsActivity's notification settings end to end. Choices made on screen are written
 * to SettingsDb as string key/value rows, shown again when the screen reopens, refused when the
 * time span is invalid, and used by SendQuoteNotificationService to post a quote. stored() reads
 * every row fresh on each call, so the assertions see what was persisted rather than what the
 * screen holds. Saving starts the service, and startService() builds it from the recorded intent
 * and runs its start command. Advancing the looper clock then lets its scheduled post fire.
 */
package com.dalladex.instantquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow manager records every notification posted, so the tests can count and read them.
     */
    ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Sets the picker directly, then taps done so that the activity reads the chosen hour and
     * minute.
     */
    void pickTime(SettingsActivity activity, int pickerId, int doneId, int hour, int minute) {
        TimePicker picker = activity.findViewById(pickerId);
        picker.setHour(hour);
        picker.setMinute(minute);
        activity.findViewById(doneId).performClick();
    }

    void tapCategory(SettingsActivity activity, int position) {
        // Idles first so that the grid has bound its holders, because an unbound position would
        // give a null holder.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.categoryrecyclerview);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.categoryclicklayout).performClick();
    }

    String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    HashMap<String, String> stored() {
        SettingsDb settingsDb = new SettingsDb(app).open();
        HashMap<String, String> settings = new HashMap<>();
        Cursor res = settingsDb.getSettings();
        while (res.moveToNext()) {
            // Column 0 is the key and column 1 the value. A repeated key keeps the last row read.
            settings.put(res.getString(0), res.getString(1));
        }
        settingsDb.close();
        return settings;
    }

    /** Switches notifications on (or on and off again), then leaves through the exit panel's Yes, which saves. */
    void saveAndLeave(boolean on) {
        SettingsActivity activity = open();
        activity.findViewById(R.id.notificationonoffswitch).performClick();
        if (!on) {
            activity.findViewById(R.id.notificationonoffswitch).performClick();
        }
        activity.onBackPressed();
        activity.findViewById(R.id.yes).performClick();
    }

    void startService() {
        // getNextStartedService pops the intent SettingsActivity started, and startCommand passes
        // flags 0 and start id 1. If no service was started, the intent is null.
        Robolectric.buildService(SendQuoteNotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void savedNotificationSettingsAreStoredAndShownOnReopen() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.notificationonoffswitch).performClick();
        pickTime(activity, R.id.startTimePicker, R.id.starttimedone, 8, 0);
        pickTime(activity, R.id.endTimePicker, R.id.endtimedone, 9, 30);
        ((NumberPicker) activity.findViewById(R.id.quotesnumberpicker)).setValue(2);
        activity.findViewById(R.id.savenoofquotes).performClick();
        tapCategory(activity, 0); // Father's Day, selected on first run: off
        tapCategory(activity, 2); // Nature: on
        activity.findViewById(R.id.savecategorylistbutton).performClick();
        activity.findViewById(R.id.savesettingsbutton).performClick();

        // Save both writes the settings and finishes the screen.
        assertTrue(activity.isFinishing());
        HashMap<String, String> settings = stored();
        assertEquals("true", settings.get("isNotificationEnabled"));
        assertEquals("2", settings.get("noOfQuotes"));
        // Father's Day was toggled off and Nature on, so only "Nature-" remains, each name
        // followed by a dash.
        assertEquals("Nature-", settings.get("savedSelectedCategories"));
        // Two quotes between 08:00 and 09:30 give two HH:mm entries, each followed by a dash.
        assertEquals("08:45-09:30-", settings.get("savedNotificationTimings"));
        // The remaining count starts out equal to the number of quotes.
        assertEquals("2", settings.get("noOfQuotesRemaining"));

        SettingsActivity reopened = open();
        assertEquals("08:00", text(reopened, R.id.starttimetextview));
        assertEquals("09:30", text(reopened, R.id.endtimetextview));
        assertEquals("2", text(reopened, R.id.noofquotestextview));
        // The counter shows one selected category, Nature.
        assertEquals("1/75", text(reopened, R.id.selectcategoriesnumbertextview));
    }

    @Test
    public void refusesEndBeforeStartAndShortSpansAndAsksBeforeDiscardingCategories() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.notificationonoffswitch).performClick();
        pickTime(activity, R.id.startTimePicker, R.id.starttimedone, 10, 0);
        // An end of 9:00 before a start of 10:00 is refused with a dialog.
        pickTime(activity, R.id.endTimePicker, R.id.endtimedone, 9, 0);
        assertEquals("Start Time cannot be more than end time!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // 10:09 is only nine minutes after 10:00, under the ten-minute minimum, so it is refused
        // too.
        pickTime(activity, R.id.endTimePicker, R.id.endtimedone, 10, 9);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Difference between start and end time must be atleast 10 minutes"));
        // The stored end time is still the first-run 22:00, so neither refused pick was written.
        assertEquals("22:00", stored().get("endTime"));

        activity.findViewById(R.id.selectcategoriesclicklayout).performClick();
        tapCategory(activity, 2); // Nature: on, then discarded
        activity.findViewById(R.id.closecategorylistbutton).performClick();
        AlertDialog discard = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(discard).getMessage().toString().startsWith("Changes you made to selected categories won't be saved"));
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.quotesviewrelativelayout).getVisibility());
        // Enabled is still stored as "false", because the switch was turned on but never saved.
        assertEquals("false", stored().get("isNotificationEnabled"));
        activity.findViewById(R.id.selectcategoriesclicklayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.categoryrecyclerview);
        // Nature's tick is hidden when the list reopens, so the discarded choice was not kept.
        assertEquals(View.INVISIBLE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.categorydoneimage).getVisibility());
    }

    @Test
    public void postsAQuoteOfASelectedCategoryAtAStoredTime() throws Exception {
        saveAndLeave(true); // first-run values: 08:00-22:00, 5 quotes, Father's Day
        long started = System.currentTimeMillis();
        startService();
        int steps = 0;
        // Advances the clock ten seconds at a time until the first post. 8640 steps give 86400
        // seconds, which is one day at most.
        while (notifications.size() == 0 && steps++ < 8640) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }

        // the clock time of the first post, read on the wall clock the service used
        String postedAt = new SimpleDateFormat("HH:mm").format(new Date(started + steps * 10000L + 5000));
        assertTrue(stored().get("savedNotificationTimings").contains(postedAt));
        InputStream is = app.getAssets().open("NewQuotopicQuotes.json");
        String fathersDay = new JSONObject(new String(is.readAllBytes(), "UTF-8")).getJSONArray("Father's Day").toString();
        Notification posted = notifications.getAllNotifications().get(0);
        // JSONObject.quote escapes the text the way the array's toString does, so the match is one
        // whole quote from Father's Day.
        assertTrue(fathersDay.contains(JSONObject.quote(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())));
        // One of the five quotes has been posted, so four remain.
        assertEquals("4", stored().get("noOfQuotesRemaining"));
    }

    @Test
    public void switchedOffPostsNothing() {
        saveAndLeave(false);
        startService();
        // Two days of looper time pass with notifications saved as off, and nothing is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2));
        assertEquals(0, notifications.size());
    }
}
