/*
 * Callback deciding whether to intercept, given an ActionBarMenuPopup and a HighlightUtils.
 */
package com.meituan.android.mrn.config;

import com.meituan.android.mrn.container.ActionBarMenuPopup;

public interface PageInterceptor {
    boolean shouldIntercept(ActionBarMenuPopup menuItems, HighlightUtils schemeUtil);
}
