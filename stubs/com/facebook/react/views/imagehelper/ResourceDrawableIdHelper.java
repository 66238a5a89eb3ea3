// Stand-in for React Native's ResourceDrawableIdHelper: the id of the app's drawable that a
// script names (lower case, '-' as '_'), 0 when there is none.
package com.facebook.react.views.imagehelper;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ResourceDrawableIdHelper {

    private static volatile ResourceDrawableIdHelper instance;

    private final Map<String, Integer> idOfName = new HashMap<>();

    public static ResourceDrawableIdHelper getInstance() {
        if (instance == null) {
            synchronized (ResourceDrawableIdHelper.class) {
                if (instance == null) {
                    instance = new ResourceDrawableIdHelper();
                }
            }
        }
        return instance;
    }

    public synchronized int getResourceDrawableId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        String key = name.toLowerCase(Locale.ROOT).replace("-", "_");
        Integer id = idOfName.get(key);
        if (id == null) {
            id = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
            idOfName.put(key, id);
        }
        return id;
    }
}
