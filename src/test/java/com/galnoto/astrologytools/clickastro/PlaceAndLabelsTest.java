/*
 * Checks that savePlace writes the place and the AppGlobals coordinates to the AppSettings
 * preferences and parses them into AppSettings.defaultPlace. It also checks that GunaMilan labels
 * follow the language set before the instance is built.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceAndLabelsTest {
	@Test
	public void savePlaceStoresThePickedCoordinates() {
		// The activity is built but never created, so appPrefs is filled in by hand before
		// savePlace reads it.
		SCMainActivity activity = Robolectric.buildActivity(SCMainActivity.class).get();
		activity.appPrefs = activity.getSharedPreferences("AppSettings", 0);
		AppGlobals.latitude = "13.05N";
		AppGlobals.longitude = "080.17E";
		AppGlobals.timeZone = "05.30E";
		SCMainActivity.savePlace(activity, "Chennai");
		SharedPreferences prefs = activity.appPrefs;
		assertEquals("Chennai 13.05N 080.17E 05.30E", prefs.getString("Place", "") + " " + prefs.getString("Latitude", "")
				+ " " + prefs.getString("Longitude", "") + " " + prefs.getString("TimeZone", ""));
		av.ephemeris.BirthData place = AppSettings.defaultPlace;
		// Parsing splits each value into degrees, minutes and direction and drops leading zeros:
		// "080.17E" gives 80, 17 and E, and "05.30E" gives 5, 30 and E.
		assertEquals("Chennai 13 5 N 80 17 E 5 30 E", place.placeName + " " + place.latDegree + " " + place.latMinute + " "
				+ place.latDirection + " " + place.lonDegree + " " + place.lonMinute + " " + place.lonDirection + " "
				+ place.tzHour + " " + place.tzMinute + " " + place.tzDirection);
	}

	@Test
	public void labelsFollowTheChosenLanguage() {
		StarMatchFragment.boyStar = 3; // Rohini
		// These fields are static, so they are reset here to keep values from other tests out.
		StarMatchFragment.girlStar = StarMatchFragment.boyStarOffset = StarMatchFragment.girlStarOffset = 0;
		StarMatchFragment.systemIndex = 0;
		AppSettings.setLanguage("TAM");
		// The labels are fields read after construction, so a new GunaMilan is built after each
		// setLanguage call.
		GunaMilan match = new GunaMilan();
		assertEquals("ஆண் ரோகிணி ராசி", match.maleLabel + " " + match.boyStarLabel + " " + match.rows[0][1]);
		AppSettings.setLanguage("ENG");
		match = new GunaMilan();
		assertEquals("Male Rohini Rasi", match.maleLabel + " " + match.boyStarLabel + " " + match.rows[0][1]);
	}
}
