package com.meituan.android.cashier.base;

import com.meituan.android.mrn.config.HighlightUtils;
import com.meituan.android.mrn.config.PageInterceptor;
import com.meituan.android.mrn.container.ActionBarMenuPopup;

/**
 * The React Native pay center page ("rn_pay_paycenter") while the cashier shows it: the page is
 * shown as it is, never taken over.
 */
public final class PaycenterRnConfig implements PageInterceptor {

    @Override
    public boolean shouldIntercept(ActionBarMenuPopup page, HighlightUtils link) {
        return false;
    }
}
