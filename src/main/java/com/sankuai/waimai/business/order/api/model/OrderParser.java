/*
 * Turns a JSON array of order records into a list of Order objects, one per element. Scalar fields
 * are copied with a default for each key, and each order also gets nested product items, a food
 * list with cart markers, button types and a Gson-parsed feedback preview. All work happens in the
 * single static parseOrders call, which keeps no state between calls beyond the redirect hook
 * checked on entry.
 */
package com.sankuai.waimai.business.order.api.model;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<Order> parseOrders(JSONArray jsonArray) throws JSONException {
        // Robust hot-fix dispatch
        Object[] args = {jsonArray};
        ChangeQuickRedirect redirect = OrderParser.changeQuickRedirect;
        // When the hook accepts this call, its dispatched result is returned as is and none of the
        // parsing below runs.
        if (PatchProxy.isSupport(args, null, redirect, true, "4aa287d23f12b66478bad8aa2e46f91b", 4611686018427387904L)) {
            return (List<Order>) PatchProxy.accessDispatch(args, null, redirect, true, "4aa287d23f12b66478bad8aa2e46f91b");
        }
        List<Order> orderList = new ArrayList<>();
        // A null or empty input yields an empty list, never null.
        if (jsonArray != null && jsonArray.length() > 0) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                Order order = new Order();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                order.setDeletable(jsonObject.optInt("is_deletable"));
                order.setTotal(jsonObject.optDouble("total", 0));
                // Keys missing from an element fall back to the given defaults, such as status -1
                // and comment_status 1, so a missing key reads the same as one sent with that
                // value.
                order.setStatus(jsonObject.optInt("status", -1));
                order.setOrderTime(jsonObject.optString("order_time", ""));
                order.setComment(jsonObject.optInt("is_comment", 0));
                order.setCommentStatus(jsonObject.optInt("comment_status", 1));
                order.setStatusDescription(jsonObject.optString("status_description", ""));
                order.setPoiName(jsonObject.optString("poi_name", ""));
                order.setOrderId(jsonObject.optLong("wm_order_id", -1));
                order.setPoiPic(jsonObject.optString("poi_pic", ""));
                order.setPoiPhone(jsonObject.optString("phone", ""));
                order.setHashId(jsonObject.optString("hash_id", ""));
                order.setAppDeliveryTip(jsonObject.optString("app_delivery_tip", ""));
                // Only the exact value 1 maps to true; 0, 2 or a missing key all give false.
                order.setHasStatusBubble(jsonObject.optInt("has_status_bubble") == 1);
                order.setPoiId(jsonObject.optLong("wm_poi_id"));
                order.setPayStatus(jsonObject.optInt("pay_status"));
                order.setIsPoiOpen(jsonObject.optInt("wm_poi_valid"));
                // Coordinates are read with optInt, so a fractional value in the JSON is truncated
                // to its integer part.
                order.setLongitude(jsonObject.optInt("longitude", 0));
                order.setLatitude(jsonObject.optInt("latitude", 0));
                order.setDeliveryStatus(jsonObject.optInt("logistics_status", 0));
                order.setShowOrderAgain(jsonObject.optInt("order_again_switch") == 1);
                order.productKinds = jsonObject.optInt("product_kinds");
                order.productCount = jsonObject.optInt("product_count");
                order.businessType = jsonObject.optInt("business_type");
                order.restaurantScheme = jsonObject.optString("scheme");
                order.bizType = jsonObject.optInt("biz_type");
                // mPoiExtensionInfo stays unset when the key is absent or is not an object.
                JSONObject poiExtensionInfoJson = jsonObject.optJSONObject("poi_extension_info");
                if (poiExtensionInfoJson != null) {
                    order.mPoiExtensionInfo = new Order.PoiExtensionInfo();
                    order.mPoiExtensionInfo.parseJson(poiExtensionInfoJson);
                }


                JSONArray productList = jsonObject.optJSONArray("product_list");
                if (productList != null && productList.length() > 0) {
                    ArrayList<Order.ProductItem> productItemList = new ArrayList<>();
                    for (int j = 0; j < productList.length(); j++) {
                        // getJSONObject throws JSONException for an entry that is not an object,
                        // which aborts the whole parse rather than skipping that entry.
                        JSONObject obj = productList.getJSONObject(j);
                        Order.ProductItem productItem = order.new ProductItem();
                        Object[] itemArgs = {obj};
                        ChangeQuickRedirect itemRedirect = Order.ProductItem.changeQuickRedirect;
                        // When the item hook takes over, the three fields below are not set here,
                        // but the item is still added to the list.
                        if (PatchProxy.isSupport(itemArgs, productItem, itemRedirect, false, "b881e77961a3949175a2550d742a4ce8",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(itemArgs, productItem, itemRedirect, false, "b881e77961a3949175a2550d742a4ce8");
                        } else {
                            productItem.productName = obj.optString("product_name");
                            productItem.productPic = obj.optString("product_pic");
                            productItem.productCount = obj.optInt("product_count");
                        }
                        productItemList.add(productItem);
                    }
                    // productList is only assigned when the array has entries, so an empty or
                    // missing product_list leaves the field untouched.
                    order.productList = productItemList;
                }
                JSONArray foodlist = jsonObject.optJSONArray("foodlist");
                if (foodlist != null && foodlist.length() > 0) {
                    List<OrderedFood> foodsList = new ArrayList<>();
                    for (int j = 0; j < foodlist.length(); j++) {
                        JSONObject obj = foodlist.getJSONObject(j);
                        OrderedFood orderedFood = new OrderedFood();
                        orderedFood.parseJson(obj);
                        foodsList.add(orderedFood);
                    }
                    foodsList.clear();
                    // cartIDs is a bitmask of the cart ids seen so far: bit n is set once a marker
                    // for cart n has been inserted.
                    int cartIDs = 0;
                    for (int j = 0; j < foodlist.length(); j++) {
                        OrderedFood orderedFood = new OrderedFood();
                        orderedFood.parseJson(foodlist.getJSONObject(j));
                        // A marker OrderedFood carrying only the cart id goes in before the first
                        // food of each cart; for example, cart ids 0, 0, 1 give marker 0, food,
                        // food, marker 1, food. A cart id that reappears later gets no second
                        // marker.
                        if ((cartIDs & (1 << orderedFood.getCartId())) == 0) {
                            cartIDs = (cartIDs | (1 << orderedFood.getCartId()));
                            OrderedFood packed = new OrderedFood();
                            packed.setCartId(orderedFood.getCartId());
                            foodsList.add(packed);
                        }
                        foodsList.add(orderedFood);
                    }
                    order.setFoodList(foodsList);
                }
                JSONArray btnTypeList = jsonObject.optJSONArray("button_list");
                // btnTypeList is null when button_list is absent or not an array, and
                // parseBtnTypeList receives it as is.
                order.parseBtnTypeList(btnTypeList);
                order.setAdType(jsonObject.optInt("ad_type"));
                order.setChargeInfo(jsonObject.optString("charge_info"));
                order.setDisplayProductPic(jsonObject.optInt("display_product_pic"));
                order.setCanFeedback(jsonObject.optInt("can_feedback"));
                order.setAutoPopupFeedback(jsonObject.optBoolean("auto_popup_feedback"));
                JSONObject previewJson = jsonObject.optJSONObject("feedback_preview_result");
                FeedbackPreviewResult feedbackPreviewResult = null;
                if (previewJson != null) {
                    try {
                        // Gson re-parses the object from its string form, and any failure leaves
                        // the result null, the same as when the key is absent.
                        feedbackPreviewResult = new Gson().fromJson(previewJson.toString(), FeedbackPreviewResult.class);
                    } catch (Exception e) {
                        // ignore
                    }
                }
                order.setFeedbackPreviewResult(feedbackPreviewResult);
                orderList.add(order);
            }
        }

        return orderList;
    }

}
