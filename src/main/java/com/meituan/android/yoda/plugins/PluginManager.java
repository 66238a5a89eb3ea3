package com.meituan.android.yoda.plugins;

public class PluginManager {
}
