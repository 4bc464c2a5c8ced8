package av.ephemeris;

import java.util.Locale;

/**
 * Sidereal positions for the moment and place of a {@link BirthData}, from low-precision orbital elements
 * (P. Schlyter's method with the main lunar and Jupiter/Saturn perturbations; a few arc minutes).
 * Bodies: 1 Sun, 2 Moon, 3 Mars, 4 Mercury, 5 Jupiter, 6 Venus, 7 Saturn, 8 Rahu (mean node), 9 Ketu, 10 Lagna,
 * 11 Gulika. Longitudes are in degrees, times in local hours of the birth date, all for the zone of the data.
 */
public class Ephemeris {
    /** "0" Lahiri, "1" Krishnamurti (Lahiri - 6'), "2" Raman (Lahiri - 1°27'), other: from the two fields below. */
    public static String ayanamsa = "0";
    /** Custom ayanamsa: (year - ayanamsaBaseYear) x ayanamsaPrecession arc seconds. */
    public static int ayanamsaBaseYear = 200;
    public static float ayanamsaPrecession = 50.0f;
    /** Minutes added to the birth time (clock correction). */
    public static String timeDiffer = "0";
    /** 1: sunrise/sunset by the upper limb with refraction; 0: by the centre of the disc without refraction. */
    public static int sunRise = 1;
    /** "Yes": chart screens show Gulika (body 11); it is computed either way. */
    public static String gulikan = "Yes";
    /** Vimshottari lords (body numbers) in order from Ashwini's lord Ketu, and their years (total 120). */
    public static final int[] DASA_LORDS = {9, 6, 1, 2, 3, 8, 5, 7, 4};
    public static final int[] DASA_YEARS = {7, 20, 6, 10, 7, 18, 16, 19, 17};
    /** Divisors of the sixteen vargas; {@link #getChart(int)} takes ten times one. */
    public static final int[] VARGAS = {1, 2, 3, 4, 7, 9, 10, 12, 16, 20, 24, 27, 30, 40, 45, 60};

    // Schlyter's elements per body: N, dN, i, di, w, dw, a, e, de, M, dM (degrees, per day from 2000 Jan 0.0 UT)
    private static final double[][] ELEMENTS = {null,
            {0, 0, 0, 0, 282.9404, 4.70935E-5, 1, 0.016709, -1.151E-9, 356.0470, 0.9856002585},
            {125.1228, -0.0529538083, 5.1454, 0, 318.0634, 0.1643573223, 60.2666, 0.0549, 0, 115.3654, 13.0649929509},
            {49.5574, 2.11081E-5, 1.8497, -1.78E-8, 286.5016, 2.92961E-5, 1.523688, 0.093405, 2.516E-9, 18.6021, 0.5240207766},
            {48.3313, 3.24587E-5, 7.0047, 5.00E-8, 29.1241, 1.01444E-5, 0.387098, 0.205635, 5.59E-10, 168.6562, 4.0923344368},
            {100.4542, 2.76854E-5, 1.3030, -1.557E-7, 273.8777, 1.64505E-5, 5.20256, 0.048498, 4.469E-9, 19.8950, 0.0830853001},
            {76.6799, 2.46590E-5, 3.3946, 2.75E-8, 54.8910, 1.38374E-5, 0.723330, 0.006773, -1.302E-9, 48.0052, 1.6021302244},
            {113.6634, 2.38980E-5, 2.4886, -1.081E-7, 339.3939, 2.97661E-5, 9.55475, 0.055546, -9.499E-9, 316.9670, 0.0334442282}};

    private final double jd, latitude, longitude, ayan;
    private final double[] lon = new double[12], speed = new double[12];
    private final double midnight, sunriseJd, sunsetJd;
    private final int weekday;
    private final Chart[] charts = new Chart[61];

    public Ephemeris(BirthData d) {
        double tz = d.zoneHours();
        latitude = sign(d.latDirection, "S") * (d.latDegree + d.latMinute / 60.0);
        longitude = sign(d.lonDirection, "W") * (d.lonDegree + d.lonMinute / 60.0);
        double civilDay = julianDay(d.year, d.month, d.day);
        midnight = civilDay - tz / 24;
        jd = midnight + (d.hour + (d.minute + number(timeDiffer)) / 60.0) / 24;
        ayan = ayanamsaAt(jd);
        for (int b = 1; b <= 7; b++) {
            lon[b] = sidereal(tropical(b, jd));
            speed[b] = norm180(tropical(b, jd + 0.5) - tropical(b, jd - 0.5));
        }
        lon[8] = sidereal(ELEMENTS[2][0] + ELEMENTS[2][1] * (jd - 2451543.5));
        lon[9] = norm(lon[8] + 180);
        speed[8] = speed[9] = ELEMENTS[2][1];
        lon[10] = sidereal(ascendant(jd));
        sunriseJd = riseSet(midnight, true);
        sunsetJd = riseSet(midnight, false);
        // The day runs from sunrise; Gulika = Lagna at the start of Saturn's eighth of the day (or night).
        int civil = (int) ((long) (civilDay + 1.5) % 7), wd, part;
        double start, end;
        if (jd < sunriseJd) {
            wd = (civil + 6) % 7;
            start = riseSet(midnight - 1, false);
            end = sunriseJd;
            part = (9 - wd) % 7;
        } else if (jd < sunsetJd) {
            wd = civil;
            start = sunriseJd;
            end = sunsetJd;
            part = 6 - wd;
        } else {
            wd = civil;
            start = sunsetJd;
            end = riseSet(midnight + 1, true);
            part = (9 - wd) % 7;
        }
        weekday = wd + 1;
        lon[11] = sidereal(ascendant(start + (end - start) * part / 8));
    }

    /**
     * Varga chart by number, ten times its divisor (one of {@link #VARGAS}): 10 the rasi (birth) chart, 90 the
     * navamsa, 100 the dasamsa ...; Parashari rules.
     */
    public Chart getChart(int number) {
        int divisor = number / 10;
        if (number % 10 != 0 || divisor < 1 || divisor > 60 || vargaSign(0, divisor) == 0) {
            throw new IllegalArgumentException("No chart " + number);
        }
        if (charts[divisor] == null) {
            Body[] bodies = new Body[12];
            for (int i = 1; i <= 11; i++) {
                boolean fixed = i == 10 || i == 11;
                bodies[i] = new Body(new Position(Sign.of(vargaSign(lon[i], divisor)), lon[i]), fixed ? 0 : speed[i]);
            }
            charts[divisor] = new Chart(bodies);
        }
        return charts[divisor];
    }

    /** Sidereal longitude of body 1..11, degrees. */
    public double getLongitude(int body) {
        return lon[body];
    }

    /** Julian day (UT) of the moment. */
    public double getJulianDay() {
        return jd;
    }

    /** Sunrise of the birth date, local hours (e.g. 7.25 = 07:15). */
    public double getSunrise() {
        return (sunriseJd - midnight) * 24;
    }

    /** Sunset of the birth date, local hours. */
    public double getSunset() {
        return (sunsetJd - midnight) * 24;
    }

    /** Local hours of the moment (birth time plus {@link #timeDiffer}). */
    public double getLocalTime() {
        return (jd - midnight) * 24;
    }

    /** Weekday 1 Sunday .. 7 Saturday (= body number of its lord); the day begins at sunrise. */
    public int getWeekday() {
        return weekday;
    }

    /** Tithi 1..30 (1..15 bright half, 15 full moon, 30 new moon). */
    public int getTithi() {
        return (int) (norm(lon[2] - lon[1]) / 12) + 1;
    }

    /** Yoga 1 (Vishkambha) .. 27 (Vaidhriti). */
    public int getYoga() {
        return (int) (norm(lon[1] + lon[2]) * 27 / 360) + 1;
    }

    /** Karana 1 Bava .. 7 Vishti (movable), 8 Shakuni, 9 Chatushpada, 10 Naga, 11 Kimstughna. */
    public int getKarana() {
        int k = (int) (norm(lon[2] - lon[1]) / 6) + 1;
        return k == 1 ? 11 : k >= 58 ? k - 50 : (k - 2) % 7 + 1;
    }

    /** Body number of the Vimshottari dasa running at birth (lord of the Moon's nakshatra). */
    public int getDasaLord() {
        return DASA_LORDS[(int) (lon[2] * 27 / 360) % 9];
    }

    /** Years of that dasa left at birth. */
    public double getDasaBalance() {
        double star = lon[2] * 27 / 360;
        return (1 - (star - Math.floor(star))) * DASA_YEARS[(int) star % 9];
    }

    /** Sidereal longitude of the midheaven (MC). */
    public double getMidheaven() {
        double t = Math.toRadians(gmst(jd) + longitude), e = Math.toRadians(obliquity(jd));
        return sidereal(Math.toDegrees(Math.atan2(Math.sin(t), Math.cos(t) * Math.cos(e))));
    }

    /** Middle (bhava madhya) of houses [1..12]; bhavaType "1" Sripati (quadrants trisected), else equal from Lagna. */
    public double[] getBhavaMadhya(String bhavaType) {
        double[] m = new double[13];
        double asc = lon[10], mc = getMidheaven();
        for (int h = 1; h <= 12; h++) m[h] = norm(asc + 30 * (h - 1));
        if ("1".equals(bhavaType)) {
            double upper = norm(asc - mc) / 3, lower = norm(mc + 180 - asc) / 3;
            for (int k = 0; k < 3; k++) {
                m[10 + k] = norm(mc + upper * k);
                m[4 + k] = norm(mc + 180 + upper * k);
                m[1 + k] = norm(asc + lower * k);
                m[7 + k] = norm(asc + 180 + lower * k);
            }
        }
        return m;
    }

    /** Start (sandhi) of houses [1..12]: the midpoint between the previous house's middle and its own. */
    public double[] getBhavaSandhi(String bhavaType) {
        double[] m = getBhavaMadhya(bhavaType), s = new double[13];
        for (int h = 1; h <= 12; h++) {
            double prev = m[h == 1 ? 12 : h - 1];
            s[h] = norm(prev + norm(m[h] - prev) / 2);
        }
        return s;
    }

    /** Local hours as "HH:mm". */
    public static String hhmm(double hours) {
        int min = (int) Math.round(((hours % 24) + 24) % 24 * 60) % 1440;
        return String.format(Locale.ROOT, "%02d:%02d", min / 60, min % 60);
    }

    /** Sign 1..12 of a sidereal longitude in the varga of divisor n (Parashari rules); 0 when n is no varga. */
    public static int vargaSign(double longitude, int n) {
        int s = (int) (norm(longitude) / 30), p;
        double deg = norm(longitude) - 30 * s;
        p = (int) (deg * n / 30);
        boolean odd = s % 2 == 0;
        int start, step = 1;
        switch (n) {
            case 1: case 12: case 60: start = s; break;
            case 2: return (odd == (p == 0) ? 4 : 3) + 1;
            case 3: start = s; step = 4; break;
            case 4: start = s; step = 3; break;
            case 7: start = odd ? s : s + 6; break;
            case 9: start = s * 9; break;
            case 10: start = odd ? s : s + 8; break;
            case 16: case 45: start = 4 * (s % 3); break;
            case 20: start = 8 * (s % 3); break;
            case 24: start = odd ? 4 : 3; break;
            case 27: start = 3 * (s % 4); break;
            case 30:
                if (odd) return (deg < 5 ? 0 : deg < 10 ? 10 : deg < 18 ? 8 : deg < 25 ? 2 : 6) + 1;
                return (deg < 5 ? 1 : deg < 12 ? 5 : deg < 20 ? 11 : deg < 25 ? 9 : 7) + 1;
            case 40: start = odd ? 0 : 6; break;
            default: return 0;
        }
        return (start + step * p) % 12 + 1;
    }

    private double sidereal(double tropical) {
        return norm(tropical - ayan);
    }

    private static double ayanamsaAt(double jd) {
        double t = (jd - 2451545) / 36525, lahiri = 23.85704 + (5028.796 * t + 1.1054 * t * t) / 3600;
        switch (ayanamsa == null ? "0" : ayanamsa.trim()) {
            case "0": return lahiri;
            case "1": return lahiri - 0.1;
            case "2": return lahiri - 1.45;
            default: return (2000 + t * 100 - ayanamsaBaseYear) * ayanamsaPrecession / 3600;
        }
    }

    /** Tropical ascendant at jd for this place. */
    private double ascendant(double jd) {
        double t = Math.toRadians(gmst(jd) + longitude), e = Math.toRadians(obliquity(jd));
        return norm(Math.toDegrees(Math.atan2(Math.cos(t),
                -(Math.sin(t) * Math.cos(e) + Math.tan(Math.toRadians(latitude)) * Math.sin(e)))));
    }

    /** JD (UT) of sunrise or sunset of the local day starting at JD midnight. */
    private double riseSet(double midnight, boolean rise) {
        double h0 = Math.toRadians(sunRise == 1 ? -0.833 : 0), phi = Math.toRadians(latitude), t = midnight + 0.5;
        for (int n = 0; n < 4; n++) {
            double e = Math.toRadians(obliquity(t)), l = Math.toRadians(tropical(1, t));
            double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l)));
            double dec = Math.asin(Math.sin(e) * Math.sin(l));
            double c = (Math.sin(h0) - Math.sin(phi) * Math.sin(dec)) / (Math.cos(phi) * Math.cos(dec));
            double h = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, c))));
            t += ((rise ? -h : h) - norm180(gmst(t) + longitude - ra)) / 360.9856;
        }
        return t;
    }

    /** Tropical geocentric longitude (equinox of date) of body 1..7 at jd (UT). */
    static double tropical(int body, double jd) {
        double d = jd - 2451543.5;
        double[] sun = orbit(ELEMENTS[1], d), p = orbit(ELEMENTS[body], d);
        if (body == 1) return norm(Math.toDegrees(Math.atan2(sun[1], sun[0])));
        if (body == 2) {
            double ms = ELEMENTS[1][9] + ELEMENTS[1][10] * d, mm = ELEMENTS[2][9] + ELEMENTS[2][10] * d;
            double nm = ELEMENTS[2][0] + ELEMENTS[2][1] * d, lm = mm + ELEMENTS[2][4] + ELEMENTS[2][5] * d + nm;
            double dd = lm - ms - ELEMENTS[1][4] - ELEMENTS[1][5] * d, f = lm - nm;
            return norm(Math.toDegrees(Math.atan2(p[1], p[0])) - 1.274 * sin(mm - 2 * dd) + 0.658 * sin(2 * dd)
                    - 0.186 * sin(ms) - 0.059 * sin(2 * mm - 2 * dd) - 0.057 * sin(mm - 2 * dd + ms)
                    + 0.053 * sin(mm + 2 * dd) + 0.046 * sin(2 * dd - ms) + 0.041 * sin(mm - ms) - 0.035 * sin(dd)
                    - 0.031 * sin(mm + ms) - 0.015 * sin(2 * f - 2 * dd) + 0.011 * sin(mm - 4 * dd));
        }
        if (body == 5 || body == 7) {
            double mj = ELEMENTS[5][9] + ELEMENTS[5][10] * d, ms = ELEMENTS[7][9] + ELEMENTS[7][10] * d;
            double dl = body == 5
                    ? -0.332 * sin(2 * mj - 5 * ms - 67.6) - 0.056 * sin(2 * mj - 2 * ms + 21) + 0.042 * sin(3 * mj - 5 * ms + 21)
                    - 0.036 * sin(mj - 2 * ms) + 0.022 * cos(mj - ms) + 0.023 * sin(2 * mj - 3 * ms + 52) - 0.016 * sin(mj - 5 * ms - 69)
                    : 0.812 * sin(2 * mj - 5 * ms - 67.6) - 0.229 * cos(2 * mj - 4 * ms - 2) + 0.119 * sin(mj - 2 * ms - 3)
                    + 0.046 * sin(2 * mj - 6 * ms - 69) + 0.014 * sin(mj - 3 * ms + 32);
            double r = Math.hypot(p[0], p[1]), l = Math.atan2(p[1], p[0]) + Math.toRadians(dl);
            p = new double[] {r * Math.cos(l), r * Math.sin(l)};
        }
        return norm(Math.toDegrees(Math.atan2(p[1] + sun[1], p[0] + sun[0])));
    }

    /** Ecliptic x, y, z of an orbit (the Sun's gives the Sun seen from the Earth). */
    private static double[] orbit(double[] k, double d) {
        double n = Math.toRadians(k[0] + k[1] * d), i = Math.toRadians(k[2] + k[3] * d), w = Math.toRadians(k[4] + k[5] * d);
        double a = k[6], e = k[7] + k[8] * d, m = Math.toRadians(norm(k[9] + k[10] * d)), ea = m;
        for (int it = 0; it < 8; it++) ea -= (ea - e * Math.sin(ea) - m) / (1 - e * Math.cos(ea));
        double xv = a * (Math.cos(ea) - e), yv = a * Math.sqrt(1 - e * e) * Math.sin(ea);
        double r = Math.hypot(xv, yv), u = Math.atan2(yv, xv) + w;
        return new double[] {r * (Math.cos(n) * Math.cos(u) - Math.sin(n) * Math.sin(u) * Math.cos(i)),
                r * (Math.sin(n) * Math.cos(u) + Math.cos(n) * Math.sin(u) * Math.cos(i)), r * Math.sin(u) * Math.sin(i)};
    }

    private static double gmst(double jd) {
        return 280.46061837 + 360.98564736629 * (jd - 2451545);
    }

    private static double obliquity(double jd) {
        return 23.4393 - 3.563E-7 * (jd - 2451543.5);
    }

    /** Julian day at 0h UT of a Gregorian date. */
    static double julianDay(int y, int m, int d) {
        if (m <= 2) {
            y--;
            m += 12;
        }
        int a = y / 100;
        return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + d + 2 - a + a / 4 - 1524.5;
    }

    private static double sin(double deg) {
        return Math.sin(Math.toRadians(deg));
    }

    private static double cos(double deg) {
        return Math.cos(Math.toRadians(deg));
    }

    /** The angle in degrees, 0..360. */
    public static double norm(double deg) {
        return ((deg % 360) + 360) % 360;
    }

    private static double norm180(double deg) {
        double x = norm(deg);
        return x > 180 ? x - 360 : x;
    }

    private static double sign(String direction, String negative) {
        return negative.equalsIgnoreCase(direction) ? -1 : 1;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
