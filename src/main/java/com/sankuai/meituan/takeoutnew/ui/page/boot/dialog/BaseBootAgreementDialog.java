/*
 * Base dialog fragment for the startup agreement prompts. onCreate picks a title-less themed
 * style, and onCreateView inflates the layout a subclass names through getLayoutId and then hands
 * its root to the subclass's initView to wire the controls. Button choices reach the host through
 * the AgreementListener stored by setListener. The dialog is made non-cancelable, so it leaves the
 * screen only when code dismisses it, such as a subclass reacting to a button tap. setListener
 * should be called before the user can tap, because subclasses read the listener at click time.
 */
package com.sankuai.meituan.takeoutnew.ui.page.boot.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public abstract class BaseBootAgreementDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with subclasses, which read it on each click; it stays null until setListener is
     * called.
     */
    protected AgreementListener listener;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the call is handed to it and the
        // local body is skipped; the same guard opens every method in these files.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9065af8e44d80a27f1758ca7f0827bcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9065af8e44d80a27f1758ca7f0827bcb");
            return;
        }
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so the window has no title bar and takes its
        // look from the named theme.
        setStyle(1, R.style.TakeoutPermission_Dialog);
    }

    @Override // android.support.v4.app.DialogFragment, android.support.v4.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5109399ee74cbf7917fce3d64d03f592", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5109399ee74cbf7917fce3d64d03f592");
        }
        // Inflated with no parent, so the root's XML layout parameters are not resolved against a
        // container.
        View root = inflater.inflate(getLayoutId(), null);
        // Back presses and outside taps cannot close the dialog, so the user must answer through
        // the layout's buttons.
        setCancelable(false);
        initView(root);
        return root;
    }

    @Override // android.support.v4.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b86a6cb8f1c2142c89d717e306a3884", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b86a6cb8f1c2142c89d717e306a3884");
        } else {
            super.onDismiss(dialog);
        }
    }

    public abstract void initView(View root);

    public final void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public interface AgreementListener {
        void onNegativeClick(View view);

        void onPositiveClick(View view);
    }
}
