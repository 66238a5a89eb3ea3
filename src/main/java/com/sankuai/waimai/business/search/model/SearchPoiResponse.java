/*
 * Binds the envelope's data payload to the merchant search result entity.
 */
package com.sankuai.waimai.business.search.model;

public final class SearchPoiResponse extends DataResponse<SearchPoiResultDataEntity> {
}
