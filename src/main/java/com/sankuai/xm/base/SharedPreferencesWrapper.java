/*
 * Wraps a SharedPreferences held in the protected delegate field and forwards every read, edit and
 * listener call to it. This class never assigns the delegate, so subclasses or same-package code
 * must set it. Until then, reads return fixed fallbacks (null, -1 or false) instead of the
 * caller's default, edit() returns null, and listener calls do nothing. Each method first asks
 * PatchProxy whether the static patchRedirect supplies a replacement. If it does, the dispatched
 * result is returned and the body is skipped. The static applyEditor accepts a null editor, so it
 * pairs with edit() when no delegate is set.
 */
package com.sankuai.xm.base;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Set;

public abstract class SharedPreferencesWrapper implements SharedPreferences {
    /**
     * Shared by every instance and by the static helper, and passed to each PatchProxy check
     * below.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until assigned outside this class; every method tests it before forwarding, so a call
     * never fails with a null pointer here.
     */
    protected SharedPreferences delegate;

    /**
     * Accepts a null editor so a caller can write applyEditor(prefs.edit()) even when edit()
     * returned null for lack of a delegate. apply() updates memory at once and writes to disk in
     * the background, returning nothing.
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
        Object[] objArr = {editor};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // This is a static method, so the check is made with no receiver and the static flag set.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "96d61f376985a66567fe1369416a9963", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "96d61f376985a66567fe1369416a9963");
            return;
        }
        if (editor == null) {
            return;
        }
        editor.apply();
    }

    @Override // android.content.SharedPreferences
    public Map<String, ?> getAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is supported, its dispatched value is cast and returned as this call's
        // result, and the delegate is not consulted.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a009b143c7462e1d7b807a3d234fb680", 6917529027641081856L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a009b143c7462e1d7b807a3d234fb680");
        }
        // With no delegate the map itself is null, so callers must check it before iterating.
        if (this.delegate == null) {
            return null;
        }
        return this.delegate.getAll();
    }

    @Override // android.content.SharedPreferences
    public String getString(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae2381083e57311ed068dbd8801c7c38", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae2381083e57311ed068dbd8801c7c38");
        }
        if (this.delegate == null) {
            return null;
        }
        // The caller's default str2 only takes effect through the delegate; with no delegate the
        // result is null whatever default was passed.
        return this.delegate.getString(str, str2);
    }

    @Override // android.content.SharedPreferences
    @TargetApi(11)
    public Set<String> getStringSet(String str, Set<String> set) {
        Object[] objArr = {str, set};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be9b651fdabf7bb6960af1eb1ac77289", 6917529027641081856L)) {
            return (Set) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be9b651fdabf7bb6960af1eb1ac77289");
        }
        if (this.delegate == null) {
            return null;
        }
        // Like getString, a missing delegate yields null rather than the passed default set.
        return this.delegate.getStringSet(str, set);
    }

    @Override // android.content.SharedPreferences
    public int getInt(String str, int i) {
        // The primitive is boxed so it can travel in the Object[] handed to the patch check.
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60ac53f71e02a85778645f939099c523", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60ac53f71e02a85778645f939099c523")).intValue();
        } else if (this.delegate == null) {
            // Ignores the caller's default: getInt("k", 5) with no delegate returns -1, not 5.
            return -1;
        } else {
            return this.delegate.getInt(str, i);
        }
    }

    @Override // android.content.SharedPreferences
    public long getLong(String str, long j) {
        Object[] objArr = {str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35a2d80c7fdd1cc6a815f6c51bb1f1c8", 6917529027641081856L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35a2d80c7fdd1cc6a815f6c51bb1f1c8")).longValue();
        } else if (this.delegate == null) {
            // Same fallback as getInt: -1 regardless of j.
            return -1L;
        } else {
            return this.delegate.getLong(str, j);
        }
    }

    @Override // android.content.SharedPreferences
    public float getFloat(String str, float f) {
        Object[] objArr = {str, Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a944def0afcb6034a3e467a8edc972f", 6917529027641081856L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a944def0afcb6034a3e467a8edc972f")).floatValue();
        } else if (this.delegate == null) {
            // Returns -1.0f regardless of the default f.
            return -1.0f;
        } else {
            return this.delegate.getFloat(str, f);
        }
    }

    @Override // android.content.SharedPreferences
    public boolean getBoolean(String str, boolean z) {
        // The boolean is packed as a Byte, 1 for true and 0 for false, for the patch argument
        // array.
        Object[] objArr = {str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac40a316e0bffceca3bd048e6b2c0373", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac40a316e0bffceca3bd048e6b2c0373")).booleanValue();
        }
        if (this.delegate == null) {
            // false whatever z was, so getBoolean("k", true) without a delegate yields false.
            return false;
        }
        return this.delegate.getBoolean(str, z);
    }

    @Override // android.content.SharedPreferences
    public boolean contains(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98e7c3fd47b330fecb2d7c553961f5aa", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "98e7c3fd47b330fecb2d7c553961f5aa")).booleanValue();
        }
        if (this.delegate == null) {
            // Reports absence when there is no delegate, consistent with the other reads seeing no
            // stored values.
            return false;
        }
        return this.delegate.contains(str);
    }

    @Override // android.content.SharedPreferences
    public SharedPreferences.Editor edit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb7772d01a8b0f67a13bab87c2c9d8e9", 6917529027641081856L)) {
            return (SharedPreferences.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb7772d01a8b0f67a13bab87c2c9d8e9");
        }
        if (this.delegate == null) {
            // Callers that chain edit().putX(...) must check for null. applyEditor already
            // tolerates it.
            return null;
        }
        return this.delegate.edit();
    }

    @Override // android.content.SharedPreferences
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        Object[] objArr = {onSharedPreferenceChangeListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "495206c3ab111913e199e44a3ed7d9d8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "495206c3ab111913e199e44a3ed7d9d8");
        } else if (this.delegate == null) {
        } else {
            // With no delegate the listener is dropped, not queued. Assigning a delegate later
            // does not register it, so it never fires.
            this.delegate.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        }
    }

    @Override // android.content.SharedPreferences
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        Object[] objArr = {onSharedPreferenceChangeListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "53607a98ed15d61d680d7b26e5b54402", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "53607a98ed15d61d680d7b26e5b54402");
        } else if (this.delegate == null) {
        } else {
            // Without a delegate there is nothing to remove from, so the call is ignored.
            this.delegate.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        }
    }
}
