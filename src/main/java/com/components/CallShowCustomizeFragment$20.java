/*
 * Runnable that closes the given permission dialog and then may call setLockData on the owning
 * CallShowCustomizeFragment.
 */
package com.components;

public class CallShowCustomizeFragment$20 implements Runnable {
    public final NormalPermissionFragment val$normalPermissionFragment;

    public final CallShowCustomizeFragment this$0;

    public CallShowCustomizeFragment$20(CallShowCustomizeFragment this$0, NormalPermissionFragment normalPermissionFragment) {
        this.this$0 = this$0;
        this.val$normalPermissionFragment = normalPermissionFragment;
    }

    @Override
    public void run() {
        this.val$normalPermissionFragment.dismissAllowingStateLoss();
        // setLockData runs only when the adapter exists and holds an item at mLastSelectPosition.
        // The item itself is only null-checked.
        if (this.this$0.mCallShowDetailAdapter != null) {
            MainClassifyReviewResponse.ShowListBean item = (MainClassifyReviewResponse.ShowListBean) this.this$0.mCallShowDetailAdapter.getItem(this.this$0.mLastSelectPosition);
            if (item != null) {
                this.this$0.setLockData();
            }
        }
    }
}
