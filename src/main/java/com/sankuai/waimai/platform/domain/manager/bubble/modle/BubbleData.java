/*
 * Deserialises a bubble status response into BubbleData. Gson hands the element to
 * BubbleDataDeserializer, which re-parses it with org.json, turns flag integers into booleans,
 * copies the counters, and delegates the bubbles array to Bubble.parseList. A non-object element
 * or a JSONException yields null instead of a partial object.
 */
package com.sankuai.waimai.platform.domain.manager.bubble.modle;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BubbleData {
    public boolean hasOrderStatusChange;
    public int orderStatusChangeCount;
    public boolean hasFeedbackReply;
    public int feedbackReplyCount;
    public boolean hasCouponSend;
    public boolean hasPoiCoupon;
    /**
     * Null when the response has no usable bubbles, since parseList never returns an empty list.
     */
    public List<Bubble> bubbles;
    public int commentReplyCount;

    /**
     * 关于返回气泡的Json解析
     */
    public static final class BubbleDataDeserializer implements JsonDeserializer<BubbleData> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final BubbleData deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            Object[] objArr = {element, type, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e916fdf8ef49c8360d2c6d7ece59a923", 4611686018427387904L)) {
                return (BubbleData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e916fdf8ef49c8360d2c6d7ece59a923");
            } else if (!element.isJsonObject()) {
                return null;
            } else {
                try {
                    JSONObject object = new JSONObject(element.toString());
                    BubbleData result = new BubbleData();
                    // A flag is true only for the exact value 1: 0, 2 or a missing key all give
                    // false.
                    result.hasOrderStatusChange = object.optInt("has_order_status_change") == 1;
                    // Counts default to 0 when missing or non-numeric, and they are read
                    // independently of their flags, so a count can be nonzero while its flag is
                    // false.
                    result.orderStatusChangeCount = object.optInt("order_status_change_count");
                    result.hasFeedbackReply = object.optInt("has_feedback_reply") == 1;
                    result.feedbackReplyCount = object.optInt("feedback_reply_count");
                    result.hasCouponSend = object.optInt("has_coupon_send") == 1;
                    result.hasPoiCoupon = object.optInt("has_poi_coupon") == 1;
                    result.bubbles = Bubble.parseList(object.optJSONArray("bubbles"));
                    // The explicit 0 default matches what optInt uses for the other counts.
                    result.commentReplyCount = object.optInt("comment_reply_count", 0);
                    return result;
                } catch (JSONException e) {
                    LogUtils2.logException(e);
                    return null;
                }
            }
        }
    }
}
