// Stand-in for the maker's device id library (not served), named as its callers name it: one
// random device id, made on first use and kept in the app's preferences. Listeners in e hear it
// when it is first made or asked for.
package com.meituan.uuid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class d {

    public static ChangeQuickRedirect a;
    private static final d INSTANCE = new d();

    public final List<k> e = new CopyOnWriteArrayList<>();
    private volatile String uuid;

    private d() {
    }

    public static d a() {
        return INSTANCE;
    }

    /** The device id; made and kept on the first call. */
    public String a(Context context) {
        String id = uuid;
        if (id == null && context != null) {
            synchronized (this) {
                SharedPreferences sp = context.getSharedPreferences("mtuuid", Context.MODE_PRIVATE);
                id = sp.getString("uuid", null);
                if (TextUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    sp.edit().putString("uuid", id).apply();
                }
                uuid = id;
            }
            for (k listener : e) {
                listener.notify(context, id);
            }
        }
        return id == null ? "" : id;
    }
}
