/*
 * Gson-mapped payload for the newer home buy page: BannerItem30 banners, an invite icon,
 * categories, hot-sale campaigns, tracking maps and A/B results. appendTagsForAllInTrackInfo runs
 * the same scan as HomeBuyPageBean. It adds one tracking map for the category whose name matches a
 * string resource.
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
public class HomeBuyPageBean30 implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("banners")
    public List<BannerItem30> banners;

    @SerializedName("icon")
    public InviteIconConfig icon;

    @SerializedName("anchorPoint")
    public String anchorPoint;

    @SerializedName("categories")
    public List<GoodsCategory> categories;

    @SerializedName("hotSaleList")
    public List<BmCampaign> hotSaleList;

    @SerializedName("trackInfo")
    public ArrayList<HashMap<String, String>> trackInfo;

    @SerializedName("abtestResult")
    public HashMap<String, String> abtestResult;

    /**
     * Resource text cached once a non-null category is reached; an empty list never reads the
     * resource.
     */
    private String tagsForAllName;

    public void appendTagsForAllInTrackInfo() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "8f108502bd776b0589b3823cb471d181", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "8f108502bd776b0589b3823cb471d181");
        } else if (categories == null) {
        } else {
            for (GoodsCategory category : categories) {
                if (category != null) {
                    if (TextUtils.isEmpty(tagsForAllName)) {
                        tagsForAllName = LegworkApp.getInstance().getString(R.string.legwork_preview_buy_tag_for_all);
                    }
                    if (TextUtils.equals(tagsForAllName, category.name)) {
                        // Capacity 2 fits the two keys; an id of 7 is stored as the string "7"
                        // under category_id.
                        HashMap<String, String> hashMap = new HashMap<>(2);
                        hashMap.put("category_id", "" + category.id);
                        hashMap.put("tag", category.name);
                        if (trackInfo == null) {
                            // Created with room for the single entry added here when the payload
                            // had no trackInfo.
                            trackInfo = new ArrayList<>(1);
                        }
                        trackInfo.add(hashMap);
                        // Returning ends the scan, so duplicate names in one list add only one map
                        // per call.
                        return;
                    }
                }
            }
        }
    }
}
