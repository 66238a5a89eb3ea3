package com.meituan.passport.plugins;

import com.meituan.android.yoda.plugins.YodaPlugin;

/**
 * Passport's verification plug-in for its account step, which start-up hands to yoda's
 * PluginRegistry (register): the verification requests carry passport's app id.
 */
public final class PluginManager$5 extends YodaPlugin {

    private final PluginManager pluginManager;

    public PluginManager$5(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    @Override
    public String getPluginName() {
        return pluginManager.getAppPlugin().getAppId();
    }
}
