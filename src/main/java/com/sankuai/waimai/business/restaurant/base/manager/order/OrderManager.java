package com.sankuai.waimai.business.restaurant.base.manager.order;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

/**
 * What a restaurant page knows about the shop it shows and how it was opened: the shop (poi), its
 * ids, state and delivery mode, and the values its logs carry. One instance per page, handed to
 * the page's blocks, the cart and the goods detail.
 */
public class OrderManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Poi state of a shop that is resting.
     */
    public static final int STATE_REST = 3;

    public Poi poi;
    /** Extra parameters of the shop info request (none by default). */
    public java.util.Map<String, String> requestParams;
    private long poiId;
    private String poiIdStr = "";
    private String poiName = "";
    /**
     * How the page shows its shop: 1 primary (goods list), 2 secondary, 3 read-only.
     */
    private int mode = 1;
    private int containerType = 1;
    private int sceneType;
    private int position;
    private String logExtra = "";
    private String shippingFeeText = "";
    private String activeIconUrl;
    private String disabledIconUrl;

    public int source;
    public int trafficFrom;
    public int reportSource;
    public String stid = "";
    public int businessType;
    public boolean closed;
    public boolean isPoiClosed;
    public boolean readOnly;
    public boolean restricted;
    public boolean selected;
    public boolean isBusy;
    public boolean preOrder;
    public boolean dayang;
    public boolean changeAddress;
    public boolean countHidden;
    public boolean hideActions;
    public boolean operationsHidden;
    public boolean intentLoaded;
    public boolean leftPage;
    public boolean selfDelivery;
    public boolean isSelfDelivery;
    public boolean selfDeliveryShop;
    public boolean isSelfDeliveryShop;
    public boolean selfDeliveryEnabled;
    public boolean poiFlag;
    public int indexOffset;
    public String chosenCategoryTag;
    public String chosenSpuTag;
    public String successToast;
    public String failToast;
    public Poi.PoiCouponItem pendingCoupon;
    public TemplateInfo templateInfo = new TemplateInfo();
    public StateHolder stateHolder = new StateHolder();
    public UserInfo user;

    public OrderManager() {
    }

    public OrderManager(long poiId) {
        this.poiId = poiId;
    }

    /**
     * Takes the shop the server returned; from is how the page was reached.
     */
    public void setPoi(Poi poi, int from) {
        this.poi = poi;
        this.trafficFrom = from;
        if (poi != null) {
            if (poi.getId() > 0) {
                this.poiId = poi.getId();
            }
            if (!TextUtils.isEmpty(poi.getName())) {
                this.poiName = poi.getName();
            }
            this.stateHolder.state = poi.getState();
        }
    }

    public boolean hasPoi() {
        return poi != null;
    }

    public boolean hasUser() {
        return user != null;
    }

    public long getPoiId() {
        return poiId;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public String getPoiIdStr() {
        return poiIdStr;
    }

    public void setPoiIdStr(String poiIdStr) {
        this.poiIdStr = poiIdStr == null ? "" : poiIdStr;
    }

    public String getPoiKey() {
        return TextUtils.isEmpty(poiIdStr) ? String.valueOf(poiId) : poiIdStr;
    }

    /** The key the shop's cart is kept under: the shop's key. */
    public String getCartKey() {
        return getPoiKey();
    }

    public long getOrderId() {
        return poiId;
    }

    public String getReportPoiId() {
        return getPoiKey();
    }

    public String getReportId() {
        return getPoiKey();
    }

    public String getPoiName() {
        return poi != null && !TextUtils.isEmpty(poi.getName()) ? poi.getName() : poiName;
    }

    public int getPoiState() {
        return poi != null ? poi.getState() : stateHolder.state;
    }

    public int getPoiStatus() {
        return getPoiState();
    }

    public boolean isValid() {
        return poiId > 0 || !TextUtils.isEmpty(poiIdStr);
    }

    /**
     * A shop that is known and not resting takes orders.
     */
    public boolean isOrderable() {
        return poi != null && getPoiState() != STATE_REST;
    }

    public boolean isAvailable() {
        return isOrderable() && !closed;
    }

    public boolean canSell() {
        return isAvailable() && !readOnly;
    }

    public boolean canAddToCart() {
        return canSell() && !restricted;
    }

    public boolean isCartDisabled() {
        return !isOrderable();
    }

    public boolean shouldHideCart() {
        return readOnly || mode == 3;
    }

    public boolean shouldHideMore() {
        return hideActions;
    }

    public boolean allowsSlideExit() {
        return !isBusy;
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public boolean isBooking() {
        return preOrder && getPoiState() == STATE_REST;
    }

    public boolean isGroupOrder() {
        return businessType == 2;
    }

    public boolean isOrderTogetherSupported() {
        return isAvailable() && !selfDelivery;
    }

    public boolean isSelfDeliveryOrder() {
        return selfDelivery || isSelfDelivery;
    }

    public boolean isInRestaurant() {
        return containerType == 1;
    }

    public boolean isRecommendShop() {
        return sceneType == 3;
    }

    public boolean isReportable() {
        return isValid();
    }

    public boolean isScoreVisible() {
        return !selfDeliveryShop;
    }

    public boolean isPoiServiceHidden() {
        return selfDeliveryShop;
    }

    public boolean isPreferentialHidden() {
        return selfDeliveryShop;
    }

    public boolean isPieceUnit() {
        return templateInfo.getTemplateType() != TemplateInfo.TYPE_WEIGHT;
    }

    public boolean isWeightUnit() {
        return templateInfo.getTemplateType() == TemplateInfo.TYPE_WEIGHT;
    }

    public boolean hasImEntry() {
        return poi != null && poi.shoppingCartPoiImInfo != null;
    }

    public boolean isImEnabled() {
        return hasImEntry() && poi.shoppingCartPoiImInfo.imStatus == 1;
    }

    public boolean isImOpened() {
        return isImEnabled();
    }

    public int getMode() {
        return mode;
    }

    public int getOrderMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isPrimaryMode() {
        return mode == 1;
    }

    public boolean isSecondaryMode() {
        return mode == 2;
    }

    public int getContainerType() {
        return containerType;
    }

    public void setContainerType(int containerType) {
        this.containerType = containerType;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public int getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public String getReportExtra() {
        return logExtra;
    }

    public String getReportParam() {
        return logExtra;
    }

    public void setLogExtra(String logExtra) {
        this.logExtra = logExtra == null ? "" : logExtra;
    }

    public String getShippingFeeText() {
        return shippingFeeText;
    }

    public void setShippingFeeText(String shippingFeeText) {
        this.shippingFeeText = shippingFeeText;
    }

    public String getActiveIconUrl() {
        return activeIconUrl;
    }

    public String getDisabledIconUrl() {
        return disabledIconUrl;
    }

    public void setCartIconUrls(String activeIconUrl, String disabledIconUrl) {
        this.activeIconUrl = activeIconUrl;
        this.disabledIconUrl = disabledIconUrl;
    }

    /**
     * The shop's menu template: 1 standard, 2 sold by weight.
     */
    public static class TemplateInfo {
        public static final int TYPE_WEIGHT = 2;
        public int templateType = 1;

        public int getTemplateType() {
            return templateType;
        }
    }

    public static class StateHolder {
        public int state;

        public int getState() {
            return state;
        }
    }

    public static class UserInfo {
        public boolean newUser;

        public boolean isNewUser() {
            return newUser;
        }
    }

    /**
     * The page leaves the shop: its cart stays in OrderCartManager's store, which no longer counts
     * it as changed.
     */
    public void saveCart(long poiId) {
        OrderCartManager.getInstance().resetState(poiId);
    }

    /**
     * The page comes back to a shop whose cart holds foods: the cart is priced again.
     */
    public void refreshOrder(long poiId) {
        OrderCartManager.getInstance().calculate(poiId, null);
    }
}
