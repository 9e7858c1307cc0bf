package defaultpackage;

/**
 * A presenter is attached to its view while the view lives, then detached and destroyed.
 */
public class BasePresenter<V extends MvpView> {
    public V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public void destroy() {
    }
}
