/*
 * Declares one no-argument, no-result reset method for implementers to provide.
 */
package com.meituan.android.cashier.base.view;

public interface Resettable {
    void reset();
}
