package com.meituan.android.pay.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CipStorage;
import com.meituan.android.paybase.utils.StorageAdapter;

/** The pay modules' own store (device flags the cashier caches, among others). */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static CipStorage getStorage(Context context) {
        return StorageAdapter.get(context, "mtpay_storage");
    }
}
