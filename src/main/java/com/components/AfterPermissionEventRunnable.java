/*
 * Runnable that closes the given permission dialog and then passes the stored event to
 * afterPermissionCheck on owner.this$1.this$0.
 */
package com.components;

import defaultpackage.PermissionEvent;

public class AfterPermissionEventRunnable implements Runnable {

    public final PermissionEvent event;
    public final NormalPermissionFragment normalPermissionFragment;

    public final CallShowDetailFragment$7$1 owner;

    public AfterPermissionEventRunnable(CallShowDetailFragment$7$1 owner, NormalPermissionFragment normalPermissionFragment, PermissionEvent event) {
        this.owner = owner;
        this.normalPermissionFragment = normalPermissionFragment;
        this.event = event;
    }

    @Override
    public void run() {
        // Allowing state loss keeps the dismissal from throwing if this runs after the host has
        // saved its state.
        normalPermissionFragment.dismissAllowingStateLoss();
        owner.this$1.this$0.afterPermissionCheck(event);
    }
}
