/*
 * Models a city-navigation response and builds it from JSON. Gson reaches this code through the
 * nested deserializer, which turns the element back into text and passes it to fromJson. fromJson
 * reads the status, the classification index list, the hot cities and the grouped cities, and it
 * also adds every grouped city to one flat list. Each City2 keeps its position in its own array.
 * Any JSONException is logged and makes the whole result null. When PatchProxy reports support, a
 * method delegates to it instead of running its own body.
 */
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

public class CityNavResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to -1 when the "code" key is absent.
     */
    @SerializedName("code")
    public int statusCode;

    @SerializedName("msg")
    public String statusMsg;

    /**
     * One string per classify_nav entry, taken from that entry's "idx" field, in array order.
     */
    public List<String> classifyNav;
    public List<CityGroup> cityGroups;
    /**
     * Created by the constructor, so it is non-null even when hot_city is empty.
     */
    public List<City2> hotCities;
    /**
     * Holds the same City2 objects as cityGroups, in group order. For example, groups A[x,y] and
     * B[z] give x, y, z.
     */
    public List<City2> allCities;

    /** Gson adapter that hands the raw JSON over to {@link CityNavResponse#fromJson(JSONObject)}. */
    public static final class CityNavResponseDeserializer implements JsonDeserializer {

        public static ChangeQuickRedirect changeQuickRedirect;

        private CityNavResponse parse(JsonElement jsonElement, Type type,
                                      JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            if (PatchProxy.isSupport(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, "ad13b43520f53d7cd58c1fd339de0a68", 4611686018427387904L)) {
                return (CityNavResponse) PatchProxy.accessDispatch(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, "ad13b43520f53d7cd58c1fd339de0a68");
            }
            // Arrays, primitives and JSON null produce null here rather than an exception.
            if (!jsonElement.isJsonObject()) {
                return null;
            }
            try {
                // Serializing the Gson tree to text lets org.json parse it and reuse fromJson.
                // Only the JSONObject constructor can throw here, because fromJson catches its own
                // errors.
                return CityNavResponse.fromJson(new JSONObject(jsonElement.toString()));
            } catch (JSONException e) {
                LogUtils2.logThrowable(e);
                return null;
            }
        }

        /**
         * The raw JsonDeserializer type makes this return Object, so callers must cast to
         * CityNavResponse.
         */
        @Override
        public final Object deserialize(JsonElement jsonElement, Type type,
                                        JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return parse(jsonElement, type, jsonDeserializationContext);
        }
    }

    /**
     * Returns null on failure rather than a partly filled object. A missing data, classify_nav,
     * hot_city or city_nav key, or a missing group idx or city_name, throws from the get* calls.
     */
    public static CityNavResponse fromJson(JSONObject jSONObject) {
        if (PatchProxy.isSupport(new Object[]{jSONObject}, null, changeQuickRedirect, true, "f5e4f2ffa0b5e727ceebce1fc90509d7", 4611686018427387904L)) {
            return (CityNavResponse) PatchProxy.accessDispatch(new Object[]{jSONObject}, null, changeQuickRedirect, true, "f5e4f2ffa0b5e727ceebce1fc90509d7");
        }
        try {
            CityNavResponse cityNavResponse = new CityNavResponse();
            cityNavResponse.statusCode = jSONObject.optInt("code", -1);
            // Falls back to an empty string when "msg" is absent.
            cityNavResponse.statusMsg = jSONObject.optString("msg", "");
            JSONObject optJSONObject = jSONObject.getJSONObject("data");
            JSONArray jSONArray = optJSONObject.getJSONArray("classify_nav");
            JSONArray hotCityArray = optJSONObject.getJSONArray("hot_city");
            JSONArray cityNavArray;
            int i;
            if (jSONArray != null) {
                List<String> classifyNav = new ArrayList<>(jSONArray.length());
                for (int classifyIndex = 0; classifyIndex < jSONArray.length(); classifyIndex++) {
                    // Each classify_nav element must be an object with a string "idx", or the
                    // parse fails.
                    classifyNav.add(jSONArray.getJSONObject(classifyIndex).getString("idx"));
                }
                cityNavResponse.classifyNav = classifyNav;
            }
            if (hotCityArray != null) {
                i = hotCityArray.length();
                // Appends into the list the constructor created. An empty array leaves that list
                // empty.
                if (i > 0) {
                    for (int hotIndex = 0; hotIndex < i; hotIndex++) {
                        City2 hotCity = new City2();
                        // Unlike grouped cities, optString lets a hot city with no city_name get
                        // an empty name instead of failing.
                        hotCity.name = hotCityArray.getJSONObject(hotIndex).optString("city_name");
                        // The index is the position in hot_city, and groupIdx stays null for hot
                        // cities.
                        hotCity.index = hotIndex;
                        cityNavResponse.hotCities.add(hotCity);
                    }
                }
            }
            cityNavArray = optJSONObject.getJSONArray("city_nav");
            if (cityNavArray != null) {
                List<CityGroup> cityGroups = new ArrayList<>(cityNavArray.length());
                List<City2> allCities = new ArrayList<>();
                // Assigned before the loop, so the response holds the same list the loop fills.
                cityNavResponse.allCities = allCities;
                for (i = 0; i < cityNavArray.length(); i++) {
                    CityGroup cityGroup = new CityGroup();
                    JSONObject groupObject = cityNavArray.getJSONObject(i);
                    cityGroup.idx = groupObject.getString("idx");
                    jSONArray = groupObject.getJSONArray("cities");
                    int cityIndex;
                    JSONObject cityObject;
                    City2 city;
                    if (jSONArray != null) {
                        cityGroup.cities = new ArrayList<>(jSONArray.length());
                        for (cityIndex = 0; cityIndex < jSONArray.length(); cityIndex++) {
                            cityObject = jSONArray.getJSONObject(cityIndex);
                            city = new City2();
                            city.name = cityObject.getString("city_name");
                            // Each city carries its group's idx, so the group can be found from
                            // the flat list.
                            city.groupIdx = cityGroup.idx;
                            // The index restarts at 0 in each group. In group B[z], z has index 0
                            // even though it is third in allCities.
                            city.index = cityIndex;
                            cityGroup.cities.add(city);
                            allCities.add(city);
                        }
                    }
                    cityGroups.add(cityGroup);
                }
                cityNavResponse.cityGroups = cityGroups;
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
            // Only hotCities is created here, because fromJson appends to it directly. The other
            // lists stay null until fromJson assigns them.
            this.hotCities = new ArrayList<>();
        }
    }

    /**
     * A city entry: its name, the idx of its group (null for hot cities), and its position within
     * its source array.
     */
    public static final class City2 implements Serializable {
        public String name;
        public String groupIdx;
        public int index;
    }

    /**
     * A named group of cities; idx is copied into each member's groupIdx.
     */
    public static final class CityGroup implements Serializable {
        public String idx;
        public List<City2> cities;
    }
}
