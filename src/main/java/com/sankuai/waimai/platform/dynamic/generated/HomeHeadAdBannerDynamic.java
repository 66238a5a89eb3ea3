/*
 * Builds the home page head's ad banner block from a JSON payload. parse reads the string into a
 * HomeNewHeadResponse with the given Gson and returns null on failure. createViewModel sets that
 * response on a MidAdBannerViewModel, and createBlock creates an AdBannerHolder from the context.
 * createBlock, createViewModel and parseResponse first ask PatchProxy, with the static
 * quickRedirect, whether to dispatch instead.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.adbanner.AdBannerHolder;
import com.sankuai.waimai.business.page.home.head.adbanner.MidAdBannerViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class HomeHeadAdBannerDynamic implements DynamicBlockFactory {
    /**
     * Shared by all instances; each patched method copies it to a local before the support check.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext blockContext) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, "4fcb0ba462bad0c5a1a13ab2a5f8f9d3", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, "4fcb0ba462bad0c5a1a13ab2a5f8f9d3");
        }
        // No cast here: the holder accepts any BlockContext, unlike the confirmation-page
        // factories.
        return new AdBannerHolder(blockContext);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // A wrongly typed payload throws here before the patch check, while null passes through to
        // setData.
        HomeNewHeadResponse homeNewHeadResponse = (HomeNewHeadResponse) obj;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{homeNewHeadResponse}, this, changeQuickRedirect, false, "48e8347383400ab5e92a4713f144bb91", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(new Object[]{homeNewHeadResponse}, this, changeQuickRedirect, false, "48e8347383400ab5e92a4713f144bb91");
        }
        BlockViewModel<HomeNewHeadResponse> midAdBannerViewModel = new MidAdBannerViewModel();
        midAdBannerViewModel.setData(homeNewHeadResponse);
        return midAdBannerViewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        return parseResponse(str, gson);
    }

    private HomeNewHeadResponse parseResponse(String str, Gson gson) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, gson}, this, changeQuickRedirect, false, "0a72e98d7994c9ae881e5bb81c758fe8", 4611686018427387904L)) {
            return (HomeNewHeadResponse) PatchProxy.accessDispatch(new Object[]{str, gson}, this, changeQuickRedirect, false, "0a72e98d7994c9ae881e5bb81c758fe8");
        }
        // If fromJson throws, the assignment never happens and the catch returns this null; a null
        // string also gives null.
        HomeNewHeadResponse homeNewHeadResponse = null;
        try {
            homeNewHeadResponse = gson.fromJson(str, HomeNewHeadResponse.class);
            return homeNewHeadResponse;
        } catch (Exception e) {
            return homeNewHeadResponse;
        }
    }

    @Override
    public final Type getType() {
        // The Type is AdBannerHolder, not the response class that parse builds.
        return AdBannerHolder.class;
    }
}
