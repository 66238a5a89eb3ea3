/*
 * Binds the envelope's data payload to the feed search data.
 */
package com.sankuai.waimai.business.search.model;

public final class SearchFeedResponse extends DataResponse<SearchFeedData> {
}
