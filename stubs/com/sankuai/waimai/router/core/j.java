// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// j: one routing request: the context (c), the URI (d_3, changed by redirects) and named fields.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public class j {

    public static final String FIELD_ERROR_MSG = "com.sankuai.waimai.router.core.error.msg";
    public static final String FIELD_COMPLETE_LISTENER = "com.sankuai.waimai.router.core.CompleteListener";

    public static ChangeQuickRedirect b;

    public final Context c;
    public Uri d_3;
    public final HashMap<String, Object> fields = new HashMap<>();

    public j(Context context, Uri uri) {
        this.c = context;
        this.d_3 = uri == null ? Uri.EMPTY : uri;
    }

    public j(Context context, String uri) {
        this(context, uri == null ? null : Uri.parse(uri));
    }

    /** Sets the URI (a handler that redirects sets the new one, then completes with 301). */
    public j a(Uri uri) {
        this.d_3 = uri == null ? Uri.EMPTY : uri;
        return this;
    }

    /** Sets the error message. */
    public j a(String message) {
        fields.put(FIELD_ERROR_MSG, message);
        return this;
    }

    /** A string field, or the default. */
    public String a(String key, String defaultValue) {
        Object value = fields.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** Sets a field. */
    public j b(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getField(Class<T> type, String key) {
        Object value = fields.get(key);
        return type.isInstance(value) ? (T) value : null;
    }

    @Override
    public String toString() {
        return d_3.toString();
    }
}
