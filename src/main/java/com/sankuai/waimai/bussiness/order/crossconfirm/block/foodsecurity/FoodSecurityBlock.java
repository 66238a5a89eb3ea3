/*
 * Wires the food-safety insurance block into the cross-confirm page. createViewModel and
 * createView supply its paired view model and view, and refreshView passes the view model's state
 * to the view. onShow reports exposure only while the block's view is not GONE, which is the case
 * once bindInsurance has found insurance data.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.foodsecurity;

import android.view.View;

import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.crossconfirm.CrossConfirmHost;

/**
 * 权益：食安险
 */
public final class FoodSecurityBlock extends Block {

    public FoodSecurityBlock(CrossConfirmHost cfcBiz) {
        super(cfcBiz);
    }

    @Override
    public final void refreshView() {
        super.refreshView();

        ((FoodSecurityView) view).bindInsurance(((FoodSecurityViewModel) viewModel).state);
    }

    @Override
    public final void onShow() {
        super.onShow();

        if (((FoodSecurityView) view).getView().getVisibility() != View.GONE) {
            // 只有展示出来才会进行曝光上报
            ((FoodSecurityView) view).reportExposure();
        }
    }

    @Override
    public final BlockViewModel createViewModel() {
        return new FoodSecurityViewModel();
    }

    @Override
    public final BlockView createView() {
        // The host is cast to ConfirmDelegate, so any host given to this block must also implement
        // that interface or creation throws ClassCastException.
        return new FoodSecurityView(getContext(), (ConfirmDelegate) host);
    }
}
