/*
 * Runnable that closes the given permission dialog and then hands the stored event to
 * afterPermissionCheck on owner.this$0.
 */
package com.components;

import defaultpackage.PermissionEvent;

public class AfterPermissionRunnable implements Runnable {

    public final PermissionEvent event;

    public final NormalPermissionFragment normalPermissionFragment;

    public final CallShowDetailFragment$20 owner;

    public AfterPermissionRunnable(CallShowDetailFragment$20 owner, NormalPermissionFragment normalPermissionFragment, PermissionEvent event) {
        this.owner = owner;
        this.normalPermissionFragment = normalPermissionFragment;
        this.event = event;
    }

    @Override
    public void run() {
        // Allowing state loss keeps the dismissal from throwing once the host has saved its
        // instance state.
        normalPermissionFragment.dismissAllowingStateLoss();
        owner.this$0.afterPermissionCheck(event);
    }
}
