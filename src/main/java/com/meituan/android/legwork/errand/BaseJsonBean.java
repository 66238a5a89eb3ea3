/*
 * Gives every subclass a JSON toString built with Gson, so printing a bean shows its field values.
 * Both methods first ask PatchProxy whether a loaded hot patch claims the call and, if so, return
 * the patch's result; otherwise toString hands off to buildString.
 */
package com.meituan.android.legwork.errand;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class BaseJsonBean implements Serializable {
    /**
     * Not assigned in this class; a default Gson skips static fields, so this never appears in the
     * JSON output.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BaseJsonBean.changeQuickRedirect;
        // hot-patch dispatch: a loaded patch replaces this method body
        if (PatchProxy.isSupport(args, this, redirect, false, "3043e156fa5183b8beb3bb2492b013cc",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false,
                    "3043e156fa5183b8beb3bb2492b013cc");
        }
        return buildString();
    }

    private String buildString(){
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BaseJsonBean.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "86efb46a43934b24e9509b57ff2ea612",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false,
                    "86efb46a43934b24e9509b57ff2ea612");
        }
        try {
            return new Gson().toJson(this);
        }catch (Exception e){
            try {
                return new Gson().toJson(this);
            }catch (Exception ex){
                return super.toString();
            }
        }
    }
}
