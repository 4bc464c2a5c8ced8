/*
 * Computes a compatibility score and a table of per-factor result rows for two stars, all inside
 * the constructor. It reads its input from StarMatchFragment's static fields. The system number
 * (1, 2 or 3) decides which factors are computed: systems 1 and 2 take ten factors mostly from
 * PoruthamCalculator, and system 3 builds twelve from KootaCalculator lookups and inline tables.
 * Each branch stores its factors in a ResultHolder and also joins them as digits into a string
 * that the scoring step slices apart again, so scoring must follow factor computation. psText and
 * doshaText turn factor values into localized labels for the rows' third column.
 */
package com.galnoto.astrologytools.clickastro;

import av.util.text.StringLookup;
import astro.matching.KootaCalculator;
import astro.matching.PoruthamCalculator;
import astro.matching.ResultHolder;

public final class GunaMilan {

    /**
     * Set in the constructor from StarMatchFragment.systemIndex + 1. It is static, so each new
     * construction overwrites the value seen through every earlier instance.
     */
    public static int variant;
    /**
     * Label keys for the ten rows of systems 1 and 2; index i labels rows[i], so the order must
     * match the rows filled at the end of the constructor.
     */
    private String[] pairLabelKeys = {"rRasiP", "rRasiLordP", "rVasyaP", "rMahendraP", "rGanaP",
            "rYoniP", "rDinaP", "rDeergaP", "rVedaP", "rRajjuP"};
    /**
     * Label keys for the twelve system-3 rows, in the same order as the ResultHolder koota setters
     * and the rows filled at the end of the constructor.
     */
    private String[] kootaLabelKeys = {"rVarnaK", "rVasyaK", "rTaraK", "rYoniK", "rGrahaK",
            "rGanaK", "rBhaK", "rNadiK", "rMahendraK", "rDeergaK", "rRajjuK", "rVedaK"};

    /**
     * Holds the per-factor values set by the current system's branch; the rows are built from
     * this, while the digit string feeds only the score.
     */
    private ResultHolder scores;
    /**
     * Points scaled to a 0..100 range and passed through StringLookup.round; when variant is not
     * 1, 2 or 3, no branch assigns it and it stays 0.
     */
    public double score;
    /**
     * 10 rows for systems 1 and 2, or 12 rows for any other value; each row holds an empty string,
     * the factor label, and the factor's value or label.
     */
    public String[][] rows;

    public String maleLabel;
    public String femaleLabel;
    public String starMatchLabel;
    public String boyStarLabel;
    public String girlStarLabel;

    /**
     * Takes no arguments: StarMatchFragment's static fields and AppGlobals.appContext must be set
     * before construction, and every field is filled eagerly here.
     */
    public GunaMilan () {
        scores = new ResultHolder();

        // Header labels resolved once through the app context.
        maleLabel = StringLookup.lookup(AppGlobals.appContext, "rMale");
        femaleLabel = StringLookup.lookup(AppGlobals.appContext, "rFemale");
        starMatchLabel = StringLookup.lookup(AppGlobals.appContext, "rStarMatch");

        // Label keys step by 2 per star, but the calculator inputs below step by 3; for boyStar 4
        // and offset 1 the key is Star[10] while the input value is 14.
        int bstar = StarMatchFragment.boyStar * 2 + StarMatchFragment.boyStarOffset + 1;
        int gstar = StarMatchFragment.girlStar * 2 + StarMatchFragment.girlStarOffset + 1;
        boyStarLabel = StringLookup.lookup(AppGlobals.appContext, "Star[" + bstar + "]");
        girlStarLabel = StringLookup.lookup(AppGlobals.appContext, "Star[" + gstar + "]");

        // Systems 1 and 2 use ten of each set; koota11, koota12, pair11 and pair12 are assigned
        // only in the system-3 branch.
        int koota1, koota2, koota3, koota4, koota5, koota6, koota7, koota8, koota9, koota10, koota11, koota12;
        int pair1, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11, pair12;

        String result = "";
        // gv and bv feed every calculator below, and gv always goes first except in the veda
        // fallback that swaps the order.
        int bv = StarMatchFragment.boyStar * 3 + StarMatchFragment.boyStarOffset + 1;
        int gv = StarMatchFragment.girlStar * 3 + StarMatchFragment.girlStarOffset + 1;
        // systemIndex is zero-based, and the branches below test 1, 2 and 3.
        variant = StarMatchFragment.systemIndex + 1;

        if (1 == variant) {
            // System 1: the first eight factors come straight from PoruthamCalculator, and the
            // ninth is built here from the two rajju groups.
            PoruthamCalculator porutham = new PoruthamCalculator();

            koota1 = porutham.rasiScore(gv, bv, variant);
            koota2 = porutham.rasiLordScore(gv, bv, variant);
            koota3 = porutham.vasyaScore(gv, bv);
            koota4 = porutham.mahendraScore(gv, bv);
            koota5 = porutham.ganaScore(gv, bv, variant);
            koota6 = porutham.yoniScore(gv, bv, variant);
            koota7 = porutham.dinaScore(gv, bv);
            koota8 = porutham.deergaScore(gv, bv, variant);
            // rajjuGroup may prefix its result with + or -. The sign is stripped and kept as a
            // direction so that only the group names are compared below. Each string must be
            // non-empty, because substring(0, 1) throws on an empty string.
            String boysign = porutham.rajjuGroup(gv, variant);
            String girlsign = porutham.rajjuGroup(bv, variant);
            String bsattva = "";
            String gsattva = "";
            if (boysign.substring(0, 1).equals("+")) {
                boysign = boysign.substring(1);
                bsattva = "Arohi";
            } else if (boysign.substring(0, 1).equals("-")) {
                boysign = boysign.substring(1);
                bsattva = "Avarohi";
            }
            if (girlsign.substring(0, 1).equals("+")) {
                girlsign = girlsign.substring(1);
                gsattva = "Arohi";
            } else if (girlsign.substring(0, 1).equals("-")) {
                girlsign = girlsign.substring(1);
                gsattva = "Avarohi";
            }
            // Pair table: Prathama with Prathama and Anthima with Anthima give 5. Madhyama with
            // Madhyama gives 9 when both directions agree, which includes both unsigned, and 5
            // otherwise. Every mixed pair or unknown name leaves 0.
            koota9 = 0;
            if (boysign.equals("Prathama") && girlsign.equals("Prathama")) {
                koota9 = 5;
            }
            if (boysign.equals("Prathama") && girlsign.equals("Madhyama")) {
                koota9 = 0;
            }
            if (boysign.equals("Prathama") && girlsign.equals("Anthima")) {
                koota9 = 0;
            }
            if (boysign.equals("Madhyama") && girlsign.equals("Prathama")) {
                koota9 = 0;
            }
            if (boysign.equals("Madhyama") && girlsign.equals("Madhyama")) {
                if (bsattva.equals(gsattva)) {
                    koota9 = 9;
                } else {
                    koota9 = 5;
                }
            }
            if (boysign.equals("Madhyama") && girlsign.equals("Anthima")) {
                koota9 = 0;
            }
            if (boysign.equals("Anthima") && girlsign.equals("Prathama")) {
                koota9 = 0;
            }
            if (boysign.equals("Anthima") && girlsign.equals("Madhyama")) {
                koota9 = 0;
            }
            if (boysign.equals("Anthima") && girlsign.equals("Anthima")) {
                koota9 = 5;
            }
            // Identical inputs force 0 after all pair checks, so this step must stay last.
            if (gv == bv) {
                koota9 = 0;
            }
            // Veda is tried in both argument orders: a zero from the first order falls back to the
            // second, so a nonzero result in either order counts.
            koota10 = porutham.vedaScore(gv, bv);
            if (koota10 == 0) {
                koota10 = porutham.vedaScore(bv, gv);
            }

            // Each factor becomes one character of result, and the scoring step reads them back by
            // position. Every value must therefore be a single non-negative digit, or the later
            // slices shift.
            result = "" + koota1 + koota2 + koota3 + koota4 + koota5 + koota6 +
                    koota7 + koota8 + koota9 + koota10;
            pair1 = koota1;
            pair2 = koota2;
            pair3 = koota3;
            pair4 = koota4;
            pair5 = koota5;
            pair6 = koota6;
            pair7 = koota7;
            pair8 = koota8;
            pair9 = koota9;
            pair10 = koota10;

            // The rows read these values back through the matching getters.
            scores.setRasi(pair1);
            scores.setRasiLord(pair2);
            scores.setVasya(pair3);
            scores.setMahendra(pair4);
            scores.setGana(pair5);
            scores.setYoni(pair6);
            scores.setDina(pair7);
            scores.setDeerga(pair8);
            scores.setRajju(pair9);
            scores.setVeda(pair10);
        } else if (variant == 2) {

            // System 2 computes the same eight factors and veda as system 1, but scores rajju by
            // comparing group strings.
            PoruthamCalculator porutham = new PoruthamCalculator();
            koota1 = porutham.rasiScore(gv, bv, variant);
            koota2 = porutham.rasiLordScore(gv, bv, variant);
            koota3 = porutham.vasyaScore(gv, bv);
            koota4 = porutham.mahendraScore(gv, bv);
            koota5 = porutham.ganaScore(gv, bv, variant);
            koota6 = porutham.yoniScore(gv, bv, variant);
            koota7 = porutham.dinaScore(gv, bv);
            koota8 = porutham.deergaScore(gv, bv, variant);

            koota10 = porutham.vedaScore(gv, bv);
            if (koota10 == 0) {
                koota10 = porutham.vedaScore(bv, gv);
            }

            // Rajju and veda are appended below, so positions 8 and 9 hold the same factors as in
            // system 1.
            result = "" + koota1 + koota2 + koota3 + koota4 + koota5 + koota6 +
                    koota7 + koota8;
            String s = porutham.rajjuGroup(gv, variant);
            String t = porutham.rajjuGroup(bv, variant);

            koota9 = 0;
            // Gives 9 only when both group strings match from index 2 onward; the first two
            // characters are ignored, and a string shorter than 2 makes substring throw.
            if (s.substring(2).equals(t.substring(2))) {
                koota9 = 9;
            }
            result += "" + koota9 + koota10;

            pair1 = koota1;
            pair2 = koota2;
            pair3 = koota3;
            pair4 = koota4;
            pair5 = koota5;
            pair6 = koota6;
            pair7 = koota7;
            pair8 = koota8;
            pair9 = koota9;
            pair10 = koota10;

            scores.setRasi(pair1);
            scores.setRasiLord(pair2);
            scores.setVasya(pair3);
            scores.setMahendra(pair4);
            scores.setGana(pair5);
            scores.setYoni(pair6);
            scores.setDina(pair7);
            scores.setDeerga(pair8);
            scores.setRajju(pair9); // dosha
            scores.setVeda(pair10);
        } else if (variant == 3) {
            //Varna
            int koota1DeptNakBoy = KootaCalculator.rasiOf(gv);
            // Varna gives 1 point when the varna of bv's rasi is at least that of gv's rasi, else
            // 0.
            int koota1DeptNak = KootaCalculator.rasiOf(bv);
            int koota1DeptNakUpBoy = KootaCalculator.varnaOf(koota1DeptNakBoy);
            int koota1DeptNakUp = KootaCalculator.varnaOf(koota1DeptNak);
            koota1 = 0;
            if (koota1DeptNakUp >= koota1DeptNakUpBoy) koota1 = 1;

            //Vasya
            int koota2BoyDeptNakNo = KootaCalculator.rasiOf(gv);
            // Vasya asks vasyaPoints in both directions and adds the two results.
            int koota2GrlDeptNakNo = KootaCalculator.rasiOf(bv);
            int koota2BoyNakMaxScr = KootaCalculator.vasyaPoints(koota2BoyDeptNakNo, koota2GrlDeptNakNo);
            int koota2GrlNakMaxScr = KootaCalculator.vasyaPoints(koota2GrlDeptNakNo, koota2BoyDeptNakNo);
            koota2 = koota2BoyNakMaxScr + koota2GrlNakMaxScr;

            //Tara
            int koota3BoyAssNo = KootaCalculator.nakshatraOf(gv);
            int koota3GrlAssNo = KootaCalculator.nakshatraOf(bv);
            // Counts from gv's nakshatra to bv's inclusively, wrapped into 1..27. For example, 5
            // to 2 gives 2 - 5 + 1 = -2, which becomes 25, and the reverse count for the same pair
            // is 5 - 2 + 1 = 4.
            int taraCount = koota3GrlAssNo - koota3BoyAssNo + 1;
            if (taraCount <= 0) taraCount += 27;
            int reverseTaraCount = koota3BoyAssNo - koota3GrlAssNo + 1;
            if (reverseTaraCount <= 0) reverseTaraCount += 27;
            // The forward count earns 2 and the reverse count earns 1 unless it falls in the
            // listed set, so koota3 ranges over 0..3. The example above scores 0 + 1 = 1.
            koota3 = 0;
            switch (taraCount) {
                case 3:
                case 5:
                case 7:
                case 12:
                case 14:
                case 16:
                case 21:
                case 23:
                case 25:
                    koota3 += 0;
                    break;
                default:
                    koota3 += 2;
            }
            switch (reverseTaraCount) {
                case 3:
                case 5:
                case 7:
                case 12:
                case 14:
                case 16:
                case 21:
                case 23:
                case 25:
                    koota3 += 0;
                    break;
                default:
                    koota3 += 1;
            }

            //Yoni
            String[] koota4Grha = new String[15];

            // Rows 1..14 are filled and index 0 stays null; each row is 14 digit characters, one
            // per column.
            koota4Grha[1] = "42232221013321";
            koota4Grha[2] = "24332222312320";
            koota4Grha[3] = "23421213312031";
            koota4Grha[4] = "33242111122202";
            koota4Grha[5] = "22124212210211";
            koota4Grha[6] = "22212402213321";
            koota4Grha[7] = "22111042222212";
            koota4Grha[8] = "12312224303221";
            koota4Grha[9] = "03312223412221";
            koota4Grha[10] = "11121120141121";
            koota4Grha[11] = "32220323214221";
            koota4Grha[12] = "33022322212432";
            koota4Grha[13] = "22301212222342";
            koota4Grha[14] = "10121121111224";

            String trimmedScore;
            int tmpBoyRsi, tmpGrlRsi, tmpGrhCol1Ix, tmpGrhCol2Ix;

            tmpBoyRsi = KootaCalculator.nakshatraOf(gv);
            tmpGrlRsi = KootaCalculator.nakshatraOf(bv);
            // The yoni of gv's nakshatra picks the row and the yoni of bv's picks the column.
            // yoniOf must return 1..14 for both, or the lookup hits the null row or runs past the
            // string.
            tmpGrhCol1Ix = KootaCalculator.yoniOf(tmpBoyRsi);
            tmpGrhCol2Ix = KootaCalculator.yoniOf(tmpGrlRsi);
            trimmedScore = koota4Grha[tmpGrhCol1Ix].trim();
            // Columns are 1-based in yoniOf but charAt is 0-based, hence the -1.
            char tempscore = trimmedScore.charAt(tmpGrhCol2Ix - 1);
            // The single character is turned back into a string and parsed as the score.
            String st = new Character(tempscore).toString().trim();
            koota4 = Integer.parseInt(st);

            //Graha
            int BoyDeptNakNo = KootaCalculator.rasiOf(gv);
            int GrlDeptNakNo = KootaCalculator.rasiOf(bv);
            // Graha relates the lords of both rasis in both directions; the grid below handles
            // relation values -1, 0 and 1.
            int BoyLord = KootaCalculator.lordOf(BoyDeptNakNo);
            int GrlLord = KootaCalculator.lordOf(GrlDeptNakNo);
            int lordRelation = KootaCalculator.relationOf(BoyLord, GrlLord);
            int reverseLordRelation = KootaCalculator.relationOf(GrlLord, BoyLord);
            // Score grid by (forward, reverse): forward -1 always gives 0, forward 0 gives 1, 3, 4
            // and forward 1 gives 1, 4, 5 for reverse -1, 0, 1. Any other relation value leaves 0.
            koota5 = 0;
            switch (lordRelation) {
                case -1:
                    switch (reverseLordRelation) {
                        case -1:
                        case 0:
                        case 1:
                            koota5 += 0;
                            break;
                    }
                    break;
                case 0:
                    switch (reverseLordRelation) {
                        case -1:
                            koota5 += 1;
                            break;
                        case 0:
                            koota5 += 3;
                            break;
                        case 1:
                            koota5 += 4;
                            break;
                    }
                    break;
                case 1:
                    switch (reverseLordRelation) {
                        case -1:
                            koota5 += 1;
                            break;
                        case 0:
                            koota5 += 4;
                            break;
                        case 1:
                            koota5 += 5;
                            break;
                    }
                    break;
            }

            //Gana
            koota6 = 0;
            int BoyNakNo = KootaCalculator.nakshatraOf(gv);
            int GrlNakNo = KootaCalculator.nakshatraOf(bv);
            int boyGana = KootaCalculator.ganaOf(BoyNakNo);
            int girlGana = KootaCalculator.ganaOf(GrlNakNo);
            switch (boyGana) {
                case -1:
                    switch (girlGana) {
                        case -1:
                        case 0:
                            koota6 += 6;
                            break;
                        case 1:
                            koota6 += 0;
                            break;
                    }
                    break;
                case 0:
                    switch (girlGana) {
                        case -1:
                            koota6 += 1;
                            break;
                        case 0:
                            koota6 += 6;
                            break;
                        case 1:
                            koota6 += 5;
                            break;
                    }
                    break;
                case 1:
                    switch (girlGana) {
                        case -1:
                            koota6 += 1;
                            break;
                        case 0:
                            koota6 += 5;
                            break;
                        case 1:
                            koota6 += 6;
                            break;
                    }
                    break;
            }

            //Bha
            int BoyNakiNo = KootaCalculator.rasiOf(gv);
            int GrlNakiNo = KootaCalculator.rasiOf(bv);
            // Counts rasis from gv's to bv's inclusively, wrapped into 1..12, and counts 1, 3, 4,
            // 7, 10 and 11 give 7. For example, rasi 10 to 3 gives -6, then 6, which scores 0.
            int bhaCount = GrlNakiNo - BoyNakiNo + 1;
            if (bhaCount <= 0) bhaCount += 12;
            koota7 = 0;
            switch (bhaCount) {
                case 1:
                case 3:
                case 4:
                case 7:
                case 10:
                case 11:
                    koota7 += 7;
                    break;
                default:
                    koota7 += 0;
                    break;
            }

            //Nadi
            int BoyRN = KootaCalculator.nakshatraOf(gv);
            int GrlRN = KootaCalculator.nakshatraOf(bv);
            int BRV = KootaCalculator.nadiOf(BoyRN);
            int GRV = KootaCalculator.nadiOf(GrlRN);
            koota8 = 0;
            // Nadi earns 8 only when the two nadi values differ.
            if (BRV != GRV) {
                koota8 += 8;
            }

            //Mahendra
            koota9 = 0;
            int KBoyRN = KootaCalculator.nakshatraOf(gv);
            int KGrlRN = KootaCalculator.nakshatraOf(bv);
            // Uses the same inclusive 1..27 count as tara; the counts 4, 7, ..., 25, every third
            // from 4, give 9.
            int mahendraCount = KGrlRN - KBoyRN + 1;
            if (mahendraCount <= 0) mahendraCount += 27;
            switch (mahendraCount) {
                case 4:
                case 7:
                case 10:
                case 13:
                case 16:
                case 19:
                case 22:
                case 25:
                    koota9 += 9;
                    break;
                default:
                    koota9 += 0;
                    break;
            }

            //Deerga
            koota10 = 0;
            int DBoyNakNo = KootaCalculator.nakshatraOf(gv);
            int DGrlNakNo = KootaCalculator.nakshatraOf(bv);
            // Same inclusive count again: 1..9 gives 0, 10..18 gives 5, and 19..27 gives 9.
            int deergaCount = DGrlNakNo - DBoyNakNo + 1;
            if (deergaCount <= 0) deergaCount += 27;
            if (deergaCount <= 9) koota10 += 0;
            else if (deergaCount <= 18) koota10 += 5;
            else koota10 += 9;

            //Rajju
            int DCBoyRN = KootaCalculator.nakshatraOf(gv);
            int DCGrlRN = KootaCalculator.nakshatraOf(bv);
            int DCBoyRsSt = KootaCalculator.rajjuOf(DCBoyRN);
            int DCGrlRsSt = KootaCalculator.rajjuOf(DCGrlRN);
            // Only the magnitude of rajjuOf is compared, so values of opposite sign count as the
            // same rajju; a match gives 9.
            int DCBoyRajju = Math.abs(DCBoyRsSt);
            int DCGrlRajju = Math.abs(DCGrlRsSt);
            koota11 = 0;
            if (DCBoyRajju == DCGrlRajju) {
                koota11 = 9;
            }

            //Veda
            int SBoyRsi = KootaCalculator.nakshatraOf(gv);
            int SGrlRsi = KootaCalculator.nakshatraOf(bv);
            int vedaScore;

            // Fixed nakshatra pairs score 9. Each pair is listed in both directions, so the result
            // does not depend on which input is gv. Nakshatras 5, 14 and 23 each pair with the
            // other two, and any value outside 1..27 gives 0.
            switch (SBoyRsi) {
                case 1:
                    switch (SGrlRsi) {
                        case 18:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 2:
                    switch (SGrlRsi) {
                        case 17:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 3:
                    switch (SGrlRsi) {
                        case 16:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 4:
                    switch (SGrlRsi) {
                        case 15:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 5:
                    switch (SGrlRsi) {
                        case 14:
                        case 23:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 6:
                    switch (SGrlRsi) {
                        case 22:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 7:
                    switch (SGrlRsi) {
                        case 21:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 8:
                    switch (SGrlRsi) {
                        case 20:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 9:
                    switch (SGrlRsi) {
                        case 19:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 10:
                    switch (SGrlRsi) {
                        case 27:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 11:
                    switch (SGrlRsi) {
                        case 26:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 12:
                    switch (SGrlRsi) {
                        case 25:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 13:
                    switch (SGrlRsi) {
                        case 24:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 14:
                    switch (SGrlRsi) {
                        case 5:
                        case 23:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 15:
                    switch (SGrlRsi) {
                        case 4:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 16:
                    switch (SGrlRsi) {
                        case 3:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 17:
                    switch (SGrlRsi) {
                        case 2:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 18:
                    switch (SGrlRsi) {
                        case 1:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 19:
                    switch (SGrlRsi) {
                        case 9:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 20:
                    switch (SGrlRsi) {
                        case 8:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 21:
                    switch (SGrlRsi) {
                        case 7:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 22:
                    switch (SGrlRsi) {
                        case 6:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 23:
                    switch (SGrlRsi) {
                        case 5:
                        case 14:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 24:
                    switch (SGrlRsi) {
                        case 13:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 25:
                    switch (SGrlRsi) {
                        case 12:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 26:
                    switch (SGrlRsi) {
                        case 11:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                case 27:
                    switch (SGrlRsi) {
                        case 10:
                            vedaScore = 9;
                            break;
                        default:
                            vedaScore = 0;
                            break;
                    }
                    break;
                default:
                    vedaScore = 0;
                    break;
            }
            koota12 = vedaScore;

            // Twelve digits, but only the first eight are summed into the score; the last four
            // appear only in the rows.
            result = "" + koota1 + koota2 + koota3 + koota4 + koota5 + koota6 +
                    koota7 + koota8 + koota9 + koota10 + koota11 + koota12;

            pair1 = koota1;
            pair2 = koota2;
            pair3 = koota3;
            pair4 = koota4;
            pair5 = koota5;
            pair6 = koota6;
            pair7 = koota7;
            pair8 = koota8;
            pair9 = koota9;
            pair10 = koota10;
            pair11 = koota11;
            pair12 = koota12;

            // Setter order matches kootaLabelKeys, so pairN ends up in row N - 1.
            scores.setVarnaKoota(pair1);
            scores.setVasyaKoota(pair2);
            scores.setTaraKoota(pair3);
            scores.setYoniKoota(pair4);
            scores.setGrahaKoota(pair5);
            scores.setGanaKoota(pair6);
            scores.setBhaKoota(pair7);
            scores.setNadiKoota(pair8);
            scores.setMahendraKoota(pair9);
            scores.setDeergaKoota(pair10);
            scores.setRajjuKoota(pair11);
            scores.setVedaKoota(pair12);
        }

        // Stays 0 when variant is not 1, 2 or 3, since no scoring branch runs.
        double ret = 0;
        if (1 == variant) {

            // Slices result back into the ten one-digit factors in the order they were appended;
            // position 8 is rajju and position 9 is veda.
            int i = Integer.parseInt(result.substring(0, 1));
            int j = Integer.parseInt(result.substring(1, 2));
            int k = Integer.parseInt(result.substring(2, 3));
            int kl = Integer.parseInt(result.substring(3, 4));
            int m = Integer.parseInt(result.substring(4, 5));
            int n = Integer.parseInt(result.substring(5, 6));
            int o = Integer.parseInt(result.substring(6, 7));
            int p = Integer.parseInt(result.substring(7, 8));
            int x = Integer.parseInt(result.substring(8, 9));
            int r = Integer.parseInt(result.substring(9, 10));

            // Each of the first eight factors adds 1 point for 9 and 0.5 for 5; any other value
            // adds nothing.
            if (i == 9) {
                ret = 1;
            } else if (i == 5) {
                ret = 0.5;
            }
            if (j == 9) {
                ret += 1;
            } else if (j == 5) {
                ret += 0.5;
            }
            if (k == 9) {
                ret += 1;
            } else if (k == 5) {
                ret += 0.5;
            }
            if (kl == 9) {
                ret += 1;
            } else if (kl == 5) {
                ret += 0.5;
            }
            if (m == 9) {
                ret += 1;
            } else if (m == 5) {
                ret += 0.5;
            }
            if (n == 9) {
                ret += 1;
            } else if (n == 5) {
                ret += 0.5;
            }
            if (o == 9) {
                ret += 1;
            } else if (o == 5) {
                ret += 0.5;
            }
            if (p == 9) {
                ret += 1;
            } else if (p == 5) {
                ret += 0.5;
            }
            // Rajju and veda count inversely: wk starts at 1, drops to 0 when rajju is 9 or 5, and
            // then gains 1 when veda is neither. The total therefore tops out at 10 points.
            double wk = 1;
            if (x == 9 || x == 5) {
                wk = 0;
            }
            if (r == 9 || r == 5) {
                wk += 0;
            } else {
                wk += 1;
            }
            ret += wk;
            // Scales 10 points to 100. Eight 9s with rajju 0 and veda 0 give 8 + 1 + 1 = 10, so
            // 100; the same with rajju 9 gives 9, so 90.
            ret = (ret * 100) / 10;
            ret = StringLookup.round(ret);
        } else if (variant == 2) {
            // Repeats system 1's scoring on the same digit positions; here the rajju digit can
            // only be 0 or 9, so a rajju match always removes its point.
            int i = Integer.parseInt(result.substring(0, 1));
            int j = Integer.parseInt(result.substring(1, 2));
            int k = Integer.parseInt(result.substring(2, 3));
            int kl = Integer.parseInt(result.substring(3, 4));
            int m = Integer.parseInt(result.substring(4, 5));
            int n = Integer.parseInt(result.substring(5, 6));
            int o = Integer.parseInt(result.substring(6, 7));
            int p = Integer.parseInt(result.substring(7, 8));
            int x = Integer.parseInt(result.substring(8, 9));
            int r = Integer.parseInt(result.substring(9, 10));

            if (i == 9) {
                ret = 1;
            } else if (i == 5) {
                ret = 0.5;
            }
            if (j == 9) {
                ret += 1;
            } else if (j == 5) {
                ret += 0.5;
            }
            if (k == 9) {
                ret += 1;
            } else if (k == 5) {
                ret += 0.5;
            }
            if (kl == 9) {
                ret += 1;
            } else if (kl == 5) {
                ret += 0.5;
            }
            if (m == 9) {
                ret += 1;
            } else if (m == 5) {
                ret += 0.5;
            }
            if (n == 9) {
                ret += 1;
            } else if (n == 5) {
                ret += 0.5;
            }
            if (o == 9) {
                ret += 1;
            } else if (o == 5) {
                ret += 0.5;
            }
            if (p == 9) {
                ret += 1;
            } else if (p == 5) {
                ret += 0.5;
            }
            double wk = 1;
            if (x == 9 || x == 5) {
                wk = 0;
            }
            if (r == 9 || r == 5) {
                wk += 0;
            } else {
                wk += 1;
            }
            ret += wk;
            ret = (ret * 100) / 10;
            ret = StringLookup.round(ret);
        } else if (variant == 3) {
            // Only varna through nadi, the first eight digits, are summed, out of 36; a sum of 27
            // gives 75.
            double sn1 = Integer.parseInt(result.substring(0, 1));
            double sn2 = Integer.parseInt(result.substring(1, 2));
            double sn3 = Integer.parseInt(result.substring(2, 3));
            double sn4 = Integer.parseInt(result.substring(3, 4));
            double sn5 = Integer.parseInt(result.substring(4, 5));
            double sn6 = Integer.parseInt(result.substring(5, 6));
            double sn7 = Integer.parseInt(result.substring(6, 7));
            double sn8 = Integer.parseInt(result.substring(7, 8));
            ret = sn1 + sn2 + sn3 + sn4 + sn5 + sn6 + sn7 + sn8;
            ret = (ret / 36) * 100;
            ret = StringLookup.round(ret);
        }
        score = ret;

        int noCol = 3;
        // Systems 1 and 2 share the ten-row layout; every other value, including one with no
        // factor branch, gets the twelve-row layout.
        if (variant == 1 || variant == 2) {
            int noStars = 10;
            rows = new String[noStars][noCol];   //rowindex,colindex

            for (int i = 0; i < noStars; i++) {
                rows[i][0] = "";
                rows[i][1] = StringLookup.lookup(AppGlobals.appContext, pairLabelKeys[i]);
            }

            rows[0][2] = psText(scores.getRasi());
            rows[1][2] = psText(scores.getRasiLord());
            rows[2][2] = psText(scores.getVasya());
            rows[3][2] = psText(scores.getMahendra());
            rows[4][2] = psText(scores.getGana());
            rows[5][2] = psText(scores.getYoni());
            rows[6][2] = psText(scores.getDina());
            rows[7][2] = psText(scores.getDeerga());
            // Rows 8 and 9 follow pairLabelKeys, veda then rajju, which is the reverse of their
            // order in result.
            rows[8][2] = doshaText(scores.getVeda(), variant);
            rows[9][2] = doshaText(scores.getRajju(), variant);

        } else {
            int noKutas = 12;
            rows = new String[noKutas][noCol];   //rowindex,colindex

            for (int i = 0; i < noKutas; i++) {
                rows[i][0] = "";
                rows[i][1] = StringLookup.lookup(AppGlobals.appContext, kootaLabelKeys[i]);
            }

            // The first eight system-3 factors are shown as plain numbers. Mahendra and deerga go
            // through psText, and rajju and veda through doshaText's two-way system-2 mapping.
            rows[0][2] = "" + scores.getVarnaKoota();
            rows[1][2] = "" + scores.getVasyaKoota();
            rows[2][2] = "" + scores.getTaraKoota();
            rows[3][2] = "" + scores.getYoniKoota();
            rows[4][2] = "" + scores.getGrahaKoota();
            rows[5][2] = "" + scores.getGanaKoota();
            rows[6][2] = "" + scores.getBhaKoota();
            rows[7][2] = "" + scores.getNadiKoota();
            rows[8][2] = psText(scores.getMahendraKoota());
            rows[9][2] = psText(scores.getDeergaKoota());
            rows[10][2] = doshaText(scores.getRajjuKoota(), 2);
            rows[11][2] = doshaText(scores.getVedaKoota(), 2);
        }
    }

    /**
     * Maps 9, 5 and 0 to localized labels; any other value yields an empty string.
     */
    private static String psText(int res) {
        String ret = "";
        if (res == 9) {
            ret = StringLookup.lookup(AppGlobals.appContext, "rGood");
        }
        if (res == 5) {
            ret = StringLookup.lookup(AppGlobals.appContext, "rSat");
        }
        if (res == 0) {
            ret = StringLookup.lookup(AppGlobals.appContext, "rNSat");
        }
        return ret;
    }

    /**
     * System 1 gives separate labels for 9 and 5 and rNDosha for anything else, system 2 has no
     * label for 5, and any other system yields an empty string.
     */
    private static String doshaText(int score, int variant) {
        String ret = "";
        if (variant == 1) {
            if (score == 9) {
                ret = StringLookup.lookup(AppGlobals.appContext, "rDosha");
            } else if (score == 5) {
                ret = StringLookup.lookup(AppGlobals.appContext, "rSDosha");
            } else {
                ret = StringLookup.lookup(AppGlobals.appContext, "rNDosha");
            }
        } else if (variant == 2) {
            if (score == 9) {
                ret = StringLookup.lookup(AppGlobals.appContext, "rDosha");
            } else {
                ret = StringLookup.lookup(AppGlobals.appContext, "rNDosha");
            }
        }
        return ret;
    }
}
