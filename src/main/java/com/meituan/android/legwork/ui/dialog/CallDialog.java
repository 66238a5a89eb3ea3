package com.meituan.android.legwork.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系弹窗：列出可拨打的号码，点一项打开拨号盘；点空白处取消时告诉 OnCancelListener
 */
public class CallDialog extends BaseDialogFragment {

    public interface OnCancelListener {
        void onCancel(DialogInterface dialog);
    }

    private ArrayList<CallAction> actions = new ArrayList<>();
    private int callMode = Constants.CallMode.CALL_CONTACT;
    private OnCancelListener cancelListener;

    public static CallDialog newInstance(List<CallAction> actions) {
        CallDialog dialog = new CallDialog();
        if (actions != null) {
            dialog.actions = new ArrayList<>(actions);
        }
        return dialog;
    }

    public CallDialog setCallMode(int callMode) {
        this.callMode = callMode;
        return this;
    }

    public CallDialog setCancelOutsideListener(OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout panel = DialogViews.panel(getContext());
        DialogViews.text(panel, callMode == Constants.CallMode.CALL_MEITUAN ? "\u8054\u7cfb\u5ba2\u670d" : "\u8054\u7cfb\u5bf9\u65b9", Color.BLACK);
        for (final CallAction action : actions) {
            if (action == null || TextUtils.isEmpty(action.phone)) {
                continue;
            }
            DialogViews.text(panel, (TextUtils.isEmpty(action.label) ? "" : action.label + "  ") + action.phone, Color.DKGRAY)
                    .setOnClickListener(v -> {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + action.phone)));
                        dismiss();
                    });
        }
        DialogViews.button(panel, "\u53d6\u6d88").setOnClickListener(v -> dismiss());
        return panel;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }
}
