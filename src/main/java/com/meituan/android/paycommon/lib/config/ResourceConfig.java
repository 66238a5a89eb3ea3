package com.meituan.android.paycommon.lib.config;

/**
 * The pictures and colours of the pay pages that a host app may replace with its own
 * ({@link PayConfig#getResourceMap()}), by what they stand for.
 */
public final class ResourceConfig {

    public enum ConfigKey {
        CASHIER__CBOX_PAYTYPE,
        CASHIER__SUBBTN_BG,
        CASHIER__SUBBTN_TEXT_COLOR,
        CASHIER__TOGGLE_BUTTON_BG,
        BARCODE_BG_GRADIENT_START
    }

    private ResourceConfig() {
    }
}
