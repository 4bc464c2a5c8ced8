package astro.matching;

import static astro.matching.KootaCalculator.nakshatraOf;
import static astro.matching.KootaCalculator.rasiOf;

/**
 * South Indian porutham checks on star values (see {@link KootaCalculator}); the first argument is the girl's, and
 * counts run from her star (rasi) to the boy's. Scores: 9 good, 5 satisfactory, 0 not; vedaScore 9 = vedha.
 * Variants 1 and 2 share the rules except {@link #rajjuGroup}.
 */
public class PoruthamCalculator {
    private static final int[] ENEMY_YONI = {0, 9, 14, 12, 13, 11, 7, 6, 10, 1, 8, 5, 3, 4, 2};
    private static final int[] VEDHA = {0, 18, 17, 16, 15, 14, 22, 21, 20, 19, 27, 26, 25, 24, 5, 4, 3, 2, 1, 9, 8, 7, 6, 5, 13, 12, 11, 10};
    private static final String[] RAJJU = {"Pada", "Kati", "Nabhi", "Kantha", "Siro"};

    /** Inclusive count from a to b in a cycle of size n (same = 1). */
    private static int count(int a, int b, int n) {
        return ((b - a) % n + n) % n + 1;
    }

    private static int stars(int g, int b) {
        return count(nakshatraOf(g), nakshatraOf(b), 27);
    }

    /** Boy's rasi 1st or 7th, 9th-11th from the girl's: good; 3rd-5th: satisfactory; 2/12 and 6/8: not. */
    public int rasiScore(int g, int b, int variant) {
        int c = count(rasiOf(g), rasiOf(b), 12);
        return c == 2 || c == 6 || c == 8 || c == 12 ? 0 : c >= 3 && c <= 5 ? 5 : 9;
    }

    /** Lords the same or mutual friends: good; an enemy either way: not; else satisfactory. */
    public int rasiLordScore(int g, int b, int variant) {
        int p = KootaCalculator.lordOf(rasiOf(g)), q = KootaCalculator.lordOf(rasiOf(b));
        int r = Math.min(KootaCalculator.relationOf(p, q), KootaCalculator.relationOf(q, p));
        return r > 0 ? 9 : r == 0 ? 5 : 0;
    }

    /** Boy's rasi vasya to the girl's: good; only the reverse: satisfactory. */
    public int vasyaScore(int g, int b) {
        return KootaCalculator.vasyaPoints(rasiOf(g), rasiOf(b)) > 0 ? 9
                : KootaCalculator.vasyaPoints(rasiOf(b), rasiOf(g)) > 0 ? 5 : 0;
    }

    /** Boy's star 4th, 7th, 10th ... 25th from the girl's. */
    public int mahendraScore(int g, int b) {
        int c = stars(g, b);
        return c % 3 == 1 && c > 1 ? 9 : 0;
    }

    /** Same gana: good; deva with manushya: satisfactory; rakshasa with another: not. */
    public int ganaScore(int g, int b, int variant) {
        int x = KootaCalculator.ganaOf(nakshatraOf(g)), y = KootaCalculator.ganaOf(nakshatraOf(b));
        return x == y ? 9 : x >= 0 && y >= 0 ? 5 : 0;
    }

    /** Same animal: good; enemy animals: not; else satisfactory. */
    public int yoniScore(int g, int b, int variant) {
        int x = KootaCalculator.yoniOf(nakshatraOf(g)), y = KootaCalculator.yoniOf(nakshatraOf(b));
        return x == y ? 9 : ENEMY_YONI[x] == y ? 0 : 5;
    }

    /** Count from the girl's star to the boy's leaves 2, 4, 6, 8 or 0 on division by 9: good; same star: satisfactory. */
    public int dinaScore(int g, int b) {
        int c = stars(g, b);
        return c == 1 ? 5 : c % 9 % 2 == 0 ? 9 : 0;
    }

    /** Stree deergha: boy's star beyond the 13th from the girl's: good; beyond the 7th: satisfactory. */
    public int deergaScore(int g, int b, int variant) {
        int c = stars(g, b);
        return c > 13 ? 9 : c > 7 ? 5 : 0;
    }

    /** 9 when the two stars are in vedha (mutual obstruction), else 0. */
    public int vedaScore(int g, int b) {
        int x = nakshatraOf(g), y = nakshatraOf(b);
        boolean triad = x != y && x % 9 == 5 && y % 9 == 5;
        return VEDHA[x] == y || triad ? 9 : 0;
    }

    /**
     * Variant 1: "+" (ascending) or "-" (descending) and the three-fold (nadi) group Prathama, Madhyama or Anthima;
     * otherwise "+ " or "- " and the five-fold rajju (Pada, Kati, Nabhi, Kantha, Siro).
     */
    public String rajjuGroup(int v, int variant) {
        int n = nakshatraOf(v);
        if (variant == 1) {
            return ((n - 1) % 6 < 3 ? "+" : "-") + new String[] {"Prathama", "Madhyama", "Anthima"}[KootaCalculator.nadiOf(n) - 1];
        }
        int r = KootaCalculator.rajjuOf(n);
        return (r > 0 ? "+ " : "- ") + RAJJU[Math.abs(r) - 1];
    }
}
