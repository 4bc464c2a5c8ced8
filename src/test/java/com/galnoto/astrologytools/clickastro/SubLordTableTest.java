/*
 * Checks SubLordTable.lords at three longitudes in degrees; at 1.0 the last two indices have
 * already moved on, while the first stays.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SubLordTableTest {

    @Test
    public void kpLordsFollowVimshottariProportions() {
        assertArrayEquals(new int[] {9, 9, 9}, SubLordTable.lords(0.02));
        assertArrayEquals(new int[] {9, 6, 6}, SubLordTable.lords(1.0)); // Ketu sub ends at 0°46'40"
        assertArrayEquals(new int[] {6, 6, 6}, SubLordTable.lords(13.5));
    }
}
