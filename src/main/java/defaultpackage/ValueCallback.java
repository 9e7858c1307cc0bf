/*
 * Declares a generic callback type with no methods, usable only as a marker.
 */
package defaultpackage;

public interface ValueCallback<T> {
}
