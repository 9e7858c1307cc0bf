package defaultpackage;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's presenter (an ad service, not rebuilt): there is never an ad, so
 * getAdInfo() gives none, loadAd tells the host at once that none was shown, and back is never
 * held. The two sets of names are the screens' two names for the same calls.
 */
public class AdProviderPresenter extends BasePresenter<MvpView> {
    public void setScene(String scene) {
    }

    public void setStyleScene(String style) {
    }

    public void setAdScene(String style) {
        setStyleScene(style);
    }

    public AdModel.AdInfo getAdInfo() {
        return null;
    }

    public void loadAd(Activity host, int width, int height) {
        if (host instanceof AdViewHost) {
            ((AdViewHost) host).onAdShow(false, false);
        }
    }

    public void onResume() {
    }

    public void resume() {
        onResume();
    }

    public void onPause() {
    }

    public void pause() {
        onPause();
    }

    public void onDestroy() {
    }

    @Override
    public void destroy() {
        onDestroy();
    }

    public boolean canBackPress() {
        return false;
    }

    public boolean interceptBackPressed() {
        return canBackPress();
    }
}
