package com.meituan.android.customerservice.callbase.bean.proto.inner;

/**
 * The network quality of a call notice; 1 is weak.
 */
public class InnerNotifyNet {
    private int netWeak;

    public int getNetWeak() {
        return netWeak;
    }
}
