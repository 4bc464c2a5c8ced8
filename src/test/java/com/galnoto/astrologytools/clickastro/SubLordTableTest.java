package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import av.ephemeris.BirthData;
import org.junit.Test;

public class SubLordTableTest {

    @Test
    public void kpLordsFollowVimshottariProportions() {
        assertArrayEquals(new int[] {9, 9, 9}, SubLordTable.lords(0.02));
        assertArrayEquals(new int[] {9, 6, 6}, SubLordTable.lords(1.0)); // Ketu sub ends at 0°46'40"
        assertArrayEquals(new int[] {6, 6, 6}, SubLordTable.lords(13.5));
    }

    @Test
    public void tableRowsForKnownChart() {
        SubLordTable t = new SubLordTable(BirthData.parse("India\n1947-08-15 00:00\nDelhi\n28.39N\n077.13E\n05.30E"));
        assertEquals(10, t.rows.length);
        assertEquals("Lagna", t.rows[0][0]);
        assertEquals("Tau 07°", t.rows[0][1].substring(0, 7));
        assertEquals("Sun", t.rows[0][2]); // Krittika
        assertEquals("Saturn", t.rows[2][2]); // Moon in Pushya
    }
}
