package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The privacy policy of the log-in, shown until the user has seen it once; after that, the log-in
 * page may offer the single sign-on of the maker's other apps.
 */
public class PrivicyPolicyDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Whether the user has yet to see the policy. */
    public static boolean shouldShow(Context context) {
        return context.getSharedPreferences("passport", Context.MODE_PRIVATE).getBoolean("showPolicyDialog", true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.passport_dialog_privacy_policy, null);
        TextView policy = (TextView) view.findViewById(R.id.passport_privacy_policy);
        policy.setMovementMethod(LinkMovementMethod.getInstance());
        policy.setOnClickListener(PrivacyPolicyClickListener.create(this));
        return new AlertDialog.Builder(getActivity()).setView(view)
                .setPositiveButton(R.string.passport_known, null).create();
    }

    /** The dialog fragment is its dialog's dismiss listener, so the dismissal is handed on from here. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        new PrivacyPolicyDismissListener(this).onDismiss(dialog);
    }

    /** The user has seen the policy. */
    public final void onDismissed() {
        Context context = getContext() != null ? getContext() : getActivity();
        if (context != null) {
            context.getSharedPreferences("passport", Context.MODE_PRIVATE).edit().putBoolean("showPolicyDialog", false).apply();
        }
    }
}
