package com.meituan.android.yoda.config.launch;

public class LaunchConfigManager {
}
