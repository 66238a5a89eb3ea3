/*
 * Commit action on the new-password screen; it sends the reset-password request. On click it hides
 * the keyboard, reads the retrieve fields from the fragment and encrypts the typed password. If
 * the fragment is added and country code, phone and ticket are all non-empty, it runs a
 * ResetPasswordFunc through RxUtils with a two-step exception handler chain, and a successful
 * result goes to the fragment's resetCallback. The click is reported whether or not a request was
 * sent.
 */
package com.meituan.passport.mtui.retrieve.fragment;

import rx.Observable;
import rx.functions.Func2;

import android.text.TextUtils;
import android.view.View;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.encryption.Encryptor;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.exception.ExceptionToastHandler;
import com.meituan.passport.handler.exception.LoginExceptionHandler;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.utils.ResetPasswordFunc;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetPasswordClickAction implements ClickAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the retrieve fields, the password field and the result callback; all are read fresh
     * on each click.
     */
    private final InputNewPassportFragment fragment;

    private ResetPasswordClickAction(InputNewPassportFragment inputNewPassportFragment) {
        this.fragment = inputNewPassportFragment;
    }

    /**
     * Returns a new action on each call unless a patch supplies one.
     */
    public static ClickAction create(InputNewPassportFragment inputNewPassportFragment) {
        Object[] args = {inputNewPassportFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "838986c6bbbc4455ad3c51c1d1164ac5", 4611686018427387904L)) {
            return (ClickAction) PatchProxy.accessDispatch(args, null, redirect, true, "838986c6bbbc4455ad3c51c1d1164ac5");
        }
        return new ResetPasswordClickAction(inputNewPassportFragment);
    }

    @Override // com.meituan.passport.clickaction.ClickAction
    public final void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "435c9d9cc7191da2d4044e35783b1915", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "435c9d9cc7191da2d4044e35783b1915");
            return;
        }
        InputNewPassportFragment inputNewPassportFragment = this.fragment;
        Object[] clickArgs = {view};
        ChangeQuickRedirect clickRedirect = InputNewPassportFragment.changeQuickRedirect;
        // A patch on the fragment's click handling ends the method before the keyboard is hidden,
        // the request is sent or the click is reported.
        if (PatchProxy.isSupport(clickArgs, inputNewPassportFragment, clickRedirect, false, "546cb98dbede7aeac20de03ca130b413", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clickArgs, inputNewPassportFragment, clickRedirect, false, "546cb98dbede7aeac20de03ca130b413");
            return;
        }
        FragmentUtils.hideKeyboard(inputNewPassportFragment);
        ValueConsumer<Result> valueConsumer = inputNewPassportFragment.resetCallback;
        String phoneNumber = inputNewPassportFragment.phoneNumber;
        String countryCode = inputNewPassportFragment.countryCode;
        String ticket = inputNewPassportFragment.ticket;
        String bizToken = inputNewPassportFragment.bizToken;
        String extraParam = inputNewPassportFragment.extraParam;
        // The password is encrypted before the checks below, so encryption runs even when those
        // checks stop the request.
        String encryptedPassword = Encryptor.encrypt(inputNewPassportFragment.passwordEditText.getParam());
        Object[] requestArgs = {valueConsumer, inputNewPassportFragment, phoneNumber, countryCode, ticket, bizToken, extraParam, encryptedPassword};
        ChangeQuickRedirect requestRedirect = ApiClient.changeQuickRedirect;
        // A patch on ApiClient can replace the whole request build; the local request is then
        // skipped, but the click is still reported.
        if (PatchProxy.isSupport(requestArgs, null, requestRedirect, true, "d5dc5b6503106c2aedde456431857fc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(requestArgs, null, requestRedirect, true, "d5dc5b6503106c2aedde456431857fc5");
        } else if (inputNewPassportFragment.isAdded() && !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(ticket)) {
            Object[] funcArgs = {phoneNumber, countryCode, encryptedPassword, ticket, bizToken, extraParam};
            ChangeQuickRedirect funcRedirect = ResetPasswordFunc.changeQuickRedirect;
            // ResetPasswordFunc, or a Func2 from a patch, carries all six values, and
            // RxUtils.execute turns it into the Observable the request subscribes to.
            Observable observable = RxUtils.execute(PatchProxy.isSupport(funcArgs, null, funcRedirect, true, "c43d305126335726444e8939dcacc5c1", 4611686018427387904L) ? (Func2) PatchProxy.accessDispatch(funcArgs, null, funcRedirect, true, "c43d305126335726444e8939dcacc5c1") : new ResetPasswordFunc(phoneNumber, countryCode, encryptedPassword, ticket, bizToken, extraParam));
            // LoginExceptionHandler is appended first and ExceptionToastHandler second, and the
            // builder's head is used as the entry handler for request errors.
            ExceptionHandler exceptionHandler = (ExceptionHandler) HandlerChain.Builder.create().append(new LoginExceptionHandler(inputNewPassportFragment, null)).append(new ExceptionToastHandler(inputNewPassportFragment, null)).head;
            RequestBuilder requestBuilder = RequestBuilder.create();
            requestBuilder.exceptionHandler = exceptionHandler;
            requestBuilder.observable = observable;
            // withConverter sends a successful Result to resetCallback, and start() launches the
            // request.
            requestBuilder.withConverter(valueConsumer).start();
        }
        // Reported on every click that gets past the patch checks, including clicks where the
        // field checks stopped the request.
        Analytics.reportClick(inputNewPassportFragment, "b_cyeko21z", "c_qsjvllrt");
    }
}
