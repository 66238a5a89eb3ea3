package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;

/**
 * Lets the user choose the delivery address on the address list page, opened for a result
 * (REQUEST_CODE); the page answers with the chosen address as the "address" extra.
 */
public class AddressSelectController {
    public static final int REQUEST_CODE = 1002;
    private final Activity activity;
    private final String orderSource;
    private long selectedAddressId = -1;
    /** Set while the address list is open and its answer has not come back. */
    public boolean pendingSelect;
    public OnAddressSelectedListener listener;

    public interface OnAddressSelectedListener {
        /** The chosen address, or null when the list closed without one. */
        void onAddressSelected(AddressItem item);
    }

    public AddressSelectController(Activity activity, String orderSource, Object pageData) {
        this.activity = activity;
        this.orderSource = orderSource;
    }

    public void setSelectedAddressId(long addressId) {
        this.selectedAddressId = addressId;
    }

    public void show() {
        Bundle bundle = new Bundle();
        bundle.putLong("address_id", selectedAddressId);
        bundle.putString("order_source", orderSource);
        pendingSelect = true;
        Router.openForResult(activity, PageUris.addressList, bundle, REQUEST_CODE);
    }

    public boolean isShowing() {
        return pendingSelect;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        pendingSelect = false;
        AddressItem item = resultCode == Activity.RESULT_OK && data != null ? (AddressItem) data.getSerializableExtra("address") : null;
        if (listener != null) {
            listener.onAddressSelected(item);
        }
    }
}
