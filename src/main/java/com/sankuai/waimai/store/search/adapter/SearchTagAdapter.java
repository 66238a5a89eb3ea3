/*
 * Shows search tags as clickable text chips in a flow layout. createViewHolder makes a
 * SearchTagHolder, whose initView styles the TextView and creates an exposure entity that is
 * registered when the view's context is an ExposeTarget. bindData sets the tag text, attaches a
 * click handler that sends a click event with the shop id, keyword and tag data and then opens the
 * tag's scheme, and fills the exposure entity's id and params. The exposeEntity field lives on the
 * adapter and is replaced by each holder's initView. Each method first asks PatchProxy whether a
 * patch is present for it, and when one is, dispatches to it instead of its normal body.
 */
package com.sankuai.waimai.store.search.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.search.model.SearchTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索Tag. adapter
 */
public final class SearchTagAdapter
        extends FlowLayoutAdapter<SearchTag, SearchResultCallback> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Reassigned in every holder's initView and written by bindData, so initView must run before
     * bindData.
     */
    private ExposeEntity exposeEntity;

    public SearchTagAdapter(SearchResultCallback searchResultCallback) {
        super(searchResultCallback);
        if (PatchProxy.isSupport(new Object[]{searchResultCallback}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{searchResultCallback}, this, quickRedirect, false, "");
        }
    }

    @Override
    public final BaseListHolder createViewHolder(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (BaseListHolder) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, "");
        }
        return new SearchTagHolder();
    }

    @Override
    public final boolean isFullSpan(int i) {
        // Tags never take a whole row of the flow layout.
        return false;
    }

    public final class SearchTagHolder extends BaseListHolder {
        public static ChangeQuickRedirect quickRedirect;
        private TextView tagView;

        /**
         * Private, so holders are only made by createViewHolder.
         */
        private SearchTagHolder() {
            if (PatchProxy.isSupport(new Object[]{SearchTagAdapter.this}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{SearchTagAdapter.this}, this, quickRedirect, false, "");
            }
        }

        @Override
        public final void bindData(Object item, int i) {
            // A null tag leaves the holder's text and listener as an earlier bind set them.
            final SearchTag searchTag = (SearchTag) item;
            if (PatchProxy.isSupport(new Object[]{searchTag, new Integer(i)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{searchTag, new Integer(i)}, this, quickRedirect, false, "");
            } else if (searchTag != null) {
                this.tagView.setText(searchTag.tagContent);
                // Captured so the listener opens the scheme of the tag bound at this time.
                final String scheme = searchTag.scheme;
                this.tagView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                            return;
                        }
                        // Shop id and keyword are read from the callback when the click happens,
                        // not when the tag was bound.
                        long poiId = ((SearchResultCallback) SearchTagHolder.this.callback).getPoiHelper().getPoiId();
                        String keyword = ((SearchResultCallback) SearchTagHolder.this.callback).getKeyword();
                        Map<String, Object> params = new HashMap<>();
                        params.put("", poiId);
                        params.put("", keyword);
                        params.put("", searchTag.tagId);
                        params.put("", searchTag.tagContent);
                        JudasTracker.click("", "").params(params).send();
                        // The click event is sent before navigation, so it is recorded even when
                        // opening the scheme leaves the page.
                        Router.open(view.getContext(), scheme);
                    }
                });
                // The exposure id is the tag id as a string, for example tag 42 gives "42".
                SearchTagAdapter.this.exposeEntity.id = "" + searchTag.tagId;
                SearchTagAdapter.this.exposeEntity.addParam("", Long.valueOf(((SearchResultCallback) this.callback).getPoiHelper().getPoiId()));
                SearchTagAdapter.this.exposeEntity.addParam("keyword", ((SearchResultCallback) this.callback).getKeyword());
                SearchTagAdapter.this.exposeEntity.addParam("", Long.valueOf(searchTag.tagId));
                SearchTagAdapter.this.exposeEntity.addParam("fst_cate_name", searchTag.tagContent);
            }
        }

        @Override
        public final int getLayoutId() {
            return R.layout.wm_sc_tv_tag;
        }

        @Override
        public final void initView(@NonNull View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                return;
            }
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.wm_sc_sugoo_bg_search_container);
            this.tagView = (TextView) view;
            // Caps the width so a long tag cannot stretch across the row.
            this.tagView.setMaxWidth(view.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_180));
            this.tagView.setBackground(drawable);
            SearchTagAdapter.this.exposeEntity = new ExposeEntity("", this.tagView) {
                @Override
                public final String getExposeView() {
                    return "resultTag";
                }
            };
            // Registration happens only when the context implements ExposeTarget; otherwise the
            // entity is created but never registered.
            if (view.getContext() instanceof ExposeTarget) {
                ExposeManager.getInstance().register((ExposeTarget) view.getContext(), SearchTagAdapter.this.exposeEntity);
            }
        }
    }
}
