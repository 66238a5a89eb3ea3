package com.sankuai.waimai.business.order.api.model;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/** A page of the user's order list, with the list's categories, counters and tips. */
public class OrderListResponse implements Serializable {
    @SerializedName("orders")
    @JsonAdapter(OrdersAdapter.class)
    public List<Order> orderList;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("cursor")
    public String cursor;
    @SerializedName("type")
    public String type;
    @SerializedName("bottom_tips")
    public String bottomTips;
    @SerializedName("search_default_tips")
    public String searchDefaultTips;
    @SerializedName("type_list")
    public List<OrderType> typeList;
    @SerializedName("un_comment_count")
    public int unCommentCount;
    @SerializedName("has_read_un_comment_order")
    public boolean hasReadUnCommentOrder;
    @SerializedName("refund_count")
    public int refundCount;
    @SerializedName("has_read_un_refund_order")
    public boolean hasReadUnRefundOrder;

    /** A category of orders the list can switch to (all, group buying, ...) or a link to one. */
    public static class OrderType implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
        @SerializedName("icon_url")
        public String iconUrl;
    }

    /** The shops the user ordered from lately, shown above the order list. */
    public static class RecentEat implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("poi_count_desc")
        public String poiCountDesc;
        @SerializedName("poi_list")
        public List<RecentEatPoi> RecentPoiList;
    }

    public static class RecentEatPoi implements Serializable {
        @SerializedName("wm_poi_id")
        public long poiId;
        @SerializedName("poi_name")
        public String poiName;
        @SerializedName("poi_logo")
        public String poiLogo;
        @SerializedName("recommend_tip")
        public String recommendTip;
        @SerializedName("scheme")
        public String restaurantScheme;
    }

    /** Reads the orders array through OrderParser, which the order list's rows are built for. */
    static final class OrdersAdapter extends TypeAdapter<List<Order>> {
        @Override
        public void write(JsonWriter out, List<Order> value) throws IOException {
            out.nullValue();
        }

        @Override
        public List<Order> read(JsonReader in) throws IOException {
            String json = JsonParser.parseReader(in).toString();
            try {
                return OrderParser.parseOrders("null".equals(json) ? null : new JSONArray(json));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }
}
