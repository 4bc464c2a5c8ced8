/*
 * Runs the first start of SCMainActivity through HomeScreenTest.firstStart and passes show, so the
 * visible texts of each step are printed. It then moves past the licence dialog to the home grid
 * and prints its labels. Finally it opens the second grid entry and prints that screen's table row
 * by row. Nothing is asserted beyond what firstStart checks; the output is meant to be read.
 */
package com.galnoto.astrologytools.clickastro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README): runs SCMainActivity under Robolectric as a new user meets it, with the
 * server replacement on 127.0.0.1, and prints what the screen shows at each step (steps and checks: HomeScreenTest.firstStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// firstStart returns with the licence refusal dialog on screen, and that dialog has to be
		// dismissed before the grid can be reached.
		SCMainActivity home = HomeScreenTest.firstStart(AppStart::show);
		// Behind the licence check (a run may begin there, through the activity's own navigation).
		ShadowDialog.getLatestDialog().dismiss();
		// onNavigate(1) steps past the check to the home grid, as HomeScreenTest.home also does.
		home.onNavigate(1);
		GridView grid = home.findViewById(R.id.gridview);
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each label comes from the adapter's view for position i, created with no recycled
			// view and read through its menuLabel text; a comma goes before every label but the
			// first.
			labels.append(i == 0 ? "" : ", ").append(((TextView) grid.getAdapter().getView(i, null, grid)
					.findViewById(R.id.menuLabel)).getText());
		}
		System.out.println("== Home grid (behind the check)\n   " + labels);
		home.openScreenByIndex(1);
		// openScreenByIndex only records the intent, so the activity is built from it and set up
		// before its table exists.
		Activity raasi = Robolectric.buildActivity(RasiActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		TableLayout table = raasi.findViewById(R.id.tblSubLord);
		System.out.println("== Raasi for " + AppSettings.currentProfile.name);
		for (int r = 0; r < table.getChildCount(); r++) {
			StringBuilder row = new StringBuilder("  ");
			for (int c = 0; c < ((TableRow) table.getChildAt(r)).getChildCount(); c++) {
				row.append(" | ").append(((TextView) ((TableRow) table.getChildAt(r)).getChildAt(c)).getText());
			}
			System.out.println(row);
		}
	}

	static void show(String step, View root) {
		System.out.println("== " + step);
		print(root);
	}

	private static void print(View view) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Buttons are printed in brackets so they stand apart from plain texts; empty texts
			// are not printed.
			System.out.println("   " + (view instanceof android.widget.Button ? "[" + ((TextView) view).getText() + "]"
					: ((TextView) view).getText()));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
