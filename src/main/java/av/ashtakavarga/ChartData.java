package av.ashtakavarga;

/** Input of {@link Calculator}: signs (1..12) of bodies 1..11 in positions[1..11] (7 planets, then 10 = Lagna), the planet and the mode. */
public class ChartData {
    public int[] positions = new int[12];
    public int planet;
    public int mode;
}
