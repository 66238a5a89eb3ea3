package com.sankuai.waimai.platform.domain.manager.location;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;

/**
 * The delivery address the pages order to: the current one (set for this run, e.g. by "order
 * again" from the old order's address) and the one the user saved (kept across runs).
 */
public final class AddressManager {
    private static final String KEY_SAVED_ADDRESS = "saved_delivery_address";
    private static AddressItem currentAddress;

    private AddressManager() {
    }

    /** The current address; the saved one when none was set in this run. */
    public static AddressItem getCurrentAddress(Context context) {
        AddressItem current = currentAddress;
        return current != null ? current : getSavedAddress(context);
    }

    public static void setCurrentAddress(Context context, AddressItem addressItem) {
        currentAddress = addressItem;
    }

    /** Keeps the address across runs and makes it the current one. */
    public static void saveAddress(Context context, AddressItem addressItem) {
        currentAddress = addressItem;
        if (addressItem == null) {
            SpUtils.remove(context, KEY_SAVED_ADDRESS);
        } else {
            SpUtils.putString(context, KEY_SAVED_ADDRESS, new Gson().toJson(addressItem));
        }
    }

    public static AddressItem getSavedAddress(Context context) {
        String json = SpUtils.getString(context, KEY_SAVED_ADDRESS, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AddressItem.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
