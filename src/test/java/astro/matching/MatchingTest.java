/*
 * Checks the star-value encoding and the koota and porutham calculators. It decodes sample values,
 * then sweeps all 81 by 81 pairs for score ranges and symmetry, then checks specific known pairs
 * and planet relations.
 */
package astro.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatchingTest {
    /**
     * Encodes a star (0 to 26) and rasi offset as a one-based value. For example, v(2,1) gives 8,
     * and v(26,2) gives 81, the top of the swept range.
     */
    private static int v(int star, int offset) {
        return star * 3 + offset + 1;
    }

    @Test
    public void starValueDecodesToStarAndRasi() {
        // `nakshatraOf` is one-based: v(2,1) = 8 decodes to star 3.
        assertEquals(3, KootaCalculator.nakshatraOf(v(2, 1)));
        assertEquals(1, KootaCalculator.rasiOf(v(2, 0))); // Krittika, Aries part
        assertEquals(2, KootaCalculator.rasiOf(v(2, 1))); // Krittika, Taurus part
        // Ashwini lies wholly in Aries, so an offset of 1 still decodes to rasi 1.
        assertEquals(1, KootaCalculator.rasiOf(v(0, 1))); // Ashwini lies in Aries only
        assertEquals(12, KootaCalculator.rasiOf(v(26, 0)));
    }

    @Test
    public void everyPairGivesScoresGunaMilanCanRead() {
        PoruthamCalculator p = new PoruthamCalculator();
        // Every encoded value from 1 to 81 on each side is tried with both porutham variants, so
        // every star and offset combination is covered.
        for (int g = 1; g <= 81; g++) {
            for (int b = 1; b <= 81; b++) {
                for (int variant = 1; variant <= 2; variant++) {
                    int[] s = {p.rasiScore(g, b, variant), p.rasiLordScore(g, b, variant), p.vasyaScore(g, b),
                            p.mahendraScore(g, b), p.ganaScore(g, b, variant), p.yoniScore(g, b, variant), p.dinaScore(g, b),
                            p.deergaScore(g, b, variant), p.vedaScore(g, b)};
                    // Each koota score must be 0, 5 or 9, the only values GunaMilan is expected to
                    // read.
                    for (int x : s) assertTrue(x == 0 || x == 5 || x == 9);
                    // Yoni and veda must give the same score whichever side is the girl.
                    assertEquals(p.yoniScore(g, b, variant), p.yoniScore(b, g, variant));
                    assertEquals(p.vedaScore(g, b), p.vedaScore(b, g));
                    // Variant 1 labels are a sign followed by one of three fixed group names.
                    // Variant 2 labels are a sign, a space and one word.
                    assertTrue(p.rajjuGroup(g, variant).matches(variant == 1 ? "[+-](Prathama|Madhyama|Anthima)" : "[+-] \\w+"));
                }
                // Yoni numbers run from 1 to 14, and planet relations from -1 (enemy) through 0 to
                // 1 (friend).
                int y = KootaCalculator.yoniOf(KootaCalculator.nakshatraOf(g));
                assertTrue(y >= 1 && y <= 14);
                int r = KootaCalculator.relationOf(KootaCalculator.lordOf(KootaCalculator.rasiOf(g)),
                        KootaCalculator.lordOf(KootaCalculator.rasiOf(b)));
                assertTrue(r >= -1 && r <= 1);
            }
        }
    }

    @Test
    public void knownPairs() {
        PoruthamCalculator p = new PoruthamCalculator();
        // These are Ashwini = 1, Bharani = 4, Jyeshtha = 52 and Ashlesha = 25, all with the first
        // rasi offset.
        int ashwini = v(0, 0), bharani = v(1, 0), jyeshtha = v(17, 0), ashlesha = v(8, 0);
        assertEquals(9, p.dinaScore(ashwini, bharani));
        assertEquals(0, p.deergaScore(ashwini, bharani, 1));
        assertEquals(9, p.vedaScore(ashwini, jyeshtha));
        assertEquals(0, p.vedaScore(ashwini, bharani));
        // `substring(2)` drops the leading sign and space, so only the rajju group name is
        // compared.
        assertEquals("Pada", p.rajjuGroup(ashwini, 2).substring(2));
        assertEquals(p.rajjuGroup(ashwini, 2).substring(2), p.rajjuGroup(ashlesha, 2).substring(2));
        assertEquals(-1, KootaCalculator.relationOf(1, 7)); // Sun and Saturn are enemies
        // `relationOf` is not symmetric. Its first argument is the planet whose view of the second
        // is returned.
        assertEquals(1, KootaCalculator.relationOf(2, 4));  // Moon befriends Mercury,
        assertEquals(-1, KootaCalculator.relationOf(4, 2)); // who treats the Moon as an enemy
    }
}
