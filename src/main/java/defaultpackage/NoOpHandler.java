package defaultpackage;

/**
 * A {@link Marker} implementation without members.
 */
public final class NoOpHandler implements Marker {

}
