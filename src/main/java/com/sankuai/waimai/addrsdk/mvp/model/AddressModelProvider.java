package com.sankuai.waimai.addrsdk.mvp.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Patch point through which the presenters' models can be replaced; without a patch the presenters
 * build the default models themselves.
 */
public final class AddressModelProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect redirector;
    private static final AddressModelProvider INSTANCE = new AddressModelProvider();

    public static AddressModelProvider getInstance() {
        return INSTANCE;
    }
}
