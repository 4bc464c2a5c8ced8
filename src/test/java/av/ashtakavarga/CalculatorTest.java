package av.ashtakavarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CalculatorTest {
    private static final int[] TOTALS = {0, 48, 49, 39, 54, 56, 52, 39};

    @Test
    public void columnTotalsHoldForAnyChart() {
        int[][] charts = {{0, 4, 4, 3, 4, 7, 4, 4, 2, 8, 2, 3}, {0, 9, 7, 11, 9, 1, 8, 1, 4, 10, 12, 9}};
        for (int[] positions : charts) {
            ChartData data = new ChartData();
            data.positions = positions;
            int grand = 0;
            for (int planet = 1; planet <= 7; planet++) {
                data.planet = planet;
                String bindus = Calculator.computeBindus(data);
                assertTrue(bindus.matches("[0-8]{12}"));
                int sum = 0;
                for (char c : bindus.toCharArray()) sum += c - '0';
                assertEquals(TOTALS[planet], sum);
                grand += sum;
            }
            assertEquals(337, grand);
        }
    }

    @Test
    public void contributionsCountFromEachContributor() {
        ChartData data = new ChartData();
        java.util.Arrays.fill(data.positions, 1);
        data.planet = 1;
        // all in Aries: sign k gets one bindu from each contributor that gives the k-th house (Sun, Mars, Saturn the 1st ...)
        assertEquals("333425435673", Calculator.computeBindus(data));
    }
}
