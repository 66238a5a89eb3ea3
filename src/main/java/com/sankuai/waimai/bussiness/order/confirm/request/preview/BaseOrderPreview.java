/*
 * Abstract base for order preview helpers: the constructor copies the request settings of a
 * ConfirmCallback into protected fields for subclasses to read, and keeps the activity and the
 * order callback alongside them.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.request.callback.ConfirmCallback;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.platform.domain.manager.order.OrderCallback;

public abstract class BaseOrderPreview implements ActionBarMenuPopup.ActionBarMenuListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Activity activity;
    protected int count;
    protected boolean enabled;
    protected String note;
    protected OrderCallback orderManager;
    protected String orderToken;
    protected long requestId;
    protected String source;
    protected int type;
    protected OrderSourceHolder.OrderSourceType userService;

    public BaseOrderPreview(Activity activity, @NonNull ConfirmCallback confirmCallback, OrderCallback orderCallback) {
        // Packs the constructor arguments in declaration order for the patch dispatcher.
        Object args[] = {
            activity, confirmCallback, orderCallback
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Robust hot-patch hook: a loaded patch may replace this constructor body
        if (PatchProxy.isSupport(args, this, redirect, false, "931d20284118906afe33db59a3d09a3e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "931d20284118906afe33db59a3d09a3e");
            // Returning here skips every assignment below, so the fields keep their defaults
            // unless the patch sets them.
            return;
        }
        this.activity = activity;
        // confirmCallback is dereferenced directly; a null argument throws NullPointerException
        // here. Each value is copied once, so later changes to confirmCallback's fields are not
        // seen.
        requestId = confirmCallback.requestId;
        enabled = confirmCallback.enabled;
        type = confirmCallback.type;
        // orderCallback is stored unchecked and may be null.
        orderManager = orderCallback;
        source = confirmCallback.source;
        orderToken = confirmCallback.orderToken;
        userService = confirmCallback.userService;
        count = confirmCallback.count;
        note = confirmCallback.note;
    }
}
