/*
 * Models a reply listing open cities, each with an id, a name and a pinyin, plus a tip for when
 * nothing matches. fromJson reads code and msg at the top level, and reads the cities and the tip
 * from inside a data object. The nested deserializer lets Gson reach the same code by re-parsing
 * its tree as org.json. A missing data object, cities array or city name makes the whole parse
 * return null.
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
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SearchOpenCitiesResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;

    @Keep
    public static class City implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("city_id")
        public long cityId;
        @SerializedName("city_name")
        public String cityName;
        @SerializedName("city_pinyin")
        public String cityPinyin;
    }

    @SerializedName("cities")
    public ArrayList<City> cities;

    @SerializedName("no_result_tips")
    public String noResultTips;

    public SearchOpenCitiesResponse() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "40fa71e454563fa2f342bc0750d74281", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "40fa71e454563fa2f342bc0750d74281");
        } else {
            // Starting with an empty list lets fromJson add cities directly, and leaves callers an
            // empty list when the array holds no cities.
            this.cities = new ArrayList<>();
        }
    }

    public static SearchOpenCitiesResponse fromJson(JSONObject jsonObject) {
        Object[] objArr = {jsonObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "86146a63349e19be5e4a303cfa19a011", 4611686018427387904L)) {
            return (SearchOpenCitiesResponse) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "86146a63349e19be5e4a303cfa19a011");
        }
        try {
            SearchOpenCitiesResponse response = new SearchOpenCitiesResponse();
            response.code = jsonObject.optInt("code", -1);
            response.msg = jsonObject.optString("msg", "");
            // getJSONObject and getJSONArray throw when the key is missing or has the wrong type,
            // which leads to the catch and a null result. Only JSONException is caught here.
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray cities = data.getJSONArray("cities");
            // optString without a fallback gives an empty string when the tip is missing.
            response.noResultTips = data.optString("no_result_tips");
            if (cities != null) {
                for (int i = 0, len = cities.length(); i < len; ++i) {
                    JSONObject cityJson = cities.getJSONObject(i);
                    City city = new City();
                    // city_name is required, while pinyin falls back to empty and city_id to 0.
                    // Example: {"city_name":"X"} becomes a City named X with id 0 and empty
                    // pinyin.
                    city.cityName = cityJson.getString("city_name");
                    city.cityPinyin = cityJson.optString("city_pinyin");
                    city.cityId = cityJson.optLong("city_id");
                    response.cities.add(city);
                }
            }
            return response;
        } catch (JSONException e) {
            LogUtils2.logException(e);
        }
        return null;
    }

    public static final class SearchOpenCitiesResponseDeserializer implements JsonDeserializer {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context) throws JsonParseException {
            return parseResponse(json, typeOfT, context);
        }

        private SearchOpenCitiesResponse parseResponse(JsonElement json, Type typeOfT,
                                                       JsonDeserializationContext context) throws JsonParseException {
            Object[] objArr = {json, typeOfT, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ef46af72f6469d73bc016fc73640b83", 4611686018427387904L)) {
                return (SearchOpenCitiesResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ef46af72f6469d73bc016fc73640b83");
            }
            // A JSON null, array or primitive yields null without logging anything.
            if (!json.isJsonObject()) {
                return null;
            }
            try {
                JSONObject data = new JSONObject(json.toString());
                return fromJson(data);
            } catch (JSONException e) {
                LogUtils2.logException(e);
                return null;
            }
        }
    }
}
