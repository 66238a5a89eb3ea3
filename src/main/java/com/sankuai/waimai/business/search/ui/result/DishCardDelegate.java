/*
 * Adapter delegate for recommendation cards flagged as dish cards in the search result list.
 * isForViewType claims an item only when it is a RecommendCard whose isDishCard is true.
 * onCreateViewHolder builds a RecommendDishCard from the shared search data and keeps it inside
 * the holder, and onBindViewHolder then passes the item and position to that card. Each method
 * first offers the call to a redirect in patchRedirect and runs its own body only when the
 * redirect does not take it.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;
import com.sankuai.waimai.business.search.datatype.RecommendCard;
import com.sankuai.waimai.business.search.ui.result.card.RecommendDishCard;

import java.io.Serializable;
import java.util.List;

public final class DishCardDelegate extends AdapterDelegate {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final boolean isForViewType(@NonNull Object obj, @NonNull List list, int i) {
        // The cast comes before the redirect check, so an item that is not Serializable throws
        // here even when a redirect would handle the call.
        Serializable serializable = (Serializable) obj;
        Object[] objArr = {serializable, list, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        return serializable instanceof RecommendCard && ((RecommendCard) serializable).isDishCard();
    }

    /**
     * Holds the card object next to its view so a recycled holder rebinds through the same card.
     */
    public static final class DishCardViewHolder extends RecyclerView.ViewHolder {
        public RecommendDishCard cardView;

        public DishCardViewHolder(View view, RecommendDishCard recommendDishCard) {
            super(view);
            this.cardView = recommendDishCard;
        }
    }

    public DishCardDelegate(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (DishCardViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // lastSource, searchId, keyword and stid are read from shareData when the holder is
        // created; binding below passes no search data.
        RecommendDishCard recommendDishCard = new RecommendDishCard(this.context, this.shareData.lastSource, this.shareData.searchId, this.shareData.keyword, this.shareData.stid);
        return new DishCardViewHolder(recommendDishCard.createView(viewGroup), recommendDishCard);
    }

    @Override
    public final void onBindViewHolder(@NonNull Object obj, @NonNull RecyclerView.ViewHolder holder, @NonNull int i) {
        Serializable serializable = (Serializable) obj;
        DishCardViewHolder dishCardViewHolder = (DishCardViewHolder) holder;
        Object[] objArr = {serializable, dishCardViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // Both casts rely on isForViewType having routed only dish-type RecommendCard items,
            // and holders made by this delegate, here.
            dishCardViewHolder.cardView.bindData(i, (RecommendCard) serializable);
        }
    }
}
