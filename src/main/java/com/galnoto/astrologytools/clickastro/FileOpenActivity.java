/*
 * The caller learns the pick only through AppGlobals.selectedFile, because setResult carries no
 * Intent. Back leaves the default RESULT_CANCELED.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.avision.components.ToastUtils;

import java.util.Arrays;

/** The saved persons (files of PERSON_DATA); a pick becomes AppGlobals.selectedFile and returns RESULT_OK. */
public class FileOpenActivity extends AvActivity implements AdapterView.OnItemClickListener {
	/**
	 * Kept so a tapped position maps back to the same sorted order the adapter shows.
	 */
	private String[] names;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.data_saved_persons);
		names = getDir("PERSON_DATA", MODE_PRIVATE).list();
		// Case is ignored, so "anand" sorts before "Bala" even though 'B' precedes 'a' in plain
		// String order.
		Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		setContentView(list);
		// An empty directory still shows the empty list, plus a toast.
		if (names.length == 0) {
			ToastUtils.show(this, getString(R.string.data_none));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppGlobals.selectedFile = names[position];
		setResult(RESULT_OK);
		finish();
	}
}
