/*
 * Parses a category XML file into an in-memory list of trimmed quote strings, shows them in a
 * simple list, and finishes with the tapped quote as its result. onCreate sets the title first and
 * then calls the overridable readQuotes, which fills the shared quotes field. The adapter and the
 * click handler both read that same list, so a subclass can swap in another source by overriding
 * readQuotes alone.
 */
package com.dalladex.instantquotes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Lists the quotes of one category file and hands the tapped quote back with result 11 under
 * "categoryData". CategoryGridView passes the file's path in "urlValue" and its label in
 * "stickerTextName"; the file holds <quotes><quote>...</quote></quotes>.
 */
public class LIstView extends AppCompatActivity {
    /**
     * Filled by readQuotes before the adapter is built. The adapter and the click lookup share
     * this list, so a clicked position always indexes the quote that row shows.
     */
    ArrayList<String> quotes = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        ((TextView) findViewById(R.id.list_title)).setText(getIntent().getStringExtra("stickerTextName"));
        try {
            readQuotes();
        } catch (Exception e) {
            // A missing or unreadable file leaves the list empty.
            e.printStackTrace();
        }
        ListView listView = findViewById(R.id.quotes_list);
        // The adapter is attached after reading, so an empty list from a failed read still gives a
        // working, empty screen.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, quotes));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Result code 11 carries the quote back under categoryData. Finishing right away means
            // one tap returns exactly one quote.
            setResult(11, new Intent().putExtra("categoryData", quotes.get(position)));
            finish();
        });
    }

    /** Fills quotes from the copied category file named by urlValue. */
    void readQuotes() throws Exception {
        // getElementsByTagName finds every quote element at any depth, in document order. A file
        // with no quote elements gives an empty list rather than an error.
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(getIntent().getStringExtra("urlValue"))).getElementsByTagName("quote");
        for (int i = 0; i < nodes.getLength(); i++) {
            // Trimmed, so line breaks and indentation around a quote in the XML do not reach the
            // sticker text.
            quotes.add(nodes.item(i).getTextContent().trim());
        }
    }
}
