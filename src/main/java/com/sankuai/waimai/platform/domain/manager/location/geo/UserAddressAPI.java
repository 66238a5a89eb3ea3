/*
 * Declares POST endpoints for the user's address list, open cities, open-city search and address
 * category, each returning an rx Observable. All inputs travel as query parameters rather than a
 * request body, and fetchOpenCities takes none.
 */
package com.sankuai.waimai.platform.domain.manager.location.geo;

import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.platform.domain.manager.location.model.CityNavResponse;
import com.sankuai.waimai.platform.domain.manager.location.model.AddressListResponse;
import com.sankuai.waimai.platform.domain.manager.location.model.SaveCategoryResponse;
import com.sankuai.waimai.platform.domain.manager.location.model.SearchOpenCitiesResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public interface UserAddressAPI {

	/**
	 * Retrieves the addresses on user.
	 */
	@POST("v7/user/address/getaddr")
	Observable<AddressListResponse> fetchNewHistoryAddress(@Query("type") String optype,
			@Query("wm_poi_id") String poiId);

	/**
	 * Overload of the same getaddr path that also sends wm_poi_ids alongside the single wm_poi_id.
	 */
	@POST("v7/user/address/getaddr")
	Observable<AddressListResponse> fetchNewHistoryAddress(@Query("type") String optype,
			@Query("wm_poi_id") String poiId, @Query("wm_poi_ids") String wmPoiIds);

    /**
     * Uses the v6 path prefix, unlike the v7 address list calls above.
     */
    @POST("v6/user/address/opencities")
    Observable<CityNavResponse> fetchOpenCities();

    /**
     * 根据关键词搜索开通城市
     */
    @POST("v6/user/address/search_open_cities")
    Observable<SearchOpenCitiesResponse> fetchSearchOpenCities(@Query("query") String query);

	/**
	 * Source retention means this annotation is dropped at compile time, and no member of this
	 * interface uses it.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface AddressType {}

	/**
	 * 设置地址类别
	 */
	@POST("v6/user/address/savecategory")
	Observable<SaveCategoryResponse> saveCategory(@Query("address_id") long addressID,
			@Query("address_category")int addressCategory,
			@Query("override_address_category")int overrideAddressCategory);
}
