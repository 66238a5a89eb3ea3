package com.sankuai.waimai.store.goods.detail.components.root;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.detail.components.subroot.actionbar.indicator.IndicatorItem;
import com.sankuai.waimai.store.goods.detail.components.subroot.pricebar.ChooseSkuEvent;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.GetMenuResponse;
import com.sankuai.waimai.store.repository.model.GoodDetailResponse;
import com.sankuai.waimai.store.repository.model.ShareGetCouponInfo;
import com.sankuai.waimai.store.skuchoose.SCChooseSkuDialog;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.List;

/**
 * The store's goods detail page (GoodsRouterPaths.goodsDetailUrl): the goods' modules, one block
 * each, in a list (GoodsDetailAdapter), filled by GoodsDetailPresenterImpl.
 */
public class SCGoodsDetailActivity extends SCBaseActivity implements GoodsDetailContract.GoodsDetailView {

    private GoodsDetailPresenterImpl presenter;
    private PageBlock pageBlock;
    private GoodsDetailAdapter adapter;
    private TextView statusView;
    private GoodsSpu spu;

    /**
     * The page's root block: the detail's blocks hang under it and take the page's lifecycle; the
     * events they post up arrive here.
     */
    public final class PageBlock extends BaseBlock {
        PageBlock() {
            super(SCGoodsDetailActivity.this);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            return null;
        }

        /**
         * The price bar asks for the goods' spec: the SKU dialog opens.
         */
        public void onChooseSku(ChooseSkuEvent event) {
            if (spu != null) {
                new SCChooseSkuDialog(SCGoodsDetailActivity.this).showForSpu(0, presenter.getPoiManager().getPoi(), spu, null);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_sc_goods_detail_activity);
        statusView = (TextView) findViewById(R.id.txt_goods_detail_status);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_goods_detail);
        list.setLayoutManager(new LinearLayoutManager(this));
        presenter = new GoodsDetailPresenterImpl(this);
        pageBlock = new PageBlock();
        pageBlock.performCreate(savedInstanceState);
        pageBlock.performCreateView(getLayoutInflater(), (ViewGroup) findViewById(R.id.fl_goods_detail_root));
        adapter = new GoodsDetailAdapter(presenter.getPoiManager(), pageBlock);
        list.setAdapter(adapter);
        presenter.restoreState(savedInstanceState);
        presenter.handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        presenter.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        pageBlock.performStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageBlock.performResume();
    }

    @Override
    protected void onPause() {
        pageBlock.performPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        pageBlock.performStop();
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        pageBlock.performDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void updateSpuSku(@NonNull GoodsSpu spu, @Nullable GoodsSku selectedSku) {
        this.spu = spu;
        setTitle(spu.getName());
    }

    /**
     * The page shows no store menu of its own.
     */
    @Override
    public void showMenu(GetMenuResponse menuResponse) {
    }

    /**
     * The page has no tab bar for the modules, so there are no indicators to show.
     */
    @Override
    public void showActionBarIndicators(long spuId, long spuStid, List<IndicatorItem> indicatorItems) {
    }

    @Override
    public void showItems(List<GoodsDetailItem> items, String userAddresCode, GoodDetailResponse goodDetailResponse) {
        adapter.items = items;
        adapter.response = goodDetailResponse;
        adapter.stid = goodDetailResponse != null && goodDetailResponse.mFoodSpu != null ? StatUtils.getStid(goodDetailResponse.mFoodSpu.getPicture()) : null;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(this, message);
        }
    }

    @Override
    public void showStatus(int type, String message) {
        if (type == GoodsDetailPresenterImpl.STATUS_DONE) {
            statusView.setVisibility(View.GONE);
            return;
        }
        statusView.setVisibility(View.VISIBLE);
        if (type == GoodsDetailPresenterImpl.STATUS_LOADING) {
            statusView.setText(R.string.wm_sc_goods_detail_loading);
        } else {
            statusView.setText(TextUtils.isEmpty(message) ? getString(R.string.wm_sc_goods_detail_load_failed) : message);
        }
    }

    @Override
    public void showShareCoupon(@NonNull GoodsSpu spu, String couponCode, ShareGetCouponInfo shareGetCouponInfo, String poiId) {
        if (shareGetCouponInfo != null) {
            showMessage(shareGetCouponInfo.floatingTips);
        }
    }

    @Override
    public SCBaseActivity getActivity() {
        return this;
    }

    @Override
    public void updatePoi(@NonNull PoiManager poiManager) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiChanged(PoiManager poiManager) {
        adapter.notifyDataSetChanged();
    }
}
