package com.meituan.android.legwork.mvp.presenter;

import android.text.TextUtils;

import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.android.legwork.bean.homebuy.BannerItem30;
import com.meituan.android.legwork.bean.homebuy.HomeBuyPageBean30;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.HomeBuyBannerContract;
import com.meituan.android.legwork.mvp.model.HomeBuy30Model;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The buy home's (3.0) presenter: asks the buy home page (HomeBuy30Model) and hands its parts to
 * the banner view (NewBuyHomeFragment).
 */
public final class HomeBuyBannerPresenter extends BasePresenter<HomeBuyBannerContract.HomeBuyBannerView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeBuyBannerContract.HomeBuyBannerApi model = new HomeBuy30Model();

    public final void loadData() {
        if (isViewAttached()) {
            getView().showBannerLoading();
        }
        addSubscription(model.fetchBannerPage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<HomeBuyPageBean30>() {
                    @Override
                    public void onSuccess(HomeBuyPageBean30 page) {
                        showPage(page);
                    }

                    @Override
                    public void onError(boolean retry, int code, String msg) {
                        if (isViewAttached()) {
                            getView().onRefreshDone();
                            getView().clearBanners();
                            getView().showBannerError(code, msg);
                        }
                    }
                }));
    }

    private void showPage(HomeBuyPageBean30 page) {
        if (!isViewAttached()) {
            return;
        }
        HomeBuyBannerContract.HomeBuyBannerView view = getView();
        // A finished refresh hides the hot sales; the page's own list shows them again.
        view.onRefreshDone();
        if (page == null) {
            view.clearBanners();
            view.showEmptyState();
            return;
        }
        if (page.banners == null || page.banners.isEmpty()) {
            view.clearBanners();
        } else {
            List<BannerItem> banners = new ArrayList<>(page.banners.size());
            for (BannerItem30 item : page.banners) {
                BannerItem banner = new BannerItem();
                banner.url = item.targetUrl;
                banner.image = item.picUrl;
                banner.bannerid = item.id;
                banners.add(banner);
            }
            view.showBanners(banners);
        }
        if (TextUtils.isEmpty(page.anchorPoint)) {
            view.showEmptyState();
        } else {
            view.showBannerTitle(page.anchorPoint);
        }
        if (page.categories != null && !page.categories.isEmpty()) {
            page.appendTagsForAllInTrackInfo();
            view.showCategories(page.categories, page.abtestResult, page.trackInfo);
        }
        if (page.hotSaleList != null && !page.hotSaleList.isEmpty()) {
            view.showCampaigns(page.hotSaleList);
        }
        if (page.icon != null) {
            view.showInviteIcon(page.icon);
        }
        view.hideRetry();
    }
}
