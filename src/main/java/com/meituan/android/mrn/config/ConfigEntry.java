/*
 * Pairs a name with a sub key and compares entries by both strings, treating nulls as equal.
 * Because equals and hashCode agree, entries can serve as keys in hash maps and sets.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfigEntry {
    public static ChangeQuickRedirect patchRedirect;
    public String name;
    public String subKey;

    public ConfigEntry() {
    }

    public ConfigEntry(String name, String subKey) {
        // When PatchProxy reports a redirect for this constructor, the call is dispatched there
        // and the fields below are not assigned.
        if (PatchProxy.isSupport(new Object[]{name, null}, this, patchRedirect, false, "66a122a795f94d6ab53d50f757d08ae4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{name, null}, this, patchRedirect, false, "66a122a795f94d6ab53d50f757d08ae4");
            return;
        }
        // This constructor stores both fields. Two entries built this way are equal
        // exactly when their names and sub keys match.
        this.name = name;
        // the second argument is stored as the sub key
        this.subKey = subKey;
    }

    @Override
    public final int hashCode() {
        // A null field hashes as 0. For example, name "a" (hash 97) with a null sub key gives 31 *
        // 97 + 0 = 3007, so equal entries always get equal hashes.
        int result = name == null ? 0 : name.hashCode();
        return 31 * result + (subKey == null ? 0 : subKey.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "38f1b948844c946836b4840cf96b749f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "38f1b948844c946836b4840cf96b749f");
        }
        if (this == obj) return true;
        // A null obj also fails this instanceof check, so equals(null) returns false.
        if (!(obj instanceof ConfigEntry))
            return false;
        ConfigEntry entry = (ConfigEntry) obj;
        // TextUtils.equals treats two nulls as equal, which matches hashCode using 0 for null.
        return TextUtils.equals(this.name, entry.name) && TextUtils.equals(this.subKey, entry.subKey);
    }
}
