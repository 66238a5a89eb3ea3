/*
 * Supplies a horizontal row of category tabs to a RecyclerView-style list. The constructor or
 * updateCategories stores the category list, its size and the selected position, and
 * onBindViewHolder turns each CategoryInfo into one tab. Each bind styles the tab as selected or
 * normal from the shared CategoryStyle and shortens its name. It also sets margins by position,
 * picks icon and text size from isShortIndicator and isKingKongMode, and registers an exposure
 * record when the context is an ExposeTarget. Clicks go to OnCategoryClickListener with the bound
 * position. The style and mode flags are read while holders are created and bound, so set them
 * before the list first lays out.
 */
package com.sankuai.waimai.store.poi.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeBidEntity;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.platform.domain.core.poi.CategoryInfo;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.List;

/**
 * Tab adapter
 */
public final class CategoryTabAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {

    /**
     * Checked at the start of most methods. When PatchProxy.isSupport accepts the call, it is
     * handed to PatchProxy.accessDispatch, its result is returned in place of the method's own,
     * and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, the indicator width is forced to style.itemWidth and the icon is always shown.
     * The isKingKongMode icon and text-size rules are skipped, and the view holder picks its
     * indicator view from this flag at creation time.
     */
    public boolean isShortIndicator = false;
    PoiListParam params;
    /**
     * Cached list size, used only to find the last tab for its trailing margin. The constructor
     * and updateCategories refresh it; getItemCount does not use it.
     */
    public int count;
    private List<CategoryInfo> categories;
    public Context context;
    /**
     * Position drawn as selected. It is compared directly with the adapter position, so a value
     * outside 0..size-1 leaves every tab in the normal style.
     */
    int selectedIndex;
    /**
     * Holds the result of checkNameLengths, which returns 0 on every path.
     */
    public int shortNameCount;
    /**
     * Must be assigned before the first bind, because both the selected and normal branches read
     * its colors and sizes.
     */
    public CategoryStyle style;

    // 是否以金刚区图标样式展示
    public boolean isKingKongMode;
    /**
     * Read at bind time. A listener set after a tab was bound reaches that tab only once it is
     * bound again.
     */
    public OnCategoryClickListener onItemClickListener;

    public CategoryTabAdapter(PoiListParam params, List<CategoryInfo> categories, Context context, int selectedIndex) {
        Object[] objArr = {params, categories, context, Integer.valueOf(selectedIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25334acd08d0d15f3d4f98962548a658", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25334acd08d0d15f3d4f98962548a658");
            return;
        }
        this.params = params;
        this.categories = categories;
        // Both helpers treat a null list as empty and return 0, so a null list gives count 0.
        this.count = countCategories(categories);
        this.shortNameCount = checkNameLengths(categories);
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "51c1fec9bbf5c8954d017684a9112af7", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "51c1fec9bbf5c8954d017684a9112af7");
        }
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view; the list attaches it later.
        return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.wm_st_common_layout_tab_layout_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        Object[] objArr = {viewHolder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b88d98b06801ebba1964972f431d906a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b88d98b06801ebba1964972f431d906a");
            return;
        }
        // When the lookup yields no category, nothing below runs, so the holder keeps whatever its
        // previous bind set.
        CategoryInfo category = CollectionUtils2.get(this.categories, position);
        if (category != null) {
            Object[] objArr2 = {category, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect3 = CategoryViewHolder.changeQuickRedirect;
            // If the holder-level hook takes this call, the rest of the bind is skipped, including
            // the margins, exposure and visibility.
            if (PatchProxy.isSupport(objArr2, viewHolder, changeQuickRedirect3, false, "291318e564608f19299db1b33ef5aedb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, viewHolder, changeQuickRedirect3, false, "291318e564608f19299db1b33ef5aedb");
                return;
            }
            // The listener is attached only when one is registered, and the callback checks it
            // again at click time.
            if (CategoryTabAdapter.this.onItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        Object[] objArr = {v};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f97d9c99204aa03f7b4c479afc52a265", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f97d9c99204aa03f7b4c479afc52a265");
                        } else if (CategoryTabAdapter.this.onItemClickListener != null) {
                            // Reports the position captured when this holder was bound, not a
                            // position looked up at click time.
                            CategoryTabAdapter.this.onItemClickListener.onItemClick(viewHolder.itemView, position);
                        }
                    }
                });
            }
            // Applies only in short-indicator mode; the width comes from the shared style.
            if (CategoryTabAdapter.this.isShortIndicator) {
                viewHolder.indicator.getLayoutParams().width = CategoryTabAdapter.this.style.itemWidth;
            }
            // Exactly one tab, the one at selectedIndex, gets the selected colors, size, indicator
            // background and icon background; every other tab is reset to the normal look.
            if (CategoryTabAdapter.this.selectedIndex == position) {
                viewHolder.title.setTextColor(CategoryTabAdapter.this.style.selectedTextColor);
                viewHolder.title.setTextSize(CategoryTabAdapter.this.style.selectedTextSize);
                // A selected drawable takes precedence; selectedBackgroundColor is used only when
                // no drawable is set.
                if (CategoryTabAdapter.this.style.selectedBackground != null) {
                    viewHolder.indicator.setBackground(CategoryTabAdapter.this.style.selectedBackground);
                } else {
                    viewHolder.indicator.setBackgroundColor(CategoryTabAdapter.this.style.selectedBackgroundColor);
                }
                viewHolder.icon.setBackground(CategoryTabAdapter.this.style.iconBackground);
                ViewVisibilityUtil.setSelected(viewHolder.title, true);
            } else {
                viewHolder.title.setTextColor(CategoryTabAdapter.this.style.normalTextColor);
                viewHolder.title.setTextSize(CategoryTabAdapter.this.style.normalTextSize);
                // Unselected tabs paint the indicator transparent rather than hiding it, so its
                // space stays reserved.
                viewHolder.indicator.setBackgroundColor(ColorUtils2.getColor(CategoryTabAdapter.this.context, R.color.transparent));
                viewHolder.icon.setBackground(ContextCompat.getDrawable(CategoryTabAdapter.this.context, R.drawable.wm_st_poi_list_category_normal_bg));
                ViewVisibilityUtil.setSelected(viewHolder.title, false);
            }
            // Names longer than five characters are cut here, for example "ABCDEFG" becomes
            // "ABCD...".
            viewHolder.title.setText(viewHolder.shortenName(category.name));
            // The width wraps content and the height matches the parent. The margins are
            // 16dp left on the first item, 23dp left on middle items, and 23dp left plus 16dp
            // right on the last. The last-item check runs first, so a single tab gets 23dp left
            // and 16dp right. count has to match the list size, or no item gets the trailing
            // margin.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
            // Margins are zeroed first so that each branch below only sets what it needs.
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            int edgeMargin = DensityUtil.dipToPx(CategoryTabAdapter.this.context, 16.0f);
            int gapMargin = DensityUtil.dipToPx(CategoryTabAdapter.this.context, 23.0f);
            if (position == CategoryTabAdapter.this.count - 1) {
                layoutParams.leftMargin = gapMargin;
                layoutParams.rightMargin = edgeMargin;
            } else if (position == 0) {
                layoutParams.leftMargin = edgeMargin;
            } else {
                layoutParams.leftMargin = gapMargin;
            }
            viewHolder.root.setLayoutParams(layoutParams);
            // In this non-short mode the explicit sp sizes below replace the style text sizes set
            // above, so selected and normal tabs end up the same size.
            if (!CategoryTabAdapter.this.isShortIndicator) {
                if (CategoryTabAdapter.this.isKingKongMode) {
                    // Requests the icon as a 45dp by 45dp image at the quality level from
                    // ImageQualityUtil. The same loading drawable serves as the placeholder and
                    // the error image.
                    ImageConfig.ImageLoadRequest load = ImageLoader.load(category.icon,
                            DensityUtil.dipToPx(CategoryTabAdapter.this.context, 45.0f),
                            DensityUtil.dipToPx(CategoryTabAdapter.this.context, 45.0f),
                            ImageQualityUtil.getQuality());
                    load.placeholderRes = R.drawable.wm_sc_kingkong_category_loading;
                    load.errorRes = R.drawable.wm_sc_kingkong_category_loading;
                    load.into(viewHolder.icon);
                    viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    viewHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    viewHolder.icon.setVisibility(View.GONE);
                }
            } else {
                // Short-indicator mode always shows the icon but loads no image into it here.
                ViewVisibilityUtil.show(viewHolder.icon);
            }
            View itemView = viewHolder.itemView;
            Object[] objArr3 = {itemView, category};
            ChangeQuickRedirect changeQuickRedirect4 = CategoryViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, viewHolder, changeQuickRedirect4, false, "2ad29c30debea3bb5eeaa9245d6f9d01", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, viewHolder, changeQuickRedirect4, false, "2ad29c30debea3bb5eeaa9245d6f9d01");
            } else if (itemView != null && category != null && (CategoryTabAdapter.this.context instanceof ExposeTarget)) {
                ExposeEntity exposeEntity = ExposeManager.getInstance().getExposeEntity((ExposeTarget) CategoryTabAdapter.this.context, itemView);
                // Each item view keeps one exposure entity. The first bind creates and registers
                // one with a fixed bid string; later binds call release on the existing entity
                // before re-tagging it.
                if (exposeEntity == null) {
                    exposeEntity = new ExposeBidEntity("b_y8flufhi", itemView);
                    ExposeManager.getInstance().addExposeEntity((ExposeTarget) CategoryTabAdapter.this.context, exposeEntity);
                } else {
                    exposeEntity.release();
                }
                // The tag joins the page category code and the tab's code. For example,
                // categoryCode 12 and code 3 give "TabGrid123".
                exposeEntity.tag = "TabGrid" + CategoryTabAdapter.this.params.categoryCode + category.code;
                exposeEntity.putExtra("category_code", Integer.valueOf(CategoryTabAdapter.this.params.categoryCode));
                exposeEntity.putExtra("sub_category_code", String.valueOf(category.code));
            }
            // Set on every successful bind, so a recycled root that was hidden elsewhere becomes
            // visible again.
            viewHolder.root.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新数据
     */
    public final void updateCategories(List<CategoryInfo> categories, int selectedIndex) {
        Object[] objArr = {categories, Integer.valueOf(selectedIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a31dca9aac87baa59d8e011a9e957a3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a31dca9aac87baa59d8e011a9e957a3e");
            return;
        }
        // count is refreshed before notifyDataChanged so the last-tab margin check uses the new
        // size. shortNameCount keeps its value from the constructor.
        this.selectedIndex = selectedIndex;
        this.count = countCategories(categories);
        this.categories = categories;
        notifyDataChanged();
    }

    /**
     * 检查名称长度
     *
     * @return 固定返回 0
     */
    private int checkNameLengths(List<CategoryInfo> categories) {
        Object[] objArr = {categories};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "72d9078e4e2060b899a156a1e6dd044d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "72d9078e4e2060b899a156a1e6dd044d")).intValue();
        } else if (categories == null) {
            return 0;
        } else {
            // The loop reads name lengths but keeps no result, so the method returns 0 both for a
            // null list and for any other list.
            for (CategoryInfo category : categories) {
                if (category != null && category.name != null && category.name.length() <= 5) {
                    category.name.length();
                }
            }
            return 0;
        }
    }

    /**
     * 计算类目数量
     */
    private int countCategories(List<CategoryInfo> categories) {
        Object[] objArr = {categories};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "091fd212c5f23807262e6bc0afc3baf4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "091fd212c5f23807262e6bc0afc3baf4")).intValue();
        } else if (categories == null) {
            return 0;
        } else {
            // Counts null entries too. Binding skips those entries but still leaves room for them,
            // so they shift which position counts as last.
            return categories.size();
        }
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db782fa34e627e4aa75cf27ffe4c3421", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db782fa34e627e4aa75cf27ffe4c3421")).intValue();
        }
        // Item count comes straight from the stored list.
        return CollectionUtils2.size(this.categories);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every tab uses the same layout, so there is a single view type.
        return 0;
    }

    public interface OnCategoryClickListener {
        /**
         * The int is the adapter position at which the clicked tab was bound.
         */
        void onItemClick(View view, int i);
    }

    /**
     * Inner class, so it reads the enclosing adapter's isShortIndicator while it is constructed.
     */
    public final class CategoryViewHolder extends BaseRecyclerViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View indicator;
        public ImageView icon;
        public View root;
        public TextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {CategoryTabAdapter.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "093d2686f388764bf8c39ac3c92cebd9", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "093d2686f388764bf8c39ac3c92cebd9");
                return;
            }
            this.icon = (ImageView) itemView.findViewById(R.id.iv_poi_tab_image);
            this.title = (TextView) itemView.findViewById(R.id.tv_tablayout_item_name);
            View indicatorView = itemView.findViewById(R.id.v_tablayout_item_indicator);
            this.root = itemView.findViewById(R.id.rl_tab_layout_root);
            View shortIndicator = itemView.findViewById(R.id.v_tablayout_item_indicator_short);
            // The view stored in indicator depends on isShortIndicator at construction time.
            // Holders created before the flag changes keep their original choice.
            if (CategoryTabAdapter.this.isShortIndicator) {
                ViewVisibilityUtil.show(indicatorView);
                ViewVisibilityUtil.hide(shortIndicator);
                this.indicator = shortIndicator;
                return;
            }
            ViewVisibilityUtil.hide(indicatorView);
            ViewVisibilityUtil.show(shortIndicator);
            this.indicator = indicatorView;
        }

        // 超过 5 个字时截取前 4 个字并加省略号
        public String shortenName(String name) {
            Object[] objArr = {name};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed3055a30a1df0494032d0fdb94afb4c", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed3055a30a1df0494032d0fdb94afb4c");
            } else if (!TextUtils.isEmpty(name) && name.length() > 5) {
                return name.substring(0, 4) + "...";
            }
            return name;
        }
    }

    /**
     * Shared by all tabs. Sizes are passed to TextView.setTextSize(float), so they are read as sp,
     * and colors are color ints.
     */
    public static final class CategoryStyle {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Used only in short-indicator mode, as the indicator width in pixels.
         */
        public int itemWidth;
        public int normalTextColor;
        public int normalTextSize;
        /**
         * When non-null, it is used for the selected indicator in place of
         * selectedBackgroundColor.
         */
        public Drawable selectedBackground;
        public int selectedBackgroundColor;
        public int selectedTextColor;
        public int selectedTextSize;
        /**
         * Applied to the icon of the selected tab only; unselected tabs use a fixed drawable
         * resource.
         */
        public Drawable iconBackground;
    }
}
