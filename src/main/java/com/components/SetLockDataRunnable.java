/*
 * Runnable that closes the permission dialog and then calls setLockData on the fragment. It does
 * so only when the fragment's adapter exists and holds a non-null item at mLastSelectPosition.
 */
package com.components;

public class SetLockDataRunnable implements Runnable {
    public final NormalPermissionFragment normalPermissionFragment;

    public final CallShowDetailFragment outerFragment;

    public SetLockDataRunnable(CallShowDetailFragment outerFragment, NormalPermissionFragment normalPermissionFragment) {
        this.outerFragment = outerFragment;
        this.normalPermissionFragment = normalPermissionFragment;
    }

    @Override
    public void run() {
        normalPermissionFragment.dismissAllowingStateLoss();
        // With no adapter there is no item to check, so setLockData is skipped.
        if (outerFragment.mCallShowDetailAdapter == null) {
            return;
        }
        // The item is fetched only for this check, and a null result skips setLockData.
        MainClassifyReviewResponse.ShowListBean data = (MainClassifyReviewResponse.ShowListBean)
                outerFragment.mCallShowDetailAdapter.getItem(outerFragment.mLastSelectPosition);
        if (data == null)
            return;

        outerFragment.setLockData();
    }
}
