package com.meituan.android.cipstorage;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Records the directories that channels use, so that their space is accounted for and their cache
 * can be found.
 */
public final class StorageRegistry {

    private static final Set<String> REGISTERED = Collections.synchronizedSet(new HashSet<String>());

    private StorageRegistry() {
    }

    public static void register(Context context, String channel, StorageConfig config, String name) {
        REGISTERED.add(config.name() + "/" + channel + "/" + name);
        PreferenceFiles.makeDirectory(context, channel, config.area, name);
    }

    public static boolean isRegistered(String channel, StorageConfig config, String name) {
        return REGISTERED.contains(config.name() + "/" + channel + "/" + name);
    }
}
