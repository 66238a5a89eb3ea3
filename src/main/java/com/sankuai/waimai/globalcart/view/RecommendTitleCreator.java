/*
 * Creates the title row shown above cart recommendations. createItem wraps the title string in a
 * RecommendTitleItem, createView inflates the title layout, and bindView writes the stored title
 * into that layout's TextView.
 */
package com.sankuai.waimai.globalcart.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;

/**
 * 购物车 recommend title Item 创建器
 */
public final class RecommendTitleCreator extends BaseViewTypeItem<String, Integer, Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 用以创建 title Item
     */
    public final BaseCartItemView createItem(String item, Integer token, Integer index) {
        // When PatchProxy reports a redirect, its dispatched result is returned instead of a new
        // item.
        Object[] args = {item, token, index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        // The creator's view type is passed on, so all title rows share one layout type.
        return new RecommendTitleItem(item, token, index, getViewType());
    }

    /**
     * 购物车项目
     */
    public final class RecommendTitleItem extends BaseCartItemView {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * data is cast only to fill the PatchProxy argument array; the text comes from the title
         * field set in the constructor. The TextView is looked up again on each bind because no
         * holder is kept.
         */
        @Override
        public final void bindView(View paragraphView, Object data) {
            Object[] args = {paragraphView, (Integer) data};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }

            TextView title = (TextView) paragraphView.findViewById(R.id.recommend_item_title);
            title.setText(this.title);
        }

        @SuppressLint("InflateParams")
        @Override
        public final View createView(LayoutInflater inflater) {
            Object[] args = {inflater};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            }

            // Inflated without a parent, as the suppressed lint warning notes.
            return inflater.inflate(R.layout.wm_globalcart_view_recommend_title, null);
        }

        /**
         * 标题
         */
        public String title;

        /**
         * 指定/初始化构造函数
         *
         * @param title 标题
         */
        public RecommendTitleItem(String title, Integer index, Integer token, int viewType) {
            // super runs before the redirect check, so the base class already holds the title even
            // when the assignment below is skipped.
            super(title, index, token, viewType);
            Object[] args = {RecommendTitleCreator.this, title, index, token, viewType};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }

            this.title = title;
        }
    }
}
