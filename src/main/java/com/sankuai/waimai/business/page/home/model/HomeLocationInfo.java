/*
 * Serializable holder for a city name and an address string, both public and mutable.
 */
package com.sankuai.waimai.business.page.home.model;

import java.io.Serializable;

public final class HomeLocationInfo implements Serializable {
    public String cityName;
    public String address;
}
