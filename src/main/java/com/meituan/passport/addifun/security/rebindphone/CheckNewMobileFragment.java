/*
 * Second step of changing or binding a phone number: it shows the masked new number, has an SMS
 * code sent to it, and takes the code the user types. onViewCreated reads the number and an
 * optional request code from the arguments, then either sends the code through a passport service
 * built on first use or starts a Yoda controller. onSendSuccess starts the resend countdown that
 * timerHandler runs as a chain of delayed messages, and onSendFailed turns the label back into a
 * resend button. Once the code is fully typed, onInputComplete checks it, fetching risk parameters
 * first if needed; accept turns the checked code into a bind call, and handleRebindResult stores
 * the new number and token on the user. The paused flag, set by onPause and onResume, is shared
 * with the timer, and most methods first let PatchProxy dispatch to a registered replacement and
 * skip their own body.
 */
package com.meituan.passport.addifun.security.rebindphone;

import rx.Observable;
import rx.functions.Func2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.passport.BaseFragment;
import com.meituan.passport.PassportServices;
import com.meituan.passport.UserCenter;
import com.meituan.passport.clickaction.ClickAction2;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.exception.ExceptionToastHandler;
import com.meituan.passport.handler.exception.LoginExceptionHandler;
import com.meituan.passport.pojo.BaseResult;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.YodaCodeInfo;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.request.SmsCodeRequest;
import com.meituan.passport.pojo.request.YodaRequest;
import com.meituan.passport.pojo.response.AuthResponse;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.BindMobileFunc;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.utils.RiskParamManager;
import com.meituan.passport.utils.RxUtils;
import com.meituan.passport.view.VerificationFrameView;
import com.meituan.passport.yoda.YodaManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class CheckNewMobileFragment extends BaseFragment implements ValueConsumer, VerificationFrameView.VerifyListener,  YodaManager.YodaCallback {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Shows the "code has been sent" text with the masked number, or the send-failure text.
     */
    TextView phoneNumberView;
    /**
     * Serves as the countdown label and as the resend button; whether it is clickable tells if a
     * resend is allowed right now.
     */
    TextView timeView;
    /**
     * Request code from the "requestCode2" argument. When it is empty, onViewCreated sends the SMS
     * through codeSender instead of starting Yoda. It is also passed on to the code check and to
     * the bind call.
     */
    String requestCode;
    YodaManager.YodaHandler yodaHandler;
    
    private VerificationFrameView verifyLayout;
    private MobileParams mobileParams;
    /**
     * True between onPause and onResume. While it is set, the timer keeps counting but leaves the
     * view alone, and message 6 is ignored.
     */
    private boolean paused;
    /**
     * Seconds left before a resend is allowed. The timer shows the value and then decrements it,
     * and it is set back to 59 once it drops below zero.
     */
    private int countdown;
    /**
     * Starts as "86" and is replaced only by a non-empty country code from the argument. It must
     * parse as an int for buildDisplayMobile and handleRebindResult.
     */
    private String countryCode;

    private Handler timerHandler;
    private ValueConsumer<Result> resultCallback;
    private ValueConsumer<String> stringCallback;
    private ResponseConverter errorCallback;
    /**
     * Built by the first sendVerifyCode call and reused by every later one.
     */
    private ServiceTaskContract<MobileParams, String> codeSender;
    private YodaRequest requestParams;

    public CheckNewMobileFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "b3f931ccd3e6a20b0ff46c548a964f2a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "b3f931ccd3e6a20b0ff46c548a964f2a");
            return;
        }
        paused = false;
        countdown = 59;
        countryCode = "86";
        Object[] resultArgs = {this};
        ChangeQuickRedirect resultRedirect = CheckResultCallback.changeQuickRedirect;
        // Consumer for the bind result in accept. It comes from PatchProxy when a replacement is
        // registered, otherwise it is a CheckResultCallback around this fragment.
        resultCallback = PatchProxy.isSupport(resultArgs, null, resultRedirect, true, "791ed3fbf7f0ae583353f66e9481bab3", 4611686018427387904L) ? (ValueConsumer) PatchProxy.accessDispatch(resultArgs, null, resultRedirect, true, "791ed3fbf7f0ae583353f66e9481bab3") : new CheckResultCallback(this);
        // The no-argument Handler binds to the looper of the thread that builds the fragment, so
        // the fragment must be created on a looper thread, and every tick runs there.
        timerHandler = new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[] {msg}, this, changeQuickRedirect, false, "e601b02097645e22ac4840a409692edd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {msg}, this, changeQuickRedirect, false, "e601b02097645e22ac4840a409692edd");
                    return;
                }
                super.handleMessage(msg);
                // The number is read before the switch for every message, so no message may be
                // handled before onViewCreated has stored mobileParams.
                String number = CheckNewMobileFragment.getMobileParams(CheckNewMobileFragment.this).mobile.getValue().number;
                switch (msg.what) {
                    // Message 8 is one countdown tick. Example after onSendSuccess: the ticks at 1
                    // s through 60 s show 59 down to 0 while the count goes down to -1. The tick
                    // at 61 s finds -1, resets the count to 59 and makes the label a clickable
                    // resend link.
                    case 8:
                        if (CheckNewMobileFragment.getCountdown(CheckNewMobileFragment.this) >= 0) {
                            // isAdded guards getString and getContext, which need an attached
                            // fragment. The count still moves while paused, so the wait lasts the
                            // same wall-clock time.
                            if (!CheckNewMobileFragment.isPaused(CheckNewMobileFragment.this) && CheckNewMobileFragment.this.isAdded()) {
                                CheckNewMobileFragment.getTimeView(CheckNewMobileFragment.this).setText(CheckNewMobileFragment.this.getString(R.string.passport_retry_delay_certain_seconds, CheckNewMobileFragment.getCountdown(CheckNewMobileFragment.this)));
                                CheckNewMobileFragment.getTimeView(CheckNewMobileFragment.this).setTextColor(ContextCompat.getColor(CheckNewMobileFragment.this.getContext(), R.color.passport_black3));
                                CheckNewMobileFragment.getTimeView(CheckNewMobileFragment.this).setClickable(false);
                            }
                            CheckNewMobileFragment.decrementCountdown(CheckNewMobileFragment.this);
                            // Each tick posts the next one, so callers must remove pending 8
                            // messages before starting a new chain; onSendSuccess does this.
                            sendEmptyMessageDelayed(8, 1000L);
                            return;
                        }
                        CheckNewMobileFragment.resetCountdown(CheckNewMobileFragment.this, 59);
                        CheckNewMobileFragment.getTimeView(CheckNewMobileFragment.this).setClickable(true);
                        CheckNewMobileFragment.getTimeView(CheckNewMobileFragment.this).setText(CheckNewMobileFragment.this.getString(R.string.passport_retrieve_again));
                        CheckNewMobileFragment.getTimeView(CheckNewMobileFragment.this).setTextColor(FragmentUtils.getAttrColor(CheckNewMobileFragment.this.getContext(), android.R.attr.textColorLink));
                        return;
                    // Message 6 stops a running countdown and offers a fresh send at once. This
                    // happens only when the fragment is not paused and the number passes
                    // FragmentUtils.isValidLength with 11.
                    case 6:
                        if (CheckNewMobileFragment.isPaused(CheckNewMobileFragment.this)) {
                            return;
                        }
                        Object[] objArr = {number};
                        ChangeQuickRedirect changeQuickRedirect2 = FragmentUtils.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f02d446e1045c67ca99b25f77a384d8a", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f02d446e1045c67ca99b25f77a384d8a")).booleanValue() : FragmentUtils.isValidLength(number, 11)) {
                            removeMessages(8);
                            CheckNewMobileFragment.getTimeView(CheckNewMobileFragment.this).setText(CheckNewMobileFragment.this.getString(R.string.passport_retrieve_verify_code));
                            CheckNewMobileFragment.getTimeView(CheckNewMobileFragment.this).setTextColor(FragmentUtils.getAttrColor(CheckNewMobileFragment.this.getContext(), android.R.attr.textColorLink));
                            CheckNewMobileFragment.getTimeView(CheckNewMobileFragment.this).setClickable(true);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        // Result and error converters for codeSender, built the same way as resultCallback.
        Object[] stringArgs = {this};
        ChangeQuickRedirect stringRedirect = MobileNumberCallback.changeQuickRedirect;
        stringCallback = PatchProxy.isSupport(stringArgs, null, stringRedirect, true, "1b5c7fe20e6cd9b61bc9f3e99c312328", 4611686018427387904L) ? (ValueConsumer) PatchProxy.accessDispatch(stringArgs, null, stringRedirect, true, "1b5c7fe20e6cd9b61bc9f3e99c312328") : new MobileNumberCallback(this);
        Object[] errorArgs = {this};
        ChangeQuickRedirect errorRedirect = SendSmsErrorHandler.changeQuickRedirect;
        errorCallback = PatchProxy.isSupport(errorArgs, null, errorRedirect, true, "3141c9f444e3c3138f7a549df04fae28", 4611686018427387904L) ? (ResponseConverter) PatchProxy.accessDispatch(errorArgs, null, errorRedirect, true, "3141c9f444e3c3138f7a549df04fae28") : new SendSmsErrorHandler(this);
    }

    /**
     * Always stores and returns 59, whatever the second argument is.
     */
    public static int resetCountdown(CheckNewMobileFragment fragment, int i) {
        fragment.countdown = 59;
        return 59;
    }

    public static MobileParams getMobileParams(CheckNewMobileFragment checkNewMobileFragment) {
        return checkNewMobileFragment.mobileParams;
    }

    /**
     * Static bridge that lets CheckNewMobileFragment$2 reach the private requestVerifyCode.
     */
    public static void startVerifyCode(CheckNewMobileFragment checkNewMobileFragment, ValueConsumer valueConsumer, Fragment fragment, SmsCodeRequest smsCodeRequest) {
        checkNewMobileFragment.requestVerifyCode(valueConsumer, fragment, smsCodeRequest);
    }

    public static boolean isPaused(CheckNewMobileFragment checkNewMobileFragment) {
        return checkNewMobileFragment.paused;
    }

    public static TextView getTimeView(CheckNewMobileFragment checkNewMobileFragment) {
        return checkNewMobileFragment.timeView;
    }

    public static int getCountdown(CheckNewMobileFragment checkNewMobileFragment) {
        return checkNewMobileFragment.countdown;
    }

    /**
     * Post-decrement: returns the value from before the decrement, so a count of 0 is returned
     * while the field becomes -1.
     */
    public static int decrementCountdown(CheckNewMobileFragment checkNewMobileFragment) {
        return checkNewMobileFragment.countdown--;
    }

    /**
     * Receives the result of the code check that requestVerifyCode starts, and starts the bind
     * call with the checked code.
     */
    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        if (PatchProxy.isSupport(new Object[] {baseResult}, this, changeRedirect, false, "b0196dc17f4f373d4b488784b9710d68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {baseResult}, this, changeRedirect, false, "b0196dc17f4f373d4b488784b9710d68");
            return;
        }
        // The ticket, the new mobile, the request code and the code from the check result are the
        // inputs of the bind call below.
        String str = (String) mobileParams.getParam("ticket").getValue();
        ValueConsumer<Result> valueConsumer = resultCallback;
        Mobile mobile = this.mobileParams.mobile.getValue();
        // The result data is cast to YodaCodeInfo; its code, not the typed SMS code, is what goes
        // into the bind call.
        String code = ((YodaCodeInfo) baseResult.data).code;
        Object[] objArr = {valueConsumer, this, mobile, this.requestCode, code, str};
        ChangeQuickRedirect changeQuickRedirect = ApiClient.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "50e2ee3acffb844301f2fbe46176821b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "50e2ee3acffb844301f2fbe46176821b");
        } else if (isAdded()) {
            UserCenter userCenter = UserCenter.getInstance(getContext());
            if (userCenter == null || !userCenter.isLogin()) {
                return;
            }
            // An error is offered to LoginExceptionHandler first and then to
            // ExceptionToastHandler; head is the first link of that chain.
            ExceptionHandler exceptionHandler = (ExceptionHandler) HandlerChain.Builder.create()
                    .append(new LoginExceptionHandler(this, null))
                    .append(new ExceptionToastHandler(this, null)).head;
            Object[] objArr2 = {userCenter, mobile, this.requestCode, code, str};
            ChangeQuickRedirect changeQuickRedirect2 = BindMobileFunc.changeQuickRedirect;
            Observable observable = RxUtils.execute(PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "387ba948844a32241f092dd7f4957ff7", 4611686018427387904L) ? (Func2) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "387ba948844a32241f092dd7f4957ff7") : new BindMobileFunc(userCenter, mobile, this.requestCode, code, str));
            RequestBuilder builder = RequestBuilder.create();
            builder.exceptionHandler = exceptionHandler;
            // The request is tied to this fragment's FragmentManager, runs the BindMobileFunc
            // observable and delivers its value to resultCallback.
            RequestBuilder managedBuilder = builder.withFragmentManager(getFragmentManager());
            managedBuilder.observable = observable;
            managedBuilder.withConverter(valueConsumer).start();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[] {bundle}, this, changeRedirect, false, "0f8dfa9fb7eb9bbbf1595a7561ed9c2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {bundle}, this, changeRedirect, false, "0f8dfa9fb7eb9bbbf1595a7561ed9c2d");
            return;
        }
        super.onCreate(bundle);
        // Hides any keyboard still open from the previous screen.
        FragmentUtils.hideKeyboard(getActivity(), null);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "50874fc1fca9617ef680bbd01f1f68fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "50874fc1fca9617ef680bbd01f1f68fe");
            return;
        }
        super.onPause();
        // The timer reads this flag and stops updating the view until onResume clears it.
        paused = true;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "0dd2900551dae1aff04c2f56c972c793", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "0dd2900551dae1aff04c2f56c972c793");
            return;
        }
        super.onResume();
        paused = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "b6b7385ef370ed2d5b9a06b82b411f93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "b6b7385ef370ed2d5b9a06b82b411f93");
            return;
        }
        super.onDestroy();
        // Drops pending ticks and pending message 6, so the handler does not touch the views of a
        // destroyed fragment.
        if (timerHandler != null) {
            timerHandler.removeMessages(6);
            timerHandler.removeMessages(8);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[] {layoutInflater, viewGroup, bundle}, this, changeRedirect, false, "5dbe81031cb1093177a6cf7b7b420a2c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[] {layoutInflater, viewGroup, bundle}, this, changeRedirect, false, "5dbe81031cb1093177a6cf7b7b420a2c");
        }
        return layoutInflater.inflate(R.layout.passport_fragment_check_new_mobile, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[] {view, bundle}, this, changeRedirect, false, "fce5c6ccc47422678cd99ba7db22f4fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {view, bundle}, this, changeRedirect, false, "fce5c6ccc47422678cd99ba7db22f4fa");
            return;
        }
        super.onViewCreated(view, bundle);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // "hasMobile" defaults to true. It selects the change-mobile or bind-mobile title here,
        // and the matching sent-code text further down.
        boolean booleanValue = getArgumentOrDefault("hasMobile", Boolean.TRUE).booleanValue();
        if (actionBar != null) {
            actionBar.setTitle(booleanValue ? R.string.passport_change_mobile : R.string.passport_bind_mobile);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        phoneNumberView = (TextView) view.findViewById(R.id.phone_number);
        timeView = (TextView) view.findViewById(R.id.time);
        verifyLayout = (VerificationFrameView) view.findViewById(R.id.verify_layout);
        verifyLayout.setVerifyListener(this);
        getArguments();
        requestCode = (String) getArgument("requestCode2");
        mobileParams = (MobileParams) getArgument("phone_number");
        // Without a usable number nothing on this screen can work, so the host activity is closed
        // and setup stops.
        if (mobileParams == null || mobileParams.mobile == null || mobileParams.mobile.getValue() == null || TextUtils.isEmpty(mobileParams.mobile.getValue().number)) {
            getActivity().finish();
            return;
        }
        if (!TextUtils.isEmpty(mobileParams.mobile.getValue().countryCode)) {
            countryCode = mobileParams.mobile.getValue().countryCode;
        }
        mobileParams.addParam("confirm", null);
        // Tapping the label calls ResendClickListener; the timer controls whether the label is
        // clickable.
        timeView.setOnClickListener(ResendClickListener.create(this));
        verifyLayout.init();
        // Parameters for the Yoda controller, which is started below when a request code is
        // present. Its callbacks come back to this fragment.
        this.requestParams = new YodaRequest();
        this.requestParams.mobile = ClickActionHelper.wrap(mobileParams.mobile.getValue());
        Object[] providerArgs = {this};
        ChangeQuickRedirect providerRedirect = MobileNumberProvider.changeQuickRedirect;
        this.requestParams.paramProvider = ClickActionHelper.wrap(PatchProxy.isSupport(providerArgs, null, providerRedirect, true, "8af950ad5b5a77ab32c40449171ad8a9", 4611686018427387904L) ? (ClickAction2) PatchProxy.accessDispatch(providerArgs, null, providerRedirect, true, "8af950ad5b5a77ab32c40449171ad8a9") : new MobileNumberProvider(this));
        this.requestParams.enabled = ClickActionHelper.wrap(Boolean.FALSE);
        this.requestParams.type = 1;
        yodaHandler = (YodaManager.YodaHandler) YodaManager.createController(getActivity(), this.requestParams, 1);
        yodaHandler.callback = this;
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "f209f1bd127a2782977058393f6e8416", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "f209f1bd127a2782977058393f6e8416");
            return;
        }
        boolean booleanValue2 = getArgumentOrDefault("hasMobile", Boolean.TRUE).booleanValue();
        // Shows the masked number built by buildDisplayMobile inside the change or bind message.
        phoneNumberView.setText(getString(booleanValue2 ? R.string.passport_rebind_code_has_send : R.string.passport_bind_code_has_send, buildDisplayMobile()));
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "08e67061cc390fb6e066ffd951445c18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "08e67061cc390fb6e066ffd951445c18");
            return;
        }
        // With an empty request code the SMS is sent through codeSender; otherwise the Yoda
        // controller starts.
        if (TextUtils.isEmpty(requestCode)) {
            sendVerifyCode();
        } else {
            yodaHandler.start();
        }
        // Until a send succeeds and starts the countdown, the label offers a fresh code.
        timeView.setText(getString(R.string.passport_retrieve_verify_code));
    }

    /**
     * Called by the VerificationFrameView when the code is fully typed. It builds the check
     * request from the number, the country code, the request code and the typed code.
     */
    @Override
    public final void onInputComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "1f8ec335a7b00ef6272b695a2bd14bd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "1f8ec335a7b00ef6272b695a2bd14bd4");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "8c3cfe891bb985fc9fca6b24cf104c3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "8c3cfe891bb985fc9fca6b24cf104c3a");
            return;
        }
        SmsCodeRequest smsCodeRequest = new SmsCodeRequest();
        smsCodeRequest.mobile = ClickActionHelper.wrap(mobileParams.mobile.getValue().number);
        smsCodeRequest.mobileInterCode = ClickActionHelper.wrap(mobileParams.mobile.getValue().countryCode);
        smsCodeRequest.requestCode = ClickActionHelper.wrap(requestCode);
        smsCodeRequest.smsCode = ClickActionHelper.wrap(verifyLayout.getParam());
        Object[] objArr = {this, this, smsCodeRequest};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aba80653509bbabbe0141363ba5f46c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aba80653509bbabbe0141363ba5f46c4");
        } else if (isAdded() && smsCodeRequest.isValid()) {
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Without stored risk parameters the check waits for an asynchronous fetch, and
            // CheckNewMobileFragment$2 resumes it with the same request. Passing this fragment as
            // both consumer and fragment sends the result to accept.
            if (!RiskParamManager.hasRiskParams(activity)) {
                CheckNewMobileFragment$2 riskCallback = new CheckNewMobileFragment$2(this, activity, smsCodeRequest, this, this);
                RiskParamManager riskParamManager = new RiskParamManager();
                riskParamManager.callback = riskCallback;
                riskParamManager.requestRiskParams(activity);
                return;
            }
            RiskParamManager.appendRiskParams(activity, smsCodeRequest);
            startVerifyCode(this, this, this, smsCodeRequest);
        }
    }

    /**
     * Runs CheckMobileFunction over the request, tied to the given fragment's FragmentManager, and
     * hands the result to valueConsumer. Errors go first to the login handler and then to the
     * toast handler.
     */
    private void requestVerifyCode(ValueConsumer<BaseResult<YodaCodeInfo>> valueConsumer, Fragment fragment, SmsCodeRequest smsCodeRequest) {
        if (PatchProxy.isSupport(new Object[] {valueConsumer, fragment, smsCodeRequest}, this, changeRedirect, false, "b96ee762d851a28b760311355bd864ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {valueConsumer, fragment, smsCodeRequest}, this, changeRedirect, false, "b96ee762d851a28b760311355bd864ae");
            return;
        }
        ExceptionHandler exceptionHandler = (ExceptionHandler) HandlerChain.Builder.create()
                .append(new LoginExceptionHandler(fragment, null))
                .append(new ExceptionToastHandler(fragment, null)).head;
        Observable observable = RxUtils.execute(CheckMobileFunction.create(smsCodeRequest));
        RequestBuilder builder = RequestBuilder.create();
        builder.exceptionHandler = exceptionHandler;
        RequestBuilder managedBuilder = builder.withFragmentManager(fragment.getFragmentManager());
        managedBuilder.observable = observable;
        managedBuilder.withConverter(valueConsumer).start();
    }

    /**
     * Static helper that calls setbindmobileCodeVerify with the request as a map; the two strings
     * are passed through unchanged.
     */
    public static Observable checkMobileCode(SmsCodeRequest smsCodeRequest, String str, String str2) {
        return !PatchProxy.isSupport(new Object[] {smsCodeRequest, str, str2}, null, changeRedirect, true, "b45f62e36094b560f55e159c93f626f7", 4611686018427387904L) ? ApiClient.getApi().setbindmobileCodeVerify(smsCodeRequest.toMap(), 4, str, str2) : (Observable) PatchProxy.accessDispatch(new Object[] {smsCodeRequest, str, str2}, null, changeRedirect, true, "b45f62e36094b560f55e159c93f626f7");
    }

    void sendVerifyCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "05e8dc5cd7d6c65aa6ff1225ac61a1e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "05e8dc5cd7d6c65aa6ff1225ac61a1e8");
            return;
        }
        // The service is set up only once, with this fragment, both converters and mobileParams.
        // Later calls just run it again, so mobileParams must be set before the first call.
        if (codeSender == null) {
            codeSender = PassportServices.getInstance().createService(ServiceType.TYPE_RP_CHECK_NEW_MOBILE);
            codeSender.setFragment(this);
            codeSender.setResultConverter(stringCallback);
            codeSender.setConverterCallback(errorCallback);
            codeSender.setRequest(mobileParams);
        }
        codeSender.execute();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "56103026fbd5add31fed91fe289ed135", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "56103026fbd5add31fed91fe289ed135");
            return;
        }
        super.onStop();
        FragmentUtils.hideKeyboard(getActivity(), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[] {Integer.valueOf(requestCode), permissions, grantResults}, this, changeRedirect, false, "18cf2a222cfaddf45d717db1db0eb258", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {Integer.valueOf(requestCode), permissions, grantResults}, this, changeRedirect, false, "18cf2a222cfaddf45d717db1db0eb258");
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands permission results to the verification view so it can act on them.
        verifyLayout.onPermissionsResult();
    }

    /**
     * Example: countryCode "86" gives "+86 " followed by the number as masked by the phone
     * controller for code 86.
     */
    private String buildDisplayMobile() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "6db8977e66e0e0fbb8d787f1d0989030", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "6db8977e66e0e0fbb8d787f1d0989030");
        }
        // parseInt throws NumberFormatException if the country code is not numeric.
        int parseInt = Integer.parseInt(countryCode);
        return "+" + countryCode + " " + PassportServices.getInstance().getPhoneController(parseInt).mask(mobileParams.mobile.getValue().number);
    }

    /**
     * Puts the screen into retry state: it shows the failure text and makes the label a clickable
     * resend link. It returns true in every case.
     */
    @Override
    public final boolean onSendFailed(PassportException passportException) {
        if (PatchProxy.isSupport(new Object[] {passportException}, this, changeRedirect, false, "6b01641c98d8e416993f400fec44e614", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[] {passportException}, this, changeRedirect, false, "6b01641c98d8e416993f400fec44e614")).booleanValue();
        }
        if (isAdded()) {
            phoneNumberView.setText(getString(R.string.passport_sms_send_failue));
            timeView.setText(getString(R.string.passport_retrieve_again));
            timeView.setTextColor(FragmentUtils.getAttrColor(getContext(), android.R.attr.textColorLink));
            timeView.setClickable(true);
        }
        return true;
    }

    @Override
    public final void onSendSuccess(AuthResponse authResponse) {
        if (PatchProxy.isSupport(new Object[] {authResponse}, this, changeRedirect, false, "b32183f7dd6566e60a0c9f49d0083f04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {authResponse}, this, changeRedirect, false, "b32183f7dd6566e60a0c9f49d0083f04");
            return;
        }
        if (isAdded()) {
            phoneNumberView.setText(getString(getArgumentOrDefault("hasMobile", Boolean.TRUE).booleanValue() ? R.string.passport_rebind_code_has_send : R.string.passport_bind_code_has_send, buildDisplayMobile()));
            // Pending ticks are removed before the first new one is posted, so only one chain
            // runs; otherwise a second success would make the countdown fall twice per second.
            timerHandler.removeMessages(8);
            countdown = 59;
            timerHandler.sendEmptyMessageDelayed(8, 1000L);
        }
    }

    /**
     * Takes a bind result. It clears the typed code, writes the new number and token to the stored
     * user, then moves to the success screen. It does nothing when the fragment is detached or the
     * result is null.
     */
    public static void handleRebindResult(CheckNewMobileFragment checkNewMobileFragment, Result result) {
        if (PatchProxy.isSupport(new Object[] {result}, checkNewMobileFragment, changeRedirect, false, "c0e1c0322a9b904a00325edca150cd76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {result}, checkNewMobileFragment, changeRedirect, false, "c0e1c0322a9b904a00325edca150cd76");
        } else if (checkNewMobileFragment.isAdded() && result != null) {
            FragmentUtils.hideKeyboard(checkNewMobileFragment.getActivity(), null);
            checkNewMobileFragment.verifyLayout.setVerifyCode((String) null);
            User user = UserCenter.getInstance(checkNewMobileFragment.getActivity()).getUser();
            String number = checkNewMobileFragment.mobileParams.mobile.getValue().number;
            // Example: for countryCode "1" the stored mobile is "+1 " followed by the formatted
            // number; for "86" it is the formatted number alone.
            int parseInt = Integer.parseInt(checkNewMobileFragment.countryCode);
            String formatted = PassportServices.getInstance().getPhoneController(parseInt).format(number);
            if (parseInt != 86) {
                formatted = "+" + checkNewMobileFragment.countryCode + " " + formatted;
            }
            user.mobile = formatted;
            user.token = result.getToken();
            UserCenter.getInstance(checkNewMobileFragment.getActivity()).updateUser(user);
            // Only a RebindPhoneActivity host gets the success screen; in any other host the user
            // is updated and this screen stays.
            if (checkNewMobileFragment.getActivity() instanceof RebindPhoneActivity) {
                RebindPhoneActivity rebindPhoneActivity = (RebindPhoneActivity) checkNewMobileFragment.getActivity();
                Mobile mobile = checkNewMobileFragment.mobileParams.mobile.getValue();
                Object[] objArr = {mobile};
                ChangeQuickRedirect changeQuickRedirect = RebindPhoneActivity.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, rebindPhoneActivity, changeQuickRedirect, false, "0d1773abf10aec6ba9b2ffbc7511a7e0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, rebindPhoneActivity, changeQuickRedirect, false, "0d1773abf10aec6ba9b2ffbc7511a7e0");
                    return;
                }
                Fragment checkSuccessFragment = new CheckSuccessFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile.number);
                bundle.putString("countryCode", mobile.countryCode);
                checkSuccessFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the replace go through even after the activity has
                // saved its state, where commit would throw.
                rebindPhoneActivity.getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, checkSuccessFragment, checkSuccessFragment.getClass().getName()).commitAllowingStateLoss();
            }
        }
    }
}
