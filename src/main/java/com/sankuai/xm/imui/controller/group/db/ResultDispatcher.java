/*
 * Turns a numeric result code into a Callback2 call, and serves as the base class of GroupListDao.
 */
package com.sankuai.xm.imui.controller.group.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback2;

public class ResultDispatcher {
    public static ChangeQuickRedirect patchRedirect;

    public final <T> void dispatch(Callback2<T> callback2, T t, int i, String str) {
        Object[] objArr = {callback2, null, Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38e4dc427d5fdf6422034b9aeb598fc3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38e4dc427d5fdf6422034b9aeb598fc3");
        } else if (callback2 != null) {
            // Code 0 means success and calls onSuccess with null. Any other code, e.g. 3, goes to
            // onFailure with that code and the message. A null callback makes the call do nothing.
            if (i == 0) {
                callback2.onSuccess(null);
            } else {
                callback2.onFailure(i, str);
            }
        }
    }
}
