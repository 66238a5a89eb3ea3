/*
 * Wraps an AddressView2 implementation as the recipient-address component of the buy preview page,
 * registered under ComponentIds.BUY_RECIPIENT. getCell supplies a RecipientAddressView. Every
 * AddressView2 call here is forwarded unchanged to the inherited cell: the listener and address
 * setters, clearAddress, showAddressInput and the three queries. Each forward and each constructor
 * body first asks PatchProxy, and a patch that claims the call fully replaces the forward.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComponentBuyRecipient extends BaseCellView<AddressView2> implements AddressView2 {
    // Robust hot-patch hook: when set, a patch may take over any method below
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public AddressView2 getCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8b7a437f06b8b4185745062b94260506", 4611686018427387904L)) {
            return (AddressView2) PatchProxy.accessDispatch(args, this, redirect, false, "8b7a437f06b8b4185745062b94260506");
        }
        return new RecipientAddressView();
    }

    @Override
    public String getComponentId() {
        return ComponentIds.BUY_RECIPIENT;
    }

    public ComponentBuyRecipient(Context context) {
        // super must run first, so BaseCellView is initialized before a patch can take over the
        // otherwise empty remainder.
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c2602af0e76468c75e8af1d94f4e75a5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c2602af0e76468c75e8af1d94f4e75a5");
            return;
        }
    }

    public ComponentBuyRecipient(Context context, @Nullable AttributeSet attrs) {
        // attrs may be null, as annotated, and goes to BaseCellView unchanged.
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bf79df18dba6c7efb80ae684de766979", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bf79df18dba6c7efb80ae684de766979");
            return;
        }
    }

    @Override
    public void setOnAddressChangedListener(AddressView2.AddressChangedListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "97e9ef11c1c1794e1ac15178e6918efa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "97e9ef11c1c1794e1ac15178e6918efa");
            return;
        }
        // This wrapper holds no copy of the listener, so it is registered only on the cell; if
        // cell is null here, the call throws NullPointerException.
        cell.setOnAddressChangedListener(listener);
    }

    @Override
    public final void setOrderAddress(OrderAddress orderAddress) {
        Object[] args = {orderAddress};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f390889c7bc11036cdabdba893dadf2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f390889c7bc11036cdabdba893dadf2b");
            return;
        }
        cell.setOrderAddress(orderAddress);
    }

    @Override
    public final void setUserAddress(UserAddress userAddress) {
        Object[] args = {userAddress};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "34651349f9bd6e28d9adab00f099267d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "34651349f9bd6e28d9adab00f099267d");
            return;
        }
        // The UserAddress is passed as given, with no conversion to OrderAddress in this class.
        cell.setUserAddress(userAddress);
    }

    @Override
    public final void setAddress(OrderAddress orderAddress) {
        Object[] args = {orderAddress};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "03b20e1eee48bcd76558bb05d5a2e117", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "03b20e1eee48bcd76558bb05d5a2e117");
            return;
        }
        cell.setAddress(orderAddress);
    }

    @Override
    public final void clearAddress() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5112fed98ab37051579b8931080f0c69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5112fed98ab37051579b8931080f0c69");
            return;
        }
        // Final, so only a patch, not a subclass, can change how clearing reaches the cell.
        cell.clearAddress();
    }

    @Override
    public final void showAddressInput() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "49f5499ffd5a254cd8ae040dce28e4da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "49f5499ffd5a254cd8ae040dce28e4da");
            return;
        }
        cell.showAddressInput();
    }

    @Override
    public CharSequence getRecipientAddress() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7baf65dcb924519fc9b68ce884b69962", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(args, this, redirect, false, "7baf65dcb924519fc9b68ce884b69962");
        }
        // A CharSequence result, from a patch or the cell, is returned as is, so null can reach
        // the caller.
        return cell.getRecipientAddress();
    }

    @Override
    public final boolean isAddressVisible() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "93fff4c3245db0341d095febf48569a4", 4611686018427387904L)) {
            // The Boolean cast unboxes the patch result, so a patch returning null throws
            // NullPointerException here.
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "93fff4c3245db0341d095febf48569a4");
        }
        return cell.isAddressVisible();
    }

    @Override
    public final boolean isAddressEditable() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "59ac74c0d8f20cccb6ae7ba2373ad47c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "59ac74c0d8f20cccb6ae7ba2373ad47c");
        }
        // Answered entirely by the cell; the wrapper tracks no editable state of its own.
        return cell.isAddressEditable();
    }
}
