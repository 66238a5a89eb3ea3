/*
 * Func1 that answers, for a String item, whether the held UserCenter currently has a user. After
 * this class's own PatchProxy gate, a second gate keyed on UserCenter.changeRedirect lets a
 * replacement on the center take the string and supply the Boolean.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class HasTokenFunc implements Func1 {
    public static ChangeQuickRedirect changeRedirect;
    private final UserCenter userCenter;

    public HasTokenFunc(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public final Object call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5365e23bc4c0f05986008fc953cec8ac", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5365e23bc4c0f05986008fc953cec8ac");
        }
        UserCenter center = this.userCenter;
        Object[] checkArgs = {(String) o};
        ChangeQuickRedirect checkRedirect = UserCenter.changeRedirect;
        if (PatchProxy.isSupport(checkArgs, center, checkRedirect, false, "8ed8096d96b5cd12035bc9b3b261e7bd", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(checkArgs, center, checkRedirect, false, "8ed8096d96b5cd12035bc9b3b261e7bd");
        }
        // With no replacement the string is ignored; the answer depends only on whether
        // center.user is non-null.
        return center.user != null;
    }
}
