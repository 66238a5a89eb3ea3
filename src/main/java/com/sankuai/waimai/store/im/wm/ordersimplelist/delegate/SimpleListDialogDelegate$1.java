package com.sankuai.waimai.store.im.wm.ordersimplelist.delegate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.a;
import com.sankuai.waimai.business.im.utils.c;
import com.sankuai.waimai.log.judas.b;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import com.sankuai.waimai.store.im.wm.ordersimplelist.SimpleListDialogHelper;
import com.sankuai.waimai.store.im.wm.ordersimplelist.SimpleListOrderAdapter;
import com.sankuai.waimai.store.im.wm.ordersimplelist.SimpleListResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.store.util.DialogUtil;
import com.sankuai.waimai.store.util.ToastUtil;

import java.util.List;

public final class SimpleListDialogDelegate$1 extends ApiCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SimpleListDialogDelegate delegate;
    public final int type;

    public SimpleListDialogDelegate$1(SimpleListDialogDelegate simpleListDialogDelegate, int type) {
        this.delegate = simpleListDialogDelegate;
        this.type = type;
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object o) {
        SimpleListResponse response = (SimpleListResponse) o;
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (response != null) {
            if (a.b(response.orders)) {
                ToastUtil.show(this.delegate.activity, response.message);
                return;
            }
            // Attach the shop's name and logo to every order
            SimpleListDialogDelegate fillTarget = this.delegate;
            List<ImOrderInfo> orders = response.orders;
            String poiName = this.delegate.poiName;
            String poiLogo = this.delegate.poiLogo;
            Object[] fillArgs = {orders, poiName, poiLogo};
            ChangeQuickRedirect fillRedirect = SimpleListDialogDelegate.changeQuickRedirect;
            if (PatchProxy.isSupport(fillArgs, fillTarget, fillRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fillArgs, fillTarget, fillRedirect, false, "");
            } else if (!a.b(orders)) {
                for (ImOrderInfo info : orders) {
                    info.poiName = poiName;
                    info.poiLogo = poiLogo;
                }
            }
            SimpleListDialogDelegate dialogOwner = this.delegate;
            SimpleListDialogHelper dialogHelper = this.delegate.dialogHelper;
            Object[] helperArgs = {response};
            ChangeQuickRedirect helperRedirect = SimpleListDialogHelper.changeQuickRedirect;
            CustomDialog dialog;
            if (PatchProxy.isSupport(helperArgs, dialogHelper, helperRedirect, false, "", 4611686018427387904L)) {
                dialog = (CustomDialog) PatchProxy.accessDispatch(helperArgs, dialogHelper, helperRedirect, false, "");
            } else {
                // Refresh the dialog's order list before handing the dialog out
                Object[] bindArgs = {response};
                ChangeQuickRedirect bindRedirect = SimpleListDialogHelper.changeQuickRedirect;
                if (PatchProxy.isSupport(bindArgs, dialogHelper, bindRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(bindArgs, dialogHelper, bindRedirect, false, "");
                } else if (response != null) {
                    SimpleListOrderAdapter adapter = dialogHelper.adapter;
                    List<ImOrderInfo> newOrders = response.orders;
                    Object[] adapterArgs = {newOrders};
                    ChangeQuickRedirect adapterRedirect = SimpleListOrderAdapter.changeQuickRedirect;
                    if (PatchProxy.isSupport(adapterArgs, adapter, adapterRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(adapterArgs, adapter, adapterRedirect, false, "");
                    } else {
                        adapter.orderList.clear();
                        adapter.orderList.addAll(newOrders);
                        adapter.notifyDataSetChanged();
                    }
                }
                dialog = dialogHelper.dialog;
            }
            dialogOwner.dialog = dialog;
            DialogUtil.show(this.delegate.dialog);
            b.b("").a(c.a).a("", this.delegate.shopId).a("num", a.a(response.orders)).a("type", this.type).a();
        }
    }

    @Override
    public final void onFail(SCApiException sCApiException) {
    }
}
