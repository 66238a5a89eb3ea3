/*
 * Holds an int type and a list of content strings. Gson can fill it through its serialized names,
 * or parseJson can fill it from a JSONObject. parseJson ignores a null argument, defaults a
 * missing type to 0 and rebuilds the list only when a contents array exists.
 */
package com.sankuai.waimai.store.repository.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class ProductPicContent implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("type")
    public int type;
    @SerializedName("contents")
    public List<String> contents;

    public void parseJson(JSONObject jsonObject) {
        // When a Robust patch is registered for this method, the call is handed to it and the
        // parsing below is skipped.
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "015ef8e45c95423db7ad304e96323c9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "015ef8e45c95423db7ad304e96323c9a");
            return;
        }
        // A null argument leaves both fields untouched instead of throwing.
        if (jsonObject != null) {
            try {
                this.type = jsonObject.optInt("type");
                JSONArray contentItem = jsonObject.optJSONArray("contents");
                // Without a contents array the previous list, or null on a fresh object, is kept
                // rather than replaced by an empty list.
                if (contentItem != null) {
                    this.contents = new ArrayList<>();
                    for (int j = 0; j < contentItem.length(); ++j) {
                        // Each array slot yields one string, so a three-element array gives a
                        // three-entry list in the same order.
                        this.contents.add(contentItem.optString(j));
                    }
                }
            } catch (Exception e) {
                LogUtil2.log(e);
            }
        }

    }
}
