/*
 * Wraps a BuyModeSenderContract implementation as the sender component of the buy preview page,
 * registered under ComponentIds.BUY_SENDER. getCell supplies a BuyModeSenderView. The three
 * click-listener setters, applyBuyMode and the three boolean queries all forward unchanged to the
 * inherited cell after a PatchProxy check that lets a patch replace them. The nested Status
 * annotation carries no elements and is kept only in source.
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

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ComponentBuySender extends BaseCellView<BuyModeSenderContract> implements BuyModeSenderContract {
    // Robust hot-patch hook: when set, a patch may take over any method below
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public BuyModeSenderContract getCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cf87921dc0f8da6149f52b29b85a39f9", 4611686018427387904L)) {
            return (BuyModeSenderContract) PatchProxy.accessDispatch(args, this, redirect, false, "cf87921dc0f8da6149f52b29b85a39f9");
        }
        return new BuyModeSenderView();
    }

    @Override
    public String getComponentId() {
        return ComponentIds.BUY_SENDER;
    }

    public ComponentBuySender(Context context) {
        // super runs before the patch check, so base setup cannot be skipped by a patch.
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b0eaf108ca752f83849fd1c27ea1b468", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b0eaf108ca752f83849fd1c27ea1b468");
            return;
        }
    }

    public ComponentBuySender(Context context, @Nullable AttributeSet attrs) {
        // attrs may be null and is passed to BaseCellView unchanged.
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bc1cee9e3ada4639034710de8ad8763d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bc1cee9e3ada4639034710de8ad8763d");
            return;
        }
    }

    @Override
    public void setNearToBuyListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "251013700b3ff2517dfd0018345a4836", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "251013700b3ff2517dfd0018345a4836");
            return;
        }
        // Each of the three listener setters feeds a separate cell method, and nothing here
        // combines or orders them.
        cell.setNearToBuyListener(listener);
    }

    @Override
    public void setAssignRadioListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "227142e0140e582ce41a6643d653e7cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "227142e0140e582ce41a6643d653e7cb");
            return;
        }
        cell.setAssignRadioListener(listener);
    }

    @Override
    public void setAssignAddressListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "feb3872baf2280f039ad826f3d64afb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "feb3872baf2280f039ad826f3d64afb7");
            return;
        }
        cell.setAssignAddressListener(listener);
    }

    @Override
    public final void applyBuyMode(int mode, String addressText) {
        Object[] args = {mode, addressText};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e4c4595d57be94b5f813deac25bb4646", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e4c4595d57be94b5f813deac25bb4646");
            return;
        }
        cell.applyBuyMode(mode, addressText);
    }

    @Override
    public final boolean isAddressEmpty() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "92459231ea206ab9bdf58dbb46f1235f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "92459231ea206ab9bdf58dbb46f1235f");
        }
        return cell.isAddressEmpty();
    }

    @Override
    public final boolean hasAddressText() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "015d718fac373450aa893f28c3628d6e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "015d718fac373450aa893f28c3628d6e");
        }
        return cell.hasAddressText();
    }

    @Override
    public final boolean isNearToBuySelected() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4b7ae9b2cda3ccede37cba9e42a4fd10", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "4b7ae9b2cda3ccede37cba9e42a4fd10");
        }
        // Selection state lives in the cell, so the answer reflects whatever applyBuyMode or user
        // clicks last left there.
        return cell.isNearToBuySelected();
    }

    /**
     * SOURCE retention drops this annotation at compile time, so it never reaches bytecode or
     * reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {}
}
