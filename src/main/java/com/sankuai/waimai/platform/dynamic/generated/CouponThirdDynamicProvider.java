/*
 * Creates the third coupon block variant, CouponBlock3 with CouponViewModel3, on top of the same
 * CouponState JSON used by the other coupon providers. Data flows from parse through the
 * Gson-based parser into a CouponState, which createViewModel places in a fresh view model.
 * createBlock builds the block on the OrderConfirmPage host. The parser, createBlock and
 * createViewModel first offer the call to a Robust patch through the static patchRedirect and
 * return its result when one is supported.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon.CouponBlock3;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon.CouponState;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon.CouponViewModel3;

import java.lang.reflect.Type;

public final class CouponThirdDynamicProvider implements DynamicBlockFactory {
    /**
     * One static redirect for all instances of this provider.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Yields null on any parse failure instead of propagating the exception.
     */
    private CouponState parseCouponInfo(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38c8e4762298e347faa42dc51b74ef09", 4611686018427387904L)) {
            return (CouponState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38c8e4762298e347faa42dc51b74ef09");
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc04825af2f8b08526922380a1a59ee0", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc04825af2f8b08526922380a1a59ee0");
        }
        // Fails with ClassCastException for a host that is not an OrderConfirmPage.
        return new CouponBlock3((OrderConfirmPage) host);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // A non-CouponState argument throws here before the patch check runs; null passes through
        // to setData.
        CouponState couponState = (CouponState) obj;
        Object[] objArr = {couponState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e14ed7f187b6270eb78a07900252bb9e", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e14ed7f187b6270eb78a07900252bb9e");
        }
        BlockViewModel<CouponState> couponViewModel = new CouponViewModel3();
        couponViewModel.setData(couponState);
        return couponViewModel;
    }

    @Override
    public final Type getType() {
        return CouponBlock3.class;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Routes through the guarded parser, whose null result on bad input reaches
        // createViewModel unchanged.
        return parseCouponInfo(str, gson);
    }
}
