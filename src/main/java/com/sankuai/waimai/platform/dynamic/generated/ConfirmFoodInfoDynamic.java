/*
 * Builds the goods-list block of the order confirmation page from a JSON payload. parse turns the
 * raw string into a GoodsListResponse using the Gson it is given. createViewModel wraps that
 * object in a GoodsListViewModel, and createBlock builds a GoodsListBlock on the page context.
 * Each method except getType and the parse wrapper first passes its arguments to PatchProxy with
 * the static quickRedirect, and returns the dispatched result instead of running its own body when
 * PatchProxy reports support.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.goodslist.GoodsListBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.goodslist.GoodsListResponse;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.goodslist.GoodsListViewModel;

import java.lang.reflect.Type;

public final class ConfirmFoodInfoDynamic implements DynamicBlockFactory {
    /**
     * Static, so every instance shares it; each method copies it to a local so that the support
     * check and the dispatch see the same value.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext blockContext) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, "3e5c739bda9da0e38ee1f704b456f062", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, "3e5c739bda9da0e38ee1f704b456f062");
        }
        // The context has to be an OrderConfirmPage; any other BlockContext makes this cast throw
        // ClassCastException.
        return new GoodsListBlock((OrderConfirmPage) blockContext);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast runs before the redirect check, so an object of another type throws even when a
        // redirect is set; a null left by a failed parse passes the cast.
        GoodsListResponse goodsListResponse = (GoodsListResponse) obj;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{goodsListResponse}, this, changeQuickRedirect, false, "71210c913934806373f783380c63737f", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(new Object[]{goodsListResponse}, this, changeQuickRedirect, false, "71210c913934806373f783380c63737f");
        }
        BlockViewModel<GoodsListResponse> goodsListViewModel = new GoodsListViewModel();
        goodsListViewModel.setData(goodsListResponse);
        return goodsListViewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        return parseGoodsList(str, gson);
    }

    private GoodsListResponse parseGoodsList(String str, Gson gson) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, gson}, this, changeQuickRedirect, false, "41f48aaca00b619647dd68a2007fc505", 4611686018427387904L)) {
            return (GoodsListResponse) PatchProxy.accessDispatch(new Object[]{str, gson}, this, changeQuickRedirect, false, "41f48aaca00b619647dd68a2007fc505");
        }
        // Starts null, so the catch returns null: when fromJson throws, the assignment never
        // completes. Gson also yields null for a null string, so a null result can mean either
        // missing or malformed JSON.
        GoodsListResponse goodsListResponse = null;
        try {
            goodsListResponse = gson.fromJson(str, GoodsListResponse.class);
            return goodsListResponse;
        } catch (Exception e) {
            return goodsListResponse;
        }
    }

    @Override
    public final Type getType() {
        // Reports the block class, not the GoodsListResponse class that parse produces.
        return GoodsListBlock.class;
    }
}
