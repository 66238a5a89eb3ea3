/*
 * Holds the current remote configuration as a JsonObject and answers typed lookups against it by
 * slash-separated path. refresh registers a Horn listener for sm_config_center. When Horn delivers
 * a non-empty string with avaliable true, updateConfig hands it to ConfigCenterLoader, whose
 * callback replaces cachedConfig. Every getter reads cachedConfig through ConfigValueReader, so
 * until a load completes each one returns its default. The registered flag keeps refresh from
 * stacking registrations while one is outstanding.
 */
package com.sankuai.waimai.store.config;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public final class ConfigCenter2 {

    public static ChangeQuickRedirect patchRedirect;

    private ConfigLoader loader;
    public ConfigReader reader;
    /**
     * Replaced wholesale on each completed load, even with null when the load parsed nothing,
     * which sends every getter back to its default.
     */
    public JsonObject cachedConfig;
    /**
     * Set when a Horn registration is made and cleared at the start of its callback, so refresh
     * can register again only after Horn has answered.
     */
    boolean registered;

    private ConfigCenter2() { 
        final Object[] args = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "17b5088cb9f65f6553e8dc634a49484b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "17b5088cb9f65f6553e8dc634a49484b");
            return;
        }
        this.loader = new ConfigCenterLoader();
        this.reader = new ConfigValueReader();
        this.cachedConfig = null;
        this.registered = false; 
    }

    /**
     * 单例对象获取
     * @return ConfigCenter2
     */
    public static ConfigCenter2 getInstance() { 
        final Object[] args = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "6f5c071b6dbc4de43abf55d34cd4928d", 4611686018427387904L)) {
            return (ConfigCenter2) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "6f5c071b6dbc4de43abf55d34cd4928d");
        }
        // Returns the Holder instance unless a PatchProxy replacement supplies one.
        return Holder.getInstance();
    }

    /**
     * 注册配置中心的 Horn 监听
     */
    public final void refresh() { 
        final Object[] args = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f3c72d50fa3af6f7343da81a95074e4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f3c72d50fa3af6f7343da81a95074e4e");
        } else {
            registerHornListener(); 
        }
    }

    public final String getString(String key, String defaultValue) { 
        final Object[] args = {key, defaultValue};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fc3d38c74822ab4ee64b35c402559c9b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fc3d38c74822ab4ee64b35c402559c9b");
        }
        // Example: with cachedConfig {"home":{"title":"Hi"}}, getString("home/title", "x") returns
        // "Hi", while "home/missing" or a null cachedConfig returns "x".
        return reader.getValue(key, String.class, this.cachedConfig, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) { 
        final Object[] args = {key, defaultValue ? (byte) 1 : (byte) 0};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "10bcc82792d7e56941470ea1c2eb79d5", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "10bcc82792d7e56941470ea1c2eb79d5");
        }
        return reader.getValue(key, boolean.class, this.cachedConfig, defaultValue);
    }

    public final <T> T getObject(String path, Type clazz) { 
        final Object[] args = {path, clazz};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3319a05f3accf1461c30b4baa4fa1ddc", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3319a05f3accf1461c30b4baa4fa1ddc");
        }
        // Passes a null default, so a missing or unreadable path yields null; the result is cast
        // unchecked to the caller's T.
        return (T)reader.getValue(path, clazz, this.cachedConfig, null); 
    }
    
    public final int getInt(String key) { 
        final Object[] args = {key};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0f9b12c73e6dba04bbb63af2ded5c39a", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0f9b12c73e6dba04bbb63af2ded5c39a");
        }
        // Falls back to -1 when the path is missing or unreadable, or when no config is loaded.
        return reader.getValue(key, int.class, this.cachedConfig, -1);
    }
    
    public final boolean isEnabled(String key) { 
        final Object[] args = {key};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ec4346795d6b063eb4ed6d01eb91d742", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ec4346795d6b063eb4ed6d01eb91d742");
        }
        // Same lookup as getBoolean with the fallback fixed at false.
        return reader.getValue(key, boolean.class, this.cachedConfig, false);
    }

    /**
     * 更新配置
     *
     * @param origin 新的配置字符串
     */
    public void updateConfig(String origin) {
        final Object[] args = {origin};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3cb3ac8a1ff7dc4c09a62c89e1c02562", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3cb3ac8a1ff7dc4c09a62c89e1c02562");
        } else {
            // The load goes through ConfigCenterLoader and may finish later, so cachedConfig may
            // still hold the old value when this method returns.
            loader.load(origin, new ConfigCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onConfigLoaded(JsonObject config) {
                    final Object[] args = {config};
                    final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "98a79d80870bcc75bdfa9bbda875a2b4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "98a79d80870bcc75bdfa9bbda875a2b4");
                        return;
                    }
                    cachedConfig = config;
                }
            }); 
        }
    }

    /**
     * 配置更新的监听
     */
    private void registerHornListener() {
        final Object[] args = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4392dc08dc179bfb3ef261799b9f992d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4392dc08dc179bfb3ef261799b9f992d");
        } else if (registered) { 
            return;
        } else {
            // Set before Horn.register, so a callback that arrives during registration still
            // clears it afterwards rather than being overwritten.
            registered = true; 
            Horn.register("sm_config_center", new HornCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onChanged(boolean avaliable, String rawJson) {
                    final Object[] args = {avaliable ? (byte) 1 : (byte) 0, rawJson};
                    final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "db1561067cec6b44718f533c78550b56", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "db1561067cec6b44718f533c78550b56");
                        return;
                    }
                    // Cleared first, before any early return, so even an empty or unavailable
                    // answer lets the next refresh register again.
                    registered = false;
                    // Because empty strings stop here, configurations from Horn never take
                    // CachedConfigTask's read-from-cache branch; only a direct updateConfig with
                    // empty input does.
                    if (TextUtils.isEmpty(rawJson)) {
                        return;
                    }
                    // When avaliable is false the current cachedConfig is kept unchanged.
                    if (avaliable) { 
                        updateConfig(rawJson);
                    }
                }
            }, HornQueryParams.get()); 
        } 
    } 

    /**
     * Holder's static field is built by class initialisation, which the JVM runs once, under its
     * class-init lock, the first time Holder is used; so the single ConfigCenter2 is created on
     * the first getInstance call.
     */
    public static final class Holder {

        private static final ConfigCenter2 instance = new ConfigCenter2(); 

        public static ConfigCenter2 getInstance() { 
            return instance; 
        } 
    }
}
