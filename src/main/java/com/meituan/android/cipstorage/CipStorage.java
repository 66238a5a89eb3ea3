package com.meituan.android.cipstorage;

import android.content.Context;

/**
 * The app's store of named preferences files, as the pay pages use it.
 */
public class CipStorage extends KeyValueStore {

    public CipStorage(Context context) {
        super(context);
    }

    public boolean setString(String key, String value, String file) {
        return putString(key, value, file);
    }

    public boolean setInt(String key, int value, String file) {
        return putInt(key, value, file);
    }
}
