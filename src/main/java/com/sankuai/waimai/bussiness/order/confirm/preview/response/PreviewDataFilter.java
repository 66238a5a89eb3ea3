/*
 * Restructures a flat JSON object for the order confirmation preview. filterPreviewJson loads the
 * shared ApiConfig through ApiConfigLoader and parses the input with parseJson. It then moves the
 * fields named in each configured group under that group's key and appends every field no group
 * claimed. The result wraps that object as "data" beside the config's "layout_info". It returns
 * null when the config or its groups are absent.
 */
package com.sankuai.waimai.bussiness.order.confirm.preview.response;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PreviewDataFilter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "c";

    private Context context;

    public PreviewDataFilter(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4997023a5ccf59a5844ac47da977a8be", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4997023a5ccf59a5844ac47da977a8be");
        } else {
            this.context = context;
        }
    }

    /**
     * Regroups the top-level fields of the given JSON according to the configured groups;
     * ungrouped fields are copied as they are. Returns the result under "data" together with
     * the configured "layout_info".
     */
    @Nullable
    public final JsonObject filterPreviewJson(@NonNull String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d74d123d1dc2e633128a02bcac8a230", 4611686018427387904L)) {
            return (JsonObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d74d123d1dc2e633128a02bcac8a230");
        }
        ApiConfig apiConfig = ApiConfigLoader.getInstance(this.context).getApiConfig();
        // The input is parsed even when no config exists, so a string that is not a JSON object
        // throws before the null check below.
        JsonObject parseJson = parseJson(str);
        if (apiConfig == null || apiConfig.dataGroups == null || parseJson == null) {
            return null;
        }
        JsonObject jsonObject = new JsonObject();
        Map<String, List<String>> dataGroups = apiConfig.dataGroups;
        // Holds every field a group has already copied, so those fields are not copied a second
        // time as leftovers.
        Set groupedFields = new HashSet();
        for (Map.Entry<String, List<String>> entry : dataGroups.entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            if (key != null && value != null && !value.isEmpty()) {
                // A group whose only field has the group's own name stays flat. With {"poi":
                // ["poi"]}, the input {"poi": 1} yields "poi": 1, not "poi": {"poi": 1}.
                if (value.size() == 1 && key.equals(value.get(0))) {
                    JsonElement jsonElement = parseJson.get(key);
                    if (jsonElement != null) {
                        groupedFields.add(key);
                        jsonObject.add(key, jsonElement);
                    }
                } else {
                    // Created only once a listed field is found, so a group with no matching
                    // fields is left out instead of appearing as an empty object. For example,
                    // {"price": ["total", "fee"]} with input {"total": 5} gives "price": {"total":
                    // 5}.
                    JsonObject group = null;
                    for (String field : value) {
                        JsonElement fieldValue = parseJson.get(field);
                        if (fieldValue != null) {
                            if (group == null) {
                                group = new JsonObject();
                            }
                            groupedFields.add(field);
                            group.add(field, fieldValue);
                        }
                    }
                    if (group != null) {
                        jsonObject.add(key, group);
                    }
                }
            }
        }
        // Removal waits until every group is built, so a field listed under two groups is copied
        // into both before it is dropped from the leftovers.
        Iterator it = groupedFields.iterator();
        while (it.hasNext()) {
            parseJson.remove((String) it.next());
        }
        // Leftovers are added after the grouped keys. A leftover whose name equals a group key
        // replaces that group, because JsonObject.add overwrites an existing member.
        for (String field : parseJson.keySet()) {
            JsonElement fieldValue = parseJson.get(field);
            if (fieldValue != null) {
                jsonObject.add(field, fieldValue);
            }
        }
        JsonObject jsonObject3 = new JsonObject();
        jsonObject3.add("data", jsonObject);
        // A null layout list becomes a JSON null, so "layout_info" is always present in the
        // result.
        jsonObject3.add("layout_info", new Gson().toJsonTree(apiConfig.layoutInfo));
        return jsonObject3;
    }

    private JsonObject parseJson(@NonNull String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "764eaec68b87c727a187e743ee088247", 4611686018427387904L)) {
            return (JsonObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "764eaec68b87c727a187e743ee088247");
        }
        // Malformed text makes JsonParser throw, and valid JSON that is not an object makes
        // getAsJsonObject throw, so bad input raises an exception here rather than returning null.
        return new JsonParser().parse(str).getAsJsonObject();
    }
}
