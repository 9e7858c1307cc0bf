/*
 * Caches catalogue pages and liked call-show themes. loadPage serves a page from memory unless a
 * refresh is asked for, and otherwise fetches it through ApiClient. A successful fetch stores the
 * page under "type/page" and records that page as the category's latest. The liked list is read
 * lazily from SharedPrefs as Gson JSON on first use. Every change to it writes the whole list
 * back. The pages and page indexes live only in memory and are empty again after a restart.
 */
package defaultpackage;

import com.components.MainClassifyReviewResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue pages loaded so far, by category and page, so that the detail screen shows the
 * list's themes in the list's order; the last page loaded per category; and the liked themes,
 * which are kept across restarts.
 */
public class ClassifyReviewCache {
    /**
     * Eager singleton, so the page maps and the lazily read liked list are shared by every caller.
     */
    private static final ClassifyReviewCache INSTANCE = new ClassifyReviewCache();
    private static final String KEY_LIKED = "liked_call_shows";
    /**
     * Keyed by the category and page joined with a slash, e.g. type 3, page 2 gives "3/2".
     */
    private final Map<String, MainClassifyReviewResponse> mPages = new HashMap<>();
    /**
     * Overwritten by each successful load rather than kept as a maximum: loading page 3 and then
     * refreshing page 1 leaves 1 here.
     */
    private final Map<Integer, Integer> mPageIndex = new HashMap<>();
    /**
     * Null until liked() first reads the preference; always go through liked() rather than this
     * field.
     */
    private List<MainClassifyReviewResponse.ShowListBean> mLiked;

    public static ClassifyReviewCache getInstance() {
        return INSTANCE;
    }

    /**
     * Delivers a page: the cached one unless refresh is asked for, else the catalogue's, which is
     * then cached. Null when the catalogue cannot be reached.
     */
    public void loadPage(final int type, final int page, boolean refresh,
                         final ApiClient.ResultCallback<MainClassifyReviewResponse> callback) {
        MainClassifyReviewResponse cached = mPages.get(type + "/" + page);
        // A cached page is returned synchronously, before loadPage returns; a network load answers
        // later.
        if (cached != null && !refresh) {
            callback.onResult(cached);
            return;
        }
        ApiClient.get("callshow/list?type=" + type + "&page=" + page, MainClassifyReviewResponse.class,
                new ApiClient.ResultCallback<MainClassifyReviewResponse>() {
                    @Override
                    public void onResult(MainClassifyReviewResponse response) {
                        // A response without a show list is treated like no response: nothing is
                        // cached or indexed, and the caller gets null in both cases.
                        if (response != null && response.getShowList() != null) {
                            mPages.put(type + "/" + page, response);
                            mPageIndex.put(type, page);
                        } else {
                            response = null;
                        }
                        callback.onResult(response);
                    }
                });
    }

    /**
     * Reads only what loadPage has already cached and never fetches; null for a page not loaded
     * yet.
     */
    public List<MainClassifyReviewResponse.ShowListBean> getCachedShowList(int type, int page) {
        MainClassifyReviewResponse response = mPages.get(type + "/" + page);
        return response == null ? null : response.getShowList();
    }

    /**
     * The last page loaded of the category, 1 before any.
     */
    public int getPageIndex(int type) {
        Integer index = mPageIndex.get(type);
        return index == null ? 1 : index;
    }

    private List<MainClassifyReviewResponse.ShowListBean> liked() {
        // Loads once per process. A missing preference, or JSON that Gson turns into null, both
        // give an empty list that is then reused.
        if (mLiked == null) {
            String json = SharedPrefs.getInstance().getString(KEY_LIKED);
            mLiked = json == null ? null : new Gson().<List<MainClassifyReviewResponse.ShowListBean>>fromJson(json,
                    new TypeToken<ArrayList<MainClassifyReviewResponse.ShowListBean>>() {
                    }.getType());
            if (mLiked == null) {
                mLiked = new ArrayList<>();
            }
        }
        return mLiked;
    }

    /**
     * Returns a copy, so callers can sort or change it without touching the stored list.
     */
    public List<MainClassifyReviewResponse.ShowListBean> getShowList() {
        return new ArrayList<>(liked());
    }

    public boolean containsVideoUrl(String videoUrl) {
        for (MainClassifyReviewResponse.ShowListBean bean : liked()) {
            // Liked entries with a null URL never match, and a null argument never matches any
            // entry.
            if (bean.getVideoUrl() != null && bean.getVideoUrl().equals(videoUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Newest likes go first. A bean whose URL is already liked is ignored and nothing is written.
     */
    public void addVideo(MainClassifyReviewResponse.ShowListBean bean) {
        if (bean != null && !containsVideoUrl(bean.getVideoUrl())) {
            liked().add(0, bean);
            saveShowList();
        }
    }

    /**
     * Walks backwards so that removing an index does not shift the entries still to be checked.
     * Every entry with the same URL is removed, and the list is saved even when nothing matched.
     */
    public void removeVideo(MainClassifyReviewResponse.ShowListBean bean) {
        for (int i = liked().size() - 1; i >= 0; i--) {
            String url = liked().get(i).getVideoUrl();
            if (url != null && url.equals(bean.getVideoUrl())) {
                liked().remove(i);
            }
        }
        saveShowList();
    }

    /**
     * Rewrites the full list as one JSON string under KEY_LIKED.
     */
    public void saveShowList() {
        SharedPrefs.getInstance().putString(KEY_LIKED, new Gson().toJson(liked()));
    }
}
