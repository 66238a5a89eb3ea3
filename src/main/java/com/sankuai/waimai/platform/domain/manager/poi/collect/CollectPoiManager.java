package com.sankuai.waimai.platform.domain.manager.poi.collect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects a shop into the logged-in user's favourites, cancels it, or checks it, and tells the
 * listener. The first commit has no collect API, so each user's collected shops are kept on the
 * device, under the user's id; the listener hears the answer on the main thread, after the call
 * returns, as it would a server's.
 */
public final class CollectPoiManager {

    private static final String KEY_PREFIX = "collected_poi_ids_";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CollectPoiListener listener;

    public void setCollectPoiListener(CollectPoiListener listener) {
        this.listener = listener;
    }

    public void collectPoi(Context context, final long poiId, String pageSource) {
        final boolean saved = save(context, poiId, true);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!saved) {
                    reset(poiId);
                } else if (listener != null) {
                    listener.onCollectSuccess(poiId);
                }
            }
        });
    }

    public void cancelCollectPoi(Context context, final long poiId, String pageSource) {
        final boolean saved = save(context, poiId, false);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!saved) {
                    reset(poiId);
                } else if (listener != null) {
                    listener.onCancelCollectSuccess(poiId);
                }
            }
        });
    }

    public void checkCollectPoi(Context context, final long poiId, String pageSource) {
        final boolean loggedIn = UserManager.getInstance().isLogin();
        final boolean collected = loggedIn && collectedIds(context).contains(String.valueOf(poiId));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!loggedIn) {
                    reset(poiId);
                } else if (listener != null) {
                    listener.onCollectChecked(poiId, collected);
                }
            }
        });
    }

    private void reset(long poiId) {
        if (listener != null) {
            listener.onCollectStateReset(poiId);
        }
    }

    /** Adds or removes the shop for the logged-in user; false when nobody is logged in. */
    private boolean save(Context context, long poiId, boolean collect) {
        if (context == null || !UserManager.getInstance().isLogin()) {
            return false;
        }
        Set<String> ids = new HashSet<>(collectedIds(context));
        if (collect) {
            ids.add(String.valueOf(poiId));
        } else {
            ids.remove(String.valueOf(poiId));
        }
        SpUtils.putStringSet(context, key(), ids);
        return true;
    }

    private static Set<String> collectedIds(Context context) {
        return SpUtils.getStringSet(context, key(), new HashSet<String>());
    }

    private static String key() {
        return KEY_PREFIX + UserManager.getInstance().getUserId();
    }
}
