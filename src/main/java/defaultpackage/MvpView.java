package defaultpackage;

import com.components.GuideBean;
import com.components.WallPaperBean;

import java.util.List;

/**
 * The view side of a presenter. The wallpaper answers do nothing unless the view shows wallpapers.
 */
public interface MvpView {
    void showLoading();

    void hideLoading();

    void onError(Throwable error);

    default void onTypeListReady(List<GuideBean> types) {
    }

    default void onWallPaperListReady(int type, List<WallPaperBean> wallpapers) {
    }

    default void onWallPaperDataLoadFailed() {
    }
}
