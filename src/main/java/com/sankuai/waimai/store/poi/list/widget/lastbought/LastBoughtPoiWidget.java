/*
 * Builds a horizontally scrolling strip of LastBoughtPoi items inside a given parent, with a thin
 * custom scroll bar added after it. The constructor clears the parent and creates an adapter that
 * binds each entry of lastBoughtPois into a LastBoughtPoiHolder wrapped in PoiViewHolder. It then
 * adds the RecyclerView and the bar, and attaches a scroll listener that turns the list's
 * approximate scroll offset into the bar's thumb position. ScrollBarUpdater separately decides
 * whether the bar is shown and how wide its thumb is, and both read recyclerView, scrollBar and
 * screenWidth. Whenever a PatchProxy check dispatches, the remaining steps of that block are
 * skipped.
 */
package com.sankuai.waimai.store.poi.list.widget.lastbought;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.RecyclerViewUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.statistic.ExposeTracker;
import com.sankuai.waimai.store.repository.model.LastBoughtPoi;
import com.sankuai.waimai.store.repository.model.LastBoughtProduct;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.util.StringUtils2;
import com.sankuai.waimai.store.util.TextUtil;
import com.sankuai.waimai.store.widgets.HorizentalScrollBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LastBoughtPoiWidget {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in the constructor after the list; ScrollBarUpdater shows or removes it and sets its
     * thumb width, and the scroll listener moves its thumb.
     */
    public HorizentalScrollBarView scrollBar;

    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    /**
     * Data source for the adapter: getItemCount and onBindViewHolder both read this list, so
     * replacing it needs an adapter notification before the strip changes.
     */
    public List<LastBoughtPoi> lastBoughtPois;
    public int selectedIndex;
    /** Hash code of the list last shown, so the same list is not bound twice. */
    public int lastListHash;
    /**
     * Screen width in pixels, read once in the constructor; the scroll listener subtracts it from
     * the content range to get the scrollable distance, and ScrollBarUpdater compares it with that
     * range.
     */
    int screenWidth;

    /**
     * Passed to every LastBoughtPoiHolder that onCreateViewHolder creates.
     */
    ExposeTracker poiStatistic;
    ExposeTracker productStatistic;

    public LastBoughtPoiWidget(@NonNull ViewGroup parent, ExposeTracker poiStatistic, ExposeTracker productStatistic) {
        if (PatchProxy.isSupport(new Object[]{parent, poiStatistic, productStatistic}, this, changeQuickRedirect, false, "be78d7548da745e927eb8b9a18c9ba05", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{parent, poiStatistic, productStatistic}, this, changeQuickRedirect, false, "be78d7548da745e927eb8b9a18c9ba05");
            return;
        }
        // Starts empty so getItemCount returns 0 until data is supplied.
        lastBoughtPois = new ArrayList<>();
        selectedIndex = -1;
        screenWidth = 0;
        // Built before the RecyclerView because setAdapter below attaches this instance.
        adapter = new RecyclerView.Adapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder r, int i) {
                // The cast holds because onCreateViewHolder only ever returns PoiViewHolder.
                PoiViewHolder viewHolder = (PoiViewHolder) r;
                if (PatchProxy.isSupport(new Object[] {viewHolder, i}, this, changeQuickRedirect, false, "af9bbfb8ebe188d88329f67f88fb1b36", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {viewHolder, i}, this, changeQuickRedirect, false, "af9bbfb8ebe188d88329f67f88fb1b36");
                    return;
                }
                // Binding reads the widget's current list each time, so changes to lastBoughtPois
                // show on the next bind.
                List<LastBoughtPoi> pois = LastBoughtPoiWidget.this.lastBoughtPois;
                if (PatchProxy.isSupport(new Object[] {pois, i}, viewHolder, PoiViewHolder.changeQuickRedirect, false, "8b4b79e20353a52e0a71ca30dde0da25", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {pois, i}, viewHolder, PoiViewHolder.changeQuickRedirect, false, "8b4b79e20353a52e0a71ca30dde0da25");
                    return;
                }
                LastBoughtPoiHolder holder = viewHolder.item;
                if (PatchProxy.isSupport(new Object[] {pois, i}, holder, LastBoughtPoiHolder.changeQuickRedirect, false, "d73021cd9d18a736239f64becea9ac42", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {pois, i}, holder, LastBoughtPoiHolder.changeQuickRedirect, false, "d73021cd9d18a736239f64becea9ac42");
                    return;
                }
                // poiCount is the size of the whole list, passed to whichever product layout is
                // bound below, along with this item's own products.
                int poiCount = CollectionUtils2.size(pois);
                LastBoughtPoi poi = CollectionUtils2.get(pois, i);
                // A null entry hides the item view rather than leaving a recycled holder showing
                // an earlier item's content.
                if (poi != null) {
                    // Shown explicitly because a recycled holder may have been hidden for a null
                    // entry earlier.
                    ViewVisibilityUtil.show(new View[]{holder.getView()});
                    holder.poiIndex = i;
                    // The image is requested at 32dp converted to pixels, with the same drawable
                    // used while loading and on error.
                    int imageSize = DensityUtil.dp2px(holder.getContext(), 32.0F);
                    ImageConfig.Builder builder = ImageLoader.load(poi.picUrl, imageSize, ImageQualityUtil.getQuality());
                    builder.loadingResId = R.drawable.wm_sc_common_loading_large;
                    builder.errorResId = R.drawable.wm_sc_common_loading_large;
                    builder.into(holder.poiImage);
                    holder.poiName.setText(TextUtil.safeText(poi.name));
                    holder.deliveryTime.setText(poi.deliveryTimeTip);
                    holder.bindLabels(poi.labelInfoList);
                    List<LastBoughtProduct> lastBoughtProduct = poi.getLastBoughtProduct();
                    // the item layout of the products depends on the poi's position
                    int position = poi.position;
                    // Only position values 1 and 3 get their own layouts; any other value, such as
                    // 0 or 2, uses the row layout.
                    if (position == 1) {
                        holder.bindAboveLayout(lastBoughtProduct, poiCount);
                    } else if (position == 3) {
                        holder.bindBelowLayout(lastBoughtProduct, poiCount);
                    } else {
                        holder.bindRowLayout(lastBoughtProduct, poiCount);
                    }
                    // A new listener is made on each bind with this bind's holder, poi and index,
                    // so a recycled view never reports an earlier item.
                    holder.getView().setOnClickListener(new PoiClickListener(holder, poi, i));
                    // Exposure is recorded on every bind that has a tracker. For example, an item
                    // at index 1 with 3 products records index 1 and spu_number 3.
                    if (holder.statistic != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("poi_id", poi.id);
                        map.put("index", holder.poiIndex);
                        map.put("spu_number", CollectionUtils2.size(lastBoughtProduct));
                        holder.statistic.recordExpose(holder.exposeEntity, holder.poiIndex, map);
                    }
                    return;
                }
                ViewVisibilityUtil.hide(holder.getView());
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                if (PatchProxy.isSupport(new Object[] {viewGroup, i}, this, changeQuickRedirect, false, "92f9be109e57cee01d7f901f0b80818f", 4611686018427387904L)) {
                    return (PoiViewHolder) PatchProxy.accessDispatch(new Object[] {viewGroup, i}, this, changeQuickRedirect, false, "92f9be109e57cee01d7f901f0b80818f");
                }
                // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
                View view = StringUtils2.inflate(viewGroup.getContext(), R.layout.wm_sg_sugoo_last_bought_poi_item, viewGroup, false);
                // Each holder receives the widget's two trackers as they stand when the holder is
                // created.
                return new PoiViewHolder(new LastBoughtPoiHolder(view, LastBoughtPoiWidget.this.poiStatistic, LastBoughtPoiWidget.this.productStatistic));
            }

            @Override
            public int getItemCount() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc8e0efeb75bca5163c6d01b67d8e2a9", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc8e0efeb75bca5163c6d01b67d8e2a9")).intValue();
                }
                return CollectionUtils2.size(LastBoughtPoiWidget.this.lastBoughtPois);
            }
        };
        // Clearing first makes the list and the scroll bar the only children of parent, added in
        // that order.
        parent.removeAllViews();
        this.poiStatistic = poiStatistic;
        this.productStatistic = productStatistic;
        // Set before the scroll listener is attached, since both the listener and ScrollBarUpdater
        // use it.
        screenWidth = DensityUtil.getScreenWidth(parent.getContext());
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "dcf3ba44c106b6f166415f2015c5d7c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "dcf3ba44c106b6f166415f2015c5d7c4");
        } else {
            RecyclerView recyclerView = new RecyclerView(parent.getContext());
            // Horizontal padding with clipToPadding off lets items scroll through the padding
            // area, so only the first and last items sit inset from the edges.
            int padding = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_8);
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setClipToPadding(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            parent.addView(recyclerView);
            recyclerView.setAdapter(adapter);
            this.recyclerView = recyclerView;
        }
        // When this check dispatches, the constructor returns before creating the scroll bar and
        // scroll listener.
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "cc165f4dfab0a445a55c18f111646201", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "cc165f4dfab0a445a55c18f111646201");
            return;
        }
        // The bar's layout is dimen_50 wide and dimen_3 tall with a dimen_6 top margin, and its
        // background is a GradientDrawable with dimen_2 rounded corners.
        HorizentalScrollBarView scrollBar = new HorizentalScrollBarView(parent.getContext());
        int thumbWidth = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_50);
        int height = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_3);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(thumbWidth, height);
        lp.topMargin = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_6);
        parent.addView(scrollBar, lp);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(parent.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_2));
        background.setColor(parent.getContext().getResources().getColor(R.color.wm_sg_color_F2F2F2));
        scrollBar.setBackground(background);
        this.scrollBar = scrollBar;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[] {recyclerView, dx, dy}, this, changeQuickRedirect, false, "d201a2c6659cfa86cb18d76eefda3ec0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {recyclerView, dx, dy}, this, changeQuickRedirect, false, "d201a2c6659cfa86cb18d76eefda3ec0");
                    return;
                }
                // Nothing is computed while the bar is GONE, which ScrollBarUpdater sets when the
                // content fits the screen or there are fewer than two items.
                if (LastBoughtPoiWidget.this.scrollBar.getVisibility() == View.GONE) {
                    return;
                }
                LastBoughtPoiWidget widget = LastBoughtPoiWidget.this;
                int offset;
                if (PatchProxy.isSupport(new Object[] {recyclerView}, null, RecyclerViewUtils.changeQuickRedirect, true, "ed188033c0c8d62e25bd200bf6b630c2", 4611686018427387904L)) {
                    offset = (Integer) PatchProxy.accessDispatch(new Object[] {recyclerView}, null, RecyclerViewUtils.changeQuickRedirect, true, "ed188033c0c8d62e25bd200bf6b630c2");
                } else {
                    // approximate horizontal scroll offset from the first visible item
                    LinearLayoutManager layoutManager = RecyclerViewUtils.getLinearLayoutManager(recyclerView);
                    if (layoutManager != null) {
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        View firstView = layoutManager.findViewByPosition(firstPosition);
                        if (firstView != null) {
                            // Example: first visible position 2, item width 300 px and left edge
                            // at -50 px give 2*300+50 = 650. This treats every item as the same
                            // width, ignores padding, and is clamped at 0.
                            offset = Math.max(0, firstPosition * firstView.getWidth() - firstView.getLeft());
                        } else {
                            offset = 0;
                        }
                    } else {
                        offset = 0;
                    }
                }
                if (PatchProxy.isSupport(new Object[] {offset}, widget, LastBoughtPoiWidget.changeQuickRedirect, false, "1b95fdef425c9db3237bd404dadea64e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {offset}, widget, LastBoughtPoiWidget.changeQuickRedirect, false, "1b95fdef425c9db3237bd404dadea64e");
                    return;
                }
                // Scale is the offset over the scrollable distance (content range minus screen
                // width), capped at 1. Example: offset 650, range 2000 and screen 1080 give
                // 650/920 ≈ 0.71.
                float scale = Math.min(1.0f, offset * 1.0f / (RecyclerViewUtils.computeScrollRange(widget.recyclerView) - widget.screenWidth));
                HorizentalScrollBarView bar = widget.scrollBar;
                if (PatchProxy.isSupport(new Object[] {scale}, bar, HorizentalScrollBarView.patchRedirect, false, "9b9aa44752519328c09a6e59239bb93a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {scale}, bar, HorizentalScrollBarView.patchRedirect, false, "9b9aa44752519328c09a6e59239bb93a");
                    return;
                }
                // The thumb's left edge moves across the bar's free space. With a bar width of 200
                // and a thumb of 60, that is (int)(0.7065*140) = 98, and at scale 1 the thumb ends
                // flush with the bar's right end.
                bar.thumbLeft = (int) (scale * (bar.getWidth() - bar.thumbWidth));
                int thumbOffset = bar.thumbLeft;
                if (PatchProxy.isSupport(new Object[] {thumbOffset}, bar, HorizentalScrollBarView.patchRedirect, false, "67fe346a7756fc16d5df623ab867cd21", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {thumbOffset}, bar, HorizentalScrollBarView.patchRedirect, false, "67fe346a7756fc16d5df623ab867cd21");
                    return;
                }
                bar.thumbLeft = thumbOffset;
                // Redraws the bar so the new thumbLeft is shown.
                bar.invalidate();
            }
        });
    }

    /**
     * Adapts LastBoughtPoiHolder to RecyclerView: the holder's view becomes itemView, and item is
     * what onBindViewHolder binds into.
     */
    public static final class PoiViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        LastBoughtPoiHolder item;

        public PoiViewHolder(LastBoughtPoiHolder item) {
            super(item.getView());
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "79b747a4d27ce6c687b6adbb004439c8", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "79b747a4d27ce6c687b6adbb004439c8");
                return;
            }
            this.item = item;
        }
    }
}
