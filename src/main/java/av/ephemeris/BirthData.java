/*
 * Holds birth and place data in public fields and converts it to and from a six-line text form.
 * parse fills a fresh instance line by line, and any line that is absent or not in the expected
 * shape leaves that field's default. toData writes the same layout back with zero-padded numbers,
 * and zoneHours turns the three zone fields into signed hours.
 */
package av.ephemeris;

import java.util.Locale;

/** Birth (or place) data; text form: name, "yyyy-MM-dd HH:mm", place, "28.40N", "077.13E", "05.30E" one per line. */
public class BirthData {
    public String name = "", placeName = "", latDirection = "N", lonDirection = "E", tzDirection = "E";
    public int year = 2000, month = 1, day = 1, hour, minute, latDegree, latMinute, lonDegree, lonMinute, tzHour, tzMinute;

    public BirthData() {
    }

    /** Reads the text form; missing or short lines keep the defaults. */
    public static BirthData parse(String data) {
        BirthData b = new BirthData();
        String[] lines = data == null ? new String[0] : data.split("\n");
        if (lines.length > 0) b.name = lines[0].trim();
        // The date is read by fixed positions: "1987-03-05 14:30" gives year 1987, month 3, day 5,
        // hour 14, minute 30. Separators are not checked, and non-digits at those positions make
        // Integer.parseInt throw NumberFormatException.
        if (lines.length > 1 && lines[1].trim().length() >= 16) {
            String dateTime = lines[1].trim();
            b.year = Integer.parseInt(dateTime.substring(0, 4));
            b.month = Integer.parseInt(dateTime.substring(5, 7));
            b.day = Integer.parseInt(dateTime.substring(8, 10));
            b.hour = Integer.parseInt(dateTime.substring(11, 13));
            b.minute = Integer.parseInt(dateTime.substring(14, 16));
        }
        if (lines.length > 2) b.placeName = lines[2].trim();
        int[] v;
        // A line counts only when angle accepts it; its last character becomes the direction as
        // written, so "28.40N" gives 28, 40 and "N".
        if (lines.length > 3 && (v = angle(lines[3])) != null) {
            b.latDegree = v[0]; b.latMinute = v[1]; b.latDirection = lines[3].trim().substring(lines[3].trim().length() - 1);
        }
        if (lines.length > 4 && (v = angle(lines[4])) != null) {
            b.lonDegree = v[0]; b.lonMinute = v[1]; b.lonDirection = lines[4].trim().substring(lines[4].trim().length() - 1);
        }
        if (lines.length > 5 && (v = angle(lines[5])) != null) {
            b.tzHour = v[0]; b.tzMinute = v[1]; b.tzDirection = lines[5].trim().substring(lines[5].trim().length() - 1);
        }
        return b;
    }

    /** "DD.MM" + direction letter → {DD, MM}; null when not in that form. */
    private static int[] angle(String s) {
        s = s.trim();
        int dot = s.indexOf('.');
        // Requires at least one digit before the dot and exactly three characters after it (two
        // minute digits and the letter): "077.13E" has the dot at 3 and length 7 = 3 + 4.
        if (dot < 1 || s.length() != dot + 4) return null;
        return new int[] {Integer.parseInt(s.substring(0, dot)), Integer.parseInt(s.substring(dot + 1, dot + 3))};
    }

    /** The time zone in hours east of UT. */
    public double zoneHours() {
        // Only "W", in either case, makes the value negative: 05.30 with "E" gives 5.5, with "W"
        // gives -5.5.
        return ("W".equalsIgnoreCase(tzDirection) ? -1 : 1) * (tzHour + tzMinute / 60.0);
    }

    public String toData() {
        // Locale.ROOT keeps ASCII digits and separators whatever the default locale, so parse can
        // read the output back.
        return name + "\n" + String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute) + "\n" + placeName
                + "\n" + String.format(Locale.ROOT, "%02d.%02d%s\n%03d.%02d%s\n%02d.%02d%s", latDegree, latMinute, latDirection,
                lonDegree, lonMinute, lonDirection, tzHour, tzMinute, tzDirection);
    }
}
