package com.meituan.android.cipstorage;

import android.content.Context;

import java.io.File;

/**
 * The app's storage directories by channel and name.
 */
public final class StorageDirs {

    private StorageDirs() {
    }

    public static File getDirectory(Context context, String channel, String name, StorageConfig config) {
        return ChannelStore.getDirectory(context, channel, name, config.area);
    }
}
