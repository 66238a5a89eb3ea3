/*
 * Shows the mobile number that was just changed or bound, and returns it to the calling activity.
 * The view reads mobile and countryCode from the arguments, formats the number with the phone
 * controller chosen by the country code, and sets up the back button. finishWithPhone and
 * onBackPressed both set result code -1 with the number in the "phone" extra.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.content.Intent;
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
import com.meituan.passport.PassportServices;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class CheckSuccessFragment extends BaseFragment {
    public static ChangeQuickRedirect patchRedirect;
    private String mobile;
    private String countryCode;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d413e0a9ea54e3a772e2afeb621cfec1", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d413e0a9ea54e3a772e2afeb621cfec1");
        }
        return inflater.inflate(R.layout.passport_fragment_rebind_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3bf8c85f3426673c53a229a4fda97768", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3bf8c85f3426673c53a229a4fda97768");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Defaults to true when missing; false switches the title and status text to the binding
        // wording.
        boolean hasMobile = getArgumentOrDefault("hasMobile", Boolean.TRUE);
        if (actionBar != null) {
            actionBar.setTitle(hasMobile ? R.string.passport_change_mobile : R.string.passport_bind_mobile);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        if (!hasMobile) {
            ((TextView) view.findViewById(R.id.passport_check_state_text)).setText(R.string.passport_binding_success);
        }
        // Reset first so that, without arguments, mobile is null both for the check below and for
        // the returned result.
        this.mobile = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mobile = bundle.getString("mobile", "");
            this.countryCode = bundle.getString("countryCode", "");
        }
        // With no number to show, the activity finishes at once, still reporting result -1 with an
        // empty or null phone extra.
        if (TextUtils.isEmpty(this.mobile)) {
            finishWithPhone();
            return;
        }
        ((TextView) view.findViewById(R.id.passport_check_success_mobile)).setText("+" + this.countryCode + " " + PassportServices.getInstance().getPhoneController(Integer.parseInt(this.countryCode)).format(this.mobile));
        // The displayed text is "+", the country code, a space, then the formatted number;
        // countryCode must parse as an integer because it selects the formatter.
        view.findViewById(R.id.passport_check_success_back).setOnClickListener(CheckSuccessClickListener.create(this));
    }

    void finishWithPhone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7eb5a25994e0635c33020fc8362bc251", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7eb5a25994e0635c33020fc8362bc251");
            return;
        }
        Intent data = new Intent();
        data.putExtra("phone", this.mobile);
        // -1 is the Activity.RESULT_OK value, so the caller always gets a success result carrying
        // the mobile from the arguments.
        getActivity().setResult(-1, data);
        getActivity().finish();
    }

    @Override
    public final boolean onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7aa640cdc1dd508968592b7c5863a342", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7aa640cdc1dd508968592b7c5863a342")).booleanValue();
        }
        Intent data = new Intent();
        // Going back reports the same result and phone extra as finishWithPhone before the base
        // class handles the back press.
        data.putExtra("phone", this.mobile);
        getActivity().setResult(-1, data);
        return super.onBackPressed();
    }
}
