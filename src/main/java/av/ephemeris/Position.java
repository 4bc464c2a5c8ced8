package av.ephemeris;

/** A body's place in one chart: {@link #sign} is the sign in that chart (the varga sign); the rest is the D-1 longitude. */
public final class Position {
    public final Sign sign;
    /** Sidereal (nirayana) longitude in degrees, 0..360. */
    public final double longitude;

    Position(Sign sign, double longitude) {
        this.sign = sign;
        this.longitude = longitude;
    }

    /** Whole degrees within the D-1 sign, 0..29. */
    public int getDegree() {
        return (int) (longitude % 30);
    }

    /** Arc minutes past {@link #getDegree()}, 0..59. */
    public int getMinute() {
        return (int) ((longitude * 60) % 60);
    }

    /** Nakshatra 1 (Ashwini) .. 27 (Revati). */
    public int getNakshatra() {
        return (int) (longitude * 27 / 360) + 1;
    }

    /** Pada (quarter of the nakshatra) 1..4. */
    public int getPada() {
        return (int) (longitude * 108 / 360) % 4 + 1;
    }
}
