/*
 * Decides what a tap on the no-pass pay switch does. It first resets the switch to the stored
 * state and marks it as the last switch touched. If no-pass pay is off, it opens it directly. If
 * it is on, it asks for confirmation only when flash pay exists and is on, and otherwise closes it
 * directly. Each direct path calls updateNoPassPayStatus and then reportSwitchAction; a confirmed
 * close is left to NoPassCloseDialogCallback.
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.view.View;

import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 免密支付 switch toggle 监听器
 */
public final class NoPassPayToggleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SetNoPassPayFragment fragment;

    public NoPassPayToggleClickListener(SetNoPassPayFragment fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9843688e144cb7c108736a73ced99bf6", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9843688e144cb7c108736a73ced99bf6");
            return;
        }

        if (PatchProxy.isSupport(new Object[]{view}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "7cc687d0da71d322340c456ed51d4166", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "7cc687d0da71d322340c456ed51d4166");
            return;
        }
        // The no-argument redirect on the fragment is checked last; when it applies, the switch is
        // not reset and lastClickedSwitch keeps its old value.
        if (PatchProxy.isSupport(new Object[0], fragment, SetNoPassPayFragment.changeQuickRedirect, false, "396a25318b5a4e4b73b7f8e91f7a3d56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, SetNoPassPayFragment.changeQuickRedirect, false, "396a25318b5a4e4b73b7f8e91f7a3d56");
            return;
        }
        // Setting the switch back to noPassPayOpened means the tap alone does not change what the
        // switch shows.
        fragment.noPassPaySwitch.setCheckBoxStatus(fragment.noPassPayOpened);
        fragment.lastClickedSwitch = 1;
        // Opening: noPassPayOpened false gives (true, limit, true), so flash pay is requested on
        // together with no-pass pay, and "open" is reported.
        if (!fragment.noPassPayOpened) {
            fragment.updateNoPassPayStatus(!fragment.noPassPayOpened, fragment.noPassPayLimit, !fragment.noPassPayOpened);
            fragment.reportSwitchAction("open");
            return;
        }
        // closing no-pass pay while flash pay is on asks for confirmation first
        if (fragment.hasFlashPay && fragment.flashPayOpened) {
            // The dialog is non-cancelable. The left button uses the shared
            // NoPassDialogDismissCallback, and this path reaches reportSwitchAction only through
            // NoPassCloseDialogCallback.
            BasePayDialog.Builder builder = new PayDialog.Builder(fragment.getActivity())
                    .setMessage(fragment.getString(R.string.payaccount_close_no_psw_alert))
                    .setLeftButton(fragment.getString(R.string.payaccount_keep_using), NoPassDialogDismissCallback.getInstance());
            String closeText = fragment.getString(R.string.payaccount_close);
            // The right close button gets a NoPassCloseDialogCallback for this fragment, unless a
            // static redirect supplies another listener.
            builder.setRightButton(closeText,
                    PatchProxy.isSupport(new Object[]{fragment}, null, NoPassCloseDialogCallback.changeQuickRedirect, true, "18f97a7d6aef8dbabc2437da6d4eafe3", 4611686018427387904L)
                    ? (BasePayDialog.OnButtonClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, NoPassCloseDialogCallback.changeQuickRedirect, true,
                    "18f97a7d6aef8dbabc2437da6d4eafe3") : new NoPassCloseDialogCallback(fragment))
                    .setCancelable(false).setRightButtonHighlight(true).build().show();
            return;
        }
        // This closes without confirmation when flash pay is absent or already off, giving (false,
        // limit, false).
        fragment.updateNoPassPayStatus(!fragment.noPassPayOpened, fragment.noPassPayLimit, !fragment.noPassPayOpened);
        fragment.reportSwitchAction("close");
    }
}
