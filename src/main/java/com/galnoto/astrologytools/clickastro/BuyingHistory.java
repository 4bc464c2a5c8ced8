/*
 * Shows the stored purchase history as a plain text list. onCreate reads the payHistory string
 * from the AppSettings preferences and parses it as a JSON array whose elements are themselves
 * JSON strings. Each element becomes one multi-line row in an ArrayAdapter.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the stored purchases ("payHistory" in AppSettings: a JSON array of JSON strings).
 */
public class BuyingHistory extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.dismissLoading();
        setContentView(R.layout.buying_history);
        ArrayList<String> rows = new ArrayList<>();
        try {
            // A missing key falls back to "[]", so a first run shows the empty view instead of
            // failing.
            JSONArray history = new JSONArray(getSharedPreferences("AppSettings", MODE_PRIVATE)
                    .getString("payHistory", "[]"));
            for (int i = 0; i < history.length(); i++) {
                // Each array element is a string holding an object, hence the second parse. A
                // malformed entry throws and ends the loop, and the rows built so far are still
                // shown.
                JSONObject purchase = new JSONObject(history.getString(i));
                // optString gives an empty string for an absent field, so an incomplete purchase
                // still produces a row, with blanks.
                rows.add(purchase.optString("productInfo") + "\n" + purchase.optString("purchaseTime")
                        + "\nTransaction " + purchase.optString("transactionId") + "  " + purchase.optString("email"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ListView list = (ListView) findViewById(R.id.listHistory);
        // txtNoHistory stands in for the list whenever the adapter has no rows, including when the
        // very first entry fails to parse.
        list.setEmptyView(findViewById(R.id.txtNoHistory));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
