/*
 * Declares the form-encoded POST endpoints behind search: the search home's hot labels and
 * history, query suggestions, product-card pages, the feed, non-delivery results, the global
 * result page and filtered store results. Each method returns an rx Observable of the parsed
 * reply. Each argument goes out as one named form field, so the server sees the field names, not
 * the Java parameter order. Most result endpoints share one block of search-state fields
 * (entrance, category, keyword, paging, filters, sort and search_global_id).
 */
package com.sankuai.waimai.business.search.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.search.datatype.ProductCardItem;
import com.sankuai.waimai.business.search.model.GlobalPageResponse;
import com.sankuai.waimai.business.search.model.NewVersionExpandMore;
import com.sankuai.waimai.business.search.model.PoiHotLabelEntity;
import com.sankuai.waimai.business.search.model.DataResponse;
import com.sankuai.waimai.business.search.model.SearchFeedResponse;
import com.sankuai.waimai.business.search.model.SearchPoiResponse;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations, and each path string is resolved
 * against the base URL of the Retrofit instance that creates it.
 */
public interface WaimaiSearchService {
    @FormUrlEncoded
    @POST("v7/poi/search/home/hotlabelandhistory")
    Observable<DataResponse<PoiHotLabelEntity>> getGlobalHotLabel(@Field("entrance_id") long entranceId, @Field("category_type") int categoryType, @Field("wm_poi_id_list") String wmPoiIdList, @Field("poi_with_word_list") String poiWithWordList, @Field("page_index") int pageIndex, @Field("search_found") int searchFound, @Field("need_region") String needRegion);

    /**
     * Latitude and longitude are typed long, so a caller must turn fractional coordinates into
     * whole numbers first. The payload is parsed only as Object, which leaves its shape to the
     * caller.
     */
    @FormUrlEncoded
    @POST("v8/poi/search/query/suggest")
    Observable<DataResponse<Object>> getGlobalSuggest(@Field("latitude") long latitude, @Field("longitude") long longitude, @Field("entrance_id") long entranceId, @Field("category_type") int categoryType, @Field("keyword") String keyword, @Field("suggest_global_id") String suggestGlobalId);

    /**
     * Takes the same seventeen fields as the v11 product-card method below. Only the path version
     * and the payload type differ, so a change to one field list usually has to be mirrored in the
     * other. page_index and product_card_page_index are sent as two separate counters.
     */
    @FormUrlEncoded
    @POST("v6/search/productcard")
    Observable<DataResponse<ProductCardItem>> searchExtraProductListItems(@Field("entrance_id") long entranceId, @Field("category_type") int categoryType, @Field("sub_category_type") int subCategoryType, @Field("keyword") String keyword, @Field("query_type") int queryType, @Field("page_index") int pageIndex, @Field("page_size") int pageSize, @Field("activity_filter_codes") String activityFilterCodes, @Field("slider_select_data") String sliderSelectData, @Field("sort_type") int sortType, @Field("is_fix_keyword") boolean isFixKeyword, @Field("search_global_id") String searchGlobalId, @Field("filter_mapping") String filterMapping, @Field("show_mode") int showMode, @Field("search_source") int searchSource, @Field("product_card_page_index") int productCardPageIndex, @Field("product_tag_id") String productTagId);

    /**
     * The v11 twin of the method above. It returns the NewVersionExpandMore payload instead of
     * ProductCardItem.
     */
    @FormUrlEncoded
    @POST("v11/search/productcard")
    Observable<DataResponse<NewVersionExpandMore>> searchExtraProductNewVersion(@Field("entrance_id") long entranceId, @Field("category_type") int categoryType, @Field("sub_category_type") int subCategoryType, @Field("keyword") String keyword, @Field("query_type") int queryType, @Field("page_index") int pageIndex, @Field("page_size") int pageSize, @Field("activity_filter_codes") String activityFilterCodes, @Field("slider_select_data") String sliderSelectData, @Field("sort_type") int sortType, @Field("is_fix_keyword") boolean isFixKeyword, @Field("search_global_id") String searchGlobalId, @Field("filter_mapping") String filterMapping, @Field("show_mode") int showMode, @Field("search_source") int searchSource, @Field("product_card_page_index") int productCardPageIndex, @Field("product_tag_id") String productTagId);

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root instead of
     * appending it to the base URL's path. Paging uses search_cursor instead of page_index, and
     * the reply is parsed directly into SearchFeedResponse with no DataResponse wrapper.
     */
    @FormUrlEncoded
    @POST("/api/v7/poi/search/feed")
    Observable<SearchFeedResponse> searchFeed(@Field("entrance_id") long entranceId, @Field("category_type") int categoryType, @Field("sub_category_type") int subCategoryType, @Field("keyword") String keyword, @Field("search_global_id") String searchGlobalId, @Field("search_cursor") long searchCursor);

    /**
     * The reply is parsed only as Object with no DataResponse wrapper. Coordinates are long here
     * too.
     */
    @FormUrlEncoded
    @POST("v8/poi/search/non-delivery/poi")
    Observable<Object> searchGlobalNonDelivery(@Field("latitude") long latitude, @Field("longitude") long longitude, @Field("entrance_id") long entranceId, @Field("category_type") int categoryType, @Field("sub_category_type") int subCategoryType, @Field("keyword") String keyword, @Field("query_type") int queryType, @Field("page_index") int pageIndex, @Field("page_size") int pageSize);

    /**
     * Sends the seventeen product-card fields plus search_cursor and search_page_type, nineteen in
     * all. show_mode is a boxed Integer, so a caller may pass null here, unlike the int in the
     * product-card methods.
     */
    @FormUrlEncoded
    @POST("v11/search/globalpage")
    Observable<DataResponse<GlobalPageResponse>> searchGlobalPage(@Field("entrance_id") long entranceId, @Field("category_type") int categoryType, @Field("sub_category_type") int subCategoryType, @Field("keyword") String keyword, @Field("query_type") int queryType, @Field("page_index") int pageIndex, @Field("page_size") int pageSize, @Field("activity_filter_codes") String activityFilterCodes, @Field("slider_select_data") String sliderSelectData, @Field("sort_type") int sortType, @Field("is_fix_keyword") boolean isFixKeyword, @Field("search_global_id") String searchGlobalId, @Field("filter_mapping") String filterMapping, @Field("show_mode") Integer showMode, @Field("search_source") int searchSource, @Field("product_card_page_index") int productCardPageIndex, @Field("product_tag_id") String productTagId, @Field("search_cursor") long searchCursor, @Field("search_page_type") int searchPageType);

    /**
     * Sends the first fifteen fields of the global-page list, without the product-card index and
     * tag. show_mode is again a boxed Integer, and the reply is parsed straight into
     * SearchPoiResponse.
     */
    @FormUrlEncoded
    @POST("v10/poi/search/poiwithfilter")
    Observable<SearchPoiResponse> searchGlobalWithFilter(@Field("entrance_id") long entranceId, @Field("category_type") int categoryType, @Field("sub_category_type") int subCategoryType, @Field("keyword") String keyword, @Field("query_type") int queryType, @Field("page_index") int pageIndex, @Field("page_size") int pageSize, @Field("activity_filter_codes") String activityFilterCodes, @Field("slider_select_data") String sliderSelectData, @Field("sort_type") int sortType, @Field("is_fix_keyword") boolean isFixKeyword, @Field("search_global_id") String searchGlobalId, @Field("filter_mapping") String filterMapping, @Field("show_mode") Integer showMode, @Field("search_source") int searchSource);
}
