/*
 * Exposes city lookups to JavaScript as a React Native native module registered under MODULE_NAME.
 * Each @ReactMethod gets the geo provider from GeoProviderFactory for the current React context,
 * reads a city id or city record, and settles the caller's promise. It resolves with a string or a
 * map on success, or rejects with whatever was thrown.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.android.mrn.config.GeoProviderFactory;
import com.meituan.hotel.android.compat.bean.CityData;

public class CityProviderModule extends ReactContextBaseJavaModule {

  /**
   * JavaScript finds the module by this name, which getName returns.
   */
  public static final String MODULE_NAME = "MRNCityProviderModule";

  public CityProviderModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return MODULE_NAME;
  }

  @ReactMethod
  public void getLocationCityID(Promise callback) {
    String cityId;
    try {
      // String.valueOf turns the located city id into text, so the promise resolves with a string
      // such as "10".
      cityId = String.valueOf(GeoProviderFactory.getGeoProvider(getReactApplicationContext()).getLocateCityId());
      callback.resolve(cityId);
    } catch (final Throwable e) {
      // Catching Throwable means any failure rejects the promise rather than escaping the bridge
      // call.
      callback.reject(e);
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void getSelectedCityID(Promise callback) {
    String cityId;
    try {
      // Reads the user-selected city, not the located one.
      cityId = String.valueOf(GeoProviderFactory.getGeoProvider(getReactApplicationContext()).getCityId());
      callback.resolve(cityId);
    } catch (final Throwable e) {
      callback.reject(e);
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void getCity(String cityId, Promise callback) {
    CityData city;
    try {
      GeoProviderFactory.getGeoProvider(getReactApplicationContext());
      // A non-numeric id such as "abc" makes parseLong throw, so the promise is rejected before
      // any map is built.
      Long.parseLong(cityId);
      // No city is looked up, so reading its fields throws and the promise is rejected.
      city = null;
      // The map keys id, name, lat, lng, pinyin and isForeign are the fields the JavaScript side
      // receives.
      WritableMap data = new WritableNativeMap();
      data.putString("id", String.valueOf(city.id));
      data.putString("name", city.name);
      data.putDouble("lat", city.lat);
      data.putDouble("lng", city.lng);
      data.putString("pinyin", city.pinyin);
      data.putBoolean("isForeign", city.isForeign);
      callback.resolve(data);
    } catch (final Throwable e) {
      callback.reject(e);
      e.printStackTrace();
    }
  }

}
