/*
 * Builds the supply-info block of the order confirm page by pairing a SupplyInfoViewModel with a
 * SupplyInfoView. The view model holds a SupplyInfoData, and the view renders it. Two paths push
 * that data to the view: refreshView, and a true value on the host's loading channel. When the
 * host collects submit parameters, the block adds the code currently selected in the view. Each
 * method first asks PatchProxy whether a redirect is registered; if so, it dispatches to it and
 * skips its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.supplyinfo;

import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.supplyinfo.SupplyInfoView;

import java.util.Map;

@DynamicBinder
public class SupplyInfoBlock extends com.meituan.android.cube.pga.block.Block {
    /**
     * Handed to every PatchProxy check in this class; the anonymous callbacks each keep their own
     * field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, false, "a43f06d05e306b62c5be2cab0441dea4", 4611686018427387904L) ? (SupplyInfoViewModel) PatchProxy.accessDispatch(objArr, this, redirect, false, "a43f06d05e306b62c5be2cab0441dea4") : new SupplyInfoViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, false, "90b3aed3ac7757da38d56a5c91916fe4", 4611686018427387904L) ? (SupplyInfoView) PatchProxy.accessDispatch(objArr, this, redirect, false, "90b3aed3ac7757da38d56a5c91916fe4") : new SupplyInfoView(getContext());
    }

    public SupplyInfoBlock(OrderConfirmPage orderConfirmPage) {
        // super runs first so this.host is set before the subscriptions below cast it to
        // OrderConfirmPage; a redirected constructor returns before either subscription is made.
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "dea94effa04197798d8c6080c24d8f0a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "dea94effa04197798d8c6080c24d8f0a");
            return;
        }
        // 收到 true 时用当前数据刷新视图
        ((OrderConfirmPage) this.host).loadingChannel.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object o) {
                Boolean bool = (Boolean) o;
                Object[] objArr = {bool};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "ced9886f503d3a6f73ea1ec542949d2f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "ced9886f503d3a6f73ea1ec542949d2f");
                    return;
                }
                // Only a true value redraws; false leaves the view showing what it already had.
                if (bool.booleanValue()) {
                    ((SupplyInfoView) SupplyInfoBlock.this.view).updateData(((SupplyInfoViewModel) SupplyInfoBlock.this.viewModel).crossModel);
                }
            }
        });
        // 提交参数中带上所选的无货提醒选项
        ((OrderConfirmPage) this.host).submitParams.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object o) {
                Tuple event = (Tuple) o;
                Object[] objArr = {event};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "ab33d9c6b1abb458a255a15ee99d6aee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "ab33d9c6b1abb458a255a15ee99d6aee");
                    return;
                }
                // With no event or no parameter map there is nothing to fill. Otherwise the map
                // gets the value under no_product_reminds_selected, read from the view at submit
                // time so the latest choice is sent.
                if (event != null && event.second != null) {
                    ((Map) event.second).put("no_product_reminds_selected", Integer.valueOf(SupplyInfoBlock.this.getSelectedRemindCount()));
                }
            }
        });
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "da506aab6173d31db7afe03238885dad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "da506aab6173d31db7afe03238885dad");
            return;
        }
        // The base refresh runs first, then the view is redrawn from crossModel, the same object
        // the loading callback passes.
        super.refreshView();
        ((SupplyInfoView) this.view).updateData(((SupplyInfoViewModel) this.viewModel).crossModel);
    }

    public final int getSelectedRemindCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Returns the view's selectedCode as it stands, not a count of items; the submit callback
        // puts this value into the parameter map.
        return PatchProxy.isSupport(objArr, this, redirect, false, "d1ad7ff2d4b266d172678fd4b3bcfd31", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "d1ad7ff2d4b266d172678fd4b3bcfd31")).intValue() : ((SupplyInfoView) this.view).selectedCode;
    }
}
