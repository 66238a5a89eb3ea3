package com.sankuai.waimai.restaurant.shopcart.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderConfig;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.restaurant.shopcart.adapter.TryLuckyFoodAdapter;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;
import com.sankuai.waimai.restaurant.shopcart.net.ShopcartApi;
import com.sankuai.waimai.restaurant.shopcart.widget.tryLucky.TryLuckyTipsLayout;

import java.util.List;

/**
 * 购物车的“凑单”栏：购物车有商品时向服务端要推荐的凑单商品（v6/food/collect），有就显示凑单栏；
 * 点凑单栏展开推荐列表（listener 听到 onTryLuckyShown），再点收起（onTryLuckyClosed）
 */
public abstract class HighlightUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final OrderManager orderManager;
    public final PageConfig pageConfig;
    public final String poiId;
    public RelativeLayout tryLuckyBar;
    public TryLuckyTipsLayout tipsLayout;
    public View shopCartTryLuckyBar;
    public TryLuckyTipsLayout shopCartTipsLayout;
    public TextView tryLuckyTag;
    public TextView shopCartTryLuckyTag;
    public ViewStub tryLuckyListStub;
    public ListView tryLuckyList;
    public TryLuckyFoodAdapter foodAdapter;
    public Listener listener;
    /** 页面允许显示凑单栏（例如购物车列表收起时） */
    private boolean tryLuckyVisible = true;
    private boolean hasFoods;
    private boolean listShown;

    public HighlightUtils(Activity activity, OrderManager orderManager, PageConfig pageConfig, String poiId) {
        this.activity = activity;
        this.orderManager = orderManager;
        this.pageConfig = pageConfig;
        this.poiId = poiId;
    }

    /** 推荐列表收起 */
    public abstract void onTryLuckyClosed();

    /** 购物车商品变了：重新要凑单商品 */
    public final void updateTryLucky() {
        refreshTryLucky();
    }

    public final void refreshTryLucky() {
        if (tryLuckyBar == null) {
            return;
        }
        long id = orderManager.getPoiId();
        if (ComposeOrderConfig.isComposeOrder || !OrderCartManager.getInstance().hasGoods(id)) {
            showFoods(null);
            return;
        }
        RetrofitHelper.subscribe(RetrofitHelper.getService(ShopcartApi.class).getTryLuckyFood(id, OrderCartManager.getInstance().getTotalPrice(id), 0),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<List<GoodsSpu>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GoodsSpu>> response) {
                        showFoods(response != null && response.code == 0 ? response.data : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showFoods(null);
                    }
                }, activity);
    }

    private void showFoods(List<GoodsSpu> foods) {
        hasFoods = foods != null && !foods.isEmpty();
        if (foodAdapter != null) {
            foodAdapter.setData(foods);
        }
        if (hasFoods) {
            String tips = activity.getString(R.string.wm_shopcart_try_lucky_tips, foods.size());
            tipsLayout.setTips(tips);
            shopCartTipsLayout.setTips(tips);
        } else if (listShown) {
            closeList();
        }
        applyVisibility();
    }

    private void applyVisibility() {
        tryLuckyBar.setVisibility(hasFoods && tryLuckyVisible ? View.VISIBLE : View.GONE);
        shopCartTryLuckyBar.setVisibility(hasFoods && !tryLuckyVisible ? View.VISIBLE : View.GONE);
    }

    /** 购物车列表开合时收起推荐列表 */
    public final void refresh() {
        if (listShown) {
            closeList();
        }
    }

    public final void setTryLuckyVisible(boolean visible) {
        this.tryLuckyVisible = visible;
        if (tryLuckyBar != null) {
            applyVisibility();
        }
    }

    final void toggleList() {
        if (listShown) {
            closeList();
            return;
        }
        if (tryLuckyList == null) {
            tryLuckyList = (ListView) tryLuckyListStub.inflate();
            tryLuckyList.setAdapter(foodAdapter);
        }
        tryLuckyList.setVisibility(View.VISIBLE);
        listShown = true;
        if (listener != null) {
            listener.onTryLuckyShown();
        }
    }

    private void closeList() {
        if (tryLuckyList != null) {
            tryLuckyList.setVisibility(View.GONE);
        }
        listShown = false;
        onTryLuckyClosed();
    }

    public interface Listener {
        void onTryLuckyShown();
    }

    /** 点凑单栏 */
    public static final class HighlightSpan implements View.OnClickListener {
        private final HighlightUtils part;

        public HighlightSpan(HighlightUtils part) {
            this.part = part;
        }

        @Override
        public void onClick(View view) {
            part.toggleList();
        }
    }

    /** 凑单栏排好后要一次凑单商品 */
    public static final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final HighlightUtils part;

        public LayoutListener(HighlightUtils part) {
            this.part = part;
        }

        @Override
        public void onGlobalLayout() {
            part.tryLuckyBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            part.refreshTryLucky();
        }
    }
}
