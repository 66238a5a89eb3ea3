/*
 * Renders the title and subtitle header of the recommended products module that appears when a
 * search has no results, and logs that header's exposure. RecommendTitleDelegate claims
 * SearchNoResultRecommendProductTitle items, inflates one layout per holder, and copies the two
 * texts into RecommendTitleViewHolder. Search parameters are logged once per item object the first
 * time it is bound, using the shareData field inherited from the base delegate. Methods other than
 * isForViewType first consult the class's patch slot, and a patch skips their own body.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.datatype.SearchNoResultRecommendProductTitle;

import java.util.List;

public final class RecommendTitleDelegate extends com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    public final boolean isForViewType(@NonNull Object item, @NonNull List source, int position) {
        // No patch check here; every SearchNoResultRecommendProductTitle in the list is routed to
        // this delegate.
        return item instanceof SearchNoResultRecommendProductTitle;
    }

    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        Object[] objArr = {layoutInflater, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unlike the flash purchase delegate, this one uses the supplied inflater and does not
        // attach the view to the parent.
        return (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) ? (RecommendTitleViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : new RecommendTitleViewHolder(layoutInflater.inflate(R.layout.wm_nox_search_result_flash_purchase_recommend, parent, false));
    }

    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    public final void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull int position) {
        Object[] objArr = {item, holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        SearchNoResultRecommendProductTitle data = (SearchNoResultRecommendProductTitle) item;
        RecommendTitleViewHolder recommendTitleViewHolder = (RecommendTitleViewHolder) holder;
        // Both texts are set on every bind, so a recycled holder shows only the current item's
        // titles.
        recommendTitleViewHolder.titleView.setText(data.recommendModuleTitle);
        recommendTitleViewHolder.subTitleView.setText(data.recommendModuleSubTitle);
        // Setting the flag before logging means later rebinds of the same item object, such as
        // after scrolling back, log nothing. The pair holds the adapter position and a fixed 0;
        // for example, a header at position 6 logs the pair (6, 0).
        if (!data.isExposed) {
            data.isExposed = true;
            com.sankuai.waimai.business.search.common.util.SearchLogUtil.logSearchParams(this.shareData, new Pair<Integer, Integer>(Integer.valueOf(position), Integer.valueOf(0)));
        }
    }

    public static final class RecommendTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once in the constructor and reused for every bind.
         */
        public TextView titleView;

        public TextView subTitleView;

        public RecommendTitleViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.recommend_title);
            this.subTitleView = (TextView) view.findViewById(R.id.recommend_subtitle);
        }
    }

    public RecommendTitleDelegate(Context context) {
        super(context);
        Object[] objArr = {context};
        // Unlike the other constructors here, this one has no early return, but nothing follows
        // the patch call, so the effect is the same.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }
}
