/*
 * Holds a list row that switches between a flat look and a compact card look. The constructor
 * prepares the backgrounds for both modes. onViewCreated stores the root, float layer, more icon
 * and container, then reapplies the stored compact flag, so a mode set before the view existed
 * still takes effect. setCompactMode checks each view for null, so it can run before onViewCreated
 * and then only records the flag. getContentWidth reads the same flag to subtract the card's side
 * padding.
 */
package com.sankuai.waimai.business.page.common.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class MachPoiItem extends PoiItemHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * normalBackground stays null, so the flat mode removes any background from the root view.
     */
    private ColorDrawable normalBackground;
    private ColorDrawable selectedBackground;
    private Drawable normalFloatBackground;
    private Drawable selectedFloatBackground;
    private View rootView;
    private ViewGroup machContainer;
    private ImageView moreIcon;
    private FrameLayout floatLayer;
    /**
     * Written by setCompactMode and read by onViewCreated and getContentWidth; these three must
     * agree on it.
     */
    private boolean compact;

    public MachPoiItem(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f720563818e9d954d223663677fb8ca0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f720563818e9d954d223663677fb8ca0");
            return;
        }
        // Starts false, so a holder that is never switched is laid out flat once onViewCreated
        // applies the flag.
        this.compact = false;
        this.normalBackground = null;
        this.selectedBackground = new ColorDrawable(-855310);
        this.normalFloatBackground = new ColorDrawable(1291845632);
        // Uses this.context, which is only available after the super(context) call above has run.
        this.selectedFloatBackground = this.context.getResources().getDrawable(R.drawable.wm_page_kingkong_poi_list_temp_b_dislike_bg);
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final int getLayoutId() {
        return R.layout.wm_page_list_poi_list_item_layout_mach;
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void onViewCreated(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c642c94c8a5fce18cf31d4cdef6f0e08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c642c94c8a5fce18cf31d4cdef6f0e08");
            return;
        }
        this.rootView = view;
        this.floatLayer = (FrameLayout) this.rootView.findViewById(R.id.rl_float_layer);
        this.moreIcon = (ImageView) this.rootView.findViewById(R.id.iv_poi_list_float_layer_more);
        this.machContainer = (ViewGroup) view.findViewById(R.id.mach_container);
        // Reapplies the flag here because any earlier setCompactMode call found null views and
        // only stored the value.
        setCompactMode(this.compact);
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void onPositionChanged(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e6c2066cbd4b7e95ab3b618563240094", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e6c2066cbd4b7e95ab3b618563240094");
            return;
        }
        // The int goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
        // View.GONE; only the container changes, not the root or float layer.
        this.machContainer.setVisibility(i);
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void bindData(int i, @NonNull Poi poi) {
    }

    // Compact mode draws the item as a padded card; otherwise it is flat.
    public final void setCompactMode(boolean compact) {
        Object[] objArr = {Byte.valueOf(compact ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b00efc093cf621f6e26e872981b8fb97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b00efc093cf621f6e26e872981b8fb97");
            return;
        }
        // The flag is stored before the null checks, so it survives even when no view exists yet.
        this.compact = compact;
        if (compact) {
            if (this.rootView != null) {
                this.rootView.setBackground(this.selectedBackground);
                // Compact padding is 10dp on the left and right and 12dp at the bottom;
                // getContentWidth subtracts the same two 10dp values, so change both together.
                this.rootView.setPadding(DisplayUtils.dp2px(this.context, 10.0f), DisplayUtils.dp2px(this.context, 0.0f), DisplayUtils.dp2px(this.context, 10.0f), DisplayUtils.dp2px(this.context, 12.0f));
            }
            if (this.floatLayer != null) {
                this.floatLayer.setBackground(this.selectedFloatBackground);
            }
            // Layout params can be null before the view is attached; the cast assumes the more
            // icon sits in a FrameLayout.
            if (this.moreIcon != null && this.moreIcon.getLayoutParams() != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.moreIcon.getLayoutParams();
                layoutParams.setMargins(DisplayUtils.dp2px(this.context, 0.0f), DisplayUtils.dp2px(this.context, 12.0f), DisplayUtils.dp2px(this.context, 12.0f), DisplayUtils.dp2px(this.context, 0.0f));
                this.moreIcon.setLayoutParams(layoutParams);
                return;
            }
            return;
        }
        if (this.rootView != null) {
            this.rootView.setBackground(this.normalBackground);
            // Flat mode zeroes every side of the root padding, undoing the compact padding when
            // the mode is switched back.
            this.rootView.setPadding(DisplayUtils.dp2px(this.context, 0.0f), DisplayUtils.dp2px(this.context, 0.0f), DisplayUtils.dp2px(this.context, 0.0f), DisplayUtils.dp2px(this.context, 0.0f));
        }
        if (this.floatLayer != null) {
            this.floatLayer.setBackground(this.normalFloatBackground);
        }
        if (this.moreIcon != null && this.moreIcon.getLayoutParams() != null) {
            FrameLayout.LayoutParams moreIconParams = (FrameLayout.LayoutParams) this.moreIcon.getLayoutParams();
            // In flat mode the right margin is 16dp instead of the compact 12dp; the top margin is
            // 12dp in both modes.
            moreIconParams.setMargins(DisplayUtils.dp2px(this.context, 0.0f), DisplayUtils.dp2px(this.context, 12.0f), DisplayUtils.dp2px(this.context, 16.0f), DisplayUtils.dp2px(this.context, 0.0f));
            this.moreIcon.setLayoutParams(moreIconParams);
        }
    }

    // Screen width, less the horizontal padding applied in compact mode.
    public final int getContentWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e6c6b5ddf84ec9abd6cf58ce9e3ab390", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e6c6b5ddf84ec9abd6cf58ce9e3ab390")).intValue();
        }
        // Example: on a 1080px screen at density 3, 10dp is 30px, so compact returns 1080 - 30 -
        // 30 = 1020 and flat returns 1080.
        int screenWidth = DisplayUtils.getScreenWidth(this.context);
        return this.compact ? (screenWidth - DisplayUtils.dp2px(this.context, 10.0f)) - DisplayUtils.dp2px(this.context, 10.0f) : screenWidth;
    }
}
