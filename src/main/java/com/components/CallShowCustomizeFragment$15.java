/*
 * Runnable that closes the given permission dialog, skipping the saved-state check, and then calls
 * setVoice on the owning CallShowCustomizeFragment.
 */
package com.components;

public class CallShowCustomizeFragment$15 implements Runnable {
    public final NormalPermissionFragment val$normalPermissionFragment;

    public final CallShowCustomizeFragment this$0;

    public CallShowCustomizeFragment$15(CallShowCustomizeFragment this$0, NormalPermissionFragment normalPermissionFragment) {
        this.this$0 = this$0;
        this.val$normalPermissionFragment = normalPermissionFragment;
    }

    @Override
    public void run() {
        this.val$normalPermissionFragment.dismissAllowingStateLoss();
        this.this$0.setVoice();
    }
}
