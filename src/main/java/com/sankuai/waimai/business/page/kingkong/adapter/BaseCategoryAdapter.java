/*
 * Binds a list of ChannelSubCategory entries into rows that each show a circular icon and a title,
 * with at most one row drawn as selected. The adapter owns the category list and the selected
 * index. onBindViewHolder compares each position with that index and passes the result to the
 * holder's setData, which resizes the icon views, swaps the background and restyles the title. The
 * adapter then sets the title, loads the icon and applies the shared scale and alpha. Subclasses
 * supply holders through createViewHolder2 and redraw rows in onSelectionChanged. Most methods
 * begin with a PatchProxy guard: when a redirect is installed and isSupport accepts the call,
 * accessDispatch runs instead and the rest of the body is skipped.
 */
package com.sankuai.waimai.business.page.kingkong.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.page.common.model.ChannelSubCategory;
import com.sankuai.waimai.business.page.common.util.CircleBitmapTransformation;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseCategoryAdapter extends JudasRecyclerAdapter {

    /**
     * Auto generated
     */
    public static ChangeQuickRedirect redirect;

    /**
     * These pixel sizes are static, so every adapter instance and every CategoryViewHolder shares
     * them, and each constructor call overwrites them from its own context.
     */
    static int selectedBgSize;
    static int normalIconSize;
    static int selectedIconSize;
    /**
     * Added to both selected sizes in updateSelectedState. Nothing in this class assigns it, so it
     * stays 0 unless it is set from outside.
     */
    public static int selectedPadding;

    /**
     * Compared with the bound position in onBindViewHolder. It starts at 0, so the first row binds
     * as selected until the index changes.
     */
    protected int selectedPosition;

    /**
     * Owned list: setCategories copies into it rather than keeping the caller's list.
     */
    protected List<ChannelSubCategory> categories;
    /**
     * Read by the holders only for selected rows. When it is false, a selected row leaves the
     * bottom bar's visibility unchanged.
     */
    public boolean showBottomBar;
    /**
     * selectedAlpha and selectedScale are applied to every bound row, not only the selected one,
     * and both start at 1.
     */
    public float selectedAlpha;
    public float selectedScale;
    /**
     * A single transformation reused for every icon request, built with a 45 dp size and 0 as its
     * second argument.
     */
    CircleBitmapTransformation circleTransform;

    /**
     * Routes the JudasRecyclerAdapter holder hook to createViewHolder2, which subclasses override.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder2(parent, viewType);
    }

    public BaseCategoryAdapter(Context context) {
        // When a patch takes over this constructor, none of the fields below are set, including
        // the static sizes.
        if (redirect != null && PatchProxy.isSupport(new Object[]{context}, this, redirect, false,
                "ae0cc555859a0a29c32ca9e1749b4690", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false,
                    "ae0cc555859a0a29c32ca9e1749b4690");
            return;
        }
        categories = new ArrayList<>();
        showBottomBar = false;
        selectedAlpha = 1f;
        selectedScale = 1f;
        // Sizes are given in dp and converted through the context: the normal icon is 45, the
        // selected icon 50 and the selected background 55.
        normalIconSize = DisplayUtils.dp2px(context, 45);
        selectedIconSize = DisplayUtils.dp2px(context, 50);
        selectedBgSize = DisplayUtils.dp2px(context, 55);
        circleTransform = new CircleBitmapTransformation(DisplayUtils.dp2px(context, 45), 0);
    }

    /**
     * Override this method to change the view holder.
     *
     * @param parent   parent
     * @param viewType viewType
     * @return null
     */
    public CategoryViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Replaces the contents of the owned list, and null or empty input leaves the list empty. No
     * notify call is made, so the caller must refresh the adapter afterwards.
     */
    public final void setCategories(List<ChannelSubCategory> categories) {
        if (redirect != null
                && PatchProxy.isSupport(new Object[]{categories}, this, redirect, false,
                "1a90a73f0332048261a33bb7afb645c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categories}, this, redirect, false,
                    "1a90a73f0332048261a33bb7afb645c8");
            return;
        }
        this.categories.clear();
        if (!ListUtils.isEmpty(categories)) {
            this.categories.addAll(categories);
        }
    }

    /**
     * The holder is cast before the guard runs, so a holder of any other type fails the cast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        if (redirect != null
                && PatchProxy.isSupport(new Object[]{categoryHolder, position}, this, redirect, false,
                "51834457b8d5188bca1a8f5f0ebadbcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categoryHolder, position}, this, redirect, false,
                    "51834457b8d5188bca1a8f5f0ebadbcc");
            return;
        }

        // position must be inside the owned list, since get is called on it directly.
        ChannelSubCategory channelSubCategory = categories.get(position);

        // At most one position matches: with selectedPosition 2 only row 2 binds as selected, and
        // an index outside the list selects none.
        boolean selected = selectedPosition == position;
        // A patched setData also takes over the rest of the binding
        if (CategoryViewHolder.redirect != null
                && PatchProxy.isSupport(new Object[]{channelSubCategory, (byte) (selected ? 1 : 0)}, categoryHolder,
                CategoryViewHolder.redirect, false, "b261c8c5fab4886f2ab5bf6076557f90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{channelSubCategory, (byte) (selected ? 1 : 0)}, categoryHolder,
                    CategoryViewHolder.redirect, false, "b261c8c5fab4886f2ab5bf6076557f90");
            return;
        }
        // setData applies the selection state before the title and icon are set.
        categoryHolder.setData(channelSubCategory, selected);

        categoryHolder.titleView.setText(channelSubCategory.name);
        categoryHolder.applyTitleScale();

        // The URL asks for a 42 dp square thumbnail, while updateSelectedState sizes the image
        // view at 45 dp, or 50 dp plus padding when selected.
        int thumbSize = DisplayUtils.dp2px(categoryHolder.itemView.getContext(), 42);
        String url = channelSubCategory.iconUrl;
        url = ImageQualityUtil
                .getQualityUrl(categoryHolder.itemView.getContext(), url, 2, thumbSize, thumbSize);
        ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
        request.url = url;
        request.loadMode = 4;
        // Selected rows pass 0 for the placeholder, while unselected rows use the loading
        // drawable. Both use the loading drawable on error.
        request.placeholderResId = !selected ? R.drawable.wm_page_kingkong_category_loading : 0;
        request.errorResId = R.drawable.wm_page_kingkong_category_loading;
        // The shared circular transform is applied to the bitmap before it goes into
        // categoryImage.
        request.transform(new BitmapTransformation[]{circleTransform}).into(categoryHolder.categoryImage);

        // Alpha is applied last, after the icon request is issued. applyImageAlpha describes how
        // the icon and the bottom bar divide it.
        categoryHolder.applyImageAlpha();
    }

    @Override
    public int getItemCount() {
        // The count follows the owned list, so it changes only through setCategories.
        if (redirect != null
                && PatchProxy.isSupport(new Object[0], this, redirect, false, "766262e8749eb11840e4bebb99f55a33",
                4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, redirect, false,
                    "766262e8749eb11840e4bebb99f55a33");
        }

        return categories.size();
    }

    /**
     * Only stores the index. Redrawing the old and new rows is left to onSelectionChanged in
     * subclasses.
     */
    public final void setSelectedPosition(final int position) {
        selectedPosition = position;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Empty in this class; subclasses decide which rows to redraw when the selection moves.
     */
    public void onSelectionChanged(int selectedIndex) {
    }

    /**
     * Inner, non-static holder, so it reads the adapter's showBottomBar, selectedAlpha and
     * selectedScale at the moment each method runs.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Auto generated
         */
        public static ChangeQuickRedirect redirect;

        public ImageView categoryImage;
        public ImageView selectedIcon;
        public TextView titleView;
        public View selectedBottomView;

        /**
         * These hold color resource ids, not color values, because they are passed to
         * ContextCompat.getColor. A value of 0 selects the default resources.
         */
        public int normalTextColor = 0;
        public int selectedTextColor = 0;

        /**
         * The layout must contain cat_title and item_selected_bottom, because updateSelectedState
         * uses them without null checks. The two image views are checked before use.
         */
        public CategoryViewHolder(View itemView, int selectedBgResource) {
            super(itemView);
            if (redirect != null
                    && PatchProxy.isSupport(new Object[] {BaseCategoryAdapter.this, itemView, selectedBgResource},
                    this, redirect, false,
                    "433fd8ce61c53cb930e16230d02adee2", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[] {BaseCategoryAdapter.this, itemView, selectedBgResource}, this,
                        redirect, false, "433fd8ce61c53cb930e16230d02adee2");
                return;
            }
            selectedIcon = itemView.findViewById(R.id.item_selected);
            categoryImage = itemView.findViewById(R.id.cat_image);
            titleView = itemView.findViewById(R.id.cat_title);
            selectedBottomView = itemView.findViewById(R.id.item_selected_bottom);
        }

        /**
         * Ignores the category and applies only the selection state. Subclasses can override it to
         * use the data.
         */
        public void setData(ChannelSubCategory channelSubCategory, boolean selected) {
            updateSelectedState(selected);
        }

        /**
         * Scales the title on both axes by the adapter's selectedScale. For example, 1.2 enlarges
         * it by a fifth, and the default 1 leaves it unchanged.
         */
        public final void applyTitleScale() {
            if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false,
                    "1bc5449970bff94e696ba65c7ffcd457", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false,
                        "1bc5449970bff94e696ba65c7ffcd457");
                return;
            }
            titleView.setScaleX(selectedScale);
            titleView.setScaleY(selectedScale);
        }

        /**
         * Cross-fades the icon views against the bottom bar. With selectedAlpha 0.3 the icons get
         * 0.3 and the bar 0.7; with the default 1 the bar is fully transparent.
         */
        public final void applyImageAlpha() {
            if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false,
                    "45ecee60770aa7167b75eafec5c110da", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false,
                        "45ecee60770aa7167b75eafec5c110da");
                return;
            }
            if (selectedIcon != null) {
                selectedIcon.setAlpha(selectedAlpha);
            }
            if (categoryImage != null) {
                categoryImage.setAlpha(selectedAlpha);
            }
            if (selectedBottomView != null) {
                selectedBottomView.setAlpha(1f - selectedAlpha);
            }
        }

        /**
         * Each branch writes the size of both image views, so a recycled holder does not keep the
         * size from its previous state.
         */
        protected void updateSelectedState(boolean selected) {

            if (redirect != null
                    && PatchProxy.isSupport(new Object[]{(byte) (selected ? 1 : 0)}, this, redirect, false,
                    "18653d350d607d5918cef3a92f6a6168", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{(byte) (selected ? 1 : 0)}, this, redirect, false,
                        "18653d350d607d5918cef3a92f6a6168");
                return;
            }

            if (redirect != null
                    && PatchProxy.isSupport(new Object[]{(byte) (selected ? 1 : 0)}, this, redirect, false,
                    "b545eb055f726af557bd4ffdd6f52daf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{(byte) (selected ? 1 : 0)}, this, redirect, false,
                        "b545eb055f726af557bd4ffdd6f52daf");
            } else if (!selected) {
                // Unselected: the background view and the icon both get the normal 45 dp square,
                // and the background switches to the normal drawable.
                if (selectedIcon != null) {
                    selectedIcon.setImageResource(R.drawable.wm_page_kingkong_category_item_normal_bg);
                    ViewGroup.LayoutParams lp = selectedIcon.getLayoutParams();
                    lp.height = normalIconSize;
                    lp.width = normalIconSize;
                    selectedIcon.setLayoutParams(lp);
                }
                if (categoryImage != null) {
                    ViewGroup.LayoutParams lp = categoryImage.getLayoutParams();
                    lp.height = normalIconSize;
                    lp.width = normalIconSize;
                    categoryImage.setLayoutParams(lp);
                }
            } else {
                // Selected: the background grows to 55 dp and the icon to 50 dp, each plus
                // selectedPadding in pixels. For example, a padding of 4 adds 4 px to each side
                // length.
                if (selectedIcon != null) {
                    selectedIcon.setImageResource(R.drawable.wm_page_kingkong_category_item_selected_bg);
                    ViewGroup.LayoutParams lp = selectedIcon.getLayoutParams();
                    lp.height = selectedBgSize + selectedPadding;
                    lp.width = selectedBgSize + selectedPadding;
                    selectedIcon.setLayoutParams(lp);
                }
                if (categoryImage != null) {
                    ViewGroup.LayoutParams lp = categoryImage.getLayoutParams();
                    lp.height = selectedIconSize + selectedPadding;
                    lp.width = selectedIconSize + selectedPadding;
                    categoryImage.setLayoutParams(lp);
                }
            }

            // A selectedTextColor above 0 is used as a color resource id; otherwise the highlight
            // color applies. The bottom bar takes the same color as the title.
            if (selected) {
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(),
                        selectedTextColor > 0 ? selectedTextColor : R.color.wm_common_text_highlight));
                if (showBottomBar) {
                    selectedBottomView.setVisibility(View.VISIBLE);
                    selectedBottomView.setBackgroundColor(ContextCompat
                            .getColor(itemView.getContext(), selectedTextColor > 0 ? selectedTextColor : R.color.wm_common_text_highlight));
                }
            } else {
                // Unselected rows hide the bottom bar with INVISIBLE, so it keeps its space in the
                // layout.
                titleView.setTypeface(Typeface.DEFAULT);
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(),
                        normalTextColor > 0 ? normalTextColor : R.color.wm_page_kingkong_category_normal_txt_colot));
                selectedBottomView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
