/*
 * Static accessors over key-value storage: most methods read or write one key through the
 * SharedPrefs singleton, while three use the "kep_ae" MMKV store opened in multi-process mode.
 * One-shot flags default to true and turn false through a reset, clear or consume call. The take
 * and consume methods both read and clear such a flag in one call. The fun-usage pair keeps a
 * daily count tied to a stored last-use time, and the tab-message flag is cached in a static field
 * after its first read.
 */
package defaultpackage;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.tencent.mmkv.MMKV;

public class AppPrefs {

    private static final String KEY_SELECTED_WALLPAPER_RES_ID = "SELECTED_WALLPAPER_RES_ID";
    private static final String KEY_WALLPAPER_HAS_SHOW = "WallPaperHasShow";
    private static final String KEY_TODAY_LUCK_NUMBER = "TODAY_LUCK_NUMBER";
    private static final String KEY_LAST_USED_LUCK_DATE = "LSAT_USED_LUCK_DATE";
    private static final String KEY_TODAY_LUCK_NUMBER_SCRATCH = "TODAY_LUCK_NUMBER_SCRATCH";
    private static final String KEY_AGREE_PRIVACY_AGREEMENT = "AGREEPRIVACYANDAGREEMENT";
    private static final String IS_FRIST_TO_RESULT = "IS_FRIST_TO_RESULT";
    private static final String key_wallpaper_video_path = "wallpaper_video_path";
    private static final String KEY_MAIN_PAGE_FIRST_OPEN = "main_page_first_open";
    private static final String KEY_FUN_USAGE_LAST_TIME = "last_fun_usage_time";
    private static final String KEY_FUN_USAGE_TODAY = "fun_usage_today";
    private static final String KEY_SHOW_TAB_MSG = "show_tab_msg";
    private static final String KEY_SYS_WALLPAPER_SHOW_SE_FIR = "sys_wa_se_fir_show";
    private static final String KEY_MAIN_ACTIVITY_START_COUNT = "MainActivityStartCount";
    /**
     * Null means storage has not been read yet; isShowTabMsg fills it once and enableTabMsg sets
     * it, after which reads never touch storage again in this process.
     */
    public static Boolean showTabMsgCache;

    public static boolean isFirstToResult() {
        // Defaults to true, so it reports a first visit until resetFirstToResult stores false.
        return SharedPrefs.getInstance().getBoolean(IS_FRIST_TO_RESULT, true);
    }

    public static void resetFirstToResult() {
        SharedPrefs.getInstance().putBoolean(IS_FRIST_TO_RESULT, false);
    }
    public static void setSelectedWallpaperResId(int resId) {
        SharedPrefs.getInstance().putInt(KEY_SELECTED_WALLPAPER_RES_ID, resId);
    }

    public static void setTodayLuckNumber(String num) {
        SharedPrefs.getInstance()
                .putString(KEY_TODAY_LUCK_NUMBER, num);
    }

    public static String getTodayLuckNumber() {
        return SharedPrefs.getInstance()
                .getString(KEY_TODAY_LUCK_NUMBER);
    }

    public static void setWallpaperVideoPath(String path) {
        if (TextUtils.isEmpty(path)) {
            // A null or empty path removes the key rather than storing an empty string.
            SharedPrefs.getInstance().remove(new String[]{key_wallpaper_video_path});
        } else {
            SharedPrefs.getInstance().putString(key_wallpaper_video_path, path);
        }
    }

    public static String getWallpaperVideoPath() {
        return SharedPrefs.getInstance().getString(key_wallpaper_video_path);
    }

    public static void markWallpaperSet(int times) {
        // Only delegates; both methods write the literal key "WALLPAPER_TIMES", which has no
        // constant.
        setWallpaperTimes(times);
    }

    public static void setWallpaperTimes(int times) {
        SharedPrefs.getInstance()
                .putInt("WALLPAPER_TIMES", times);
    }

    public static String getLastUsedLuckDate() {
        // Passes an explicit empty-string default, unlike the one-argument getString calls
        // elsewhere in this class.
        return SharedPrefs.getInstance().getString(KEY_LAST_USED_LUCK_DATE, "");
    }

    public static void setLastUsedLuckDate(String date) {
        SharedPrefs.getInstance().putString(KEY_LAST_USED_LUCK_DATE, date);
    }

    /**
     * True until the user first sets a call show: until then the set buttons flash.
     */
    public static boolean isCallShowHot() {
        // The literal key must match the one in resetCallShowHot, or the reset would never take
        // effect.
        return SharedPrefs.getInstance().getBoolean("show_call_show_hot", true);
    }

    public static void resetCallShowHot() {
        SharedPrefs.getInstance().putBoolean("show_call_show_hot", false);
    }

    public static void setTodayLuckNumberScratch(boolean f) {
        SharedPrefs.getInstance()
                .putBoolean(KEY_TODAY_LUCK_NUMBER_SCRATCH, f);
    }

    public static boolean isTodayLuckNumberScratch() {
        return SharedPrefs.getInstance()
                .getBoolean(KEY_TODAY_LUCK_NUMBER_SCRATCH, false);
    }

    public static String getAgreePrivacyAndAgreement() {
        return SharedPrefs.getInstance().getString(KEY_AGREE_PRIVACY_AGREEMENT);
    }

    public static void setAgreePrivacyAndAgreement(String time) {
        SharedPrefs.getInstance().putString(KEY_AGREE_PRIVACY_AGREEMENT, time);
    }

    /**
     * 首次进入标记
     */
    public static boolean isMainPageFirstOpen() {
        return SharedPrefs.getInstance().getBoolean(KEY_MAIN_PAGE_FIRST_OPEN, true);
    }

    public static void clearMainPageFirstOpen() {
        SharedPrefs.getInstance().putBoolean(KEY_MAIN_PAGE_FIRST_OPEN, false);
    }


    public static void markWallPaperShown() {
        SharedPrefs.getInstance().putBoolean(KEY_WALLPAPER_HAS_SHOW, true);
    }

    public static void setFunUsageToday(int today) {
        // The time is stamped only when the stored stamp is not today, and the default 0 is never
        // today, so the first call always stamps. For example, with yesterday's stamp,
        // setFunUsageToday(3) stamps now and stores 3.
        if (!DateUtils.isToday(SharedPrefs.getInstance().getLong(KEY_FUN_USAGE_LAST_TIME, (long) 0))) {
            SharedPrefs.getInstance().putLong(KEY_FUN_USAGE_LAST_TIME, System.currentTimeMillis());
        }
        SharedPrefs.getInstance().putInt(KEY_FUN_USAGE_TODAY, today);
    }

    public static int getFunUsageToday() {
        // A stale or missing stamp resets the stored count to 0 and returns 0, but leaves the
        // stamp unchanged until the next setFunUsageToday.
        if (!DateUtils.isToday(SharedPrefs.getInstance().getLong(KEY_FUN_USAGE_LAST_TIME, (long) 0))) {
            SharedPrefs.getInstance().putInt(KEY_FUN_USAGE_TODAY, 0);
            return 0;
        }
        return SharedPrefs.getInstance().getInt(KEY_FUN_USAGE_TODAY, 0);
    }

    public static void enableTabMsg() {
        showTabMsgCache = true;
        SharedPrefs.getInstance().putBoolean(KEY_SHOW_TAB_MSG, true);

    }

    public static boolean isShowTabMsg() {
        if (showTabMsgCache == null) {
            // Storage is read only on this first call; the Boolean is unboxed on return.
            showTabMsgCache = SharedPrefs.getInstance().getBoolean(KEY_SHOW_TAB_MSG, false);
        }
        return showTabMsgCache;
    }

    public static void initKepAe() {
        // Sets the "init" key to true in the "kep_ae" store, which isKepAeInitialized reads back.
        MMKV.mmkvWithID("kep_ae", MMKV.MULTI_PROCESS_MODE).encode("init", true);
    }

    public static boolean isKepAeInitialized() {
        return MMKV.mmkvWithID("kep_ae", MMKV.MULTI_PROCESS_MODE).decodeBool("init", false);
    }

    public static boolean isKepAeEnabled() {
        // Reads the key "kep_ae" inside the store of the same name; no method in this class writes
        // that key.
        return MMKV.mmkvWithID("kep_ae", MMKV.MULTI_PROCESS_MODE).decodeBool("kep_ae", false);
    }

    public static boolean takeFirstSeShowFlag() {
        // Returns true only once: a true result stores false before returning, so later calls get
        // false.
        boolean result = SharedPrefs.getInstance().getBoolean(KEY_SYS_WALLPAPER_SHOW_SE_FIR, true);
        if (result) {
            clearSeFirstShow();
        }
        return result;
    }

    public static void clearSeFirstShow() {
        SharedPrefs.getInstance().putBoolean(KEY_SYS_WALLPAPER_SHOW_SE_FIR, false);
    }

    public static int getMainActivityStartCount() {
        return SharedPrefs.getInstance().getInt(KEY_MAIN_ACTIVITY_START_COUNT, 0);
    }

    public static void incrementMainActivityStartCount() {
        // Plain read, add and write; a missing value counts as 0, so the first call stores 1, and
        // a stored 4 becomes 5.
        int count = getMainActivityStartCount();
        count++;
        SharedPrefs.getInstance().putInt(KEY_MAIN_ACTIVITY_START_COUNT, count);
    }

    public static boolean isFirstTime(String key) {
        // Consumes the flag just as consumeFirstKey does, so asking twice gives true and then
        // false.
        return consumeFirstKey(key);
    }

    public static boolean consumeFirstKey(String key) {
        // The prefix keeps caller keys apart from the fixed keys above; for example, "guide"
        // becomes "sp_first_key_guide", which gives true once and false afterwards.
        String spKey = "sp_first_key_" + key;
        boolean result = SharedPrefs.getInstance().getBoolean(spKey, true);
        if (result) {
            SharedPrefs.getInstance().putBoolean(spKey, false);
        }
        return result;
    }
}
