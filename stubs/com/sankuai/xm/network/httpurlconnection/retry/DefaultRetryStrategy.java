// Stand-in for the maker's chat SDK (not served): retries a failed request twice, one and then two seconds later.
package com.sankuai.xm.network.httpurlconnection.retry;

public final class DefaultRetryStrategy {
    private int retryCount;

    public boolean canRetry() {
        return retryCount < getMaxRetryCount();
    }

    /**
     * Counts the retry and answers how long to wait before it.
     */
    public long nextRetryDelay() {
        retryCount++;
        return 1000L * retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getMaxRetryCount() {
        return 2;
    }
}
