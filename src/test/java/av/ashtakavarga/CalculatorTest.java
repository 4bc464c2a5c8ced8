package av.ashtakavarga;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalculatorTest {
    @Test
    public void contributionsCountFromEachContributor() {
        ChartData data = new ChartData();
        java.util.Arrays.fill(data.positions, 1);
        data.planet = 1;
        // all in Aries: sign k gets one bindu from each contributor that gives the k-th house (Sun, Mars, Saturn the 1st ...)
        assertEquals("333425435673", Calculator.computeBindus(data));
    }
}
