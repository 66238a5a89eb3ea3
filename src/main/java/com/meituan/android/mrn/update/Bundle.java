package com.meituan.android.mrn.update;

import android.support.annotation.Keep;

/**
 * 检查更新返回的一个 bundle：名字、版本和下载地址（zip）
 */
@Keep
public class Bundle {
    public String bundleName;
    public String bundleVersion;
    public String url;
}
