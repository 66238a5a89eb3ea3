/*
 * Click handler tied to one OrderAddress in a RecipientAddressView popup. A click hides the popup,
 * applies that address to the presenter, and then reports it to the presenter's address-change
 * listener if one is set. It reads and writes the presenter's package-visible fields directly, so
 * it has to stay in the same package as RecipientAddressView.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.view.View;

import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AddressClickListener implements View .OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Factory that stands in for the private constructor. If a patch is installed for it, the
     * patch supplies the returned listener.
     */
    public static View .OnClickListener create(RecipientAddressView presenter, OrderAddress address) {
        if (PatchProxy.isSupport(new Object[]{presenter, address}, null, quickRedirect, true, "4bb131c44bf5b692f8911e98ba19b3aa", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter, address}, null, quickRedirect, true, "4bb131c44bf5b692f8911e98ba19b3aa");
        }
        return new AddressClickListener(presenter, address);
    }

    private final RecipientAddressView presenter;
    private final OrderAddress address;

    private AddressClickListener(RecipientAddressView presenter, OrderAddress address) {
        this.presenter = presenter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "f9f5327fe177a095787258cd0c783463", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "f9f5327fe177a095787258cd0c783463");
            return;
        }
        // This second check is keyed on the presenter and on RecipientAddressView's redirect, so a
        // patch there can replace the whole selection handling.
        if (PatchProxy.isSupport(new Object[]{address, v}, presenter, RecipientAddressView.changeQuickRedirect, false, "9c5cfd03b71e77238e78bcd921c6960f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address, v}, presenter, RecipientAddressView.changeQuickRedirect, false, "9c5cfd03b71e77238e78bcd921c6960f");
            return;
        }
        // The popup is closed and the address applied before listeners are told, so a listener
        // already sees the new address in the presenter.
        presenter.popupShowing = false;
        presenter.popupView.setVisibility(View.GONE);
        presenter.applyOrderAddress(address);
        // The listener is optional; with none set, the selection still takes effect locally.
        if (presenter.addressChangeListener != null) {
            presenter.addressChangeListener.onAddressChanged(address);
        }
    }
}
