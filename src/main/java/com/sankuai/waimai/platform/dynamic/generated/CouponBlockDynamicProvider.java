/*
 * Turns a JSON string into the coupon section of the order confirm page. parse uses Gson to
 * produce a CouponState, createViewModel wraps that state in a CouponViewModel, and createBlock
 * builds a CouponBlock on the host page. The private parser, createBlock and createViewModel each
 * first ask the Robust PatchProxy whether patchRedirect supplies a replacement. If it does, they
 * return the dispatched result instead of running their own body.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon.CouponBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon.CouponState;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon.CouponViewModel;

import java.lang.reflect.Type;

public final class CouponBlockDynamicProvider implements DynamicBlockFactory {
    /**
     * Static, so all instances share one redirect; each guarded method copies it to a local so the
     * check and the dispatch use the same reference.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns null instead of throwing when Gson rejects the input, so the caller must accept a
     * null CouponState.
     */
    private CouponState parseCouponInfo(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b6e74cd911fd3a2ac16e1dc843f0174", 4611686018427387904L)) {
            return (CouponState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b6e74cd911fd3a2ac16e1dc843f0174");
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "606bbd23b418e649d9988d6799ce7422", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "606bbd23b418e649d9988d6799ce7422");
        }
        // A host that is not an OrderConfirmPage fails here with a ClassCastException.
        return new CouponBlock((OrderConfirmPage) host);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast runs before the patch check, so an object of the wrong type throws even when a
        // patch exists; null passes the cast and becomes the view model's data.
        CouponState couponState = (CouponState) obj;
        Object[] objArr = {couponState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c542dba8c9d7274e5c17dedc251a866", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c542dba8c9d7274e5c17dedc251a866");
        }
        BlockViewModel<CouponState> couponViewModel = new CouponViewModel();
        couponViewModel.setData(couponState);
        return couponViewModel;
    }

    @Override
    public final Type getType() {
        return CouponBlock.class;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Goes through the guarded parser so a patch can replace parsing; the state it returns is
        // what createViewModel casts back.
        return parseCouponInfo(str, gson);
    }
}
