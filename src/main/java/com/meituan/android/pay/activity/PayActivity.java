package com.meituan.android.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.pay.dialogfragment.BindCardSuccessDialogFragment;
import com.meituan.android.pay.fragment.BankFactorFragment;
import com.meituan.android.pay.fragment.MTCBanksFragment;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay SDK's page for paying with a bank card and for adding one: the link that the pay server
 * hands the cashier's quick bank pay and the bank card page's "add card"
 * (meituanpayment://hellopay/launch?url=&amp;...). It asks the pay server for the flow's first
 * step at the link's url, with the link's other parameters, and shows each step the server
 * answers: the banks to choose a card from, the fields the bank asks for (after the user
 * confirms the step's message, if it has one), or a message with two buttons that open their
 * links. When the server answers that the flow is done (and its message, if any, is closed), the
 * page answers its caller with pay_result 1; when the first step fails, with 3 once the error is
 * seen; leaving it answers cancelled.
 */
public class PayActivity extends PayBaseActivity implements RequestCallback {
    public static ChangeQuickRedirect patchRedirect;

    /** The pay server's steps of the flow, each asked at the url the server gave. */
    public interface PayRequestService {
        @POST
        @FormUrlEncoded
        Call<BankInfo> request(@Url String url, @FieldMap Map<String, String> params);
    }

    @MTPayNeedToPersist
    private HashMap<String, String> extraData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon__activity_base_fragment);
        if (savedInstanceState != null) {
            return;
        }
        Uri uri = getIntent().getData();
        String url = uri == null ? null : uri.getQueryParameter("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        extraData = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            if (!"url".equals(name)) {
                extraData.put(name, uri.getQueryParameter(name));
            }
        }
        start(url, extraData, extraData, 0, this);
    }

    /**
     * Sends a step's choice to the pay server; its answer, the next step, goes to the callback
     * under the tag. The extra data goes on with the flow's pages.
     */
    public static void start(String url, HashMap<String, String> params, HashMap<String, String> extraData, int tag,
            RequestCallback callback) {
        if (callback instanceof PayActivity && extraData != null) {
            ((PayActivity) callback).extraData = extraData;
        }
        PayRetrofit.getInstance().create(PayRequestService.class, callback, tag).request(url, params);
    }

    @Override
    public void onRequestSuccess(int tag, Object data) {
        BankInfo bankInfo = (BankInfo) data;
        if (bankInfo.isFinished()) {
            if (TextUtils.isEmpty(bankInfo.getMessage())) {
                onBindCardSuccess(this);
            } else {
                BindCardSuccessDialogFragment.show(this, bankInfo.getMessage());
            }
        } else if (bankInfo.getBanks() != null) {
            Bundle args = new Bundle();
            args.putSerializable("bankInfo", bankInfo);
            args.putSerializable("extraData", extraData);
            Fragment fragment = new MTCBanksFragment();
            fragment.setArguments(args);
            showStep(fragment);
        } else if (!CollectionUtils.isEmpty(bankInfo.getFactors())) {
            if (TextUtils.isEmpty(bankInfo.getMessage())) {
                handleBankFactors(bankInfo, extraData);
            } else {
                new PayDialog.Builder(this).setMessage(bankInfo.getMessage()).setAutoDismiss(false)
                        .setLeftButton(getString(R.string.mpay__cancel), new CancelDismissListener(this))
                        .setRightButton(getString(R.string.mpay__confirm), new BankFactorConfirmListener(this, bankInfo, extraData))
                        .build().show();
            }
        } else if (bankInfo.getButtons() != null && bankInfo.getButtons().size() == 2) {
            DialogUtils.showDialog(this, bankInfo.getMessage(), bankInfo.getButtons().get(0).getButtonText(),
                    bankInfo.getButtons().get(1).getButtonText(), new VerifyLeftButtonListener(this, bankInfo.getButtons()),
                    new VerifyRightButtonListener(this, bankInfo.getButtons()));
        }
    }

    /** The flow is done: the page answers its caller with pay_result 1. */
    public static void onBindCardSuccess(Activity activity) {
        if (activity != null) {
            activity.setResult(RESULT_OK, new Intent().putExtra("pay_result", 1));
            activity.finish();
        }
    }

    /** The flow failed: the page answers its caller with pay_result 3 and the message. */
    public static void finishWithMessage(PayActivity activity, String message, int code) {
        CatReporter.report("paybiz_hellopay", code);
        activity.setResult(RESULT_OK, new Intent().putExtra("pay_result", 3).putExtra("pay_msg", message));
        activity.finish();
    }

    /** Shows the fields the bank asks for; they are sent with the extra data. */
    public void handleBankFactors(BankInfo bankInfo, HashMap extras) {
        showStep(BankFactorFragment.newInstance(bankInfo, extras));
    }

    /** Ends the flow as cancelled, telling the user why. */
    public static void cancelWithMessage(PayActivity activity, String message) {
        PayDialog2.showToast(activity, message);
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    /** A page of the flow ends it as cancelled. */
    public static void cancelPay(Context context, String message) {
        if (context instanceof PayActivity) {
            cancelWithMessage((PayActivity) context, message);
        }
    }

    /** Shows a step of the flow; back goes to the step before. */
    private void showStep(Fragment fragment) {
        boolean first = getSupportFragmentManager().findFragmentById(R.id.content) == null;
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment);
        if (!first) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRequestException(int tag, Exception exception) {
        // with no step shown yet there is nothing to go back to: the flow fails once the message is seen
        if (getSupportFragmentManager().findFragmentById(R.id.content) != null) {
            ExceptionUtils.handleException(this, exception, null);
            return;
        }
        String message = exception instanceof ApiException2 && !TextUtils.isEmpty(exception.getMessage())
                ? exception.getMessage() : getString(R.string.paycommon__error_msg_load_later);
        new PayDialog.Builder(this).setMessage(message).setCancelable(false)
                .setButton(getString(R.string.paycommon__I_have_known), new ShowMessageListener(this, message)).build().show();
    }

    @Override
    public void onRequestStart(int tag) {
        showProgress();
    }

    @Override
    public void onRequestFinal(int tag) {
        hideProgress();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (!(fragment instanceof PayBaseFragment) || !((PayBaseFragment) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
