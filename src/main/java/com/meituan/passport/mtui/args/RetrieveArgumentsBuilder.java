package com.meituan.passport.mtui.args;

import android.os.Bundle;

/** Builds the arguments RetrieveArguments reads. */
public final class RetrieveArgumentsBuilder {
    public String phoneNumber;
    public String countryCode;
    public String ticket;
    public String requestCode;
    public String bizToken;
    public String extraParam;

    public Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        if (countryCode != null) {
            bundle.putString("countryCode", countryCode);
        }
        bundle.putString("ticket", ticket);
        bundle.putString("requestCode", requestCode);
        bundle.putString("bizToken", bizToken);
        bundle.putString("extraParam", extraParam);
        return bundle;
    }
}
