/*
 * Feeds the self delivery recommendation head on the home page. A JSON string is parsed into a
 * full HomeNewHeadResponse, that response becomes the data of a SelfDeliveryViewModel, and a
 * SelfDeliveryRecommendHead is created from the plain BlockContext. getType returns
 * SelfDeliveryRecommendHead, the block class. createBlock, createViewModel and the private parser
 * each try PatchProxy with the shared static patchRedirect before doing their own work.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.selfdelivery.SelfDeliveryRecommendHead;
import com.sankuai.waimai.business.page.home.head.selfdelivery.SelfDeliveryViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class SelfDeliveryHeadFactory implements DynamicBlockFactory {
    /**
     * Patch hook passed to every PatchProxy check here; left unassigned by this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "697d3651a4b7bdb775a0ab48158cd8ed", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "697d3651a4b7bdb775a0ab48158cd8ed");
        }
        // The context is passed on without a cast, so any BlockContext implementation is accepted.
        return new SelfDeliveryRecommendHead(context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // Cast first, then patch check: a wrong model type fails before any patch can handle it.
        HomeNewHeadResponse response = (HomeNewHeadResponse) obj;
        Object[] params = {response};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "b2ffdf4da6e5990eb5e9b93536c4021f", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "b2ffdf4da6e5990eb5e9b93536c4021f");
        }
        BlockViewModel<HomeNewHeadResponse> viewModel = new SelfDeliveryViewModel();
        viewModel.setData(response);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Parsing goes through a private method with its own patch key.
        return parseHeadResponse(str, gson);
    }

    private HomeNewHeadResponse parseHeadResponse(String source, Gson gson) {
        Object[] params = {source, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "9600aa4155cf3c88a8eebc64465de5fc", 4611686018427387904L)) {
            return (HomeNewHeadResponse) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "9600aa4155cf3c88a8eebc64465de5fc");
        }
        // Malformed JSON or any other exception from Gson produces null instead of propagating, so
        // the view model may hold null data.
        try {
            return gson.fromJson(source, HomeNewHeadResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Type getType() {
        return SelfDeliveryRecommendHead.class;
    }
}
