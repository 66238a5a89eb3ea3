/*
 * Splits the home buy page into HomeBuyBannerApi and HomeBuyBannerView. HomeBuyBannerApi's one
 * request returns an Observable of BaseEntity wrapping a HomeBuyPageBean30. HomeBuyBannerView puts
 * banners, categories, campaigns, an invite icon and a title on screen. It also has calls for
 * empty, error, retry and refresh states.
 */
package com.meituan.android.legwork.mvp.contract;

import android.support.annotation.NonNull;

import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.android.legwork.bean.homebuy.BmCampaign;
import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.bean.homebuy.HomeBuyPageBean30;
import com.meituan.android.legwork.bean.homebuy.InviteIconConfig;
import com.meituan.android.legwork.net.response.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 帮买首页 Contract
 */
public final class HomeBuyBannerContract {

    public interface HomeBuyBannerApi {
        Observable<BaseEntity<HomeBuyPageBean30>> fetchBannerPage();
    }

    public interface HomeBuyBannerView {
        void showBannerLoading();
        void hideRetry();

        void showBanners(@NonNull List<BannerItem> banners);

        void showCategories(@NonNull List<GoodsCategory> categories,
                            HashMap<String, String> data, ArrayList<HashMap<String, String>> categoryList);

        void showCampaigns(@NonNull List<BmCampaign> campaigns);

        void showInviteIcon(@NonNull InviteIconConfig iconConfig);

        void showBannerTitle(@NonNull String title);

        void showEmptyState();

        void clearBanners();

        void showBannerError(int errorCode, String errorMsg);

        void onRefreshDone();
        void showRetry();
    }
}
