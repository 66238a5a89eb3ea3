package com.sankuai.waimai.store.mrn.shopcartbridge;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.vessel.Vessel;
import com.sankuai.waimai.store.base.vessel.impl.AbstractVessel;
import com.sankuai.waimai.store.base.vessel.impl.BaseVessel;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.router.Router;

/**
 * The store cart's link for its React Native page: the cart page opens (with the link's source)
 * in place of the page that was asked.
 */
public final class ShopCartBridgeVessel extends AbstractVessel {

    public ShopCartBridgeVessel(@NonNull SCBaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        GoodsRouter.openCart(getActivity(), Router.getIntParam(getIntent(), "source", "source", 0));
        finishPage();
    }

    @Override
    public String getVesselName() {
        return "ShopCartBridgeVessel";
    }

    public static final class Factory extends BaseVessel {

        @Override
        @NonNull
        public Vessel createVessel(@NonNull SCBaseActivity activity) {
            return new ShopCartBridgeVessel(activity);
        }
    }
}
