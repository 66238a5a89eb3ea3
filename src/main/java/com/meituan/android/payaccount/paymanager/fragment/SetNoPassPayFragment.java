package com.meituan.android.payaccount.paymanager.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.meituan.android.pay.widget.PopupWidget;
import com.meituan.android.payaccount.paymanager.bean.FeedbackItem;
import com.meituan.android.payaccount.paymanager.bean.NoPassPayInfo;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.widgets.CellView;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.utils.PopupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The password-free pay settings: its switch, flash pay's switch and the limit; a change is sent to
 * the server (request 101), closing flash pay asks for the user's feedback (request 102).
 */
public class SetNoPassPayFragment extends Fragment implements RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoPassPayInfo noPassPayInfo;
    public boolean noPassPayOpened;
    public boolean flashPayOpened;
    public boolean hasFlashPay;
    public int noPassPayLimit;
    /** Which switch was tapped last: 1 password-free pay, 2 flash pay. */
    public int lastClickedSwitch;
    public CellView noPassPaySwitch;
    public CellView flashPaySwitch;
    public Dialog feedbackDialog;
    public View submitButton;
    public int selectedFeedbackId = -1;
    public int selectedFeedbackPosition = -1;

    /** Sends the new state of both switches and the limit. */
    public void updateNoPassPayStatus(boolean noPassOpen, int limit, boolean flashPayOpen) {
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 101)
                .updateNoPassPay(noPassOpen ? 1 : 0, limit, flashPayOpen ? 1 : 0);
    }

    public void reportSwitchAction(String action) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("switch", lastClickedSwitch);
        Analytics.logEvent("b_pay_nopass_switch_mc", params);
    }

    public static void onWidgetClick(PopupWidget widget, View view) {
        PopupUtils.dismiss(widget.popupWindow);
    }

    public static void onNoPassDialogDismiss(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void onFlashPayDialogDismiss(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (requestCode == 101 && data instanceof NoPassPayStatus) {
            NoPassPayStatus status = (NoPassPayStatus) data;
            noPassPayOpened = status.noPassOpen == 1;
            flashPayOpened = status.flashPayOpen == 1;
            noPassPayLimit = status.limit;
            if (noPassPaySwitch != null) {
                noPassPaySwitch.setCheckBoxStatus(noPassPayOpened);
            }
            if (flashPaySwitch != null) {
                flashPaySwitch.setCheckBoxStatus(flashPayOpened);
            }
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        Analytics.logException(exception);
        if (requestCode == 101) {
            ExceptionUtils.handleException(getActivity(), exception, null);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    /** The server's answer to a change: the settings as they now are. */
    public static class NoPassPayStatus {
        @com.google.gson.annotations.SerializedName("nopass_open")
        public int noPassOpen;
        @com.google.gson.annotations.SerializedName("flashpay_open")
        public int flashPayOpen;
        public int limit;
    }

    /** The feedback dialog's reasons, the selected one checked. */
    public class FeedbackAdapter extends BaseAdapter {
        private final List<FeedbackItem> items;

        public FeedbackAdapter(List<FeedbackItem> items) {
            this.items = items == null ? new ArrayList<FeedbackItem>() : items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public FeedbackItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                    : new CheckedTextView(parent.getContext());
            view.setText(items.get(position).getName());
            view.setChecked(position == selectedFeedbackPosition);
            return view;
        }
    }
}
