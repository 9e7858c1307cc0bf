/*
 * Wraps a single FragmentTransaction of the given manager. Hides and adds are recorded and take
 * effect only when commit is called.
 */
package defaultpackage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * One fragment transaction of the given manager.
 */
public class FragmentTransactor {
    private final FragmentTransaction transaction;

    public FragmentTransactor(FragmentManager manager) {
        // The transaction begins at construction, so one instance covers exactly one transaction.
        transaction = manager.beginTransaction();
    }

    public void hide(Fragment fragment) {
        transaction.hide(fragment);
    }

    public void add(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
    }

    public void addToBackStack(String name) {
        transaction.addToBackStack(name);
    }

    /**
     * FragmentTransaction allows one commit; for further changes, create a new FragmentTransactor.
     */
    public void commit() {
        transaction.commit();
    }
}
