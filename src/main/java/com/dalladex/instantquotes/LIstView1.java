/*
 * Replaces the XML source of LIstView with the downloaded gift JSON. It reads the whole file,
 * retitles the screen with occasion_name, and appends each entry of the quotes array. Display and
 * the result on tap are inherited unchanged.
 */
package com.dalladex.instantquotes;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.Scanner;

/**
 * The gift panel's quote list: the editor starts it with no extras (request 13), so it lists the
 * "quotes" array of the gift JSON the editor downloaded (same folder and file as its
 * ConfigLoadTask reads) and returns the tapped one like LIstView does.
 */
public class LIstView1 extends LIstView {

    @Override
    void readQuotes() throws Exception {
        // The folder and file name must match where the editor saves the gift JSON, or the list
        // stays empty through the inherited exception handling.
        File file = new File(new ContextWrapper(getApplicationContext()).getDir("2131820574", Context.MODE_PRIVATE), "quotopic_gift.json");
        // The \A delimiter makes next() return the whole file as one token, which is then parsed
        // as a single JSON object.
        JSONObject gift = new JSONObject(new Scanner(file, "UTF-8").useDelimiter("\\A").next());
        ((TextView) findViewById(R.id.list_title)).setText(gift.getString("occasion_name"));
        // Array order is the order shown, so list position 2 is the third quote in the JSON.
        JSONArray array = gift.getJSONArray("quotes");
        for (int i = 0; i < array.length(); i++) {
            quotes.add(array.getString(i));
        }
    }
}
