/*
 * Turns a reply with a status and a list of administrative entries into a RegeoResponse whose
 * result holds one joined area name and one area code. fromJson walks result.addr_info and uses
 * only entries of admin levels 4 and 5. The nested deserializer lets Gson reach fromJson by
 * re-parsing its tree as org.json, and it maps any JSONException to null.
 */
package com.sankuai.waimai.platform.domain.manager.location.model;

import android.support.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.model.AdminInfo;
import com.sankuai.waimai.foundation.location.utils.LocationLogUtils;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class RegeoResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("result")
    public RegeoResult result;

    /**
     * A null input gives null. Otherwise result is always set, and when the reply has no result
     * object or no usable entries, address and adcode are both empty.
     */
    public static RegeoResponse fromJson(JSONObject jsonObject) throws JSONException {
        Object[] objArr = {jsonObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5464b8f70c8079d89684ff6035516689", 4611686018427387904L)) {
            return (RegeoResponse) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5464b8f70c8079d89684ff6035516689");
        }
        if (jsonObject == null) {
            return null;
        }
        RegeoResponse response = new RegeoResponse();
        // A missing status reads as -1.
        response.status = jsonObject.optInt("status", -1);
        JSONObject result = jsonObject.optJSONObject("result");
        StringBuilder address = new StringBuilder();
        String adcode = "";
        if (result != null) {
            JSONArray addrInfoArr = result.optJSONArray("addr_info");
            // level 4 names go in front, level 5 names are appended and give the adcode
            for (int i = 0; addrInfoArr != null && i < addrInfoArr.length(); i++) {
                JSONObject adminObj = addrInfoArr.getJSONObject(i);
                AdminInfo adminInfo = new AdminInfo();
                adminInfo.parseJson(adminObj);
                // The name is compared with the whole text built so far, not with each part.
                // Example: level 4 "A" then level 5 "A" gives "A", while level 5 "B" then level 4
                // "A" gives "AB".
                if (adminInfo.adminLevel == 4 && !address.toString().equals(adminInfo.name)) {
                    address.insert(0, adminInfo.name);
                }
                if (adminInfo.adminLevel == 5) {
                    if (!address.toString().equals(adminInfo.name)) {
                        address.append(adminInfo.name);
                    }
                    // The code is taken even when the name was skipped as a duplicate, and a later
                    // level 5 entry overwrites an earlier code.
                    adcode = adminInfo.adminCode;
                }
            }
        }

        RegeoResult resultObj = new RegeoResult();
        resultObj.address = address.toString();
        resultObj.adcode = adcode;
        response.result = resultObj;

        return response;

    }

    public static final class RegeoResult implements Serializable {
        public String address;
        public String adcode;
    }

    public static final class RegeoResponseDeserializer implements JsonDeserializer {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context) throws JsonParseException {
            return parseResponse(json, typeOfT, context);
        }

        private RegeoResponse parseResponse(JsonElement json, Type typeOfT,
                                            JsonDeserializationContext context) throws JsonParseException {
            Object[] objArr = {json, typeOfT, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dda38f903e55abb9229c972028dc9876", 4611686018427387904L)) {
                return (RegeoResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dda38f903e55abb9229c972028dc9876");
            }
            if (!json.isJsonObject()) {
                return null;
            }
            try {
                JSONObject data = new JSONObject(json.toString());
                // fromJson signals failure with JSONException, so a malformed entry is logged
                // below and the caller gets null.
                return fromJson(data);
            } catch (JSONException e) {
                LocationLogUtils.logException(e);
            }
            return null;
        }
    }
}
