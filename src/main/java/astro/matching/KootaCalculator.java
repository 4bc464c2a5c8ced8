package astro.matching;

/**
 * Ashtakoota helpers. A star value v = star * 3 + offset + 1: star 0..26 (Ashwini..Revati), offset 0 or 1 picks the
 * rasi of a star that spans two (0 = the rasi of its first pada). Planets: 1 Sun .. 7 Saturn.
 */
public class KootaCalculator {
    private static final int[] VARNA = {3, 2, 1, 4};
    /** Rasis under the sway (vasya) of each rasi. */
    private static final int[][] VASYA = {{}, {5, 8}, {4, 7}, {6}, {8, 9}, {7}, {12, 3}, {10, 6}, {4}, {12}, {1, 11}, {1}, {10}};
    private static final int[] YONI = {0, 1, 2, 3, 4, 4, 5, 6, 3, 6, 7, 7, 8, 9, 10, 9, 10, 11, 11, 5, 12, 13, 12, 14, 1, 14, 8, 2};
    private static final int[] LORD = {0, 3, 6, 4, 2, 1, 4, 6, 3, 5, 7, 7, 5};
    /** Natural relation of planet p (row) to q (column). */
    private static final String[] RELATION = {"++0+--", "+0+000", "++-+00", "+-00+0", "+++--0", "--0+0+", "---+0+"};
    /** Gana per star: 1 deva, 0 manushya, -1 rakshasa. */
    private static final String GANA = " +0-0+0++--00+-+-+--00+--00+";

    public static int nakshatraOf(int v) {
        return (v - 1) / 3 + 1;
    }

    public static int rasiOf(int v) {
        int n = nakshatraOf(v) - 1;
        return Math.min(n * 4 / 9 + (v - 1) % 3, (n * 4 + 3) / 9) + 1;
    }

    /** Varna rank: 4 Brahmin (water rasis), 3 Kshatriya (fire), 2 Vaishya (earth), 1 Shudra (air). */
    public static int varnaOf(int rasi) {
        return VARNA[(rasi - 1) % 4];
    }

    /** 1 when rasi r2 is vasya to r1 (or the same rasi), else 0. */
    public static int vasyaPoints(int r1, int r2) {
        if (r1 == r2) return 1;
        for (int r : VASYA[r1]) if (r == r2) return 1;
        return 0;
    }

    /** Yoni 1 horse, 2 elephant, 3 sheep, 4 serpent, 5 dog, 6 cat, 7 rat, 8 cow, 9 buffalo, 10 tiger, 11 deer, 12 monkey, 13 mongoose, 14 lion. */
    public static int yoniOf(int nak) {
        return YONI[nak];
    }

    public static int lordOf(int rasi) {
        return LORD[rasi];
    }

    /** -1 enemy, 0 neutral, 1 friend (a planet is its own friend). */
    public static int relationOf(int p, int q) {
        if (p == q) return 1;
        char c = RELATION[p - 1].charAt(q < p ? q - 1 : q - 2);
        return c == '+' ? 1 : c == '-' ? -1 : 0;
    }

    public static int ganaOf(int nak) {
        char c = GANA.charAt(nak);
        return c == '+' ? 1 : c == '-' ? -1 : 0;
    }

    /** Nadi 1 Adi, 2 Madhya, 3 Antya. */
    public static int nadiOf(int nak) {
        return new int[] {1, 2, 3, 3, 2, 1}[(nak - 1) % 6];
    }

    /** Rajju 1 Pada, 2 Kati, 3 Nabhi, 4 Kantha, 5 Siro; positive ascending (aroha), negative descending. */
    public static int rajjuOf(int nak) {
        return new int[] {1, 2, 3, 4, 5, -4, -3, -2, -1}[(nak - 1) % 9];
    }
}
