package com.sankuai.waimai.business.page.common.net.request;

/**
 * One page request of a channel's shop list (v7/poi/channelpage): where the user is, the channel's
 * category, its sort and filters, and which page. The list controller builds it and the loader
 * sets the page before it sends it.
 */
public class PoiListRequest {
    /** Latitude and longitude in millionths of a degree. */
    public long latitude;
    public long longitude;
    public int sourceType;
    public int categoryType;
    public long offset;
    public long secondCategoryId;
    public long categoryCode;
    public long sortType;
    public String filterCode;
    /** The slider filters' selection, as the filter bar writes it; empty when none. */
    public String filterList;
    public int loadType;
    public int refresh;
    public String extra;
    public String channelName;
    public long pageIndex;
    public long pageSize;
    /** The channel the list belongs to: its category code, which also keys the list's id. */
    public String channelId;

    public static class PoiRequestBuilder {
        public long latitude;
        public long longitude;
        public int sourceType;
        public int categoryType;
        public long offset;
        public long secondCategoryId;
        public long categoryCode;
        public long sortParam;
        public String filterParam;
        public int loadType;
        public int refresh;
        public String extra;
        public String channelName;

        public PoiRequestBuilder latitude(long latitude) {
            this.latitude = latitude;
            return this;
        }

        public PoiRequestBuilder longitude(long longitude) {
            this.longitude = longitude;
            return this;
        }

        public PoiRequestBuilder sourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public PoiRequestBuilder categoryType(int categoryType) {
            this.categoryType = categoryType;
            return this;
        }

        public PoiRequestBuilder offset(long offset) {
            this.offset = offset;
            return this;
        }

        public PoiRequestBuilder secondCategoryId(long secondCategoryId) {
            this.secondCategoryId = secondCategoryId;
            return this;
        }

        public PoiRequestBuilder categoryCode(long categoryCode) {
            this.categoryCode = categoryCode;
            return this;
        }

        public PoiListRequest build() {
            PoiListRequest request = new PoiListRequest();
            request.latitude = latitude;
            request.longitude = longitude;
            request.sourceType = sourceType;
            request.categoryType = categoryType;
            request.offset = offset;
            request.secondCategoryId = secondCategoryId;
            request.categoryCode = categoryCode;
            request.sortType = sortParam;
            request.filterCode = filterParam;
            request.filterList = "";
            request.loadType = loadType;
            request.refresh = refresh;
            request.extra = extra;
            request.channelName = channelName;
            request.channelId = String.valueOf(categoryCode);
            return request;
        }
    }
}
