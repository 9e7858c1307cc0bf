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
 * Small replacement for utilcode's PermissionUtils under the short member names the app calls (the
 * library is not served with them): rW(permissions) tells whether each is granted; vu(...) builds
 * a request for permissions or permission groups, rW(callback) sets its answer and nx() asks the
 * user through a see-through screen of its own, then calls the callback's rW() when all were
 * granted and vu() otherwise.
 */
public class PermissionUtils {
    private static final String STORAGE = "android.permission-group.STORAGE";
    private static Mq sCallback;
    private final List<String> mPermissions = new ArrayList<>();
    private Mq mCallback;

    public interface Mq {
        void rW();

        void vu();
    }

    public static boolean rW(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppContext.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils vu(String... permissions) {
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

    public PermissionUtils rW(Mq callback) {
        mCallback = callback;
        return this;
    }

    public void nx() {
        String[] permissions = mPermissions.toArray(new String[0]);
        if (rW(permissions)) {
            mCallback.rW();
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
            Mq callback = sCallback;
            sCallback = null;
            finish();
            if (callback != null) {
                if (rW(permissions)) {
                    callback.rW();
                } else {
                    callback.vu();
                }
            }
        }
    }
}
