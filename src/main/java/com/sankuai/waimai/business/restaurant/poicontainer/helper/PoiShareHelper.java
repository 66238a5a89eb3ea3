/*
 * Copies a store's share tip fields into persistent key-value storage through SpUtils, one fixed
 * key per field, so later share code can read them by key.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

/**
 * 功能说明：poi 分享相关帮助方法
 */
public final class PoiShareHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing when the poi or its share tip is null. Each field is written only when it is
     * non-empty, so a blank field leaves any earlier value under that key in place. For example, a
     * tip with an empty icon keeps the icon URL saved for a previous store.
     */
    public static void saveShareTip(Context context, Poi poi) {
        if (poi != null && poi.getShareTip() != null) {
            ShareTip poiShare = poi.getShareTip();
            if (!TextUtils.isEmpty(poiShare.getTitle())) {
                SpUtils.putString(context, "poi_share_title", poiShare.getTitle());
            }
            if (!TextUtils.isEmpty(poiShare.getContent())) {
                SpUtils.putString(context, "poi_share_content", poiShare.getContent());
            }
            if (!TextUtils.isEmpty(poiShare.getIcon())) {
                SpUtils.putString(context, "poi_share_icon_url", poiShare.getIcon());
            }
            if (!TextUtils.isEmpty(poiShare.getUrl())) {
                SpUtils.putString(context, "poi_share_url", poiShare.getUrl());
            }
            if (!TextUtils.isEmpty(poiShare.getDescription())) {
                SpUtils.putString(context, "poi_description", poiShare.getDescription());
            }
            if (!TextUtils.isEmpty(poiShare.getWeixinUrl())) {
                SpUtils.putString(context, "poi_share_wx_mini_program_path", poiShare.getWeixinUrl());
            }
        }
    }
}
