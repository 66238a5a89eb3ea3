package com.sankuai.waimai.platform.domain.manager.location.model;

import android.support.annotation.Keep;

/**
 * The map service's answer to a place search (MafApi.search); no caller reads it yet.
 */
@Keep
public class SearchResponse {
}
