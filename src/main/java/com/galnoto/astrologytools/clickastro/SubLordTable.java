/*
 * Builds the KP lord table for one birth profile. The constructor runs an Ephemeris over Lagna and
 * the nine bodies, and `lords` turns each longitude into a star, sub and sub-sub lord. Each row is
 * stored as display strings under the matching `headers` entry.
 */
package com.galnoto.astrologytools.clickastro;

import av.ephemeris.BirthData;
import av.ephemeris.Ephemeris;
import java.util.Locale;

/** KP table of the current profile: Lagna and the nine bodies with longitude, star, sub and sub-sub lord (Vimshottari proportions). */
public class SubLordTable {
    private static final String[] NAMES = {"", "Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu", "Lagna"};
    private static final String[] SIGNS = {"Ari", "Tau", "Gem", "Can", "Leo", "Vir", "Lib", "Sco", "Sag", "Cap", "Aqu", "Pis"};
    public String[] headers = {"Body", "Longitude", "Star lord", "Sub lord", "Sub-sub lord"};
    public String[][] rows = new String[10][];

    public SubLordTable() {
        this(AppSettings.currentProfile);
    }

    SubLordTable(BirthData data) {
        Ephemeris ephemeris = new Ephemeris(data);
        for (int i = 0; i < 10; i++) {
            // Row 0 is Lagna (body 10) and rows 1 to 9 are bodies 1 to 9, so `NAMES[0]`, the empty
            // string, is never used for a row.
            int body = i == 0 ? 10 : i;
            double lon = ephemeris.getLongitude(body);
            int[] lords = lords(lon);
            // Degrees and minutes inside the sign are truncated, not rounded. For example, 45.5
            // gives "Tau 15°30'". The `SIGNS` index needs lon in [0, 360).
            rows[i] = new String[] {NAMES[body], String.format(Locale.ROOT, "%s %02d°%02d'", SIGNS[(int) (lon / 30)],
                    (int) (lon % 30), (int) (lon * 60 % 60)), NAMES[lords[0]], NAMES[lords[1]], NAMES[lords[2]]};
        }
    }

    /** Star, sub and sub-sub lords (body numbers) of a sidereal longitude. */
    static int[] lords(double lon) {
        // `pos` is the offset inside the star. For example, lon 20 gives span 13.333, k = 1 and
        // pos 6.667.
        double span = 360.0 / 27, pos = lon % span;
        int k = (int) (lon / span) % 9;
        int[] out = {Ephemeris.DASA_LORDS[k], 0, 0};
        // Each level splits the current span among the nine lords in proportion to `DASA_YEARS`.
        // The split starts with the lord already found, then walks on until `pos` falls inside a
        // part. That part becomes the span for the next level.
        for (int level = 1; level < 3; level++) {
            double part = span * Ephemeris.DASA_YEARS[k] / 120;
            // The cap of 8 steps stops at the ninth lord even if rounding leaves `pos` past the
            // last boundary.
            for (int n = 0; n < 8 && pos >= part; n++) {
                pos -= part;
                k = (k + 1) % 9;
                part = span * Ephemeris.DASA_YEARS[k] / 120;
            }
            out[level] = Ephemeris.DASA_LORDS[k];
            span = part;
        }
        return out;
    }
}
