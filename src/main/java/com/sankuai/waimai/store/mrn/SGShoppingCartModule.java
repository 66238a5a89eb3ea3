/*
 * Exposes React Native bridge methods that report goods counts from the OrderManager singleton,
 * either for one poi id or for a list of them. Each method first asks PatchProxy whether a Robust
 * patch applies. If one does, it hands the call to that patch and returns. Otherwise it validates
 * the input, builds one map per id holding the id text and its count, and resolves the promise.
 * Any exception is passed to PromiseErrors.reject.
 */
package com.sankuai.waimai.store.mrn;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.order.OrderManager;

public class SGShoppingCartModule extends ReactContextBaseJavaModule {
    /**
     * Robust 热修复补丁相关
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SGShoppingCartModule(ReactApplicationContext reactContext) {
        super(reactContext);

        // When a patch is registered, accessDispatch runs it with the same arguments, and the
        // early return skips everything after it.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "073f2d5abbf31f899a09c8eefe9ab126", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "073f2d5abbf31f899a09c8eefe9ab126");
            return;
        }
    }

    @Override
    public String getName() {
        // JavaScript looks this module up by the returned name, so changing it breaks callers on
        // that side.
        return "SMMRNShoppingCart";
    }

    @ReactMethod
    public void getPoiAddedGoodsNum(String poiId, Promise callback) {
        // A matching patch replaces the whole body, including the validation below.
        if (PatchProxy.isSupport(new Object[]{poiId, callback}, this, changeQuickRedirect, false, "b4f3ff402fdfa448b15a4a5394920d0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiId, callback}, this, changeQuickRedirect, false, "b4f3ff402fdfa448b15a4a5394920d0b");
            return;
        }
        try {
            // TextUtils.isEmpty rejects both null and "". A non-numeric id such as "abc" still
            // reaches Long.parseLong and throws NumberFormatException, which the catch turns into
            // a rejection.
            if (TextUtils.isEmpty(poiId)) {
                throw new IllegalArgumentException("poiId为null或空字符串");
            }
            WritableMap result = new WritableNativeMap();
            result.putString("poi_id", poiId);
            // The map keeps the original text but the lookup uses the parsed long, so "123" yields
            // poi_id "123" with the count for 123L.
            result.putInt("total", OrderManager.getInstance().getGoodsNum(Long.parseLong(poiId)));
            callback.resolve(result);
        } catch (Exception e) {
            // Validation errors and parse or lookup failures all end here, so JavaScript receives
            // a rejected promise instead of an uncaught exception.
            PromiseErrors.reject(callback, e);
        }
    }

    @ReactMethod
    public void getPoiListAddedGoodsNum(ReadableArray poiIds, Promise callback) {
        if (PatchProxy.isSupport(new Object[]{poiIds, callback}, this, changeQuickRedirect, false, "2f3b581b07598ddfd4a72dea16199dc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiIds, callback}, this, changeQuickRedirect, false, "2f3b581b07598ddfd4a72dea16199dc6");
            return;
        }
        try {
            if (poiIds == null) {
                throw new IllegalArgumentException("poiIds为null");
            }
            // An empty array is rejected rather than resolved with an empty result.
            if (poiIds.size() == 0) {
                throw new IllegalArgumentException("poiIds长度为0");
            }

            WritableArray result = new WritableNativeArray();
            for (int i = 0; i < poiIds.size(); i++) {
                // This type check runs before getString, so a numeric entry such as 42 at index 0
                // is rejected with the message for index 0.
                if (poiIds.getType(i) != ReadableType.String) {
                    throw new IllegalArgumentException("poiIds(" + i + ")类型不是String");
                }
                if (poiIds.getString(i) == null) {
                    throw new IllegalArgumentException("poiIds(" + i + ")为null");
                }
                WritableMap item = new WritableNativeMap();
                item.putString("poi_id", poiIds.getString(i));
                // One bad id such as "x" at index 2 aborts the loop, and the items already built
                // for indexes 0 and 1 are dropped.
                item.putInt("total", OrderManager.getInstance().getGoodsNum(Long.parseLong(poiIds.getString(i))));
                result.pushMap(item);
            }
            // The result follows the order of poiIds, and duplicate ids each get their own entry.
            callback.resolve(result);
        } catch (Exception e) {
            PromiseErrors.reject(callback, e);
        }
    }
}
