/*
 * Gson-mapped home buy page payload with banners, categories, hot-sale campaigns, tracking maps
 * and A/B test results. After parsing, appendTagsForAllInTrackInfo loads a name from a string
 * resource. If a category has that name, it adds a tracking map for that category to trackInfo.
 */
package com.meituan.android.legwork.bean.homebuy;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.legwork.LegworkApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class HomeBuyPageBean implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("trackInfo")
    public ArrayList<HashMap<String, String>> trackInfo;

    @SerializedName("newBanners")
    public List<BannerItem> newBanners;

    @SerializedName("buyCategories")
    public List<GoodsCategory> buyCategories;

    /**
     * Filled from the anchorPoint key, whatever the field name suggests.
     */
    @SerializedName("anchorPoint")
    public String defaultEditHint;

    @SerializedName("hotSaleList")
    public List<BmCampaign> hotSaleList;

    @SerializedName("nearbyRiderCounts")
    public int nearbyRiderCounts;

    @SerializedName("cityId")
    public int cityId;

    @SerializedName("abtestResult")
    public HashMap<String, String> abtestResult;

    /**
     * Loaded from the string resource when the first non-null category is reached, then reused.
     */
    private String tagsForAllName;

    public void appendTagsForAllInTrackInfo() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "c3dd952ae508a21bfbfe484672b7a68a", 4611686018427387904L)) {
            // If PatchProxy takes the call, it is dispatched there; a null category list does
            // nothing.
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "c3dd952ae508a21bfbfe484672b7a68a");
        } else if (buyCategories == null) {
        } else {
            for (GoodsCategory bean : buyCategories) {
                if (bean != null) {
                    if (TextUtils.isEmpty(tagsForAllName)) {
                        tagsForAllName = LegworkApp.getInstance().getString(R.string.legwork_preview_buy_tag_for_all);
                    }
                    if (TextUtils.equals(tagsForAllName, bean.name)) {
                        // Example: a match with id 12 adds category_id "12" and its name as tag;
                        // string concatenation turns the long id into text.
                        HashMap<String, String> hashMap = new HashMap<>(2);
                        hashMap.put("category_id", "" + bean.id);
                        hashMap.put("tag", bean.name);
                        if (trackInfo == null) {
                            trackInfo = new ArrayList<>(1);
                        }
                        trackInfo.add(hashMap);
                        // Only the first match is recorded, but each call appends another map,
                        // because nothing checks trackInfo for an earlier entry.
                        return;
                    }
                }
            }
        }
    }
}
