package com.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The upload entry: it opens the local video list, where the user picks the video to preview and
 * upload, and closes when the list does.
 */
public class VideoUploadActivity extends AppCompatActivity {
    private static final int REQUEST_PICK_VIDEO = 1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VideoUploadActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            VideoListActivity.startActivityForResult(this, REQUEST_PICK_VIDEO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
