/*
 * Shows search labels as a flow of text chips, each bound by a LabelViewHolder that reports
 * exposure and clicks through the SearchLabelCallback. onViewCreated must run before onBind,
 * because it captures the TextView and creates the exposure entity that onBind fills with the
 * label, its index and the callback id. A click sends a tracking event with the same values and
 * then passes the label to onLabelSelected.
 */
package com.sankuai.waimai.store.search.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.flowlayout.FlowLayoutAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.search.util.TextEllipsizer;

public final class SearchLabelAdapter extends FlowLayoutAdapter<String, SearchLabelCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchLabelAdapter(SearchLabelCallback searchLabelCallback) {
        super(searchLabelCallback);
        Object[] objArr = {searchLabelCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override // com.sankuai.waimai.store.newwidgets.flowlayout.FlowLayoutAdapter
    public final boolean isFullSpan(int i) {
        // Every position returns false, so no label is laid out as full span.
        return false;
    }

    @Override // com.sankuai.waimai.store.newwidgets.flowlayout.FlowLayoutAdapter
    public final BaseListHolder createHolder(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The view type is ignored; every position gets a new LabelViewHolder unless a redirect is
        // installed.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (BaseListHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : new LabelViewHolder();
    }

    public final class LabelViewHolder extends BaseListHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView labelView;
        /**
         * Exposure entity for this holder's view, created once in onViewCreated and given params
         * again on every bind.
         */
        private ExposeEntity exposeItem;

        private LabelViewHolder() {
            Object[] objArr = {SearchLabelAdapter.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
        }

        @Override // com.sankuai.waimai.store.newwidgets.list.BaseListHolder
        public final void onBind(Object label, int i) {
            // Items are cast to String; a null or empty label skips all text, exposure and click
            // setup for this bind.
            final String str = (String) label;
            Object[] objArr = {str, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            } else if (!TextUtils.isEmpty(str)) {
                // Labels longer than 10 characters are shortened with an ellipsis
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect3 = TextEllipsizer.changeQuickRedirect;
                // The inlined ellipsizing keeps the first 10 characters and appends "...", so
                // "abcdefghijkl" (12 chars) becomes "abcdefghij...", while a label of exactly 10
                // characters is left as is; if TextEllipsizer has a redirect installed, its result
                // is used instead.
                this.labelView.setText(PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "") : !TextUtils.isEmpty(str) && str.length() > 10 ? str.substring(0, 10) + "..." : str);
                // The label, its position and the callback id are attached here, so the exposure
                // report carries the label currently bound to this view.
                this.exposeItem.addParam("", Long.valueOf(((SearchLabelCallback) this.callback).getId()));
                this.exposeItem.addParam("label_word", str);
                this.exposeItem.addParam("index", Integer.valueOf(i));
                // A new listener is set on each bind and captures this bind's label and index, so
                // a recycled view reports the label it now shows.
                this.labelView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        } else if (!TextUtils.isEmpty(str)) {
                            // The event carries the same index, label and id as the exposure
                            // params, and it is sent before the callback is told of the selection.
                            JudasTracker.event("", ((SearchLabelCallback) LabelViewHolder.this.callback).getPageName()).put("index", Integer.valueOf(i)).put("label_word", str).put("", Long.valueOf(((SearchLabelCallback) LabelViewHolder.this.callback).getId())).send();
                            ((SearchLabelCallback) LabelViewHolder.this.callback).onLabelSelected(str);
                        }
                    }
                });
            }
        }

        @Override // com.sankuai.waimai.store.newwidgets.list.BaseListHolder
        public final int getLayoutId() {
            return R.layout.wm_sc_search_label_item;
        }

        @Override // com.sankuai.waimai.store.newwidgets.list.BaseListHolder
        public final void onViewCreated(@NonNull View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            // The layout root is cast directly, so wm_sc_search_label_item must have a TextView as
            // its root view.
            this.labelView = (TextView) view;
            this.exposeItem = new ExposeEntity(((SearchLabelCallback) this.callback).getPageId(), this.labelView) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.store.expose.v2.entity.ExposeEntity
                public final String getExposeView() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    }
                    // This is read from the callback each time it is asked for, so exposure uses
                    // the search keyword current at that moment rather than the one at creation.
                    return ((SearchLabelCallback) LabelViewHolder.this.callback).getSearchKeyword();
                }
            };
            // Registration needs an ExposeTarget; in any other context the entity is still built
            // and filled but never registered.
            if (view.getContext() instanceof ExposeTarget) {
                ExposeManager.getInstance().register((ExposeTarget) view.getContext(), this.exposeItem);
            }
        }
    }
}
