package com.sankuai.waimai.addrsdk.mvp.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.addrsdk.constants.AddressConstants;

import org.json.JSONObject;

import java.util.UUID;

/**
 * One place search: around a point (NEARBY) or by keyword within a city (CITY). Built with
 * RequestBuilder; the fields are what the search API is sent and what the logs report.
 */
public class SearchRequest {
    public static ChangeQuickRedirect changeRedirect;
    public String query;
    public String keyword;
    public String city;
    public String cityId;
    public String cityLimit;
    public String cityType;
    public double latitude;
    public double longitude;
    public String pageIndex;
    public String pageSize;
    public String radius;
    public String source;
    public String bizType;
    public String userId;
    public String uuid;
    public String appVersion = AddressConstants.currentVersion;
    public String platform = AddressConstants.platform;
    public String scene;
    public String channel = "waimai";
    public String deviceType = "android";
    public String extraInfo;
    public String requestId = UUID.randomUUID().toString();
    /**
     * The search service asked for: "CITY" or "NEARBY".
     */
    public String addressServices;
    public String pageType;

    public static class RequestBuilder {
        public SearchRequest request = new SearchRequest();
        private final JSONObject extra = new JSONObject();

        private RequestBuilder extra(String key, Object value) {
            try {
                extra.put(key, value);
            } catch (Exception ignored) {
            }
            request.extraInfo = extra.toString();
            return this;
        }

        public RequestBuilder city(String city) {
            request.city = city;
            request.cityId = city;
            return this;
        }

        public RequestBuilder page(String page) {
            request.pageIndex = page;
            return this;
        }

        public RequestBuilder pageSize(String pageSize) {
            request.pageSize = pageSize;
            return this;
        }

        public RequestBuilder keyword(String keyword) {
            request.keyword = keyword;
            request.query = keyword;
            return this;
        }

        public RequestBuilder searchType(String searchType) {
            request.addressServices = searchType;
            request.scene = searchType;
            return this;
        }

        public RequestBuilder radius(String radius) {
            request.radius = radius;
            return extra("radius", radius);
        }

        public RequestBuilder latitude(double latitude) {
            request.latitude = latitude;
            return this;
        }

        public RequestBuilder longitude(double longitude) {
            request.longitude = longitude;
            return this;
        }

        public RequestBuilder source(String source) {
            request.source = source;
            request.bizType = source;
            return this;
        }

        public RequestBuilder orderBy(String orderBy) {
            return extra("order_by", orderBy);
        }

        public RequestBuilder cityLimit(String cityLimit) {
            request.cityLimit = cityLimit;
            request.cityType = cityLimit;
            return this;
        }

        public RequestBuilder uuid(String uuid) {
            request.uuid = uuid;
            return this;
        }

        public RequestBuilder userId(String userId) {
            request.userId = userId;
            return this;
        }

        public RequestBuilder abStrategy(String abStrategy) {
            return extra("ab_strategy", abStrategy);
        }

        public RequestBuilder pageType(String pageType) {
            request.pageType = pageType;
            return this;
        }
    }
}
