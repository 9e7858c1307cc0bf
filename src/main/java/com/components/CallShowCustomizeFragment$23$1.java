/*
 * Runnable that closes the permission dialog and then passes the captured PermissionEvent to
 * afterPermissionCheck on the fragment reached through this$1.this$0.
 */
package com.components;

import defaultpackage.PermissionEvent;

public class CallShowCustomizeFragment$23$1 implements Runnable {
    public final NormalPermissionFragment val$normalPermissionFragment;

    public final PermissionEvent val$event;

    public final CallShowCustomizeFragment$23 this$1;

    public CallShowCustomizeFragment$23$1(CallShowCustomizeFragment$23 this$1, NormalPermissionFragment normalPermissionFragment, PermissionEvent val$event) {
        this.this$1 = this$1;
        this.val$normalPermissionFragment = normalPermissionFragment;
        this.val$event = val$event;
    }

    @Override
    public void run() {
        // Dismissing with allowing-state-loss avoids an exception if the fragment's state was
        // already saved.
        this.val$normalPermissionFragment.dismissAllowingStateLoss();
        this.this$1.this$0.afterPermissionCheck(this.val$event);
    }
}
