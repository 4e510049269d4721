package app.injection;

/**
 * Type of the ignored constructor argument of the components and builders; callers pass null.
 */
public final class SyntheticMarker {
    private SyntheticMarker() {
    }
}
