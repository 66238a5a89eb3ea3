package com.meituan.android.payaccount.bankcardmanager.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.payaccount.bankcardmanager.bean.BankCardDetail;
import com.meituan.android.payaccount.bankcardmanager.bean.UnbindBankCardInfo;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.widgets.actionsheetdialog.ActionItem;
import com.meituan.android.paybase.widgets.actionsheetdialog.ActionSheetDialog;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A bound bank card (link query "bankcardId"): its name and services; "more" offers the card's
 * actions, a link each or unbinding the card, which the pay server confirms first.
 */
public class BankCardDetailActivity extends PayBaseActivity implements RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int REQ_DETAIL = 31;
    private static final int REQ_PRE_UNBIND = 32;
    private static final int REQ_UNBIND = 33;

    int bankCardId = -1;
    private ServiceAdapter adapter;
    private final List<ActionItem> actions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_bankcard_detail);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(R.string.payaccount_bankcard_detail_title);
        }
        if (getIntent() != null && getIntent().getData() != null) {
            String bankCard = getIntent().getData().getQueryParameter("bankcardId");
            if (!TextUtils.isEmpty(bankCard)) {
                try {
                    bankCardId = Integer.parseInt(bankCard);
                } catch (NumberFormatException e) {
                    bankCardId = -1;
                }
            }
        }
        if (bankCardId == -1) {
            finish();
            return;
        }
        adapter = new ServiceAdapter(this);
        ((ListView) findViewById(R.id.bankcard_detail_services)).setAdapter(adapter);
        findViewById(R.id.bankcard_detail_more).setOnClickListener(v ->
                new ActionSheetDialog(this, actions, new ActionSheetClickListener(this)).show());
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, REQ_DETAIL)
                .getBankCardDetail(String.valueOf(bankCardId));
    }

    public static void closeDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /** The statistics of a tapped action. */
    public HashMap<String, Object> buildAnalyseParams(String actionName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", actionName);
        params.put("bankcard_id", bankCardId);
        return params;
    }

    public void unbindBankCard(UnbindBankCardInfo unbindInfo) {
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, REQ_UNBIND)
                .unbindBankCard(String.valueOf(bankCardId));
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (requestCode == REQ_DETAIL) {
            BankCardDetail detail = (BankCardDetail) data;
            ((TextView) findViewById(R.id.bankcard_detail_name)).setText(detail.getCardName());
            adapter.services.clear();
            if (detail.getServices() != null) {
                adapter.services.addAll(detail.getServices());
            }
            adapter.notifyDataSetChanged();
            actions.clear();
            if (detail.getActions() != null) {
                actions.addAll(detail.getActions());
            }
        } else if (requestCode == REQ_PRE_UNBIND) {
            UnbindBankCardInfo info = (UnbindBankCardInfo) data;
            new PayDialog.Builder(this)
                    .setMessage(info.getTip())
                    .setLeftButton(getString(R.string.payaccount_bankcard_unbind_cancel), CloseDialogListener.getInstance())
                    .setRightButton(getString(R.string.payaccount_bankcard_unbind_confirm), new UnbindConfirmListener(this, info))
                    .build()
                    .show();
        } else if (requestCode == REQ_UNBIND) {
            PayDialog2.showToast(this, getString(R.string.payaccount_bankcard_unbind_success));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        ExceptionUtils.handleException(this, exception, requestCode == REQ_DETAIL ? BankCardDetailActivity.class : null);
    }

    @Override
    public void onRequestStart(int requestCode) {
        showProgress();
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }
}
