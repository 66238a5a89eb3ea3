package com.meituan.passport.mtui.args;

import android.os.Bundle;

/** What the steps of setting a password anew hand on: the mobile and the ticket of its check. */
public final class RetrieveArguments {
    private final Bundle bundle;

    public RetrieveArguments(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getPhoneNumber() {
        return bundle.getString("phoneNumber");
    }

    public String getCountryCode() {
        return bundle.getString("countryCode", "86");
    }

    public String getTicket() {
        return bundle.getString("ticket");
    }

    public String getRequestCode() {
        return bundle.getString("requestCode");
    }

    public String getBizToken() {
        return bundle.getString("bizToken");
    }

    public String getExtraParam() {
        return bundle.getString("extraParam");
    }
}
