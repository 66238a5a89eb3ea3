/*
 * Turns a JSON array of strings into a CouponDisableReasonResponse through a custom Gson
 * deserializer, which stores the strings in disableReasons.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import android.support.annotation.Keep;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.reflect.Type;

@Keep
public class CouponDisableReasonResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String[] disableReasons;

    /**
     * Implements the raw JsonDeserializer type, so deserialize returns Object; a patch result is
     * still cast to CouponDisableReasonResponse before it is returned.
     */
    public static final class DisableReasonDeserializer implements JsonDeserializer {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            Object[] objArr = {jsonElement, type, jsonDeserializationContext};
            ChangeQuickRedirect changeQuickRedirect = DisableReasonDeserializer.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (CouponDisableReasonResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
            // Any element that is not an array, such as an object or a JSON null, yields null
            // rather than an empty response, so callers must check for null.
            if (!jsonElement.isJsonArray()) {
                return null;
            }
            CouponDisableReasonResponse response = new CouponDisableReasonResponse();
            // A fresh default Gson parses the array, so type adapters registered on another Gson
            // instance are not applied here; for example ["a","b"] becomes a two-element array.
            response.disableReasons = new GsonBuilder().create().fromJson(jsonElement, String[].class);
            return response;
        }
    }
}
