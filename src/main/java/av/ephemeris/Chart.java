package av.ephemeris;

/** A varga chart (see {@link Ephemeris#getChart(int)}): bodies 1..11 with their signs in that varga. */
public final class Chart {
    private final Body[] bodies;

    Chart(Body[] bodies) {
        this.bodies = bodies;
    }

    /** Body 1..11. */
    public Body getBody(int i) {
        return bodies[i];
    }
}
