package com.meituan.android.yoda.plugins;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the businesses register their verification plug-ins at start-up: the plug-ins proper
 * ({@link #register}) and the extra ones that come after them ({@link #getExtraPlugins}).
 */
public final class PluginRegistry {
    private static final PluginRegistry INSTANCE = new PluginRegistry();
    private final List<YodaPlugin> plugins = new CopyOnWriteArrayList<>();
    private final List<YodaPlugin> extraPlugins = new CopyOnWriteArrayList<>();

    private PluginRegistry() {
    }

    public static PluginRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers a plug-in; one registered already is not added twice. */
    public void register(YodaPlugin plugin) {
        if (plugin != null && !plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    public List<YodaPlugin> getExtraPlugins() {
        return extraPlugins;
    }

    /** The registered plug-ins, then the extra ones. */
    public List<YodaPlugin> getAllPlugins() {
        List<YodaPlugin> all = new ArrayList<>(plugins);
        all.addAll(extraPlugins);
        return all;
    }
}
