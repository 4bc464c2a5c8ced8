package av.ephemeris;

/** A varga chart: bodies 1..11 with their signs in the varga of {@link #divisor}. */
public final class Chart {
    public final int divisor;
    private final Body[] bodies;

    Chart(int divisor, Body[] bodies) {
        this.divisor = divisor;
        this.bodies = bodies;
    }

    /** Body 1..11. */
    public Body getBody(int i) {
        return bodies[i];
    }
}
