/*
 * Collects two birth-data forms and opens TabviewCompatibilityResult. onClick converts each form
 * to BirthData text with birthData and shows an error toast if either is rejected. Otherwise it
 * passes both texts as a single "input" extra.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.avision.components.ToastUtils;

import av.ephemeris.BirthData;

/** Boy's and girl's birth data; opens TabviewCompatibilityResult with input = boy's BirthData text, "\n", girl's. */
public class CompatibilityFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compatibility, container, false);
        view.findViewById(R.id.btn_compatibility).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The click listener is attached only in onCreateView, so getView already has a view when
        // a click arrives.
        String boy = birthData(getView().findViewById(R.id.boy_form));
        String girl = birthData(getView().findViewById(R.id.girl_form));
        if (boy == null || girl == null) {
            ToastUtils.show(getActivity(), getString(R.string.match_input_error));
            return;
        }
        startActivity(new Intent(getActivity(), TabviewCompatibilityResult.class).putExtra("input", boy + "\n" + girl));
    }

    /** The form's BirthData text, or null when a field is empty or not in the form the hints show. */
    static String birthData(View form) {
        // The lines are, in order: name; date and time joined by a space; place; latitude;
        // longitude; zone.
        String text = field(form, R.id.bd_name) + "\n" + field(form, R.id.bd_date) + " " + field(form, R.id.bd_time) + "\n"
                + field(form, R.id.bd_place) + "\n" + field(form, R.id.bd_lat) + "\n" + field(form, R.id.bd_lon) + "\n"
                + field(form, R.id.bd_tz);
        try {
            // A leading newline means the name is empty. The text is accepted only if parsing and
            // re-serializing reproduce it exactly, so input that parses but would print
            // differently is rejected too.
            if (!text.startsWith("\n") && BirthData.parse(text).toData().equals(text)) {
                return text;
            }
        } catch (RuntimeException e) {
        }
        return null;
    }

    private static String field(View form, int id) {
        return ((EditText) form.findViewById(id)).getText().toString().trim();
    }
}
