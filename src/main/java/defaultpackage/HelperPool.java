/*
 * Keeps at most one spare DisplayHelper: obtain hands out the cached one, or a new one, after
 * init, and recycle resets a helper and stores it only if the slot is empty.
 */
package defaultpackage;

import me.panpf.sketch.Sketch;

public class HelperPool {

    public DisplayHelper helper;

    public DisplayHelper obtain(Sketch sketch, String waitingUse, DisplayListener listener) {
        if (this.helper == null) {
            this.helper = new DisplayHelper();
        }
        DisplayHelper helper = this.helper;
        // Clearing the slot stops one helper from being handed out twice before it is recycled.
        this.helper = null;
        helper.init(sketch, waitingUse, listener);
        return helper;
    }

    public void recycle(DisplayHelper helper) {
        helper.reset();
        if (this.helper == null) {
            this.helper = helper;
        }
    }

    @Override
    public String toString() {
        return "HelperFactory";
    }
}
