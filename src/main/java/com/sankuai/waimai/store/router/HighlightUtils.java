package com.sankuai.waimai.store.router;

import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

/**
 * The base of the app's own links, which store pages are opened under.
 */
public final class HighlightUtils {
    public static final String baseUrl = WaimaiUriConstants.baseUri;
}
