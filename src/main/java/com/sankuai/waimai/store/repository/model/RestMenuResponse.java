package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsRemind;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.domain.core.tip.SCShareTip;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.platform.shop.model.OperationPoiCategory;
import com.sankuai.waimai.store.platform.shop.model.PoiOperationItem;

import java.io.Serializable;
import java.util.List;

/**
 * The store's menu page: the store, its notices and reminders, the share tip, banners, floors,
 * tabs and the invite-a-friend coupon.
 */
public class RestMenuResponse implements MarketPoiResponse {
    public Poi mPoi;
    public long poiId;
    public long chosenSpuId;
    public SCShareTip poiShareTip;
    public List<String> poiNotifications;
    public List<GoodsRemind> remindArray;
    public MenuExtra extra;
    public List<GoodsPoiCategory> floorTags;
    public List<PoiOperationItem> mBanners;
    public List<NavigationBar> navigationBars;
    public List<PageTab> pageTabs;
    public PoiTagInfo poiTags;
    public InviteCouponInfo inviteGetCoupons;
    public boolean isSmoothRender;
    public boolean chosenSpuNeedAdd;
    public List<GoodsPoiCategory> goodsPoiCategories;
    public OperationPoiCategory operationPoiCategory;
    public PoiCategory selectPoiCategory;
    public InviteCouponsInfo inviteCouponsInfo;

    public Poi getPoi() {
        return mPoi;
    }

    public long getPoiId() {
        return mPoi != null ? mPoi.getId() : poiId;
    }

    /**
     * Poi.STATE_NORMAL, STATE_BUSY or STATE_CLOSED.
     */
    public int getPoiState() {
        return mPoi == null ? Poi.STATE_NORMAL : mPoi.getState();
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
        return goodsPoiCategories;
    }

    @Override
    public OperationPoiCategory getOperationPoiCategory() {
        return operationPoiCategory;
    }

    @Override
    public PoiCategory getSelectPoiCategory() {
        return selectPoiCategory;
    }

    @Override
    public InviteCouponsInfo getInviteCouponsInfo() {
        return inviteCouponsInfo;
    }

    public SCShareTip getPoiShareTip() {
        return poiShareTip;
    }

    public List<String> getPoiNotifications() {
        return poiNotifications;
    }

    public List<GoodsRemind> getRemindArray() {
        return remindArray;
    }

    public static class MenuExtra implements Serializable {
        public String traceId;
    }

    /**
     * A category entry of the menu.
     */
    public static class MenuItem2 extends CategoryInfo implements Serializable {
        public int categoryId;
        public String categoryCode;
        public String categoryName;
        public String iconUrl;
        public String imageUrl;
        public String scheme;
        public String schemeUrl;
        public long targetId;
    }

    public static class CategoryInfo implements Serializable {
        public long id;
        public String name;
        public boolean showArrow;
    }

    /**
     * A tab of the store page (goods, comments, store).
     */
    public static class TabItem implements Serializable {
        public int code;
        public String title;
        public boolean selected;
        public boolean showTip;
    }

    public static class NavigationBar implements Serializable {
        public int type;
        public boolean selected;
        public boolean followsMainTab;
    }

    public static class PageTab implements Serializable {
        public int type;
        public boolean selected;
    }

    public static class PoiTagInfo implements Serializable {
        public int type;
        public String content;
    }

    public static class ActivityInfo implements Serializable {
        public String activityId;
        public InviteFriendsActStreamer streamer;
        public InviteFriendsActPop inviteFriendsActPop;
    }

    /**
     * The invite-a-friend coupon shown on the menu while its time is on.
     */
    public static class InviteCouponInfo implements Serializable {
        public String activityId;
        public int couponType;
        public String jumpUrl;
        public String content;
        public long startTime;
        public long endTime;
        public int userType;
        public ActivityInfo actInfo;
    }

    public static class InviteCoupons implements Serializable {
        public String activityId;
        public int couponType;
        public String jumpUrl;
        public long startTime;
        public long endTime;
    }

    public static class InviteCouponsInfo extends InviteInfo implements Serializable {
        public InviteCoupons inviteCoupon;
    }

    public static class InviteInfo implements Serializable {
        public String content;
        public ActivityInfo activityInfo;
    }
}
