package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.sankuai.meituan.flashbuy.R;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The mobile to bind already belongs to another account: the user may bind it here all the same
 * (1 is told) or give up (nothing is told).
 */
public class UserPhoneBindedErrorFragment extends DialogFragment {
    private final PublishSubject<Integer> resultSubject = PublishSubject.create();

    public static Observable<Integer> newInstance(String message, FragmentActivity activity) {
        UserPhoneBindedErrorFragment fragment = new UserPhoneBindedErrorFragment();
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        fragment.setArguments(arguments);
        fragment.setCancelable(false);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "phonebinded").commitAllowingStateLoss();
        return fragment.resultSubject;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(getArguments().getString("message"))
                .setPositiveButton(R.string.passport_bind_current_account, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resultSubject.onNext(1);
                        resultSubject.onCompleted();
                    }
                })
                .setNegativeButton(R.string.passport_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resultSubject.onCompleted();
                    }
                })
                .create();
    }
}
