/*
 * Adapter delegate that renders the no-result reminder in the search list. isForViewType takes any
 * NoResultRemindInfoData item. onCreateViewHolder makes a NoResultView, creates its view under the
 * parent and keeps the view object in the holder, and onBindViewHolder forwards the item and
 * position to it. The constructor, holder creation and binding first offer the call to a redirect
 * in patchRedirect.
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
import com.sankuai.waimai.business.search.datatype.NoResultRemindInfoData;
import com.sankuai.waimai.business.search.ui.result.noresult.NoResultView;

import java.io.Serializable;
import java.util.List;

public final class NoResultDelegate extends AdapterDelegate {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final boolean isForViewType(@NonNull Object obj, @NonNull List list, int i) {
        // Unlike the other methods here this check has no redirect step, and the cast throws on an
        // item that is not Serializable rather than returning false.
        Serializable serializable = (Serializable) obj;
        return serializable instanceof NoResultRemindInfoData;
    }

    /**
     * Keeps the NoResultView so binding can reach the object that owns the created view.
     */
    public static final class NoResultViewHolder extends RecyclerView.ViewHolder {
        public NoResultView noResultView;

        public NoResultViewHolder(View view, NoResultView noResultView) {
            super(view);
            this.noResultView = noResultView;
        }
    }

    public NoResultDelegate(Context context) {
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
            return (NoResultViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Only the context is passed, unlike the card delegates, so this view takes nothing from
        // shareData at creation.
        NoResultView noResultView = new NoResultView(this.context);
        return new NoResultViewHolder(noResultView.createView(viewGroup), noResultView);
    }

    @Override
    public final void onBindViewHolder(@NonNull Object obj, @NonNull RecyclerView.ViewHolder holder, @NonNull int i) {
        Serializable serializable = (Serializable) obj;
        NoResultViewHolder noResultViewHolder = (NoResultViewHolder) holder;
        Object[] objArr = {serializable, noResultViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // The casts depend on isForViewType having accepted only NoResultRemindInfoData items
            // for holders made by this delegate.
            noResultViewHolder.noResultView.bindData(i, (NoResultRemindInfoData) serializable);
        }
    }
}
