/*
 * Builds and binds the base-info section of the goods detail page. createViewModel and createView
 * supply a BaseInfoViewModel and a BaseInfoView. bindViewModel passes the view model's
 * GoodDetailResponse to BaseInfoView.bindResponse, which does the drawing. The public getters let
 * other code reach child views that the view found in initViews. Every method is cast-bound to
 * those two concrete classes, so they have to change together.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga.baseinfo;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.pga.block.BaseBlock;
import com.meituan.android.cube.pga.view.BaseView;
import com.meituan.android.cube.pga.viewmodel.BaseViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.pga.GoodsDetailCore;

public class BaseInfoBlock extends BaseBlock {
    /**
     * Each method first calls PatchProxy.isSupport with this field and its own key. When that
     * returns true, the call goes to PatchProxy.accessDispatch and the body that follows is
     * skipped.
     */
    public static ChangeQuickRedirect redirectPatch;

    public BaseInfoBlock(GoodsDetailCore pageContext) {
        super(pageContext);
        // super(pageContext) has already run at this point, so a dispatched call here can add
        // behaviour but cannot skip the base constructor.
        if (PatchProxy.isSupport(new Object[]{pageContext}, this, redirectPatch, false, "6a299d7a738417fd33ba34bafd748d38", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{pageContext}, this, redirectPatch, false, "6a299d7a738417fd33ba34bafd748d38");
        }
    }

    @Override // com.meituan.android.cube.pga.block.BaseBlock
    public final BaseViewModel createViewModel() {
        // The view model class must stay BaseInfoViewModel, because bindViewModel casts
        // this.viewModel to it.
        return !PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "30cc64aa5759f481b331ade0c31d5d10", 4611686018427387904L) ? new BaseInfoViewModel() : (BaseInfoViewModel) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "30cc64aa5759f481b331ade0c31d5d10");
    }

    @Override // com.meituan.android.cube.pga.block.BaseBlock
    public final BaseView createView() {
        // The cast requires the block's core to be a GoodsDetailCore. The view needs it later so
        // the share click can reach shareAction.
        return !PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "3e9c94014673fedbe7159add82f983ab", 4611686018427387904L) ? new BaseInfoView(getContext(), (GoodsDetailCore) this.core) : (BaseInfoView) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "3e9c94014673fedbe7159add82f983ab");
    }

    @Override // com.meituan.android.cube.pga.block.BaseBlock
    public final void initBackground() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "d330e347dd43fb04019d5bf44c451b51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "d330e347dd43fb04019d5bf44c451b51");
            return;
        }
        super.initBackground();
        // -1 is the ARGB int 0xFFFFFFFF, opaque white. It is set after super.initBackground so it
        // wins over any background the base call applied.
        getRootView().setBackgroundColor(-1);
    }

    @Override // com.meituan.android.cube.pga.block.BaseBlock
    public final void bindViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "6b8787252e42898734e271277f73b8cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "6b8787252e42898734e271277f73b8cc");
            return;
        }
        super.bindViewModel();
        ((BaseInfoView) this.view).bindResponse(((BaseInfoViewModel) this.viewModel).getGoodDetail());
    }

    /**
     * The getters return fields that BaseInfoView.initViews assigns, so each returns null until
     * initViews has run. The SkuChooseBlock returned here is the one created over the price
     * container.
     */
    public final SkuChooseBlock getSkuChooser() {
        return !PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "b19ca6bfd3069c831b5cb66a7f3009f5", 4611686018427387904L) ? ((BaseInfoView) this.view).skuPriceHelper : (SkuChooseBlock) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "b19ca6bfd3069c831b5cb66a7f3009f5");
    }

    public final TextView getStockNewView() {
        return !PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "9cd416741264d524120fb86e2a7699cf", 4611686018427387904L) ? ((BaseInfoView) this.view).stockNewText : (TextView) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "9cd416741264d524120fb86e2a7699cf");
    }

    public final TextView getPromotionView() {
        return !PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "38853f85e64307d061f0998b616e06fc", 4611686018427387904L) ? ((BaseInfoView) this.view).promotionText : (TextView) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "38853f85e64307d061f0998b616e06fc");
    }

    public final LinearLayout getParentLayout() {
        return !PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "c66173fdf1fe4746c65f3a356752bbbe", 4611686018427387904L) ? ((BaseInfoView) this.view).parentLayout : (LinearLayout) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "c66173fdf1fe4746c65f3a356752bbbe");
    }
}
