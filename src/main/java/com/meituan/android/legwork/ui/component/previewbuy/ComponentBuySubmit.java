/*
 * Wraps a SubmitBarContract implementation as the submit bar of the buy preview page, registered
 * under ComponentIds.BUY_SUBMIT. getCell supplies a SubmitBarView. The submit listener, discount
 * and total-amount setters forward their values unchanged to the inherited cell once PatchProxy
 * finds no patch for them. No amount is computed here, so the caller must supply both figures.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComponentBuySubmit extends BaseCellView<SubmitBarContract> implements SubmitBarContract {
    // Robust hot-patch hook: when set, a patch may take over any method below
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public SubmitBarContract getCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "736cf4adf6b4654f181769a65c0a10c7", 4611686018427387904L)) {
            return (SubmitBarContract) PatchProxy.accessDispatch(args, this, redirect, false, "736cf4adf6b4654f181769a65c0a10c7");
        }
        return new SubmitBarView();
    }

    @Override
    public String getComponentId() {
        return ComponentIds.BUY_SUBMIT;
    }

    public ComponentBuySubmit(Context context) {
        // super(context) completes before the patch check, as Java requires.
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0cc157a1d69787606f5e49512af8614f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0cc157a1d69787606f5e49512af8614f");
            return;
        }
    }

    public ComponentBuySubmit(Context context, @Nullable AttributeSet attrs) {
        // attrs may be null and is passed to BaseCellView unchanged.
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c4199d0767b168c3f2c411238ef6bd75", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c4199d0767b168c3f2c411238ef6bd75");
            return;
        }
    }

    @Override
    public final void setSubmitListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a7bcffdec124179ba837de9d0aeaac18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a7bcffdec124179ba837de9d0aeaac18");
            return;
        }
        cell.setSubmitListener(listener);
    }

    @Override
    public final void setDiscount(double discount) {
        // discount is autoboxed to Double for the patch; there is no rounding or sign check before
        // the cell receives it.
        Object[] args = {discount};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4cbb611d1868692e0804a222ec94674d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4cbb611d1868692e0804a222ec94674d");
            return;
        }
        cell.setDiscount(discount);
    }

    @Override
    public final void setTotalAmount(double totalAmount) {
        // No relation between totalAmount and the discount is enforced here; each setter passes
        // its own value, so the caller keeps them consistent.
        Object[] args = {totalAmount};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d07df81dc5a1978716fb6bbe5e5f55fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d07df81dc5a1978716fb6bbe5e5f55fc");
            return;
        }
        cell.setTotalAmount(totalAmount);
    }
}
