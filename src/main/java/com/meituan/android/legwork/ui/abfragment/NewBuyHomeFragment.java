/*
 * Runs the buy tab's home page: it binds a search-edit header, a goods-category grid, a banner
 * pager, a hot-sale list and an optional floating invite icon, then fills them as
 * HomeBuyBannerPresenter calls back through the HomeBuyBannerView methods. A refresh runs from
 * onResume or setUserVisibleHint, and only when the fragment is both resumed and visible; it
 * starts the edit animation, calls loadData, reports a page view and sets the refer tag. Taps on
 * categories, banners and the invite icon open pages and send statistics through trackEvent,
 * trackClick and StatisticsReporter, all under the page id "paotui_c_home_sw". Most methods first
 * ask PatchProxy whether a redirect is registered on patchRedirect; if one is, the call goes there
 * and the method's own body is skipped.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.android.legwork.bean.homebuy.BmCampaign;
import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.bean.homebuy.InviteIconConfig;
import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.HomeBuyBannerContract;
import com.meituan.android.legwork.mvp.presenter.HomeBuyBannerPresenter;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.abactivity.BuyPreviewActivity;
import com.meituan.android.legwork.ui.abbase.ABMVPFragment;
import com.meituan.android.legwork.ui.component.RotateImageView;
import com.meituan.android.legwork.ui.component.banner.BannerComponent;
import com.meituan.android.legwork.ui.component.banner.ComponentBanner;
import com.meituan.android.legwork.ui.component.homebuy.ComponentGoodCategory;
import com.meituan.android.legwork.ui.component.homebuy.ComponentHomeEdit;
import com.meituan.android.legwork.ui.component.homebuy.ComponentHotSale;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.Observable;
import rx.Subscription;

/**
 * 帮买-首页
 */
public class NewBuyHomeFragment extends ABMVPFragment implements HomeBuyBannerContract.HomeBuyBannerView {

    /**
     * Redirect table that every PatchProxy.isSupport check in this class consults; while it holds
     * no matching entry, each method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public ComponentHomeEdit homeEdit;
    public ComponentGoodCategory goodCategory;
    public ComponentBanner banner;
    public ComponentHotSale hotSale;
    public ImageView backgroundImage;
    /**
     * Parent layout that the floating invite icon is attached to and removed from.
     */
    private RelativeLayout container;
    /**
     * Banner ids whose exposure has already been reported; nothing in this class removes entries,
     * so each id is reported at most once per fragment instance.
     */
    private List<Integer> bannerIds;
    /**
     * Floating invite icon; null until showInviteIcon builds it, and set back to null by
     * showBannerLoading so the next showInviteIcon can build a fresh one.
     */
    private RotateImageView rotateImage;

    public NewBuyHomeFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f7bd3db1add0039aa21dd0bb8addf2a1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f7bd3db1add0039aa21dd0bb8addf2a1");
            return;
        }
        // Created here so the banner exposure listener can test and add ids from the first
        // selection onwards.
        bannerIds = new ArrayList<>();
    }

    /**
     * Sends a module-click report by delegating to trackPageEvent, which fills in common
     * parameters; the anonymous listeners call it for selections and taps that lead to navigation.
     */
    public static void trackEvent(NewBuyHomeFragment fragment, String eventId, Map val, Map pageExtraValues) {
        fragment.trackPageEvent(eventId, val, pageExtraValues);
    }

    /**
     * Despite its name, this sends a module-view (exposure) report through
     * StatisticsReporter.moduleView, not a click report; a null val is replaced by a new map so
     * the common parameters have somewhere to go.
     */
    public static void trackClick(NewBuyHomeFragment fragment, String eventId, Map val, Map pageExtraValues) {
        if (PatchProxy.isSupport(new Object[]{eventId, val, pageExtraValues}, fragment, patchRedirect, false, "0b02eb1fa74820c3e4d1f582eaa8deb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventId, val, pageExtraValues}, fragment, patchRedirect, false, "0b02eb1fa74820c3e4d1f582eaa8deb0");
            return;
        }
        if (val == null) {
            val = new HashMap<>();
        }
        StatisticsReporter.addCommonParams(val);
        StatisticsReporter.moduleView(fragment, eventId, val, "paotui_c_home_sw", pageExtraValues);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.legwork_fragment_ab_new_home_buy;
    }

    /**
     * The presenter built here is cast to HomeBuyBannerPresenter in onResume, setUserVisibleHint
     * and the invite-icon close handler, so it must stay of that type.
     */
    @Override
    public final BasePresenter createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "86da0e86132dec7f816849cbfdc6a8af", 4611686018427387904L)) {
            return (HomeBuyBannerPresenter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "86da0e86132dec7f816849cbfdc6a8af");
        }
        return new HomeBuyBannerPresenter();
    }

    @Override
    public final void initView(View v, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{v, savedInstanceState}, this, patchRedirect, false, "b5d0510634eac15d41a5f085f3e2bfd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v, savedInstanceState}, this, patchRedirect, false, "b5d0510634eac15d41a5f085f3e2bfd1");
            return;
        }
        // Binds the child components from the inflated layout; every later callback uses these
        // fields, so initView has to run before initEvents and any presenter callback.
        container = v.findViewById(R.id.rl_container);
        homeEdit = v.findViewById(R.id.edit_distinct);
        goodCategory = v.findViewById(R.id.goods);
        banner = v.findViewById(R.id.banner);
        // Business type 2 matches the "businessType" value of 2 sent with the banner and category
        // statistics below.
        banner.setBusinessType(2);
        hotSale = v.findViewById(R.id.hot_sale);
        backgroundImage = v.findViewById(R.id.background_image);
        // Picasso loads the page background from a fixed remote image into backgroundImage
        // asynchronously.
        Picasso.with(getContext()).load("https://static.example/legwork/home_buy_background.png").into(backgroundImage);
    }

    @Override
    public final void initEvents() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0b4fdafa104876a0e249b708b1ba4d66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0b4fdafa104876a0e249b708b1ba4d66");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "64a913c9cf625b2b5635b2b0d47c6604", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "64a913c9cf625b2b5635b2b0d47c6604");
        } else {
            // Shows the default hint text, then wires the edit-box tap and clears the hint via
            // setEditHint(false, "").
            homeEdit.setDefaultEditText(getResources().getString(R.string.legwork_edit_hint_default));
            homeEdit.setEditClickListener(EditClickHandler.create(this));
            homeEdit.setEditHint(false, "");
        }
        // Preview taps are wired outside the redirect branch above, so this listener is set
        // whichever branch runs.
        homeEdit.setPreviewClickListener(PreviewClickHandler.create(this));
        goodCategory.setOnGoodListener(new ComponentGoodCategory.GoodListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onGoodSelected(GoodsCategory goodsCategory, int position, HashMap<String, String> extras, String cateTrackInfo) {
                if (PatchProxy.isSupport(new Object[]{goodsCategory, new Integer(position), extras, cateTrackInfo}, this, patchRedirect, false, "2dc3817eee9bad525b0df15cbfab2a26", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{goodsCategory, new Integer(position), extras, cateTrackInfo}, this, patchRedirect, false, "2dc3817eee9bad525b0df15cbfab2a26");
                    return;
                }
                // Navigation starts before the report is built, so a failure while building the
                // statistics does not stop the page from opening.
                BuyPreviewActivity.startWithGoodsCategory(NewBuyHomeFragment.this, goodsCategory, extras, cateTrackInfo);
                Map<String, Object> values = new HashMap<>();
                values.put("tag_name", goodsCategory.name);
                values.put("module_position", position);
                values.put("track_info", cateTrackInfo);
                NewBuyHomeFragment.trackEvent(NewBuyHomeFragment.this, "paotui_c_home_buycat_ck", values, goodCategory.withAbTest(null));
            }

            @Override
            public final void onGoodClicked(int position, String cateTrackInfo, GoodsCategory goodsCategory) {
                if (PatchProxy.isSupport(new Object[]{position, cateTrackInfo, goodsCategory}, this, patchRedirect, false, "2522bddd7a7bb1270efdad20f6f3f506", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{position, cateTrackInfo, goodsCategory}, this, patchRedirect, false, "2522bddd7a7bb1270efdad20f6f3f506");
                    return;
                }
                Map<String, Object> valuesCiuk = new HashMap<>();
                valuesCiuk.put("businessType", 2);
                valuesCiuk.put("module_position", position);
                valuesCiuk.put("tag_id", goodsCategory == null ? 0L : goodsCategory.id);
                valuesCiuk.put("tag_name", goodsCategory == null ? "" : goodsCategory.name);
                valuesCiuk.put("track_info", cateTrackInfo);
                NewBuyHomeFragment.trackClick(NewBuyHomeFragment.this, "b_iuouqcsk", valuesCiuk, goodCategory.withAbTest(null));
            }
        });
    }

    @Override
    public final String getPageName() {
        return ComponentIds.BUY_HOME;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e01dedddb62b509b3d59b178efeeaf7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e01dedddb62b509b3d59b178efeeaf7f");
            return;
        }
        super.onResume();
        // If the tab is hidden the fragment resumes without loading data, reporting the page or
        // animating; the next setUserVisibleHint(true) does that work instead.
        if (getUserVisibleHint()) {
            homeEdit.startAnim(true);
            ((HomeBuyBannerPresenter) presenter).loadData();
            reportPageShow();
            AnalyticsUtils.setRefer("legwork_buy_homepage");
        }
    }


    //tab切换时会经过这个方法，只有resume过才执行刷新
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{(byte) (isVisibleToUser ? 1 : 0)}, this, patchRedirect, false, "21a54f4d60894faf7fc1e50782718bfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (isVisibleToUser ? 1 : 0)}, this, patchRedirect, false, "21a54f4d60894faf7fc1e50782718bfb");
            return;
        }
        // The visibility flag is stored before the check, and the isResumed guard keeps a hint
        // that arrives before the views exist from touching homeEdit or the presenter.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            homeEdit.startAnim(true);
            ((HomeBuyBannerPresenter) presenter).loadData();
            reportPageShow();
            AnalyticsUtils.setRefer("legwork_buy_homepage");
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bcf78a3d8429a703d63b3cc7e3c137ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bcf78a3d8429a703d63b3cc7e3c137ab");
            return;
        }
        super.onStart();
        // The banner pager only runs between onStart and onStop.
        banner.start();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ee0e31c598f3cf85c2fef370ba8bd3b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ee0e31c598f3cf85c2fef370ba8bd3b7");
            return;
        }
        super.onStop();
        banner.stop();
        // Once stopped, the pager's position is also reset.
        banner.resetPosition();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d39a388ccf323c89ceb1e9fabb42c4f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d39a388ccf323c89ceb1e9fabb42c4f7");
            return;
        }
        super.onDestroyView();
        // Tears down the edit component together with the view hierarchy; the other components
        // need no explicit teardown here.
        homeEdit.destroy();
    }


    @Override
    public final void showBannerError(int errorCode, String desc) {
        if (PatchProxy.isSupport(new Object[]{errorCode, desc}, this, patchRedirect, false, "1735f321b4041587934baf5aebb3b7f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, desc}, this, patchRedirect, false, "1735f321b4041587934baf5aebb3b7f7");
            return;
        }
        homeEdit.setEditHint(false, getResources().getString(R.string.legwork_edit_hint_default));
        //反馈错误
        ToastUtil.show(desc);
    }

    @Override
    public final void showBannerTitle(@NonNull String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, "eb18a138ebacd93b4f68cb19c58a3ceb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect, false, "eb18a138ebacd93b4f68cb19c58a3ceb");
            return;
        }
        homeEdit.setDefaultEditText(title);
        homeEdit.startAnim(false);
    }

    @Override
    public final void showEmptyState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f07dee0709a343a2c1c9e12108240ab2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f07dee0709a343a2c1c9e12108240ab2");
            return;
        }
        homeEdit.setEditHint(false, getResources().getString(R.string.legwork_edit_hint_default));
        homeEdit.startAnim(false);
    }

    @Override
    public final void showCategories(@NonNull List<GoodsCategory> categories, HashMap<String, String> extras, ArrayList<HashMap<String, String>> logList) {
        if (PatchProxy.isSupport(new Object[]{categories, extras, logList}, this, patchRedirect, false, "2558ca523aa95ace9e16c16ae468e2ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categories, extras, logList}, this, patchRedirect, false, "2558ca523aa95ace9e16c16ae468e2ac");
            return;
        }
        //组件
        goodCategory.setCategories(categories, extras, logList);
    }

    @Override
    public final void showBanners(@NonNull final List<BannerItem> banners) {
        if (PatchProxy.isSupport(new Object[]{banners}, this, patchRedirect, false, "3ae70235bf4e5f05ad55a10a2d5a6c6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{banners}, this, patchRedirect, false, "3ae70235bf4e5f05ad55a10a2d5a6c6b");
            return;
        }
        //组件
        banner.initPager(banners, new BannerComponent.BannerActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onBannerSelected(BannerItem bannerItem) {
                if (PatchProxy.isSupport(new Object[]{bannerItem}, this, patchRedirect, false, "9ddc6e1be89371fc8aae92c278e5bfb4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bannerItem}, this, patchRedirect, false, "9ddc6e1be89371fc8aae92c278e5bfb4");
                    return;
                }
                // Null items are skipped, and an id already in bannerIds is skipped, so swiping
                // back and forth reports each banner only once.
                if (bannerItem == null
                        || bannerIds.contains(bannerItem.bannerid)) {
                    return;
                }
                bannerIds.add(bannerItem.bannerid);
                // banner位曝光
                Map<String, Object> values = new HashMap<>();
                values.put("businessType", 2);
                values.put("banner_id", bannerItem.bannerid);
                NewBuyHomeFragment.trackClick(NewBuyHomeFragment.this, "b_n0hzy9vi", values, banner.withAbTest(null));
            }

            @Override
            public final void onBannerClicked(BannerItem bannerItem) {
                if (PatchProxy.isSupport(new Object[]{bannerItem}, this, patchRedirect, false, "63baf4c7e5f7edcecac202b176a9b97e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bannerItem}, this, patchRedirect, false, "63baf4c7e5f7edcecac202b176a9b97e");
                    return;
                }
                // banner 点击
                if (bannerItem == null || TextUtils.isEmpty(bannerItem.url)) {
                    return;
                }
                //jump
                UrlNavigator.handleUrl(getActivity(), bannerItem.url);
                Map<String, Object> values = new HashMap<>();
                // Position is reported one-based: the third banner (index 2) gives module_position
                // 3, and an item missing from the list (indexOf -1) is reported as 1.
                int bannerPos = banners.indexOf(bannerItem);
                // postion start from zero
                if (bannerPos == -1) {
                    bannerPos = 0;
                }
                // banner位点击
                values.put("businessType", 2);
                values.put("banner_id", bannerItem.bannerid);
                values.put("module_position", bannerPos + 1);
                NewBuyHomeFragment.trackEvent(NewBuyHomeFragment.this, "paotui_c_home_banner_ck", values, banner.withAbTest(null));
            }
        });
    }

    @Override
    public final void clearBanners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f27c3f69121f6f1bb6622e97dd7e80dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f27c3f69121f6f1bb6622e97dd7e80dc");
            return;
        }
        BannerItem emptyBanner = new BannerItem();
        emptyBanner.bannerid = -1;
        showBanners(Collections.singletonList(emptyBanner));
    }

    @Override
    public final void showCampaigns(@NonNull List<BmCampaign> bmCampaigns) {
        if (PatchProxy.isSupport(new Object[]{bmCampaigns}, this, patchRedirect, false, "a8bc104c94fdb129adab2251b92bf845", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bmCampaigns}, this, patchRedirect, false, "a8bc104c94fdb129adab2251b92bf845");
            return;
        }
        //购买页爖价货品
        hotSale.setVisibility(View.VISIBLE);
        hotSale.setHotSaleList(bmCampaigns);
        //组件
        Object[] handlerArgs = {this, bmCampaigns};
        // The click listener comes from a redirect registered on HotSaleClickHandler when one
        // exists; otherwise a HotSaleClickHandler is built with this fragment and the same
        // campaign list.
        hotSale.setOnHotSaleClick(PatchProxy.isSupport(handlerArgs, null, HotSaleClickHandler.patchRedirect, true, "c3b6f6518b0df5a9ff5736024174393d", 4611686018427387904L)
                ? (ComponentHotSale.OnHotSaleClickListener) PatchProxy.accessDispatch(handlerArgs, null, HotSaleClickHandler.patchRedirect, true, "c3b6f6518b0df5a9ff5736024174393d")
                : new HotSaleClickHandler(this, bmCampaigns));
    }

    @Override
    public final void onRefreshDone() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "799ce67c03cfd8f7c8e790c61b309240", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "799ce67c03cfd8f7c8e790c61b309240");
            return;
        }
        // Hides the hot-sale section, so it stays visible only between a showCampaigns call and
        // the next refresh completion.
        hotSale.setVisibility(View.GONE);
    }

    @Override
    public final void showInviteIcon(@NonNull final InviteIconConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, patchRedirect, false, "286897099f29d64e1f03dd0c33684b11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, patchRedirect, false, "286897099f29d64e1f03dd0c33684b11");
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // mge b_rrvpwxu1
        map.put("coupon_icon_ab", config == null ? "" : config.id);
        StatisticsReporter.moduleView(this, "b_rrvpwxu1", map, "paotui_c_home_sw", null);
        final FragmentActivity activity = getActivity();
        // Without an activity, an image url or a target url there is nothing to show, so any icon
        // already on screen is taken off the container.
        if (null == activity || TextUtils.isEmpty(config.picUrl) || TextUtils.isEmpty(config.targetUrl)) {
            if (null != rotateImage && null != container) {
                container.removeView(rotateImage);
            }
            return;
        }
        // Once built, the icon is kept as it is, and later calls with new config do not rebuild or
        // restyle it until showBannerLoading clears the field.
        if (null != rotateImage) {
            return;
        }
        // 额外展示时添加
        rotateImage = new RotateImageView(getContext(), container);
        // Sizes are given in dp and converted to pixels: 56.5 by 45 dp, with 7.5 dp padding and a
        // 15.45 dp bottom margin.
        rotateImage.setHeight(DisplayUtils.dp2px(56.5f));
        rotateImage.setWidth(DisplayUtils.dp2px(45));
        rotateImage.setFullPadding(DisplayUtils.dp2px(7.5f));
        rotateImage.setMarginBottom(DisplayUtils.dp2px(15.45f));
        rotateImage.setOperator(new RotateImageView.Operator() {
            public static ChangeQuickRedirect patchRedirect;
            private Subscription loginSubscription;

            @Override
            public final boolean canShow() {
                return true;
            }

            @Override
            public final void onClose() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7070ca05047b41a6a7a8588268e47943", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7070ca05047b41a6a7a8588268e47943");
                    return;
                }
                Map<String, Object> closeMap = new HashMap<>();
                // mge b_t13d5dbq
                closeMap.put("coupon_icon_ab", config == null ? "" : config.id);
                StatisticsReporter.reportClick(NewBuyHomeFragment.this, "b_t13d5dbq", "paotui_c_home_sw", closeMap);
                if (TextUtils.isEmpty(config.targetUrl)) {
                    return;
                }
                HomeBuyBannerPresenter buyPresenter = (HomeBuyBannerPresenter) presenter;
                // Navigation is wrapped in an Action0 so it can run now when logged in, or later
                // from the login subscription.
                Action0 openTarget = new Action0() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void call() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "df834c6cea224617c9accbb4ae6b8320", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "df834c6cea224617c9accbb4ae6b8320");
                            return;
                        }
                        UrlNavigator.openUrl(activity, config.targetUrl);
                    }
                };
                // Here the presenter's own redirect table is checked, so a redirect registered
                // there can take over the open-after-login flow.
                if (PatchProxy.isSupport(new Object[]{openTarget}, buyPresenter, HomeBuyBannerPresenter.changeQuickRedirect, false, "2ec2686a058fdbc692c2431135cbd359", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{openTarget}, buyPresenter, HomeBuyBannerPresenter.changeQuickRedirect, false, "2ec2686a058fdbc692c2431135cbd359");
                    return;
                }
                // Only acts while the presenter still has its view; with the view detached the
                // close is reported but no navigation or login starts.
                if (buyPresenter.isViewAttached()) {
                    // 已登录直接跳转，否则登录成功后再跳转
                    if (LoginHelper.getInstance().isLogin()) {
                        openTarget.call();
                        return;
                    }
                    Observable loginObservable = LoginHelper.getInstance().getLoginObservable();
                    // Any earlier pending subscription is dropped first, so repeated closes before
                    // login leave only one navigation waiting.
                    if (loginSubscription != null) {
                        loginSubscription.unsubscribe();
                    }
                    // Filtering on isLogin and taking one item means the target opens a single
                    // time, on the first emission after which the user is logged in.
                    loginSubscription = loginObservable.filter(login -> LoginHelper.getInstance().isLogin()).take(1).subscribe(login -> openTarget.call());
                    // Registered with the presenter alongside its other subscriptions rather than
                    // being held only by this listener.
                    buyPresenter.addSubscription(loginSubscription);
                    // The subscription is set up before showRetry starts the login flow, so it is
                    // already listening when a login result arrives.
                    showRetry();
                }
            }
        });
        // Loads the picture into the icon, then starts its automatic-hide timer.
        rotateImage.showImage(config.picUrl);
        rotateImage.scheduleAutoHide();
    }

    @Override
    public final void showBannerLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "57a35358dfa945184f6543a687ccd66c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "57a35358dfa945184f6543a687ccd66c");
            return;
        }
        if (null != rotateImage && null != container) {
            container.removeView(rotateImage);
            rotateImage = null;
        }
    }

    @Override
    public final void showRetry() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "252602b694d3c7a59e97634fbffa5bd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "252602b694d3c7a59e97634fbffa5bd2");
            return;
        }
        // Here "retry" means starting the login flow for the current activity; the invite-icon
        // close handler relies on it for users who are not logged in.
        LoginHelper.getInstance().login(getActivity());
    }

    @Override
    public final void hideRetry() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "39f9fbdef10ed48b5ad27c548d378ee0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "39f9fbdef10ed48b5ad27c548d378ee0");
            return;
        }
        // Marks the "activity_data_ready" step on the speed meter task and reports the timing.
        speedMeterTask.recordStep("activity_data_ready").report();
    }

    /**
     * Sends one page view for the home page with the common parameters; it runs on every refresh,
     * so each return to the tab counts again.
     */
    private void reportPageShow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "56e3465276d69bacdf27c39ace8b7a48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "56e3465276d69bacdf27c39ace8b7a48");
            return;
        }
        // 首页pv
        HashMap<String, Object> pageValues = new HashMap<>();
        StatisticsReporter.addCommonParams(pageValues);
        StatisticsReporter.pageView(this, "paotui_c_home_sw", pageValues, null);
    }


    /**
     * Builds module-click reports for trackEvent; common parameters are added to the caller's map
     * itself, and a new map is used only when val is null.
     */
    void trackPageEvent(String eventId, Map<String, Object> val, Map<String, Object> pageExtraValues) {
        if (PatchProxy.isSupport(new Object[]{eventId, val, pageExtraValues}, this, patchRedirect, false, "e862f356b2bd5cd13f75207423bb65f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventId, val, pageExtraValues}, this, patchRedirect, false, "e862f356b2bd5cd13f75207423bb65f4");
            return;
        }
        if (val == null) {
            val = new HashMap<>();
        }
        StatisticsReporter.addCommonParams(val);
        StatisticsReporter.moduleClick(this, eventId, "paotui_c_home_sw", val, pageExtraValues);
    }

}
