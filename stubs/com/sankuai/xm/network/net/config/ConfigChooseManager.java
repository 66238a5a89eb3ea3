// Stand-in for the maker's chat SDK (not served): chooses which hosts go through the network tunnel, from a cached
// config of the form {"enabled":true,"hosts":["..."]}. Nothing turns the tunnel on here.
package com.sankuai.xm.network.net.config;

import android.content.SharedPreferences;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.base.SdkPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public final class ConfigChooseManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public volatile boolean isLoaded;
    public volatile boolean useShark;
    public volatile SharkConfig sharkConfig;

    public static final class Holder {
        public static final ConfigChooseManager INSTANCE = new ConfigChooseManager();
    }

    public static final class SharkConfig {
        public boolean enabled;
        public final Set<String> hosts = new HashSet<>();
    }

    public final void saveCache(String config) {
        SharedPreferences.Editor editor = SdkPreferences.getInstance().edit();
        if (editor != null) {
            BaseContext.apply(editor.putString("dx_sdk_shark_config", config).putLong("dx_sdk_shark_config_time", System.currentTimeMillis()));
        }
    }

    /**
     * Reads the config; done, when given, runs afterwards.
     */
    public final void parseConfig(String config, Runnable done) {
        try {
            JSONObject json = new JSONObject(config);
            SharkConfig parsed = new SharkConfig();
            parsed.enabled = json.optBoolean("enabled");
            JSONArray hosts = json.optJSONArray("hosts");
            for (int i = 0; hosts != null && i < hosts.length(); i++) {
                parsed.hosts.add(hosts.getString(i));
            }
            sharkConfig = parsed;
            isLoaded = true;
        } catch (Exception e) {
            sharkConfig = null;
        }
        if (done != null) {
            done.run();
        }
    }

    public final boolean isSharkUrl(String url) {
        SharkConfig config = sharkConfig;
        return config != null && config.enabled && url != null && config.hosts.contains(Uri.parse(url).getHost());
    }
}
