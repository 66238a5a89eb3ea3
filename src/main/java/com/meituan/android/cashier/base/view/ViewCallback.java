/*
 * Declares a single callback method that is handed a View when invoked.
 */
package com.meituan.android.cashier.base.view;

import android.view.View;

public interface ViewCallback {
    void onCallback(View view);
}
