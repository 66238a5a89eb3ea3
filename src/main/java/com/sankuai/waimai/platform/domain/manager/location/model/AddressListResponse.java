/*
 * Builds an AddressListResponse from a reply holding a code, a message and a data array of
 * addresses. fromJson reads an org.json object. The nested deserializer, named by @JsonAdapter,
 * lets Gson take the same path by turning its tree into text and back into org.json before calling
 * fromJson. Both paths give null instead of a partial object when parsing fails.
 */
package com.sankuai.waimai.platform.domain.manager.location.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@JsonAdapter(AddressListResponse.AddressListResponseDeserializer.class)
public class AddressListResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String message;

    /**
     * Has no serialized name, so only fromJson fills it from the data array. It stays null when
     * data is missing and becomes an empty list when data is [].
     */
    public List<AddressItem> addressItems;

    public static AddressListResponse fromJson(JSONObject jsonObject) {
        Object[] objArr = {jsonObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "947b469d66b812d4ac90b942c1e5dc26", 4611686018427387904L)) {
            return (AddressListResponse) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "947b469d66b812d4ac90b942c1e5dc26");
        }
        // Any exception, including one from a null jsonObject or from building an AddressItem, is
        // logged and produces a null result rather than a partial list.
        try {
            AddressListResponse response = new AddressListResponse();
            // A missing code reads as -1 and a missing msg as the empty string.
            response.code = jsonObject.optInt("code", -1);
            response.message = jsonObject.optString("msg", "");
            JSONArray data = jsonObject.optJSONArray("data");
            if (data != null) {
                List<AddressItem> addressItems = new ArrayList<>(data.length());
                for (int i = 0; i < data.length(); i++) {
                    // optJSONObject gives null for an element that is not an object, and that null
                    // is passed to the AddressItem constructor as is.
                    JSONObject json = data.optJSONObject(i);
                    AddressItem addr = new AddressItem(json);
                    addressItems.add(addr);
                }
                response.addressItems = addressItems;
            }
            return response;
        } catch (Exception e) {
            LogUtils2.logException(e);
            return null;
        }
    }

    public static final class AddressListResponseDeserializer implements JsonDeserializer {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context) throws JsonParseException {
            return parseResponse(json, typeOfT, context);
        }

        private AddressListResponse parseResponse(JsonElement json, Type typeOfT,
                                                  JsonDeserializationContext context) throws JsonParseException {
            Object[] objArr = {json, typeOfT, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c92339350fbc9f010d89ac90af3984d3", 4611686018427387904L)) {
                return (AddressListResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c92339350fbc9f010d89ac90af3984d3");
            }
            // A JSON null, array or primitive yields null without logging anything.
            if (!json.isJsonObject()) {
                return null;
            }
            try {
                // Re-encoding the Gson tree as text lets the org.json code in fromJson serve both
                // parsing paths.
                JSONObject data = new JSONObject(json.toString());
                return fromJson(data);
            } catch (JSONException e) {
                LogUtils2.logException(e);
            }
            return null;
        }
    }
}
