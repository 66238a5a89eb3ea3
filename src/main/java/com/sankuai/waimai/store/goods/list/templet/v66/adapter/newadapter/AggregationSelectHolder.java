/*
 * Binds one category tab row. initViews finds the label and arrow views and draws a downward arrow
 * into the arrow view. bindData then reads a CategoryTabItem and asks the holder's
 * CategoryTabCallback for selection and red-dot state. It shows either a category name with the
 * arrow hidden or the "more" label with the arrow shown. Subclasses decide how selection and the
 * "more" state look through setSelected and showMoreItem, and clicks reach the callback's
 * onCategoryClick through TabClickListener with the bound position. bindData uses both views, so
 * initViews has to run first.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.adapter.newadapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.goods.list.templet.market.view.custom.BorderTextView;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

public abstract class AggregationSelectHolder extends BaseListHolder {
    /**
     * Every method here first asks PatchProxy whether a redirect is registered for it; if one is,
     * the call is dispatched there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public so that subclasses can style it in setSelected and showMoreItem; it is assigned in
     * initViews.
     */
    public BorderTextView textView;

    /**
     * Shown only on the "more" tab; initViews tolerates a layout without this view, but bindData
     * always calls setVisibility on it.
     */
    private ImageView arrowView;

    @Override
    public final void initViews(@NonNull View itemView) {
        Object[] objArr = {itemView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e2d75dbdd522755440c7b2048da6176", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e2d75dbdd522755440c7b2048da6176");
            return;
        }
        textView = itemView.findViewById(R.id.tv_aggregation_select);
        arrowView = itemView.findViewById(R.id.iv_aggregation_select);
        if (arrowView != null) {
            // Builds a drawable pointing down, sized and coloured from resource ids, and sets it
            // as the arrow's image.
            ArrowDrawableFactory factory = ArrowDrawableFactory.create(
                    itemView.getContext(),
                    R.dimen.wm_sc_common_dimen_8,
                    R.dimen.wm_sc_common_dimen_5,
                    R.color.wm_sg_color_999794,
                    R.dimen.wm_sc_common_dimen_1,
                    ArrowDrawableFactory.ArrowDirection.DOWN);
            arrowView.setImageDrawable(factory);
        }
    }

    @Override
    public final void bindData(final Object data, final int position) {
        // data must be a CategoryTabItem or null, because any other type fails this cast; a null
        // item binds nothing and attaches no click listener.
        final CategoryTabItem item = (CategoryTabItem) data;
        Object[] objArr = {item, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af1234bcb159595d35408f853b18fe99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af1234bcb159595d35408f853b18fe99");
        } else if (item != null) {
            // Type 0 is a category tab and any other value is the "more" tab, which matches the 0
            // and 1 items that CategoryTabAdapter builds.
            if (item.type == 0) {
                if (item.category != null) {
                    setSelected(((CategoryTabCallback) callback).isCategorySelected(item.category));
                    // The red-dot key prefers activityTag; for example, a null or empty
                    // activityTag falls back to getTagCode(), while "x" is used as it stands.
                    String tagCode = (item.category.activityTag == null || item.category.activityTag.length() == 0) ? item.category.getTagCode() : item.category.activityTag;
                    textView.setRedPointStatus(((CategoryTabCallback) callback).hasRedPoint(tagCode));
                    textView.setInText(item.category.name);
                }
                // The arrow is hidden for every type-0 item, even one whose category is null.
                arrowView.setVisibility(View.GONE);
            } else {
                // The subclass resets its look first, then the label switches to the "more" string
                // and its red dot comes from hasMoreRedPoint instead of a per-category code.
                showMoreItem();

                textView.setText(R.string.wm_sc_common_more);
                arrowView.setVisibility(View.VISIBLE);
                textView.setRedPointStatus(((CategoryTabCallback) callback).hasMoreRedPoint());
            }

            // A new listener is attached on each bind so that a click reports the position of this
            // binding, not that of an earlier one.
            textView.setOnClickListener(new TabClickListener(this, position));
        }
    }

    /**
     * Called while binding a category tab, with the callback's answer on whether that category is
     * selected.
     */
    public abstract void setSelected(boolean selected);

    /**
     * Called before the "more" label is set, so the subclass can clear any state left over from a
     * category tab.
     */
    public abstract void showMoreItem();

    /** Forwards a click on a tab to the list callback together with the tab's position. */
    public static final class TabClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Kept so that the callback is read from the holder when the click happens, not when the
         * listener is created.
         */
        public final AggregationSelectHolder holder;
        public final int position;

        public TabClickListener(AggregationSelectHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            Object[] objArr = {v};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // On the normal path, the click is passed with its fixed position and the clicked view
            // to the callback's onCategoryClick.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6059a1dda9cf684092d2467d943ca10", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d6059a1dda9cf684092d2467d943ca10");
            } else {
                ((CategoryTabCallback) holder.callback).onCategoryClick(position, v);
            }
        }
    }
}
