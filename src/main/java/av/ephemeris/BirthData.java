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
        String[] l = data == null ? new String[0] : data.split("\n");
        if (l.length > 0) b.name = l[0].trim();
        if (l.length > 1 && l[1].trim().length() >= 16) {
            String t = l[1].trim();
            b.year = Integer.parseInt(t.substring(0, 4));
            b.month = Integer.parseInt(t.substring(5, 7));
            b.day = Integer.parseInt(t.substring(8, 10));
            b.hour = Integer.parseInt(t.substring(11, 13));
            b.minute = Integer.parseInt(t.substring(14, 16));
        }
        if (l.length > 2) b.placeName = l[2].trim();
        int[] v;
        if (l.length > 3 && (v = angle(l[3])) != null) {
            b.latDegree = v[0]; b.latMinute = v[1]; b.latDirection = l[3].trim().substring(l[3].trim().length() - 1);
        }
        if (l.length > 4 && (v = angle(l[4])) != null) {
            b.lonDegree = v[0]; b.lonMinute = v[1]; b.lonDirection = l[4].trim().substring(l[4].trim().length() - 1);
        }
        if (l.length > 5 && (v = angle(l[5])) != null) {
            b.tzHour = v[0]; b.tzMinute = v[1]; b.tzDirection = l[5].trim().substring(l[5].trim().length() - 1);
        }
        return b;
    }

    /** "DD.MM" + direction letter → {DD, MM}; null when not in that form. */
    private static int[] angle(String s) {
        s = s.trim();
        int dot = s.indexOf('.');
        if (dot < 1 || s.length() != dot + 4) return null;
        return new int[] {Integer.parseInt(s.substring(0, dot)), Integer.parseInt(s.substring(dot + 1, dot + 3))};
    }

    /** The time zone in hours east of UT. */
    public double zoneHours() {
        return ("W".equalsIgnoreCase(tzDirection) ? -1 : 1) * (tzHour + tzMinute / 60.0);
    }

    public String toData() {
        return name + "\n" + String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute) + "\n" + placeName
                + "\n" + String.format(Locale.ROOT, "%02d.%02d%s\n%03d.%02d%s\n%02d.%02d%s", latDegree, latMinute, latDirection,
                lonDegree, lonMinute, lonDirection, tzHour, tzMinute, tzDirection);
    }
}
