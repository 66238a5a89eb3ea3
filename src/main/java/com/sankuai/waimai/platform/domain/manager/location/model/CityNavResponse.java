package com.sankuai.waimai.platform.domain.manager.location.model;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of fromJson. hotCities is created in the constructor, and the other lists are assigned
 * during parsing.
 */
public class CityNavResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("code")
    public int statusCode;

    @SerializedName("msg")
    public String statusMsg;

    public List<String> classifyNav;
    public List<CityGroup> cityGroups;
    public List<City2> hotCities;
    public List<City2> allCities;

    /** Gson adapter that hands the raw JSON over to {@link CityNavResponse#fromJson(JSONObject)}. */
    public static final class CityNavResponseDeserializer implements JsonDeserializer {

        public static ChangeQuickRedirect changeQuickRedirect;

        private CityNavResponse parse(JsonElement jsonElement, Type type,
                                      JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            if (PatchProxy.isSupport(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, "ad13b43520f53d7cd58c1fd339de0a68", 4611686018427387904L)) {
                return (CityNavResponse) PatchProxy.accessDispatch(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, "ad13b43520f53d7cd58c1fd339de0a68");
            }
            // Anything but a JSON object, such as an array, a primitive or JSON null, yields null
            // instead of an exception.
            if (!jsonElement.isJsonObject()) {
                return null;
            }
            try {
                // Gson's tree is written back to text and reparsed with org.json, so fromJson is
                // the only parsing path. A parse failure is logged and yields null.
                return CityNavResponse.fromJson(new JSONObject(jsonElement.toString()));
            } catch (JSONException e) {
                LogUtils2.logThrowable(e);
                return null;
            }
        }

        @Override
        public final Object deserialize(JsonElement jsonElement, Type type,
                                        JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return parse(jsonElement, type, jsonDeserializationContext);
        }
    }

    public static CityNavResponse fromJson(JSONObject jSONObject) {
        if (PatchProxy.isSupport(new Object[]{jSONObject}, null, changeQuickRedirect, true, "f5e4f2ffa0b5e727ceebce1fc90509d7", 4611686018427387904L)) {
            return (CityNavResponse) PatchProxy.accessDispatch(new Object[]{jSONObject}, null, changeQuickRedirect, true, "f5e4f2ffa0b5e727ceebce1fc90509d7");
        }
        try {
            CityNavResponse cityNavResponse = new CityNavResponse();
            // A missing code defaults to -1 and a missing msg to an empty string.
            cityNavResponse.statusCode = jSONObject.optInt("code", -1);
            cityNavResponse.statusMsg = jSONObject.optString("msg", "");
            JSONObject optJSONObject = jSONObject.getJSONObject("data");
            // getJSONArray throws JSONException when a key is absent or not an array. So a missing
            // classify_nav, hot_city or city_nav makes the whole result null.
            JSONArray jSONArray = optJSONObject.getJSONArray("classify_nav");
            JSONArray jSONArray2 = optJSONObject.getJSONArray("hot_city");
            JSONArray jSONArray3;
            int i;
            if (jSONArray != null) {
                List<String> arrayList = new ArrayList<>(jSONArray.length());
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    // Only each entry's idx is kept, in array order.
                    arrayList.add(jSONArray.getJSONObject(i2).getString("idx"));
                }
                cityNavResponse.classifyNav = arrayList;
            }
            if (jSONArray2 != null) {
                i = jSONArray2.length();
                if (i > 0) {
                    for (int i3 = 0; i3 < i; i3++) {
                        City2 city2 = new City2();
                        // A missing city_name becomes an empty string here. index is the position
                        // in hot_city, and groupIdx stays null.
                        city2.name = jSONArray2.getJSONObject(i3).optString("city_name");
                        city2.index = i3;
                        cityNavResponse.hotCities.add(city2);
                    }
                }
            }
            jSONArray3 = optJSONObject.getJSONArray("city_nav");
            if (jSONArray3 != null) {
                List<CityGroup> arrayList2 = new ArrayList<>(jSONArray3.length());
                List<City2> arrayList3 = new ArrayList<>();
                // allCities is filled with every city of every group, in group order. Its entries
                // are the same City2 objects the groups hold.
                cityNavResponse.allCities = arrayList3;
                for (i = 0; i < jSONArray3.length(); i++) {
                    CityGroup cityGroup = new CityGroup();
                    JSONObject groupObject = jSONArray3.getJSONObject(i);
                    cityGroup.idx = groupObject.getString("idx");
                    jSONArray = groupObject.getJSONArray("cities");
                    int i4;
                    JSONObject jSONObject2;
                    City2 city22;
                    if (jSONArray != null) {
                        cityGroup.cities = new ArrayList<>(jSONArray.length());
                        for (i4 = 0; i4 < jSONArray.length(); i4++) {
                            jSONObject2 = jSONArray.getJSONObject(i4);
                            city22 = new City2();
                            // Unlike hot cities, a missing city_name here throws and fails the
                            // whole parse.
                            city22.name = jSONObject2.getString("city_name");
                            city22.groupIdx = cityGroup.idx;
                            // index restarts at 0 in each group, e.g. the third city of any group
                            // gets 2.
                            city22.index = i4;
                            cityGroup.cities.add(city22);
                            arrayList3.add(city22);
                        }
                    }
                    arrayList2.add(cityGroup);
                }
                cityNavResponse.cityGroups = arrayList2;
            }
            return cityNavResponse;
        } catch (JSONException e) {
            LogUtils2.logThrowable(e);
            return null;
        }
    }

    public CityNavResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c2ff22cee7fd4c88ffd06aa6ae41b87", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c2ff22cee7fd4c88ffd06aa6ae41b87");
        } else {
            // Created up front because fromJson appends hot cities to this list instead of
            // assigning one.
            this.hotCities = new ArrayList<>();
        }
    }

    public static final class City2 implements Serializable {
        public String name;
        public String groupIdx;
        public int index;
    }

    public static final class CityGroup implements Serializable {
        public String idx;
        public List<City2> cities;
    }
}
