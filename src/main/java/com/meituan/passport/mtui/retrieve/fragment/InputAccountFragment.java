package com.meituan.passport.mtui.retrieve.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.mtui.args.RetrieveArguments;
import com.meituan.passport.mtui.args.RetrieveArgumentsBuilder;
import com.meituan.passport.mtui.retrieve.RetrieveStep;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.Ticket;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.view.InputMobileView2;
import com.meituan.passport.view.PassportButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.library.Navigation;

/** The first step of setting a password anew: the mobile of the account. */
public class InputAccountFragment extends BasePassportFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    InputMobileView2 inputMobileView;
    ValueConsumer<Ticket> checkUserCallback = new ValueConsumer<Ticket>() {
        @Override
        public void accept(Ticket ticket) {
            if (!isAdded()) {
                return;
            }
            Mobile mobile = inputMobileView.getParam();
            RetrieveArgumentsBuilder builder = new RetrieveArgumentsBuilder();
            builder.phoneNumber = mobile.number;
            builder.countryCode = mobile.countryCode;
            builder.ticket = ticket.ticket;
            builder.requestCode = ticket.requestCode;
            Navigation.findController(getView()).navigate(RetrieveStep.CheckSecurity.destination, builder.build());
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.passport_fragment_input_account;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        Analytics.reportView(this, "b_4r4tjdpu", "c_sgffsxqd");
        inputMobileView = (InputMobileView2) view.findViewById(R.id.passport_index_inputmobile);
        RetrieveArguments arguments = new RetrieveArguments(getArguments());
        if (arguments.getPhoneNumber() != null) {
            inputMobileView.mobileInput.setText(arguments.getPhoneNumber());
        }
        PassportButton next = (PassportButton) view.findViewById(R.id.passport_mobile_next);
        next.setModule(inputMobileView);
        next.setClickAction(InputAccountClickAction.create(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        inputMobileView.restoreCountry();
    }
}
