/*
 * Stores every setting under its own key in SharedPrefs: simple values directly, and objects,
 * lists and maps as Gson JSON read back through TypeTokens. One-shot flags read true until their
 * matching mark method writes false, and no method in this class sets them back. The lock screen
 * source type and path are held only in static fields, which the setters stage and commitSetLock
 * reads, so a process restart before the commit loses them. No reader caches anything, so every
 * call reads the prefs again.
 */
package defaultpackage;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.components.CallSetData;
import com.components.MainClassifyReviewResponse;
import com.evvemex.camera.wallpaper.CallShowWallService;
import com.evvemex.camera.wallpaper.VideoWallpaperService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The call show the user set, kept across restarts: the theme for all calls, the theme per contact
 * number, the on/off switch, the user's uploads, the lock screen source, the unlocked tabs, and the
 * one-shot flags of the guides. Several names are the same call: the detail and customize screens
 * use one name each.
 */
public class CallShowManager {
    /**
     * Gson instances are thread-safe, so one instance serves every read and write.
     */
    private static final Gson GSON = new Gson();
    private static final String KEY_CALL_SET_DATA = "call_set_data";
    private static final String KEY_CONTACT_VIDEOS = "contact_videos";
    private static final String KEY_UPLOADS = "my_uploads";
    /**
     * Both start null and keep their last staged values after a commit.
     */
    private static String sLockSrcType;
    private static String sLockSrcPath;

    private static SharedPrefs prefs() {
        return SharedPrefs.getInstance();
    }

    /**
     * A one-shot flag: true until done(key).
     */
    private static boolean once(String key) {
        // A key that has never been written reads as true, so a new flag starts out pending.
        return prefs().getBoolean(key, true);
    }

    private static void done(String key) {
        prefs().putBoolean(key, false);
    }

    private static <T> T read(String key, TypeToken<T> type) {
        String json = prefs().getString(key);
        // A missing key gives null rather than an empty object, and callers that need a collection
        // substitute an empty one. The TypeToken keeps the generic type, so lists and maps come
        // back with their element types.
        return json == null ? null : GSON.<T>fromJson(json, type.getType());
    }

    // The call show for all calls.

    public static void saveCallSetData(CallSetData data) {
        // The whole object is replaced as one JSON string. Gson writes null as "null", which reads
        // back as null.
        prefs().putString(KEY_CALL_SET_DATA, GSON.toJson(data));
    }

    public static CallSetData getCallSetData() {
        return read(KEY_CALL_SET_DATA, new TypeToken<CallSetData>() {
        });
    }

    public static CallSetData getCurrentSetData() {
        return getCallSetData();
    }

    public static CallSetData getPendingSetData() {
        return getCallSetData();
    }

    public static void setGlobalCallShow(boolean global) {
        prefs().putBoolean("global_call_show", global);
    }

    // The call show per contact number; numbers are kept without spaces or dashes.

    private static Map<String, String> contactVideos() {
        Map<String, String> map = read(KEY_CONTACT_VIDEOS, new TypeToken<HashMap<String, String>>() {
        });
        // An absent map becomes an empty, writable HashMap, so setContactVideo can add to it and
        // write it back.
        return map == null ? new HashMap<String, String>() : map;
    }

    private static String contactKey(String number) {
        // Whitespace and dashes are stripped, so "555 123-4567" and "5551234567" use the same
        // entry. The number must not be null.
        return number.replaceAll("[\\s-]", "");
    }

    public static void setContactVideo(String number, String videoUrl) {
        // The whole map is read, changed and written back, so setting a number again replaces its
        // earlier URL.
        Map<String, String> map = contactVideos();
        map.put(contactKey(number), videoUrl);
        prefs().putString(KEY_CONTACT_VIDEOS, GSON.toJson(map));
    }

    public static void setContactCallShow(String number, String videoUrl) {
        setContactVideo(number, videoUrl);
    }

    public static boolean hasCustomSetting(String number) {
        return contactVideos().containsKey(contactKey(number));
    }

    public static String getResourceUrl(String number) {
        return contactVideos().get(contactKey(number));
    }

    public static boolean isVideoSet() {
        CallSetData data = getCallSetData();
        // True only when a call show for all calls with a video URL has been saved; a setting made
        // only for a contact does not count.
        return data != null && data.getInfo() != null && data.getInfo().getVideoUrl() != null;
    }

    // The on/off switch of the call show.

    public static boolean isCallShowEnabled() {
        // The call show is on by default until the switch is first written.
        return prefs().getBoolean("call_show_enabled", true);
    }

    public static void setCallShowEnabled(boolean enabled) {
        prefs().putBoolean("call_show_enabled", enabled);
    }

    public static void setCallShowClosed(boolean closed) {
        // closed is the inverse of enabled: setCallShowClosed(true) stores false under the enabled
        // key.
        setCallShowEnabled(!closed);
    }

    /**
     * How the last call show was set: all calls or a contact, the theme's sound or the system's.
     */
    public static void setShowDetailStatic(String detail) {
        prefs().putString("show_detail", detail);
    }

    public static void setDetailStatistic(String detail) {
        setShowDetailStatic(detail);
    }

    public static String getShowDetail() {
        // Returns an empty string, not null, when nothing has been recorded.
        return prefs().getString("show_detail", "");
    }

    public static void markCallShowSet() {
        prefs().putBoolean("call_show_set", true);
    }

    public static void recordCallShowSet() {
        markCallShowSet();
    }

    /**
     * 2 once the app has been started before and no call show has been set yet: the home screen
     * then offers the theme cards.
     */
    public static int getGuideState() {
        // Once any call show has been marked set, the state stays 0. Otherwise it is 1 for start
        // counts up to 1 and 2 from a count of 2.
        if (prefs().getBoolean("call_show_set", false)) {
            return 0;
        }
        return AppPrefs.getMainActivityStartCount() > 1 ? 2 : 1;
    }

    public static boolean isFirstIn() {
        // True for start counts of 0 and 1, the same cases that give guide state 1.
        return AppPrefs.getMainActivityStartCount() <= 1;
    }

    // The category whose list shows the set theme first.

    public static int getPendingType() {
        // Falls back to category type 1 when no type has been stored.
        return prefs().getInt("pending_type", 1);
    }

    public static void setPendingType(int type) {
        prefs().putInt("pending_type", type);
    }

    public static boolean isPendingDataHandled() {
        return prefs().getBoolean("pending_data_handled", false);
    }

    /**
     * On the first start the list opens the detail screen once, with the bundled theme first.
     */
    public static boolean hasPendingDetail() {
        return once("pending_detail");
    }

    public static void clearPendingDetail() {
        done("pending_detail");
    }

    // The user's uploaded call shows.

    public static List<MainClassifyReviewResponse.ShowListBean> getFavoriteList() {
        List<MainClassifyReviewResponse.ShowListBean> list = read(KEY_UPLOADS,
                new TypeToken<ArrayList<MainClassifyReviewResponse.ShowListBean>>() {
                });
        // An absent list becomes an empty ArrayList, so callers can add to it and save it back
        // with saveFavoriteList.
        return list == null ? new ArrayList<MainClassifyReviewResponse.ShowListBean>() : list;
    }

    public static void saveFavoriteList(List<MainClassifyReviewResponse.ShowListBean> list) {
        prefs().putString(KEY_UPLOADS, GSON.toJson(list));
    }

    // The lock screen: a source type and path are staged, then committed together.

    public static void setSourceType(String type) {
        sLockSrcType = type;
    }

    public static void setLockSrcType(String type) {
        setSourceType(type);
    }

    public static void setVideoPath(String path) {
        sLockSrcPath = path;
    }

    public static void setLockSrcPath(String path) {
        setVideoPath(path);
    }

    /**
     * The lock screen shows the live wallpaper: the staged image or video becomes the one that the
     * app's wallpaper service for it shows, and the system's chooser sets that service.
     */
    public static void commitSetLock() {
        WallpaperManagerHelper helper = WallpaperManagerHelper.getInstance();
        // Any type other than the exact string "SRC_TYPE_IMG", including null, is handled as a
        // video.
        boolean image = "SRC_TYPE_IMG".equals(sLockSrcType);
        if (image) {
            // For an image, the wallpaper type is set to 1 and the decoded bitmap is passed on.
            // decodeFile returns null for a missing or unreadable path.
            helper.setWallpaperType(1);
            helper.setBitmap(BitmapFactory.decodeFile(sLockSrcPath));
        } else {
            // For a video, only the path is passed on; the wallpaper type is not set in this
            // branch.
            helper.setLocalVideoPath(sLockSrcPath);
        }
        helper.applyWallpaper(helper.getPendingWallpaper());
        Context context = AppContext.get();
        // The system chooser opens with either the image service or the video service preselected,
        // using the same type test, and the user still has to confirm there.
        context.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context,
                        image ? CallShowWallService.class : VideoWallpaperService.class))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void applyLockScreen() {
        commitSetLock();
    }

    public static void recordSrcType(String type) {
        setSourceType(type);
    }

    public static void saveWallpaperPath(String path) {
        setVideoPath(path);
    }

    public static void apply() {
        commitSetLock();
    }

    // Locked tabs: until a tab is unlocked, five of its videos play and the rest stay locked.

    public static void unlockTab(int type) {
        // Each category has its own key, "tab_unlocked_" followed by the type, so type 1001 uses
        // "tab_unlocked_1001".
        prefs().putBoolean("tab_unlocked_" + type, true);
    }

    private static boolean isTabUnlocked(int type) {
        return prefs().getBoolean("tab_unlocked_" + type, false);
    }

    public static boolean isHotTabUnlocked() {
        // This flag is stored under category type 1, the same type that unlockHotTab writes.
        return isTabUnlocked(1);
    }

    public static boolean isHotUnlocked() {
        return isHotTabUnlocked();
    }

    public static boolean isRecommendTabUnlocked() {
        // This flag is stored under category type 1001, the same type that unlockRecommendTab
        // writes.
        return isTabUnlocked(1001);
    }

    public static boolean isRecommendUnlocked() {
        return isRecommendTabUnlocked();
    }

    public static void unlockHotTab() {
        unlockTab(1);
    }

    public static void unlockHotVideo() {
        unlockHotTab();
    }

    public static void unlockRecommendTab() {
        unlockTab(1001);
    }

    public static void unlockRecommendVideo() {
        unlockRecommendTab();
    }

    public static List<String> getPlayRecords(int type) {
        // Returns null when nothing has been recorded for the type; this reader does not
        // substitute an empty list.
        return read("play_records_" + type, new TypeToken<ArrayList<String>>() {
        });
    }

    public static List<String> getUnlockedUrls(int type) {
        return getPlayRecords(type);
    }

    public static void addPlayRecord(int type, String url) {
        List<String> records = getPlayRecords(type);
        if (records == null) {
            records = new ArrayList<>();
        }
        // Duplicates are not checked, so recording the same URL twice stores it twice.
        records.add(url);
        prefs().putString("play_records_" + type, GSON.toJson(records));
    }

    public static void addUnlockedUrl(int type, String url) {
        addPlayRecord(type, url);
    }

    // One-shot flags of the guides and tips.

    public static boolean isFirstInDetail() {
        return once("first_in_detail");
    }

    public static boolean isFirstInCallShowDetail() {
        return isFirstInDetail();
    }

    public static void markFirstInDetail() {
        done("first_in_detail");
    }

    public static void markCallShowDetailEntered() {
        markFirstInDetail();
    }

    public static void markDetailLoaded() {
        prefs().putBoolean("detail_loaded", true);
    }

    public static void recordDetailLoad() {
        markDetailLoaded();
    }

    public static boolean isFirstShowToast() {
        return once("first_show_toast");
    }

    public static boolean shouldReportRewardToast() {
        return isFirstShowToast();
    }

    public static void markToastShown() {
        done("first_show_toast");
    }

    public static void reportRewardToast() {
        markToastShown();
    }

    public static boolean isSetBtnFirstClick() {
        return once("first_set_btn_click");
    }

    public static boolean shouldReportSetClick() {
        return isSetBtnFirstClick();
    }

    public static void markSetBtnClicked() {
        done("first_set_btn_click");
    }

    public static void reportSetClick() {
        markSetBtnClicked();
    }

    public static boolean isSetClickFirst() {
        // Unlike the one-shot flags, this key starts true and can be set either way through
        // setFirstSetClick. It is separate from the "first_set_btn_click" key.
        return prefs().getBoolean("set_click_first", true);
    }

    public static boolean isSetTipShowing() {
        return isSetClickFirst();
    }

    public static void setFirstSetClick(boolean first) {
        prefs().putBoolean("set_click_first", first);
    }

    public static void setSetTipShowing(boolean showing) {
        setFirstSetClick(showing);
    }

    public static boolean isPreviewGuideDone() {
        // The one-shot flag inverted: false until notifyPreviewDone has been called, then true
        // from then on.
        return !once("preview_guide");
    }

    public static boolean isPreviewGuideShown() {
        return isPreviewGuideDone();
    }

    public static void notifyPreviewDone() {
        done("preview_guide");
    }

    public static void markPreviewGuideShown() {
        notifyPreviewDone();
    }

    public static boolean shouldShowRightBackGuide() {
        return once("right_back_guide");
    }

    public static void markRightBackGuideShown() {
        done("right_back_guide");
    }

    public static boolean shouldShowMoveGuide() {
        return once("move_guide");
    }

    public static void markMoveGuideShown() {
        done("move_guide");
    }

    // The news page's id for this install, and when the user last left it (in seconds).

    public static String getOuterId() {
        // Read with the one-argument getString, the same lookup read treats as null for an absent
        // key.
        return prefs().getString("news_outer_id");
    }

    public static void setOuterId(String id) {
        prefs().putString("news_outer_id", id);
    }

    public static void saveLastLeaveTime(long seconds) {
        prefs().putLong("news_last_leave", seconds);
    }

    /**
     * This uses a separate key from "move_guide", so the wallpaper move guide and the other move
     * guide are tracked independently.
     */
    public static boolean needShowMoveGuide() {
        return once("wallpaper_move_guide");
    }

    public static void setMoveGuideShown() {
        done("wallpaper_move_guide");
    }

    /**
     * The mood tab animates once the tab strip has been expanded, until the user opens it.
     */
    public static boolean shouldPlayMissAnim() {
        // Both flags start false. shouldPlayMissAnim does not check the played flag, so a caller
        // deciding whether to animate must read both.
        return prefs().getBoolean("miss_anim", false);
    }

    public static boolean isMissAnimPlayed() {
        return prefs().getBoolean("miss_anim_played", false);
    }

    public static void onTabExpanded() {
        prefs().putBoolean("miss_anim", true);
    }

    public static void onThirdTabSelected() {
        prefs().putBoolean("miss_anim_played", true);
    }

    public static boolean isTipsShown() {
        // The one-shot flag inverted: true once markTipsShown has been called.
        return !once("special_tips");
    }

    public static void markTipsShown() {
        done("special_tips");
    }

    public static void recordShare() {
        // Counts shares starting from 0, adding one on each call.
        prefs().putInt("share_count", prefs().getInt("share_count", 0) + 1);
    }

    public static boolean isUnlockClicked() {
        // The one-shot flag inverted: true once setUnlockClicked has been called.
        return !once("unlock_click");
    }

    public static void setUnlockClicked() {
        done("unlock_click");
    }

    public static boolean isFirstGuideShow() {
        return once("unlock_guide");
    }

    public static void setFirstGuideShown() {
        done("unlock_guide");
    }

    public static boolean shouldReportUnlockShow() {
        // Each report flag is due until its report method marks it, so each report is due at most
        // once.
        return once("report_unlock_show");
    }

    public static void reportUnlockShow() {
        done("report_unlock_show");
    }

    public static boolean shouldReportUnlockClick() {
        return once("report_unlock_click");
    }

    public static void reportUnlockClick() {
        done("report_unlock_click");
    }

    public static boolean shouldReportUnlockClose() {
        return once("report_unlock_close");
    }

    public static void reportUnlockClose() {
        done("report_unlock_close");
    }

    public static void setHomeKeyListening(boolean listening) {
        prefs().putBoolean("home_key_listening", listening);
    }
}
