package com.sankuai.shangou.stone.util;

import android.content.Context;

import com.meituan.android.cipstorage.StorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.sankuai.shangou.stone.util.log.LogUtil2;

/**
 * One storage channel of the store and the area it keeps its values in.
 */
public class CipStorageHelper {
    private final String channel;
    public final StorageConfig config;

    public CipStorageHelper(String channel, StorageConfig config) {
        this.channel = channel;
        this.config = config;
    }

    public StorageCenter getStorageCenter(Context context) {
        return new StorageCenter(context, channel);
    }

    /**
     * Told when no context could be had, so nothing was read.
     */
    public static void onContextMissing() {
        LogUtil2.info("CipStorageHelper", "no context: storage not read");
    }
}
