// Stand-in for the maker's chat SDK (not served): default HTTP timeouts.
package com.sankuai.xm.base.util.net;

public final class TimeoutConfig {
    public int getConnectTimeout() {
        return 15000;
    }

    public int getReadTimeout() {
        return 15000;
    }
}
