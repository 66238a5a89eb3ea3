package com.meituan.android.common.unionid;

import java.util.Map;

/**
 * 设备环境信息的来源：统一设备标识按这些值生成
 */
public interface IEnvironment {

    Map<String, String> getDefaultEnvironment();
}
