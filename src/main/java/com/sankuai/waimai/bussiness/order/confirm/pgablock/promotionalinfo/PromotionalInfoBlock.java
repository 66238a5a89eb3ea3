/*
 * Order-confirm block for the promotional price section: it creates a PromotionalInfoViewModel and
 * a PromotionalInfoView, sets the root's bottom padding, and binds the view to the view model's
 * priceModel on refresh. It feeds the page in two ways. On submitParams tagged 2 it puts
 * original_price into the parameter map, and it installs itself as the supplier behind
 * page.originalPriceProvider. Each method yields to a PatchProxy redirect on quickRedirect when
 * one is registered.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.promotionalinfo;

import com.meituan.android.cube.pga.common.Tuple;
import android.view.View;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.promotionalinfo.PromotionalInfoView;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.Map;

/**
 * “优惠信息”部分模块。
 */
@DynamicBinder
public class PromotionalInfoBlock extends com.meituan.android.cube.pga.block.Block {

    /**
     * Static, so one redirect setting covers every instance.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "af97081b8370cd3538805501471efe58", 4611686018427387904L)) {
            return (PromotionalInfoViewModel) PatchProxy.accessDispatch(new Object[0], this,
                    quickRedirect, false, "af97081b8370cd3538805501471efe58");
        }
        return new PromotionalInfoViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "5a3ab666b7ac9741f2759206c27fe769", 4611686018427387904L)) {
            return (PromotionalInfoView) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5a3ab666b7ac9741f2759206c27fe769");
        }
        // host must implement ConfirmDelegate for this cast to succeed.
        return new PromotionalInfoView(getContext(), (ConfirmDelegate) host);
    }

    public PromotionalInfoBlock(OrderConfirmPage page) {
        super(page);
        // An early return here also skips the padding, the submitParams subscription and the
        // supplier assignment, leaving originalPriceProvider without this block's supplier.
        if (PatchProxy.isSupport(new Object[]{page}, this, quickRedirect, false,
                "4c8f7750fdae934089d41a53ece390de", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{page}, this, quickRedirect, false,
                    "4c8f7750fdae934089d41a53ece390de");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "e1dce7d92d76ad53e20d66bbd8673ab4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "e1dce7d92d76ad53e20d66bbd8673ab4");
        } else {
            int padding = DisplayUtils.dp2px(getContext(), 6f);
            View view = getRootView();
            // Only the bottom padding changes, set to DisplayUtils.dp2px of 6; the other three
            // sides keep their current values, so if dp2px returns 12 the bottom becomes exactly
            // 12 whatever it was before.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
        }
        ((OrderConfirmPage) host).submitParams.subscribe(
                new com.meituan.android.cube.pga.action.ActionCallback() {
                    @Override
                    public final void onAction(Object o) {
                        Tuple pageConfirm = (Tuple) o;
                        if (PatchProxy.isSupport(new Object[]{pageConfirm}, this, quickRedirect, false,
                                "d5ea833dc29a50738adae29b7c8f41e9", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{pageConfirm}, this, quickRedirect,
                                    false, "d5ea833dc29a50738adae29b7c8f41e9");
                            return;
                        }
                        if (pageConfirm != null && pageConfirm.second != null) {
                            int which = ((Integer) pageConfirm.first).intValue();
                            // first must be an Integer, and only submit calls tagged 2 get
                            // original_price; the value comes from getData(), the raw
                            // PromotionalPriceInfo, not from priceModel, which the supplier below
                            // reads.
                            if (which == 2) {
                                ((Map) pageConfirm.second).put("original_price",
                                        ((PromotionalInfoViewModel) PromotionalInfoBlock.this.viewModel).getData().originalPrice);
                            }
                        }
                    }
                });

        // Assigning the field replaces any supplier set before, so the last block constructed
        // serves the page; the returned value is priceModel.originalPrice boxed as a Double, and
        // it is 0 after a data change with null data.
        page.originalPriceProvider.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            @Override
            public final Object get() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                        "aab30fc1897f98e0b22eeaaf3e644209", 4611686018427387904L)) {
                    return (Double) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                            "aab30fc1897f98e0b22eeaaf3e644209");
                }
                return ((PromotionalInfoViewModel) PromotionalInfoBlock.this.viewModel).priceModel.originalPrice;
            }
        };
    }

    /**
     * super.refreshView() runs first, then the view is bound to the priceModel held by the view model.
     */
    @Override
    public final void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "7cd0001ddbe393941a8b3bb72c280fe6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "7cd0001ddbe393941a8b3bb72c280fe6");
            return;
        }
        super.refreshView();
        ((PromotionalInfoView) view).bindData(((PromotionalInfoViewModel) viewModel).priceModel);
    }
}
