package com.sankuai.waimai.business.page.home.poi.nearby;

/**
 * The nearby list's state after a failed load of its filtered shops: the list's last row says what
 * went wrong and a tap on it loads the list again.
 */
public class NearPoiStatus {

    public enum ErrorType {
        /** The request did not reach the server. */
        NET_ERROR,
        /** The server answered, but not with shops. */
        DATE_ERROR
    }

    private final NearPoiAdapter adapter;

    public NearPoiStatus(NearPoiAdapter adapter) {
        this.adapter = adapter;
    }

    public void showError(ErrorType type) {
        adapter.setLoadStatus(type == ErrorType.NET_ERROR ? NearPoiAdapter.STATUS_NET_ERROR : NearPoiAdapter.STATUS_DATA_ERROR);
    }
}
