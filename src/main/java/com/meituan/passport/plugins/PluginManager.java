package com.meituan.passport.plugins;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The plug-ins of the passport module: what the app registers (the first one of each slot stays)
 * and the stand-ins used where the app registers none.
 */
public final class PluginManager {
    public static ChangeQuickRedirect quickRedirect;
    private static final PluginManager INSTANCE = new PluginManager();

    public final String tag = "PluginManager";
    public final AtomicReference<Object> accountStrategy = new AtomicReference<>();
    public final AtomicReference<Object> loginStrategy = new AtomicReference<>();
    public final AtomicReference<Object> verifyStrategy = new AtomicReference<>();
    public final AtomicReference<Object> tokenStrategy = new AtomicReference<>();
    public final AtomicReference<Object> userInfoStrategy = new AtomicReference<>();
    public final AtomicReference<Object> logoutStrategy = new AtomicReference<>();
    public final AtomicReference<PassportPlugin> pluginReference = new AtomicReference<>();
    private final OAuthPlugin oauthPlugin = new OAuthPlugin();
    private final CityPlugin cityPlugin = new CityPlugin();
    private final AppPlugin appPlugin = new AppPlugin();
    private final ConfigSource configSource = new ConfigSource();
    private final CachedPlugin cachedPlugin = new CachedPlugin();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public OAuthPlugin getOAuthPlugin() {
        return oauthPlugin;
    }

    /** The carrier's one-tap log-in: none, as no carrier SDK can be had. */
    public ChinaMobilePlugin getChinaMobilePlugin() {
        return null;
    }

    public CityPlugin getCityPlugin() {
        return cityPlugin;
    }

    public AppPlugin getAppPlugin() {
        return appPlugin;
    }

    public ConfigSource getConfigSource() {
        return configSource;
    }

    public CachedPlugin getCachedPlugin() {
        return cachedPlugin;
    }

    /** Forgets the log-in the server no longer takes. */
    public void clearLogin() {
        UserCenter.getInstance(AppContextHolder.context).logout();
    }
}
