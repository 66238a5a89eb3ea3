/*
 * Merges the cached pages of a channel POI list into one response when the local cache is read.
 * select keeps the first cached response as the result object and replaces its poiList with the
 * POIs of every page, joined in list order. Empty input or a null first page yields null instead
 * of a response.
 */
package com.sankuai.waimai.business.page.citydelivery.block.poilist.cache;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.model.CityDeliveryPoi;
import com.sankuai.waimai.business.page.common.net.response.ChannelPoiListResponse;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.modular.network.cache.PersistentPageCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道页频道poi列表的缓存类
 */
public final class ChannelPoiListMerger extends PersistentPageCache {
    /**
     * Read by each PatchProxy.isSupport check in this class to decide whether a call is
     * redirected.
     */
    public static ChangeQuickRedirect patchRedirect;

    public ChannelPoiListMerger(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76cf46d1cea176cb71d4e729d3bbd4c2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76cf46d1cea176cb71d4e729d3bbd4c2");
        }
    }

    /**
     * 读取本地缓存时,应该返回的数据
     *
     * @param responses 所有缓存的Response
     * @return 真正需要的Response
     */
    @Override
    public final Object select(List responses) {
        Object[] objArr = {responses};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a497a07b9d9e3152c1bdcc087a624d15", 4611686018427387904L)) {
            return (ChannelPoiListResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a497a07b9d9e3152c1bdcc087a624d15");
        } else if (ListUtils.isEmpty(responses)) {
            return null;
        } else {
            // Every element is cast to ChannelPoiListResponse, so any other type in the list
            // throws ClassCastException.
            ChannelPoiListResponse channelPoiListResponse = (ChannelPoiListResponse) responses.get(0);
            if (channelPoiListResponse == null) {
                return null;
            }
            // Example: pages holding 10 POIs, then null, then 8 POIs give a merged list of 18,
            // with the first page's 10 at the front.
            ArrayList<CityDeliveryPoi> arrayList = new ArrayList<>();
            for (int i = 0; i < responses.size(); i++) {
                // Null pages and pages with an empty poiList are skipped rather than ending the
                // merge. Index 0 is included, so the first page's own POIs lead the merged list.
                if (!(responses.get(i) == null || ListUtils.isEmpty(((ChannelPoiListResponse) responses.get(i)).poiList))) {
                    arrayList.addAll(((ChannelPoiListResponse) responses.get(i)).poiList);
                }
            }
            // The first response is changed in place, so the object still held in the list now
            // carries the POIs of all pages.
            channelPoiListResponse.poiList = arrayList;
            return channelPoiListResponse;
        }
    }
}
