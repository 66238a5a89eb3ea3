package com.meituan.passport.mtui.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.dialogs.PrivicyPolicyDialog;
import com.meituan.passport.mtui.login.PolicyDialogManager;
import com.meituan.passport.pojo.response.LoginResponse;
import com.meituan.passport.view.InputMobileView2;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.TextButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The first log-in page: the user gives a mobile and asks for an SMS code; the account and
 * password log-in is one tap away. The maker's other apps may offer their log-in here.
 */
public class MobileIndexFragment extends BasePassportFragment {
    public static ChangeQuickRedirect patchRedirect;
    InputMobileView2 mobileInputView;
    TextView errorText;
    String poiId;
    ValueConsumer<LoginResponse> successCallback = new MobileResponseCallback(this);
    private PolicyDialogManager policyDialogManager;

    @Override
    public int getLayoutResId() {
        return R.layout.passport_fragment_mobile_index;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            poiId = getArguments().getString("poiid");
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        mobileInputView = (InputMobileView2) view.findViewById(R.id.passport_index_inputmobile);
        errorText = (TextView) view.findViewById(R.id.passport_index_error);
        PassportButton submit = (PassportButton) view.findViewById(R.id.passport_mobile_next);
        submit.setModule(mobileInputView);
        submit.setClickAction(MobileLoginSubmitClickListener.create(this));
        TextButton accountLogin = (TextButton) view.findViewById(R.id.passport_account_login);
        accountLogin.setOnClickListener(AccountPasswordSwitchClickListener.create(this));
        view.findViewById(R.id.passport_index_term_agree).setOnClickListener(LoginLogClickListener3.create(this));
        policyDialogManager = new PolicyDialogManager(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null && PrivicyPolicyDialog.shouldShow(getContext())) {
            new PrivicyPolicyDialog().show(getChildFragmentManager(), "policy");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mobileInputView.restoreCountry();
        policyDialogManager.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        policyDialogManager.dismiss();
    }
}
