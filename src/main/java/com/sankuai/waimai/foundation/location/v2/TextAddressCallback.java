/*
 * Address callback for LocationHelper: it stores the result as currentAddress, keeps status 1200
 * and maps any other status to 1209, swaps in the given text when it is non-empty, and notifies
 * the helper's callbacks. A null result notifies with null, so the helper falls back to its
 * default address.
 */
package com.sankuai.waimai.foundation.location.v2;

import android.text.TextUtils;

import com.sankuai.waimai.foundation.location.v2.callback.AddressCallback2;

public final class TextAddressCallback implements AddressCallback2 {

    public final LocationHelper helper;
    public final String text;

    public TextAddressCallback(LocationHelper helper, String text) {
        this.helper = helper;
        this.text = text;
    }

    @Override
    public final void onAddress(WmAddress address) {
        helper.currentAddress = address;
        if (address == null) {
            helper.notifyCallbacks(null);
            return;
        }
        if (helper.currentAddress.getStatusCode() == 1200) {
            helper.currentAddress.setStatusCode(1200);
        } else {
            helper.currentAddress.setStatusCode(1209);
        }
        // Null or empty text keeps the address text returned by the lookup.
        if (!TextUtils.isEmpty(text)) {
            address.setAddress(text);
        }
        helper.notifyCallbacks(address);
    }
}
