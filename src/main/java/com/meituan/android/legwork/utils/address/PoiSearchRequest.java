/*
 * Holds the parameters of a POI search. Callers set the public fields directly, while
 * package-private ones such as radius, search type, tag, business type and session id are filled
 * through the nested Builder. The Builder creates the request in its constructor with a default
 * radius and search type, and each setter writes one field and returns the same Builder for
 * chaining. Callers read the result from its public request field, since there is no build step.
 * toString prints only keyword, city, page index, page size and coordinates.
 */
package com.meituan.android.legwork.utils.address;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * POI搜索请求
 */
public final class PoiSearchRequest {
    public static ChangeQuickRedirect patchRedirect;
    public String city;
    public double latitude;
    public double longitude;
    public String keyword;
    public int pageIndex;
    /**
     * Page size is kept as text and printed as given by toString, unlike the numeric pageIndex.
     */
    public String pageSize;
    /**
     * Radius and searchType start as "50000" and "GENERAL" when the Builder creates the request,
     * and stay null for a request made with new directly.
     */
    String radius;
    String searchType;
    public boolean fuzzy;
    public int sortOrder;
    String bizType;
    String sessionId;
    String tag;
    String regionType;
    String cityLimit;
    String sortType;
    public String scene;
    public boolean exactType;

    @Override
    public final String toString() {
        // If PatchProxy reports a replacement for this method, that string is returned and the
        // text below is not built.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "69fb22c8842fab584a3ec4dc4d38acf4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "69fb22c8842fab584a3ec4dc4d38acf4");
        }
        return "MT search=" + this.keyword + " city=" + this.city + " index=" + this.pageIndex + " num=" + this.pageSize + " lng=" + this.longitude + " lat=" + this.latitude;
    }

    /**
     * Builder设计模式实现一个PoiSearchRequest的Builder类
     */
    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The request is created once per Builder and every setter changes this same object, so
         * using a Builder again after handing out request also alters the earlier request.
         */
        public PoiSearchRequest request;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "18391cb41b8bda5acca94dff45766a13", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "18391cb41b8bda5acca94dff45766a13");
                return;
            }
            this.request = new PoiSearchRequest();
            // 默认搜索半径
            if (PatchProxy.isSupport(new Object[]{"50000"}, this, patchRedirect, false, "0f33e3d750d3b2379e6f52fe9ee487f8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{"50000"}, this, patchRedirect, false, "0f33e3d750d3b2379e6f52fe9ee487f8");
            } else {
                this.request.radius = "50000";
            }
            // 默认搜索类型
            if (PatchProxy.isSupport(new Object[]{"GENERAL"}, this, patchRedirect, false, "4fc003f739a71e7172debe899ff24c09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{"GENERAL"}, this, patchRedirect, false, "4fc003f739a71e7172debe899ff24c09");
            } else {
                this.request.searchType = "GENERAL";
            }
        }

        /**
         * Unlike the with* setters, these three have no patch check and always assign.
         */
        public final Builder setRegionType(String regionType) {
            request.regionType = regionType;
            return this;
        }

        public final Builder setCityLimit(String cityLimit) {
            request.cityLimit = cityLimit;
            return this;
        }

        public final Builder setSortType(String sortType) {
            request.sortType = sortType;
            return this;
        }

        public final Builder withTag(String tag) {
            if (PatchProxy.isSupport(new Object[]{tag}, this, patchRedirect, false, "bd35d06e51487ef76cbd7a49b471c3c1", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{tag}, this, patchRedirect, false, "bd35d06e51487ef76cbd7a49b471c3c1");
            }
            request.tag = tag;
            return this;
        }

        public final Builder withBizType(String bizType) {
            if (PatchProxy.isSupport(new Object[]{bizType}, this, patchRedirect, false, "36ce06d357715a8ab2385fddeeeb0eff", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{bizType}, this, patchRedirect, false, "36ce06d357715a8ab2385fddeeeb0eff");
            }
            request.bizType = bizType;
            return this;
        }

        public final Builder withSessionId(String sid) {
            if (PatchProxy.isSupport(new Object[]{sid}, this, patchRedirect, false, "6733dffec094af2ee34ea1a22eda6a97", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{sid}, this, patchRedirect, false, "6733dffec094af2ee34ea1a22eda6a97");
            }
            request.sessionId = sid;
            return this;
        }
    }

}
