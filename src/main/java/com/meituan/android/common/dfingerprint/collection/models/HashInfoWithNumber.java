package com.meituan.android.common.dfingerprint.collection.models;

import java.util.List;

/**
 * Hashes of some media files, with how many files there are in all.
 */
public class HashInfoWithNumber {

    public final List<HashInfo> hashInfos;
    public final int number;

    public HashInfoWithNumber(List<HashInfo> hashInfos, int number) {
        this.hashInfos = hashInfos;
        this.number = number;
    }
}
