package com.meituan.android.common.dfingerprint.bean;

/**
 * The upload of a fingerprint: the encrypted data and the security library's version.
 */
public class ReqeustBody {

    public final String data;
    public final String mtgVersion;

    public ReqeustBody(String data, String mtgVersion) {
        this.data = data;
        this.mtgVersion = mtgVersion;
    }
}
