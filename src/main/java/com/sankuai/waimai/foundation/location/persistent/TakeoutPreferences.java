package com.sankuai.waimai.foundation.location.persistent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.Debug;

@SuppressLint("ApplySharedPref")
public final class TakeoutPreferences {

    /** Robust patch marker */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void saveInt(Context context, String key, int value) {
        if (PatchProxy.isSupport(new Object[]{context, key, value}, null, changeQuickRedirect, true, "e8e449336c9bb55222d6e72df68cefb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, key, value}, null, changeQuickRedirect, true, "e8e449336c9bb55222d6e72df68cefb0");
            return;
        }
        // A null context throws only when Debug.isDebug() is true; otherwise nothing is written.
        if (context == null) {
            if (Debug.isDebug()) {
                throw new RuntimeException("Context cannot be null");
            }
            return;
        }
        // Both methods use the same private "takeout" file, so keys saved here are the ones getInt
        // reads.
        SharedPreferences preferences = context.getSharedPreferences("takeout", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            // commit() writes synchronously on the calling thread; the class suppresses the lint
            // warning about it.
            editor.commit();
        } catch (Exception e) {
            // quietly
        }
    }

    // The stored value is read with the caller's defaultValue used when the key is absent.
    public static int getInt(Context context, String key, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{context, key, defaultValue}, null, changeQuickRedirect, true, "3976eced147dffdcece93c62fbe0bdd2", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context, key, defaultValue}, null, changeQuickRedirect, true, "3976eced147dffdcece93c62fbe0bdd2");
        }
        // As in saveInt, a null context throws only in debug mode and otherwise reads as defaultValue.
        if (context == null) {
            if (Debug.isDebug()) {
                throw new RuntimeException("Context cannot be null");
            }
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences("takeout", Context.MODE_PRIVATE);
        try {
            // A key stored under another type raises ClassCastException, which also ends in defaultValue.
            return preferences.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            //quietly
        }
        return defaultValue;
    }
}
