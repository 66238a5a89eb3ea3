/*
 * Adapts one JSONObject to the VariableResolver interface. resolve looks a path up in that object
 * through JsonPathUtils.getValueByPath (flag true) and returns the match as text.
 */
package com.meituan.android.dynamiclayout.utils;

import com.meituan.android.dynamiclayout.controller.variable.VariableResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class JsonStringResolver implements VariableResolver {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Every lookup reads this object, which is kept as the reference passed in.
     */
    public final JSONObject json;

    public JsonStringResolver(JSONObject jSONObject) {
        this.json = jSONObject;
    }

    @Override
    public final Object resolve(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2fe69acd3ed615fd11cb1dabd6fe27e", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2fe69acd3ed615fd11cb1dabd6fe27e");
        }
        Object valueByPath = JsonPathUtils.getValueByPath(str, this.json, true);
        if (valueByPath == null) {
            return null;
        }
        // A missing path gives null rather than text, but a found JSONObject.NULL becomes the text
        // "null" through String.valueOf.
        return String.valueOf(valueByPath);
    }
}
