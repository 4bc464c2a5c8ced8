package av.ashtakavarga;

/** Bhinnashtakavarga by the Parashari contribution tables. */
public class Calculator {
    private static final int[] CONTRIBUTORS = {1, 2, 3, 4, 5, 6, 7, 10};
    // [planet 1..7][contributor Sun, Moon, Mars, Mercury, Jupiter, Venus, Saturn, Lagna]: houses (base 13 digits) that get a bindu
    private static final String[][] HOUSES = {null,
            {"124789ab", "36ab", "124789ab", "3569abc", "569b", "67c", "124789ab", "346abc"},
            {"3678ab", "1367ab", "23569ab", "134578ab", "1478abc", "34579ab", "356b", "36ab"},
            {"356ab", "36b", "12478ab", "356b", "6abc", "68bc", "14789ab", "136ab"},
            {"569bc", "2468ab", "124789ab", "13569abc", "68bc", "1234589b", "124789ab", "12468ab"},
            {"1234789ab", "2579b", "12478ab", "124569ab", "123478ab", "2569ab", "356c", "1245679ab"},
            {"8bc", "1234589bc", "3569bc", "3569b", "589ab", "1234589ab", "34589ab", "1234589b"},
            {"12478ab", "36b", "356abc", "689abc", "56bc", "6bc", "356b", "1346ab"}};

    public Calculator() {
    }

    /** Mode 0 (Bhinnashtakavarga) of data.planet 1..7: char k = bindus (0..8) in sign k + 1. */
    public static String computeBindus(ChartData data) {
        int[] bindus = new int[12];
        for (int c = 0; c < 8; c++) {
            int from = data.positions[CONTRIBUTORS[c]] - 1;
            for (char h : HOUSES[data.planet][c].toCharArray()) {
                bindus[(from + Character.digit(h, 13) - 1) % 12]++;
            }
        }
        StringBuilder s = new StringBuilder();
        for (int b : bindus) s.append(b);
        return s.toString();
    }
}
