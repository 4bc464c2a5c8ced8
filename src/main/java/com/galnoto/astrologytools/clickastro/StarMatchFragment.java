package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Star match input: each side's star (0..26) and which of the star's rasis (offset 0, or 1 for the second rasi of a
 * star that spans two), and the system (0, 1 porutham variants; 2 Ashtakoota). GunaMilan reads the statics.
 */
public class StarMatchFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    public static int boyStar, boyStarOffset, girlStar, girlStarOffset, systemIndex, displayMode;
    private Spinner boyStarSpinner, boyRasiSpinner, girlStarSpinner, girlRasiSpinner, systemSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_star_match, container, false);
        boyStarSpinner = (Spinner) view.findViewById(R.id.boy_star);
        boyRasiSpinner = (Spinner) view.findViewById(R.id.boy_rasi);
        girlStarSpinner = (Spinner) view.findViewById(R.id.girl_star);
        girlRasiSpinner = (Spinner) view.findViewById(R.id.girl_rasi);
        systemSpinner = (Spinner) view.findViewById(R.id.match_system);
        boyStarSpinner.setOnItemSelectedListener(this);
        girlStarSpinner.setOnItemSelectedListener(this);
        view.findViewById(R.id.btn_star_match).setOnClickListener(this);
        return view;
    }

    /** Offers the rasi (or the two rasis) the chosen star's four padas fall in. */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int star, long id) {
        String[] rasis = getResources().getStringArray(R.array.match_rasis);
        int first = star * 4 / 9, last = (star * 4 + 3) / 9;
        String[] parts = first == last ? new String[] {rasis[first]} : new String[] {rasis[first], rasis[last]};
        Spinner rasiSpinner = parent == boyStarSpinner ? boyRasiSpinner : girlRasiSpinner;
        rasiSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, parts));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {
        boyStar = boyStarSpinner.getSelectedItemPosition();
        boyStarOffset = Math.max(0, boyRasiSpinner.getSelectedItemPosition());
        girlStar = girlStarSpinner.getSelectedItemPosition();
        girlStarOffset = Math.max(0, girlRasiSpinner.getSelectedItemPosition());
        systemIndex = systemSpinner.getSelectedItemPosition();
        // Ashtakoota rows are point counts, not good/average/bad labels: TabviewStarmatchResult shows them without icons.
        displayMode = systemIndex == 2 ? 2 : 1;
        startActivity(new Intent(getActivity(), TabviewStarmatchResult.class));
    }
}
