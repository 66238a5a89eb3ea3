/*
 * Shows a goods detail page's recommended-package section and reports which parts of it were seen.
 * The constructor finds its views inside the given container and hides it. setData fills the title
 * text, up to three header icons and a RecyclerView of package items, and shows the container only
 * when the response has a non-empty item list. Two exposure trackers are built with this block as
 * their ItemFilter; the list tracker is rechecked when scrolling stops and 300 ms after each
 * setData. shouldLog(position) returns whether a position is valid and, as a side effect, sends a
 * log event for the header entry or for the matching item.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import com.meituan.robust.ChangeQuickRedirect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage;
import com.sankuai.waimai.business.restaurant.goodsdetail.adapter.RecommendPackageAdapter3;
import com.sankuai.waimai.business.restaurant.goodsdetail.log.ItemFilter;
import com.sankuai.waimai.business.restaurant.goodsdetail.log.ListExposureNode;
import com.sankuai.waimai.business.restaurant.goodsdetail.log.ViewExposureNode;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.node.LogNode;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.List;

/**
 * Implements OnClickListener only for the count area, and ItemFilter so the two exposure trackers
 * can ask this block about list positions.
 */
public final class GoodsRecommendPackageBlock
    implements
    View.OnClickListener,
    ItemFilter {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The icons fill from the right: one URL goes to icon3, two go to icon2 and icon3, and three
     * or more go to icon1 to icon3.
     */
    private android.widget.ImageView icon1;
    private android.widget.ImageView icon2;
    private android.widget.ImageView icon3;
    private android.widget.TextView totalDescView;
    private android.widget.ImageView seeTotalIcon;
    private android.view.View countContainer;
    private android.support.v7.widget.RecyclerView recommendRecyclerView;
    /**
     * May be null. It is handed to each new adapter and receives onDismiss when the count area is
     * clicked.
     */
    private RecommendPackageAdapter3.PackageActionListener adapterListener;
    private android.content.Context context;

    public com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager orderManager;
    private com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel shopCartPanel;
    public com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse detailResponse;
    /**
     * Copied from detailResponse in setData, so it is null until setData has run.
     */
    private com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage recommendPackage;
    public com.sankuai.waimai.platform.domain.core.goods.GoodsSpu goodsSpu;
    public View containerView;
    /**
     * Built only when setData gets a non-empty item list; shouldLog treats null as nothing shown
     * yet.
     */
    private RecommendPackageAdapter3 recommendAdapter;
    /**
     * Watches the count area; it reaches a parent log tree only through bindLogNode.
     */
    private ViewExposureNode itemExposureTracker;
    /**
     * Watches the RecyclerView and is rechecked after idle scrolls and after each setData.
     */
    public ListExposureNode scrollTracker;

    /**
     * containerView must hold every id looked up below. It starts hidden so nothing appears before
     * setData decides there is content.
     */
    public GoodsRecommendPackageBlock(@NonNull final Activity activity, View containerView, com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager pOrderManager,
                                      com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel shopCartPanel, String s_pagetag,
                                      RecommendPackageAdapter3.PackageActionListener pAdapterListener) {
        this.context = activity;
        this.orderManager = pOrderManager;
        this.shopCartPanel = shopCartPanel;
        this.adapterListener = pAdapterListener;
        this.containerView = containerView;
        recommendRecyclerView = containerView.findViewById(R.id.package_recommend_entrance_recycleview);
        // Stops the list from taking part in nested scrolling with its parents.
        recommendRecyclerView.setNestedScrollingEnabled(false);
        countContainer = containerView.findViewById(R.id.package_recommend_count_contaner);
        totalDescView = containerView.findViewById(R.id.txt_total_desc);
        seeTotalIcon = containerView.findViewById(R.id.img_see_total);
        icon1 = containerView.findViewById(R.id.icon1);
        icon2 = containerView.findViewById(R.id.icon2);
        icon3 = containerView.findViewById(R.id.icon3);

        countContainer.setOnClickListener(this);
        this.containerView.setVisibility(View.GONE);
        itemExposureTracker = new ViewExposureNode(this);
        itemExposureTracker.setView(countContainer);
        scrollTracker = new ListExposureNode(this);
        scrollTracker.setView(recommendRecyclerView);

        initListenerAndLogic();
    }

    private void initListenerAndLogic() {
        // Exposure is checked only when the scroll state becomes idle, so positions are not
        // rechecked on every scrolled frame.
        recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollTracker.checkExposure();
                }
            }
        });

    }

    /**
     * pResponse must not be null, because its package is read at once. Each call builds a new
     * layout manager and adapter, so calling it again replaces the list.
     */
    public void setData(GoodDetailResponse pResponse, GoodsSpu goodsSpu) {
        this.detailResponse = pResponse;
        this.recommendPackage = detailResponse.mRecommendPackage;
        this.goodsSpu = goodsSpu;

        if (recommendPackage != null && !CollectionUtils2.isEmpty(recommendPackage.recommendItemList)) {
            containerView.setVisibility(View.VISIBLE);
            LogUtils2.d("RecommendPackage", " setData size=" + recommendPackage.recommendItemList.size());

            //提示区域
            if (recommendPackage.mRecommendTitle != null) {
                totalDescView.setText(recommendPackage.mRecommendTitle.text);
            }
            // Icon views are loaded only when the title has at least one URL; URLs beyond the
            // third are ignored.
            if (recommendPackage.mRecommendTitle != null && recommendPackage.mRecommendTitle.iconUrls != null && recommendPackage.mRecommendTitle.iconUrls.size() > 0) {
                List<String> images = recommendPackage.mRecommendTitle.iconUrls;
                if (images.size() == 1) {
                    loadImage(icon3, images.get(0));
                } else if (images.size() == 2) {
                    loadImage(icon2, images.get(0));
                    loadImage(icon3, images.get(1));
                } else if (images.size() >= 3) {
                    loadImage(icon1, images.get(0));
                    loadImage(icon2, images.get(1));
                    loadImage(icon3, images.get(2));
                }
            }

            //套餐区域动态创建
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // A templateType of 1 makes the list horizontal and gives the count area a white
            // background; any other value gives a vertical list.
            if (recommendPackage.templateType == 1) { //横向列表形式展示
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                countContainer.setBackgroundColor(Color.WHITE);
            } else {
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            }
            recommendAdapter = new RecommendPackageAdapter3(context, orderManager, shopCartPanel, recommendPackage.recommendItemList, recommendPackage.templateType, adapterListener);
            recommendRecyclerView.setLayoutManager(layoutManager);
            recommendRecyclerView.setAdapter(recommendAdapter);
            // A fresh adapter causes no scroll, so the idle callback never runs. This delayed call
            // does the first exposure check, once the list has had time to lay out its new items.
            recommendRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTracker.checkExposure();
                }
            }, 300);
        } else {
            // A null package or an empty item list keeps the whole section hidden.
            containerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the count area registers this listener; the check keeps other views from triggering
        // onDismiss.
        if (v == countContainer) {
            if (adapterListener != null) {
                adapterListener.onDismiss();
            }
        }
    }

    /**
     * Starts an image request with the block's context and URL; the loader places the result into
     * the view.
     */
    private void loadImage(ImageView view, String url) {
        ImageConfig.ImageLoadRequest builder = ImageLoaderFactory.create();
        builder.context = context;
        builder.url = url;
        builder.into(view);
    }

    /**
     * Does nothing without an item or a loaded response. Dish ids are joined with a trailing
     * comma, so ids 11 and 12 give "11,12,". A missing goodsSpu or orderManager is sent as 0, and
     * the price is sent as a string. item.dishes must not be null.
     */
    public void logItemExposure(RecommendPackage.RecommendPackageItem item, int groupPosition) {
        if (item == null || detailResponse == null) {
            return;
        }
        StringBuilder cates = new StringBuilder();
        for (RecommendPackage.RecommendDish dish : item.dishes) {
            cates.append(dish.id).append(",");
        }
        JudasLogger.click("").withEventId("").put("index", groupPosition).put("rank_list_id", detailResponse.randListId)
                .put("", goodsSpu != null ? goodsSpu.getId() : 0)
                .put("", cates.toString()).put("", orderManager != null ? orderManager.getPoiId() : 0)
                .put("group_id", item.groupId)
                .put("price", "" + item.price)
                .put("rec_reason", item.recReason).send();

    }

    /**
     * Builds the same fields as logItemExposure. It is reached from shouldLog for positions that
     * are not the header entry.
     */
    private void logItemClick(RecommendPackage.RecommendPackageItem item, int groupPosition) {
        if (item == null || detailResponse == null) {
            return;
        }
        StringBuilder cates = new StringBuilder();
        for (RecommendPackage.RecommendDish dish : item.dishes) {
            cates.append(dish.id).append(",");
        }
        JudasLogger.view("").withEventId("").put("index", groupPosition).put("rank_list_id", detailResponse.randListId)
                .put("", goodsSpu != null ? goodsSpu.getId() : 0)
                .put("", cates.toString()).put("", orderManager != null ? orderManager.getPoiId() : 0)
                .put("group_id", item.groupId)
                .put("price", "" + item.price)
                .put("rec_reason", item.recReason).send();
    }

    /**
     * Adds only the count-area tracker to the parent node; scrollTracker is not attached here.
     */
    public void bindLogNode(com.sankuai.waimai.log.node.LogNode logNode) {
        if (logNode != null) {
            logNode.addChild(itemExposureTracker);
        }
    }

    /**
     * Undoes bindLogNode; a null node is ignored.
     */
    public void unbindLogNode(com.sankuai.waimai.log.node.LogNode logNode) {
        if (logNode != null && itemExposureTracker != null) {
            logNode.removeChild(itemExposureTracker);
        }
    }

    @Override
    public boolean shouldLog(int position) {
        // Returns false until setData has built an adapter from a non-empty item list.
        if (recommendAdapter == null || detailResponse == null || detailResponse.mRecommendPackage == null
                || CollectionUtils2.isEmpty(detailResponse.mRecommendPackage.recommendItemList)) {
            return false;
        }

        // Positions outside the adapter's item range are rejected before the view type is read.
        if (position < 0 || position >= recommendAdapter.getItemCount()) {
            return false;
        }

        // view type 3 is the package header entry
        if (recommendAdapter.getItemViewType(position) == 3) {
            onClick2();
        } else {
            // A non-header position indexes the item list directly. If it is past the end of the
            // list, nothing is logged, but true is still returned.
            if (recommendPackage.recommendItemList != null && recommendPackage.recommendItemList.size() > position) {
                logItemClick(recommendPackage.recommendItemList.get(position), position);
            }
        }
        return true;
    }

    /**
     * Ignores the position and sends the same header event as the private onClick2().
     */
    @Override
    public void onClick2(int position) {
        onClick2();
    }

    /**
     * Intentionally does nothing; all logging for a position happens inside shouldLog.
     */
    @Override
    public void onExpose(int position) {
    }

    /**
     * Sends only the rank_list_id, and only once a response is loaded.
     */
    private void onClick2() {
        if (detailResponse != null) {
            JudasLogger.view("").withEventId("").put("rank_list_id", detailResponse.randListId).send();
        }
    }
}
