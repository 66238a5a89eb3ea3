/*
 * Pushes empty, network-error, loading and expanded states to a view; only the loading state can
 * be read back.
 */
package com.sankuai.waimai.business.restaurant.base.interfaces;

public interface ViewStateListener {
    void setEmpty(boolean isEmpty);

    void setNetworkError(boolean isError);

    void setLoading(boolean isLoading);

    boolean isLoading();

    void setExpanded(boolean isExpanded);
}
