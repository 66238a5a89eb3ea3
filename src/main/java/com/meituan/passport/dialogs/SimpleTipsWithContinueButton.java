package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.sankuai.meituan.flashbuy.R;

/** A tip with two choices: go on, or cancel. */
public class SimpleTipsWithContinueButton extends DialogFragment {
    private Builder builder;

    public static final class Builder {
        public String message;
        public String continueButtonText;
        public String cancelButtonText;
        public DialogInterface.OnClickListener continueListener;
        public DialogInterface.OnClickListener cancelListener;

        public static Builder create() {
            return new Builder();
        }

        public SimpleTipsWithContinueButton build() {
            SimpleTipsWithContinueButton dialog = new SimpleTipsWithContinueButton();
            dialog.builder = this;
            dialog.setCancelable(false);
            return dialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(builder.message)
                .setPositiveButton(builder.continueButtonText == null ? getString(R.string.passport_continue) : builder.continueButtonText,
                        builder.continueListener)
                .setNegativeButton(builder.cancelButtonText == null ? getString(R.string.passport_cancel) : builder.cancelButtonText,
                        builder.cancelListener)
                .create();
    }
}
