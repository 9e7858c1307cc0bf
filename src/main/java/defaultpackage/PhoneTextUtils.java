package defaultpackage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneNumberUtils;

import java.util.Locale;

/**
 * Phone numbers as the call screens show them: formatted, the contact's name, and the carrier of a
 * mainland China mobile number (read from its first three digits; no place database is at hand,
 * so province and city stay empty).
 */
public class PhoneTextUtils {
    private static final String[][] CARRIERS = {
            {"中国移动", "134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 198"},
            {"中国联通", "130 131 132 145 155 156 166 175 176 185 186"},
            {"中国电信", "133 149 153 173 177 180 181 189 191 199"}};

    public interface PhoneNumberListener {
        void onPhoneNumber(PhoneInfo info);
    }

    /**
     * Null when the number cannot be formatted.
     */
    public static String formatNumber(String number, Context context) {
        return number == null ? null : PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
    }

    /**
     * The name the number has in the contacts, or null.
     */
    public static CharSequence getMarkName(String number, Context context) {
        if (number == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public static void queryPhoneInfo(Context context, String number, PhoneNumberListener listener) {
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        String carrier = "";
        if (digits.length() == 11) {
            for (String[] row : CARRIERS) {
                if ((" " + row[1] + " ").contains(" " + digits.substring(0, 3) + " ")) {
                    carrier = row[0];
                }
            }
        }
        listener.onPhoneNumber(new PhoneInfo("", "", carrier));
    }
}
