/*
 * Model for DeliveryBlock2 whose stored value is read back as a DeliveryInfo. getData and
 * getDeliveryInfo return the same object.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Non-generic model. Its value is reached through super.getData() and cast to DeliveryInfo.
 */
public final class DeliveryViewModel2 extends com.meituan.android.cube.pga.viewmodel.BlockViewModel {
    public static ChangeQuickRedirect quickRedirect;

    public final DeliveryInfo getDeliveryInfo() {
        Object[] args = new Object[0];
        // This must call super.getData(), because this class's getData() delegates here; calling
        // getData() instead would recurse until StackOverflowError. A stored value that is not a
        // DeliveryInfo throws ClassCastException on this line.
        return PatchProxy.isSupport(args, this, quickRedirect, false, "6b89cdcafc4a56dc9a02df541e9ca786", 4611686018427387904L) ? (DeliveryInfo) PatchProxy.accessDispatch(args, this, quickRedirect, false, "6b89cdcafc4a56dc9a02df541e9ca786") : (DeliveryInfo) super.getData();
    }

    @Override // com.meituan.android.cube.pga.viewmodel.BlockViewModel
    public final Object getData() {
        // Sends generic callers through getDeliveryInfo, so they also go through its redirect
        // check.
        return getDeliveryInfo();
    }

    @Override // com.meituan.android.cube.pga.viewmodel.BlockViewModel
    public final void onDataChanged() {
        Object[] args = new Object[0];
        // Adds only the redirect check; without a redirect, the base onDataChanged runs unchanged.
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "b8c32bd040236f0c00fcd0cb2b5d60ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "b8c32bd040236f0c00fcd0cb2b5d60ed");
        } else {
            super.onDataChanged();
        }
    }
}
