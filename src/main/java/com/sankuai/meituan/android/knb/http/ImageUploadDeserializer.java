/*
 * Turns a response object into ImageUploadServiceData by mapping only the value under its "data"
 * key. It gives null when that key is absent or when mapping fails. deserialize just forwards to
 * parseUploadData, which does the work after the PatchProxy check.
 */
package com.sankuai.meituan.android.knb.http;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.image.ImageUploadServiceData;

import java.lang.reflect.Type;

/**
 * Reads the image upload data from the "data" field of a response.
 */
public final class ImageUploadDeserializer implements JsonDeserializer<Object> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        return parseUploadData(json, typeOfT, context);
    }

    private ImageUploadServiceData parseUploadData(final JsonElement json, final Type type, final JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{json, type, context}, this, patchRedirect, false, "2ca6ba43948f568b6273b53c880d9c4d", 4611686018427387904L)) {
            return (ImageUploadServiceData) PatchProxy.accessDispatch(new Object[]{json, type, context}, this, patchRedirect, false, "2ca6ba43948f568b6273b53c880d9c4d");
        }
        // getAsJsonObject throws IllegalStateException for an element that is not an object, and
        // it sits outside the try below, so that input is not turned into null.
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("data")) {
            try {
                // A plain Gson is used because context belongs to the Gson that registered this
                // deserializer and would call it again on the inner object. Example:
                // {"data":{...}} maps the inner object, while {"code":0} yields null.
                Gson gson = new Gson();
                return gson.fromJson(jsonObject.get("data"), ImageUploadServiceData.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
