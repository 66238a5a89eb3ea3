/*
 * Decides what a tap on the flash pay switch does. It first resets the switch to the stored state
 * and marks flash pay as the last switch touched. If no-pass pay is off, it only shows a toast. If
 * both no-pass pay and flash pay are on, it asks for confirmation through
 * FlashPayDialogDismissCallback and FlashPayCloseDialogCallback. If no-pass pay is on and flash
 * pay is off, it requests the change at once.
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.view.View;

import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 闪付 switch toggle 监听器
 */
public final class FlashPayToggleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SetNoPassPayFragment fragment;

    public FlashPayToggleClickListener(SetNoPassPayFragment fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4ee3fdadf95f12f378dc72fd53f2bc3a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4ee3fdadf95f12f378dc72fd53f2bc3a");
            return;
        }

        // Two more redirect checks on the fragment's field follow, one with the view and one with
        // no arguments. Either can replace all the handling below.
        if (PatchProxy.isSupport(new Object[]{view}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "8681e9e97887807fcee01dc32ebd178d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "8681e9e97887807fcee01dc32ebd178d");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], fragment, SetNoPassPayFragment.changeQuickRedirect, false, "1f82dbacd07ad1acd1475fa7e3d54c34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, SetNoPassPayFragment.changeQuickRedirect, false, "1f82dbacd07ad1acd1475fa7e3d54c34");
            return;
        }
        // The switch is set back to the stored flashPayOpened value, so the tap alone does not
        // leave it flipped. Any actual change is requested through updateNoPassPayStatus.
        fragment.flashPaySwitch.setCheckBoxStatus(fragment.flashPayOpened);
        // The value 2 marks the flash pay switch; NoPassPayToggleClickListener writes 1 for the
        // no-pass switch.
        fragment.lastClickedSwitch = 2;
        // flash pay can only be changed while no-pass pay is on
        if (fragment.noPassPayOpened) {
            if (fragment.flashPayOpened) {
                // The dialog is non-cancelable, so the user must pick a button. The left
                // keep-using button uses the shared FlashPayDialogDismissCallback.
                BasePayDialog.Builder builder = new PayDialog.Builder(fragment.getActivity())
                        .setMessage(fragment.getString(R.string.payaccount_close_flash_pay_alert))
                        .setLeftButton(fragment.getString(R.string.payaccount_keep_using), FlashPayDialogDismissCallback.getInstance());
                String closeText = fragment.getString(R.string.payaccount_close);
                // The right close button gets a FlashPayCloseDialogCallback bound to this
                // fragment, unless a static redirect supplies another listener.
                builder.setRightButton(closeText,
                        PatchProxy.isSupport(new Object[]{fragment}, null, FlashPayCloseDialogCallback.changeQuickRedirect, true, "7248d904a1e5d498812190d486fd7d9d",
                        4611686018427387904L)
                        ? (BasePayDialog.OnButtonClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, FlashPayCloseDialogCallback.changeQuickRedirect, true,
                        "7248d904a1e5d498812190d486fd7d9d") : new FlashPayCloseDialogCallback(fragment))
                        .setCancelable(false).setRightButtonHighlight(true).build().show();
                return;
            }
            // Flash pay is off here, so !flashPayOpened requests true with no dialog, e.g. (true,
            // limit, true).
            fragment.updateNoPassPayStatus(fragment.noPassPayOpened, fragment.noPassPayLimit, !fragment.flashPayOpened);
            return;
        }
        // With no-pass pay off, nothing is sent and only the payaccount_open_flash_pay_fail_toast
        // text is shown, whatever the current flash pay state.
        ToastUtils.showToast(fragment.getActivity(),
                fragment.getString(R.string.payaccount_open_flash_pay_fail_toast));
    }
}
