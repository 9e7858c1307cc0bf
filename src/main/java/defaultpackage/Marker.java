/*
 * Marker interface that declares no methods.
 */
package defaultpackage;

public interface Marker {
}
