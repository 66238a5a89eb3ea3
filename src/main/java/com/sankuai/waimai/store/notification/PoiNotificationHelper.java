package com.sankuai.waimai.store.notification;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.List;

/**
 * The store's notices over its page: shown once the menu names them, while the page is started.
 */
public final class PoiNotificationHelper {
    /**
     * Told when the notices are shown over the page.
     */
    public interface Callback {
        void onAction();
    }

    private final PoiManager poiManager;
    private Callback callback;
    private Dialog dialog;
    private boolean started;

    public PoiNotificationHelper(PoiManager poiManager) {
        this.poiManager = poiManager;
    }

    public PoiNotificationHelper(Callback callback, PoiManager poiManager) {
        this(poiManager);
        this.callback = callback;
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Shows the notices (one a line) if there are any; cancelable lets back or a touch outside
     * close them.
     */
    public void show(Activity activity, boolean cancelable, List<String> notifications) {
        if (!started || activity == null || activity.isFinishing() || CollectionUtils2.isEmpty(notifications)) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(poiManager.getShopName())
                .setMessage(TextUtils.join("\n", notifications))
                .setCancelable(cancelable)
                .show();
        if (callback != null) {
            callback.onAction();
        }
    }
}
