/*
 * Holds one value of type DATA for a page controller and pushes each new value to the subclass:
 * setData stores it in the protected data field and then calls onDataChanged with it. Most methods
 * first ask PatchProxy; when it reports support, the call is dispatched through quickRedirect and
 * the body below is skipped.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.kingkong.KingKongActivity;
import com.sankuai.waimai.platform.base.BaseController;

public abstract class KingKongDataController<DATA> extends BaseController {
    public static ChangeQuickRedirect quickRedirect;
    protected KingKongActivity activity;
    protected DATA data;

    public abstract void onDataChanged(DATA value);

    public KingKongDataController(@NonNull KingKongActivity kingKongActivity) {
        super(kingKongActivity);
        if (PatchProxy.isSupport(new Object[]{kingKongActivity}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{kingKongActivity}, this, quickRedirect, false, "");
            return;
        }
        this.activity = kingKongActivity;
    }

    public final void setData(DATA value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "");
            return;
        }
        this.data = value;
        // Order matters: the field is set before the hook runs, so onDataChanged sees the same
        // value in data; a null value is passed through unchanged.
        onDataChanged(this.data);
    }

    /** Whether its view is made and shown. */
    public final boolean isVisible() {
        // The short-circuit keeps getView from being called before the view exists.
        return isViewCreated() && getView().getVisibility() == android.view.View.VISIBLE;
    }

    public final int getViewHeight() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).intValue();
        }
        // Before the view is created this returns 0 instead of calling getView.
        if (isViewCreated()) {
            return getView().getHeight();
        }
        return 0;
    }
}
