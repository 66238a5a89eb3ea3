// Stand-in for React Native's Arguments: builds maps and arrays for JavaScript, and converts them
// from and to Android bundles and plain Java values.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** A plain Java value (map, list, array, number, string, boolean, bundle) as a bridge value. */
    @SuppressWarnings("unchecked")
    public static Object wrap(Object value) {
        if (value == null || value instanceof Boolean || value instanceof String
                || value instanceof ReadableMap || value instanceof ReadableArray) {
            return value;
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Character) {
            return value.toString();
        } else if (value instanceof Map) {
            return makeNativeMap((Map<String, Object>) value);
        } else if (value instanceof List) {
            return makeNativeArray((List) value);
        } else if (value instanceof Bundle) {
            return fromBundle((Bundle) value);
        } else if (value.getClass().isArray()) {
            WritableNativeArray array = new WritableNativeArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                push(array, Array.get(value, i));
            }
            return array;
        }
        throw new IllegalArgumentException("Could not convert " + value.getClass());
    }

    static void put(WritableMap map, String key, Object value) {
        Object v = wrap(value);
        if (v == null) {
            map.putNull(key);
        } else if (v instanceof Boolean) {
            map.putBoolean(key, (Boolean) v);
        } else if (v instanceof Double) {
            map.putDouble(key, (Double) v);
        } else if (v instanceof String) {
            map.putString(key, (String) v);
        } else if (v instanceof WritableMap) {
            map.putMap(key, (WritableMap) v);
        } else {
            map.putArray(key, (WritableArray) v);
        }
    }

    static void push(WritableArray array, Object value) {
        Object v = wrap(value);
        if (v == null) {
            array.pushNull();
        } else if (v instanceof Boolean) {
            array.pushBoolean((Boolean) v);
        } else if (v instanceof Double) {
            array.pushDouble((Double) v);
        } else if (v instanceof String) {
            array.pushString((String) v);
        } else if (v instanceof WritableMap) {
            array.pushMap((WritableMap) v);
        } else {
            array.pushArray((WritableArray) v);
        }
    }

    public static WritableNativeMap makeNativeMap(Map<String, Object> objects) {
        WritableNativeMap map = new WritableNativeMap();
        if (objects != null) {
            for (Map.Entry<String, Object> e : objects.entrySet()) {
                put(map, e.getKey(), e.getValue());
            }
        }
        return map;
    }

    /** An array (of any element type) as a native array. */
    public static WritableNativeArray makeNativeArray(Object objects) {
        List<Object> list = new java.util.ArrayList<>();
        for (int i = 0; objects != null && i < java.lang.reflect.Array.getLength(objects); i++) {
            list.add(java.lang.reflect.Array.get(objects, i));
        }
        return makeNativeArray(list);
    }

    public static WritableNativeArray makeNativeArray(List objects) {
        WritableNativeArray array = new WritableNativeArray();
        if (objects != null) {
            for (Object o : objects) {
                push(array, o);
            }
        }
        return array;
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                put(map, key, bundle.get(key));
            }
        }
        return map;
    }

    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator it = readableMap.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                default:
                    bundle.putSerializable(key, readableMap.getArray(key).toArrayList());
            }
        }
        return bundle;
    }
}
