/*
 * Wraps an Android Intent in a mutable holder so the intent can be passed around and replaced
 * through the public intent field.
 */
package com.sankuai.waimai.store.poi.list.model;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntentHolder {
    public static ChangeQuickRedirect redirector;
    public Intent intent;

    public IntentHolder(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // When the patch hook claims the constructor, the return skips the assignment and intent
        // stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.intent = intent;
    }
}
