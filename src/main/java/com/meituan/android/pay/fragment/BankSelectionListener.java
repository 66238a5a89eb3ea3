/*
 * Reacts to a card-type choice in the bank list adapter by recording the type on its fragment and
 * repopulating each group of that type. Three patch checks run in turn, one on this listener's
 * redirect and two on the fragment's static redirect, and any of them can end the call early. The
 * fragment's state changes only when none of them claims the call.
 */
package com.meituan.android.pay.fragment;

import com.meituan.android.pay.adapter.BankListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BankSelectionListener implements BankListAdapter.OnCardTypeSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment whose cardType and groups this listener reads and writes, fixed by the constructor.
     */
    private final MTCBanksFragment bankFragment;

    @Override
    public final void onCardTypeSelected(BankListAdapter.CardType cardType) {
        Object[] objArr = new Object[]{cardType};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Patch hooks of the fragment's own selection handler
        Object[] fragmentArgs = new Object[]{cardType};
        ChangeQuickRedirect fragmentRedirect = MTCBanksFragment.patchRedirect;
        if (PatchProxy.isSupport(fragmentArgs, bankFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, bankFragment, fragmentRedirect, false, "");
            return;
        }
        Object[] selectArgs = new Object[]{cardType};
        ChangeQuickRedirect selectRedirect = MTCBanksFragment.patchRedirect;
        if (PatchProxy.isSupport(selectArgs, bankFragment, selectRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(selectArgs, bankFragment, selectRedirect, false, "");
            return;
        }
        // The new type is stored on the fragment even when no group matches it.
        bankFragment.cardType = cardType;
        for (MTCBanksFragment.BankCardGroup section : bankFragment.groups) {
            // Groups are matched by reference on their cardType, so each group with that exact
            // type is repopulated and the others stay as they are.
            if (section.cardType == cardType) {
                bankFragment.populateGroup(section);
            }
        }
    }

    public BankSelectionListener(final MTCBanksFragment bankFragment) {
        this.bankFragment = bankFragment;
    }
}
