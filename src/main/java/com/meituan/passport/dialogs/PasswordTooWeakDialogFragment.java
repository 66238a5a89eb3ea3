package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/** After a log-in with a weak password: change it now, or leave. */
public class PasswordTooWeakDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.passport_password_too_weak)
                .setPositiveButton(R.string.passport_modify_password, ModifyPasswordClickListener.create(this))
                .setNegativeButton(R.string.passport_close, CloseDialogClickListener.create(this))
                .create();
    }
}
