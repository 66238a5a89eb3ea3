package com.meituan.android.mrn.update;

import android.support.annotation.Keep;

/**
 * 检查更新返回的一个 bundle：名字和版本
 */
@Keep
public class Bundle {
    public String bundleName;
    public String bundleVersion;
}
