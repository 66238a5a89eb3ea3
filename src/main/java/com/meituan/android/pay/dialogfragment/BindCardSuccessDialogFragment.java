package com.meituan.android.pay.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/** Says that the card was added; closing it ends the flow as done. */
public class BindCardSuccessDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void show(FragmentActivity activity, String message) {
        BindCardSuccessDialogFragment fragment = new BindCardSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        fragment.show(activity.getSupportFragmentManager(), "bind_card_success");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.paybase__dialog);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(getActivity());
        message.setText(getArguments().getString("message"));
        content.addView(message);
        Button close = new Button(getActivity());
        close.setText(R.string.paycommon__I_have_known);
        close.setOnClickListener(BindCardCloseListener.create(this));
        content.addView(close);
        dialog.setContentView(content);
        return dialog;
    }
}
