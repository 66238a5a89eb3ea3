package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sankuai.meituan.flashbuy.R;

/** The progress dialog shown while a passport request runs. */
public class ProgressDialogFragment extends DialogFragment {
    private static final String TAG = "passport_progress";

    /** Shows the dialog with the text (0: the default one), once per fragment manager. */
    public static void show(FragmentManager manager, int textRes) {
        if (manager.isStateSaved() || manager.findFragmentByTag(TAG) != null) {
            return;
        }
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("text", textRes == 0 ? R.string.passport_loading : textRes);
        fragment.setArguments(arguments);
        fragment.setCancelable(false);
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static void hide(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(getArguments().getInt("text")));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
