/*
 * Keeps a short search history per city and user in shared preferences, reached through the single
 * instance from getInstance. Each list is stored as one comma-joined string under the key city
 * plus user id, with the oldest entry first. getHistory reverses it into newest-first order, and
 * addHistory prepends, trims to three and writes it back.
 */
package com.meituan.android.legwork.utils;

import android.text.TextUtils;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录搜索历史，只记住最近的3次搜索历史
 */
public final class SearchHistory {

    public static ChangeQuickRedirect patchRedirect;
    private static SearchHistory INSTANCE = new SearchHistory();
    private String emptyValue;
    private String userPrefix;
    private int maxSize;
    private String cityKey;

    public SearchHistory() {
        // When PatchProxy reports a replacement for this constructor, the replacement runs instead
        // and the defaults below stay unset.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "03a5ae7881b03505a47efe624d334f93", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "03a5ae7881b03505a47efe624d334f93");
            return;
        }
        this.emptyValue = "";
        this.userPrefix = "legwork_user";
        this.maxSize = 3;
        this.cityKey = "actual_city";
    }

    public static SearchHistory getInstance() {
        return INSTANCE;
    }

    public final void addHistory(String query, String city) {
        if (PatchProxy.isSupport(new Object[]{query, city}, this, patchRedirect, false, "2c1d3fc9df69fa053b448db4f16d4f69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{query, city}, this, patchRedirect, false, "2c1d3fc9df69fa053b448db4f16d4f69");
            return;
        }
        if (TextUtils.isEmpty(query)) {
            return;
        }
        List<String> history = getHistory(city);
        // A query already in the list is not moved to the front, and the stored string is left
        // unchanged.
        if (!history.contains(query)) {
            history.add(0, query);
            StringBuilder sb = new StringBuilder();
            // Writes at most the three newest entries, oldest first: with stored "a,b,c", adding
            // "d" gives [d,c,b,a], indexes 2 to 0 are written and the result is "b,c,d", so "a" is
            // dropped.
            for (int size = Math.min(history.size(), 3) - 1; size >= 0; size--) {
                sb.append(history.get(size));
                if (size > 0) {
                    sb.append(",");
                }
            }
            // The key includes the user id read at call time, so each user has a separate history
            // for each city.
            PreferenceUtils.putString(LegworkApp.getContext(), city + LoginHelper.getInstance().getUserId(), sb.toString());
        }
    }

    public final List<String> getHistory(String city) {
        if (PatchProxy.isSupport(new Object[]{city}, this, patchRedirect, false, "40055e22f83a067b9e610aec052f4ed0", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{city}, this, patchRedirect, false, "40055e22f83a067b9e610aec052f4ed0");
        }
        String value = PreferenceUtils.getString(LegworkApp.getContext(), city + LoginHelper.getInstance().getUserId(), "");
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>(1);
        }
        // Stored "a,b" yields [b, a], so index 0 is the most recent query.
        String[] split = value.split(",");
        List<String> result = new ArrayList<>();
        for (int size = split.length - 1; size >= 0; size--) {
            result.add(split[size]);
        }
        return result;
    }
}
