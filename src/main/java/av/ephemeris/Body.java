package av.ephemeris;

/** One of the bodies 1..11 (see {@link Ephemeris}) as placed in one chart. */
public final class Body {
    /** Body number 1..11. */
    public final int id;
    private final Position position;
    private final double speed;

    Body(int id, Position position, double speed) {
        this.id = id;
        this.position = position;
        this.speed = speed;
    }

    public Position getPosition() {
        return position;
    }

    /** Sidereal D-1 longitude in degrees. */
    public double getLongitude() {
        return position.longitude;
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
