package com.meituan.android.paybase.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CipStorage;
import com.meituan.android.paycommon.lib.config.ConfigManager;

import java.util.HashMap;
import java.util.Map;

/** The pay pages' named stores, one per name for the app's life. */
public final class StorageAdapter {

    private static final Map<String, CipStorage> STORES = new HashMap<>();

    private StorageAdapter() {
    }

    public static synchronized CipStorage get(Context context, String name) {
        CipStorage store = STORES.get(name);
        if (store == null) {
            store = new CipStorage(context.getApplicationContext());
            STORES.put(name, store);
        }
        return store;
    }

    public static CipStorage get(String name) {
        return get(ConfigManager.getContext(), name);
    }
}
