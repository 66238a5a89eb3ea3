/*
 * Holds a public HashMap of string-keyed values, created by the constructor unless a patch
 * replaces the constructor body.
 */
package com.sankuai.shangou.stone.whiteboard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class WhiteboardState {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable, so any holder can read or replace entries; reads get no type check like
     * Whiteboard.get.
     */
    public Map<String, Object> values;

    public WhiteboardState() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "92db4c9fe93925354e1ef503ecd318f6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "92db4c9fe93925354e1ef503ecd318f6");
            return;
        }
        values = new HashMap<>();
    }

}
