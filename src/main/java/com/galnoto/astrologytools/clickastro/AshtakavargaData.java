/*
 * Builds an ashtakavarga grid as strings, all inside the constructor. Sign numbers of bodies 1 to
 * 11 from an Ephemeris chart of the current profile go into ChartData, and
 * Calculator.computeBindus turns that into one digit string per planet 1 to 7. Those digits fill a
 * 13 by 8 table: rows 0 to 11 are signs with totals in row 12, and columns 0 to 6 are planets with
 * totals in column 7. signLabels matches the rows, while planetLabels is shifted one slot, with a
 * blank at 0.
 */
package com.galnoto.astrologytools.clickastro;

import av.ashtakavarga.Calculator;
import av.ashtakavarga.ChartData;
import av.ephemeris.Ephemeris;
import av.util.text.StringLookup;

public final class AshtakavargaData {
    public String[][] ashtakavargaTable;
    public String[] planetLabels;
    public String[] signLabels;
    public String title;
    private StringLookup textHelper;
    private int rowTotal;
    private int columnTotal;
    private String[] planetBindus;
    private Calculator calculator;
    private ChartData chartData;
    private Ephemeris ephemeris;
    private int grandTotal;

    public AshtakavargaData() {
        planetLabels = new String[9];
        signLabels = new String[13];
        ashtakavargaTable = new String[13][8];
        textHelper = new StringLookup();
        rowTotal = 0;
        columnTotal = 0;
        // Indexed by planet number 1 to 7; slot 0 stays null because the table loop reads planet +
        // 1.
        planetBindus = new String[8];
        calculator = new Calculator();
        chartData = new ChartData();
        SCMainActivity.appHelper.initialize();
        title = StringLookup.lookup(AppGlobals.appContext, "rAshtakavarga");
        ephemeris = new Ephemeris(AppSettings.currentProfile);
        for (int body = 1; body <= 11; body++) {
            chartData.positions[body] = ephemeris.getChart(10).getBody(body).getPosition().sign.number;
        }
        for (int planet = 1; planet < 8; planet++) {
            chartData.planet = planet;
            chartData.mode = 0;
            planetBindus[planet] = Calculator.computeBindus(chartData);
        }
        planetLabels[0] = "";
        for (int planet = 0; planet < 8; planet++) {
            planetLabels[planet + 1] = StringLookup.lookup(AppGlobals.appContext, "SPlan[" + (planet + 1) + "]");
        }
        // This runs after the loop, so slot 8 ends as the total label and replaces the SPlan[8]
        // text written just before.
        planetLabels[8] = StringLookup.lookup(AppGlobals.appContext, "rTotal");
        for (int sign = 0; sign < 12; sign++) {
            // Indices 3 and 7 take their text from the shZodiac keys instead of the Zodiac keys.
            if (sign == 3 || sign == 7) {
                signLabels[sign] = StringLookup.lookup(AppGlobals.appContext, "shZodiac[" + (sign + 1) + "]");
            } else {
                signLabels[sign] = StringLookup.lookup(AppGlobals.appContext, "Zodiac[" + (sign + 1) + "]");
            }
        }
        signLabels[12] = StringLookup.lookup(AppGlobals.appContext, "rTotal");
        for (int sign = 0; sign < 12; sign++) {
            rowTotal = 0;
            for (int planet = 0; planet < 7; planet++) {
                // Each planet string needs a digit at each of its first 12 positions, and sign
                // picks the character, so a string starting 4352 gives 4, 3, 5 and 2 for signs 0
                // to 3. A shorter string or a non-digit character throws.
                ashtakavargaTable[sign][planet] = planetBindus[planet + 1].substring(sign, sign + 1);
                rowTotal = rowTotal + Integer.parseInt(ashtakavargaTable[sign][planet].trim());
            }
            ashtakavargaTable[sign][7] = Integer.toString(rowTotal);
        }
        grandTotal = 0;
        for (int planet = 0; planet < 7; planet++) {
            columnTotal = 0;
            for (int sign = 0; sign < 12; sign++) {
                columnTotal = columnTotal + Integer.parseInt(ashtakavargaTable[sign][planet].trim());
            }
            ashtakavargaTable[12][planet] = Integer.toString(columnTotal);
            // grandTotal sums all 84 planet cells, so it also equals the sum of column 7.
            grandTotal = grandTotal + columnTotal;
        }
        ashtakavargaTable[12][7] = Integer.toString(grandTotal);
    }
}
