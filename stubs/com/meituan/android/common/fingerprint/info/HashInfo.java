// Stand-in for the maker's device fingerprint library (com.meituan.android.common.fingerprint), written from its callers: called members only.
// HashInfo: a hash with the time it stands for.
package com.meituan.android.common.fingerprint.info;

public class HashInfo {
    private final String hash;
    private final long ts;

    public HashInfo(String hash, long ts) {
        this.hash = hash;
        this.ts = ts;
    }

    public String getHash() {
        return hash;
    }

    public long getTs() {
        return ts;
    }
}
