package com.meituan.passport;

import com.meituan.passport.country.phonecontroler.PhoneController;
import com.meituan.passport.service.BindAccountService;
import com.meituan.passport.service.BindPhoneService;
import com.meituan.passport.service.LoginRequestHandler;
import com.meituan.passport.service.LoginService;
import com.meituan.passport.service.MobileBindTask;
import com.meituan.passport.service.MobileTicketService;
import com.meituan.passport.service.ModifyPasswordService;
import com.meituan.passport.service.ModifyUserNameService;
import com.meituan.passport.service.OAuthLoginTask;
import com.meituan.passport.service.RiskParamsService;
import com.meituan.passport.service.RiskVerifyService;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.service.ShareLoginService;
import com.meituan.passport.service.SimpleLoginService;
import com.meituan.passport.service.UnbindService;

/** Hands out a new request service of each kind, and the phone number rules of each country. */
public final class PassportServices {
    private static final PassportServices INSTANCE = new PassportServices();

    public static PassportServices getInstance() {
        return INSTANCE;
    }

    public <T extends ServiceTaskContract> T createService(ServiceType type) {
        ServiceTaskContract service;
        switch (type) {
            case TYPE_REQUESTCODE:
                service = new LoginService(LoginService.TYPE_LOGIN);
                break;
            case TYPE_DYNAMIC_LOGIN:
                service = new SimpleLoginService();
                break;
            case TYPE_ACCOUNT_LOGIN:
                service = new LoginRequestHandler();
                break;
            case TYPE_OAUTH_LOGIN:
                service = new OAuthLoginTask();
                break;
            case TYPE_SSO_LOGIN:
                service = new ShareLoginService();
                break;
            case TYPE_BIND_PHONE:
                service = new BindPhoneService();
                break;
            case TYPE_BP_SEND_SMS_CODE:
                service = new LoginService(LoginService.TYPE_BIND);
                break;
            case TYPE_BIND_OAUTH:
                service = new BindAccountService();
                break;
            case TYPE_UNBIND_OAUTH:
                service = new UnbindService();
                break;
            case TYPE_MODIFY_USER_NAME:
                service = new ModifyUserNameService();
                break;
            case TYPE_MODIFY_PASSWORD:
                service = new ModifyPasswordService();
                break;
            case TYPE_RP_RISK_CHECK:
                service = new RiskVerifyService();
                break;
            case TYPE_RP_CHECK_NEW_MOBILE:
                service = new MobileBindTask();
                break;
            case TYPE_CHECK_USER_NAME:
                service = new MobileTicketService();
                break;
            case TYPE_RISK_PARAM:
                service = new RiskParamsService();
                break;
            default:
                throw new IllegalArgumentException(String.valueOf(type));
        }
        return (T) service;
    }

    public PhoneController getPhoneController(int countryCode) {
        return PhoneController.forCountry(countryCode);
    }
}
