package defaultpackage;

/**
 * The view side of a presenter.
 */
public interface MvpView {
    void showLoading();

    void hideLoading();

    void onError(Throwable error);
}
