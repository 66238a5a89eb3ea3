/*
 * Folds the out-of-delivery-range list when its fold row is tapped: it clears the expanded flag on
 * the row's DeliveryInfo2, has the cart presenter, reached through the controller singleton,
 * refresh its view, switches the tapped view to a rounded background and logs a fold click.
 */
package com.sankuai.waimai.globalcart.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.globalcart.biz.GlobalCartController;
import com.sankuai.waimai.globalcart.biz.GlobalCartPresenter;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * 非配送范围：收起点击
 */
public final class ShrinkClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShrinkItemFactory.ShrinkItem item;

    public ShrinkClickListener(ShrinkItemFactory.ShrinkItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect,
                false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }

        // 收起
        item.info.expanded = false;
        // The controller and presenter steps each give way to a PatchProxy redirect when one is
        // installed, and nothing is refreshed for a destroyed presenter.
        GlobalCartController controller = GlobalCartController.getInstance();
        if (PatchProxy.isSupport(new Object[0], controller, GlobalCartController.changeQuickRedirect,
                false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], controller, GlobalCartController.changeQuickRedirect, false, "");
        } else {
            GlobalCartPresenter presenter = controller.presenter;
            if (PatchProxy.isSupport(new Object[0], presenter, GlobalCartPresenter.changeQuickRedirect,
                    false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], presenter, GlobalCartPresenter.changeQuickRedirect, false, "");
            } else if (!presenter.destroyed) {
                // With no cart data or an empty cart list the view is reset first; the change
                // notice is sent in both cases.
                if (presenter.cartData == null || ListUtils.isEmpty(presenter.cartData.carts)) {
                    presenter.view.resetView();
                }
                presenter.view.notifyDataChanged();
            }
        }
        // Runs even when the presenter step was skipped or redirected.
        v.setBackgroundResource(R.drawable.wm_globalcart_non_delivery_list_corner_round); // 圆角背景
        JudasLogger.click("").put("is_fold", 1).send();
    }
}
