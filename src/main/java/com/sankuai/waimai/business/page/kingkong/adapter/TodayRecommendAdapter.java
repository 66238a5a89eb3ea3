/*
 * Displays a list of recommended stores in a RecyclerView, with one extra trailing entry drawn as
 * a see-more item. The adapter copies the given list and appends a null; getItemViewType marks
 * that last slot as type 0, and onBindViewHolder hands every other slot to a new RecommendCard2.
 * The card looks up the child views, fills in goods pictures, names, the ad icon, the reason and
 * prices, and installs one shared click listener. Clicks on pictures, the bottom area, the submit
 * button or the root send a tracking event, then call the adapter's OnRecommendClickListener if
 * one is set. Most methods first ask PatchProxy whether a redirect is registered and, if so,
 * return its dispatched result instead of running their body.
 */
package com.sankuai.waimai.business.page.kingkong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.second.adapter.SkuIdJoiner;
import com.sankuai.waimai.business.page.kingkong.KingkongJudasReporter;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.TodayRecommendPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TodayRecommendAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional receiver of click callbacks. Every call site checks it for null, so leaving it
     * unset only drops the callbacks; the tracking events are still sent.
     */
    public OnRecommendClickListener clickListener;
    /**
     * traceId, pageSource and sourceIndex are read only when a click is handled, so changing them
     * after binding changes the events that already bound cards send.
     */
    public String traceId;
    public String pageSource;
    public int sourceIndex;
    /**
     * Selects between the card layout and the plain item layout, adds the 10dp left margin on the
     * see-more item, and is forwarded to every tracking event.
     */
    boolean cardStyle;
    /**
     * The adapter's own copy of the input list plus one trailing null; that null is what makes the
     * last position the see-more item.
     */
    private List<TodayRecommendPoi> pois;
    private HashMap<Integer, Boolean> exposedPositions;

    /**
     * onRecommendClick receives the item's recmdId for clicks on goods pictures, the bottom area
     * and the root view; onPoiClick receives the whole item, and only for the submit button.
     */
    public interface OnRecommendClickListener {
        void onRecommendClick(long recmdId);

        void onPoiClick(TodayRecommendPoi poi);
    }

    /**
     * The list is copied into a new ArrayList, so later changes to the caller's list are not seen.
     * A null list adds no trailing null, so the count is 0 and no see-more item appears. An empty
     * list still yields one entry, the see-more item alone.
     */
    public TodayRecommendAdapter(List<TodayRecommendPoi> pois, boolean cardStyle) {
        // When PatchProxy reports a redirect, construction is dispatched through it and stops
        // here, and pois and exposedPositions are never assigned.
        if (PatchProxy.isSupport(new Object[]{pois, new Byte(cardStyle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1c77565098d27e1d26ddb8c507176d2d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{pois, new Byte(cardStyle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1c77565098d27e1d26ddb8c507176d2d");
            return;
        }
        this.pois = new ArrayList<>();
        this.exposedPositions = new HashMap<>();
        this.cardStyle = false;
        this.cardStyle = cardStyle;
        if (pois != null) {
            this.exposedPositions.clear();
            this.pois.clear();
            this.pois.addAll(pois);
            // 末尾的 null 对应“查看更多”条目
            this.pois.add(null);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a745a8c382045005d9812dfd787d8486", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a745a8c382045005d9812dfd787d8486");
        }
        // The count includes the trailing see-more entry, so three stores give 4.
        if (this.pois != null) {
            return this.pois.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "e3af2ab41e02f89fc394c5474f199280", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "e3af2ab41e02f89fc394c5474f199280");
        }
        // Only the final slot, which holds the appended null, is type 0. With three stores the
        // size is 4, so position 3 is type 0 and positions 0 to 2 are type 1.
        if (this.pois.size() - 1 == position) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "58011e803ba9918f18249ee22e769532", 4611686018427387904L)) {
            return (RecommendViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "58011e803ba9918f18249ee22e769532");
        }
        View itemView;
        // Type 0 is the see-more item; it uses its own layout and is never bound to data.
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_page_kingkong_today_recommend_item_see_more, parent, false);
            if (this.cardStyle) {
                ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).leftMargin = DisplayUtils.dp2px(parent.getContext(), 10.0f);
            }
        } else {
            // Both item layouts must contain every id that RecommendCard2.bindView looks up,
            // because several of those views are used without a null check.
            itemView = LayoutInflater.from(parent.getContext()).inflate(this.cardStyle ?
                    R.layout.wm_page_list_poi_list_item_today_recommend_card_item :
                    R.layout.wm_page_kingkong_today_recommend_item_view, parent, false);
        }
        RecommendViewHolder viewHolder = new RecommendViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "0374885766bc268a59c9270b7f3214d2", 4611686018427387904L)) {
            RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
            // The last slot is skipped because its entry is null and the see-more view lacks the
            // card's views, so this adapter gives it no click listener.
            if (position < this.pois.size() - 1) {
                // A new card is built on every bind. Binding replaces the root, submit and bottom
                // listeners and clears the picture listeners, so the card previously built for
                // this holder stops receiving clicks.
                RecommendCard2 card = new RecommendCard2();
                card.bindView(viewHolder.root);
                card.bind(this.pois.get(position), position);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "0374885766bc268a59c9270b7f3214d2");
    }

    /**
     * Holds only the inflated root; RecommendCard2 looks up the child views from it on each bind.
     */
    public static final class RecommendViewHolder extends RecyclerView.ViewHolder {
        public View root;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }
    }

    /**
     * 今日推荐卡片的view
     */
    public final class RecommendCard2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * poi and position are set by bind and read by the click listener. They keep their
         * defaults until a non-null item is bound, and bind installs the listeners only after
         * setting them.
         */
        TodayRecommendPoi poi;
        int position;
        /**
         * Three slots, matching the sku_1 to sku_3 ids; goods after the third get no picture.
         */
        ImageView[] skuImages;
        ImageView adImage;
        TextView skuName;
        TextView recommendReason;
        TextView poiName;
        TextView moneyIcon;
        TextView price;
        TextView originalPrice;
        View itemView;
        View bottomLayout;
        TextView submitButton;
        private View.OnClickListener clickListener;

        public RecommendCard2() {
            if (PatchProxy.isSupport(new Object[]{TodayRecommendAdapter.this}, this, changeQuickRedirect, false, "260a10467be90e1be4092c001aaff55f", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{TodayRecommendAdapter.this}, this, changeQuickRedirect, false, "260a10467be90e1be4092c001aaff55f");
                return;
            }
            this.skuImages = new ImageView[3];
            // One listener serves all clickable views of the card and tells them apart by view id.
            this.clickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "e38924a1dc68fb7fa568097cb3f4f501", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "e38924a1dc68fb7fa568097cb3f4f501");
                    } else if (v.getId() == R.id.sku_1) {
                        RecommendCard2.onSkuClick(RecommendCard2.this, 0);
                    } else if (v.getId() == R.id.sku_2) {
                        RecommendCard2.onSkuClick(RecommendCard2.this, 1);
                    } else if (v.getId() == R.id.sku_3) {
                        RecommendCard2.onSkuClick(RecommendCard2.this, 2);
                    } else if (v.getId() == R.id.btn_submit) {
                        TodayRecommendPoi poi = RecommendCard2.this.poi;
                        int position = RecommendCard2.this.position;
                        String traceId = TodayRecommendAdapter.this.traceId;
                        boolean cardStyle = TodayRecommendAdapter.this.cardStyle;
                        int sourceIndex = TodayRecommendAdapter.this.sourceIndex;
                        String pageSource = TodayRecommendAdapter.this.pageSource;
                        if (!PatchProxy.isSupport(new Object[]{poi, new Integer(position), traceId, new Byte(cardStyle ? (byte) 1 : (byte) 0), new Integer(sourceIndex), pageSource}, null, KingkongJudasReporter.changeQuickRedirect, true, "56ad43e1a65811a637fa26c501fc6013", 4611686018427387904L)) {
                            KingkongJudasReporter.reportPoiClick(poi, position, traceId, cardStyle, sourceIndex, pageSource, "b_ju2kbx8n", "b_f10177t9");
                        } else {
                            PatchProxy.accessDispatch(new Object[]{poi, new Integer(position), traceId, new Byte(cardStyle ? (byte) 1 : (byte) 0), new Integer(sourceIndex), pageSource}, null, KingkongJudasReporter.changeQuickRedirect, true, "56ad43e1a65811a637fa26c501fc6013");
                        }
                        if (TodayRecommendAdapter.this.clickListener != null) {
                            TodayRecommendAdapter.this.clickListener.onPoiClick(RecommendCard2.this.poi);
                        }
                    } else if (v.getId() == R.id.bottom_layout) {
                        TodayRecommendPoi poi = RecommendCard2.this.poi;
                        int position = RecommendCard2.this.position;
                        String traceId = TodayRecommendAdapter.this.traceId;
                        boolean cardStyle = TodayRecommendAdapter.this.cardStyle;
                        int sourceIndex = TodayRecommendAdapter.this.sourceIndex;
                        String pageSource = TodayRecommendAdapter.this.pageSource;
                        if (!PatchProxy.isSupport(new Object[]{poi, new Integer(position), traceId, new Byte(cardStyle ? (byte) 1 : (byte) 0), new Integer(sourceIndex), pageSource}, null, KingkongJudasReporter.changeQuickRedirect, true, "429142249906237c2e937ed2c67870b4", 4611686018427387904L)) {
                            JudasLogger.JudasEventBuilder event = KingkongJudasReporter.buildPoiEvent(poi, cardStyle, sourceIndex, pageSource, null, null, position);
                            if (event != null) {
                                // sku_id is built from the whole goods list rather than only the
                                // pictures shown, and actual_price is sent as the string form of
                                // the double price.
                                event.put("card_index", position).put("group_id", poi.recmdId).put("poi_id", poi.poiId).put("region_index", "1").put("sku_id", SkuIdJoiner.joinSkuIds(poi.todayRecommendSpuList)).put("rec_trace_id", traceId).put("actual_price", String.valueOf(poi.price)).put("reduce_price", poi.getReducePrice()).put("rec_reason", poi.recommendInfo).send();
                            }
                        } else {
                            PatchProxy.accessDispatch(new Object[]{poi, new Integer(position), traceId, new Byte(cardStyle ? (byte) 1 : (byte) 0), new Integer(sourceIndex), pageSource}, null, KingkongJudasReporter.changeQuickRedirect, true, "429142249906237c2e937ed2c67870b4");
                        }
                        if (TodayRecommendAdapter.this.clickListener != null) {
                            TodayRecommendAdapter.this.clickListener.onRecommendClick(RecommendCard2.this.poi.recmdId);
                        }
                    } else if (v.getId() == R.id.item_view) {
                        TodayRecommendPoi poi = RecommendCard2.this.poi;
                        int position = RecommendCard2.this.position;
                        String traceId = TodayRecommendAdapter.this.traceId;
                        boolean cardStyle = TodayRecommendAdapter.this.cardStyle;
                        int sourceIndex = TodayRecommendAdapter.this.sourceIndex;
                        String pageSource = TodayRecommendAdapter.this.pageSource;
                        if (!PatchProxy.isSupport(new Object[]{poi, new Integer(position), traceId, new Byte(cardStyle ? (byte) 1 : (byte) 0), new Integer(sourceIndex), pageSource}, null, KingkongJudasReporter.changeQuickRedirect, true, "01bf4304c424f103462d8b45b04ea4e2", 4611686018427387904L)) {
                            KingkongJudasReporter.reportPoiClick(poi, position, traceId, cardStyle, sourceIndex, pageSource, "b_4jtjfuaq", "b_zk2fojyt");
                        } else {
                            PatchProxy.accessDispatch(new Object[]{poi, new Integer(position), traceId, new Byte(cardStyle ? (byte) 1 : (byte) 0), new Integer(sourceIndex), pageSource}, null, KingkongJudasReporter.changeQuickRedirect, true, "01bf4304c424f103462d8b45b04ea4e2");
                        }
                        if (TodayRecommendAdapter.this.clickListener != null) {
                            TodayRecommendAdapter.this.clickListener.onRecommendClick(RecommendCard2.this.poi.recmdId);
                        }
                    }
                }
            };
        }

        /**
         * Must run before bind, which uses every field set here. skuName and submitButton are
         * dereferenced at once, so a layout lacking either id fails here.
         */
        void bindView(View root) {
            if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "bf202aec59c3140f508ba2cf9a1f2700", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "bf202aec59c3140f508ba2cf9a1f2700");
                return;
            }
            this.itemView = root;
            // Index order must match the id checks in the click listener, which turn sku_1 to
            // sku_3 into picture indexes 0 to 2.
            this.skuImages[0] = (ImageView) root.findViewById(R.id.sku_1);
            this.skuImages[1] = (ImageView) root.findViewById(R.id.sku_2);
            this.skuImages[2] = (ImageView) root.findViewById(R.id.sku_3);
            this.adImage = (ImageView) root.findViewById(R.id.iv_ad);
            this.skuName = (TextView) root.findViewById(R.id.sku_name);
            this.skuName.getPaint().setFakeBoldText(true);
            this.recommendReason = (TextView) root.findViewById(R.id.recommend_reason);
            this.poiName = (TextView) root.findViewById(R.id.txt_poi_name);
            this.moneyIcon = (TextView) root.findViewById(R.id.txt_money_icon);
            this.price = (TextView) root.findViewById(R.id.txt_price);
            this.originalPrice = (TextView) root.findViewById(R.id.txt_original_price);
            this.bottomLayout = root.findViewById(R.id.bottom_layout);
            this.submitButton = (TextView) root.findViewById(R.id.btn_submit);
            this.submitButton.getPaint().setFakeBoldText(true);
        }

        /**
         * A null item returns without touching the views, so they keep whatever an earlier card
         * showed, including its listeners.
         */
        public final void bind(TodayRecommendPoi poi, int position) {
            if (!PatchProxy.isSupport(new Object[]{poi, new Integer(position)}, this, changeQuickRedirect, false, "6912785bef15e0e7b2b1a84f7ca6ec5d", 4611686018427387904L)) {
                if (poi != null) {
                    this.poi = poi;
                    this.position = position;
                    // Every picture is hidden and detached first so a recycled view keeps no
                    // pictures or clicks from an item with more goods; an item with one goods
                    // shown after one with three displays only sku_1.
                    for (ImageView skuImage : this.skuImages) {
                        skuImage.setVisibility(View.GONE);
                        skuImage.setOnClickListener(null);
                    }
                    // Cleared here because bindSkuNames runs only when the goods list is
                    // non-empty; without this a recycled view would keep the previous names.
                    this.skuName.setText("");
                    if (poi.todayRecommendSpuList != null && poi.todayRecommendSpuList.size() > 0) {
                        List<GoodsSpu> todayRecommendSpuList = poi.todayRecommendSpuList;
                        // Stops at the shorter of the goods list and the three slots, so five
                        // goods show three pictures and two goods leave sku_3 hidden.
                        for (int i = 0; i < todayRecommendSpuList.size() && i < this.skuImages.length; i++) {
                            GoodsSpu spu = todayRecommendSpuList.get(i);
                            ImageView imageView = this.skuImages[i];
                            if (!PatchProxy.isSupport(new Object[]{spu, imageView, new Integer(i)}, this, changeQuickRedirect, false, "9d10bf0b6b23c5731776c8c25019d150", 4611686018427387904L)) {
                                // A null goods entry keeps its slot hidden and clickless, and the
                                // other pictures keep their own slots, so a click index always
                                // equals the list index.
                                if (spu != null) {
                                    imageView.setVisibility(View.VISIBLE);
                                    ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
                                    request.url = spu.picture;
                                    request.quality = ImageQualityUtil.getQuality(1);
                                    request.into(imageView);
                                    imageView.setOnClickListener(this.clickListener);
                                } else {
                                    imageView.setVisibility(View.GONE);
                                }
                            } else {
                                PatchProxy.accessDispatch(new Object[]{spu, imageView, new Integer(i)}, this, changeQuickRedirect, false, "9d10bf0b6b23c5731776c8c25019d150");
                            }
                        }
                        // Names are built from the whole list, not only from the first three goods
                        // that have pictures.
                        bindSkuNames(todayRecommendSpuList);
                    }
                    ImageView adImageView = this.adImage;
                    if (!PatchProxy.isSupport(new Object[]{poi, adImageView}, this, changeQuickRedirect, false, "95036044b376eb9b4c1fe02d28d259f7", 4611686018427387904L)) {
                        // A null or empty adIcon hides the ad view; otherwise it is loaded and
                        // shown.
                        if (poi == null || TextUtils.isEmpty(poi.adIcon)) {
                            adImageView.setVisibility(View.GONE);
                        } else {
                            ImageConfig.ImageLoadRequest adRequest = ImageLoader.newRequest();
                            adRequest.url = poi.adIcon;
                            adRequest.quality = ImageQualityUtil.getQuality(0);
                            adRequest.into(adImageView);
                            adImageView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{poi, adImageView}, this, changeQuickRedirect, false, "95036044b376eb9b4c1fe02d28d259f7");
                    }
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e578b5aef5121132813489da76357609", 4611686018427387904L)) {
                        // The reason line is hidden when recommendInfo is null or empty, so it
                        // takes no space.
                        if (TextUtils.isEmpty(this.poi.recommendInfo)) {
                            this.recommendReason.setVisibility(View.GONE);
                        } else {
                            this.recommendReason.setVisibility(View.VISIBLE);
                            this.recommendReason.setText(this.poi.recommendInfo);
                        }
                        this.poiName.setText(this.poi.poiName);
                        // The currency symbol sits in its own view next to the formatted price.
                        this.moneyIcon.setText(R.string.wm_page_currency_symbol);
                        this.price.setText(NumberUtils.formatPrice(this.poi.price));
                        // The original price is shown only when it differs from price and is above
                        // zero. Price 12.5 with original 15 shows 15 through the
                        // currency-with-price string; an original of 0 or of 12.5 hides it.
                        if (NumberUtils.isEqual(Double.valueOf(this.poi.price), Double.valueOf(this.poi.originPrice)) || NumberUtils.isLessOrEqual(Double.valueOf(this.poi.originPrice), Double.valueOf(0.0d))) {
                            this.originalPrice.setVisibility(View.GONE);
                        } else {
                            this.originalPrice.setVisibility(View.VISIBLE);
                            Context context = this.originalPrice.getContext();
                            Object[] formatArgs = new Object[1];
                            formatArgs[0] = NumberUtils.formatPrice(this.poi.originPrice);
                            this.originalPrice.setText(context.getString(R.string.wm_page_currency_symbol_with_price, formatArgs));
                        }
                        // Both areas share the card's listener, which routes by id to the submit
                        // and bottom branches.
                        this.submitButton.setOnClickListener(this.clickListener);
                        this.bottomLayout.setOnClickListener(this.clickListener);
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e578b5aef5121132813489da76357609");
                    }
                    // Set last, after poi and position are stored, so the root never dispatches a
                    // click for an unbound card.
                    this.itemView.setOnClickListener(this.clickListener);
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[]{poi, new Integer(position)}, this, changeQuickRedirect, false, "6912785bef15e0e7b2b1a84f7ca6ec5d");
        }

        /**
         * Joins goods names with "+" and appends "*" and the count when a goods entry's sku count
         * is above 1; names A and B with B's count 2 give "A+B*2". Null entries add nothing.
         */
        private void bindSkuNames(List<GoodsSpu> skuList) {
            if (!PatchProxy.isSupport(new Object[]{skuList}, this, changeQuickRedirect, false, "76369f928c046a8b00111d1dcaa44673", 4611686018427387904L)) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < skuList.size(); i++) {
                    GoodsSpu spu = skuList.get(i);
                    if (spu != null) {
                        if (i != 0) {
                            sb.append("+");
                        }
                        sb.append(spu.name);
                        if (spu.sku != null && spu.sku.getCount() > 1) {
                            sb.append("*");
                            sb.append(spu.sku.getCount());
                        }
                    }
                }
                this.skuName.setText(sb.toString());
                return;
            }
            PatchProxy.accessDispatch(new Object[]{skuList}, this, changeQuickRedirect, false, "76369f928c046a8b00111d1dcaa44673");
        }

        /**
         * Lets the static onSkuClick reach the enclosing adapter through the card passed to it.
         */
        private TodayRecommendAdapter getAdapter() {
            return TodayRecommendAdapter.this;
        }

        /**
         * Sends an event with region_index 0 and the tapped picture index as position, then calls
         * onRecommendClick with the item's recmdId. Picture listeners are set only after bind
         * stores poi, so card.poi is non-null here.
         */
        public static void onSkuClick(RecommendCard2 card, int skuIndex) {
            if (PatchProxy.isSupport(new Object[]{new Integer(skuIndex)}, card, changeQuickRedirect, false, "62cfd31bf5cfe57b82fb9bfccd200c3f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(skuIndex)}, card, changeQuickRedirect, false, "62cfd31bf5cfe57b82fb9bfccd200c3f");
                return;
            }
            TodayRecommendPoi poi = card.poi;
            int position = card.position;
            // Tracking fields are read from the adapter at click time, not when the card was
            // bound.
            String traceId = card.getAdapter().traceId;
            boolean cardStyle = card.getAdapter().cardStyle;
            int sourceIndex = card.getAdapter().sourceIndex;
            String pageSource = card.getAdapter().pageSource;
            if (!PatchProxy.isSupport(new Object[]{poi, new Integer(position), new Integer(skuIndex), traceId, new Byte(cardStyle ? (byte) 1 : (byte) 0), new Integer(sourceIndex), pageSource}, null, KingkongJudasReporter.changeQuickRedirect, true, "c82bd6441af1dd1f640cd987c220515a", 4611686018427387904L)) {
                JudasLogger.JudasEventBuilder event = KingkongJudasReporter.buildPoiEvent(poi, cardStyle, sourceIndex, pageSource, null, null, position);
                // When buildPoiEvent returns null no event is sent, but the callback below still
                // runs.
                if (event != null) {
                    event.put("card_index", position).put("region_index", "0").put("position", skuIndex).put("group_id", poi.recmdId).put("poi_id", poi.poiId).put("sku_id", SkuIdJoiner.joinSkuIds(poi.todayRecommendSpuList)).put("rec_trace_id", traceId).put("actual_price", String.valueOf(poi.price)).put("reduce_price", poi.getReducePrice()).put("rec_reason", poi.recommendInfo).send();
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{poi, new Integer(position), new Integer(skuIndex), traceId, new Byte(cardStyle ? (byte) 1 : (byte) 0), new Integer(sourceIndex), pageSource}, null, KingkongJudasReporter.changeQuickRedirect, true, "c82bd6441af1dd1f640cd987c220515a");
            }
            if (card.getAdapter().clickListener != null) {
                card.getAdapter().clickListener.onRecommendClick(card.poi.recmdId);
            }
        }
    }
}
