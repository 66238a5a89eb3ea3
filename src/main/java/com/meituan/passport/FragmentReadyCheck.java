/*
 * ResultStore.ResultListener whose isReadyToShow() decides whether a BaseFragment is in a state to
 * show a result. A fragment not added to its host is never ready. An added fragment is ready when
 * it is resumed or when isArgumentEnabled() is true. Separate patch points on BaseFragment can
 * override the answer before and after the isAdded() check.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentReadyCheck implements ResultStore.ResultListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BaseFragment fragment;

    public FragmentReadyCheck(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isReadyToShow() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d8e0f5ba286121e75297718b6f85a75", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d8e0f5ba286121e75297718b6f85a75")).booleanValue();
        }
        BaseFragment fragment = this.fragment;
        Object[] readyArgs = new Object[0];
        ChangeQuickRedirect fragmentRedirect = BaseFragment.fragmentRedirect;
        if (PatchProxy.isSupport(readyArgs, fragment, fragmentRedirect, false, "ff79ecb969f03dd0327aeee73ec57174", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(readyArgs, fragment, fragmentRedirect, false, "ff79ecb969f03dd0327aeee73ec57174")).booleanValue();
        }
        // The added check comes first, so a detached fragment returns false even when
        // isArgumentEnabled() would be true.
        if (!fragment.isAdded()) {
            return false;
        }
        Object[] stateArgs = new Object[0];
        ChangeQuickRedirect stateRedirect = BaseFragment.fragmentRedirect;
        if (PatchProxy.isSupport(stateArgs, fragment, stateRedirect, false, "62bc1a808286c87d726a322ecce20d98", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(stateArgs, fragment, stateRedirect, false, "62bc1a808286c87d726a322ecce20d98")).booleanValue();
        }
        // Example: an added fragment that is paused and has isArgumentEnabled() false yields
        // false; the same fragment, once resumed, yields true.
        return fragment.isResumed() || fragment.isArgumentEnabled();
    }
}
