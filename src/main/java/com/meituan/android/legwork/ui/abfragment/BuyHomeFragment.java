/*
 * Drives the buy-tab home screen. initView binds the banner, nearby-rider, edit box,
 * goods-category, hot-sale and two text-link views, and initData then gives them placeholders and
 * listeners. The presenter pushes a HomeBuyPageBean into showDetailPage or a failure into
 * showDetailError. setUserVisibleHint forwards visibility to onResume and onPause, and onResume
 * reloads through the presenter on each visible resume except the first, which firstResumePending
 * tracks. Clicks and views are reported through trackEvent or trackHomeSwitch against page id
 * "paotui_c_home_sw". bannerIds is shared with the banner listener so each banner id is reported
 * as seen at most once per fragment object.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.bean.homebuy.HomeBuyPageBean;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.HomeBuyContract.HomeBuyDetailView;
import com.meituan.android.legwork.mvp.presenter.HomeBuyPresenter;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.abactivity.BuyPreviewActivity;
import com.meituan.android.legwork.ui.abbase.ABMVPFragment;
import com.meituan.android.legwork.ui.component.banner.BannerComponent.BannerActionListener;
import com.meituan.android.legwork.ui.component.banner.ComponentBanner;
import com.meituan.android.legwork.ui.component.homebuy.ComponentGoodCategory;
import com.meituan.android.legwork.ui.component.homebuy.ComponentHomeEdit;
import com.meituan.android.legwork.ui.component.homebuy.ComponentHotSale;
import com.meituan.android.legwork.ui.component.homebuy.ComponentHotSale.OnHotSaleClickListener;
import com.meituan.android.legwork.ui.component.main.ComponentNearbyRider;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements HomeBuyDetailView so the presenter from createPresenter can call back into
 * showDetailPage and showDetailError. initData dereferences the views found in initView, so
 * initView must run first.
 */
public class BuyHomeFragment extends ABMVPFragment implements HomeBuyDetailView {
    /**
     * PatchProxy.isSupport consults this static hook at the top of most methods. When it returns
     * true, PatchProxy.accessDispatch runs in place of the method's own body, which is then
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-visible, unlike the other views; it is found in initView and released in
     * onDestroyView.
     */
    ComponentHomeEdit homeEdit;

    /*底部热卖*/
    ComponentHotSale hotSale;
    /*所有banner*/
    private ComponentBanner banner;
    /*附近骑手*/
    private ComponentNearbyRider nearbyRider;
    /*全部商品*/
    private ComponentGoodCategory goodCategory;

    /*平台服务介绍*/
    private TextView serviceIntroduce;
    /*问题反馈*/
    private TextView feedbackView;

    /*用于存储当前用户看过的 banner*/
    private List<Integer> bannerIds;
    /*是否为首次刷新*/
    private boolean firstResumePending;

    /**
     * bannerIds starts empty and firstResumePending starts true, so the first visible onResume
     * skips the presenter reload.
     */
    public BuyHomeFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4d182757a4d835a77657b7ec55c1454", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4d182757a4d835a77657b7ec55c1454");
            return;
        }
        bannerIds = new ArrayList<>();
        firstResumePending = true;
    }

    /**
     * These static helpers take the fragment as an explicit argument, and the anonymous listeners
     * below reach its fields and tracking methods through them.
     */
    public static ComponentGoodCategory getGoodCategory(BuyHomeFragment fragment) {
        return fragment.goodCategory;
    }

    public static void sendEvent(BuyHomeFragment fragment, String eventName, Map<String, Object> params, Map<String, Object> labels) {
        fragment.trackEvent(eventName, params, labels);
    }

    public static List<Integer> getBannerIds(BuyHomeFragment fragment) {
        return fragment.bannerIds;
    }

    /**
     * Reports a module view (exposure), whereas trackEvent reports a click. A null params becomes
     * a new map, so addCommonParams always has a map to fill. A map the caller passes in is
     * modified in place.
     */
    public static void trackHomeSwitch(BuyHomeFragment fragment, String eventName, Map<String, Object> params, Map<String, Object> labels) {
        if (PatchProxy.isSupport(new Object[]{eventName, params, labels}, fragment, changeQuickRedirect, false, "7812b297b57bf7ab9414a2f73fcc997e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventName, params, labels}, fragment, changeQuickRedirect, false, "7812b297b57bf7ab9414a2f73fcc997e");
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        StatisticsReporter.addCommonParams(params);
        StatisticsReporter.reportModuleView(fragment, eventName, params, "paotui_c_home_sw", labels);
    }

    public static ComponentBanner getBanner(BuyHomeFragment fragment) {
        return fragment.banner;
    }

    /**
     * onResume casts the presenter field to HomeBuyPresenter, which holds because this method is
     * where it is created.
     */
    @Override
    public final BasePresenter createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbc15a564accfe3fd0a6016693103890", 4611686018427387904L)) {
            return (HomeBuyPresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbc15a564accfe3fd0a6016693103890");
        }
        return new HomeBuyPresenter();
    }

    @Override
    public final String getPageName() {
        return ComponentIds.BUY_HOME_PAGE;
    }

    @Override
    public final void initView(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "1109d72984b04ecea3681a6eea9263d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "1109d72984b04ecea3681a6eea9263d6");
            return;
        }
        // The banner and the nearby rider both get business type 2, the same value the tracking
        // maps below put under "businessType".
        banner = view.findViewById(R.id.banner);
        banner.setBusinessType(2);

        nearbyRider = view.findViewById(R.id.rider);
        nearbyRider.setBusinessType(2);

        homeEdit = view.findViewById(R.id.edit_distinct);

        goodCategory = view.findViewById(R.id.goods);

        hotSale = view.findViewById(R.id.hot_sale);

        this.serviceIntroduce = view.findViewById(R.id.legwork_service_introduce);
        feedbackView = view.findViewById(R.id.legwork_feedback_tv);
    }

    @Override
    public final void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a00175bc094bd847f37c7476e77fb3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a00175bc094bd847f37c7476e77fb3a");
            return;
        }

        //初始化ComponentHomeEdit
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0503944db8931ef20833868a41117afd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0503944db8931ef20833868a41117afd");
        } else {
            // The default hint comes from resources until page data arrives; showDetailPage
            // replaces it only when the server's defaultEditHint is non-empty.
            homeEdit.setDefaultEditText(getResources().getString(R.string.legwork_edit_hint_default));
            homeEdit.setEditClickListener(BuyHomeClickListener.create(this));
            homeEdit.setEditHint(false, "");
        }

        //初始化banner
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81c9ed32dec743b15c52f65d363fc4b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81c9ed32dec743b15c52f65d363fc4b2");
        } else {
            // A single placeholder item with id -1 and a null action listener fills the pager
            // before real banners load. Because no listener is attached, this placeholder is never
            // tracked or navigated. showDetailPage calls initPager again with real items and a
            // listener.
            List<BannerItem> banners = new ArrayList<>(1);
            BannerItem bannerItem = new BannerItem();
            bannerItem.bannerid = -1;
            banners.add(bannerItem);
            banner.setPlaceHolder(R.drawable.legwork_default_banner);
            banner.initPager(banners, null);
        }
        // Selecting a category opens BuyPreviewActivity and reports a click through sendEvent,
        // while onGoodClicked only reports a module view through trackHomeSwitch.
        goodCategory.setOnGoodListener(new ComponentGoodCategory.GoodListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGoodSelected(GoodsCategory category, int position, HashMap<String, String> map, String trackInfo) {
                if (PatchProxy.isSupport(new Object[]{category, new Integer(position), map, trackInfo}, this, changeQuickRedirect, false, "c6ed5237100229686dd2ece7e13d9af5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{category, new Integer(position), map, trackInfo}, this, changeQuickRedirect, false, "c6ed5237100229686dd2ece7e13d9af5");
                    return;
                }
                BuyPreviewActivity.startWithGoodsCategory(BuyHomeFragment.this, category, map, trackInfo);
                Map<String, Object> extras = new HashMap<>();
                // A null category is still passed to BuyPreviewActivity, but the event logs tag_id
                // 0L and tag_name "" for it.
                extras.put("tag_id", category == null ? 0L : category.id);
                extras.put("tag_name", category == null ? "" : category.name);
                extras.put("module_position", position);
                extras.put("track_info", trackInfo);
                sendEvent(BuyHomeFragment.this, "paotui_c_home_buycat_ck", extras, getGoodCategory(BuyHomeFragment.this).withAbTest(null));
            }

            @Override
            public final void onGoodClicked(int position, String trackInfo, GoodsCategory category) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position), trackInfo, category}, this, changeQuickRedirect, false, "14874f3edab7f8661a531190e2ac4731", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position), trackInfo, category}, this, changeQuickRedirect, false, "14874f3edab7f8661a531190e2ac4731");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("businessType", 2);
                map.put("module_position", position);
                map.put("tag_id", category == null ? 0L : category.id);
                map.put("tag_name", category == null ? "" : category.name);
                map.put("track_info", trackInfo);
                trackHomeSwitch(BuyHomeFragment.this, "b_iuouqcsk", map, getGoodCategory(BuyHomeFragment.this).withAbTest(null));
            }
        });
        // The preview listener is a separate BuyHomeClickListener instance from the one given to
        // setEditClickListener above.
        homeEdit.setPreviewClickListener(BuyHomeClickListener.create(this));

        //平台服务介绍点击处理
        this.serviceIntroduce.setOnClickListener(AgreementClickListener.create(this));
        //问题反馈
        feedbackView.setOnClickListener(FeedbackClickListener.create(this));

        //初始化附近骑手
        updateNearbyRiderCount(0);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c73b402d7534ef437f5ad2c7cf2ccfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c73b402d7534ef437f5ad2c7cf2ccfe");
            return;
        }
        // banner.stop here pairs with banner.start in onStart, and the position reset means the
        // next onStart begins from the reset position.
        super.onStop();
        banner.stop();
        banner.resetPosition();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9c435888560cba1e62e444c52ae8a48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9c435888560cba1e62e444c52ae8a48");
            return;
        }
        super.onStart();
        banner.start();
        // Both calls key their page info on the same generated key for this fragment, tying later
        // statistics to "paotui_c_home_sw" and the "banma" channel.
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), "paotui_c_home_sw");
        Statistics.setDefaultChannelName(AppUtil.generatePageInfoKey(this), "banma");
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d6f9b3245b4c75300411633b64d897d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d6f9b3245b4c75300411633b64d897d");
            return;
        }
        // The edit box is destroyed before super.onDestroyView, while its view is still attached.
        homeEdit.destroy();
        super.onDestroyView();
    }

    /**
     * 可见性变化时转发到 onResume / onPause
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "fb6c6ddf9bd9f05cb68c7c554333f6d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "fb6c6ddf9bd9f05cb68c7c554333f6d5");
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible replays onResume only if the fragment is already resumed, so no resume
        // logic runs early. Becoming hidden always calls onPause, whether or not the fragment was
        // resumed.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18dd22f1366a43b84727b6ef39fe291e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18dd22f1366a43b84727b6ef39fe291e");
            return;
        }

        super.onResume();
        // When resumed while not visible, nothing here runs; it runs later when
        // setUserVisibleHint(true) calls onResume again.
        if (getUserVisibleHint()) {
            homeEdit.startAnim(true);

            // 除首次外，每次可见时重新请求页面数据
            if (!firstResumePending) {
                HomeBuyPresenter homeBuyPresenter = (HomeBuyPresenter) presenter;
                // The presenter's loadData has its own PatchProxy check inlined here, using
                // HomeBuyPresenter's hook rather than this fragment's.
                if (PatchProxy.isSupport(new Object[0], homeBuyPresenter, HomeBuyPresenter.changeQuickRedirect, false, "ae64fceeaabee19c60c508d97c951301", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], homeBuyPresenter, HomeBuyPresenter.changeQuickRedirect, false, "ae64fceeaabee19c60c508d97c951301");
                } else {
                    homeBuyPresenter.loadData();
                }
            }
            firstResumePending = false;
            // The page view is reported on every visible resume, including the first.
            trackPageView();
            AnalyticsUtils.onPageResume("legwork_buy_homepage");
        }
    }

    /**
     * 上报首页页面曝光
     */
    private void trackPageView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c085737ca3076f787349fc7696189f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c085737ca3076f787349fc7696189f8");
            return;
        }
        // The map starts empty and holds only the common params; the labels come from
        // getPageLab(null).
        Map<String, Object> map = new HashMap<>();
        StatisticsReporter.addCommonParams(map);
        StatisticsReporter.pageView(this, "paotui_c_home_sw", map, getPageLab(null));
    }

    @Override
    public final void showDetailPage(HomeBuyPageBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "92a78922fd150f04c7614c7e9c87fa12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "92a78922fd150f04c7614c7e9c87fa12");
            return;
        }
        // A null bean returns early, so the views keep whatever placeholder or earlier data they
        // show.
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.defaultEditHint)) {
            homeEdit.setDefaultEditText(data.defaultEditHint);
        }
        homeEdit.startAnim(false);

        // 更新banners
        if (data.newBanners != null && data.newBanners.size() > 0) {
            List<BannerItem> banners = new ArrayList<>();
            if (data.newBanners.size() > 8) {
                banners.addAll(data.newBanners.subList(0, 8));
            } else {
                banners.addAll(data.newBanners);
            }
            banner.initPager(banners, new BannerActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onBannerSelected(BannerItem banner) {
                    if (PatchProxy.isSupport(new Object[]{banner}, this, changeQuickRedirect, false, "fadf61d494c3fb984a2652ad7ebd0e07", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{banner}, this, changeQuickRedirect, false, "fadf61d494c3fb984a2652ad7ebd0e07");
                        return;
                    }
                    // Each id is reported only the first time it is selected. For example, the
                    // selections 12, 34, 12 send two events. Nothing in this class clears
                    // bannerIds, so ids seen before a reload stay suppressed after it.
                    if (banner != null && !getBannerIds(BuyHomeFragment.this).contains(banner.bannerid)) {
                        getBannerIds(BuyHomeFragment.this).add(banner.bannerid);
                        Map<String, Object> bannerMap = new HashMap<>();
                        bannerMap.put("businessType", 2);
                        bannerMap.put("banner_id", banner.bannerid);
                        trackHomeSwitch(BuyHomeFragment.this, "b_n0hzy9vi", bannerMap, getBanner(BuyHomeFragment.this).withAbTest(null));
                    }
                }

                @Override
                public final void onBannerClicked(BannerItem banner) {
                    if (PatchProxy.isSupport(new Object[]{banner}, this, changeQuickRedirect, false, "1ab279126988ddca57231744919993fc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{banner}, this, changeQuickRedirect, false, "1ab279126988ddca57231744919993fc");
                        return;
                    }
                    // A banner with an empty url neither navigates nor reports a click.
                    if (banner != null && !TextUtils.isEmpty(banner.url)) {
                        UrlNavigator.navigate(getActivity(), banner.url);
                        Map<String, Object> bannerMap = new HashMap<>();
                        bannerMap.put("businessType", 2);
                        bannerMap.put("banner_id", banner.bannerid);
                        // Banner clicks go through sendEvent to trackEvent, a click report, while
                        // selections above use the module-view report.
                        sendEvent(BuyHomeFragment.this, "b_0zm29rla", bannerMap, getBanner(BuyHomeFragment.this).withAbTest(null));
                    }
                }
            });
        }

        // Runs on the bean before its fields go to the components below, so they receive any
        // change it makes.
        data.appendTagsForAllInTrackInfo();
        goodCategory.setCategories(data.buyCategories, data.abtestResult, data.trackInfo);
        // A count of 0 brings back the "none" text set in initData.
        updateNearbyRiderCount(data.nearbyRiderCounts);
        hotSale.setHotSaleList(data.hotSaleList);
        // A new handler is built for each delivered page, holding this fragment and the latest
        // hotSaleList, unless PatchProxy supplies the listener through HotSaleClickHandler's
        // static hook.
        hotSale.setOnHotSaleClick(PatchProxy.isSupport(new Object[]{this, data}, null, HotSaleClickHandler.patchRedirect, true, "06c754d3857209f9f1a2fb798a02d881", 4611686018427387904L)
                ? (OnHotSaleClickListener) PatchProxy.accessDispatch(new Object[]{this, data}, null, HotSaleClickHandler.patchRedirect, true, "06c754d3857209f9f1a2fb798a02d881")
                : new HotSaleClickHandler(this, data.hotSaleList));
        // speedMeterTask comes from the base class; the "activity_data_ready" step is recorded and
        // reported once for each non-null page that is delivered.
        speedMeterTask.recordStep("activity_data_ready").report();
    }

    @Override
    public final void showDetailError(int code, String error) {
        if (PatchProxy.isSupport(new Object[]{code, error}, this, changeQuickRedirect, false, "dc49c47c7390429c72490ccf50e2c6b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, error}, this, changeQuickRedirect, false, "dc49c47c7390429c72490ccf50e2c6b9");
            return;
        }
        // On failure only the hint and a toast change; the banners, categories, riders and hot
        // sale keep their earlier content.
        homeEdit.setEditHint(false, getResources().getString(R.string.legwork_edit_hint_default));
        ToastUtil.show(error);
    }

    private void updateNearbyRiderCount(int count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, "5d36a0f453792a8ea53d3acaf6ff2299", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, "5d36a0f453792a8ea53d3acaf6ff2299");
            return;
        }
        // Zero gets its own string. Any other value, negatives included, is formatted into
        // legwork_near_rider_n; for example, 3 fills that string's placeholder with 3.
        if (count == 0) {
            String emptyDescription = getResources().getString(R.string.legwork_near_rider_none);
            nearbyRider.setRiderDescription(emptyDescription);
        } else {
            nearbyRider.setRiderDescription(getResources().getString(R.string.legwork_near_rider_n, count));
        }
    }

    /**
     * Reports a click on page "paotui_c_home_sw". It has the same null handling and in-place
     * update of params as trackHomeSwitch.
     */
    void trackEvent(String eventName, Map<String, Object> params, Map<String, Object> labels) {
        if (PatchProxy.isSupport(new Object[]{eventName, params, labels}, this, changeQuickRedirect, false, "e347091de69307a1c25e77c6bc8e8040", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventName, params, labels}, this, changeQuickRedirect, false, "e347091de69307a1c25e77c6bc8e8040");
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        StatisticsReporter.addCommonParams(params);
        StatisticsReporter.reportClick(this, eventName, "paotui_c_home_sw", params, labels);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.legwork_fragment_ab_home_buy;
    }
}
