// Stand-in for the Google Places autocomplete screen: a filter box over the places of places.txt;
// a tap returns the place's id with RESULT_OK.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.location.places.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacePickerActivity extends Activity implements TextWatcher, AdapterView.OnItemClickListener {
    public static final String EXTRA_PLACE_ID = "place_id";
    private final List<Place> shown = new ArrayList<>();
    private ArrayAdapter<CharSequence> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText filter = new EditText(this);
        filter.setHint("Search a place");
        filter.addTextChangedListener(this);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<CharSequence>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        root.addView(filter);
        root.addView(list);
        setContentView(root);
        afterTextChanged(filter.getText());
    }

    @Override
    public void afterTextChanged(Editable typed) {
        String part = typed.toString().trim().toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        // Only the places of places.txt are searched, by a case-insensitive substring match on the
        // name; the Places autocomplete screen asks Google's service for its suggestions instead.
        for (Place place : Place.all()) {
            if (place.getName().toString().toLowerCase(Locale.ROOT).contains(part)) {
                shown.add(place);
                adapter.add(place.getName());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PLACE_ID, shown.get(position).getId()));
        finish();
    }
}
