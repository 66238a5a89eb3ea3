/*
 * Shows a shop's operation image cards as a horizontal carousel built on a RecyclerView block.
 * setCategory loads the item list. With two or more items the adapter reports Integer.MAX_VALUE
 * positions and maps every position back to a real item by modulo, so the list can keep moving
 * forward from a start of size*1000. A DelayedTask with a 5000 ms delay scrolls one card ahead of
 * currentIndex. Touch, attach and detach, the enable flag and an anchor-view visibility check
 * start and stop that timer, sharing the autoScrollRunning flag. Clicks and the first exposure of
 * each real index are logged with a map from buildStatisticsMap, and ad items are also reported to
 * the ad logger.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.operations;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.OperationPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiOperationItem;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.helper.DelayedTask;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.judas.LogReporter;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.utils.sharedpreference.PlatformSPKeys;
import com.sankuai.waimai.platform.utils.sharedpreference.SharedPrefs;
import com.sankuai.waimai.platform.widget.common.BaseRecyclerViewBlock;
import com.sankuai.waimai.platform.widget.common.ItemAdapter;
import com.sankuai.waimai.platform.widget.common.RecyclerHolder;
import com.sankuai.waimai.platform.widget.recycler.SpacingItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Block whose adapter positions are virtual: any method that reads items must first reduce a
 * position modulo items.size(), as the click, bind and exposure code all do.
 */
public final class PoiOperationBlock extends BaseRecyclerViewBlock<PoiOperationItem> {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Receives taps on cards. When it is null a tap does nothing at all, and no click statistics
     * or ad click are sent, because all of that runs inside the null check.
     */
    OnOperationClickListener clickListener;

    /**
     * Assigned only when setCategory gets a non-empty category. An empty or null category hides
     * the block but leaves this and items at their earlier values.
     */
    OperationPoiCategory category;
    /**
     * Real backing list. getItemCount and every position lookup read it, so it must be set by
     * setCategory before the adapter is asked for its count.
     */
    List<PoiOperationItem> items;

    // 查看过的运营item
    TreeSet<Integer> exposedIndexes;

    /**
     * Supplies the poi id and container type that buildStatisticsMap adds to every click and
     * exposure record.
     */
    private OrderManager poiContext;
    /**
     * Card image width: screen width minus 14 dp on each side. For example, a 1080 px screen at
     * density 3 gives 1080 - 2*42 = 996 px, which is used both for the layout width and for the
     * requested image quality.
     */
    int itemWidth;

    /**
     * Virtual adapter position the timer advances from. The timer pre-increments it, and the
     * scroll listener resets it to the middle visible position, so auto-scroll continues from
     * wherever the user left the list.
     */
    int currentIndex;

    /**
     * Checked only by resumeAutoScroll. startAutoScroll ignores it.
     */
    private boolean autoScrollEnabled;
    private int screenWidth;
    /**
     * Fires the carousel step. Started and cancelled only through the three auto-scroll methods
     * below, which keep autoScrollRunning in step with it.
     */
    private DelayedTask autoScrollTimer;
    /**
     * Lets resumeAutoScroll skip starting the timer again while it already runs. startAutoScroll
     * does not read it.
     */
    private boolean autoScrollRunning;
    /**
     * View whose on-screen rectangle decides, in isAnchorVisible, whether resumeAutoScroll may
     * start the timer.
     */
    private View anchorView;
    ItemAdapter<PoiOperationItem> adapter;


    /**
     * When the PatchProxy guard reports support, the call is dispatched there and the constructor
     * returns before any field, the timer or the adapter is set up.
     */
    public PoiOperationBlock(@NonNull Context context, OnOperationClickListener clickListener, OrderManager orderManager, View anchorView) {
        super(context);
        Object[] objArr = {context, clickListener, orderManager, anchorView};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Created here so setCategory can clear it on every call, including the first.
        exposedIndexes = new TreeSet<>();
        autoScrollEnabled = true;
        // 自动滚动轮播控制器
        autoScrollTimer = new DelayedTask(5000L, new Handler(), new Runnable() {
            public ChangeQuickRedirect redirectTarget;

            @Override // java.lang.Runnable
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    // With zero or one item the count is not above 1, so the tick does nothing and
                    // the single card stays put.
                    if (PoiOperationBlock.this.adapter != null && PoiOperationBlock.this.adapter.getItemCount() > 1) {
                        // Pre-increment moves one card forward. For example, with 3 items and
                        // currentIndex 3000 the list scrolls to 3001, which binds item 3001 % 3 =
                        // 1.
                        PoiOperationBlock.this.recyclerView.smoothScrollToPosition(++PoiOperationBlock.this.currentIndex);
                        return;
                    }
                    return;
                }
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
        });
        this.clickListener = clickListener;
        this.poiContext = orderManager;
        // Read once here, so itemWidth is fixed for the life of the block.
        this.screenWidth = PlatformInfo.getInstance().getScreenWidth();
        this.anchorView = anchorView;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = redirectTarget;
        // A second guard. If it reports support, the constructor stops before itemWidth and the
        // adapter are created.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            return;
        }
        // 单个卡片图片宽度
        this.itemWidth = this.screenWidth - ((DisplayUtils.dp2px(this.context, 14.0f) * 2));
        // The layout id passed here is also used directly in onCreateViewHolder, and the initial
        // data argument is null. Rows come from the items field rather than the adapter's own
        // list.
        this.adapter = new ItemAdapter<PoiOperationItem>(this.context, R.layout.wm_restaurant_shop_dish_operations_item, null) {
            public ChangeQuickRedirect redirectTarget;

            @NonNull
            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                Object[] objArr = {viewGroup, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                }
                // Inflated with the parent for layout params but not attached, as RecyclerView
                // requires for view holders.
                View inflate = LayoutInflater.from(this.adapterContext).inflate(R.layout.wm_restaurant_shop_dish_operations_item, viewGroup, false);
                final RecyclerHolder recyclerHolder = new RecyclerHolder(inflate);
                final PoiOperationBlock poiOperationBlock = PoiOperationBlock.this;
                Object[] objArr2 = {recyclerHolder};
                ChangeQuickRedirect changeQuickRedirect2 = PoiOperationBlock.redirectTarget;
                if (PatchProxy.isSupport(objArr2, poiOperationBlock, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, poiOperationBlock, changeQuickRedirect2, false, "");
                } else {
                    // One listener per holder. It reads the holder's position at tap time, so it
                    // stays correct after the holder is recycled to another position.
                    recyclerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect redirectTarget;

                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                                return;
                            }
                            int adapterPosition = recyclerHolder.getAdapterPosition();
                            // Turns the virtual position into a real index. For example, position
                            // 3004 with 3 items gives 3004 % 3 = 1.
                            int size = adapterPosition % poiOperationBlock.items.size();
                            PoiOperationItem poiOperationItem = poiOperationBlock.items.get(size);
                            if (poiOperationBlock.clickListener != null) {
                                // The listener is called first, then the click is logged with the
                                // same real index.
                                poiOperationBlock.clickListener.onItemClick(poiOperationBlock.category, poiOperationItem, size);
                                Map<String, Object> buildStatisticsMap = poiOperationBlock.buildStatisticsMap(size);
                                JudasLogger.click("").label("").put("index", size).putAll(buildStatisticsMap).send();
                                // Repeats the bounds and category checks that buildStatisticsMap
                                // uses, so the ad click is sent only for an in-range item.
                                if (poiOperationBlock.category != null && !CollectionUtils2.isEmpty(poiOperationBlock.items) && size < poiOperationBlock.items.size()) {
                                    PoiOperationItem poiOperationItem2 = poiOperationBlock.items.get(size);
                                    if (poiOperationItem2 != null && poiOperationItem2.adType > 0) {
                                        // An ad click is reported only for items whose adType is
                                        // positive, passing that item's charge info.
                                        MtwmadLogger.getInstance().reportClick("", poiOperationItem2.chargeInfo);
                                    }
                                }
                            }
                        }
                    });
                }
                return recyclerHolder;
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                Object[] objArr = {viewHolder, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                RecyclerHolder recyclerHolder = (RecyclerHolder) viewHolder;
                ImageView imageView = (ImageView) recyclerHolder.getView(R.id.wm_restaurant_operation_img);
                ImageView imageView2 = (ImageView) recyclerHolder.getView(R.id.wm_restaurant_operation_ad_icon_img);
                // The cast requires the image's parent in the item layout to be a FrameLayout. The
                // width is overwritten on every bind so every card uses itemWidth.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = PoiOperationBlock.this.itemWidth;
                imageView.setLayoutParams(layoutParams);
                // Binds the real item at virtual position i by modulo, so many positions show the
                // same item.
                PoiOperationItem poiOperationItem = PoiOperationBlock.this.items.get(i % PoiOperationBlock.this.items.size());
                // With no picture URL both the image and the ad badge are hidden and no load is
                // started, leaving an empty card.
                if (StringUtils2.isEmpty(poiOperationItem.picUrl)) {
                    imageView.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    return;
                }
                // Set back to visible because a recycled holder may have been hidden by the branch
                // above.
                imageView.setVisibility(View.VISIBLE);
                // Asks for an image URL sized to itemWidth so the download fits the card.
                String b2 = ImageQualityUtil.getQualityUrl(this.adapterContext, poiOperationItem.picUrl, 2, PoiOperationBlock.this.itemWidth);
                Context context2 = this.adapterContext;
                ImageConfig.ImageLoadRequest d = ImageLoader.newRequest();
                d.context = context2;
                d.url = b2;
                // Crops the bitmap to fill the card and rounds its corners with radius argument 4.
                // transformEnabled is set so the transform is applied.
                ImageConfig.ImageLoadRequest a2 = d.transform(new BitmapTransformation[]{new RoundAndCenterCropTransform(this.adapterContext, 4)});
                a2.transformEnabled = true;
                a2.loadMode = 1;
                a2.into(imageView);
                // The ad badge image URL comes from shared preferences under the poi ad icon key,
                // with an empty default, and is the same for every ad card.
                if (poiOperationItem.adMark) {
                    imageView2.setVisibility(View.VISIBLE);
                    String b3 = SharedPrefs.getInstance().getString(PlatformSPKeys.key_poi_ad_icon_url, "");
                    ImageConfig.ImageLoadRequest d2 = ImageLoader.newRequest();
                    d2.context = this.adapterContext;
                    d2.url = b3;
                    d2.into(imageView2);
                } else {
                    // Hidden explicitly because a recycled holder may still show the badge from an
                    // ad item.
                    imageView2.setVisibility(View.GONE);
                }
            }

            @Override
            public final int getItemCount() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
                }
                // Zero or one item returns the real size, so no looping and no auto-scroll. Two or
                // more return Integer.MAX_VALUE, which makes the list effectively endless.
                if (PoiOperationBlock.this.items.size() < 2) {
                    return PoiOperationBlock.this.items.size();
                }
                return Integer.MAX_VALUE;
            }

            // Left empty because onBindViewHolder is overridden and does all binding itself.
            @Override
            public final void onBindItem(RecyclerHolder recyclerHolder, PoiOperationItem poiOperationItem, int i) {
            }

            // Every card uses the same layout, so one view type is enough.
            @Override
            public final int getItemViewType(int i) {
                return 0;
            }
        };
    }

    /**
     * Builds the record for the item at real index i. Poi id, container type, index and the
     * kangaroo_manager flag are always added; the item-specific keys are added only when a
     * category is set and i is within items.
     */
    Map<String, Object> buildStatisticsMap(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        if (!hashMap.isEmpty()) {
            hashMap.clear();
        }
        hashMap.put("", this.poiContext.getPoiId());
        hashMap.put("container_type", this.poiContext.getContainerType());
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("kangaroo_manager", 0);
        if (!(this.category == null || CollectionUtils2.isEmpty(this.items) || i >= this.items.size())) {
            // Reached only when category is non-null, items is non-empty and i is below its size,
            // so the get is in range.
            PoiOperationItem poiOperationItem = this.items.get(i);
            if (poiOperationItem != null) {
                hashMap.put("", poiOperationItem.picUrl);
                hashMap.put("activity_type", poiOperationItem.activityType);
                if (poiOperationItem.adType > 0) {
                    // Ad items add a JSON string with adType and the serialized charge info. A
                    // JSONException is only printed, and whatever was put before the failure is
                    // still stored.
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("adType", poiOperationItem.adType);
                        jSONObject.put("adChargeInfo", JsonUtils.toJson(poiOperationItem.chargeInfo));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    hashMap.put("", jSONObject.toString());
                }
            }
        }
        return hashMap;
    }

    /**
     * Replaces the carousel contents and restarts exposure tracking and auto-scroll for the new
     * list.
     */
    public final void setCategory(OperationPoiCategory operationPoiCategory) {
        Object[] objArr = {operationPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Clearing lets every item of the new category be reported as exposed again, even at an
        // index already seen before.
        this.exposedIndexes.clear();
        // Null or empty input empties the adapter, hides the block and stops the timer, but keeps
        // the old category and items.
        if (operationPoiCategory == null || operationPoiCategory.isOperationEmpty()) {
            setData(null, true);
            setVisible(false);
            stopAutoScroll();
            return;
        }
        this.category = operationPoiCategory;
        this.items = this.category.getOperationList();
        setData(this.items, true);
        setVisible(true);
        if (operationPoiCategory.getOperationList().size() > 1) {
            // Starts far from position 0 so the user can also scroll backward. For example, 4
            // items start at 4000, which is a multiple of the size and so shows item 0, with 4000
            // positions behind it.
            this.currentIndex = operationPoiCategory.getOperationList().size() * 1000;
            ((LinearLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(this.currentIndex, DisplayUtils.dp2px(AppContextHolder.appContext, 10.0f));
            // Uses startAutoScroll, which checks only the item count, not autoScrollEnabled, the
            // running flag or anchor visibility.
            startAutoScroll();
            return;
        }
        // A single item needs no carousel, so the index resets and the timer stops.
        this.currentIndex = 0;
        stopAutoScroll();
    }

    @Override
    public final ItemAdapter<PoiOperationItem> getAdapter() {
        return this.adapter;
    }

    @Override
    public final BaseRecyclerViewBlock.Config createConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerViewBlock.Config) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        int left = DisplayUtils.dp2px(this.context, 3.5f);
        int top = DisplayUtils.dp2px(this.context, 14.0f);
        int right = DisplayUtils.dp2px(this.context, 10.0f);
        int bottom = DisplayUtils.dp2px(this.context, 15.0f);
        BaseRecyclerViewBlock.Config.Builder builder = new BaseRecyclerViewBlock.Config.Builder();
        builder.layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        builder.itemDecoration = new SpacingItemDecoration(left, top, right, bottom);
        builder.hasFixedSize = true;
        return builder.build();
    }

    @Override
    public final RecyclerView createRecyclerView(LinearLayout linearLayout) {
        Object[] objArr = {linearLayout};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (RecyclerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // This recycler view delivers item exposure callbacks with virtual positions to the
        // listener set below.
        OperationStatisticsRecyclerView operationStatisticsRecyclerView = new OperationStatisticsRecyclerView(linearLayout.getContext());
        operationStatisticsRecyclerView.setOnLogReportListener(new LogReporter.OnLogReportListener() {
            public ChangeQuickRedirect redirectTarget;

            @Override
            public final void onItemExpose(int i) {
                Object[] objArr = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    // Reduces the position to a real index and logs it only the first time, so an
                    // item seen again at another virtual position is not logged twice for the same
                    // category.
                    int size = i % PoiOperationBlock.this.items.size();
                    if (!PoiOperationBlock.this.exposedIndexes.contains(Integer.valueOf(size))) {
                        PoiOperationBlock.this.exposedIndexes.add(Integer.valueOf(size));
                        Map<String, Object> buildStatisticsMap = PoiOperationBlock.this.buildStatisticsMap(size);
                        JudasLogger.view("").put("index", Integer.valueOf(size)).label("").putAll(buildStatisticsMap).send();
                        // Ad exposure goes out only for an in-range item with a positive adType,
                        // with charge info and the literal 4 as arguments.
                        if (!(PoiOperationBlock.this.category == null || CollectionUtils2.isEmpty(PoiOperationBlock.this.items) || size >= PoiOperationBlock.this.items.size())) {
                            PoiOperationItem poiOperationItem = PoiOperationBlock.this.items.get(size);
                            if (poiOperationItem != null && poiOperationItem.adType > 0) {
                                MtwmadLogger.getInstance().reportExposure("", poiOperationItem.chargeInfo, null, 4);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }

            // Hiding an item is not logged.
            public final void onItemHidden(int i) {
            }
        });
        // Turned on after the listener is set, so the first reports have a receiver.
        operationStatisticsRecyclerView.enableReport();
        // Limits each fling to the next or previous card; see findTargetSnapPosition.
        new OperationSnapHelper().attachToRecyclerView(operationStatisticsRecyclerView);
        operationStatisticsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public ChangeQuickRedirect redirectTarget;

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
                Object[] objArr = {recyclerView, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                super.onScrollStateChanged(recyclerView, i);
                // currentIndex becomes the midpoint of the visible range. For example, with 4001
                // and 4002 visible, (4001+4002)/2 = 4001 by integer division, so the next tick
                // moves to 4002.
                int findFirstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int findLastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (PoiOperationBlock.this.currentIndex != (findFirstVisibleItemPosition + findLastVisibleItemPosition) / 2) {
                    PoiOperationBlock.this.currentIndex = (findFirstVisibleItemPosition + findLastVisibleItemPosition) / 2;
                }
            }
        });
        operationStatisticsRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            public ChangeQuickRedirect redirectTarget;

            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                Object[] objArr = {view, motionEvent};
                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
                }
                // Dragging stops the timer and lifting the finger restarts it. Returning false
                // leaves the event to the RecyclerView, so scrolling and flinging still work.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    PoiOperationBlock.this.stopAutoScroll();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    PoiOperationBlock.this.startAutoScroll();
                }
                return false;
            }
        });
        operationStatisticsRecyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public ChangeQuickRedirect redirectTarget;

            @Override // android.view.View.OnAttachStateChangeListener
            public final void onViewAttachedToWindow(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                // Reattaching goes through resumeAutoScroll, which also checks the enable flag,
                // the running flag, anchor visibility and item count.
                PoiOperationBlock.this.resumeAutoScroll();
            }

            @Override // android.view.View.OnAttachStateChangeListener
            public final void onViewDetachedFromWindow(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                } else {
                    // Stops the timer while the list is off window so it does not keep scrolling a
                    // detached view.
                    PoiOperationBlock.this.stopAutoScroll();
                }
            }
        });
        return operationStatisticsRecyclerView;
    }

    @Override
    public final void onRecyclerViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // Keeps the horizontal list from taking part in nested scrolling with its scrolling
            // parent.
            this.recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Stores the flag and applies it at once. Enabling goes through resumeAutoScroll, so the timer
     * starts only if its other conditions also hold.
     */
    public final void setAutoScrollEnabled(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.autoScrollEnabled = z;
        if (this.autoScrollEnabled) {
            resumeAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    /**
     * Starts the timer only when enabled, not already running, the anchor check passes and there
     * are more than one position. Otherwise it leaves the state unchanged.
     */
    public final void resumeAutoScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.autoScrollEnabled && !this.autoScrollRunning && isAnchorVisible() && this.adapter != null && this.adapter.getItemCount() > 1) {
            this.autoScrollTimer.start();
            this.autoScrollRunning = true;
        }
    }

    /**
     * Cancels the pending tick and clears the flag, so a later resumeAutoScroll may start again.
     * Safe to call when nothing is running, as setCategory does.
     */
    public final void stopAutoScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.autoScrollTimer.cancel();
        this.autoScrollRunning = false;
    }

    /**
     * Starts the timer whenever there are more than one position, without the enable, running or
     * anchor checks that resumeAutoScroll applies. Touch release and setCategory use it.
     */
    void startAutoScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.adapter != null && this.adapter.getItemCount() > 1) {
            this.autoScrollTimer.start();
            this.autoScrollRunning = true;
        }
    }

    /**
     * Returns false when either view is missing. Otherwise it asks TextViewUtils whether the
     * recycler view lies in the rectangle it reports for the anchor view.
     */
    private boolean isAnchorVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        if (this.anchorView == null || this.recyclerView == null) {
            return false;
        }
        return TextViewUtils.isViewInRect(this.recyclerView, TextViewUtils.getViewRect(this.anchorView));
    }

    /**
     * Snap helper that limits each fling to at most one card away from the card now snapped to.
     */
    public final class OperationSnapHelper extends LinearSnapHelper {
        public ChangeQuickRedirect redirectTarget;

        // 每次只吸附到相邻的一项
        @Override
        public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int i, int i2) {
            Object[] objArr = {layoutManager, Integer.valueOf(i), Integer.valueOf(i2)};
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
            }
            // Starts from the base helper's target. If there is no target or no snap view, that
            // result is returned unchanged.
            int a2 = super.findTargetSnapPosition(layoutManager, i, i2);
            View a3 = findSnapView(layoutManager);
            if (a2 == -1 || a3 == null) {
                return a2;
            }
            int position = layoutManager.getPosition(a3);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // Picks the reference position: the first visible position for a forward target, the
            // last visible one for a backward target, and the snap view itself when equal. The
            // result is then one step from that reference toward the target.
            int i3 = a2 >= position ? a2 > position ? findFirstVisibleItemPosition : position : findLastVisibleItemPosition;
            // Forward example: snap view 4001, visible 4001..4002, base target 4006 gives
            // reference 4001 and returns 4002. Backward: snap view 4001, visible 4000..4001,
            // target 3996 gives reference 4001 and returns 4000.
            if (a2 < i3) {
                findLastVisibleItemPosition = i3 - 1;
            } else if (a2 <= i3) {
                return a2;
            } else {
                findLastVisibleItemPosition = i3 + 1;
            }
            return findLastVisibleItemPosition;
        }

        /**
         * Private inner-class constructor, so only this block creates the helper, as
         * createRecyclerView does.
         */
        private OperationSnapHelper() {
            Object[] objArr = {PoiOperationBlock.this};
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
        }
    }

    /**
     * Tap callback. It receives the current category, the tapped item and its real index in the
     * item list, not the virtual adapter position.
     */
    public interface OnOperationClickListener {
        void onItemClick(@NonNull OperationPoiCategory operationPoiCategory, @NonNull PoiOperationItem poiOperationItem, int i);
    }
}
