package defaultpackage;

import android.content.Context;

/**
 * The luck screen's presenter; the screen keeps its numbers itself.
 */
public class LuckPresenter extends BasePresenter<MvpView> {
    public LuckPresenter(Context context) {
    }
}
