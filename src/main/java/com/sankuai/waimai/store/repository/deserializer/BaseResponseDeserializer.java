/*
 * Turns a JSON response envelope into a BaseResponse for Gson. Primitive code and msg fields are
 * copied directly, and an object-valued customData is mapped to CustomData. The data field is
 * typed from the first generic argument of the requested type, and nested decoding goes through
 * the supplied context. Fields that are absent or of the wrong kind are left at their defaults
 * instead of failing.
 */
package com.sankuai.waimai.store.repository.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.BaseResponse;
import com.sankuai.waimai.store.base.net.CustomData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class BaseResponseDeserializer implements JsonDeserializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Object[] args = {jsonElement, type, jsonDeserializationContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9356fe92f5cefdfd23328613152ebbbf", 4611686018427387904L)) {
            return (BaseResponse) PatchProxy.accessDispatch(args, this, redirect, false, "9356fe92f5cefdfd23328613152ebbbf");
        }
        // An array, primitive or JSON null at the top level returns null instead of throwing.
        if (!jsonElement.isJsonObject()) {
            return null;
        }
        BaseResponse baseResponse = new BaseResponse();
        JsonObject jsonObject = (JsonObject) jsonElement;
        if (jsonObject.has("code") && jsonObject.get("code").isJsonPrimitive()) {
            // A primitive that is not numeric, such as the string "abc", makes getAsInt throw
            // NumberFormatException.
            baseResponse.code = jsonObject.get("code").getAsInt();
        }
        if (jsonObject.has("msg") && jsonObject.get("msg").isJsonPrimitive()) {
            baseResponse.msg = jsonObject.get("msg").getAsString();
        }
        if (jsonObject.has("data")) {
            JsonElement dataElement = jsonObject.get("data");
            // A raw BaseResponse type with no type argument never gets data set. For
            // BaseResponse<Foo>, dataType is Foo.
            if (type instanceof ParameterizedType) {
                Type dataType = ((ParameterizedType) type).getActualTypeArguments()[0];
                // String payloads keep the raw JSON text of the data field
                if (dataType.equals(String.class)) {
                    // toString gives the JSON text, so a string value "x" is stored with its
                    // quotes as "\"x\"", and a JSON null becomes the text "null".
                    baseResponse.data = dataElement.toString();
                } else if (!dataElement.isJsonNull() && (dataElement.isJsonObject() || dataElement.isJsonArray())) {
                    baseResponse.data = jsonDeserializationContext.deserialize(dataElement, dataType);
                }
            }
        }
        if (jsonObject.has("customData")) {
            JsonElement customDataElement = jsonObject.get("customData");
            // A customData value that is not an object is ignored.
            if (customDataElement.isJsonObject()) {
                baseResponse.customData = (CustomData) jsonDeserializationContext.deserialize(customDataElement, CustomData.class);
            }
        }
        return baseResponse;
    }
}
