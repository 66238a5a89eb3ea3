package com.meituan.android.hybridcashier;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class HybridCashierUtils {

    private HybridCashierUtils() {
    }

    /** The strings of a JSON array; null for no array. */
    public static List<String> parseStringArray(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
