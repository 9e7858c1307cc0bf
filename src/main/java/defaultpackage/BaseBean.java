package defaultpackage;

import java.io.Serializable;

/**
 * A list item; the app shows no ads, so no item is one.
 */
public class BaseBean implements Serializable {
    public boolean isAd() {
        return false;
    }
}
