package com.meituan.passport.plugins;

import com.meituan.android.yoda.plugins.YodaPlugin;

/**
 * Passport's verification plug-in for its verify step, which start-up hands to yoda's
 * PluginRegistry (getExtraPlugins().add): the verification requests carry passport's app id.
 */
public final class PluginManager$2 extends YodaPlugin {

    private final PluginManager pluginManager;

    public PluginManager$2(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    @Override
    public String getPluginName() {
        return pluginManager.getAppPlugin().getAppId();
    }
}
