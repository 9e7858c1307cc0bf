package defaultpackage;

import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's host contract (an ad service, not rebuilt): what a screen that can
 * show an ad offers the SDK. Callback and AdViewListener are the same contract under the names
 * the screens use.
 */
public interface AdViewHost {
    ViewGroup getAdContainerView();

    int getAdLayoutId();

    void onAdShow(boolean shown, boolean cached);

    int[] getGdtLogoParams();

    void onAdClose();

    void onDislikeSelect();

    interface Callback extends AdViewHost {
    }

    interface AdViewListener extends AdViewHost {
    }
}
