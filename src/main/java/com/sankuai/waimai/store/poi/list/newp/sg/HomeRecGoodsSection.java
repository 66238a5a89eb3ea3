/*
 * Shows a horizontally scrolling row of recommended products taken from the hot-sale info of the
 * page's vertical data response. bind reads that response from the ItemProvider under
 * DATA_KEY_POI_VERTICALITY and passes its product list to the adapter. The adapter replaces its
 * own list, scrolls the row back to the start when the list's hash differs from the last one seen,
 * and redraws. Each bound row fills a cell view and registers an exposure entry keyed by its
 * position. Tapping a row with a non-empty scheme reports a click and opens that scheme. bind uses
 * the adapter that initViews creates, so initViews has to have run first.
 */
package com.sankuai.waimai.store.poi.list.newp.sg;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.callback.ReportBuilder;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider;
import com.sankuai.waimai.store.poi.list.widget.hotsale.HomeRecommendCellView;
import com.sankuai.waimai.store.repository.model.HotSaleEntity;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.model.SugooProductEntity;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.StatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 首页推荐商品列表
 */

public final class HomeRecGoodsSection extends BaseSection {
    RecyclerView goodsList;
    private GoodsAdapter goodsAdapter;

    /**
     * Hash of the last non-empty product list handed to the adapter, -1 before any arrives;
     * setData compares against it to decide whether to reset the scroll position.
     */
    int productListHash;


    public HomeRecGoodsSection(@NonNull ViewGroup parent, @NonNull PoiListParam params) {
        super(parent, params);
        productListHash = -1;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_sc_home_rec_goods;
    }

    @Override
    public final void initViews() {
        super.initViews();
        goodsList = (RecyclerView) findView(R.id.rv_goods_list);
        // Horizontal and not reversed, so item 0 sits at the left edge and scrollToPosition(0)
        // returns to it.
        goodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        goodsAdapter = new GoodsAdapter();
        goodsList.setAdapter(goodsAdapter);

    }

    @Override
    public final void bind(@NonNull Object data) {
        ItemProvider dataFetcher = (ItemProvider) data;
        super.bind(dataFetcher);
        PoiVerticalityDataResponse dataResponse =
                (PoiVerticalityDataResponse) dataFetcher.getItem(DATA_KEY_POI_VERTICALITY);
        HotSaleEntity hotSaleInfo = dataResponse.hotSaleInfo;
        // With no hot-sale info, setData is skipped, so the row keeps showing whatever list it had
        // before.
        if (hotSaleInfo != null) {
            goodsAdapter.setData(hotSaleInfo.productList);
        }
    }

    @Override
    public final void adjustPadding(@NonNull ActionBarMenuListener actionBarMenuListener) {
        int margin = actionBarMenuListener.getBottomPadding(getPageContext());
        // A negative value from the listener means no override: the current bottom padding stays
        // as it is.
        if (margin >= 0) {
            goodsList.setPadding(goodsList.getPaddingLeft(), goodsList.getPaddingTop(),
                    goodsList.getPaddingRight(), margin);
        }
    }

    public final class HomeRecGoodsViewHolder extends RecyclerView.ViewHolder {

        HomeRecommendCellView cellView;
        private ExposeEntity exposeEntity;


        public HomeRecGoodsViewHolder(View parent) {
            super(new HomeRecommendCellView(parent.getContext()));
            cellView = (HomeRecommendCellView) itemView;
            // One exposure entry per holder, reused whenever the holder is recycled to a new
            // position; reportExpose overwrites its key and params on each bind.
            exposeEntity = new ExposeEntity("", cellView);
        }

        void reportExpose(SugooProductEntity entity, int position) {
            Map<String, Object> map = new HashMap<>();
            map.put("sg_page_index", 0);
            map.put("index", position);
            map.put("sec_cate_id", pageParam.secCateId);
            map.put("product_type", entity.productType);
            map.put("", entity.poiId);
            map.put("", entity.spuId);
            map.put("stid", StatUtils.parseStid(entity.picture));
            // The key follows the position, e.g. position 3 gives "HomeRecGoodsViewHolder3", so a
            // recycled holder registers under the slot it now shows.
            exposeEntity.exposeKey = "HomeRecGoodsViewHolder" + position;
            exposeEntity.setParams(map);
            // The page context must implement ExposeTarget, otherwise this cast throws
            // ClassCastException.
            ExposeManager.getInstance().register((ExposeTarget) getPageContext(), exposeEntity);
        }

        public void reportItemClick(SugooProductEntity entity, int position) {
            ReportBuilder builder = JudasTracker.createEvent(getOuter().getPageContext(), "")
                    .put("sg_page_index", 0);
            // The page info key is built from the section's host context, reached through the
            // static helper below.
            builder.setPageInfoKey(AppUtil.generatePageInfoKey(getHostContext(getOuter())));
            builder.put("index", position);
            builder.put("sec_cate_id", getOuter().pageParam.secCateId);
            builder.put("product_type", entity.productType);
            builder.put("", entity.poiId);
            builder.put("", entity.spuId);
            builder.put("stid", StatUtils.parseStid(entity.picture));
            builder.send();
        }

        private HomeRecGoodsSection getOuter() {
            return HomeRecGoodsSection.this;
        }
    }

    public static Context getHostContext(HomeRecGoodsSection section) {
        return section.context;
    }

    public final class GoodsAdapter extends RecyclerView.Adapter<HomeRecGoodsViewHolder> {

        List<SugooProductEntity> products;

        private GoodsAdapter() {
            products = new ArrayList<>();
        }

        @Override
        public final HomeRecGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomeRecGoodsViewHolder(parent);
        }

        @Override
        public final void onBindViewHolder(final HomeRecGoodsViewHolder holder, final int i) {
            // The null check skips binding for a missing entry, leaving the holder showing its
            // previous content.
            final SugooProductEntity entity = CollectionUtils2.get(products, i);
            if (entity != null) {
                holder.cellView.setData(entity);
                // A new listener is set on every bind, replacing the old one, so it always holds
                // this bind's entity and position.
                holder.cellView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an empty scheme the tap does nothing: no click report and no
                        // navigation.
                        if (!TextUtils.isEmpty(entity.scheme)) {
                            holder.reportItemClick(entity, i);
                            Router.open(holder.getOuter().getPageContext(), entity.scheme);
                        }
                    }
                });
                // Exposure is registered on every bind, including rebinds caused by
                // notifyDataSetChanged.
                holder.reportExpose(entity, i);
            }

        }

        @Override
        public final int getItemCount() {
            return products.size();
        }

        void setData(List<SugooProductEntity> dataList) {
            // Clearing first means a null or empty list leaves the row empty, not stale.
            products.clear();
            if (!CollectionUtils2.isEmpty(dataList)) {
                // Equal contents give an equal hash, so a refresh with the same products keeps the
                // user's scroll position, while changed products scroll back to item 0. An empty
                // list leaves the stored hash untouched.
                int hash = dataList.hashCode();
                if (productListHash != hash) {
                    productListHash = hash;
                    goodsList.scrollToPosition(0);
                }
                products.addAll(dataList);
            }
            // Rebinds every visible holder, which also re-registers their exposure entries.
            notifyDataSetChanged();
        }
    }
}
