package com.sankuai.waimai.platform.domain.manager.location.v2;

/**
 * Where a location request comes from; its name tags the request.
 */
public enum LocateScene {
    /** the home's preload at app start */
    APP_INIT,
    /** the home page itself */
    POI_FRAGMENT
}
