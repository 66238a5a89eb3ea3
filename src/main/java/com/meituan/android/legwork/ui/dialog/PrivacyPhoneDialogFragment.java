package com.meituan.android.legwork.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.legwork.bean.orderDetail.PrivacyPhoneBean;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * 号码保护：骑手通过隐私号联系用户绑定的手机号；可以换绑（ChangeBindPhoneDialogFragment）
 */
public class PrivacyPhoneDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect quickRedirect;
    private static final String KEY_INFO = "info";

    public PrivacyPhoneBean pageInfo;
    public Map<String, Object> statParams;

    public static PrivacyPhoneDialogFragment newInstance(PrivacyPhoneBean info, Map<String, Object> statParams) {
        PrivacyPhoneDialogFragment fragment = new PrivacyPhoneDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_INFO, info);
        fragment.setArguments(args);
        fragment.statParams = statParams == null ? new HashMap<String, Object>() : statParams;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            pageInfo = (PrivacyPhoneBean) getArguments().getSerializable(KEY_INFO);
        }
        if (statParams == null) {
            statParams = new HashMap<>();
        }
        LinearLayout panel = DialogViews.panel(getContext());
        DialogViews.text(panel, "\u53f7\u7801\u4fdd\u62a4\u4e2d", Color.BLACK);
        if (pageInfo != null) {
            DialogViews.text(panel, "\u9a91\u624b\u5c06\u901a\u8fc7\u9690\u79c1\u53f7 " + pageInfo.privacyPhone
                    + " \u8054\u7cfb\u60a8\u7684\u624b\u673a " + pageInfo.bindPhone, Color.DKGRAY);
        }
        DialogViews.button(panel, "\u6362\u7ed1\u624b\u673a\u53f7").setOnClickListener(PrivacyPhoneConfirmListener.create(this));
        DialogViews.button(panel, "\u77e5\u9053\u4e86").setOnClickListener(PrivacyPhoneCloseListener.create(this));
        return panel;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }
}
