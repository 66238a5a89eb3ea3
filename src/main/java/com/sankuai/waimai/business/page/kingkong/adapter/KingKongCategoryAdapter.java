/*
 * Concrete category adapter that inflates the category item layout into BaseCategoryAdapter
 * holders and redraws the affected rows when the selection moves. Its patch guards use its own
 * redirect4 field, separate from the base class's redirect.
 */
package com.sankuai.waimai.business.page.kingkong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class KingKongCategoryAdapter extends BaseCategoryAdapter {

    /**
     * Auto generated
     */
    public static ChangeQuickRedirect redirect4;

    /**
     * Overridden only to make it final; it still routes to createViewHolder2.
     */
    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder2(parent, viewType);
    }

    @Override
    public final KingKongCategoryAdapter.CategoryViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        if (redirect4 != null
                && PatchProxy.isSupport(new Object[]{parent, viewType}, this, redirect4, false,
                "73924be1e316028ac83f9c25fbf0d684", 4611686018427387904L)) {
            return (KingKongCategoryAdapter.CategoryViewHolder)
                    PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, redirect4, false,
                            "73924be1e316028ac83f9c25fbf0d684");
        }
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wm_page_kingkong_category_item, parent, false);
        return new CategoryViewHolder(view, R.drawable.wm_page_kingkong_category_item_normal_bg);
    }

    @Override
    public final void onSelectionChanged(final int selectedIndex) {
        if (redirect4 != null
                && PatchProxy.isSupport(new Object[]{selectedIndex}, this, redirect4, false,
                "7ceed2695166e4454ca21aaec9cb60f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selectedIndex}, this, redirect4, false,
                    "7ceed2695166e4454ca21aaec9cb60f0");
            return;
        }
        if (selectedPosition < categories.size()) {
            notifyItemChanged(selectedPosition);
        }
        setSelectedPosition(selectedIndex);
        notifyItemChanged(selectedIndex);
    }

    /**
     * The base constructor has already set every field before this guard runs. Nothing follows the
     * dispatch, so a patch adds to that setup rather than replacing it.
     */
    public KingKongCategoryAdapter(Context context) {
        super(context);
        if (redirect4 != null && PatchProxy.isSupport(new Object[]{context}, this, redirect4, false,
                "fac79157a10e89eed8ad13eee379073b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect4, false,
                    "fac79157a10e89eed8ad13eee379073b");
        }
    }
}
