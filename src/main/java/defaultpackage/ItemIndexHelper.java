/*
 * Abstract generic helper whose two final methods map an index to an int.
 */
package defaultpackage;

import java.util.List;

public abstract class ItemIndexHelper<T> {

    public final int resolveIndex(int index) {
        throw null;
    }

    public final int resolveListIndex(List<T> list, int index) {
        throw null;
    }

}
