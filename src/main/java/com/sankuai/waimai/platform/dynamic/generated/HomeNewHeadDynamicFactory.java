/*
 * Connects a HomeNewHeadResponse payload to the banner block. parse turns JSON into a
 * HomeNewHeadResponse, createViewModel wraps that object in a BannerViewModel, createBlock builds
 * a BannerBlock for a context, and getType reports the block class. Every method except parse and
 * getType first asks PatchProxy whether the call is redirected; if it is, the method returns the
 * dispatched result instead of running its own body.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.banner.BannerBlock;
import com.sankuai.waimai.business.page.home.head.banner.BannerViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

/**
 * 动态生成工厂类 数据类型:HomeNewHeadResponse
 */
public final class HomeNewHeadDynamicFactory implements DynamicBlockFactory {
    /**
     * Static, so every instance shares it; each PatchProxy check reads it, and nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5afc91dd1a1f3a00d22e30b8de938aea", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5afc91dd1a1f3a00d22e30b8de938aea");
        }
        // BannerBlock takes the context as it is, so any BlockContext is accepted here.
        return new BannerBlock(context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // A null obj passes this cast and becomes the view model's data, while an object of any
        // other class throws ClassCastException before the patch check runs.
        HomeNewHeadResponse homeNewHeadResponse = (HomeNewHeadResponse) obj;
        Object[] objArr = {homeNewHeadResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3536b00c8f7b48b322228e4896fabc3", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3536b00c8f7b48b322228e4896fabc3");
        }
        BlockViewModel<HomeNewHeadResponse> viewModel = new BannerViewModel();
        viewModel.setData(homeNewHeadResponse);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        return parseModel(str, gson);
    }

    private HomeNewHeadResponse parseModel(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05ee5c44f19f420774c9cff9146b4fe4", 4611686018427387904L)) {
            return (HomeNewHeadResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05ee5c44f19f420774c9cff9146b4fe4");
        }
        // Any exception from Gson is swallowed and null is returned, so callers of parse
        // must handle a null response.
        HomeNewHeadResponse homeNewHeadResponse = null;
        try {
            // For a null str Gson returns null without throwing, while a null gson throws
            // NullPointerException, which the catch turns into null.
            return gson.fromJson(str, HomeNewHeadResponse.class);
        } catch (Exception unused) {
            return homeNewHeadResponse;
        }
    }

    @Override
    public final Type getType() {
        // Reports BannerBlock, the block class, not HomeNewHeadResponse, the class parse produces.
        return BannerBlock.class;
    }
}
