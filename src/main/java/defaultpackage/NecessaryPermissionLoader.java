/*
 * Loads a JSON permission config, preferring a readable file in the external config dir over the
 * bundled asset, and parses it with BeanPrinter into a PermissionConfig. Match items are tested
 * against this device's API level, ROM and model, and the first matching item's two permission
 * lists are delivered as a map. Every outcome reaches the callback through MainThreadPoster, and a
 * missing config, no match or an IOException all deliver Result.empty().
 */
package defaultpackage;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.components.FeatureItem;
import com.components.MatchItem;
import com.components.PermissionConfig;
import com.components.PermissionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 加载必要权限配置
 */
public class NecessaryPermissionLoader {

	/**
	 * Runs loadConfig on the shared AsyncTask thread pool so file and asset reads stay off the
	 * caller's thread; results still arrive on the main thread through loadConfig's posts.
	 */
	public static void loadConfigAsync(final Context context, final ResultCallback<Result<Map<String, List<Integer>>>> callback) {

		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				loadConfig(context, callback);
			}
		});
	}

	/**
	 * 读取权限配置并按设备特征匹配，结果回传到主线程
	 */
	public static void loadConfig(final Context context, final ResultCallback<Result<Map<String, List<Integer>>>> callback) {
		// An IOException from opening or closing a stream is caught below and reported as an empty
		// result.
		try {
			InputStream open = null;

			//优先读取外部存储中的配置
			if (PermissionUtil.isGranted("android.permission.READ_EXTERNAL_STORAGE", context)) {
				// The external file shares its name with the bundled asset and sits in the
				// directory returned by OverlayPermissionChecker.getConfigDir.
				final File file = new File(OverlayPermissionChecker.getConfigDir(), "necessary_permission_config.json");
				//文件存在下才构建文件流对象
				open = file.exists() && file.canRead() ? new FileInputStream(file) : null;
			}
			//外部存储没有就读取assets目录
			if (open == null) {
				final AssetManager assets = context.getAssets();
				if (assets != null) {
					open = assets.open("necessary_permission_config.json");
				}
			}

			//没有配置,回传空
			if (open == null && callback != null) {
				MainThreadPoster.post(new Runnable() {
					@Override
					public void run() {
						callback.accept(Result.empty());
					}
				});
				return;
			}
			final PermissionConfig config;
			try {
				// The stream is closed in finally whether or not parsing succeeds; the reader
				// decodes with the platform default charset.
				config = new BeanPrinter().fromJson(new InputStreamReader(open), PermissionConfig.class);
			} finally {
				open.close();
			}
			if (config == null || config.getMatch_items() == null) {
				//没有配置,回传空
				MainThreadPoster.post(new Runnable() {
					@Override
					public void run() {
						callback.accept(Result.empty());
					}
				});
				return;
			}

			// Items are tried in file order, so their order in the JSON decides which one applies
			// when several match.
			for (final MatchItem item : config.getMatch_items()) {
				final boolean matches = matchesItem(item);
				if (matches) {
					//匹配到就回传,只匹配第一个
					final Map<String, List<Integer>> permissionMap = new HashMap<>();
					// For example, an item with permissions [1, 2] and allpermissions [1, 2, 3]
					// yields {permission=[1, 2], allpermission=[1, 2, 3]}.
					permissionMap.put("permission", item.getPermissions());
					permissionMap.put("allpermission", item.getAllpermissions());
					if (callback != null) {
						MainThreadPoster.post(new Runnable() {
							@Override
							public void run() {
								callback.accept(Result.of(permissionMap));
							}
						});
					}
					return;
				}
			}

			//没有配置匹配,回传空
			MainThreadPoster.post(new Runnable() {
				@Override
				public void run() {
					callback.accept(Result.empty());
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			if (callback != null) {
				MainThreadPoster.post(new Runnable() {
					@Override
					public void run() {
						callback.accept(Result.empty());
					}
				});
			}
		}
	}

	/**
	 * Every known feature must match (a logical AND); for example SDK_INT ge 26 plus a rom
	 * condition matches only when both hold. A null item matches any device, and an unknown key
	 * ends the check as a match, so features listed after it are never tested.
	 */
	public static boolean matchesItem(final MatchItem item) {
		if (item == null) {
			// 空逻辑为都可以匹配，设备本身都是符合的
			return true;
		}
		//遍历特征条件下，只要不满足其中任意一个配置条件的，就直接返回false
		for (final FeatureItem featureItem : item.getFeature_items()) {
			final String feature_key = featureItem.getKey();
			switch (feature_key) {
				case "SDK_INT":
					if (!matchesSdkInt(featureItem)) {
						return false;
					}
					break;
				case "rom":
					if (!matchesRom(featureItem)) {
						return false;
					}
					break;
				case "ro.product.model":
					if (!matchesModel(featureItem)) {
						return false;
					}
					break;
				default:
					// 遇到未知特征直接视为匹配
					return true;
			}
		}
		return true;
	}

	/**
	 * Compares the device API level with the item's value: equals compares text, ne, greater,
	 * less, ge and le compare parsed integers, contains checks a comma-separated list, and any
	 * other condition fails. For example, on API 28, ge with 26 is true and contains with 26,27 is
	 * false; list entries are not trimmed, so 26, 28 does not match 28.
	 */
	public static boolean matchesSdkInt(final FeatureItem item) {
		item.getKey();
		final String value = item.getValue();
		final String condition = item.getCondition();
		final int sdkInt = getSdkInt();
		final String valueOf_sdkInt = String.valueOf(sdkInt);

		switch (condition) {
			case "equals":
				return TextUtils.equals(value, valueOf_sdkInt);
			case "ne":
				// A non-numeric value makes Integer.valueOf throw NumberFormatException, which
				// propagates because loadConfig catches only IOException.
				return !(sdkInt == Integer.valueOf(value));
			case "greater":
				return !(sdkInt <= Integer.valueOf(value));
			case "less":
				return !(sdkInt >= Integer.valueOf(value));
			case "ge":
				return !(sdkInt < Integer.valueOf(value));
			case "le":
				return !(sdkInt > Integer.valueOf(value));
			case "contains":
				final String[] split = value.split(",");
				if (split == null) {
					return false;
				}
				final List<String> contains = Arrays.asList(split);
				if (contains == null) {
					return false;
				}
				return contains.contains(valueOf_sdkInt);
			default:
				return false;
		}
	}

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Only equals, ne and contains can succeed; the ordering conditions return false for ROM
	 * names. contains succeeds as soon as OverlayPermissionUtils.isRom accepts any listed name.
	 */
	public static boolean matchesRom(final FeatureItem item) {
		item.getKey();
		final String value = item.getValue();
		final String condition = item.getCondition();
		switch (condition) {
			case "equals":
				return OverlayPermissionUtils.isRom(value);
			case "ne":
				return !OverlayPermissionUtils.isRom(value);
			case "greater":
				return false;
			case "less":
				return false;
			case "ge":
				return false;
			case "le":
				return false;
			case "contains":
				final String[] split = value.split(",");
				if (split == null) {
					return false;
				}
				final List<String> contains = Arrays.asList(split);
				if (contains == null) {
					return false;
				}
				final Iterator<String> iterator = contains.iterator();
				while (iterator.hasNext()) {
					final String next = iterator.next();
					if (OverlayPermissionUtils.isRom(next)) {
						return true;
					}
				}
				return false;
			default:
				return false;
		}
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * Compares Build.MODEL case-sensitively, exactly for equals and ne or as a member of a
	 * comma-separated list for contains; the ordering conditions return false.
	 */
	public static boolean matchesModel(final FeatureItem item) {
		item.getKey();
		final String value = item.getValue();
		final String condition = item.getCondition();
		final String model = getDeviceModel();
		switch (condition) {
			case "equals":
				return TextUtils.equals(value, model);
			case "ne":
				return !TextUtils.equals(value, model);
			case "greater":
				return false;
			case "less":
				return false;
			case "ge":
				return false;
			case "le":
				return false;
			case "contains":
				final String[] split = value.split(",");
				if (split == null) {
					return false;
				}
				final List<String> contains = Arrays.asList(split);
				if (contains == null) {
					return false;
				}
				return contains.contains(model);
			default:
				return false;
		}
	}

}
