/*
 * Builds the merchant-info section of the order confirm page. createViewModel and createView
 * supply a MerchantInfoViewModel and a MerchantInfoView, and refreshView hands the view model's
 * converted block to the view. Each method first asks PatchProxy whether a patch replaces it; when
 * one does, the patched result is used and the normal body is skipped.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.merchantinfo;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.block.ViewBlock;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantinfo.MerchantInfoView;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

@DynamicBinder
public class MerchantInfoBlock extends ViewBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1dcfa487a11d1d6b29aa6360f7db8456", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1dcfa487a11d1d6b29aa6360f7db8456");
            return;
        }
        super.onViewCreated();
        // Runs after super.onViewCreated so the root view exists, then replaces only the bottom
        // padding with 17dp in pixels for the screen density (34 px at density 2.0), keeping the
        // left, top and right padding already set.
        getRootView().setPadding(getRootView().getPaddingLeft(), getRootView().getPaddingTop(), getRootView().getPaddingRight(), DisplayUtils.dp2px(getContext(), 17.0f));
    }

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The normal path makes a new MerchantInfoViewModel on each call; refreshView casts
        // this.viewModel back to that type.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c522d527f5bcd3dc6d831db581025297", 4611686018427387904L) ? (MerchantInfoViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c522d527f5bcd3dc6d831db581025297") : new MerchantInfoViewModel();
    }

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The view is built with the block's context, and refreshView casts this.view back to
        // MerchantInfoView, so the two types must stay in step.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e76101f65997bb9d3d6928683683dd34", 4611686018427387904L) ? (MerchantInfoView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e76101f65997bb9d3d6928683683dd34") : new MerchantInfoView(getContext());
    }

    public MerchantInfoBlock(OrderConfirmPage page) {
        super(page);
        Object[] objArr = {page};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The dispatch check runs after super(page), so the base block is set up with the page
        // first.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d8cc9d3ef086cb01d82c0eee2e01e9b8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d8cc9d3ef086cb01d82c0eee2e01e9b8");
        }
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe15d564cca2e9c14c92bb895f12189b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe15d564cca2e9c14c92bb895f12189b");
            return;
        }
        // The view gets the same block object on each refresh, holding whatever the view model's
        // last onDataChanged copied in.
        super.refreshView();
        ((MerchantInfoView) this.view).setMerchantInfo(((MerchantInfoViewModel) this.viewModel).block);
    }
}
