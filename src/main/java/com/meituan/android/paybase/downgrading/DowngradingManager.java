package com.meituan.android.paybase.downgrading;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.paybase.common.analyse.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay modules' downgrade switches, a JSON object from the remote configuration ("mtpay_downgrade"):
 * a key's value, and for a feature its strategy ("<key>_strategy") and its config ("<key>_config").
 * Unknown keys read as empty.
 */
public final class DowngradingManager {

    private static final String HORN_KEY = "mtpay_downgrade";
    private static final DowngradingManager INSTANCE = new DowngradingManager();
    private volatile JSONObject config = new JSONObject();
    private boolean registered;

    private DowngradingManager() {
    }

    public static DowngradingManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        update(Horn.accessCache(HORN_KEY));
        if (!registered) {
            registered = true;
            Horn.register(HORN_KEY, new HornCallback() {
                @Override
                public void onChanged(boolean enable, String result) {
                    if (enable) {
                        update(result);
                    }
                }
            });
        }
    }

    private void update(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            Analytics.logException(e, "DowngradingManager_update", null);
        }
    }

    public String getValue(String key) {
        return config.optString(key, "");
    }

    public String getStrategy(String key) {
        return getValue(key + "_strategy");
    }

    public String getConfig(String key) {
        return getValue(key + "_config");
    }
}
