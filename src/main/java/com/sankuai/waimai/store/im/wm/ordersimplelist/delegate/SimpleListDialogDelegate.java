package com.sankuai.waimai.store.im.wm.ordersimplelist.delegate;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.im.wm.ImSession;
import com.sankuai.waimai.store.im.wm.ordersimplelist.SimpleListDialogHelper;
import com.sankuai.waimai.store.im.wm.ordersimplelist.SimpleListDialogHost;

public final class SimpleListDialogDelegate implements SimpleListDialogHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    Activity activity;
    public Dialog dialog;
    SimpleListDialogHelper dialogHelper;
    private ImSession imSession;
    public int state;
    public long shopId;
    String poiName;
    String poiLogo;
    private String tag;

    public SimpleListDialogDelegate(Activity activity, ImSession imSession, long shopId, String poiName, String poiLogo) {
        Object[] objArr = {activity, imSession, new Long(shopId), poiName, poiLogo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.tag = "SimpleListDialogDelegateImpl";
        this.activity = activity;
        this.imSession = imSession;
        this.dialogHelper = new SimpleListDialogHelper(this);
        this.shopId = shopId;
        this.poiName = poiName;
        this.poiLogo = poiLogo;
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public final ImSession getImSession() {
        return this.imSession;
    }

    @Override
    public final int getState() {
        return this.state;
    }
}
