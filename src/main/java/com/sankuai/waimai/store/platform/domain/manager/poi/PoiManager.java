package com.sankuai.waimai.store.platform.domain.manager.poi;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiShoppingCart;

import java.util.List;

/**
 * The store a page shows: its Poi once loaded, and the page's container type (which kind of page
 * holds the store, sent with its statistics).
 */
public class PoiManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PoiManager INSTANCE = new PoiManager();

    public Poi poi;
    public long poiId = -1;
    public int containerType;

    public PoiManager() {
    }

    public PoiManager(Poi poi) {
        setPoi(poi, 0);
    }

    /**
     * The store of the page that shows one now.
     */
    public static PoiManager getInstance() {
        return INSTANCE;
    }

    public void setPoi(Poi poi, int containerType) {
        this.poi = poi;
        this.containerType = containerType;
        if (poi != null) {
            this.poiId = poi.getId();
        }
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public Poi getPoi() {
        return poi;
    }

    public Poi getPoiInfo() {
        return poi;
    }

    public boolean hasPoi() {
        return poi != null;
    }

    public boolean isValid() {
        return poi != null && getPoiId() > 0;
    }

    public long getPoiId() {
        return poi != null ? poi.getId() : poiId;
    }

    public long getId() {
        return getPoiId();
    }

    public String getPoiIdStr() {
        return String.valueOf(getPoiId());
    }

    public int getContainerType() {
        return containerType;
    }

    /**
     * The store page's template (the store's), 0 before the store is known.
     */
    public int getTemplateType() {
        return poi == null ? 0 : poi.getTemplateType();
    }

    public String getShopName() {
        return poi == null ? "" : poi.getName();
    }

    public String getAddress() {
        return poi == null ? "" : poi.getAddress();
    }

    /**
     * Poi.STATE_NORMAL, STATE_BUSY or STATE_CLOSED.
     */
    public int getPoiState() {
        return poi == null ? Poi.STATE_NORMAL : poi.getState();
    }

    public int getStatus() {
        return getPoiState();
    }

    public int getBizType() {
        return poi == null ? 0 : poi.getBuzType();
    }

    public int getPoiType() {
        return poi == null ? 0 : poi.getCategoryType();
    }

    public double getMinPrice() {
        return poi == null ? 0 : poi.getMinPrice();
    }

    public String getShippingFeeText() {
        return poi == null ? "" : poi.getShippingFeeCartTip();
    }

    public List<PoiShoppingCart.ActivityInfo> getActivityInfoList() {
        return poi == null ? null : poi.getActivityInfoList();
    }

    /**
     * The member-plus activity (type 3) of the store, or null.
     */
    public PoiShoppingCart.ActivityInfo getPlusActivityInfo() {
        List<PoiShoppingCart.ActivityInfo> list = getActivityInfoList();
        if (list != null) {
            for (PoiShoppingCart.ActivityInfo info : list) {
                if (info != null && info.type == 3 && info.policy != null && !info.policy.isEmpty()) {
                    return info;
                }
            }
        }
        return null;
    }

    public boolean hasPlusActivity() {
        return getPlusActivityInfo() != null;
    }

    /**
     * A drug store folds long texts; so do the others with a member entrance.
     */
    public boolean isFoldEnabled() {
        return poi != null && (poi.getCategoryType() == Poi.TYPE_DRUG || poi.isSupportMember());
    }

    /**
     * Goods can be put in the cart unless the store is closed.
     */
    public boolean isShopCartEnabled() {
        return poi != null && getPoiState() != Poi.STATE_CLOSED;
    }

    /**
     * A drug store's cart asks a doctor first, through chat.
     */
    public boolean useImShopCart() {
        return poi != null && poi.getCategoryType() == Poi.TYPE_DRUG;
    }

    /**
     * The store can be chatted with from its cart bar.
     */
    public boolean isImEnabled() {
        return poi != null && poi.bottomPoiImInfo != null && poi.bottomPoiImInfo.imEnabled;
    }

    public int getImStatus() {
        return poi == null || poi.bottomPoiImInfo == null ? 0 : poi.bottomPoiImInfo.imStatus;
    }

    public boolean isImGuideEnabled() {
        return isImEnabled() && poi.bottomPoiImInfo.showGuide;
    }
}
