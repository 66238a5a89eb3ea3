package com.meituan.android.cipstorage;

/**
 * Hears that a key of a storage was written or removed.
 */
public interface StorageCallback {

    void onStorageChanged(String key);
}
