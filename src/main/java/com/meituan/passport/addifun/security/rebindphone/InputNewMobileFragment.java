/*
 * Screen where the user types a new mobile number. onViewCreated titles the action bar from the
 * hasMobile argument and copies requestCode, responseCode and ticket from the arguments. It then
 * focuses the number field, wires the next button to NewMobileSubmitAction and
 * NewMobileClickListener, and builds mobileParams from the number view, those three strings and a
 * fixed confirm value. onResume applies a country choice saved under the view's class name in
 * SharedPreferences and then clears it, and onPause hides the keyboard.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.passport.BaseFragment;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.view.InputMobileView2;
import com.meituan.passport.view.PassportButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class InputNewMobileFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    ServiceTaskContract<MobileParams, String> mobileService;
    /**
     * Receives the String result; the constructor sets it to a NewMobileResultListener bound to
     * this fragment, unless PatchProxy supplies the consumer.
     */
    public ValueConsumer<String> mobileCallback;
    /**
     * Built in onViewCreated, so it is null until the view has been created.
     */
    MobileParams mobileParams;
    /**
     * Filled by parseArguments, together with requestCode and responseCode; each stays null when
     * its key is absent from the arguments.
     */
    private String ticket;
    private String requestCode;
    private String responseCode;
    private InputMobileView2 mobileView;

    public InputNewMobileFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d455da371c8335634411601c920910e6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d455da371c8335634411601c920910e6");
        } else {
            // The inner PatchProxy check asks NewMobileResultListener's redirect for a replacement
            // consumer and falls back to a new listener when there is none.
            mobileCallback = PatchProxy.isSupport(new Object[]{this}, null, NewMobileResultListener.quickRedirect, true, "0678a16c4eebcf99d658438b0963a1a9", 4611686018427387904L)
                    ? (ValueConsumer) PatchProxy.accessDispatch(new Object[]{this}, null, NewMobileResultListener.quickRedirect, true, "0678a16c4eebcf99d658438b0963a1a9")
                    : new NewMobileResultListener(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e2ac6c5fbedf55e884f4123d02f7e505", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e2ac6c5fbedf55e884f4123d02f7e505");
        }
        return inflater.inflate(R.layout.passport_fragment_new_mobile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ebcb94ead3d614e64c6e77a30dd9ce11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ebcb94ead3d614e64c6e77a30dd9ce11");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Analytics.reportView(this, "b_fn32ulmu", "c_6hxo0re9");
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Defaults to true, so without the argument the screen is titled and worded as changing an
        // existing number.
        final boolean hasMobile = getArgumentOrDefault("hasMobile", true);
        if (actionBar != null) {
            actionBar.setTitle(hasMobile ? R.string.passport_change_mobile :  R.string.passport_bind_mobile);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        // With no existing number, the prompt label is swapped for a different string resource.
        if (!hasMobile) {
            ((TextView) view.findViewById(R.id.passport_input_mobile)).setText(R.string.passport_rebind_input_mobile);
        }
        // Must run before mobileParams is built below: wrap receives the current field values, so
        // calling it earlier would capture null for requestCode, responseCode and ticket.
        parseArguments();
        mobileView = (InputMobileView2) view.findViewById(R.id.passport_index_inputmobile);
        // Focus the input and bring up the soft keyboard.
        if (PatchProxy.isSupport(new Object[0], mobileView, InputMobileView2.changeQuickRedirect, false, "a9625dee1e5e0a5768d09c61f01e63e0", 4611686018427387904L)) {
            ((Boolean) PatchProxy.accessDispatch(new Object[0], mobileView, InputMobileView2.changeQuickRedirect, false, "a9625dee1e5e0a5768d09c61f01e63e0")).booleanValue();
        } else {
            mobileView.mobileInput.requestFocus();
            FragmentUtils.showSoftInput(mobileView.getContext(), mobileView.mobileInput);
        }
        PassportButton mobileNext = (PassportButton) view.findViewById(R.id.passport_mobile_next);
        mobileNext.setModule(mobileView);
        // The submit action handles the click and the second listener runs after it; both receive
        // this fragment.
        mobileNext.setClickAction(NewMobileSubmitAction.create(this));
        mobileNext.setAfterClickActionListener(NewMobileClickListener.create(this));
        mobileParams = new MobileParams();
        // The mobile entry wraps the view object itself, while the entries below wrap strings as
        // they stand at this moment.
        mobileParams.mobile = ClickActionHelper.wrap(mobileView);
        mobileParams.addParam("requestCode", ClickActionHelper.wrap(requestCode));
        mobileParams.addParam("responseCode", ClickActionHelper.wrap(responseCode));
        mobileParams.addParam("ticket", ClickActionHelper.wrap(ticket));
        mobileParams.addParam("ticket", ClickActionHelper.wrap(ticket));
        // confirm is the constant string "true".
        mobileParams.addParam("confirm", ClickActionHelper.wrap("true"));
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b7138595ca95272cc3a4fcc41d3dd8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b7138595ca95272cc3a4fcc41d3dd8d");
            return;
        }
        super.onResume();
        // This check uses the view's redirect; when it dispatches, only the country block below is
        // skipped, because super.onResume has already run.
        if (PatchProxy.isSupport(new Object[0], mobileView, InputMobileView2.changeQuickRedirect, false, "923a098aa3ad35134d0bac54890e395c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], mobileView, InputMobileView2.changeQuickRedirect, false, "923a098aa3ad35134d0bac54890e395c");
            return;
        }
        // Apply and clear a pending country selection stored for the view.
        String country = mobileView.getSharedPreferences().getString(mobileView.getClass().getName() + "_country", "");
        // Keys are the view's class name plus "_country" and "_code", and an empty string is the
        // default for a missing key.
        String countryCode = mobileView.getSharedPreferences().getString(mobileView.getClass().getName() + "_code", "");
        // Both values must be non-empty; if either one is missing, nothing changes and the stored
        // entries stay in place.
        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(country)) {
            mobileView.countryName = country;
            mobileView.countryCode = countryCode;
            // Removing both keys makes a selection apply once; later resumes read empty strings
            // and skip this block.
            mobileView.getSharedPreferences().edit().remove(mobileView.getClass().getName() + "_country")
                    .remove(mobileView.getClass().getName() + "_code").apply();
            mobileView.refreshView();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4547ad6f7964564d52484b56f621e63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4547ad6f7964564d52484b56f621e63");
            return;
        }
        super.onPause();
        FragmentUtils.hideKeyboard(this);  // 隐藏软盘.
    }

    private void parseArguments() {
        // With no arguments, all three fields stay null; a missing key leaves its field unchanged.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("requestCode")) {
                requestCode = bundle.getString("requestCode");
            }
            if (bundle.containsKey("responseCode")) {
                responseCode = bundle.getString("responseCode");
            }
            if (bundle.containsKey("ticket")) {
                ticket = bundle.getString("ticket");
            }
        }
    }
}
