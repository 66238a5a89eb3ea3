package com.sankuai.waimai.platform.capacity.log;

import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.util.PathConstants;

/**
 * Names of the platform's logs.
 */
public final class LogConstants {

    /** The calls that the API log records: those to the app's API host and path. */
    public static final String API_URL_PREFIX = NetConstants.DEFAULT_HOST + PathConstants.basePath;

    private LogConstants() {
    }
}
