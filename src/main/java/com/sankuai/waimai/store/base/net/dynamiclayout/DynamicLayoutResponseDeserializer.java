/*
 * Parses a JSON response into a DynamicLayoutBaseResponse. It reads an integer "status" and a
 * "data" field whose handling depends on the declared payload type. Gson calls it through the
 * adapter that DynamicLayoutNetConfig registers.
 */
package com.sankuai.waimai.store.base.net.dynamiclayout;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class DynamicLayoutResponseDeserializer implements JsonDeserializer {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonElement jsonElement3 = jsonElement;
        Type type2 = type;
        JsonDeserializationContext jsonDeserializationContext2 = jsonDeserializationContext;
        Object[] objArr = {jsonElement3, type2, jsonDeserializationContext2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "057c3783cca7fad634f7294156f3614a", 4611686018427387904L)) {
            return (DynamicLayoutBaseResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "057c3783cca7fad634f7294156f3614a");
        }
        // A body that is not a JSON object, such as an array or JSON null, yields null instead of
        // a response.
        if (!jsonElement3.isJsonObject()) {
            return null;
        }
        DynamicLayoutBaseResponse dynamicLayoutBaseResponse = new DynamicLayoutBaseResponse<>();
        JsonObject asJsonObject = (JsonObject) jsonElement3;
        // Status is read only when it is present and primitive; otherwise it keeps the response's
        // default. getAsInt throws if the primitive is a non-numeric string.
        if (asJsonObject.has("status") && asJsonObject.get("status").isJsonPrimitive()) {
            dynamicLayoutBaseResponse.status = asJsonObject.get("status").getAsInt();
        }
        if (asJsonObject.has("data")) {
            JsonElement dataElement = asJsonObject.get("data");
            // Without type arguments, as with a raw DynamicLayoutBaseResponse, the payload type is
            // unknown and data is left unset.
            if (type2 instanceof ParameterizedType) {
                Type dataType = ((ParameterizedType) type2).getActualTypeArguments()[0];
                // A String payload keeps the raw JSON text of "data"
                if (dataType.equals(String.class)) {
                    // toString produces JSON text, so a string value keeps its quotes:
                    // "data":"abc" stores "abc" wrapped in quote characters, and a JSON null
                    // stores the text null.
                    dynamicLayoutBaseResponse.data = dataElement.toString();
                } else if (!dataElement.isJsonNull() && (dataElement.isJsonObject() || dataElement.isJsonArray())) {
                    dynamicLayoutBaseResponse.data = jsonDeserializationContext2.deserialize(dataElement, dataType);
                }
            }
        }
        return dynamicLayoutBaseResponse;
    }
}
