package av.ephemeris;

/** A zodiac sign: number 1 (Aries) .. 12 (Pisces). */
public final class Sign {
    private static final Sign[] ALL = new Sign[13];
    public final int number;

    private Sign(int number) {
        this.number = number;
    }

    /** The sign numbered 1..12. */
    public static Sign of(int number) {
        if (ALL[number] == null) ALL[number] = new Sign(number);
        return ALL[number];
    }
}
