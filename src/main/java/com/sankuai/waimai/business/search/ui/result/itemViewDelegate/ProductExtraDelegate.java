/*
 * Adapter delegate for the product-extra row in search results, which shows a tag text, an
 * optional loading animation and expand-more or collapse-all controls for a folded product list.
 * onCreateViewHolder wires each ProductExtraViewHolder to a DelegateExpandListener, so a tap on
 * either control is logged and then reaches the delegate's ProductExtraExpandCallback with the
 * row's adapter position. onBindViewHolder copies the SearchProductExtraInfo flags into the views
 * and stores the item and shared search data on the holder for those logs. It also posts exposure
 * log tasks, whose once-only flags live on the info objects and so persist across rebinds and
 * recycling.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;
import com.sankuai.waimai.business.search.common.util.SearchLogUtil;
import com.sankuai.waimai.business.search.datatype.SearchProductExtraInfo;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.business.search.ui.result.ProductExtraExpandCallback;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.List;

public final class ProductExtraDelegate extends AdapterDelegate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Receives the expand and collapse requests through DelegateExpandListener. It is set in the
     * constructor and is not reassigned in this class.
     */
    @NonNull
    ProductExtraExpandCallback expandCallback;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (ProductExtraViewHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, patchRedirect, false, "");
        }
        // One listener per holder, which only forwards to expandCallback, so the holder carries no
        // direct reference to the callback.
        DelegateExpandListener listener = new DelegateExpandListener(this);
        return new ProductExtraViewHolder(parent, listener);
    }

    @Override
    public final void onBindViewHolder(Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull int position) {
        ProductExtraViewHolder extraHolder = (ProductExtraViewHolder) holder;
        if (PatchProxy.isSupport(new Object[]{item, extraHolder, position}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, extraHolder, position}, this, patchRedirect, false, "");
            return;
        }
        // A null item leaves the recycled holder's views and stored info unchanged.
        if (item != null) {
            SearchProductExtraInfo info = (SearchProductExtraInfo) item;
            SearchShareData shareData = this.shareData;
            if (PatchProxy.isSupport(new Object[]{shareData, info}, extraHolder, ProductExtraViewHolder.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{shareData, info}, extraHolder, ProductExtraViewHolder.patchRedirect, false, "");
                return;
            }
            if (info != null) {
                // Stored on the holder because the click handlers log with these values. They are
                // replaced on every bind, so the logs match the row's current item.
                extraHolder.shareData = shareData;
                extraHolder.info = info;
                extraHolder.loadingView.setVisibility(info.showLoadingAnimation ? View.VISIBLE : View.GONE);
                extraHolder.tagText.setText(info.productTagText);
                // The drop-down arrow appears at the right end of the tag text only when showMore
                // is true. Passing null otherwise clears an arrow left by a recycled row.
                extraHolder.tagText.setCompoundDrawablesWithIntrinsicBounds(null, null, info.showMore ? extraHolder.dropDownIcon : null, null);
                extraHolder.tagText.setCompoundDrawablePadding(extraHolder.drawablePadding);
                // When showMore is false the expand control stops handling taps, but its
                // visibility is not changed here.
                extraHolder.expandMoreView.setClickable(info.showMore);
                extraHolder.collapseAllView.setVisibility(info.showCollapseAll ? View.VISIBLE : View.GONE);
                // Each exposure is reported only once per item.
                if (info.showMore && !info.isExpandExposed) {
                    // The flag is set before posting, so a rebind before the task runs does not
                    // queue a second log. Posting defers the log until after the current bind
                    // returns.
                    info.isExpandExposed = true;
                    extraHolder.itemView.post(new ExpandExposureTask(extraHolder, shareData, info));
                }
                if (info.showCollapseAll && !info.isCollapseExposed) {
                    // Works the same way as the expand flag, but for the collapse-all control's
                    // exposure.
                    info.isCollapseExposed = true;
                    extraHolder.itemView.post(new CollapseExposureTask(extraHolder, shareData, info));
                }
            }
        }
    }

    @Override
    public final boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        return item instanceof SearchProductExtraInfo;
    }

    /**
     * expandCallback must not be null, because DelegateExpandListener calls it without a check.
     */
    public ProductExtraDelegate(Context context, @NonNull ProductExtraExpandCallback expandCallback) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, expandCallback}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, expandCallback}, this, patchRedirect, false, "");
            return;
        }
        this.expandCallback = expandCallback;
    }

    /**
     * Holds the row's views together with the info and shareData from the last bind, which the
     * click handlers read when logging.
     */
    public static final class ProductExtraViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        SearchProductExtraInfo info;
        SearchShareData shareData;
        TextView tagText;
        Drawable dropDownIcon;
        View expandMoreView;
        View collapseAllView;
        View loadingView;
        OnExpandListener listener;
        /**
         * Gap between the tag text and the drop-down icon, converted once from 4 dp to pixels. For
         * example, it is 8 px at density 2.0.
         */
        int drawablePadding;

        public ProductExtraViewHolder(@NonNull ViewGroup parent, @Nullable OnExpandListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_nox_search_product_extra, parent, false));
            if (PatchProxy.isSupport(new Object[]{parent, listener}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{parent, listener}, this, patchRedirect, false, "");
                return;
            }
            tagText = (TextView) itemView.findViewById(R.id.product_tag_text);
            // Loaded once per holder and reused on every bind. Context.getDrawable(int) needs API
            // level 21 or later.
            dropDownIcon = itemView.getContext().getDrawable(R.drawable.wm_widget_filter_bar_tab_icon_sort_drop_down_search);
            expandMoreView = itemView.findViewById(R.id.expand_more);
            collapseAllView = itemView.findViewById(R.id.collapse_all);
            loadingView = itemView.findViewById(R.id.loading_animation);
            this.listener = listener;
            drawablePadding = DisplayUtils.dp2px(itemView.getContext(), 4.0F);
            expandMoreView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                        return;
                    }
                    // A holder built with a null listener ignores taps completely, including the
                    // log.
                    if (ProductExtraViewHolder.this.listener == null) {
                        return;
                    }
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is
                    // being removed or before a pending layout, so such taps are dropped instead
                    // of being reported for the wrong row.
                    int adapterPosition = ProductExtraViewHolder.this.getAdapterPosition();
                    if (adapterPosition == -1) {
                        return;
                    }
                    // The tap is logged before the callback runs, using the info from the last
                    // bind.
                    SearchLogUtil.logFoldTap(ProductExtraViewHolder.this.shareData, ProductExtraViewHolder.this.info);
                    ProductExtraViewHolder.this.listener.onExpandMore(adapterPosition);
                }
            });
            collapseAllView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                        return;
                    }
                    // Same guards as the expand handler: with no listener or no adapter position,
                    // nothing is logged or forwarded.
                    if (ProductExtraViewHolder.this.listener == null) {
                        return;
                    }
                    int adapterPosition = ProductExtraViewHolder.this.getAdapterPosition();
                    if (adapterPosition == -1) {
                        return;
                    }
                    SearchLogUtil.logFoldCollapse(ProductExtraViewHolder.this.shareData, ProductExtraViewHolder.this.info);
                    ProductExtraViewHolder.this.listener.onCollapseAll(adapterPosition);
                }
            });
        }

        /**
         * Implemented by DelegateExpandListener. Both methods receive the row's adapter position,
         * already checked not to be -1.
         */
        public interface OnExpandListener {
            void onExpandMore(int position);

            void onCollapseAll(int position);
        }
    }
}
