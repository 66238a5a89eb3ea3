/*
 * Declares Retrofit GET endpoints for reverse geocoding, routing and place search. Each returns an
 * rx Observable, and every argument is sent as a named query parameter. Numeric values such as
 * page size, radius and timestamp are typed as String, so callers convert them before calling.
 */
package com.sankuai.waimai.platform.domain.manager.location.geo;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.platform.domain.manager.location.model.RegeoResponse;
import com.sankuai.waimai.platform.domain.manager.location.model.RegeoText;
import com.sankuai.waimai.platform.domain.manager.location.model.RouteResponse;
import com.sankuai.waimai.platform.domain.manager.location.model.SearchResponse;

import rx.Observable;

public interface MafApi {

	/**
	 * Returns RegeoResponse, the type GeoPatchHolder$1 subscribes to; it adds a scenario parameter
	 * to the key, location and uuid.
	 */
	@GET("regeo")
	Observable<RegeoResponse> getRegeoCityInfo(@Query("key") String token,
			@Query("location") String location, @Query("uuid") String uuid, @Query("scenario") String scenario);

	/**
	 * Returns RegeoText, the type GeoRequest$1 consumes; unlike getRegeoCityInfo it sends no
	 * scenario.
	 */
	@GET("regeo/text")
	Observable<RegeoText> getRegeoAddress(@Query("key") String token,
										  @Query("location") String location, @Query("uuid") String uuid);

	/**
	 * Takes origin, destination and mode as plain strings, so any formatting of them is left to
	 * the caller.
	 */
	@GET("route")
	Observable<RouteResponse> route(@Query("key") String token,
			@Query("origin") String origin,
			@Query("destination") String destination,
			@Query("mode") String mode);

	/**
	 * 地图搜索接口
	 */
	@GET("search")
	Observable<SearchResponse> search(@Query("key") String key,
			@Query("keyword") String keyword,
			@Query("location") String location,
			@Query("type") String type,
			@Query("city") String city,
			@Query("citylimit") String citylimit,
			@Query("region") String region,
			@Query("scenario") String scenario,
			@Query(value = "pagesize") String pageSize,
			@Query(value = "page") String page,
			@Query(value = "radius") String radius,
			@Query(value = "orderby") String orderBy,
			@Query(value = "sig") String sig,
			@Query(value = "timestamp") String timeStamp,
			@Query(value = "uuid") String uuid);

}
