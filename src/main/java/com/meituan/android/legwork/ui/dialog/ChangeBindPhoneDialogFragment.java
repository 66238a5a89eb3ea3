package com.meituan.android.legwork.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meituan.android.legwork.bean.orderDetail.PrivacyPhoneBean;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.utils.ToastUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 换绑号码保护的手机号
 */
public class ChangeBindPhoneDialogFragment extends BaseDialogFragment {
    /** 最近一次绑定的手机号 */
    private static String boundPhone;

    private PrivacyPhoneBean pageInfo;
    private Map<String, Object> statParams;

    public static ChangeBindPhoneDialogFragment newInstance(PrivacyPhoneBean pageInfo, Map<String, Object> statParams,
                                                            Object page) {
        ChangeBindPhoneDialogFragment fragment = new ChangeBindPhoneDialogFragment();
        fragment.pageInfo = pageInfo;
        fragment.statParams = statParams;
        return fragment;
    }

    /** 记下已绑定（或骑手改用真实号码联系）的手机号，换绑时显示 */
    public static void showBindPhone(String phoneNum) {
        boundPhone = phoneNum;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout panel = DialogViews.panel(getContext());
        String current = pageInfo != null && !TextUtils.isEmpty(pageInfo.bindPhone) ? pageInfo.bindPhone : boundPhone;
        DialogViews.text(panel, "\u5f53\u524d\u7ed1\u5b9a\uff1a" + (current == null ? "" : current), Color.BLACK);
        EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setHint("\u65b0\u624b\u673a\u53f7");
        panel.addView(input);
        DialogViews.button(panel, "\u786e\u5b9a").setOnClickListener(v -> {
            final String phone = input.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            StatisticsReporter.reportClick(this, "", pageInfo == null ? "" : pageInfo.cid, statParams);
            ServiceManager.getInstance().getService(CommonAPIService.class).changeBindPhone(phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String data) {
                            showBindPhone(phone);
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onFailure(boolean openApiError, int code, String msg) {
                            ToastUtil.show(msg);
                        }
                    });
        });
        return panel;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }
}
