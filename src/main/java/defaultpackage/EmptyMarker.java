/*
 * Declares an empty class that holds no state or behavior.
 */
package defaultpackage;

public class EmptyMarker {
}
