package defaultpackage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * Makes an audio file the phone's ringtone, or one contact's ringtone. The file is registered in
 * the media store as a ringtone; changing the phone's ringtone needs the "modify system settings"
 * permission, a contact's needs the contacts permission.
 */
public class RingtoneSetter {
    public static void setRingtone(Context context, int type, File file, Runnable onSet) {
        Uri uri = register(context, file);
        try {
            RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
        } catch (SecurityException e) {
            ToastUtil.show("请开启修改系统设置权限后再设置铃声");
            return;
        }
        if (onSet != null) {
            onSet.run();
        }
    }

    public static void setContactRingtone(Context context, String path, String number) {
        Uri uri = register(context, new File(path));
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(lookup,
                new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
                context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                        ContactsContract.Contacts._ID + "=?", new String[]{cursor.getString(0)});
            }
        } catch (SecurityException e) {
            ToastUtil.show("请开启通讯录权限后再设置联系人铃声");
        }
    }

    /**
     * The file's media store entry, made anew; the file itself when there is no media store.
     */
    private static Uri register(Context context, File file) {
        String path = file.getAbsolutePath();
        Uri table = MediaStore.Audio.Media.getContentUriForPath(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        try {
            context.getContentResolver().delete(table, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            Uri uri = context.getContentResolver().insert(table, values);
            if (uri != null) {
                return uri;
            }
        } catch (RuntimeException e) {
            LogUtil.errorRaw("RingtoneSetter", String.valueOf(e));
        }
        return Uri.fromFile(file);
    }
}
