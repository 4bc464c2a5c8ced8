package av.ephemeris;

/** One of the bodies 1..11 (see {@link Ephemeris}) as placed in one chart. */
public final class Body {
    private final Position position;
    private final double speed;

    Body(Position position, double speed) {
        this.position = position;
        this.speed = speed;
    }

    public Position getPosition() {
        return position;
    }

    /** Daily motion in degrees per day (negative = retrograde); 0 for Lagna and Gulika. */
    public double getSpeed() {
        return speed;
    }

    /** True when moving backwards; Rahu and Ketu (mean nodes) always are. */
    public boolean isRetrograde() {
        return speed < 0;
    }
}
