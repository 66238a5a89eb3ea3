package com.sankuai.waimai.globalcart.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.order.PackingBagInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One shop's cart in the cross-shop cart: the shop, its products and its clearing (price) block.
 * A product's check state is 1 when checked, 2 when it can't be checked, else 0.
 */
public class GlobalCart implements Serializable {
    @SerializedName("wm_poi_id")
    public long poiId;
    @SerializedName("poi_info")
    public PoiInfo poiInfo;
    @SerializedName("product_list")
    public List<Product> productList;
    @SerializedName("clearing_info")
    public ClearingInfo clearingInfo;
    @SerializedName("restaurant_scheme")
    public String restaurantScheme;
    /** Set by the page for the carts of the non-delivery area; not sent by the server. */
    public transient boolean isNonDelivery;

    public boolean hasChecked() {
        if (productList != null) {
            for (Product product : productList) {
                if (product != null && product.state != null && product.state.checkState == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAllDisable() {
        if (productList != null) {
            for (Product product : productList) {
                if (product != null && (product.state == null || product.state.checkState != 2)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isAllSelect() {
        boolean any = false;
        if (productList != null) {
            for (Product product : productList) {
                if (product == null || product.state == null || product.state.checkState == 2) {
                    continue;
                }
                if (product.state.checkState != 1) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    public boolean isDelAllSelect() {
        if (productList == null || productList.isEmpty()) {
            return false;
        }
        for (Product product : productList) {
            if (product != null && !product.delSelected) {
                return false;
            }
        }
        return true;
    }

    public static class Product implements Serializable {
        @SerializedName("id")
        public long id;
        @SerializedName("product_id")
        public long productId;
        @SerializedName("spu_id")
        public long spuId;
        @SerializedName("sku_id")
        public long skuId;
        @SerializedName("name")
        public String name;
        @SerializedName("spec")
        public String spec;
        @SerializedName("count")
        public int count;
        @SerializedName("price")
        public double price;
        @SerializedName("origin_price")
        public double originPrice;
        @SerializedName("price_info")
        public JsonElement priceInfo;
        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("label_url")
        public String labelUrl;
        @SerializedName("activity_icon_url")
        public String activityIconUrl;
        @SerializedName("member_icon_url")
        public String memberIconUrl;
        @SerializedName("promotion_tips")
        public String promotionTips;
        @SerializedName("promotion")
        public Promotion promotion;
        @SerializedName("attrs")
        public List<GoodsAttr> attrs;
        @SerializedName("state")
        public ItemState state;
        @SerializedName("product_status")
        public ProductStatus productStatus;
        @SerializedName("status")
        public int status;
        @SerializedName("check_status")
        public int checkStatus;
        @SerializedName("delivery_type")
        public int deliveryType;
        @SerializedName("checked")
        public boolean checked;
        public transient int nonDeliveryFlag;
        public transient boolean selected;
        public transient boolean editSelected;
        public transient boolean delSelected;

        /** The same product: same spu, sku and attributes. */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Product)) {
                return false;
            }
            Product other = (Product) o;
            return spuId == other.spuId && skuId == other.skuId && attrIds().equals(other.attrIds());
        }

        @Override
        public int hashCode() {
            return (int) (spuId * 31 + skuId) * 31 + attrIds().hashCode();
        }

        private String attrIds() {
            StringBuilder ids = new StringBuilder();
            if (attrs != null) {
                for (GoodsAttr attr : attrs) {
                    ids.append(attr == null ? "" : attr.id).append(',');
                }
            }
            return ids.toString();
        }
    }

    public static class ProductStatus implements Serializable {
        @SerializedName("code")
        public int code;
    }

    public static class ItemState implements Serializable {
        @SerializedName("check_state")
        public int checkState;
        @SerializedName("status_type")
        public int statusType;
        @SerializedName("status_text")
        public String statusText;
        @SerializedName("click_action")
        public int clickAction;
        @SerializedName("click_message")
        public String clickMessage;
    }

    public static class Promotion implements Serializable {
        @SerializedName("type")
        public int type;
        @SerializedName("ad_info")
        public AdInfo adInfo;
    }

    public static class AdInfo implements Serializable {
        @SerializedName("ad_type")
        public int adType;
        @SerializedName("charge_info")
        public String chargeInfo;
    }

    public static class PoiInfo implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("poi_name")
        public String poiName;
        @SerializedName("poi_state")
        public Status poiState;
        @SerializedName("status_info")
        public Status statusInfo;
        @SerializedName("min_order_info")
        public Status minOrderInfo;
        @SerializedName("status_label")
        public StatusLabel statusLabel;
        @SerializedName("discount_tags")
        public List<DiscountTag> discountTags;
        @SerializedName("icon_list")
        public List<PoiIcon> iconList;
    }

    public static class Status implements Serializable {
        @SerializedName("status")
        public int status;
    }

    public static class StatusLabel implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("color_type")
        public int colorType;
        @SerializedName("name_style")
        public int nameStyle;
        @SerializedName("click_action")
        public int clickAction;
        @SerializedName("toast_text")
        public String toastText;
    }

    public static class DiscountTag implements Serializable {
        @SerializedName("type")
        public long type;
        @SerializedName("text")
        public String text;
        @SerializedName("text_color")
        public String textColor;
        @SerializedName("pre_text")
        public String preText;
        @SerializedName("pre_text_color")
        public String preTextColor;
        @SerializedName("pre_text_background_color")
        public String preTextBackgroundColor;
        @SerializedName("background_color")
        public String backgroundColor;
        @SerializedName("border_color")
        public String borderColor;
        @SerializedName("ad_info")
        public AdInfo adInfo;
    }

    public static class PoiIcon implements Serializable {
        @SerializedName("type")
        public int type;
        @SerializedName("url")
        public String url;
    }

    /** A shop's packing bag line. */
    public static class PackingBagEntry implements Serializable {
        @SerializedName("packing_bag_info")
        public PackingBagInfo packingBagInfo;
    }

    /** The shop's price block: its lines, packing bag, totals and the settle button. */
    public static class ClearingInfo extends PackingBagEntry {
        @SerializedName("items")
        public List<CalculateInfo> items;
        @SerializedName("total_price")
        public double totalPrice;
        @SerializedName("discount_prefix")
        public String discountPrefix;
        @SerializedName("discount_price")
        public String discountPrice;
        @SerializedName("button")
        public Button button;
    }

    public static class CalculateInfo implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;
        @SerializedName("origin_value")
        public String originValue;
        @SerializedName("highlight")
        public int highlight;
        @SerializedName("activity_tip")
        public String activityTip;
    }

    public static class Button implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("status")
        public int status;
    }
}
