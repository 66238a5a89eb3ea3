package com.meituan.android.common.locate.util;

/**
 * Where the locate SDK keeps its files in the app's storage: its storage channel.
 */
public final class CIPStorageCenterFileAdapter {

    public static final String CHANNEL = "locate";

    private CIPStorageCenterFileAdapter() {
    }
}
