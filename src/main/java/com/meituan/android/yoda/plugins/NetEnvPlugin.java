package com.meituan.android.yoda.plugins;

public class NetEnvPlugin {
}
