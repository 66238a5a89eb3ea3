/*
 * Turns a PoiDetailResponse into parallel category and item lists and answers index lookups over
 * them. updateData rebuilds all state. It copies the goods categories, puts the bought and market
 * categories in front in tagSequence order, and drops categories by tag depending on the source.
 * It then gathers every spu into allSpus and builds categories and categoryItems so that position
 * i in one matches group i in the other. The instance lookups read goodsCategories, categories or
 * allSpus, so before the first updateData they only return their not-found value. fromSource is
 * set at construction and decides both whether the market category is added and which tag is
 * filtered.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.IMarketResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.OperationPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiDetailResponse;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiGoodsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied from the response on every updateData; nothing else in this class reads it.
     */
    public PoiCategory selectedCategory; // 选中的分类
    /**
     * Every spu of each non-empty goods category, in category order after tag filtering.
     * indexOfSpu returns positions in this list.
     */
    public ArrayList<GoodsSpu> allSpus; // 全部的商品
    private boolean hasVolumeBoard;

    /**
     * Defaults to 3; only the values 1 and 2 count as a market source in isMarketSource. It
     * changes only in the constructors.
     */
    private int fromSource;
    /**
     * Top categories come first, then every goods category, null entries included. categoryItems
     * holds exactly one item group per entry, in the same order.
     */
    public ArrayList<PoiCategory> categories; // 全部的分类 (含 "+购买过" "营销分组")
    /**
     * Group i holds the items for categories[i]. That is the first bought item alone, the market
     * items, or a goods category's food tag packages followed by its goods list. A null goods
     * category gets an empty group.
     */
    public List<List<? extends PoiItem>> categoryItems;
    private List<PoiCategory> topCategories; // 置顶的分类 ("+购买过" "营销分组")
    private List<GoodsPoiCategory> goodsCategories; // 全部的商品分类
    /**
     * addBoughtCategory and addMarketCategory add to this list in step with topCategories, so the
     * two always have the same length and order.
     */
    private List<List<? extends PoiItem>> headItemGroups; // ("+购买过" "营销分组")

    public PoiGoodsHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79182a347f6732a52c83a33ee311815d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79182a347f6732a52c83a33ee311815d");
            return;
        }
        this.categories = new ArrayList();
        this.topCategories = new ArrayList();
        this.goodsCategories = new ArrayList();
        this.categoryItems = new ArrayList();
        this.headItemGroups = new ArrayList();
        this.allSpus = new ArrayList();
        this.hasVolumeBoard = false;
        fromSource = 3;
    }

    /**
     * Works like the no-argument constructor but takes fromSource from the argument; passing 1 or
     * 2 makes the helper treat the data as a market source.
     */
    public PoiGoodsHelper(final int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34a0ec153c13f7e8ca8a23aa94ae8ae8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34a0ec153c13f7e8ca8a23aa94ae8ae8");
            return;
        }
        this.categories = new ArrayList();
        this.topCategories = new ArrayList();
        this.goodsCategories = new ArrayList();
        this.categoryItems = new ArrayList();
        this.headItemGroups = new ArrayList();
        this.allSpus = new ArrayList();
        this.hasVolumeBoard = false;
        fromSource = 3;
        fromSource = i;
    }

    /**
     * 是否营销源
     *
     * @return true表示是营销源, false表示不是
     */
    private boolean isMarketSource() {
        return fromSource == 1 || fromSource == 2;
    }

    /**
     * Rebuilds all state from the response; a null response leaves the previous state as it was.
     * The order of steps matters. collectTopCategories must fill headItemGroups before
     * categoryItems copies it. The tag filter must run before allSpus and categories are built, so
     * removed categories contribute nothing to either.
     */
    public final void updateData(final PoiDetailResponse poiDetailResponse) {
        Object[] objArr = {poiDetailResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab3020e956c15ac57dd13a7084b1a97b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab3020e956c15ac57dd13a7084b1a97b");
        } else if (poiDetailResponse == null) {
        } else {
            this.goodsCategories.clear();
            // The categories go into this helper's own list, so the tag filter below removes
            // entries from that list and leaves the response's list alone.
            this.goodsCategories.addAll(poiDetailResponse.getGoodsPoiCategories());
            this.hasVolumeBoard = poiDetailResponse.hasVolumeBoard();
            this.selectedCategory = poiDetailResponse.getSelectPoiCategory();
            collectTopCategories(poiDetailResponse);
            applyTagFilter(this.goodsCategories, poiDetailResponse.getHasHotSaleTag());
            this.allSpus.clear();
            for (int i = 0; i < this.goodsCategories.size(); i++) {
                final GoodsPoiCategory goodsPoiCategory = this.goodsCategories.get(i);
                // Null and empty categories add no spus, so allSpus positions run across non-empty
                // categories only.
                if (goodsPoiCategory != null && !goodsPoiCategory.isEmpty()) {
                    this.allSpus.addAll(goodsPoiCategory.spus);
                }
            }
            this.categories.clear();
            if (CollectionUtils2.isNotEmpty(this.topCategories)) {
                this.categories.addAll(this.topCategories);
            }
            if (CollectionUtils2.isNotEmpty(this.goodsCategories)) {
                this.categories.addAll(this.goodsCategories);
            }
            this.categoryItems.clear();
            // Head groups go first because categories also starts with the top categories; this
            // keeps item group i paired with category i.
            this.categoryItems.addAll(this.headItemGroups);
            for (int i2 = 0; i2 < this.goodsCategories.size(); i2++) {
                final GoodsPoiCategory goodsPoiCategory2 = this.goodsCategories.get(i2);
                // A fresh list is added for every goods category, a null one included, which keeps
                // categoryItems the same length as categories.
                final ArrayList list = new ArrayList();
                if (goodsPoiCategory2 != null) {
                    if (!ListUtils.isEmpty(goodsPoiCategory2.foodTagPackageList)) {
                        list.addAll(goodsPoiCategory2.foodTagPackageList);
                    }
                    list.addAll(goodsPoiCategory2.getGoodsList());
                }
                this.categoryItems.add(list);
            }
        }
    }

    private void collectTopCategories(@NonNull final PoiDetailResponse poiDetailResponse) {
        Object[] objArr = {poiDetailResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "683ffa405751aacb2cf143d4d3a094c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "683ffa405751aacb2cf143d4d3a094c9");
            return;
        }
        // Both lists are cleared together so each top category stays paired with its head group.
        this.topCategories.clear();
        this.headItemGroups.clear();
        if (poiDetailResponse.getBoughtPoiCategory() != null && poiDetailResponse.getOperationPoiCategory() != null) {
            // When both exist, the one with the larger or equal tagSequence goes second. Example:
            // bought 5 and operation 3 gives market then bought; bought 3 and operation 5 gives
            // bought then market; equal values put market first. A market source never gets the
            // market category here.
            if (poiDetailResponse.getBoughtPoiCategory().tagSequence >= poiDetailResponse.getOperationPoiCategory().tagSequence) {
                if (!isMarketSource()) {
                    addMarketCategory(poiDetailResponse, this.topCategories);
                }
                addBoughtCategory(poiDetailResponse, this.topCategories);
            } else {
                addBoughtCategory(poiDetailResponse, this.topCategories);
                if (!isMarketSource()) {
                    addMarketCategory(poiDetailResponse, this.topCategories);
                }
            }
        } else if (poiDetailResponse.getBoughtPoiCategory() != null) {
            // When only one of the two exists, only that one is considered, and the market
            // category is still skipped for market sources.
            addBoughtCategory(poiDetailResponse, this.topCategories);
        } else if (poiDetailResponse.getOperationPoiCategory() != null && !isMarketSource()) {
            addMarketCategory(poiDetailResponse, this.topCategories);
        }
    }

    private void applyTagFilter(@NonNull final List<GoodsPoiCategory> list, final boolean b) {
        Object[] objArr = {list, (byte) (b ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ea8d89fed58321dbdfdf46f5db4d55e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ea8d89fed58321dbdfdf46f5db4d55e");
            return;
        }
        // Market sources drop categories tagged "100" only when the response reports a hot-sale
        // tag. Every other source always drops categories tagged "300".
        if (isMarketSource()) {
            if (b) {
                removeHotSaleCategories(list);
            }
        } else {
            removeTag300Categories(list);
        }
    }

    private void removeHotSaleCategories(final List<GoodsPoiCategory> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d1b4eec95224df320b370054b349afd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d1b4eec95224df320b370054b349afd1");
            return;
        }
        if (!ListUtils.isEmpty(list)) {
            removeCategoriesByTag(list, "100");
        }
    }

    private void removeTag300Categories(final List<GoodsPoiCategory> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2b49fbc6335e9430734016404aff749", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2b49fbc6335e9430734016404aff749");
            return;
        }
        if (!ListUtils.isEmpty(list)) {
            removeCategoriesByTag(list, "300");
        }
    }

    private void removeCategoriesByTag(final List<GoodsPoiCategory> list, final String s) {
        Object[] objArr = {list, s};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dfe362867e72659430c5dd9e652a8666", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dfe362867e72659430c5dd9e652a8666");
            return;
        }
        int n = 0;
        while (true) {
            // Removal happens in place: after a remove, n stays the same so the element shifted
            // into slot n is checked too. Example: tags ["300", "300", "1"] with s "300" removes
            // index 0 twice and leaves ["1"]. Null entries are kept.
            if (n < list.size()) {
                final GoodsPoiCategory goodsPoiCategory = list.get(n);
                if (goodsPoiCategory != null && s.equals(goodsPoiCategory.tag)) {
                    list.remove(n);
                    continue;
                }
                ++n;
            } else {
                return;
            }
        }
    }

    //    --------------------- 官方商品买过逻辑 ---------------------
    private void addBoughtCategory(final PoiDetailResponse poiDetailResponse, final List<PoiCategory> list) {
        Object[] objArr = {poiDetailResponse, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "51c00bb35ffcc27a59d04bb767ac05ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "51c00bb35ffcc27a59d04bb767ac05ce");
            return;
        }
        // Only a non-empty bought category is added. Its head group holds just the first bought
        // item, wrapped in an immutable single-element list.
        if (poiDetailResponse.getBoughtPoiCategory() != null && !poiDetailResponse.getBoughtPoiCategory().isEmpty()) {
            list.add(poiDetailResponse.getBoughtPoiCategory());
            this.headItemGroups.add(Collections.singletonList(poiDetailResponse.getBoughtPoiCategory().boughtList.get(0)));
        }
    }

    //    --------------------- 官方营销分类 ---------------------

    private void addMarketCategory(final IMarketResponse marketResponse, final List<PoiCategory> list) {
        Object[] objArr = {marketResponse, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34b012f1e85f36ea03c4c32454801825", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34b012f1e85f36ea03c4c32454801825");
            return;
        }
        final OperationPoiCategory operationPoiCategory = marketResponse.getOperationPoiCategory();
        if (operationPoiCategory != null) {
            final List<PoiItem> poiItemsForMarket = operationPoiCategory.getPoiItemsForMarket();
            // An operation category with no market items is skipped entirely, so no empty head
            // group or lone category is added.
            if (CollectionUtils2.isNotEmpty(poiItemsForMarket)) {
                list.add(operationPoiCategory);
                this.headItemGroups.add(poiItemsForMarket);
            }
        }
    }

    /**
     * 是不是同一个spu(商品):ID相同,且商品a的tag不为空并与商品b的tag或活动tag相同
     *
     * @param goodsSpu  商品a
     * @param goodsSpu2 商品b
     * @return true 表示同一个商品, false表示不是同一个
     */
    public static boolean isSameSpu(final GoodsSpu goodsSpu, final GoodsSpu goodsSpu2) {
        Object[] objArr = {goodsSpu, goodsSpu2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "57be9a0dfb9f672ae428010d4f832a6d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "57be9a0dfb9f672ae428010d4f832a6d");
        }
        // The result is false when the first spu's tag is null or empty, even if the ids match.
        // The check is not symmetric: only the first spu's tag is compared, against both the tag
        // and the activity tag of the second.
        if (goodsSpu != null && goodsSpu2 != null && goodsSpu.getId() == goodsSpu2.getId()) {
            final String tag = goodsSpu.getTag();
            if (!TextUtils.isEmpty(tag)) {
                return tag.equals(goodsSpu2.getTag()) || tag.equals(goodsSpu2.getActivityTag());
            }
        }
        return false;
    }

    /**
     * 第一个有食物tag的分类索引
     *
     * @return
     */
    public final int findFirstFoodTagCategoryIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c450f59ab084b6d269e8c97cf0ecc283", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c450f59ab084b6d269e8c97cf0ecc283");
        }
        // The index is a position in categories, top categories included, so it lines up with
        // categoryItems. Only GoodsPoiCategory entries are checked, and -1 means none has food tag
        // packages.
        if (!ListUtils.isEmpty(categories)) {
            for (int n = 0; n < categories.size(); ++n) {
                final PoiCategory poiCategory = categories.get(n);
                if (poiCategory instanceof GoodsPoiCategory) {
                    if (!ListUtils.isEmpty(((GoodsPoiCategory) poiCategory).foodTagPackageList)) {
                        return n;
                    }
                }
            }
        }
        return -1;
    }

    // region 菜单跳转

    /**
     * 获取商品在所在组中的position
     *
     * @param goodsSpu
     * @return 商品在所在组中的position
     */
    public final int indexOfSpuInCategory(final GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c42e052b9af1adeae16b1dece60b6a8b", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c42e052b9af1adeae16b1dece60b6a8b");
        }
        // Only non-empty goods categories whose tag equals the spu's tag are searched, and the spu
        // is matched by id. If a matching category lacks the id, the search moves on to later
        // categories. A missing tag, no matching category or no id match all return 0, the same as
        // a match at the first position.
        for (int n = 0; n < goodsCategories.size(); ++n) {
            final GoodsPoiCategory goodsPoiCategory = goodsCategories.get(n);
            if (goodsSpu.getTag() != null && goodsPoiCategory != null && goodsSpu.getTag().equals(goodsPoiCategory.tag)
                    && !goodsPoiCategory.isEmpty()) {
                for (int n2 = 0; goodsPoiCategory.spus != null && n2 < goodsPoiCategory.spus.size(); ++n2) {
                    final GoodsSpu goodsSpu2 = goodsPoiCategory.spus.get(n2);
                    if (goodsSpu2 != null && goodsSpu.getId() == goodsSpu2.getId()) {
                        return n2;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 获取tag对应的商品分类索引
     *
     * @param s
     * @return
     */
    public final int indexOfTag(final String s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e76207d362754c2f3a5fb39c056b417", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e76207d362754c2f3a5fb39c056b417");
        }
        // The index counts goodsCategories only, so top categories are left out. A null or unknown
        // tag returns 0, the same value as a match on the first category.
        for (int i = 0; i < this.goodsCategories.size(); i++) {
            final GoodsPoiCategory goodsPoiCategory = this.goodsCategories.get(i);
            if (s != null && goodsPoiCategory != null && s.equals(goodsPoiCategory.tag)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取tag对应的商品分类type
     *
     * @param s
     * @return
     */
    public final int typeOfTag(final String s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "835612bfa9c936959589d82061298dad", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "835612bfa9c936959589d82061298dad");
        }
        // Uses the same tag match as indexOfTag and returns that category's type; a null or
        // unknown tag returns 0.
        for (int i = 0; i < this.goodsCategories.size(); i++) {
            final GoodsPoiCategory goodsPoiCategory = this.goodsCategories.get(i);
            if (s != null && goodsPoiCategory != null && s.equals(goodsPoiCategory.tag)) {
                return goodsPoiCategory.type;
            }
        }
        return 0;
    }

    /**
     * 获取商品在全部商品中的索引
     *
     * @param goodsSpu
     * @return
     */
    public final int indexOfSpu(final GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d0ac7e78a69bdb12dd2ba0f7150e684", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d0ac7e78a69bdb12dd2ba0f7150e684");
        }
        if (goodsSpu == null) {
            return 0;
        }
        // A match needs equal ids and equal tags; TextUtils.equals counts two null tags as equal.
        // The result is a position in allSpus, and a null spu or no match returns 0.
        for (int n = 0; n < allSpus.size(); ++n) {
            final GoodsSpu goodsSpu2 = allSpus.get(n);
            if (goodsSpu2 != null && goodsSpu2.getId() == goodsSpu.getId() && TextUtils.equals(goodsSpu2.getTag(), goodsSpu.getTag())) {
                return n;
            }
        }
        return 0;
    }

    /**
     * 根据tag code 获取商品分类索引
     *
     * @param s
     * @return
     */
    public final int indexOfTagCode(final String s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b56a90e4625e48a8afc62d9088ff0cd7", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b56a90e4625e48a8afc62d9088ff0cd7");
        }
        // Searches goodsCategories only, so top categories are not counted. Unlike indexOfTag, a
        // miss or an empty code returns -1.
        if (CollectionUtils2.isNotEmpty(goodsCategories) && !TextUtils.isEmpty(s)) {
            for (int n = 0; n < goodsCategories.size(); ++n) {
                final PoiCategory poiCategory = goodsCategories.get(n);
                if (poiCategory != null && s.equals(poiCategory.getTagCode())) {
                    return n;
                }
            }
        }
        return -1;
    }

    // endregion
    public final int indexOfCategoryTagCode(final String s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "385d9ecf43e2f48e17f45a6e6dcf00d3", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "385d9ecf43e2f48e17f45a6e6dcf00d3");
        }
        // Searches categories, so the index counts the top categories and lines up with
        // categoryItems. Example: with bought and market on top, the goods category at
        // goodsCategories index 0 is index 2 here.
        if (CollectionUtils2.isNotEmpty(categories) && !TextUtils.isEmpty(s)) {
            for (int n = 0; n < categories.size(); ++n) {
                final PoiCategory poiCategory = categories.get(n);
                if (poiCategory != null && s.equals(poiCategory.getTagCode())) {
                    return n;
                }
            }
        }
        return -1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PoiGoodsFromSource {
    }
}
