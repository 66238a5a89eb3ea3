/*
 * Password-entry screen for the cashier that reports its outcome back to the host activity. A
 * finished password comes back as RESULT_OK with a "password" extra, and a cancel comes back as
 * RESULT_CANCELED; both finish the activity. In onCreate it reads the page configuration and cid
 * from the host intent's extras, and it also keeps the configuration in saved state. The title,
 * tip and subtip getters let intent or configuration values replace the base fragment's defaults,
 * and cid decides whether a close click is logged.
 */
package com.meituan.android.cashier.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.cashier.model.bean.PasswordConfiguration;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.business.PasswordVerifyFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class MTCPasswordVerifyFragment extends PasswordVerifyFragment {
    /**
     * Static, so one value is shared by all instances; it is passed to the PatchProxy guard at the
     * top of each method.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Page texts from the "passwordconfiguration" extra. It is null when that extra or the whole
     * extras bundle is missing, and then the getters use the base fragment's values.
     */
    private PasswordConfiguration passwordConfiguration;
    /**
     * Read from the "cid" extra. It is not saved, but onCreate reads it from the intent again on
     * each recreation.
     */
    private String cid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Every method here opens with this guard, each with its own key. When
        // PatchProxy.isSupport accepts the call, accessDispatch runs instead and the body is
        // skipped; the getters return the dispatched value.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "6d1e1923d8a5e7b6eb5229bfc9fc7572", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "6d1e1923d8a5e7b6eb5229bfc9fc7572");
            return;
        }
        super.onCreate(savedInstanceState);
        // The extras come from the activity's intent, not from fragment arguments, so the fragment
        // must be attached here.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // A missing key leaves null. A value of another type under these keys makes the cast
            // throw.
            passwordConfiguration = (PasswordConfiguration) bundle.get("passwordconfiguration");
            cid = (String) bundle.get("cid");
        }

    }

    @Override
    public final void onForgetPassword() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ad299f8bbdf3e63035f82f9bb4c2ea52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ad299f8bbdf3e63035f82f9bb4c2ea52");
            return;
        }
        // Hands off to password retrieval with request code 203; verification is not ended here.
        RetrievePasswordActivity.start(getActivity(), 203);
    }

    @Override
    public final void cancelVerify() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5e4bb8f36f6479d81c91ca1507e16ddf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5e4bb8f36f6479d81c91ca1507e16ddf");
            return;
        }
        // A detached fragment has no activity to finish, so the cancel is ignored.
        if (!isAdded()) {
            return;
        }
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public final void onPasswordInput(String password, boolean isFinished) {
        if (PatchProxy.isSupport(new Object[]{password, Byte.valueOf(isFinished ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "25d1ce86cf2c260f246d137c2327ab71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{password, Byte.valueOf(isFinished ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "25d1ce86cf2c260f246d137c2327ab71");
            return;
        }
        // The base class sees every input. Only a finished entry ends the screen, so a partial
        // entry leaves it open.
        super.onPasswordInput(password, isFinished);
        if (isFinished) {
            finishWithPassword(password);
        }
    }

    // Returns the entered password to the calling activity.
    private void finishWithPassword(String password) {
        if (PatchProxy.isSupport(new Object[]{password}, this, patchRedirect, false, "710e6469ff63428af00b5a6cefb0844a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{password}, this, patchRedirect, false, "710e6469ff63428af00b5a6cefb0844a");
            return;
        }
        // The caller gets the password from the "password" extra; setResult comes before finish so
        // the result is delivered.
        Intent i = new Intent();
        i.putExtra("password", password);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, patchRedirect, false, "081d1bfb2b100978466bef9021ba2f23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, patchRedirect, false, "081d1bfb2b100978466bef9021ba2f23");
            return;
        }
        super.onSaveInstanceState(outState);
        // Only a non-null configuration is saved; cid is not.
        if (null != passwordConfiguration) {
            outState.putSerializable("passwordconfiguration", passwordConfiguration);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "bc628668b38f7fe8bdc63318463778bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "bc628668b38f7fe8bdc63318463778bb");
            return;
        }
        super.onViewStateRestored(savedInstanceState);
        // Saved state overrides what onCreate read from the intent. If the configuration was null
        // when saved, Bundle.get returns null and the field is null again.
        if (null != savedInstanceState) {
            passwordConfiguration = (PasswordConfiguration) savedInstanceState.get("passwordconfiguration");
        }
    }

    @Override
    public final String getPageTitle() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ce860a9cf3d537002a88187d6b89f5c0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ce860a9cf3d537002a88187d6b89f5c0");
        }
        // Title order is a non-empty "title" extra, then a non-empty configuration title, then the
        // base title. For example, an empty extra and a configuration title "Pay" give "Pay".
        String tittle = BundleUtils.getString(getActivity().getIntent(), "title");
        if (!TextUtils.isEmpty(tittle)) {
            return tittle;
        }
        if (passwordConfiguration != null && !TextUtils.isEmpty(passwordConfiguration.getPageTitle())) {
            tittle = passwordConfiguration.getPageTitle();
        } else {
            tittle = super.getPageTitle();
        }
        return tittle;
    }

    @Nullable
    @Override
    public final String getPageTip() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1da918aa34cf22c86ed10f275681e7f5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1da918aa34cf22c86ed10f275681e7f5");
        }
        String pageTip;
        // The inherited isFromFingerprint flag wins, so the fingerprint string is shown even when
        // a configuration exists.
        if (isFromFingerprint) {
            pageTip = getContext().getResources().getString(R.string.paycommon__fingerprint_pay_please_use_psw);
        } else if (passwordConfiguration != null) {
            // Unlike the title, a null or empty configuration tip is returned as it is, without
            // falling back to the base tip.
            pageTip = passwordConfiguration.getPageTip();
        } else {
            pageTip = super.getPageTip();
        }
        return pageTip;
    }

    @Nullable
    @Override
    public final String getPageSubtip() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8b0c289b5cef5fc8e1e9b1ce688abd90", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8b0c289b5cef5fc8e1e9b1ce688abd90");
        }
        String pageSubTip;
        // As with the tip, any configuration replaces the base subtip, even when its subtip is
        // null.
        if (passwordConfiguration != null) {
            pageSubTip = passwordConfiguration.getPageSubtip();
        } else {
            pageSubTip = super.getPageSubtip();
        }
        return pageSubTip;
    }

    @Override
    public final void onCloseClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5b2ed15c9df03de1d5f258571d45d164", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5b2ed15c9df03de1d5f258571d45d164");
            return;
        }
        // A close is logged only when the intent carried a cid; the base close handling runs
        // either way.
        if (!TextUtils.isEmpty(cid)) {
            Analytics.logMge(cid, getString(R.string.cashier__mge_act_close_verify_psw), null);
        }
        super.onCloseClick();
    }
}
