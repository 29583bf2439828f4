/*
 * Keeps a daily schedule of quote notifications on a main-thread Handler. onStartCommand reads the
 * settings table and, for each stored time, posts a runnable that fires at that time's next
 * occurrence and then reposts itself every 24 hours. Each firing reads the settings again, picks a
 * random quote from the selected categories in a bundled JSON asset, posts it, and stores a
 * reduced remaining count. The handler is the only schedule state, so clearing it at the start of
 * each command keeps repeated starts from stacking.
 */
package com.dalladex.instantquotes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

/*
Posts a quote of the selected categories at each time SettingsActivity stores, while notifications are on
 */

public class SendQuoteNotificationService extends Service {

    /**
     * Used both to create the channel and to build each notification, so the two must stay equal.
     */
    static final String CHANNEL_ID = "quotes";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms between repeats of one time.
     */
    static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * Every pending post lives in this handler's queue. removeCallbacksAndMessages(null) drops
     * them all.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Random random = new Random();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Started with no extras on every save and every open of SettingsActivity: drops the old
     * schedule and, while notifications are on, posts one quote at each stored "HH:mm" time,
     * then again a day later.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clears all earlier posts first, so each start rebuilds the schedule from scratch instead
        // of adding a second copy.
        handler.removeCallbacksAndMessages(null);
        HashMap<String, String> settings = readSettings();
        // parseBoolean returns false for null, so a missing setting counts as off.
        if (!Boolean.parseBoolean(settings.get("isNotificationEnabled"))) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Times are one dash-joined string. For example, 08:30-20:00 yields two entries and two
        // daily posts.
        String[] timings = settings.get("savedNotificationTimings").split("-");
        for (int i = 0; i < timings.length; i++) {
            // The number of times is passed along so the first stored time can reset the remaining
            // count each day.
            schedule(timings.length, i, delayUntil(timings[i]));
        }
        // START_STICKY asks the system to restart the service if it is killed. The intent is not
        // read, so a restart with a null intent rebuilds the schedule the same way.
        return START_STICKY;
    }

    /**
     * Hours come from characters 0 to 1 and minutes from 3 to 4, so times must be zero-padded as
     * HH:mm. At 21:10, the time 20:00 has passed, so it moves to tomorrow and the delay is 22 h 50
     * min. 21:10 itself also moves to tomorrow, because only a strictly later time counts for
     * today.
     */
    long delayUntil(String time) {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        next.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis() - now.getTimeInMillis();
    }

    /**
     * The runnable reposts itself after each firing, so every time keeps firing daily until the
     * handler is cleared. Only the first delay comes from delayUntil.
     */
    void schedule(final int noOfTimes, final int index, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendQuote(noOfTimes, index);
                // Reposted even when sendQuote returned early. Turning notifications off stops the
                // posts, while the timers keep running until the next start clears them.
                handler.postDelayed(this, DAY_MILLIS);
            }
        }, delay);
    }

    /**
     * Copies the key and value columns of every settings row into a map. A later row with the same
     * key overwrites an earlier one.
     */
    HashMap<String, String> readSettings() {
        SettingsDb settingsDb = new SettingsDb(this).open();
        HashMap<String, String> settings = new HashMap<>();
        Cursor res = settingsDb.getSettings();
        while (res.moveToNext()) {
            settings.put(res.getString(0), res.getString(1));
        }
        res.close();
        settingsDb.close();
        return settings;
    }

    /**
     * Settings are read again, so switching off stops the posts already scheduled. The day's
     * first time starts the count of quotes left again.
     */
    void sendQuote(int noOfTimes, int index) {
        HashMap<String, String> settings = readSettings();
        // Index 0, the first stored time, resets the count to the number of times instead of
        // reading it. With three times: the first posts with 3 and stores 2, the second reads 2
        // and stores 1, the third reads 1 and stores 0.
        int noOfQuotesRemaining = index == 0 ? noOfTimes : Integer.parseInt(settings.get("noOfQuotesRemaining"));
        // The settings are read again here, so turning notifications off after scheduling stops
        // these posts. A count of zero or less also skips the post.
        if (!Boolean.parseBoolean(settings.get("isNotificationEnabled")) || noOfQuotesRemaining <= 0) {
            return;
        }
        ArrayList<String> categories = new ArrayList<>();
        ArrayList<String> quotes = new ArrayList<>();
        try {
            InputStream is = getAssets().open("NewQuotopicQuotes.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            JSONObject jsonObject = new JSONObject(new String(buffer, "UTF-8"));
            // Each dash-separated category name is a key in the asset. optJSONArray returns null
            // for a name the JSON lacks, and the loop condition then skips it.
            for (String category : settings.get("savedSelectedCategories").split("-")) {
                JSONArray categoryArray = jsonObject.optJSONArray(category);
                for (int i = 0; categoryArray != null && i < categoryArray.length(); i++) {
                    // categories and quotes grow in step, so one random index gives a quote
                    // together with its category, which becomes the title.
                    categories.add(category);
                    quotes.add(categoryArray.getJSONObject(i).getString("quote"));
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // With no quote, from no matching category or a failed read, nothing is posted and no
        // count is used up.
        if (quotes.isEmpty()) {
            return;
        }
        int pick = random.nextInt(quotes.size());
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel whose id already exists leaves it
        // as it is, so this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.settings_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The time's index is the notification id, so each time slot replaces its own previous
        // notification instead of adding another.
        manager.notify(index, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.front_icon_2)
                .setContentTitle(categories.get(pick))
                .setContentText(quotes.get(pick))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(quotes.get(pick)))
                .setAutoCancel(true)
                .build());

        SettingsDb settingsDb = new SettingsDb(this).open();
        // Decremented only after a post succeeds, so skipped slots do not use up the count.
        settingsDb.updateSetting("noOfQuotesRemaining", "" + (noOfQuotesRemaining - 1));
        settingsDb.close();
    }
}
