package com.meituan.android.yoda.plugins;

/**
 * A business's plug-in into the verification, registered with {@link PluginRegistry}: it names the
 * business that the verification requests are made for.
 */
public abstract class YodaPlugin {

    public abstract String getPluginName();
}
