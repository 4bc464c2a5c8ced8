/*
 * Builds the string tables shown by the chart screens from one birth data. The constructor wraps
 * the data in an Ephemeris, table() picks a builder by screen key, and each builder starts a list
 * with its header row (rows) and converts it to an array (table). Body, sign and star labels go
 * through the supplied text function; panchanga and yoga names come from the fixed arrays here.
 * Charts are fetched by division times ten, so getChart(10) gives the signs, stars and speeds used
 * throughout. astroDay and muhurtham instead read a second Ephemeris built at that day's sunrise.
 */
package com.galnoto.astrologytools.clickastro;

import static av.ephemeris.Ephemeris.norm;

import astro.matching.KootaCalculator;
import av.ephemeris.BirthData;
import av.ephemeris.Ephemeris;
import av.ephemeris.Position;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Function;

/** The tables of the chart screens (row 0 is the header), computed by the engine from one birth data. */
public final class ChartTables {
	/**
	 * Indexed by Ephemeris weekday 1..7, so entry 0 is a blank placeholder.
	 */
	private static final String[] WEEKDAYS = {"", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
	/**
	 * Fourteen names cover tithis 1..14 and 16..29; tithi() supplies names for 15 and 30.
	 */
	private static final String[] TITHIS = ("Pratipada Dwitiya Tritiya Chaturthi Panchami Shashthi Saptami Ashtami Navami"
			+ " Dashami Ekadashi Dwadashi Trayodashi Chaturdashi").split(" ");
	/**
	 * Entry 0 is a dash, so the value from getYoga indexes this array with no offset; KARANAS
	 * follows the same scheme.
	 */
	private static final String[] YOGAS = ("- Vishkambha Priti Ayushman Saubhagya Shobhana Atiganda Sukarma Dhriti Shula"
			+ " Ganda Vriddhi Dhruva Vyaghata Harshana Vajra Siddhi Vyatipata Variyana Parigha Shiva Siddha Sadhya Shubha"
			+ " Shukla Brahma Indra Vaidhriti").split(" ");
	private static final String[] KARANAS = "- Bava Balava Kaulava Taitila Gara Vanija Vishti Shakuni Chatushpada Naga Kimstughna"
			.split(" ");
	/**
	 * Seven names in a fixed cycle: muhurtham starts at the weekday's CHOG_START entry and steps
	 * one name per eighth of daylight.
	 */
	private static final String[] CHOGHADIYA = {"Udveg", "Chal", "Labh", "Amrit", "Kaal", "Shubh", "Rog"};
	/** By weekday 1..7: first day choghadiya; eighth of the day (1..8) of Rahu kalam, Yamagandam, Gulika kalam. */
	private static final int[] CHOG_START = {0, 0, 3, 6, 2, 5, 1, 4}, RAHU = {0, 8, 2, 7, 5, 6, 4, 3},
			YAMA = {0, 5, 4, 3, 2, 1, 7, 6}, GULIKA = {0, 7, 6, 5, 4, 3, 2, 1};
	/** For planets 1..7: exaltation sign and deep exaltation degree (sign lords and natural relations: KootaCalculator). */
	private static final int[] EXALT = {0, 1, 2, 10, 6, 4, 12, 7};
	/**
	 * Uchcha bala is measured from the point 180 degrees beyond each of these longitudes.
	 */
	private static final double[] EXALT_DEG = {0, 10, 33, 298, 165, 95, 357, 200};
	/** Dig bala house, natural strength (x 60/7 virupas), mean daily motion of planets 1..7. */
	private static final int[] DIG_HOUSE = {0, 10, 4, 10, 1, 1, 4, 7}, NATURAL = {0, 7, 6, 2, 3, 4, 5, 1};
	/**
	 * Degrees per day, compared with the body's actual speed in chesta bala.
	 */
	private static final double[] MEAN_SPEED = {0, 0.9856, 13.176, 0.524, 0.9856, 0.0831, 0.9856, 0.0335};
	/**
	 * Days per year, used to turn dasa years into Julian-day spans.
	 */
	private static final double YEAR = 365.25;
	private static final String[] MAHAPURUSHA = {"", "", "", "Ruchaka", "Bhadra", "Hamsa", "Malavya", "Sasa"};

	/** Bhava type setting ("1" Sripati, else equal houses). */
	public String bhavaType = "0";
	/**
	 * Kept so sunrise() can rebuild the place's data and date() can read its zone.
	 */
	private final BirthData data;
	private final Ephemeris ephemeris;
	private final Function<String, String> text;

	/** text gives the label of a string-table key (SPlan[n], Zodiac[n], Star[n]). */
	public ChartTables(BirthData data, Function<String, String> text) {
		this.data = data;
		this.text = text;
		// All tables except astroDay and muhurtham read this single Ephemeris.
		ephemeris = new Ephemeris(data);
	}

	/** The table of a screen by its home-grid label key (Raasi, Amsaka, ... Muhurtham). */
	public String[][] table(String key) {
		switch (key) {
		case "Raasi": return signs(1, "Rasi");
		case "Amsaka": return signs(9, "Navamsa");
		case "Bhava": return bhava();
		case "Spudam": case "Prashna": return spudam();
		case "Strength": return strength();
		case "Dasa": return dasa();
		case "Astro_Time": return astroTime();
		case "Astro_Day": return astroDay();
		case "Papa_Points": return papaPoints();
		case "Bhava_Bala": return bhavaBala();
		case "Shad_Bala": return shadBala();
		case "S_Varga": return shodasaVarga();
		case "Yogas": return yogas();
		case "Muhurtham": return muhurtham();
		// An unknown key throws instead of giving an empty table, so every screen key must be
		// listed here.
		default: throw new IllegalArgumentException(key);
		}
	}

	/** The place's data at a moment (ms since 1970 UT), in the place's zone. */
	public static BirthData at(BirthData place, long millis) {
		// Round-trips the place through its text form to get a separate copy whose date and time
		// can be overwritten.
		BirthData d = BirthData.parse(place.toData());
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Adding the zone offset and reading the fields in UTC gives the place's wall-clock time.
		// For example, zone 5.5 adds 19,800,000 ms. Seconds are dropped.
		c.setTimeInMillis(millis + Math.round(place.zoneHours() * 3600000));
		d.year = c.get(Calendar.YEAR);
		d.month = c.get(Calendar.MONTH) + 1;
		d.day = c.get(Calendar.DAY_OF_MONTH);
		d.hour = c.get(Calendar.HOUR_OF_DAY);
		d.minute = c.get(Calendar.MINUTE);
		return d;
	}

	private String[][] signs(int divisor, String title) {
		List<String[]> rows = rows("Body", title);
		for (int b : bodies()) {
			// Divisor 1 reads chart 10 and divisor 9 reads chart 90.
			rows.add(new String[] {body(b), signName(ephemeris.getChart(divisor * 10).getBody(b).getPosition().sign.number)});
		}
		return table(rows);
	}

	private String[][] spudam() {
		List<String[]> rows = rows("Body", "Longitude", "Star", "Pada");
		for (int b : bodies()) {
			Position p = ephemeris.getChart(10).getBody(b).getPosition();
			rows.add(new String[] {body(b), longitude(p.longitude), star(p.getNakshatra()), "" + p.getPada()});
		}
		return table(rows);
	}

	private String[][] bhava() {
		List<String[]> rows = rows("House", "Start", "Middle", "Bodies");
		double[] start = ephemeris.getBhavaSandhi(bhavaType), middle = ephemeris.getBhavaMadhya(bhavaType);
		for (int h = 1; h <= 12; h++) {
			StringBuilder in = new StringBuilder();
			for (int b : bodies()) {
				// A body is in house h when its distance past the house start is less than the
				// house's width; h % 12 + 1 wraps house 12 around to start[1]. Body 10 is left
				// out.
				if (b != 10 && norm(ephemeris.getLongitude(b) - start[h]) < norm(start[h % 12 + 1] - start[h])) {
					// The separator goes only before the second and later names.
					in.append(in.length() > 0 ? ", " : "").append(body(b));
				}
			}
			rows.add(new String[] {"" + h, longitude(start[h]), longitude(middle[h]), in.toString()});
		}
		return table(rows);
	}

	private String[][] strength() {
		List<String[]> rows = rows("Planet", "Sign", "Dignity");
		for (int p = 1; p <= 7; p++) {
			rows.add(new String[] {body(p), signName(signOf(p)), dignity(p, signOf(p))});
		}
		return table(rows);
	}

	static String dignity(int planet, int sign) {
		if (sign == EXALT[planet]) return "Exalted";
		// Debilitation is the seventh sign from exaltation. Exalted in 1 gives (1 + 5) % 12 + 1 =
		// 7; exalted in 10 gives 4.
		if (sign == (EXALT[planet] + 5) % 12 + 1) return "Debilitated";
		int lord = KootaCalculator.lordOf(sign);
		if (lord == planet) return "Own";
		int r = KootaCalculator.relationOf(planet, lord);
		// Otherwise the result depends on the planet's relation to the sign's lord: positive is
		// Friendly, negative Enemy, zero Neutral.
		return r > 0 ? "Friendly" : r < 0 ? "Enemy" : "Neutral";
	}

	/** Vimshottari: nine dasas from the Moon's star lord, each with nine bhuktis in proportion to the lords' years. */
	private String[][] dasa() {
		List<String[]> rows = rows("Dasa", "Bhukti", "From", "To");
		// The Moon's star 1..27 maps to 0..8 in the nine-lord cycle; for example, star 12 gives 2.
		int first = (ephemeris.getChart(10).getBody(2).getPosition().getNakshatra() - 1) % 9;
		// Steps back from the birth moment by the part of the first dasa already elapsed, so the
		// table starts at that dasa's beginning.
		double start = ephemeris.getJulianDay() - (Ephemeris.DASA_YEARS[first] - ephemeris.getDasaBalance()) * YEAR;
		for (int i = first; i < first + 9; i++) {
			for (int j = i; j < i + 9; j++) {
				// A bhukti lasts dasa years × bhukti years / 120 years. Each period starts where
				// the previous one ended, and the bhuktis of a dasa begin with its own lord.
				double end = start + Ephemeris.DASA_YEARS[i % 9] * Ephemeris.DASA_YEARS[j % 9] / 120.0 * YEAR;
				rows.add(new String[] {body(Ephemeris.DASA_LORDS[i % 9]), body(Ephemeris.DASA_LORDS[j % 9]),
						date(start, "yyyy-MM-dd"), date(end, "yyyy-MM-dd")});
				start = end;
			}
		}
		return table(rows);
	}

	private String[][] astroTime() {
		Position moon = ephemeris.getChart(10).getBody(2).getPosition();
		return new String[][] {{"Item", "Value"}, {"Time", date(ephemeris.getJulianDay(), "yyyy-MM-dd HH:mm")},
				{"Weekday", WEEKDAYS[ephemeris.getWeekday()]}, {"Lagna", longitude(ephemeris.getLongitude(10))},
				{"Moon sign", signName(moon.sign.number)}, {"Star", star(moon.getNakshatra()) + " " + moon.getPada()},
				{"Tithi", tithi(ephemeris.getTithi())}};
	}

	/** The panchanga at sunrise of the data's date. */
	private String[][] astroDay() {
		Ephemeris day = sunrise();
		return new String[][] {{"Item", "Value"}, {"Date", date(day.getJulianDay(), "yyyy-MM-dd")},
				{"Weekday", WEEKDAYS[day.getWeekday()]}, {"Tithi", tithi(day.getTithi())},
				{"Star", star(day.getChart(10).getBody(2).getPosition().getNakshatra())}, {"Yoga", YOGAS[day.getYoga()]},
				{"Karana", KARANAS[day.getKarana()]}, {"Sunrise", Ephemeris.hhmm(day.getSunrise())},
				{"Sunset", Ephemeris.hhmm(day.getSunset())}};
	}

	private Ephemeris sunrise() {
		// Sunrise and local time are in hours, so dividing by 24 moves the Julian day from the
		// data's moment to one minute after that day's sunrise.
		double jd = ephemeris.getJulianDay() + (ephemeris.getSunrise() - ephemeris.getLocalTime() + 1 / 60.0) / 24;
		// Converts the Julian day to milliseconds since 1970, the form at() takes.
		return new Ephemeris(at(data, Math.round((jd - 2440587.5) * 86400000)));
	}

	/** Rahu kalam, Yamagandam, Gulika kalam (eighths of the day), Abhijit, Brahma muhurtham, good day choghadiyas. */
	private String[][] muhurtham() {
		Ephemeris day = sunrise();
		int w = day.getWeekday();
		// All values are hours of the local day, and part is one eighth of daylight.
		double rise = day.getSunrise(), part = (day.getSunset() - rise) / 8;
		List<String[]> rows = rows("Period", "From", "To");
		// Example: Sunday (w = 1), sunrise 6 and sunset 18 give part = 1.5, and Rahu kalam is the
		// eighth part, 16.5 to 18.
		rows.add(period("Rahu kalam", rise + (RAHU[w] - 1) * part, part));
		rows.add(period("Yamagandam", rise + (YAMA[w] - 1) * part, part));
		rows.add(period("Gulika kalam", rise + (GULIKA[w] - 1) * part, part));
		// Starts 56/15 parts after sunrise and lasts 8/15 of a part, so it is centred on rise + 4
		// parts, midday. With the figures above it runs from 11.6 to 12.4.
		rows.add(period("Abhijit muhurtham", rise + part * 56 / 15, part * 8 / 15));
		// A fixed 0.8-hour window that ends 0.8 hours before sunrise.
		rows.add(period("Brahma muhurtham", rise - 1.6, 0.8));
		for (int k = 0; k < 8; k++) {
			String name = CHOGHADIYA[(CHOG_START[w] + k) % 7];
			// Only Labh, Amrit and Shubh are listed, and the k-th name starts at rise + k parts.
			if ("Labh Amrit Shubh".contains(name)) rows.add(period(name + " choghadiya", rise + k * part, part));
		}
		return table(rows);
	}

	private static String[] period(String name, double from, double length) {
		return new String[] {name, Ephemeris.hhmm(from), Ephemeris.hhmm(from + length)};
	}

	/** Mars, Saturn, Rahu in 1, 2, 4, 7, 8, 12 from Lagna, Moon and Venus: 1 point each, the Sun half. */
	private String[][] papaPoints() {
		List<String[]> rows = rows("", body(10), body(2), body(6), "Total");
		double[] sum = new double[4];
		// Rows are Mars, Sun, Saturn and Rahu; the columns count houses from Lagna, Moon and
		// Venus.
		for (int m : new int[] {3, 1, 7, 8}) {
			String[] row = {body(m), "", "", "", ""};
			double total = 0;
			for (int r = 0; r < 3; r++) {
				// The spaces on both sides stop 1 from matching inside 12. The Sun scores 0.5 per
				// hit; the others score 1.
				double points = " 1 2 4 7 8 12 ".contains(" " + house(new int[] {10, 2, 6}[r], m) + " ") ? (m == 1 ? 0.5 : 1) : 0;
				row[r + 1] = number(points);
				sum[r] += points;
				total += points;
			}
			row[4] = number(total);
			sum[3] += total;
			rows.add(row);
		}
		// sum holds the three column totals, with the grand total at index 3.
		rows.add(new String[] {"Total", number(sum[0]), number(sum[1]), number(sum[2]), number(sum[3])});
		return table(rows);
	}

	/** Shad bala without drik bala: uchcha, dig, kala (paksha + natonnata), chesta (from speed), naisargika. */
	private double[][] shadBalaVirupas() {
		// Rows 1..7 are the planets (row 0 is unused). The columns are uchcha, dig, kala, chesta,
		// naisargika and total, all in virupas.
		double[][] v = new double[8][6];
		double[] middle = ephemeris.getBhavaMadhya(bhavaType);
		// The Moon–Sun elongation, 0..180 degrees, used for paksha bala.
		double elongation = arc(ephemeris.getLongitude(2), ephemeris.getLongitude(1)),
				noon = (ephemeris.getSunrise() + ephemeris.getSunset()) / 2;
		// Hours between the moment and local noon, 0..12. Example: local time 3 and noon 12 give
		// (-9 % 24 + 36) % 24 - 12 = -9, so 9; the + 36 keeps Java's remainder from going
		// negative.
		double fromNoon = Math.abs(((ephemeris.getLocalTime() - noon) % 24 + 36) % 24 - 12);
		for (int p = 1; p <= 7; p++) {
			double lon = ephemeris.getLongitude(p);
			// Gives 0 at the point opposite deep exaltation and 60 at deep exaltation.
			v[p][0] = arc(lon, EXALT_DEG[p] + 180) / 3;
			v[p][1] = (180 - arc(lon, middle[DIG_HOUSE[p]])) / 3;
			boolean benefic = p == 2 || p == 4 || p == 5 || p == 6, dayPlanet = p == 1 || p == 5 || p == 6;
			// Paksha: benefics gain with elongation and the others lose. Natonnata: Mercury always
			// gets 60; Sun, Jupiter and Venus peak at noon and the rest at midnight, 5 per hour.
			v[p][2] = (benefic ? elongation / 3 : 60 - elongation / 3)
					+ (p == 4 ? 60 : dayPlanet ? (12 - fromNoon) * 5 : fromNoon * 5);
			// At mean speed the value is 30, stationary 60, and twice the mean 0. Negative speeds
			// are capped at 60.
			v[p][3] = Math.max(0, Math.min(60, 30 * (2 - ephemeris.getChart(10).getBody(p).getSpeed() / MEAN_SPEED[p])));
			// The Sun (NATURAL 7) gets 60, and Saturn (1) gets about 8.57.
			v[p][4] = 60.0 / 7 * NATURAL[p];
			v[p][5] = v[p][0] + v[p][1] + v[p][2] + v[p][3] + v[p][4];
		}
		return v;
	}

	private String[][] shadBala() {
		List<String[]> rows = rows("Planet", "Sthana", "Dig", "Kala", "Chesta", "Naisargika", "Total");
		double[][] v = shadBalaVirupas();
		for (int p = 1; p <= 7; p++) {
			String[] row = new String[7];
			row[0] = body(p);
			for (int c = 0; c < 6; c++) row[c + 1] = rupas(v[p][c]);
			rows.add(row);
		}
		return table(rows);
	}

	/** Bhava bala: the lord's shad bala, dig bala by the sign's kind, +/-15 per benefic/malefic aspect on the sign. */
	private String[][] bhavaBala() {
		List<String[]> rows = rows("House", "Lord", "Adhipati", "Dig", "Drishti", "Total");
		double[][] shad = shadBalaVirupas();
		double[] middle = ephemeris.getBhavaMadhya(bhavaType);
		for (int h = 1; h <= 12; h++) {
			int s = Ephemeris.vargaSign(middle[h], 1);
			boolean firstHalf = middle[h] % 30 < 15;
			// strongest in 1 human, 4 water, 7 Scorpio, 10 quadruped signs
			int strong = " 3 6 7 11 ".contains(" " + s + " ") || s == 9 && firstHalf ? 1
					: s == 4 || s == 12 || s == 10 && !firstHalf ? 4 : s == 8 ? 7 : 10;
			int apart = Math.abs(h - strong);
			// The distance is circular, in houses: 60 at the peak house, 10 less per house away,
			// and 0 at six houses. Example: strong house 1 and house 4 give 30.
			double dig = (6 - Math.min(apart, 12 - apart)) * 10, drishti = 0;
			for (int p = 1; p <= 7; p++) {
				// n counts sign s from the planet's sign, 1..12.
				int n = (s - signOf(p) + 12) % 12 + 1;
				if (n == 7 || p == 3 && (n == 4 || n == 8) || p == 5 && (n == 5 || n == 9) || p == 7 && (n == 3 || n == 10)) {
					// Sun, Mars and Saturn subtract 15 per aspect; Moon, Mercury, Jupiter and
					// Venus add 15.
					drishti += p == 1 || p == 3 || p == 7 ? -15 : 15;
				}
			}
			int lord = KootaCalculator.lordOf(s);
			// The total is the lord's shad bala total plus dig and drishti, all shown in rupas.
			rows.add(new String[] {"" + h, body(lord), rupas(shad[lord][5]), rupas(dig), rupas(drishti),
					rupas(shad[lord][5] + dig + drishti)});
		}
		return table(rows);
	}

	private String[][] shodasaVarga() {
		String[] header = new String[Ephemeris.VARGAS.length + 1];
		header[0] = "Body";
		for (int i = 0; i < Ephemeris.VARGAS.length; i++) header[i + 1] = "D" + Ephemeris.VARGAS[i];
		List<String[]> rows = rows(header);
		for (int b : bodies()) {
			String[] row = new String[Ephemeris.VARGAS.length + 1];
			row[0] = body(b);
			for (int i = 0; i < Ephemeris.VARGAS.length; i++) {
				row[i + 1] = signName(ephemeris.getChart(Ephemeris.VARGAS[i] * 10).getBody(b).getPosition().sign.number);
			}
			rows.add(row);
		}
		return table(rows);
	}

	private String[][] yogas() {
		List<String[]> rows = rows("Yoga", "Condition");
		// Houses are counted by whole signs, so a kendra is house 1, 4, 7 or 10.
		if (kendra(house(2, 5))) rows.add(new String[] {"Gajakesari", "Jupiter in a kendra from the Moon"});
		if (signOf(1) == signOf(4)) rows.add(new String[] {"Budhaditya", "Sun and Mercury together"});
		if (signOf(2) == signOf(3)) rows.add(new String[] {"Chandra-Mangala", "Moon and Mars together"});
		for (int p = 3; p <= 7; p++) {
			String d = dignity(p, signOf(p));
			if ((d.equals("Own") || d.equals("Exalted")) && kendra(house(10, p))) {
				rows.add(new String[] {MAHAPURUSHA[p], body(p) + " " + d.toLowerCase(Locale.ROOT) + " in a kendra"});
			}
		}
		// Exactly one of the four Moon yogas is added, and only bodies 3..7 count as occupants.
		boolean second = occupied(2, 2), twelfth = occupied(2, 12);
		rows.add(second && twelfth ? new String[] {"Durudhura", "Planets in 2nd and 12th from the Moon"}
				: second ? new String[] {"Sunapha", "Planets in 2nd from the Moon"}
				: twelfth ? new String[] {"Anapha", "Planets in 12th from the Moon"}
				: new String[] {"Kemadruma", "No planet in 2nd or 12th from the Moon"});
		second = occupied(1, 2);
		twelfth = occupied(1, 12);
		if (second || twelfth) {
			// Both sides occupied gives Ubhayachari, only the 2nd gives Vesi, and only the 12th
			// gives Vasi.
			rows.add(new String[] {second && twelfth ? "Ubhayachari" : second ? "Vesi" : "Vasi", "Planets beside the Sun"});
		}
		for (int p = 4; p <= 6; p++) {
			if (house(10, p) == 10 || house(2, p) == 10) {
				rows.add(new String[] {"Amala", "Benefic in the 10th from Lagna or the Moon"});
				// The loop stops at the first qualifying benefic, so Amala is listed at most once.
				break;
			}
		}
		boolean adhi = true, oneSide = true, otherSide = true;
		for (int p = 4; p <= 6; p++) adhi &= house(2, p) >= 6 && house(2, p) <= 8;
		for (int p = 1; p <= 7; p++) {
			// Every planet 1..7 must lie in the half circle after Rahu (body 8), or every one in
			// the half before. A planet at exactly 0 or 180 degrees from Rahu breaks both.
			oneSide &= norm(ephemeris.getLongitude(p) - ephemeris.getLongitude(8)) < 180;
			otherSide &= norm(ephemeris.getLongitude(p) - ephemeris.getLongitude(8)) > 180;
		}
		if (adhi) rows.add(new String[] {"Adhi", "Mercury, Jupiter, Venus in 6-8 from the Moon"});
		if (oneSide || otherSide) rows.add(new String[] {"Kala Sarpa", "All planets on one side of Rahu-Ketu"});
		return table(rows);
	}

	/** Whether one of Mars..Saturn sits in house n from body from. */
	private boolean occupied(int from, int n) {
		for (int p = 3; p <= 7; p++) {
			if (house(from, p) == n) return true;
		}
		return false;
	}

	private static boolean kendra(int house) {
		// True for houses 1, 4, 7 and 10.
		return house % 3 == 1;
	}

	/** House 1..12 of body to counted from body from (signs). */
	private int house(int from, int to) {
		// Example: from sign 3 to sign 2 gives (2 - 3 + 12) % 12 + 1 = 12, and the same sign gives
		// 1.
		return (signOf(to) - signOf(from) + 12) % 12 + 1;
	}

	private int signOf(int b) {
		return ephemeris.getChart(10).getBody(b).getPosition().sign.number;
	}

	private int[] bodies() {
		int[] all = {10, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11};
		// Body 11 is kept only when Ephemeris.gulikan is "Yes"; otherwise only the first ten
		// entries are used.
		return "Yes".equals(Ephemeris.gulikan) ? all : Arrays.copyOf(all, 10);
	}

	private String body(int b) {
		return text.apply("SPlan[" + b + "]");
	}

	private String signName(int s) {
		return text.apply("Zodiac[" + s + "]");
	}

	/** The string table holds each star twice (Star[2n-1], Star[2n]: the two ways matching counts it). */
	private String star(int n) {
		// Example: star 3 reads the key Star[5].
		return text.apply("Star[" + (2 * n - 1) + "]");
	}

	private static String tithi(int t) {
		// Example: t = 17 gives "Krishna Dwitiya" and t = 16 gives "Krishna Pratipada".
		return t == 15 ? "Purnima" : t == 30 ? "Amavasya" : (t < 15 ? "Shukla " : "Krishna ") + TITHIS[(t - 1) % 15];
	}

	private String longitude(double lon) {
		// Prints the degrees and minutes within the sign: 125.5 shows as 5°30' after the sign
		// name.
		return signName(Ephemeris.vargaSign(lon, 1)) + String.format(Locale.ROOT, " %d°%02d'", (int) (lon % 30), (int) (lon * 60 % 60));
	}

	private String date(double jd, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Shifts by the data's zone and formats in UTC, so the printed clock shows the place's
		// time rather than the device's.
		return f.format(new Date(Math.round((jd - 2440587.5 + data.zoneHours() / 24) * 86400000)));
	}

	private static String number(double x) {
		return String.format(Locale.ROOT, "%.1f", x);
	}

	private static String rupas(double virupas) {
		// Example: 90 virupas prints as 1.50.
		return String.format(Locale.ROOT, "%.2f", virupas / 60);
	}

	private static double arc(double a, double b) {
		double x = norm(a - b);
		// The shorter arc between two longitudes, 0..180.
		return x > 180 ? 360 - x : x;
	}

	private static List<String[]> rows(String... header) {
		List<String[]> rows = new ArrayList<>();
		rows.add(header);
		return rows;
	}

	private static String[][] table(List<String[]> rows) {
		return rows.toArray(new String[0][]);
	}
}
