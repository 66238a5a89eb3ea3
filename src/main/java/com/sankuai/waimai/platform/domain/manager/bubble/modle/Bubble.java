/*
 * Models a bubble as a type, a tab id, an optional icon string and its text, built only from JSON.
 * parseList walks a JSONArray, hands each object to parseBubble, and keeps only those that pass
 * its checks. Because the constructor is private and only parseBubble calls it, every Bubble has
 * passed those checks. getIconResId later maps the type to a drawable.
 */
package com.sankuai.waimai.platform.domain.manager.bubble.modle;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Bubble {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int type;
    public int tabId;
    public String icon;
    public String text;

    private Bubble(int type, int tabId, String icon, String text) {
        Object[] objArr = {Integer.valueOf(type), Integer.valueOf(tabId), icon, text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A dispatched replacement from PatchProxy skips the field assignments entirely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "596715bfba24ba62db2a47c116eb4e49", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "596715bfba24ba62db2a47c116eb4e49");
            return;
        }
        this.type = type;
        this.tabId = tabId;
        this.icon = icon;
        this.text = text;
    }

    /**
     * Returns null, never an empty list, for a null or empty array and also when no entry passes
     * parseBubble, so callers must null-check.
     */
    public static List<Bubble> parseList(JSONArray array) {
        Object[] objArr = {array};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5a4287ff5fa593503853d61901bae4db", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5a4287ff5fa593503853d61901bae4db");
        } else if (array == null || array.length() == 0) {
            return null;
        } else {
            List<Bubble> bubbles = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Non-object entries are skipped, and a rejected object adds no element,
                // so the list holds no nulls.
                if (object != null) {
                    Bubble bubble = parseBubble(object);
                    if (bubble != null) {
                        bubbles.add(bubble);
                    }
                }
            }
            if (bubbles.size() <= 0) {
                return null;
            }
            return bubbles;
        }
    }

    private static Bubble parseBubble(JSONObject object) {
        Object[] objArr = {object};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0372533ea44d876b76456529fcc2e8e5", 4611686018427387904L)) {
            return (Bubble) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0372533ea44d876b76456529fcc2e8e5");
        }
        // optInt falls back to -1 when the key is missing or not numeric, so -1 marks an absent
        // type, and an explicit -1 is rejected as well.
        int type2 = object.optInt("bubble_type", -1);
        if (type2 == -1) {
            return null;
        }
        int tabId2 = object.optInt("tab_id", -1);
        // Only tab ids 1 to 3 are accepted: {"tab_id":4}, 0 or a missing id (-1) all return null.
        if (tabId2 <= 0 || tabId2 > 3) {
            return null;
        }
        // The icon may be absent and then becomes an empty string; only the text must be
        // non-empty.
        String icon2 = object.optString("icon");
        String text2 = object.optString("bubble_text");
        if (TextUtils.isEmpty(text2)) {
            return null;
        }
        return new Bubble(type2, tabId2, icon2, text2);
    }

    /**
     * Types 1 and 2 map to drawable resources; every other type, including ones parseBubble
     * accepted, returns 0, meaning no mapped icon.
     */
    public int getIconResId() {
        switch (this.type) {
            case 1:
                return R.drawable.wm_ic_popup_bubble_poi_coupon;
            case 2:
                return R.drawable.wm_ic_popup_bubble_coupon;
            default:
                return 0;
        }
    }
}
