package com.meituan.android.common.dfingerprint.collection.models;

/**
 * The hash of one media file with its modification time.
 */
public class HashInfo {

    public final String hash;
    public final long time;

    public HashInfo(String hash, long time) {
        this.hash = hash;
        this.time = time;
    }
}
