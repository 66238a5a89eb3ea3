package com.sankuai.waimai.bussiness.order.base.model;

import org.json.JSONObject;

import java.io.Serializable;

/** The delivery address of an order detail. */
public final class OrderAddress implements Serializable {
    public String name;
    public String phone;
    public String address;

    public static OrderAddress fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        OrderAddress orderAddress = new OrderAddress();
        orderAddress.name = jsonObject.optString("name");
        orderAddress.phone = jsonObject.optString("phone");
        orderAddress.address = jsonObject.optString("address");
        return orderAddress;
    }
}
