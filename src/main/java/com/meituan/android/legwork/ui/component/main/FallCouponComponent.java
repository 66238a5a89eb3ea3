/*
 * Hosts the fall-coupon cell as a component under the FALL_COUPON id, creating a new
 * FallCouponView as its cell. Both setters forward unchanged to the inherited cell, so the
 * listener and bean reach FallCouponView, where the buttons get their handlers and the coupon list
 * is built. Every method except getComponentId first offers the call to the static quickRedirect
 * hook and skips its own body when the hook takes it.
 */
package com.meituan.android.legwork.ui.component.main;

import android.content.Context;

import com.meituan.android.legwork.bean.FallCouponBean;
import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FallCouponComponent extends BaseCellView<FallCouponCell> implements FallCouponCell {
    public static ChangeQuickRedirect quickRedirect;

    public FallCouponComponent(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "d20a7ed3f5d89cafc9fbb31e01cf44f5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "d20a7ed3f5d89cafc9fbb31e01cf44f5");
        }
    }

    @Override
    public final void setActionListener(FallCouponCell.ActionListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "aa56e7352919c4294455c09f448d941c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "aa56e7352919c4294455c09f448d941c");
        } else {
            // A null listener is passed on as is; FallCouponView ignores it and keeps any handlers
            // already set.
            cell.setActionListener(listener);
        }
    }

    @Override
    public final void setFallCouponBean(FallCouponBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, quickRedirect, false, "19ea661440e90f8306e50314455d8497", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, quickRedirect, false, "19ea661440e90f8306e50314455d8497");
        } else {
            // The bean is not checked here; FallCouponView reads its fields directly and expects a
            // non-null bean.
            cell.setFallCouponBean(bean);
        }
    }

    @Override
    public final FallCouponCell getCell() {
        // Each non-redirected call returns a new view, which becomes usable only after its init
        // has inflated the layout.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "62709c2f6e283860b10f2d2baba15383", 4611686018427387904L) ? (FallCouponCell) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "62709c2f6e283860b10f2d2baba15383") : new FallCouponView();
    }

    @Override
    public final String getComponentId() {
        return ComponentIds.FALL_COUPON;
    }
}
