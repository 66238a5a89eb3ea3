package com.sankuai.waimai.foundation.router.interfaces;

/**
 * The base of the app's own links, for the pages that build theirs from it.
 */
public interface RouterBaseUris {
    String baseUri = WaimaiUriConstants.baseUri;
}
