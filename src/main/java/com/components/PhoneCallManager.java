/*
 * Holds the current telecom Call in a static field, so disconnect and answer act on it; both do
 * nothing while it is null.
 */
package com.components;

import android.support.annotation.RequiresApi;
import android.telecom.Call;

public class PhoneCallManager {
    public static Call call;

    @RequiresApi(api = 23)
    public static void disconnect() {
        if (call != null) {
            call.disconnect();
        }
    }

    @RequiresApi(api = 23)
    public static void answer() {
        if (call != null) {
            call.answer(0);
        }
    }
}
