/*
 * Click action that requests an SMS code for the number being bound in BindPhoneActivity.
 * onClick() goes through the same three patch checks as the bind action, then builds the
 * activity's send-SMS-code service once and executes it. Unlike the bind request, its MobileParams
 * is a fresh local object that carries only the mobile input and the ticket. Only smsCodeCallback
 * is registered on it, and every later click reuses the service cached on the activity.
 */
package com.meituan.passport;

import android.view.View;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendSmsCodeClickAction implements ClickAction {
    public static ChangeQuickRedirect patchRedirect;
    private final BindPhoneActivity activity;

    private SendSmsCodeClickAction(BindPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Static factory; a patch on patchRedirect may return its own ClickAction instead.
     */
    public static ClickAction create(BindPhoneActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2350ce4318cbde5d4032ec5cc9c5128a", 4611686018427387904L)) {
            return (ClickAction) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2350ce4318cbde5d4032ec5cc9c5128a");
        }
        return new SendSmsCodeClickAction(activity);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "18e0c46e214809e7e3bed28e5933b938", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "18e0c46e214809e7e3bed28e5933b938");
            return;
        }
        BindPhoneActivity activity = this.activity;
        Object[] clickArgs = {v};
        ChangeQuickRedirect activityRedirect = BindPhoneActivity.patchRedirect;
        // A patch of the activity's handler takes over the whole click, so neither service
        // creation nor execute() happens.
        if (PatchProxy.isSupport(clickArgs, activity, activityRedirect, false, "b90990c23e07aecc8c5511be424ecf83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clickArgs, activity, activityRedirect, false, "b90990c23e07aecc8c5511be424ecf83");
            return;
        }
        Object[] serviceArgs = new Object[0];
        ChangeQuickRedirect serviceRedirect = BindPhoneActivity.patchRedirect;
        ServiceTaskContract service;
        // A patched getter supplies the service, and the lazy setup below is skipped.
        if (PatchProxy.isSupport(serviceArgs, activity, serviceRedirect, false, "4c4dd1529c5c8cba07d3248406b5a3db", 4611686018427387904L)) {
            service = (ServiceTaskContract) PatchProxy.accessDispatch(serviceArgs, activity, serviceRedirect, false, "4c4dd1529c5c8cba07d3248406b5a3db");
        } else {
            // The SMS code service is created and configured once, on first use.
            if (activity.sendSmsCodeService == null) {
                activity.sendSmsCodeService = PassportServices.getInstance().createService(ServiceType.TYPE_BP_SEND_SMS_CODE);
                activity.sendSmsCodeService.setActivity(activity);
                // After setRequest the request object is reachable only through the service, since
                // no field of the activity keeps it.
                MobileParams params = new MobileParams();
                params.mobile = ClickActionHelper.wrap(activity.mobileInput);
                params.addParam("ticket", ClickActionHelper.wrap(activity.ticket));
                activity.sendSmsCodeService.setRequest(params);
                activity.sendSmsCodeService.setResultConverter(activity.smsCodeCallback);
            }
            service = activity.sendSmsCodeService;
        }
        // Each click executes the cached service again.
        service.execute();
    }
}
