package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.notification;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.platform.domain.core.poi.PoiNotification;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The window of a shop's notices that the restaurant page shows over its menu once per load. A
 * notice with a link opens it; the others open the shop's bulletin (Listener.onBulletinClick).
 * While the page is paused the window waits, and shows when the page is resumed.
 */
public final class PoiNotificationBlock {
    public static ChangeQuickRedirect patchRedirect;

    public interface Listener {
        void onBulletinClick();
    }

    private final Listener listener;
    private final OrderManager orderManager;
    private boolean resumed = true;
    private Activity pendingActivity;
    private List<PoiNotification> pending;
    private CustomDialog dialog;

    public PoiNotificationBlock(Listener listener, OrderManager orderManager) {
        this.listener = listener;
        this.orderManager = orderManager;
    }

    /**
     * Shows notifications (nothing for none); with force false, not while a window is showing.
     */
    public final void show(Activity activity, boolean force, List<PoiNotification> notifications) {
        if (activity == null || notifications == null || notifications.isEmpty()) {
            return;
        }
        if (!force && dialog != null && dialog.isShowing()) {
            return;
        }
        if (!resumed) {
            pendingActivity = activity;
            pending = notifications;
            return;
        }
        final List<PoiNotification> notices = new ArrayList<>(notifications);
        CharSequence[] items = new CharSequence[notices.size()];
        for (int i = 0; i < items.length; i++) {
            PoiNotification notice = notices.get(i);
            items[i] = TextUtils.isEmpty(notice.content) ? notice.title : notice.title + "\n" + notice.content;
        }
        final Activity host = activity;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomDialog.Builder(activity)
                .setTitle(orderManager != null && orderManager.poi != null ? orderManager.poi.getName() : null)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        PoiNotification notice = notices.get(which);
                        if (!TextUtils.isEmpty(notice.scheme)) {
                            Router.open(host, notice.scheme);
                        } else if (listener != null) {
                            listener.onBulletinClick();
                        }
                    }
                })
                .setPositiveButton(R.string.wm_restaurant_notification_close, null)
                .show();
    }

    public final void onResume() {
        resumed = true;
        if (pending != null) {
            List<PoiNotification> notifications = pending;
            Activity activity = pendingActivity;
            pending = null;
            pendingActivity = null;
            show(activity, true, notifications);
        }
    }

    public final void onPause() {
        resumed = false;
    }
}
