/*
 * Runnable that closes the permission dialog and then hands the captured PermissionEvent to
 * afterPermissionCheck on the fragment reached through this$2.this$1.this$0.
 */
package com.components;

import defaultpackage.PermissionEvent;

public class CallShowCustomizeFragment$9$1$1 implements Runnable {
    public final CallShowCustomizeFragment$9$1 this$2;
    public final NormalPermissionFragment val$normalPermissionFragment;

    public final PermissionEvent val$event;

    public CallShowCustomizeFragment$9$1$1(CallShowCustomizeFragment$9$1 this$2, NormalPermissionFragment normalPermissionFragment, PermissionEvent val$event) {
        this.this$2 = this$2;
        this.val$normalPermissionFragment = normalPermissionFragment;
        this.val$event = val$event;
    }

    @Override
    public void run() {
        // The dismissal skips the saved-state check, so it does not throw after the state is
        // saved.
        this.val$normalPermissionFragment.dismissAllowingStateLoss();
        this.this$2.this$1.this$0.afterPermissionCheck(this.val$event);
    }
}
