package com.meituan.android.pay.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.meituan.android.pay.model.bean.NoPasswordGuide;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * Offers password-free pay (argument "guide"); the user's yes is sent with the flow's extra data
 * (argument "extraData"), and the answer goes to the page's activity.
 */
public class NoPswGuideDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new NoPswGuideDialog(getActivity(), (NoPasswordGuide) getArguments().getSerializable("guide"),
                (HashMap<String, String>) getArguments().getSerializable("extraData"), (RequestCallback) getActivity());
    }

    /** The guide's dialog; its confirm sends the yes to the guide's submit_url. */
    public static class NoPswGuideDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;

        final NoPasswordGuide guideInfo;
        /** The flow's extra data, sent on with the request. */
        final HashMap<String, String> requestOwner;
        final RequestCallback requestCallback;
        boolean confirmed;

        public NoPswGuideDialog(Context context, NoPasswordGuide guideInfo, HashMap<String, String> requestOwner,
                RequestCallback requestCallback) {
            super(context);
            this.guideInfo = guideInfo;
            this.requestOwner = requestOwner;
            this.requestCallback = requestCallback;
        }

        void onGuideConfirmed() {
            confirmed = true;
        }
    }
}
