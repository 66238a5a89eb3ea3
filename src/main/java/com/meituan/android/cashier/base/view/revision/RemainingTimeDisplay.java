/*
 * Contract for a view that shows either a countdown given in milliseconds or a no-time-left state.
 */
package com.meituan.android.cashier.base.view.revision;

public interface RemainingTimeDisplay {

    void setRemainingTime(long milli);

    void showNoRemainingTime();
}
