package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.sankuai.meituan.flashbuy.R;

/** Asks whether the code may come by a voice call to the account's mobile instead of an SMS. */
public class VoiceConfirmDialogFragment extends DialogFragment {
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(String account);
    }

    public static VoiceConfirmDialogFragment newInstance(String account, OnConfirmListener listener) {
        VoiceConfirmDialogFragment fragment = new VoiceConfirmDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("account", account);
        fragment.setArguments(arguments);
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String account = getArguments().getString("account");
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.passport_voice_code_confirm, account))
                .setPositiveButton(R.string.passport_voice_code_call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm(account);
                        }
                    }
                })
                .setNegativeButton(R.string.passport_cancel, null)
                .create();
    }
}
