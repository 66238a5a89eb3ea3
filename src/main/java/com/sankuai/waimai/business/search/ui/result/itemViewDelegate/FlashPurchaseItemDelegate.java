/*
 * Shows one flash-purchase product as a card in a three-column search result grid, and records
 * view and click analytics for it. FlashPurchaseItemDelegate claims FlashPurchaseItem entries and
 * creates one FlashPurchaseViewHolder per card. On each bind it fills the holder's views, sets
 * padding by column, and installs a click listener that logs a click and then opens the item's
 * scheme. Both the click and the one-time exposure log build their parameters with
 * FlashPurchaseViewHolder.buildJudasParams. They read the holder's SearchShareData when the event
 * fires, not when the card is bound.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.sankuai.waimai.business.search.model.FlashPurchaseItem;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delegate for FlashPurchaseItem rows. When PatchProxy.isSupport reports a patch for a call,
 * accessDispatch runs that patch instead, and the method's own body is skipped or its result
 * replaced.
 */
public final class FlashPurchaseItemDelegate extends com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate {
    /**
     * Patch redirect slot checked at the top of this class's methods; the holder and both
     * anonymous callbacks each have their own slot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlashPurchaseItemDelegate(Context context) {
        super(context);
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    public final boolean isForViewType(@NonNull Object item, @NonNull List source, int position) {
        // Matches purely on type and has no patch check, so every FlashPurchaseItem in the list is
        // routed to this delegate.
        return item instanceof FlashPurchaseItem;
    }

    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        Object[] objArr = {layoutInflater, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The layoutInflater argument is unused; the holder constructor inflates its own layout
        // from the parent's context with attachToRoot false.
        return (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) ? (FlashPurchaseViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : new FlashPurchaseViewHolder(parent);
    }

    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    public final void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull int position) {
        Object[] objArr = {item, holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // These casts rely on the adapter pairing this delegate only with items that passed
        // isForViewType and with holders it created.
        final FlashPurchaseItem data = (FlashPurchaseItem) item;
        final FlashPurchaseViewHolder holder2 = (FlashPurchaseViewHolder) holder;
        Object[] objArr1 = {data};
        ChangeQuickRedirect holderRedirect = FlashPurchaseViewHolder.changeQuickRedirect;
        // A patch on the holder's slot replaces the entire bind, so no listener, padding, image,
        // texts or exposure log are set on this path.
        if (PatchProxy.isSupport(objArr1, holder2, holderRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr1, holder2, holderRedirect, false, "");
            return;
        }
        final Context context = holder2.itemView.getContext();
        // Copied into a final local so that the click and exposure callbacks report the index as
        // it stood at this bind.
        final int statisticsIndex = data.getStatisticsIndex();
        // The listener is replaced on every bind, so a recycled holder always reports and opens
        // the item it currently shows.
        holder2.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                    return;
                }
                Context context2 = context;
                SearchShareData searchShareData = holder2.shareData;
                FlashPurchaseItem flashPurchaseItem = data;
                int i = statisticsIndex;
                Object[] objArr3 = {context2, searchShareData, flashPurchaseItem, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect4 = FlashPurchaseViewHolder.changeQuickRedirect;
                // The target is null because the redirected helper is the holder's static logging
                // method; a patch here replaces both the log and the jump.
                if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "");
                } else {
                    // The click event is sent before SchemeJumper.jump, so it is recorded even if
                    // navigation leaves the screen; the jump receives the poi id, the spu id and
                    // the item's scheme.
                    JudasLogger.clickEvent("").params(FlashPurchaseViewHolder.buildJudasParams(searchShareData, flashPurchaseItem.spuId, flashPurchaseItem.poiId, flashPurchaseItem.type, i)).send();
                    com.sankuai.waimai.business.search.common.util.SchemeJumper.jump(context2, flashPurchaseItem.poiId, null, 0, flashPurchaseItem.spuId, flashPurchaseItem.scheme);
                }
            }
        });
        Object[] objArr2 = {data};
        ChangeQuickRedirect changeQuickRedirect3 = FlashPurchaseViewHolder.changeQuickRedirect;
        // The column is the statistics index mod 3, and every card gets medium bottom padding.
        // Index 0 gives column 0 with large left and small right padding. Index 4 gives 4 % 3 = 1,
        // the middle column, with medium padding on both sides. Index 5 gives 2, the right column,
        // with small left and large right padding. A negative index matches no branch, so the
        // padding from the holder's previous item stays.
        if (PatchProxy.isSupport(objArr2, holder2, changeQuickRedirect3, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, holder2, changeQuickRedirect3, false, "")).booleanValue() : data.getStatisticsIndex() % 3 == 0) {
            holder2.itemView.setPadding(holder2.spacingLarge, 0, holder2.spacingSmall, holder2.spacingMedium);
        } else {
            Object[] objArr3 = {data};
            ChangeQuickRedirect changeQuickRedirect4 = FlashPurchaseViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, holder2, changeQuickRedirect4, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr3, holder2, changeQuickRedirect4, false, "")).booleanValue() : data.getStatisticsIndex() % 3 == 1) {
                holder2.itemView.setPadding(holder2.spacingMedium, 0, holder2.spacingMedium, holder2.spacingMedium);
            } else {
                Object[] objArr4 = {data};
                ChangeQuickRedirect changeQuickRedirect5 = FlashPurchaseViewHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr4, holder2, changeQuickRedirect5, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr4, holder2, changeQuickRedirect5, false, "")).booleanValue() : data.getStatisticsIndex() % 3 == 2) {
                    holder2.itemView.setPadding(holder2.spacingSmall, 0, holder2.spacingLarge, holder2.spacingMedium);
                }
            }
        }
        // Loads the picture into goodsImage and shows wm_common_poi_error if loading fails.
        ImageConfig.ImageLoadRequest request = com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory.createRequest();
        request.context = context;
        request.imageUrl = data.picture;
        request.errorResId = R.drawable.wm_common_poi_error;
        request.into(holder2.goodsImage);
        // Null or empty tag text hides the badge; the else branch shows it again, so a recycled
        // holder never keeps a badge from an earlier item.
        if (TextUtils.isEmpty(data.tagInfo)) {
            holder2.discountView.setVisibility(View.GONE);
        } else {
            holder2.discountView.setText(data.tagInfo);
            holder2.discountView.setVisibility(View.VISIBLE);
        }
        // Each text is set on every bind, which overwrites values left from a recycled item.
        holder2.discountPriceView.setText(data.price);
        holder2.originalPriceView.setText(data.originPrice);
        holder2.goodsNameView.setText(data.name);
        holder2.storeNameView.setText(data.poiName);
        holder2.shippingTimeView.setText(data.deliveryTimeTip);
        // Exposure is logged once per item object. The flag is set before posting, so a rebind
        // that comes before the runnable runs does not queue a second event. View.post runs the
        // log later on the UI thread instead of during the bind.
        if (!data.isExposed) {
            data.isExposed = true;
            holder2.itemView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect5, false, "");
                        return;
                    }
                    SearchShareData searchShareData = holder2.shareData;
                    FlashPurchaseItem flashPurchaseItem = data;
                    int i = statisticsIndex;
                    Object[] objArr3 = {searchShareData, flashPurchaseItem, Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect6 = FlashPurchaseViewHolder.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect6, true, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect6, true, "");
                    } else {
                        JudasLogger.viewEvent("").params(FlashPurchaseViewHolder.buildJudasParams(searchShareData, flashPurchaseItem.spuId, flashPurchaseItem.poiId, flashPurchaseItem.type, i)).send();
                    }
                }
            });
        }
    }

    /**
     * Caches the card's child views, the pixel padding values and the shared search state for the
     * bind code and the click and exposure callbacks.
     */
    public static final class FlashPurchaseViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        TextView discountView;

        TextView discountPriceView;

        TextView originalPriceView;

        TextView goodsNameView;

        TextView storeNameView;

        TextView shippingTimeView;

        /**
         * Fetched once per holder from SearchShareData.getInstance. Its fields are read only when
         * an event is built, so the logs carry the state current at click or exposure time.
         */
        SearchShareData shareData;

        /**
         * spacingSmall, spacingMedium and spacingLarge are pixel values of 8, 12 and 18 dp,
         * computed once per holder in the constructor.
         */
        int spacingSmall;

        int spacingMedium;

        int spacingLarge;
        ImageView goodsImage;

        public FlashPurchaseViewHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_nox_search_result_flash_purchase_item, viewGroup, false));
            Object[] objArr = {viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // A patched constructor returns here, leaving every view and spacing field null or
            // zero for the bind code.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.shareData = SearchShareData.getInstance(viewGroup.getContext());
            this.spacingSmall = com.sankuai.waimai.foundation.utils.DisplayUtils.dp2px(this.itemView.getContext(), 8.0f);
            this.spacingMedium = com.sankuai.waimai.foundation.utils.DisplayUtils.dp2px(this.itemView.getContext(), 12.0f);
            this.spacingLarge = com.sankuai.waimai.foundation.utils.DisplayUtils.dp2px(this.itemView.getContext(), 18.0f);
            this.goodsImage = (ImageView) this.itemView.findViewById(R.id.goods_image);
            this.discountView = (TextView) this.itemView.findViewById(R.id.discount);
            this.discountPriceView = (TextView) this.itemView.findViewById(R.id.discount_price);
            this.originalPriceView = (TextView) this.itemView.findViewById(R.id.original_price);
            TextView textView = this.originalPriceView;
            // strike through the original price
            textView.setPaintFlags(textView.getPaintFlags() | 16);
            this.goodsNameView = (TextView) this.itemView.findViewById(R.id.goods);
            this.storeNameView = (TextView) this.itemView.findViewById(R.id.store_name);
            this.shippingTimeView = (TextView) this.itemView.findViewById(R.id.shipping_time);
        }

        /**
         * Builds a new map for each event from the shared search state and the item fields. The
         * callers pass spuId as j, poiId as j2, type as i and statisticsIndex as i2, so spu_index
         * holds i2 and spu_recommend_type holds i.
         */
        static Map<String, Object> buildJudasParams(SearchShareData searchShareData, long j, long j2, int i, int i2) {
            Object[] objArr = {searchShareData, new Long(j), new Long(j2), Integer.valueOf(i), Integer.valueOf(i2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
                return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("", searchShareData.pageCount);
            hashMap.put("keyword", searchShareData.suggestKeyword);
            hashMap.put("search_log_id", searchShareData.lastSource);
            hashMap.put("stid", searchShareData.stid);
            hashMap.put("label_word", searchShareData.labelWord);
            hashMap.put("qw_type_id", searchShareData.searchKeyword);
            hashMap.put("", Long.valueOf(j));
            hashMap.put("", Long.valueOf(j2));
            hashMap.put("spu_index", Integer.valueOf(i2));
            hashMap.put("spu_recommend_type", Integer.valueOf(i));
            hashMap.put("", searchShareData.totalCount);
            return hashMap;
        }
    }
}
