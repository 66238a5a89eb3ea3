package com.sankuai.waimai.platform.restaurant;

/**
 * Stand-in for the platform's scheme-proxy service (router service "takeout_scheme_proxy"): the
 * name of the page that hands incoming links on, so a link handler can tell whether the user is
 * already inside the app's pages.
 */
public interface SchemeProxyService {
    String getActivityName();
}
