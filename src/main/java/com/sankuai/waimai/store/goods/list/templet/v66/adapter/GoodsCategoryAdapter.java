/*
 * Turns a list of PoiCategory entries into single-type rows shown by CategoryViewHolder. For each
 * row it works out an order-count badge from tagCountMap. The key is the activity tag, falling
 * back to the tag code, and the counts are summed over child categories when a row has them;
 * template type 3 skips counting. It then styles the row. A big picture replaces the tag layout
 * when bigPicUrl is set; otherwise the icon, text size, colour, boldness and background depend on
 * whether the row is selected and whether it aggregates activity tags. Each bind also reports a
 * tracking event, and setSelectedIndex changes the selection, refreshes the rows and tells the
 * listener.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.goods.list.templet.market.view.CategoryListAdapter;
import com.sankuai.waimai.store.goods.list.templet.v66.holder.CategoryViewHolder;
import com.sankuai.waimai.store.goods.list.templet.v66.holder.BigTagImageCallback;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class GoodsCategoryAdapter extends CategoryListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every position reports type 0, so all rows share one holder layout.
     */
    @Override
    public final int getItemViewType(int i) {
        return 0;
    }

    public GoodsCategoryAdapter(Context context, PoiManager poiManager) {
        super(context, poiManager);
        Object[] objArr = {context, poiManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The superclass constructor has already run, so base state is set even when this body is
        // dispatched elsewhere.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c3a14eb45bcc751f696a4559c29f650", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c3a14eb45bcc751f696a4559c29f650");
        }
    }

    @Override
    public final BaseRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5cbaaae011f643aac3b053ce22bcca8a", 4611686018427387904L)) {
            return (CategoryViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5cbaaae011f643aac3b053ce22bcca8a");
        }
        // A new holder is built on each call whatever the viewType.
        return new CategoryViewHolder(this.context, this.inflater, parent);
    }

    @Override
    public final void bindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast runs before the patch check, so any holder that is not a CategoryViewHolder
        // throws ClassCastException here.
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        Object[] objArr = {categoryHolder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cac06aeede43938907e1e7fd524230c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cac06aeede43938907e1e7fd524230c6");
            return;
        }
        // The position must lie within categoryList. A null entry skips styling and tracking, so
        // the recycled holder keeps whatever it showed before.
        PoiCategory poiCategory = this.categoryList.get(position);
        if (poiCategory != null) {
            // -1 hides the count badge for template type 3
            int tagCount = -1;
            // For template type 3 the count stays at -1; for any other type it starts at 0 and is
            // built from tagCountMap.
            if ((poiManager.getTemplateType() == 3 ? 1 : 0) == 0) {
                tagCount = 0;
                ArrayList<GoodsPoiCategory> childList = null;
                // Only a GoodsPoiCategory can have children; any other category leaves childList
                // null.
                if (poiCategory != null && (poiCategory instanceof GoodsPoiCategory)) {
                    childList = ((GoodsPoiCategory) poiCategory).childGoodPoiCategory;
                }
                // Leaf case: an empty or null activityTag falls back to getTagCode(). For example,
                // activityTag "" with the map holding 4 under the tag code gives 4, and a missing
                // key leaves 0.
                if (CollectionUtils2.isEmpty(childList)) {
                    String tag = poiCategory.activityTag;
                    if (tag == null || tag.length() == 0) {
                        tag = poiCategory.getTagCode();
                    }
                    if (!(this.tagCountMap == null || this.tagCountMap.get(tag) == null)) {
                        tagCount = this.tagCountMap.get(tag).intValue();
                    }
                } else if (this.tagCountMap != null) {
                    Iterator<GoodsPoiCategory> it = childList.iterator();
                    while (it.hasNext()) {
                        GoodsPoiCategory child = it.next();
                        String tag = child.activityTag;
                        if (tag == null || tag.length() == 0) {
                            tag = child.tag;
                        }
                        if (this.tagCountMap.get(tag) != null) {
                            tagCount += this.tagCountMap.get(tag).intValue();
                        }
                    }
                }
            }
            // Only the row at selectedIndex counts as selected.
            boolean act = this.selectedIndex == position;
            Object[] objArr2 = {poiCategory, Integer.valueOf(tagCount), Byte.valueOf(act ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect3 = CategoryViewHolder.changeQuickRedirect;
            // If the holder's styling routine is dispatched elsewhere, all the inline styling and
            // badge work is skipped, but tracking below still runs.
            if (PatchProxy.isSupport(objArr2, categoryHolder, changeQuickRedirect3, false, "cc21b93993d16fdd92ceaab4ca1d9644", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, categoryHolder, changeQuickRedirect3, false, "cc21b93993d16fdd92ceaab4ca1d9644");
            } else {
                // Big-picture branch: the tag layout is hidden and the image loads at the dimen_40
                // size through a callback. Only the background reflects selection here: white when
                // selected, fff4f4f4 otherwise. Text styling is not touched.
                if (!TextUtils.isEmpty(poiCategory.bigPicUrl)) {
                    categoryHolder.tagLayout.setVisibility(View.GONE);
                    categoryHolder.bigTagImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(poiCategory.bigPicUrl, (int) categoryHolder.context.getResources().getDimension(R.dimen.wm_sc_common_dimen_40), new BigTagImageCallback(categoryHolder));
                    categoryHolder.itemView.setBackgroundResource(act ? R.color.wm_st_common_white : R.color.wm_st_common_fff4f4f4);
                } else {
                    categoryHolder.tagLayout.setVisibility(View.VISIBLE);
                    categoryHolder.bigTagImage.setVisibility(View.GONE);
                    // Aggregation rows skip this icon step because their icon is set to the
                    // aggregation drawable later. A non-aggregation row with no icon is set to
                    // GONE, which clears state left on a recycled holder.
                    if (!poiCategory.aggregationActivityTags) {
                        String tagIcon = poiCategory.getTagIcon();
                        if (!TextUtils.isEmpty(tagIcon)) {
                            categoryHolder.tagIcon.setVisibility(View.VISIBLE);
                            ImageLoader.load(tagIcon, categoryHolder.tagIcon, (int) categoryHolder.context.getResources().getDimension(R.dimen.wm_sc_common_dimen_15));
                        } else {
                            categoryHolder.tagIcon.setVisibility(View.GONE);
                        }
                    }
                    // The category is bound before styling, so the colours and sizes below are
                    // applied on top of it.
                    categoryHolder.bindCategory(poiCategory);
                    Object[] objArr3 = {Byte.valueOf(act ? (byte) 1 : 0), Byte.valueOf(poiCategory.aggregationActivityTags ? (byte) 1 : 0)};
                    ChangeQuickRedirect changeQuickRedirect4 = CategoryViewHolder.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, categoryHolder, changeQuickRedirect4, false, "28be7a03802f8597651b796317c02d19", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, categoryHolder, changeQuickRedirect4, false, "28be7a03802f8597651b796317c02d19");
                    } else {
                        boolean aggregationActivityTags = poiCategory.aggregationActivityTags;
                        int nameTextColor = R.color.wm_sg_color_666666;
                        int rootBackground = R.color.wm_st_common_fff4f4f4;
                        int nameSize = 12;
                        // -1 means no aggregation icon; a drawable id replaces it only for
                        // aggregation rows.
                        int aggregationIconVisible = -1;
                        // For aggregation rows the text is 13sp. When selected they use colour
                        // FE4C00 on the first-category drawable; otherwise 666666 on fff4f4f4.
                        // Non-aggregation rows stay at 12sp: title colour on white when selected,
                        // 666666 on fff4f4f4 otherwise.
                        if (aggregationActivityTags) {
                            nameSize = 13;
                            if (act) {
                                nameTextColor = R.color.wm_sg_color_FE4C00;
                                rootBackground = R.drawable.wm_sc_shop_content_frist_category_bg;
                            } else {
                                rootBackground = R.color.wm_st_common_fff4f4f4;
                            }
                            aggregationIconVisible = R.drawable.wm_sc_shop_content_aggregation_icon_select;
                        } else {
                            if (act) {
                                nameTextColor = R.color.wm_st_common_text_title;
                                rootBackground = R.color.wm_st_common_white;
                            } else {
                                rootBackground = R.color.wm_st_common_fff4f4f4;
                            }
                        }
                        // Aggregation rows always show the icon, overriding any visibility left
                        // from a recycled row.
                        if (aggregationIconVisible != -1) {
                            categoryHolder.tagIcon.setVisibility(View.VISIBLE);
                            categoryHolder.tagIcon.setImageResource(aggregationIconVisible);
                        }
                        // Names are 12sp, or 13sp for aggregation rows.
                        categoryHolder.nameText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) nameSize);
                        categoryHolder.nameText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) nameSize);
                        // Both name texts get the same colour and size so the two parts of the
                        // name match.
                        categoryHolder.nameText1.setTextColor(categoryHolder.nameText1.getContext().getResources().getColor(nameTextColor));
                        categoryHolder.nameText2.setTextColor(categoryHolder.nameText2.getContext().getResources().getColor(nameTextColor));
                        // Fake bold marks the selected row without changing the typeface.
                        categoryHolder.nameText1.getPaint().setFakeBoldText(act);
                        categoryHolder.nameText2.getPaint().setFakeBoldText(act);
                        // The background is a colour resource, except for a selected aggregation
                        // row, which uses a drawable.
                        categoryHolder.itemView.setBackgroundResource(rootBackground);
                    }
                }
                // Both 0 and the -1 used for template type 3 hide the badge. INVISIBLE still
                // takes layout space, unlike GONE.
                if (tagCount <= 0) {
                    categoryHolder.orderCountText.setVisibility(View.INVISIBLE);
                } else {
                    categoryHolder.orderCountText.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped in the text: 99 shows "99", 150 shows "99+".
                    if (tagCount <= 99) {
                        categoryHolder.orderCountText.setText(String.valueOf(tagCount));
                    } else {
                        categoryHolder.orderCountText.setText("99+");
                    }
                }
            }
            // Tracking runs on every bind of a non-null row, including rebinds caused by
            // notifyDataChanged, so the same row can be reported many times.
            Map<String, Object> reportParams = new HashMap<>();
            reportParams.put("poi_id", this.poiManager.getPoiId());
            reportParams.put("container_type", this.poiManager.getContainerType());
            reportParams.put("category_name", poiCategory.getTagName());
            // The position is sent twice: as a string under category_index and as an Integer under
            // index.
            reportParams.put("category_index", String.valueOf(position));
            reportParams.put("category_id", poiCategory.getTagCode());
            // category_type is added only for GoodsPoiCategory rows.
            if (poiCategory instanceof GoodsPoiCategory) {
                reportParams.put("category_type", ((GoodsPoiCategory) poiCategory).type);
            }
            JudasTracker.track(this.context, "b_hW5dA").addParam("index", Integer.valueOf(position)).addParams(reportParams).report();
        }
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23c8742a8570e41e0f84fdcf6cd7554d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23c8742a8570e41e0f84fdcf6cd7554d")).intValue();
        }
        // The count comes straight from categoryList, which must be non-null.
        return this.categoryList.size();
    }

    @Override
    public final void setSelectedIndex(int index) {
        Object[] objArr = {Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5944b3fd4a815df2b8d4c2c301380f8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5944b3fd4a815df2b8d4c2c301380f8c");
        } else if (this.selectedIndex != index) {
            this.selectedIndex = index;
            // The offset is reset before the listener runs, so the listener always receives 0 as
            // the offset and 0 as the last argument.
            scrollOffset = 0;
            // Rows are refreshed before the listener is notified, so the new selection is already
            // drawn when the listener reacts.
            notifyDataChanged();
            if (this.selectListener != null) {
                this.selectListener.onCategorySelected(this.selectedIndex, scrollOffset, 0);
            }
        }
    }
}
