/*
 * Loads wallpaper categories and wallpapers through ApiClient and hands them to the view, marking
 * a wallpaper liked when its large-image URL is among the favourites. The favourites are one JSON
 * list in SharedPrefs: each read parses all of it, and each change rewrites it. getSelectPosition
 * works on the list kept by the last successful loadWallPaperList() call, so that call must finish
 * first.
 */
package defaultpackage;

import android.content.Context;

import com.components.GuideBean;
import com.components.WallPaperBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wallpaper categories and wallpapers from the catalogue, and the favourite wallpapers, which
 * are kept on the phone. The favourites answer with type -1.
 */
public class WallPaperListPresenter extends BasePresenter<MvpView> {
    private static final String KEY_FAVORITES = "wallpaper_favorites";
    private static final Gson GSON = new Gson();
    /**
     * The last list of every category, in category order.
     */
    private List<WallPaperBean> mAll = new ArrayList<>();

    public WallPaperListPresenter(Context context) {
    }

    public void loadWallPaperTypeList() {
        ApiClient.get("wallpaper/types", GuideBean[].class, new ApiClient.ResultCallback<GuideBean[]>() {
            @Override
            public void onResult(GuideBean[] types) {
                // Answers that arrive after the view is detached are dropped.
                if (mView == null) {
                    return;
                }
                if (types == null) {
                    mView.onWallPaperDataLoadFailed();
                } else {
                    mView.onTypeListReady(new ArrayList<>(Arrays.asList(types)));
                }
            }
        });
    }

    public void loadWallPaperList(final int functionId) {
        load("wallpaper/list?type=" + functionId, functionId);
    }

    public void loadWallPaperList() {
        load("wallpaper/list", -1);
    }

    private void load(String path, final int type) {
        // The request is sent even with no view attached; in that case only the answer is dropped.
        if (mView != null) {
            mView.showLoading();
        }
        ApiClient.get(path, WallPaperBean[].class, new ApiClient.ResultCallback<WallPaperBean[]>() {
            @Override
            public void onResult(WallPaperBean[] wallpapers) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (wallpapers == null) {
                    mView.onWallPaperDataLoadFailed();
                    return;
                }
                List<WallPaperBean> list = new ArrayList<>(Arrays.asList(wallpapers));
                // The favourites are read once per answer and matched by large-image URL, so a
                // liked wallpaper shows as liked in every list it appears in.
                List<String> liked = likedUrls();
                for (WallPaperBean bean : list) {
                    bean.setLike(liked.contains(bean.getLargeUrl()));
                }
                if (type == -1) {
                    mAll = list;
                }
                mView.onWallPaperListReady(type, list);
            }
        });
    }

    /**
     * The index in the list of every category of the wallpaper at posInType within its category.
     */
    public int getSelectPosition(int type, int posInType) {
        int seen = 0;
        for (int i = 0; i < mAll.size(); i++) {
            // seen is compared before it is incremented. Example: type 5, posInType 1, types [5,
            // 3, 5, 5]. Index 0 compares 0 to 1, index 1 is skipped, and index 2 compares 1 to 1,
            // so 2 is returned.
            if (mAll.get(i).getType() == type && seen++ == posInType) {
                return i;
            }
        }
        // No match, including an empty mAll, gives 0.
        return 0;
    }

    public void loadLikeList() {
        loadFavorites();
    }

    public void loadFavorites() {
        if (mView != null) {
            mView.onWallPaperListReady(-1, getFavorites());
        }
    }

    public void collect(WallPaperBean bean) {
        // The flag is set before saving, so the stored copy is liked too; the newest favourite is
        // stored first.
        bean.setLike(true);
        List<WallPaperBean> favorites = getFavorites();
        favorites.add(0, bean);
        saveFavorites(favorites);
    }

    public void uncollect(WallPaperBean bean) {
        bean.setLike(false);
        List<WallPaperBean> favorites = getFavorites();
        // Walking backwards keeps the indexes valid while removing, so every entry with this URL
        // is removed.
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (favorites.get(i).getLargeUrl().equals(bean.getLargeUrl())) {
                favorites.remove(i);
            }
        }
        saveFavorites(favorites);
    }

    public void removeFavorite(WallPaperBean bean) {
        uncollect(bean);
    }

    private static List<WallPaperBean> getFavorites() {
        String json = SharedPrefs.getInstance().getString(KEY_FAVORITES);
        // No stored JSON, or JSON that parses to null, gives a new empty list; the TypeToken lets
        // Gson build WallPaperBean elements.
        List<WallPaperBean> favorites = json == null ? null
                : GSON.<List<WallPaperBean>>fromJson(json, new TypeToken<List<WallPaperBean>>() {
                }.getType());
        return favorites == null ? new ArrayList<WallPaperBean>() : favorites;
    }

    private static void saveFavorites(List<WallPaperBean> favorites) {
        SharedPrefs.getInstance().putString(KEY_FAVORITES, GSON.toJson(favorites));
    }

    private static List<String> likedUrls() {
        List<String> urls = new ArrayList<>();
        for (WallPaperBean bean : getFavorites()) {
            urls.add(bean.getLargeUrl());
        }
        return urls;
    }
}
