package com.sankuai.shangou.stone.util;

import android.os.Environment;

/**
 * Storage helpers for pictures and files kept on the device.
 */
public final class BitmapUtils2 {

    private BitmapUtils2() {
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
