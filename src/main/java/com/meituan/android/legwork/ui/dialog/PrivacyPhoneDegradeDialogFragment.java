package com.meituan.android.legwork.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.legwork.ui.base.BaseDialogFragment;

/**
 * 隐私号不可用时改用骑手的真实号码：显示骑手姓名和号码，可以复制号码（OnDegradeListener）
 */
public class PrivacyPhoneDegradeDialogFragment extends BaseDialogFragment {

    public interface OnDegradeListener {
        void onDegrade(String text);
    }

    public interface Callback {
        void onPhoneDegrade(String phoneNum);
    }

    public OnDegradeListener listener;
    public Callback callback;

    public static PrivacyPhoneDegradeDialogFragment newInstance(String riderName, String riderPhone, String traceText) {
        PrivacyPhoneDegradeDialogFragment fragment = new PrivacyPhoneDegradeDialogFragment();
        Bundle args = new Bundle();
        args.putString("riderName", riderName);
        args.putString("riderPhone", riderPhone);
        args.putString("traceText", traceText);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final String phone = args.getString("riderPhone");
        LinearLayout panel = DialogViews.panel(getContext());
        DialogViews.text(panel, args.getString("riderName", ""), Color.BLACK);
        DialogViews.text(panel, phone == null ? "" : phone, Color.BLACK);
        if (!TextUtils.isEmpty(args.getString("traceText"))) {
            DialogViews.text(panel, args.getString("traceText"), Color.DKGRAY);
        }
        DialogViews.button(panel, "\u590d\u5236\u53f7\u7801").setOnClickListener(v -> {
            if (listener != null) {
                listener.onDegrade(phone);
            }
            if (callback != null) {
                callback.onPhoneDegrade(phone);
            }
            dismiss();
        });
        return panel;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }
}
