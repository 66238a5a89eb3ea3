/*
 * Adapts a list of VerticalityBanner items to an image banner pager: each page's image comes from
 * the item's picUrl, each created page is reported for exposure when the hosting context can take
 * exposures, and a tap logs a click event and opens the item's link through Router. Click and
 * exposure events carry the same fields (activity id, target type, position and ad id), so the two
 * can be matched per page. Each method first asks PatchProxy whether a redirect replaces it and,
 * if so, returns that result instead of running its own body.
 */
package com.sankuai.waimai.store.poi.list.widget.adviewpager;

import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.banner.ImageBannerPagerAdapter;
import com.sankuai.waimai.store.repository.model.VerticalityBanner;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.supermarket.TokenBuilder;
import com.sankuai.waimai.store.util.StatUtils;

import java.util.Map;

/**
 * 垂类Banner适配器
 */
@Deprecated
public class PoiVerticalityScrollViewPagerAdapter extends ImageBannerPagerAdapter {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Suffix appended to the page position to form each exposure entity's key, so position 2 gives
     * the key "2Banner".
     */
    private static String bannerTag = "Banner";

    private String poiId;
    private TokenBuilder urlResolver;

    @Override
    public final void onBannerClick(ImageView imageView, Object item, int position) {
        // The cast runs before the null check, so a null item gets through here and is caught
        // below, while an item of another type would throw ClassCastException.
        VerticalityBanner aDModel = (VerticalityBanner) item;
        Object[] objArr = {imageView, aDModel, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (aDModel == null) {
            return;
        }
        JudasTracker.obtain(context, "").put("activity_id", Long.valueOf(aDModel.activityId)).put("target_type", Integer.valueOf(aDModel.targetType)).put("index", Integer.valueOf(position)).put("entry_item_id", Long.valueOf(aDModel.adId)).put("", String.valueOf(this.poiId)).send();

        Map<String, String> buildEntryMap = StatUtils.buildEntryMap("", String.valueOf(aDModel.adId), position, aDModel.activityId);
        String h5Url = aDModel.h5Url;

        // When a urlResolver is present it builds the target URL from the activity id, the raw
        // h5Url and the target type; otherwise the raw h5Url is opened unchanged.
        final String build = this.urlResolver != null ? this.urlResolver.build(aDModel.activityId, h5Url, aDModel.targetType) : h5Url;

        Router.open(this.context, build, buildEntryMap, this.context.getString(R.string.wm_sc_common_activity_info));
    }

    @Override
    public final View createBannerView(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        View view = super.createBannerView(position);
        // Exposure is only registered when the adapter's context implements ExposeTarget, because
        // ExposeManager ties each entity to such a target; a null view from the superclass is
        // returned without tracking.
        if (view != null && (this.context instanceof ExposeTarget)) {
            ExposeEntity exposeEntity = new ExposeEntity("b_bRYDR", view, String.valueOf(position) + bannerTag);
            VerticalityBanner verticalityBanner = (VerticalityBanner) getBannerItem(position);
            // With no banner item at this position the entity is still exposed, only without extra
            // fields.
            if (verticalityBanner != null) {
                exposeEntity.putExtra("activity_id", Long.valueOf(verticalityBanner.activityId)).putExtra("target_type", Integer.valueOf(verticalityBanner.targetType)).putExtra("index", Integer.valueOf(position)).putExtra("entry_item_id", Long.valueOf(verticalityBanner.adId)).putExtra("", this.poiId);
            }
            ExposeManager.getInstance().expose((ExposeTarget) this.context, exposeEntity);
        }
        return view;
    }

    @Override
    public final String getBannerImageUrl(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        VerticalityBanner verticalityBanner = (VerticalityBanner) getBannerItem(position);
        // Returns an empty URL rather than null when the position has no item.
        return verticalityBanner != null ? verticalityBanner.picUrl : "";
    }

    protected PoiVerticalityScrollViewPagerAdapter() {
        super(null, null, null);
    }
}
