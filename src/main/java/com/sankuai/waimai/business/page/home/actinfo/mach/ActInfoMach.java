/*
 * A Mach container that routes its view's events to an ActInfoLogReporter and its close event to a
 * listener. The constructor builds the reporter with the activity as page context and the
 * container's video provider, and wires the container callback to onContainerCallback.
 * setExposeParams and addParam only forward to the reporter, so they must be called before the
 * events that depend on them arrive.
 */
package com.sankuai.waimai.business.page.home.actinfo.mach;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.mach.ExposeParams;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.container.ContainerCallback;
import com.sankuai.waimai.platform.mach.BaseMachContainer;

import java.util.Map;

public final class ActInfoMach extends BaseMachContainer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its onClose runs when the view sends a close event. While null, close events are ignored.
     */
    public ActInfoMachBase closeListener;
    public ActInfoLogReporter logReporter;

    public ActInfoMach(Activity activity, String str, int i) {
        super(activity, str);
        Object[] objArr = {activity, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c42ffd31e06a0a17663fc1d4aa7417d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c42ffd31e06a0a17663fc1d4aa7417d");
            return;
        }
        // Created here and returned by getEventListener, so every Mach event for this container
        // goes to this one reporter.
        this.logReporter = new ActInfoLogReporter(activity, getVideoInfoProvider());
        // The callback only forwards to this container's onContainerCallback.
        setContainerCallback(new ContainerCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCallback() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "448add581ec076fbcdd360951017edb7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "448add581ec076fbcdd360951017edb7");
                    return;
                }
                ActInfoMach.this.onContainerCallback();
            }
        });
    }

    public final void setExposeParams(ExposeParams exposeParams) {
        Object[] objArr = {exposeParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a07f512e7abafd72ff56a59b5befc53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a07f512e7abafd72ff56a59b5befc53");
            return;
        }
        // Needed before the first click or view event, since the reporter reads its cid then.
        this.logReporter.exposeParams = exposeParams;
    }

    public final void addParam(String str, Object obj) {
        Object[] objArr = {str, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8da80eb9f91fd1672f64ec18fbb8a953", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8da80eb9f91fd1672f64ec18fbb8a953");
            return;
        }
        // putExtra drops empty keys and null values.
        this.logReporter.putExtra(str, obj);
    }

    @Override
    public final EventListener getEventListener() {
        return this.logReporter;
    }

    @Override
    public final void handleEvent(@NonNull String str, @Nullable Map<String, Object> map) {
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "31440a6cdaa6870561d64cb4916bcd4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "31440a6cdaa6870561d64cb4916bcd4e");
            return;
        }
        // Close is handled only while the container is active and its view exists, and only if a
        // listener is set. Every other event name is ignored here.
        if (!StringUtils2.isEmpty(str) && isActive() && this.machView != null && str.equals("close") && this.closeListener != null) {
            this.closeListener.onClose();
        }
    }
}
