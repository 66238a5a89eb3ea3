package com.sankuai.waimai.foundation.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Calls a phone number: the dialer opens with the number filled in.
 */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    /** False when there is no number or no dialer. */
    public static boolean call(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
