/*
 * Builds the second coupon block variant from JSON, reading the same CouponState type as the first
 * coupon provider but pairing it with CouponBlock2 and CouponViewModel2. parse hands the string to
 * a guarded Gson parser, createViewModel stores the resulting state in a new view model, and
 * createBlock attaches the block to an OrderConfirmPage host. Each guarded method defers to
 * PatchProxy.accessDispatch when PatchProxy.isSupport accepts the static patchRedirect.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon.CouponBlock2;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon.CouponState;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon.CouponViewModel2;

import java.lang.reflect.Type;

public final class CouponSecondDynamicProvider implements DynamicBlockFactory {
    /**
     * Shared by every instance; it is read into a local before each patch check.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Any exception from Gson is swallowed and null returned, so malformed JSON yields no state
     * rather than a crash.
     */
    private CouponState parseCouponInfo(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d5dc6b5b3b41f4456ecdfc8dd851457", 4611686018427387904L)) {
            return (CouponState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d5dc6b5b3b41f4456ecdfc8dd851457");
        }
        CouponState couponState = null;
        try {
            couponState = gson.fromJson(str, CouponState.class);
        } catch (Exception e) {
        }
        return couponState;
    }

    @Override
    public final Block createBlock(BlockContext host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2d0cfcec8c0b50ad67fd7020bc554ff", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2d0cfcec8c0b50ad67fd7020bc554ff");
        }
        // The host must be an OrderConfirmPage, or the cast throws ClassCastException.
        return new CouponBlock2((OrderConfirmPage) host);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // Casting happens before the patch check: a wrong type throws regardless of any patch,
        // while null is accepted and stored as data.
        CouponState couponState = (CouponState) obj;
        Object[] objArr = {couponState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc660fb4b01ecb595a22f3291a95230e", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc660fb4b01ecb595a22f3291a95230e");
        }
        // A new view model is made per call, so no state is shared between blocks.
        BlockViewModel<CouponState> couponViewModel = new CouponViewModel2();
        couponViewModel.setData(couponState);
        return couponViewModel;
    }

    @Override
    public final Type getType() {
        return CouponBlock2.class;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        return parseCouponInfo(str, gson);
    }
}
