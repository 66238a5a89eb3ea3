package com.sankuai.ehwebview;

import android.app.Activity;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.ehwebview.module.BaseEHModule;

import java.util.WeakHashMap;

/**
 * The enhanced-page module of the page that a script call came from.
 */
public final class ModuleResolver {

    private static final WeakHashMap<Activity, BaseEHModule> MODULES = new WeakHashMap<>();

    private ModuleResolver() {
    }

    public static synchronized void register(Activity activity, BaseEHModule module) {
        MODULES.put(activity, module);
    }

    public static synchronized void remove(Activity activity) {
        MODULES.remove(activity);
    }

    /** The module of the handler's page, or null when its page has none. */
    public static synchronized BaseEHModule resolve(BaseJsHandler handler) {
        Activity activity = handler.jsHost() == null ? null : handler.jsHost().getActivity();
        return activity == null ? null : MODULES.get(activity);
    }
}
