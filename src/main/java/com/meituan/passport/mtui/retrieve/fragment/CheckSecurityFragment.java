package com.meituan.passport.mtui.retrieve.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.yoda.YodaCallbackWrapper;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.PassportServices;
import com.meituan.passport.mtui.args.RetrieveArguments;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The second step of setting a password anew: the account's security check. When the check asks
 * for a verification (a request code came with the ticket), it runs before the new password.
 */
public class CheckSecurityFragment extends BasePassportFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    String phoneNumber;
    String countryCode;
    String ticket;
    String bizToken;
    String requestCode;
    boolean needVerify;

    @Override
    public int getLayoutResId() {
        return R.layout.passport_fragment_retrieve_check_security;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RetrieveArguments arguments = new RetrieveArguments(getArguments());
        phoneNumber = arguments.getPhoneNumber();
        countryCode = arguments.getCountryCode();
        ticket = arguments.getTicket();
        requestCode = arguments.getRequestCode();
        needVerify = !TextUtils.isEmpty(requestCode);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        Analytics.reportView(this, "b_mcuc0ojb", "c_yn0znls4");
        ((TextView) view.findViewById(R.id.passport_check_state_text)).setText(getString(R.string.passport_retrieve_check_mobile,
                "+" + countryCode + " " + PassportServices.getInstance().getPhoneController(Integer.parseInt(countryCode)).mask(phoneNumber)));
        view.findViewById(R.id.passport_check_to_rebind).setOnClickListener(CheckSecurityClickListener.create(this));
    }

    /** Runs the verification; once passed, its response code goes with the new password. */
    void startVerify() {
        YodaConfirm.getInstance(getActivity(), new YodaCallbackWrapper() {
            @Override
            public void onVerify(String verifiedRequestCode, String responseCode) {
                bizToken = responseCode;
                needVerify = false;
                if (isAdded()) {
                    getView().findViewById(R.id.passport_check_to_rebind).performClick();
                }
            }

            @Override
            public void onCancel(String cancelledRequestCode) {
            }

            @Override
            public void onError(String failedRequestCode, Error error) {
            }
        }).startConfirm(requestCode);
    }
}
