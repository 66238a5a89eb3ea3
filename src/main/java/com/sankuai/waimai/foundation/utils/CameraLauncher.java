package com.sankuai.waimai.foundation.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * Starts the system pages that take over from the app: the camera, writing its photo to a given
 * uri, and the dialer with a number filled in.
 */
public final class CameraLauncher {

    private CameraLauncher() {
    }

    /** Opens the camera; the photo goes to output and the result comes back under requestCode. */
    public static boolean takePhoto(Activity activity, Uri output, int requestCode) {
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean launch(Activity activity, Uri output, int requestCode) {
        return takePhoto(activity, output, requestCode);
    }

    /** Opens the dialer with the number; the user places the call. */
    public static boolean dial(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean call(Context context, String phone) {
        return dial(context, phone);
    }
}
