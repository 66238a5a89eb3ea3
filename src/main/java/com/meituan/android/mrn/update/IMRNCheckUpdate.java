/*
 * Declares two retrofit POST calls that ask the update service about MRN bundles. Each returns an
 * rx Observable of MRNCheckUpdateResponse.
 */
package com.meituan.android.mrn.update;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public interface IMRNCheckUpdate {

    /**
     * City id goes as the ci query parameter, all bundle names as one bundleNames string, and the
     * request object as the body.
     */
    @POST("appupdate/mrn/checkUpdate")
    rx.Observable<MRNCheckUpdateResponse> checkUpdate(
            @Query("ci") long cityId,
            @Query("bundleNames") String bundleNamesString,
            @Body MRNCheckUpdateRequest body);

    /**
     * The map is spread into separate query parameters, one per entry, rather than a single
     * bundleNames string.
     */
    @POST("appupdate/mrn/checkUpdateV2")
    rx.Observable<MRNCheckUpdateResponse> checkUpdateV2(
            @Query("ci") long cityId,
            @QueryMap Map<String, String> bundlesMap,
            @Body MRNCheckUpdateRequest body);
}
