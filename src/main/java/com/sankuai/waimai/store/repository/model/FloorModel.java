package com.sankuai.waimai.store.repository.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.platform.shop.model.PoiOperationItem;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row (floor) of the store's main goods list. Its type picks the row's holder
 * (GoodsContentAdapter): 1 a category floor, 2 a row of two goods, 3 the banners, 4 the category
 * grid, 5 the category tags, 6 the shop's coupons and labels, 7 the invite activity, 8 a title,
 * 9 a blank (subType 1 white, 2 gray). Types 4 and 5 show its categories.
 */
public class FloorModel extends GoodsListHeaderData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<PoiOperationItem> banners;
    public GoodsPoiCategory category;
    public RestMenuResponse.InviteCouponInfo inviteCoupons;
    public Poi poi;
    public List<PoiOperationItem> poiOperationItems;
    public String poiTagContent;
    public boolean selected;
    public SpuPair spuPair;
    public int styleType;
    public int subType;
    public String title;
    public int type;
    public int viewType;

    /**
     * Two goods shown side by side; secondSpu is null for an odd last one.
     */
    public static class SpuPair implements Serializable {
        public GoodsSpu firstSpu;
        public GoodsSpu secondSpu;
    }

    /**
     * The goods of a page, two to a row (type 2), each row titled with the category's name.
     */
    public static List<FloorModel> fromGoods(List<GoodsSpu> goodsList, String categoryName) {
        List<FloorModel> floors = new ArrayList<>();
        if (goodsList == null) {
            return floors;
        }
        for (int i = 0; i < goodsList.size(); i += 2) {
            FloorModel floor = new FloorModel();
            floor.type = 2;
            floor.title = categoryName;
            floor.spuPair = new SpuPair();
            floor.spuPair.firstSpu = goodsList.get(i);
            floor.spuPair.secondSpu = i + 1 < goodsList.size() ? goodsList.get(i + 1) : null;
            floors.add(floor);
        }
        return floors;
    }

    /**
     * One category floor (type 1) for each floor tag; the selected one is marked.
     */
    public static List<FloorModel> fromFloorTags(List<GoodsPoiCategory> floorTags) {
        List<FloorModel> floors = new ArrayList<>();
        if (floorTags == null) {
            return floors;
        }
        for (GoodsPoiCategory category : floorTags) {
            if (category == null) {
                continue;
            }
            FloorModel floor = new FloorModel();
            floor.type = 1;
            floor.category = category;
            floor.title = category.name;
            floor.selected = category.isSelected();
            floors.add(floor);
        }
        return floors;
    }
}
