/*
 * Supplies the pages of a banner ViewPager from a list of Ad objects. With two or more ads it
 * reports Integer.MAX_VALUE pages and maps each page position back to an ad index with a modulo,
 * so the pager appears to loop. instantiateItem records the container's measured size, then
 * createPageView inflates a page, loads the ad picture, and may add a corner icon and a text
 * overlay transformation; when AdViewpagerView.itemCount is 1 and the ad's template is cached, it
 * renders a MachAdView instead. MachAdViews are tracked per ad index and per page position, and
 * destroyItem tears down the per-position one. Clicks send analytics, report exposure for
 * provider-type 1 ads and open the ad URL through Router.
 */
package com.sankuai.waimai.business.user.api.ad;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.user.api.ad.Mach.MachAdView;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.manager.monitor.PerformanceMonitor;
import com.sankuai.waimai.mach.utils.JsonUtils;
import com.sankuai.waimai.platform.capacity.ad.AdReporter;
import com.sankuai.waimai.platform.capacity.ad.DpwmadLogger;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.capacity.ad.PoolEntry;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.capacity.log.LogEntryBuilder;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.ad.Ad;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Banner pager adapter; pages loop over {@link #ads} and may be rendered by Mach templates.
 */
public class AdvertViewpagerAdapter extends PagerAdapter {
    /**
     * Static redirect handle checked by every PatchProxy.isSupport call in this class; when a
     * replacement is reported, the method dispatches to it and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recomputed on each instantiateItem as the container's measured width minus 32dp, then
     * converted back to dp for the Mach container data; for example, a 1080px container at density
     * 3 gives 1080 - 96 = 984px, passed as 328dp.
     */
    private int bannerWidth;
    private int bannerHeight;
    /**
     * Read lazily from the SharedPreferences key "ad_banner_icon" while building a provider-type 1
     * page, and read again on later pages for as long as it stays empty.
     */
    private String bannerIconUrl;
    /**
     * Passed unchanged to every MachAdView this adapter creates.
     */
    private String machPage;
    private Activity activity;

    /**
     * The constructor swaps in an empty list for null, so getCount, getAdCount and the index
     * lookups can call size() and get() directly.
     */
    public ArrayList<Ad> ads;
    public String logTag = "MachAdBanner";
    public boolean debug = false;
    /**
     * Keyed by ad index, so a later page for the same ad overwrites the entry; destroyItem does
     * not remove entries here.
     */
    public SparseArray<MachAdView> machViews = new SparseArray<>();
    /**
     * Keyed by pager position rather than ad index, so destroyItem can find and destroy exactly
     * the view that belongs to the page being removed.
     */
    private SparseArray<MachAdView> activeMachViews = new SparseArray<>();
    /**
     * Parsed template data keyed by the raw template JSON string, so pages that repeat the same ad
     * in the looping pager skip re-parsing; entries are never removed.
     */
    private Map<String,Map<String,Object>> templateDataCache = new HashMap<>();

    /**
     * Static accessors let the static nested BannerClickListener, which holds only an adapter
     * reference, reach the activity and the parameter builder.
     */
    public static Activity getActivity(AdvertViewpagerAdapter instance) {
        return instance.activity;
    }

    public static java.util.Map getAdParams(AdvertViewpagerAdapter instance,Ad ad) {
        return instance.buildAdParams(ad);
    }

    /**
     * Reports exposure only for ads with provider type 1 and a non-null extra: appends a 1-based
     * frame_pos and a reportType (1 for self-refresh ads, 2 otherwise) to chargeInfo, wraps it
     * with reportExtra in a pooled PoolEntry, and hands that to a logger chosen by adType.
     */
    public static void reportAdExposure(AdvertViewpagerAdapter instance,int position,String requestId) {
        if (PatchProxy.isSupport(new Object[]{position,requestId}, instance, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position,requestId}, instance, changeQuickRedirect, false, "");
            return;
        }

        Ad ad = null;
        // position indexes the list directly, so callers must pass an ad index below ads.size(),
        // as BannerClickListener does, not a looping pager position; a larger value throws
        // IndexOutOfBoundsException.
        ad = instance.ads.get(position);
        if (ad != null&& ad.getProviderType() == 1 ) {
            Ad.AdExtra extra = ad.getAdExtra();
            if (extra != null) {
                String chargeInfo = ad.getAdExtra().chargeInfo;
                Map<String, String> params = new HashMap<>();
                params.put("frame_pos", String.valueOf(position+1));
                params.put("reportType", String.valueOf(ad.isSelfRefreshAd() ? 1 : 2));
                chargeInfo = AdReporter.appendParams(chargeInfo, params);
                PoolEntry poolEntry=PoolEntry.obtain();
                poolEntry.key=chargeInfo;
                poolEntry.value= extra.reportExtra;

                // adType 3 goes to DpwmadLogger, any other positive type goes to MtwmadLogger, and
                // zero or negative types send nothing.
                int adType = extra.adType;
                if (adType == 3) {
                    DpwmadLogger.getInstance().reportDataAndClear("", poolEntry,requestId);
                } else if (adType > 0) {
                    MtwmadLogger.getInstance().reportDataAndClear("", poolEntry,requestId);
                }
            }

        }
    }


    /**
     * Keeps the activity, the ad list and the Mach page name; nothing is measured or inflated
     * until the pager asks for pages.
     */
    public AdvertViewpagerAdapter(final Activity activity, ArrayList<Ad> ads, String
                                  machPage) {
        if (PatchProxy.isSupport(new Object[]{activity, ads, machPage}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, ads, machPage}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = activity;

        if (ads == null) {
            this.ads = new ArrayList<Ad>();
        } else {
            this.ads = ads;
        }

        this.machPage = machPage;

    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // 单张或没有广告时不循环
        if (ads != null && ads.size() <= 1) {
            return ads.size();
        }
        // Reporting Integer.MAX_VALUE lets the pager scroll without a practical end;
        // instantiateItem folds each position back with position % getAdCount(), so with 3 ads
        // position 7 shows ad 1.
        return Integer.MAX_VALUE;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (PatchProxy.isSupport(new Object[]{container, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{container, position}, this, changeQuickRedirect, false, "");
        }
        // With one ad the modulo always gives 0; with several, neighbouring positions cycle
        // through the list in order.
        int adIndex = position % getAdCount();
        // The size must be stored before createPageView runs, because the Mach branch reads both
        // fields; a container that has not been measured yet yields 0 height and a negative width.
        bannerWidth = container.getMeasuredWidth() - DisplayUtils.dp2px(activity, 32.0F);
        bannerHeight = container.getMeasuredHeight();
        View view = createPageView(adIndex, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.isSupport(new Object[]{container, position, object}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container, position, object}, this, changeQuickRedirect, false, "");
            return;
        }
        // The lookup uses the same pager position key that createPageView stored, so a Mach view
        // is destroyed only when its own page leaves.
        MachAdView mach = activeMachViews.get(position);
        if (mach != null) {
            mach.destroy();
            activeMachViews.remove(position);
        }
        // Pairs with the addView in instantiateItem; the page view itself is the key object, which
        // isViewFromObject checks by identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public final int getAdCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return ads.size();
    }

    private View createPageView(int adIndex, int position) {
        if (PatchProxy.isSupport(new Object[]{adIndex, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{adIndex, position}, this, changeQuickRedirect, false, "");
        }
        // The bounds check below uses this size; an out-of-range index returns the inflated layout
        // with nothing loaded into it.
        final int realSize = ads.size();

        ViewGroup rootView = (ViewGroup) View.inflate(activity,
                R.layout.wm_page_fragment_ad_new, null);
        final ImageView adImage = rootView.findViewById(R.id.img_ad_pic);
        final ImageView adIconImage = rootView.findViewById(R.id.ad_icon_top_banner);
        final FrameLayout machAdContainer = rootView.findViewById(R.id.mach_container);
        // Any Throwable while filling the page is swallowed, so the pager still receives the
        // partly filled rootView instead of crashing.
        try {
            if (adIndex < realSize) {
                Ad ad = ads.get(adIndex);

                String picUrl = ad.getPic_url();

                ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoaderFactory.newRequest();
                imageLoadRequest.context = activity;
                imageLoadRequest.url = picUrl;
                imageLoadRequest = imageLoadRequest.resize(DisplayUtils.getScreenWidth(activity), 0);

                imageLoadRequest.quality = ImageQualityUtil.getQuality(2);
                // Only provider-type 1 ads get the cached corner icon and, for show type 1, the
                // text overlay transformation.
                if (ad.getProviderType() == 1) {
                    // 缓存的广告角标图片
                    if (TextUtils.isEmpty(bannerIconUrl)) {
                        bannerIconUrl = SpUtils.getString(activity, "ad_banner_icon","");
                    }

                    if (!TextUtils.isEmpty(bannerIconUrl)) {
                        ImageConfig.ImageLoadRequest localImageLoadRequest = ImageLoaderFactory.newRequest();
                        localImageLoadRequest.context = activity;
                        localImageLoadRequest.url = bannerIconUrl;
                        localImageLoadRequest.into(adIconImage);
                        adIconImage.setVisibility(View.VISIBLE);
                    } else {
                        adIconImage.setVisibility(View.GONE);
                    }

                    if (ad.getShowType() == 1) {//文字浮层布局
                        AdBannerBitmapTransformation adBannerBitmapTransformation = new AdBannerBitmapTransformation(ad, activity);
                        String transformationKey;
                        // The overlay text becomes the key that accompanies the transformation, so
                        // two ads with different overlay text produce different keys; without text
                        // the key is empty.
                        if (PatchProxy.isSupport(new Object[0], adBannerBitmapTransformation,
                                AdBannerBitmapTransformation.changeRedirect, false, "", 4611686018427387904L)) {
                            transformationKey = (String) PatchProxy.accessDispatch(new Object[0], adBannerBitmapTransformation,
                                    AdBannerBitmapTransformation.changeRedirect, false, "");
                        } else if (adBannerBitmapTransformation.ad != null
                                && adBannerBitmapTransformation.ad.getShowType() != 0
                                && adBannerBitmapTransformation.ad.getAdShowContent() != null) {
                            transformationKey = adBannerBitmapTransformation.ad.getAdShowContent().text;
                        } else {
                            transformationKey = "";
                        }
                        imageLoadRequest = imageLoadRequest.transform(new BitmapTransformation[]{adBannerBitmapTransformation},
                                new String[]{transformationKey});
                    }
                }
                // Mach rendering and load timing apply only when AdViewpagerView.itemCount is 1;
                // any other value just loads the picture with a different placeholder.
                if (AdViewpagerView.itemCount == 1) {
                    if (isMachAd(ad)) {
                        // Showing the Mach container hides the picture and the icon, but the image
                        // request below still loads into the hidden picture view.
                        adImage.setVisibility(View.GONE);
                        adIconImage.setVisibility(View.GONE);
                        machAdContainer.setVisibility(View.VISIBLE);
                        // The template receives the ad index, the self-refresh flag and the banner
                        // size in dp, taken from the values stored in instantiateItem.
                        Map<String, Object> machContainerData = new ArrayMap<>();
                        machContainerData.put("index",adIndex);
                        machContainerData.put("isAutoRefresh",ad.isSelfRefreshAd());
                        machContainerData.put("bannerWidth", DisplayUtils.px2dp(activity, bannerWidth));
                        machContainerData.put("bannerHeight", DisplayUtils.px2dp(activity, bannerHeight));
                        MachAdView adView = new MachAdView(activity, machPage, machContainerData);
                        adView.attach(machAdContainer,"homeBanner");
                        Map<String, Object> templateData = null;
                        // Parses each distinct template JSON once; later pages for the same ad
                        // reuse the stored map.
                        if (!templateDataCache.containsKey(ad.templateJson)) {
                            templateData = JsonUtils.parseMap(ad.templateJson);
                            templateDataCache.put(ad.templateJson, templateData);
                        } else {
                            templateData = templateDataCache.get(ad.templateJson);
                        }
                        MonitorEvent.Builder eventBuilder = new MonitorEvent.Builder();
                        eventBuilder.templateId = ad.templateId;
                        eventBuilder.bizType = "ad_type_2";
                        eventBuilder.scene = "";
                        // prepare runs before render, with a monitor event tagged by the template
                        // id, so the view is set up before drawing.
                        adView.prepare(eventBuilder.build(), templateData);
                        adView.render(ad.templateId, templateData);
                        // The same view is stored twice: by ad index for outside access and by
                        // pager position so destroyItem can release it.
                        machViews.put(adIndex,adView);
                        activeMachViews.put(position,adView);
                        if (debug) {
                            LogUtils2.debug("MachAdBanner", "MachBannerContainer,index==" + adIndex + "");
                        }
                    } else {
                        adImage.setVisibility(View.VISIBLE);
                        adIconImage.setVisibility(View.VISIBLE);
                        machAdContainer.setVisibility(View.GONE);
                    }
                    // The start time is captured just before the load begins, so the callback can
                    // report how long the load took.
                    final long startTime = SystemClock.elapsedRealtime();
                    imageLoadRequest.placeholderResId = R.drawable.wm_page_main_home_img_banner_default;
                    imageLoadRequest.loadCallback = new BannerImageLoadCallback(startTime);
                    imageLoadRequest.into(adImage);
                } else {
                    imageLoadRequest.placeholderResId = R.drawable.wm_page_img_second_page_banner_default;
                    imageLoadRequest.into(adImage);
                }

                // A second redirect check sits before the click wiring; when it dispatches, the
                // page is returned without a click listener.
                if (PatchProxy.isSupport(new Object[]{adImage, adIndex}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{adImage, adIndex}, this, changeQuickRedirect, false, "");
                    return rootView;
                }
                // The listener captures the ad index, not the pager position, so click and
                // exposure reports use the ad's place in the list.
                final Ad clickAd = ads.get(adIndex);
                adImage.setOnClickListener(new BannerClickListener(this, adIndex, clickAd));
            }

        } catch (Throwable ignore) {

        }
        return rootView;
    }

    // 判断是否用 Mach 模板展示，结果缓存在 machAdSign 中
    private boolean isMachAd(Ad ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, "");
        }
        if (ad == null) {
            return false;
        }
        // machAdSign is tri-state: negative means undecided, 0 means no and 1 means yes. The
        // decision is made once per Ad object: template type 1 with non-empty JSON and a cached
        // template gives 1; an uncached template gives 0 plus one failure report, and that 0 is
        // kept even if the template is cached later.
        if (ad.getMachAdSign() < 0) {
            if (ad.templateType == 1 && !TextUtils.isEmpty(ad.templateJson)) {
                if (TemplateManager.getInstance().isCached(ad.templateId)) {
                    ad.setMachAdSign(1);
                } else {
                    ad.setMachAdSign(0);
                    reportTemplateLoad(ad);
                }
            } else {
                ad.setMachAdSign(0);
            }
        }
        return ad.getMachAdSign() == 1;
    }

    /**
     * Builds analytics parameters for the ad at a list index: banner and activity ids as strings,
     * plus a JSON summary of the extra when adType is non-zero. Any JSON error drops that summary
     * silently.
     */
    public final Map<String, Object> getAdParamsAt(int pos) {
        if (PatchProxy.isSupport(new Object[]{pos}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{pos}, this, changeQuickRedirect, false, "");
        }
        Ad ad = ads.get(pos);
        Map<String, Object> params = new HashMap<>();
        params.put("banner_id", String.valueOf(ad.getAd_id()));
        params.put("activity_id", String.valueOf(ad.getActivityId()));

        Ad.AdExtra extra = ad.getAdExtra();
        if (extra != null) {
            if (extra.adType != 0) {
                try {
                    JSONObject adExtraJson = new JSONObject();
                    adExtraJson.put("ad_banner_id", extra.bannerId);
                    adExtraJson.put("ad_banner_name", extra.bannerName);
                    adExtraJson.put("ad_banner_type", extra.bannerType);
                    adExtraJson.put("", extra.extParams);
                    adExtraJson.put("adType", extra.adType);
                    String chargeInfo = extra.chargeInfo;
                    if (!TextUtils.isEmpty(chargeInfo)) {
                        JSONObject chargeJson = new JSONObject();
                        // chargeInfo is read as query-style pairs; "a=1&b=2&c" gives
                        // {"a":"1","b":"2"}, and "c", like "k=v=w" (three parts), is skipped
                        // because it does not split into exactly two.
                        String[] chargePairs = chargeInfo.split("&");
                        for (String pair : chargePairs) {
                            if (!TextUtils.isEmpty(pair)) {
                                String[] chargeKV = pair.split("=");
                                if (chargeKV == null || chargeKV.length != 2) {
                                    continue;
                                }
                                chargeJson.put(chargeKV[0], chargeKV[1]);
                            }
                        }
                        adExtraJson.put("adChargeInfo", chargeJson);
                    }
                    params.put("", adExtraJson.toString());
                } catch (Throwable th) {
                }
            } else {
                params.put("", "");
            }
            params.put("", extra.extParams);
        }
        return params;
    }

    /**
     * Same parameter building as getAdParamsAt, but it takes the Ad itself; BannerClickListener
     * reaches it through the static getAdParams accessor.
     */
    private Map<String, Object> buildAdParams(Ad ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, "");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("banner_id", String.valueOf(ad.getAd_id()));
        params.put("activity_id", String.valueOf(ad.getActivityId()));

        Ad.AdExtra extra = ad.getAdExtra();
        if (extra != null) {
            if (extra.adType != 0) {
                try {
                    JSONObject adExtraJson = new JSONObject();
                    adExtraJson.put("ad_banner_id", extra.bannerId);
                    adExtraJson.put("ad_banner_name", extra.bannerName);
                    adExtraJson.put("ad_banner_type", extra.bannerType);
                    adExtraJson.put("", extra.extParams);
                    adExtraJson.put("adType", extra.adType);
                    String chargeInfo = extra.chargeInfo;
                    if (!TextUtils.isEmpty(chargeInfo)) {
                        JSONObject chargeJson = new JSONObject();
                        String[] chargePairs = chargeInfo.split("&");
                        for (String pair : chargePairs) {
                            if (!TextUtils.isEmpty(pair)) {
                                String[] chargeKV = pair.split("=");
                                if (chargeKV == null || chargeKV.length != 2) {
                                    continue;
                                }
                                chargeJson.put(chargeKV[0], chargeKV[1]);
                            }
                        }
                        adExtraJson.put("adChargeInfo", chargeJson);
                    }
                    params.put("", adExtraJson.toString());
                } catch (Throwable th) {
                }
            } else {
                params.put("", "");
            }
            params.put("", extra.extParams);
        }
        return params;
    }

    /**
     * Sends a template-cache failure for the "homeBanner" scene to PerformanceMonitor, with the
     * template JSON converted to a map; if the JSON does not parse, the exception is only logged
     * and nothing is reported.
     */
    private void reportTemplateLoad(Ad ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, "");
            return;
        }
        PerformanceMonitor monitor = new PerformanceMonitor();
        try {
            Map<String,Object> stringObjectMap = JsonUtil.jsonObjectToMap(new JSONObject(ad.templateJson));
            monitor.reportFailure("", "homeBanner", ad.templateId, stringObjectMap, new CacheException(17807), 0);
        } catch (Exception e) {
            LogUtils2.error("MachAdBanner", e.toString());
        }
    }

    /**
     * Does not reference the adapter; it reports 200 or 400 with the load start time under
     * "home_banner_image_load", and on failure also logs the exception message when one is given.
     */
    private static final class BannerImageLoadCallback implements ImageConfig.LoadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final long startTime;

        BannerImageLoadCallback(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public final void onSuccess() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                return;
            }
            ErrorCodeMapper.getInstance().report(200, "home_banner_image_load", startTime);
        }

        @Override
        public final void onFailure(int error, Exception e) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(error), e}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(error), e}, this, changeQuickRedirect, false, "");
                return;
            }
            ErrorCodeMapper.getInstance().report(400, "home_banner_image_load", startTime);
            if (e != null) {
                LogReporter.report(new LogEntryBuilder().module("home_banner")
                        .type("image_load_error").setError(true).message(e.getMessage()).build());
            }
        }
    }

    /**
     * Holds the adapter, ad index and ad captured when the page was built, so a click reports and
     * opens the ad shown on that page.
     */
    private static final class BannerClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final AdvertViewpagerAdapter adapter;
        private final int adIndex;
        private final Ad ad;

        BannerClickListener(AdvertViewpagerAdapter adapter, int adIndex, Ad ad) {
            this.adapter = adapter;
            this.adIndex = adIndex;
            this.ad = ad;
        }

        @Override
        public final void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                return;
            }
            Map<String, String> jumpParams;
            // In the itemCount 1 case a click first builds a request id from the ad index and
            // reports exposure for that ad, then logs the click under the same id.
            if (AdViewpagerView.itemCount == 1) {
                String requestId = AdReporter.buildUniqueKey("",adIndex);
                reportAdExposure(adapter, adIndex, requestId);
                // Ads with a positive adType log the charge JSON built from the extended
                // chargeInfo; other ads log the general parameter map.
                if (ad != null && ad.getAdExtra() != null && ad.getAdExtra().adType > 0) {
                    String chargeInfo = ad.getAdExtra().chargeInfo;
                    Map<String, String> params = new HashMap<>();
                    // Uses the same 1-based frame_pos and reportType as reportAdExposure, so the
                    // click log and the exposure report describe the ad the same way.
                    params.put("frame_pos", String.valueOf(adIndex+1));
                    params.put("reportType", String.valueOf(ad.isSelfRefreshAd() ? 1 : 2));
                    chargeInfo = AdReporter.appendParams(chargeInfo, params);
                    JudasLogger.create("").cid("").put("index",adIndex).put("", ad.getAdExtra().extParams).
                            put("adlog_identifier",requestId).
                            put("", AdChargeJson.buildAdChargeJson(ad.getAdExtra().adType, chargeInfo)).send();
                } else {
                    JudasLogger.create("").cid("").putAll(getAdParams(adapter, ad)).put("index", ""+adIndex).send();
                }
                jumpParams = AdEntryParams.buildEntryParams("", String.valueOf(ad.getAd_id()), adIndex);
            } else {
                jumpParams = AdEntryParams.buildEntryParams("", String.valueOf(ad.getAd_id()), adIndex);
                JudasLogger.create("").put("index", ""+adIndex).putAll(getAdParams(adapter, ad)).send();
            }

            String adUrl = ad.getH5_url();
            // Without a URL the click is logged but nothing opens.
            if (StringUtils2.isEmpty(adUrl)) {
                return;
            }
            // Routes that Router can handle open directly; any other URL gets a sourcelevel query
            // parameter equal to itemCount and opens through the ad detail page path, so a URL
            // with no query gains ?sourcelevel=1 when itemCount is 1.
            if (Router.canHandle(adUrl)) {
                Router.open(getActivity(adapter), adUrl, jumpParams);
            } else {
                Uri.Builder builder = Uri.parse(adUrl).buildUpon().appendQueryParameter("sourcelevel", "" + AdViewpagerView.itemCount);
                Uri uri = builder.build();
                Router.create().path(getActivity(adapter).getString(R.string.wm_platform_ad_activity_detail)).params(jumpParams).open(getActivity(adapter), uri.toString());
            }

        }
    }
}
