/*
 * Binds a goods-category header row in a list: a title, plus a bar of sort options built from the
 * category's sort list for categories that have more than one item and no hot-sale tag. The
 * constructor inflates the row and wires up a SortItemView that reports back to this holder as its
 * SortListener. bind then stores the category and rebuilds the bar. Taps and selection changes
 * from the bar arrive in onItemClick and onPositionChanged, which forward them with the stored
 * category to the CategoryActionListener, so they do nothing until bind has received a
 * GoodsPoiCategory. Each method first lets a Robust patch handle the call when one supports it.
 */
package com.sankuai.waimai.store.goods.list.templet.market.view.goods;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.platform.shop.model.SGSortModel;
import com.sankuai.waimai.store.util.StringUtils2;
import com.sankuai.waimai.store.widgets.filterbar.sortlist.item.BaseSortItem;
import com.sankuai.waimai.store.widgets.filterbar.sortlist.item.one.StyleOneSortItem;
import com.sankuai.waimai.store.widgets.filterbar.sortlist.item.two.StyleTwoSortItem;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;
import com.sankuai.waimai.store.widgets.sort.SortRedirectHolder;
import com.sankuai.waimai.store.widgets.sort.SortItemView;
import com.sankuai.waimai.store.widgets.sort.LayoutRefreshTask;
import com.sankuai.waimai.store.widgets.sort.SortListener;

import java.util.List;

public final class CategoryHeaderHolder extends BaseRecyclerViewHolder implements SortListener {
    public static ChangeQuickRedirect patchRedirect;
    private View headerView;
    private TextView categoryNameView;
    private SortItemView sortBar;

    private CategoryActionListener listener;
    /**
     * Set by bind when it is given a GoodsPoiCategory and reset to null otherwise; both callbacks
     * check it, so an unbound row sends no events.
     */
    private GoodsPoiCategory category;

    public CategoryHeaderHolder(Context context, ViewGroup parent, CategoryActionListener listener) {
        // Delegates with a null parent and showBottomLine false, so the bottom divider of this row
        // is hidden.
        this(context, null, listener, false);
        Object[] objArr = {context, null, listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe62896f6799f9d6b5fccdfdc0379175", 6917529027641081856L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe62896f6799f9d6b5fccdfdc0379175");
    }

    public CategoryHeaderHolder(Context context, ViewGroup parent, CategoryActionListener listener, boolean showBottomLine) {
        // Inflates with attachToRoot false, leaving it to the RecyclerView to attach the row.
        super(StringUtils2.inflate(context, R.layout.wm_st_poi_market_adapter_goods_header, parent, false));
        Object[] objArr = {context, parent, listener, Byte.valueOf(showBottomLine ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b1dbb4d06fdf28afb5c1c037975e56b", 6917529027641081856L)) {
            this.listener = listener;
            headerView = itemView.findViewById(R.id.header_content);
            categoryNameView = (TextView) itemView.findViewById(R.id.txt_stickyfoodList_adapter_food_tagName);
            // GONE rather than INVISIBLE, so the hidden divider takes no space in the row.
            itemView.findViewById(R.id.bottom_line).setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
            // The sort bar gets this holder as its listener, which is how its taps reach
            // onItemClick and onPositionChanged.
            sortBar = new SortItemView(context, this);
            sortBar.bindView(itemView.findViewById(R.id.layout_sort));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b1dbb4d06fdf28afb5c1c037975e56b");
    }

    public final void bind(PoiCategory category) {
        Object[] objArr = {category};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "95d1e8580b43717584b1901cb009f8d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95d1e8580b43717584b1901cb009f8d6");
        } else if (category instanceof GoodsPoiCategory) {
            this.category = (GoodsPoiCategory) category;
            // A non-empty parent name wins; if it is empty and the tag description is "Fruit", the
            // title shows "Fruit".
            String categoryName = this.category.getParentCategoryName();
            TextView textView = this.categoryNameView;
            if (TextUtils.isEmpty(categoryName)) {
                categoryName = this.category.getTagDescription();
            }
            textView.setText(categoryName);
            // The bar shows only when activityTag is null or lacks "hotsale_food" and there are at
            // least two spus: a null tag with 2 spus shows it, while 1 spu, or a tag containing
            // "hotsale_food", hides it.
            if ((this.category.activityTag == null || !this.category.activityTag.contains("hotsale_food")) && CollectionUtils2.size(this.category.spus) > 1) {
                this.sortBar.getView().setVisibility(View.VISIBLE);
                // Rebuild the sort options of this category inside the sort bar
                SortItemView sortItemView = this.sortBar;
                int sortType = this.category.sortType;
                List<SGSortModel> sortList = this.category.sortList;
                Object[] sortArgs = {Integer.valueOf(sortType), sortList};
                ChangeQuickRedirect sortRedirect = SortItemView.patchRedirect;
                if (PatchProxy.isSupport(sortArgs, sortItemView, sortRedirect, false, "40febaa3428157c0af81096e558e79f3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(sortArgs, sortItemView, sortRedirect, false, "40febaa3428157c0af81096e558e79f3");
                } else {
                    // Sort items are added straight into the bar's root view, so any root type
                    // other than LinearLayout is rejected with a RuntimeException.
                    if (!(sortItemView.getView() instanceof LinearLayout)) {
                        throw new RuntimeException("The root view must be LinearLayout!");
                    }
                    LinearLayout sortContainer = (LinearLayout) sortItemView.getView();
                    // Clearing first stops items from an earlier bind of this reused row from
                    // piling up next to the new ones.
                    sortContainer.removeAllViews();
                    // An empty or null list leaves the bar visible but empty, and no refresh task
                    // is posted.
                    if (!CollectionUtils2.isEmpty(sortList)) {
                        for (SGSortModel model : sortList) {
                            if (model != null) {
                                Context context = sortItemView.getContext();
                                int style = model.style;
                                Object[] itemArgs = {context, sortItemView, Integer.valueOf(style)};
                                ChangeQuickRedirect itemRedirect = SortRedirectHolder.patchRedirect;
                                BaseSortItem sortItem;
                                if (PatchProxy.isSupport(itemArgs, null, itemRedirect, true, "bb93a17f14308ac2f61c49b1416543e7", 4611686018427387904L)) {
                                    sortItem = (BaseSortItem) PatchProxy.accessDispatch(itemArgs, null, itemRedirect, true, "bb93a17f14308ac2f61c49b1416543e7");
                                } else if (style == 1) {
                                    sortItem = new StyleOneSortItem(context, sortItemView);
                                } else if (style == 2) {
                                    sortItem = new StyleTwoSortItem(context, sortItemView);
                                } else {
                                    sortItem = null;
                                }
                                if (sortItem != null) {
                                    sortContainer.addView(sortItem.createView(sortContainer));
                                    // Each item gets the category's current sortType along with
                                    // its own model, so it can mark itself as the active option.
                                    sortItem.bind(sortType, model);
                                }
                            }
                        }
                        // Posted once per rebuild, so it runs after the items added above have
                        // been attached.
                        sortContainer.post(new LayoutRefreshTask(sortItemView, sortContainer));
                    }
                }
            } else {
                this.sortBar.getView().setVisibility(View.GONE);
            }
            // itemView is made visible only in this branch; the else branch hides headerView
            // alone.
            this.headerView.setVisibility(View.VISIBLE);
            this.itemView.setVisibility(View.VISIBLE);
        } else {
            // A null or non-GoodsPoiCategory clears the stored category so the callbacks stop,
            // hides the header content, and leaves itemView's visibility as it was.
            this.category = null;
            this.headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onItemClick(View sortItemView, int selectedIndex) {
        Object[] objArr = {sortItemView, Integer.valueOf(selectedIndex)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee3cf111445fc095687ee6e6615993b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee3cf111445fc095687ee6e6615993b4");
            return;
        }
        // Drops the tap when the view, the bound category or the listener is missing, which keeps
        // the listener's @NonNull parameters non-null.
        if (sortItemView == null || this.category == null || this.listener == null) {
            return;
        }
        this.listener.onCategoryItemClick(sortItemView, this.category, selectedIndex);
    }

    @Override
    public final void onPositionChanged(int lastSelectedIndex, int currentSelectedIndex) {
        Object[] objArr = {Integer.valueOf(lastSelectedIndex), Integer.valueOf(currentSelectedIndex)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c589a89ed3a116aeab1e9dc892818b88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c589a89ed3a116aeab1e9dc892818b88");
        } else if (this.listener != null && this.category != null) {
            // Passes the old index, then the new one; the listener's third parameter, named
            // sortType, receives currentSelectedIndex.
            this.listener.onSortItemSelected(this.category, lastSelectedIndex, currentSelectedIndex);
        }
    }

    /**
     * Receives the header's sort-bar events, always with a non-null category, because the holder
     * checks it before each call.
     */
    public interface CategoryActionListener {
        void onCategoryItemClick(@NonNull View view, @NonNull GoodsPoiCategory goodsPoiCategory, int i);

        void onSortItemSelected(@NonNull GoodsPoiCategory category, int index, int sortType);
    }
}
