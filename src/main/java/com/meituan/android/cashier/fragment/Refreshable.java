/*
 * Contract for an object that can reload its content when refresh is called.
 */
package com.meituan.android.cashier.fragment;

public interface Refreshable {
    void refresh();
}
