package com.sankuai.waimai.business.restaurant.base.repository.model;

import com.google.gson.JsonArray;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.PoiNotification;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's menu page (RestaurantCache.getRestMenu): the shop, its categories and goods, the bought
 * and operation areas, its notices and reminders, and the goods the page was opened for.
 */
public class RestMenuResponse implements PoiDetailResponse {
    public Poi mPoi;
    public List<GoodsPoiCategory> mGoodPoiCategoryList;
    public OperationPoiCategory mOperationPoiCategory;
    public BoughtPoiCategory mBoughtPoiCategory;
    public PoiCategory mSelectPoiCategory;
    /** The page template of a shop with a service page; a menu without one is not shown. */
    public ContainerTemplate mContainerTemplate;
    public List<PoiNotification> poiNotifications;
    /** The reminders of the shop, as the remind block binds them. */
    public JsonArray remindArray;
    public ShareTip poiShareTip;
    public boolean hasHotSaleTag;
    public boolean hasVolumeBoard;
    public boolean isNewUser;
    private long chosenSpuId = -1;
    private boolean chosenSpuNeedAdd;

    public static class ContainerTemplate implements Serializable {
        public int type;
    }

    @Override
    public Poi getPoi() {
        return mPoi;
    }

    @Override
    public long getPoiId() {
        return mPoi == null ? -1 : mPoi.getId();
    }

    /** The shop's state (3: closed). */
    public int getPoiState() {
        return mPoi == null ? 0 : mPoi.getState();
    }

    /** The goods the page was opened for, and whether it is to be put in the cart. */
    public void setChosenSpu(long spuId, boolean needAdd) {
        this.chosenSpuId = spuId;
        this.chosenSpuNeedAdd = needAdd;
    }

    @Override
    public long getChosenSpuId() {
        return chosenSpuId;
    }

    @Override
    public boolean getChosenSpuNeedAdd() {
        return chosenSpuNeedAdd;
    }

    @Override
    public List<GoodsPoiCategory> getGoodsPoiCategories() {
        return mGoodPoiCategoryList;
    }

    @Override
    public OperationPoiCategory getOperationPoiCategory() {
        return mOperationPoiCategory;
    }

    @Override
    public BoughtPoiCategory getBoughtPoiCategory() {
        return mBoughtPoiCategory;
    }

    @Override
    public PoiCategory getSelectPoiCategory() {
        return mSelectPoiCategory;
    }

    @Override
    public boolean hasVolumeBoard() {
        return hasVolumeBoard;
    }

    @Override
    public ShareTip getPoiShareTip() {
        return poiShareTip;
    }

    @Override
    public List<PoiNotification> getPoiNotifications() {
        return poiNotifications;
    }

    @Override
    public boolean getHasHotSaleTag() {
        return hasHotSaleTag;
    }

    public JSONArray getRemindArray() {
        if (remindArray == null) {
            return null;
        }
        try {
            return new JSONArray(remindArray.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
