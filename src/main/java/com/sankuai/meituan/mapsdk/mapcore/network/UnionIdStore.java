/*
 * Keeps one process-wide instance, a subclass of a, built on the application context, and answers
 * getUnionid from the app's SharedPreferences. getInstance creates it lazily with double-checked
 * locking on the volatile field. peekInstance returns it without creating it, and so yields null
 * before the first getInstance call.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnionIdStore extends com.dianping.monitor.impl.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SharedPreferences prefs;

    @SuppressLint("StaticFieldLeak")
    private static volatile UnionIdStore instance;

    public static UnionIdStore peekInstance() {
        return instance;
    }

    /**
     * Only the first call's context and appkey are used; later calls return the existing instance
     * whatever appkey they pass.
     */
    public static UnionIdStore getInstance(final Context context, int appkey) {
        Object[] objArr = {context, Integer.valueOf(appkey)};
        ChangeQuickRedirect changeQuickRedirect = UnionIdStore.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "92280cc70d2f4732c952f8222ad577d6", 4611686018427387904L)) {
            return (UnionIdStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "92280cc70d2f4732c952f8222ad577d6");
        }
        if (instance == null) {
            synchronized (UnionIdStore.class) {
                if (instance == null) {
                    // The application context is stored rather than the caller's, so an Activity
                    // passed in is not kept alive by the static field.
                    instance = new UnionIdStore(context.getApplicationContext(), appkey);
                }
            }
        }
        return instance;
    }

    private UnionIdStore(Context context, int appkey) {
        super(context, appkey);
        Object[] objArr = {context, Integer.valueOf(appkey)};
        ChangeQuickRedirect changeQuickRedirect = UnionIdStore.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67b5f748e83f17724ee6b2f22922996e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67b5f748e83f17724ee6b2f22922996e");
        } else {
            // Preferences come from the file named after the package. If PatchProxy handles the
            // constructor, prefs stays null.
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    @Override
    public String getUnionid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UnionIdStore.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8c3ee90441cc65034864afbf72bf9bd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8c3ee90441cc65034864afbf72bf9bd");
        }
        // A missing "dpid" entry is returned as an empty string, never null.
        String unionid = prefs.getString("dpid", null);
        return unionid == null ? "" : unionid;
    }
}
