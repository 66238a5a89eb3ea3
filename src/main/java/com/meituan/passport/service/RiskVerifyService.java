/*
 * Runs a risk check for the logged-in user and turns risk-verification errors into Ticket results.
 * execute does nothing unless there is an activity and a logged-in UserCenter. It then builds the
 * request observable from UserRiskCheckFunc, which calls riskCheck2 with the user's token, and
 * attaches an error chain. The chain's first handler uses errorConverter, a RiskErrorHandler that
 * calls back into handleResponseError, so an error whose JSON data carries a ticket reaches
 * resultConverter as a Ticket.
 */
package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.passport.UserCenter;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.exception.ExceptionCodeHandler;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.exception.ExceptionToastHandler;
import com.meituan.passport.handler.exception.LoginExceptionHandler;
import com.meituan.passport.pojo.Ticket;
import com.meituan.passport.pojo.request.RiskCheckRequest;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;

import rx.Observable;

public final class RiskVerifyService extends BaseRequestService<RiskCheckRequest, Ticket> {

    /**
     * Created in the constructor and wired into the first exception handler in execute; replacing
     * it changes how risk errors are read.
     */
    public ResponseConverter errorConverter;

    public RiskVerifyService() {
        //处理风险验证错误返回的ticket
        errorConverter = new RiskErrorHandler(this);
    }

    @Override
    public void execute() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        UserCenter userCenter = UserCenter.getInstance(activity);
        if (userCenter != null && userCenter.isLogin()) {
            Observable resumeLoginObservable = RxUtils.execute(new UserRiskCheckFunc(userCenter));

            HandlerChain.Builder exceptionChain = HandlerChain.Builder.create();
            // Only the handler at the head of the chain gets errorConverter; the login and toast
            // handlers after it get responseConverter. It is created with enabled set to false
            // before being appended.
            ExceptionCodeHandler exceptionHandler = new ExceptionCodeHandler(activity, errorConverter, 0);
            exceptionHandler.enabled = false;

            ExceptionHandler exceptionChainHead = (ExceptionHandler) exceptionChain.append(exceptionHandler)
                    .append(new LoginExceptionHandler(activity, responseConverter))
                    .append(new ExceptionToastHandler(activity, responseConverter)).head;

            RequestBuilder requestBuilder = RequestBuilder.create();
            requestBuilder.exceptionHandler = exceptionChainHead;
            requestBuilder.observable = resumeLoginObservable;
            requestBuilder.start();
        }
    }

    /**
     * Static so UserRiskCheckFunc can call it; needs a UserCenter with a current user, whose token
     * is sent along with the verify token and params.
     */
    public static Observable riskCheck2(final UserCenter userCenter, final String verifyToken, final String params) {
        return ApiClient.getApi().riskCheck(userCenter.getUser().token, verifyToken, params);
    }

    /********************异常处理************************/
    public boolean handleResponseError(final PassportException exception, boolean isUseThisHandler) {
        // Reads requestCode and ticket from the exception's JSON data, and any parse failure
        // leaves both null. For example, data {"ticket":"t1","requestCode":"r1"} yields a Ticket
        // with both fields, which is passed to resultConverter, and the method returns false.
        String requestCode = null;
        String ticketString = null;
        try {
            JsonObject object = new JsonParser().parse(exception.data).getAsJsonObject();
            if (object != null && object.has("requestCode")) {
                requestCode = object.get("requestCode").getAsString();
            }
            if (object != null && object.has("ticket")) {
                ticketString = object.get("ticket").getAsString();
            }
        } catch (Exception e) {

        }

        // Without a ticket the exception message is replaced and true is returned; a requestCode
        // on its own is not enough.
        if (TextUtils.isEmpty(ticketString)) {
            exception.setMessage("数据异常，解析失败");
            return true;
        }

        Ticket ticket = new Ticket();
        ticket.ticket = ticketString;
        ticket.requestCode = requestCode;
        // requestCode may still be null here when the data held only a ticket.
        resultConverter.accept(ticket);
        return false;
    }
}
