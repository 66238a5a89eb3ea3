/*
 * Singleton comparator that orders BankCard objects by passing each pair to a static comparison on
 * the banks fragment, after first giving an installed patch redirect the chance to take over the
 * call.
 */
package com.meituan.android.pay.fragment;

import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

public final class BankCardComparator implements Comparator {
    public static ChangeQuickRedirect patchRedirect;
    private static final BankCardComparator INSTANCE = new BankCardComparator();

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Object[] objArr = new Object[]{obj, obj2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the redirect claims this call, its Integer result replaces the fragment's
        // comparison.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        // Both arguments are cast to BankCard, so sorting any other element type throws
        // ClassCastException.
        return MTCBanksFragment.compareByCharacter((BankCard) obj, (BankCard) obj2);
    }

}
