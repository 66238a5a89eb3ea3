/*
 * Turns a two-part comma-separated coordinate string into a LatLng, returning null for empty
 * input, for a field count other than two, or for a field that does not parse as a double.
 */
package com.meituan.android.legwork.utils.address;

import android.text.TextUtils;

import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class LatLngParser {
    public static ChangeQuickRedirect patchRedirect;

    public static LatLng parse(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, patchRedirect, true, "435523847d45d160241dd1d159bf926a", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{str}, null, patchRedirect, true, "435523847d45d160241dd1d159bf926a");
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            // String.split drops trailing empty fields, so "5," gives one field and is rejected,
            // while ",5" gives two fields and then fails in parseDouble.
            String[] split = str.split(",");
            if (split == null || split.length != 2) {
                return null;
            }
            try {
                // The fields swap order: "116.4,39.9" becomes LatLng(39.9, 116.4).
                return new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
            } catch (Exception e) {
                LogUtils3.error("location", "str-double parse error " + split[0] + " " + split[1], e);
                return null;
            }
        }
    }
}
