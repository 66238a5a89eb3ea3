package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.sankuai.meituan.flashbuy.R;

/** A message with a button to act on it and, when it has a listener, one to cancel. */
public class WarningDialog extends DialogFragment {
    private Builder builder;

    public static final class Builder {
        public String message;
        public String positiveButtonText;
        public View.OnClickListener positiveClickListener;
        public View.OnClickListener negativeClickListener;

        public static Builder create() {
            return new Builder();
        }

        public WarningDialog build() {
            WarningDialog dialog = new WarningDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity()).setMessage(builder.message)
                .setPositiveButton(builder.positiveButtonText == null ? getString(R.string.passport_known) : builder.positiveButtonText,
                        relay(builder.positiveClickListener));
        if (builder.negativeClickListener != null) {
            alert.setNegativeButton(R.string.passport_cancel, relay(builder.negativeClickListener));
        }
        return alert.create();
    }

    /** Tells the listener of a button that it was clicked. */
    private DialogInterface.OnClickListener relay(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }
}
