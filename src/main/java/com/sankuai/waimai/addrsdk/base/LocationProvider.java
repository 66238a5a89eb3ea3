package com.sankuai.waimai.addrsdk.base;

/**
 * What the host app tells the address SDK about the user: where they are and who they are.
 */
public interface LocationProvider {
    double getLatitude();

    double getLongitude();

    String getCityName();

    /**
     * The business asking, sent as the search source.
     */
    String getSource();

    String getUserId();

    String getUuid();
}
