/*
 * Feeds a paged image banner with VerticalityBanner items and ties each page to exposure and click
 * reporting. The parent adapter builds each page view. When the context is an ExposeTarget,
 * createItemView registers an exposure entity for that page, and onItemClick sends a matching
 * click event, resolves the link and opens it through Router. Ad banners add a JSON ad-extra
 * string from buildAdExtraJson to both events, and banners that need charge reporting also send
 * show and click hits through AdReporter. The source id, link resolver and page code passed to the
 * constructor are shared by all of these paths.
 */
package com.sankuai.waimai.store.poi.list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeBidEntity;
import com.sankuai.waimai.store.manager.cpc.AdReporter;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.banner.BannerPagerAdapter;
import com.sankuai.waimai.store.newwidgets.banner.ImageBannerPagerAdapter;
import com.sankuai.waimai.store.repository.model.VerticalityBanner;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.supermarket.TokenBuilder;
import com.sankuai.waimai.store.util.QueryParser;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.StatUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeScrollViewPagerAdapter extends ImageBannerPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Suffix of every exposure entity key built in createItemView.
     */
    private static String bannerTag;
    /**
     * Copied into both the exposure entity and the click event.
     */
    private String sourceId;
    /**
     * Optional; when it is null, a click opens the banner's h5Url unchanged.
     */
    private TokenBuilder linkResolver;
    /**
     * Page identifier used for both the exposure entity and the click event.
     */
    private String pageCode;

    static {
        bannerTag = "Banner";
    }

    public HomeScrollViewPagerAdapter(Context context, List<VerticalityBanner> list, String str, TokenBuilder tokenBuilder, String str2) {
        // The config is created before the fields are assigned and reads only the constructor's
        // context parameter, so it does not depend on sourceId, pageCode or the resolver.
        super(context, list, new BannerPagerAdapter.Config() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final int[] getMargins() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    return (int[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                }
                int margin = DensityUtil.dp2px(context, 16.0f);
                return new int[]{margin, -1, margin, -1};
            }

            @Override
            public final int getCornerRadius() {
                return -1;
            }

            @Override
            @NonNull
            public final ImageView.ScaleType getScaleType() {
                return ImageView.ScaleType.FIT_XY;
            }
        });
        Object[] objArr = {context, list, str, tokenBuilder, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patched constructor returns before the three fields are stored, leaving them null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.sourceId = str;
        this.linkResolver = tokenBuilder;
        this.pageCode = str2;
    }

    @Override
    public final View createItemView(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        View itemView = super.createItemView(i);
        // Exposure needs a built view and a context that implements ExposeTarget, because the
        // entity is registered against that context.
        if (itemView != null && this.context instanceof ExposeTarget) {
            VerticalityBanner banner = (VerticalityBanner) getItem(i);
            if (banner != null) {
                // The key joins the banner's hash code, the index and the tag, so a hash of 42 at
                // index 3 gives "423Banner".
                ExposeBidEntity entity = new ExposeBidEntity(this.pageCode, "b_bRYDR", itemView, String.valueOf(banner.hashCode()) + String.valueOf(i) + bannerTag);
                entity.put("activity_id", Long.valueOf(banner.activityId)).put("target_type", Integer.valueOf(banner.targetType)).put("index", Integer.valueOf(i)).put("entry_item_id", Long.valueOf(banner.adId)).put("", buildAdExtraJson(i)).put("", banner.adExtra != null ? banner.adExtra.wmPoiId : "").put("type", Integer.valueOf(banner.bannerType)).put("entry_id", "").put("entry_index", "").put("", this.sourceId);
                // The charge callback is attached only when the banner asks for reporting and has
                // ad extras, so a banner with null adExtra is still exposed but never charged.
                if (banner.needReportToShanghai() && banner.adExtra != null) {
                    entity.callback = new ExposeBidEntity.ExposeCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onExpose() {
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                return;
                            }
                            // Runs when ExposeManager reports the exposure, not when the view is
                            // built; adExtra was checked for null when the callback was attached.
                            AdReporter.getInstance().show2(banner.adExtra.adChargeInfo, "b_bRYDR");
                        }
                    };
                }
                ExposeManager.getInstance().addEntity((ExposeTarget) this.context, entity);
            }
        }
        return itemView;
    }

    @Override
    public final void onItemClick(ImageView imageView, Object item, int i) {
        // The item is cast before the patch check, so it must be a VerticalityBanner or null; any
        // other type throws ClassCastException, and null does nothing.
        VerticalityBanner banner = (VerticalityBanner) item;
        Object[] objArr = {imageView, banner, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (banner != null) {
            // The click event carries the same banner fields as the exposure entity, including the
            // ad-extra string for the same index.
            JudasTracker.click(this.pageCode, "").put("activity_id", Long.valueOf(banner.activityId)).put("target_type", Integer.valueOf(banner.targetType)).put("index", Integer.valueOf(i)).put("entry_item_id", Long.valueOf(banner.adId)).put("", String.valueOf(this.sourceId)).put("", buildAdExtraJson(i)).put("", banner.adExtra != null ? banner.adExtra.wmPoiId : "").put("type", Integer.valueOf(banner.bannerType)).put("entry_id", "").put("entry_index", "").send();
            Map<String, String> buildEntryMap = StatUtils.buildEntryMap("", String.valueOf(banner.adId), i, banner.activityId);
            String str = banner.h5Url;
            // With a resolver, the link is rebuilt from the activity id, the original h5Url and
            // the target type; otherwise the raw h5Url is used.
            if (this.linkResolver != null) {
                str = this.linkResolver.build(banner.activityId, str, banner.targetType);
            }
            Router.open(this.context, str, buildEntryMap, ColorUtils2.getString(R.string.wm_sc_common_activity_info));
            // The click charge is sent after navigation, under the same condition that attaches
            // the exposure charge callback.
            if (banner.needReportToShanghai() && banner.adExtra != null) {
                AdReporter.getInstance().click2(banner.adExtra.adChargeInfo, "");
            }
        }
    }

    @Override
    public final String getImageUrl(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        VerticalityBanner verticalityBanner = (VerticalityBanner) getItem(i);
        // A missing item yields an empty URL instead of null.
        return verticalityBanner != null ? verticalityBanner.picUrl : "";
    }

    @Override
    public final boolean isAdItem(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        VerticalityBanner verticalityBanner = (VerticalityBanner) getItem(i);
        // A missing item counts as not an ad.
        return verticalityBanner != null && verticalityBanner.isAdBanner();
    }

    /**
     * Looks the banner up again by index, so it returns the empty string for any position without
     * an ad banner that has ad extras.
     */
    private String buildAdExtraJson(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        VerticalityBanner verticalityBanner = (VerticalityBanner) getItem(i);
        if (verticalityBanner != null && verticalityBanner.isAdBanner() && verticalityBanner.adExtra != null) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("adType", verticalityBanner.adExtra.adType);
                // The charge info goes through QueryParser.parseQuery before it is embedded, so
                // the JSON holds the parsed form rather than the raw string.
                jSONObject.put("adChargeInfo", QueryParser.parseQuery(verticalityBanner.adExtra.adChargeInfo));
                return jSONObject.toString();
            } catch (JSONException e) {
                // The error is logged and the method falls through to the empty-string result, so
                // reporting continues without ad extras.
                LogUtil2.logError(e);
            }
        }
        return "";
    }
}
