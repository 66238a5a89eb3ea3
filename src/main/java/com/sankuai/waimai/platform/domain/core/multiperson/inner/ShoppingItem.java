package com.sankuai.waimai.platform.domain.core.multiperson.inner;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One line of a group order's shopping list ("shopping_list" of MultiPersonBill): the goods, how
 * many, and their price.
 */
public class ShoppingItem implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("count")
    public int count;
    @SerializedName("price")
    public double price;

    /** Null for a null object. */
    public static ShoppingItem fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        ShoppingItem item = new ShoppingItem();
        item.name = object.optString("name");
        item.count = object.optInt("count");
        item.price = object.optDouble("price");
        return item;
    }

    /** Null for a null array; entries that are not objects are skipped. */
    public static ArrayList<ShoppingItem> fromJsonArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<ShoppingItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ShoppingItem item = fromJson(array.optJSONObject(i));
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }
}
