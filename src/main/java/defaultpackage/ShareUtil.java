/*
 * Wraps a file in a content URI from the app's FileProvider and hands it to the system chooser as
 * a video stream.
 */
package defaultpackage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Shares a video file through the system's share sheet.
 */
public class ShareUtil {
    public static void shareFile(Activity activity, File file, String title) {
        // The authority must match the provider declared for this package, and the file must lie
        // under a path that provider exposes, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        // The read grant lets the chosen app open the URI.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, title));
    }

    public static void shareVideo(Activity activity, File file, String title) {
        shareFile(activity, file, title);
    }
}
