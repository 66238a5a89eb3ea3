package com.meituan.passport.mtui.retrieve;

/** The steps of setting a forgotten password anew; each names the fragment that shows it. */
public enum RetrieveStep {
    InputAccount("InputAccountFragment"),
    CheckSecurity("CheckSecurityFragment"),
    InputNewPassword("InputNewPassportFragment");

    public final String destination;

    RetrieveStep(String fragment) {
        this.destination = "com.meituan.passport.mtui.retrieve.fragment." + fragment;
    }

    public static RetrieveStep fromName(String name) {
        for (RetrieveStep step : values()) {
            if (step.destination.equals(name)) {
                return step;
            }
        }
        return InputAccount;
    }
}
