package com.sankuai.waimai.platform.capacity.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.utils.GsonHolder;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's A/B strategies by experiment key, as the server last gave them; kept across starts.
 */
public final class ABTestManager {

    private static final String SP_KEY = "ab_test_strategies";
    private static ABTestManager instance;

    private final Context context;
    private final Map<String, ABStrategy> strategies = new HashMap<>();

    private ABTestManager(Context context) {
        this.context = context;
        String saved = context == null ? null : SpUtils.getString(context, SP_KEY, null);
        if (!TextUtils.isEmpty(saved)) {
            List<ABStrategy> list = GsonHolder.getGson().fromJson(saved, new TypeToken<List<ABStrategy>>() { }.getType());
            put(list);
        }
    }

    public static synchronized ABTestManager getInstance(Context context) {
        if (instance == null) {
            instance = new ABTestManager(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public static ABTestManager getInstance() {
        return getInstance(AppContextHolder.applicationContext);
    }

    /** The user's strategy of this experiment, or the default when the server gave none. */
    public synchronized ABStrategy getStrategy(String key, ABStrategy defaultStrategy) {
        ABStrategy strategy = key == null ? null : strategies.get(key);
        return strategy != null ? strategy : defaultStrategy;
    }

    /** Takes the server's strategies in place of the ones before and keeps them. */
    public synchronized void setStrategies(ABTestStrategy answer) {
        strategies.clear();
        List<ABStrategy> list = answer == null ? null : answer.strategies;
        put(list);
        if (context != null) {
            SpUtils.putString(context, SP_KEY, list == null ? "" : GsonHolder.getGson().toJson(list));
        }
    }

    private void put(List<ABStrategy> list) {
        if (list != null) {
            for (ABStrategy strategy : list) {
                if (strategy != null && strategy.key != null) {
                    strategies.put(strategy.key, strategy);
                }
            }
        }
    }
}
