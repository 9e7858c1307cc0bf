package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import defaultpackage.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for utilcode's PermissionUtils (the library is served only for AndroidX):
 * isGranted(permissions) tells whether each is granted; permission(...) builds a request for
 * permissions or permission groups, callback(callback) sets its answer and request() asks the
 * user through a see-through screen of its own, then calls the callback's onGranted() when all
 * were granted and onDenied() otherwise.
 */
public class PermissionUtils {
    private static final String STORAGE = "android.permission-group.STORAGE";
    private static SimpleCallback sCallback;
    private final List<String> mPermissions = new ArrayList<>();
    private SimpleCallback mCallback;

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppContext.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        PermissionUtils request = new PermissionUtils();
        for (String permission : permissions) {
            if (STORAGE.equals(permission)) {
                request.mPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
                request.mPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                request.mPermissions.add(permission);
            }
        }
        return request;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        String[] permissions = mPermissions.toArray(new String[0]);
        if (isGranted(permissions)) {
            mCallback.onGranted();
            return;
        }
        sCallback = mCallback;
        Context context = AppContext.get();
        context.startActivity(new Intent(context, PermissionActivity.class)
                .putExtra("permissions", permissions).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The see-through screen that shows the system's permission dialog.
     */
    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            SimpleCallback callback = sCallback;
            sCallback = null;
            finish();
            if (callback != null) {
                if (isGranted(permissions)) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        }
    }
}
