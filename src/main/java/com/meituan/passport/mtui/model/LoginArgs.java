package com.meituan.passport.mtui.model;

import android.os.Bundle;

/** What one log-in page hands the next: the mobile, and the SMS request it made. */
public final class LoginArgs {
    public String phoneNumber;
    public String countryCode;
    public String requestCode;
    public String ticket;
    /** Whether the SMS code was sent. */
    public boolean statusOk;
    /** Whether the page may offer the carrier's one-tap log-in. */
    public boolean enabled = true;

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putString("countryCode", countryCode);
        bundle.putString("requestCode", requestCode);
        bundle.putString("ticket", ticket);
        bundle.putBoolean("statusOk", statusOk);
        bundle.putBoolean("enabled", enabled);
        return bundle;
    }

    public static LoginArgs from(Bundle bundle) {
        LoginArgs args = new LoginArgs();
        if (bundle != null) {
            args.phoneNumber = bundle.getString("phoneNumber");
            args.countryCode = bundle.getString("countryCode");
            args.requestCode = bundle.getString("requestCode");
            args.ticket = bundle.getString("ticket");
            args.statusOk = bundle.getBoolean("statusOk");
            args.enabled = bundle.getBoolean("enabled", true);
        }
        return args;
    }
}
