/*
 * Reads a tag's name, type, escape and value attributes and renders the value as a template
 * through VariableUtils.resolveTemplateStrict, against a JSON data object and a layout manager.
 * The value comes from the tag's text body when that is non-empty, else from its value attribute.
 * Rendering passes an escape flag that is true only for type json together with escape true.
 */
package com.meituan.android.dynamiclayout.viewmodel;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.utils.VariableUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class ValueViewModel extends BaseTag {
    /**
     * PatchProxy checks this redirect hook at the start of every method here; when it reports
     * support, the dispatched result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;

    public final String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e25867e72d5cb2a325bfa86eb4b8fd4c", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e25867e72d5cb2a325bfa86eb4b8fd4c");
        }
        return getAttribute("name");
    }

    private String getValue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08c9c153c963f7f1b09f7e78c418b336", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08c9c153c963f7f1b09f7e78c418b336");
        }
        // Body text takes priority: a non-empty text wins, while null or "" falls back to the
        // value attribute, which may itself be null.
        String str = this.text;
        return TextUtils.isEmpty(str) ? getAttribute("value") : str;
    }

    private String getType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdf8d51d4754ee40fba759d712af67b8", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdf8d51d4754ee40fba759d712af67b8");
        }
        return getAttribute("type");
    }

    private String getEscape() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba4d86e49f56e639a17605a35f341eba", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba4d86e49f56e639a17605a35f341eba");
        }
        return getAttribute("escape");
    }

    /**
     * The value template is resolved again on every call; nothing is cached between renders.
     */
    public final String render(DynamicLayoutManager dynamicLayoutManager, JSONObject jSONObject) {
        Object[] objArr = {dynamicLayoutManager, jSONObject};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2a9b62cf0f01713156bcad3162b02b1", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2a9b62cf0f01713156bcad3162b02b1");
        }
        String type = getType();
        String escape = getEscape();
        // Both comparisons are exact and null-safe, so type "json" with escape "TRUE", or a
        // missing escape attribute, renders with the flag false; only the exact pair json/true
        // sets it.
        return (TextUtils.equals(type, "json") && TextUtils.equals(escape, "true")) ? VariableUtils.resolveTemplateStrict(getValue(), jSONObject, dynamicLayoutManager, true) : VariableUtils.resolveTemplateStrict(getValue(), jSONObject, dynamicLayoutManager, false);
    }
}
