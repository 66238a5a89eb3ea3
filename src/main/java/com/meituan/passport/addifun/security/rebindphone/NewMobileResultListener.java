/*
 * Receives the requestCode delivered after the new number is checked. While the
 * InputNewMobileFragment is still attached to a live RebindPhoneActivity, it replaces the
 * activity's container with a CheckNewMobileFragment carrying both the fragment's mobile
 * parameters and that code. Otherwise the value is dropped.
 */
package com.meituan.passport.addifun.security.rebindphone;

import com.meituan.passport.BaseFragment;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 业务:绑定新手机得到requestCode的事件
 */
public final class NewMobileResultListener implements ValueConsumer {

    public static ChangeQuickRedirect quickRedirect;

    private final InputNewMobileFragment fragment;

    @Override
    public final void accept(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "774d75dbbb8f3dba77866c3b28895cdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "774d75dbbb8f3dba77866c3b28895cdf");
            return;
        }
        // A non-String value throws ClassCastException here, while null passes the cast and is
        // forwarded as a null requestCode.
        String requestCode = (String) value;
        if (PatchProxy.isSupport(new Object[]{requestCode}, fragment, InputNewMobileFragment.changeQuickRedirect, false, "e77fc2161a383fd0a589ee082487b1de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, fragment, InputNewMobileFragment.changeQuickRedirect, false, "e77fc2161a383fd0a589ee082487b1de");
            return;
        }
        // isAdded is tested before getActivity() is dereferenced, so a detached fragment never
        // reaches isFinishing. A finishing activity is skipped, so no transaction targets a
        // closing screen.
        if (fragment.isAdded() && !fragment.getActivity().isFinishing() && fragment.getActivity() instanceof RebindPhoneActivity) {
            RebindPhoneActivity activity = (RebindPhoneActivity) fragment.getActivity();
            MobileParams mobileParams = fragment.mobileParams;
            if (PatchProxy.isSupport(new Object[]{mobileParams, requestCode}, activity, RebindPhoneActivity.changeQuickRedirect, false, "7b4e4b28f6b670e5ce996a2a4d6fdd24", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{mobileParams, requestCode}, activity, RebindPhoneActivity.changeQuickRedirect, false, "7b4e4b28f6b670e5ce996a2a4d6fdd24");
                return;
            }
            // show the page that checks the new mobile
            BaseFragment checkFragment = new CheckNewMobileFragment();
            // The same mobileParams object held by the input fragment is handed over, not a copy
            // made here.
            checkFragment.putArgument("phone_number", mobileParams);
            checkFragment.putArgument("requestCode2", requestCode);
            // commitAllowingStateLoss lets the swap go through even after the activity has saved
            // its state, where commit would throw; the change may then be lost if the activity is
            // restored. The class name serves as the tag.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_container, checkFragment, checkFragment.getClass().getName()).commitAllowingStateLoss();
        }
    }

    public NewMobileResultListener(InputNewMobileFragment fragment) {
        this.fragment = fragment;
    }
}
