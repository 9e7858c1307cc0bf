package defaultpackage;

/**
 * The call's notification while there is one; null before.
 */
public class InCallUiManager {
    private static InCallUiManager sInstance;
    private final CallNotificationPresenter mPresenter;

    private InCallUiManager(CallNotificationPresenter presenter) {
        mPresenter = presenter;
    }

    static void attach(CallNotificationPresenter presenter) {
        sInstance = new InCallUiManager(presenter);
    }

    public static InCallUiManager getInstance() {
        return sInstance;
    }

    /**
     * Shows the speaker state again after it changed.
     */
    public void refresh() {
        mPresenter.refreshVoice();
    }
}
