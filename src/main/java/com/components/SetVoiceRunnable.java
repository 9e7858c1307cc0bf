/*
 * Runnable that closes the permission dialog first and then calls setVoice on the fragment, with
 * no further checks.
 */
package com.components;

public class SetVoiceRunnable implements Runnable {
    public final NormalPermissionFragment normalPermissionFragment;

    public final CallShowDetailFragment outerFragment;

    public SetVoiceRunnable(CallShowDetailFragment outerFragment, NormalPermissionFragment normalPermissionFragment) {
        this.outerFragment = outerFragment;
        this.normalPermissionFragment = normalPermissionFragment;
    }

    @Override
    public void run() {
        // Dismissal tolerates saved state, so running after onSaveInstanceState does not throw.
        normalPermissionFragment.dismissAllowingStateLoss();
        outerFragment.setVoice();
    }
}
