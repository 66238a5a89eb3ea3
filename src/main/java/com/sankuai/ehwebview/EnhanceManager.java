package com.sankuai.ehwebview;

import android.content.Context;

import com.meituan.android.common.horn.Horn;
import com.sankuai.ehwebview.horn.HornConfigManager;

/**
 * The enhanced pages' shared state: the application context, and the skeleton and EH
 * configuration that Horn sends (type "skeleton"), heard once from the first page on.
 */
public final class EnhanceManager {

    private static final EnhanceManager INSTANCE = new EnhanceManager();

    public Context context;

    private EnhanceManager() {
    }

    public static EnhanceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
        Horn.register("skeleton", HornConfigManager.getInstance().hornCallback);
    }
}
