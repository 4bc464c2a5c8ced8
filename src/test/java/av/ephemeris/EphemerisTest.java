package av.ephemeris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EphemerisTest {

    private static int sign(Ephemeris e, int chart, int body) {
        return e.getChart(chart).getBody(body).getPosition().sign.number;
    }

    /** 1947-08-15 00:00 IST Delhi, the widely published chart: Lagna Taurus 7°43', five bodies in Cancer. */
    @Test
    public void independenceChartMatchesAlmanac() {
        Ephemeris e = new Ephemeris(BirthData.parse("India\n1947-08-15 00:00\nDelhi\n28.39N\n077.13E\n05.30E"));
        int[] rasi = {0, 4, 4, 3, 4, 7, 4, 4, 2, 8, 2};
        for (int b = 1; b <= 10; b++) assertEquals("body " + b, rasi[b], sign(e, 10, b));
        assertEquals(7, e.getChart(10).getBody(10).getPosition().getDegree());
        assertEquals(8, e.getChart(10).getBody(2).getPosition().getNakshatra()); // Pushya
        assertEquals(7, e.getDasaLord()); // Saturn
        assertEquals(12, sign(e, 90, 10)); // navamsa Lagna Pisces
        assertTrue(e.getChart(10).getBody(8).isRetrograde());
    }

    /** 2000-01-01 12:00 IST Delhi (a Saturday): Sun Sagittarius 16°, Moon Libra in Swati, Lagna Pisces. */
    @Test
    public void newYear2000AtDelhi() {
        Ephemeris e = new Ephemeris(BirthData.parse("X\n2000-01-01 12:00\nDelhi\n28.40N\n077.13E\n05.30E"));
        assertEquals(9, sign(e, 10, 1));
        assertEquals(16, e.getChart(10).getBody(1).getPosition().getDegree());
        assertEquals(7, sign(e, 10, 2));
        assertEquals(15, e.getChart(10).getBody(2).getPosition().getNakshatra());
        assertEquals(12, sign(e, 10, 10));
        assertEquals(7, e.getWeekday());
        assertEquals(7.23, e.getSunrise(), 0.1); // 07:14
        assertEquals(17.6, e.getSunset(), 0.1); // 17:36
        // Saturday: Saturn owns the first eighth of the day, so Gulika is the Lagna at sunrise (the Sun's sign)
        assertEquals(9, sign(e, 10, 11));
    }

    @Test
    public void vargaRules() {
        assertEquals(5, Ephemeris.vargaSign(10, 2));    // odd sign, first hora: Leo
        assertEquals(4, Ephemeris.vargaSign(40, 2));    // even sign, first hora: Cancer
        assertEquals(9, Ephemeris.vargaSign(25, 3));    // Aries third drekkana: Sagittarius
        assertEquals(10, Ephemeris.vargaSign(31, 9));   // Taurus first navamsa: Capricorn
        assertEquals(10, Ephemeris.vargaSign(31, 10));  // Taurus first dasamsa: from the 9th, Capricorn
        assertEquals(11, Ephemeris.vargaSign(7, 30));   // odd sign 5-10°: Aquarius
        assertEquals(12, Ephemeris.vargaSign(45, 30));  // even sign 12-20°: Pisces
        assertEquals(0, Ephemeris.vargaSign(10, 5));
    }

    @Test
    public void birthDataTextKeepsDefaultsForMissingLines() {
        BirthData b = BirthData.parse("Ann\n1990-12-31 23:59\nPune\n18.31N\n073.55E\n05.30E");
        assertEquals(b.toData(), BirthData.parse(b.toData()).toData());
        assertEquals(73, b.lonDegree);
        BirthData p = BirthData.parse("Bob\n1985-05-06 07:08");
        assertEquals("N", p.latDirection);
        assertEquals(8, p.minute);
    }
}
