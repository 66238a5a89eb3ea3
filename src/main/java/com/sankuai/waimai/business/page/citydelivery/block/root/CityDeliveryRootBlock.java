/*
 * Plugs the city-delivery root block into the modular block framework by supplying its three
 * parts: CityDeliveryLayer as the view, CategoryRootPresenter as the presenter and
 * CityDeliveryDataModel as the model, matching the TypedBlock type arguments. Each factory method
 * first asks PatchProxy whether a patch replaces it, and otherwise returns a fresh instance.
 */
package com.sankuai.waimai.business.page.citydelivery.block.root;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.citydelivery.block.model.CityDeliveryDataModel;
import com.sankuai.waimai.modular.block.base.TypedBlock;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

public final class CityDeliveryRootBlock extends TypedBlock<CityDeliveryLayer, CategoryRootPresenter, CityDeliveryDataModel> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The layer is built around the presenter the framework passes in, not one made here, so the
     * view reaches its presenter only through that argument.
     */
    @Override
    public final LogicView attach(Context context, LogicPresenter logicPresenter) {
        Object[] objArr = {context, logicPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e61c65ec22c7430ae69ea3ca5e0a10e", 4611686018427387904L)) {
            return (LogicView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e61c65ec22c7430ae69ea3ca5e0a10e");
        }
        return new CityDeliveryLayer(context, logicPresenter);
    }

    /**
     * Returns a new presenter on each call; its type must stay CategoryRootPresenter to match the
     * block's second type argument.
     */
    @Override
    public final LogicPresenter createPresenter() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49e6bd3230e09f3f89f7db0a6840a39e", 4611686018427387904L) ? (LogicPresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49e6bd3230e09f3f89f7db0a6840a39e") : new CategoryRootPresenter();
    }

    /**
     * Returns a new, empty data model on each call, of the type named by the block's third type
     * argument.
     */
    @Override
    public final LogicModel createModel() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25d3e5ee9e5ec2bcd991401ddd2ff0ca", 4611686018427387904L) ? (LogicModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25d3e5ee9e5ec2bcd991401ddd2ff0ca") : new CityDeliveryDataModel();
    }
}
