/*
 * Decides what a tapped login button does. The synthetic "more" item opens an OAuthDialogFragment
 * that lists the items cut off from the button row, and any other item goes straight to
 * OAuthFragment.launchOAuthLogin with its type and name. The handler depends on the fragment's
 * oauthLayout from initViews for the mode and item list, and it gives the dialog an
 * OAuthDialogItemSelectListener so that a chosen row closes the dialog and starts that login.
 */
package com.meituan.passport.mtui.oauth;

import android.text.TextUtils;

import com.meituan.passport.pojo.OAuthItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 提供一个第三方登录选择事件转发器.
 */
public final class OAuthItemSelectHandler implements ButtonEvents.RefreshEvent {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment that owns the button row, the child fragment manager and the login launch.
     */
    private final OAuthFragment fragment;

    public OAuthItemSelectHandler(OAuthFragment oAuthFragment) {
        this.fragment = oAuthFragment;
    }

    @Override
    public final void onItemClick(OAuthItem oAuthItem) {
        Object[] objArr = {oAuthItem};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "639465266d74f969d2abc9ebd287e9ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "639465266d74f969d2abc9ebd287e9ea");
            return;
        }
        OAuthFragment oAuthFragment = this.fragment;
        Object[] objArr2 = {oAuthItem};
        ChangeQuickRedirect changeQuickRedirect2 = OAuthFragment.patchRedirect;
        // The fragment-side click handling can be redirected through OAuthFragment.patchRedirect,
        // and in that case nothing below runs.
        if (PatchProxy.isSupport(objArr2, oAuthFragment, changeQuickRedirect2, false, "459819c5af30b0f88b0ad97054198a63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, oAuthFragment, changeQuickRedirect2, false, "459819c5af30b0f88b0ad97054198a63");
            return;
        }
        String str = oAuthItem.type;
        // "more" is the type of the synthetic item OAuthFragment adds in MORE_FOUR mode.
        if (TextUtils.equals(str, "more")) {
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = OAuthFragment.patchRedirect;
            List arrayList;
            if (PatchProxy.isSupport(objArr3, oAuthFragment, changeQuickRedirect3, false, "8ccb83f6d22c083b70c6f71ec62842cd", 4611686018427387904L)) {
                arrayList = (List) PatchProxy.accessDispatch(objArr3, oAuthFragment, changeQuickRedirect3, false, "8ccb83f6d22c083b70c6f71ec62842cd");
            } else {
                // Fallback list: with no overflow items it stays empty, and an empty dialog is
                // still shown.
                arrayList = new ArrayList();
                ButtonEvents buttonEvents = oAuthFragment.oauthLayout;
                Object[] objArr4 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = ButtonEvents.patchRedirect;
                // Overflow items exist only in MORE_FOUR mode with more than 3 items; otherwise
                // this yields null. For example, 5 items show items 0 to 2 plus "more" as buttons,
                // and subList(3, 5) puts items 3 and 4 in the dialog.
                List unmodifiableList = PatchProxy.isSupport(objArr4, buttonEvents, changeQuickRedirect4, false, "ee37b60b69a34410561cbe0110146f0c", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(objArr4, buttonEvents, changeQuickRedirect4, false, "ee37b60b69a34410561cbe0110146f0c") : (buttonEvents.mode != ButtonEvents.ButtonClickEvent.MORE_FOUR || buttonEvents.items == null || buttonEvents.items.size() <= 3) ? null : Collections.unmodifiableList(buttonEvents.items.subList(3, buttonEvents.items.size()));
                if (unmodifiableList != null && unmodifiableList.size() > 0) {
                    Iterator it = unmodifiableList.iterator();
                    while (it.hasNext()) {
                        OAuthItem oAuthItem2 = (OAuthItem) it.next();
                        // Each overflow item becomes ItemData from its type and name; the select
                        // listener later hands the item's provider and title to launchOAuthLogin.
                        arrayList.add(OAuthDialogFragment.ItemData.create(oAuthItem2.type, oAuthItem2.name));
                    }
                }
            }
            // The select listener is set before show, so DialogItemClickListener finds it non-null
            // on the first tap; the dialog is added to the fragment's child fragment manager under
            // the tag "dialog".
            OAuthDialogFragment newInstance = OAuthDialogFragment.newInstance(arrayList);
            newInstance.listener = new OAuthDialogItemSelectListener(oAuthFragment);
            newInstance.show(oAuthFragment.getChildFragmentManager(), "dialog");
            return;
        }
        // Ordinary items launch right away, with their name used only if an error snackbar is
        // needed.
        oAuthFragment.launchOAuthLogin(str, oAuthItem.name);
    }
}
