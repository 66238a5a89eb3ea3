package com.meituan.android.paycommon.lib.settings;

import android.content.Context;

import com.meituan.android.cipstorage.KeyValueStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.android.paycommon.lib.config.ConfigManager;

/**
 * A developer's settings of the pay modules, kept between runs: which pay server to talk to. It
 * exists once the settings page has been opened; until then the host's settings apply.
 */
public final class PaySettings {

    public static ChangeQuickRedirect patchRedirect;

    private static final String STORE = "pay-demo";
    private static PaySettings instance;

    public final KeyValueStore storage;
    public final UrlSetting urlSetting;

    private PaySettings(Context context) {
        storage = new KeyValueStore(context);
        String host = ConfigManager.getInstance().getBaseUrl();
        urlSetting = new UrlSetting("pay_server", storage.getString("pay_server", host, STORE),
                new String[]{"host setting"}, new String[]{host});
    }

    public static synchronized PaySettings getInstance(Context context) {
        if (instance == null) {
            instance = new PaySettings(context.getApplicationContext());
        }
        return instance;
    }

    /** The settings, if a developer has opened them; null otherwise. */
    public static synchronized PaySettings getInstance() {
        return instance;
    }

    public String getHost() {
        return urlSetting.value;
    }
}
