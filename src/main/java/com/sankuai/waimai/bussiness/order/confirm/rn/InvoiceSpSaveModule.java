package com.sankuai.waimai.bussiness.order.confirm.rn;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Lets the invoice page keep what the user entered (titles, taxpayer ids) on the device.
 */
public class InvoiceSpSaveModule extends ReactContextBaseJavaModule {
    static final String PREFS = "wm_order_invoice";

    public InvoiceSpSaveModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "WMInvoiceSpSave";
    }

    private SharedPreferences prefs() {
        return getReactApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @ReactMethod
    public void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    @ReactMethod
    public void get(String key, Promise promise) {
        promise.resolve(prefs().getString(key, null));
    }
}
