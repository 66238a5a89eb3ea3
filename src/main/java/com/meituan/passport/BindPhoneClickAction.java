/*
 * Click action that sends the bind-phone request for BindPhoneActivity. onClick() passes through
 * three patch checks in turn: this class, the activity's click handler and the activity's service
 * getter. It then builds the activity's bind service on the first click and executes it. The
 * service and its request object are kept in fields of the activity, so every later click runs
 * that same service again instead of building a new one.
 */
package com.meituan.passport;

import android.view.View;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindPhoneClickAction implements ClickAction {
    public static ChangeQuickRedirect patchRedirect;
    private final BindPhoneActivity activity;

    private BindPhoneClickAction(BindPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the patch's ClickAction when a patch is installed, otherwise a new action wrapping
     * the given activity.
     */
    public static ClickAction create(BindPhoneActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b28ec051671f694307bc228f787e69e6", 4611686018427387904L)) {
            return (ClickAction) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b28ec051671f694307bc228f787e69e6");
        }
        return new BindPhoneClickAction(activity);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d0ac315336265762ea33a65180f0a31", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d0ac315336265762ea33a65180f0a31");
            return;
        }
        BindPhoneActivity activity = this.activity;
        Object[] clickArgs = {v};
        ChangeQuickRedirect activityRedirect = BindPhoneActivity.patchRedirect;
        // If the activity's click handler is patched, the patch runs instead and no service is
        // created or executed here.
        if (PatchProxy.isSupport(clickArgs, activity, activityRedirect, false, "2f0631217c6a3ce5405c4d960747e40a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clickArgs, activity, activityRedirect, false, "2f0631217c6a3ce5405c4d960747e40a");
            return;
        }
        Object[] serviceArgs = new Object[0];
        ChangeQuickRedirect serviceRedirect = BindPhoneActivity.patchRedirect;
        ServiceTaskContract service;
        // A patched service getter supplies the service itself; the null check and setup below are
        // then skipped, so the activity's bindPhoneService field is left as it was.
        if (PatchProxy.isSupport(serviceArgs, activity, serviceRedirect, false, "b13b9e8b58edaffa77b479207dac3e31", 4611686018427387904L)) {
            service = (ServiceTaskContract) PatchProxy.accessDispatch(serviceArgs, activity, serviceRedirect, false, "b13b9e8b58edaffa77b479207dac3e31");
        } else {
            // The bind service is created and configured once, on first use.
            if (activity.bindPhoneService == null) {
                // All request fields and both result handlers are set before the service is read
                // back into the local and executed, so the first execute() already runs with the
                // full request.
                activity.bindPhoneService = PassportServices.getInstance().createService(ServiceType.TYPE_BIND_PHONE);
                activity.bindPhoneService.setActivity(activity);
                activity.bindPhoneParams.mobile = ClickActionHelper.wrap(activity.mobileInput);
                activity.bindPhoneParams.addParam("ticket", ClickActionHelper.wrap(activity.ticket));
                activity.bindPhoneParams.smsCode = ClickActionHelper.wrap(activity.smsCodeInput.getParamAction());
                // The request starts with confirmed set to FALSE, and nothing in this method
                // changes it afterwards.
                activity.bindPhoneParams.confirmed = ClickActionHelper.wrap(Boolean.FALSE);
                activity.bindPhoneService.setRequest(activity.bindPhoneParams);
                activity.bindPhoneService.setResultConverter(activity.bindSuccessCallback);
                activity.bindPhoneService.setConverterCallback(activity.bindFailureCallback);
            }
            service = activity.bindPhoneService;
        }
        // Runs on every click, including repeats, against the one service cached on the activity.
        service.execute();
    }
}
