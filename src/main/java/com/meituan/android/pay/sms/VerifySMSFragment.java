/*
 * Fragment screen where the user enters an SMS verification code that the hosting activity sends
 * and checks. onAttach takes a VerifyListener from the activity. On first creation, onViewCreated
 * starts a 60-second resend countdown and asks the listener to send the first SMS. The verify
 * button checks the code length and hands the code to the listener, passing this fragment as the
 * VerifyResultCallback. The listener then reports back through handleVerifyError or
 * onVerifyFinished, which stop the button's loading state and show inline errors. Most methods
 * first offer the call to PatchProxy and skip their own body when it is redirected.
 */
package com.meituan.android.pay.sms;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.model.bean.PageHelp;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.android.paybase.widgets.ProgressButton;
import com.meituan.android.paycommon.lib.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class VerifySMSFragment extends PayBaseFragment implements TextWatcher, View.OnClickListener, VerifyResultCallback {
    /**
     * Redirect slot read by the PatchProxy checks of this fragment's methods, including the checks
     * that BankItemFocusListener runs on the fragment.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in onAttach only when the activity implements VerifyListener, and cleared in onDetach;
     * while it is null, resend and submit clicks do nothing.
     */
    private VerifyListener listener;

    private String topMessage;

    private ProgressButton verifyButton;
    private Button resendButton;

    @MTPaySuppressFBWarnings
    private int scene;
    /**
     * The input text read on a verify click; it is stored before the length check, so it can hold
     * a code that was rejected as too short.
     */
    private String smsCode;

    /**
     * At most one timer is kept; startCountDown cancels the old one before replacing it, and
     * onDestroy cancels it and sets the field to null.
     */
    private ResendTimer countDownTimer;

    /**
     * Security keyboard bound to root_view; it is hidden before a submit and released in
     * onDestroy.
     */
    private com.meituan.android.paybase.widgets.keyboard.KeyboardBuilder keyboardBuilder;

    // 验证短信码错误提示滑动动画
    private TranslateAnimation errorShowAnimation;
    /**
     * True once showError or updateError has put a message in the tip, and false after
     * BankItemFocusListener dismisses it; it decides which of those two methods the next error
     * goes through.
     */
    boolean errorShown;
    /**
     * Package-private because BankItemFocusListener plays it when the input regains focus.
     */
    TranslateAnimation errorHideAnimation;

    PageHelp pageHelp;

    /**
     * Code input; the filter set in onViewCreated limits it to six characters.
     */
    EditTextWithClearAndHelpButton smsCodeInput;

    public VerifySMSFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "53a1e081474d49d5bf8ae6976bc5b48e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "53a1e081474d49d5bf8ae6976bc5b48e");
            return;
        }
        this.errorShown = false;
    }

    /**
     * Stores topMessage under the key response, together with page_help and scene, which are the
     * keys onCreate reads back.
     */
    public static VerifySMSFragment newInstance(String topMessage, PageHelp pageHelp, int scene) {
        Object[] objArr = new Object[]{topMessage, pageHelp, Integer.valueOf(scene)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6509a623740416f9ce4dbe02f4a2a80c", 4611686018427387904L)) {
            return (VerifySMSFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6509a623740416f9ce4dbe02f4a2a80c");
        }
        VerifySMSFragment verifySMSFragment = new VerifySMSFragment();
        Bundle args = new Bundle();
        args.putString("response", topMessage);
        args.putSerializable("page_help", pageHelp);
        args.putInt("scene", scene);
        verifySMSFragment.setArguments(args);
        return verifySMSFragment;
    }

    @Override
    public void onAttach(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9435c47d3209aea90f93c5fe6d6de895", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9435c47d3209aea90f93c5fe6d6de895");
            return;
        }
        super.onAttach(context);
        // If the activity does not implement VerifyListener, listener stays null, and the fragment
        // shows its view but never requests or submits anything.
        if (getActivity() != null && (getActivity() instanceof VerifyListener)) {
            this.listener = (VerifyListener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9dd3f827b1e013b0f36dae6f2b724496", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9dd3f827b1e013b0f36dae6f2b724496");
            return;
        }
        super.onCreate(savedInstanceState);
        // Assumes arguments were set by newInstance; otherwise getArguments() returns null and the
        // next line throws.
        Bundle arguments = getArguments();
        this.topMessage = arguments.getString("response");
        this.scene = arguments.getInt("scene");
        this.pageHelp = (PageHelp) BundleUtils.getSerializable(arguments, "page_help");
        // Built here, before any view exists, so the animations are ready before the error
        // handlers or the focus listener can use them.
        initAnimations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "647ed0724e88e55e0e97598155a9f10a", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "647ed0724e88e55e0e97598155a9f10a") : inflater.inflate(R.layout.mpay__verify_sms_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f991d9257694a2fc388a44ccce9ed82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f991d9257694a2fc388a44ccce9ed82");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.top_message)).setText(this.topMessage);
        // The keyboard attaches to root_view, so the layout must give that id to a LinearLayout.
        this.keyboardBuilder = new com.meituan.android.paybase.widgets.keyboard.KeyboardBuilder(getActivity(), (LinearLayout) view.findViewById(R.id.root_view));
        this.resendButton = (Button) view.findViewById(R.id.resend_sms);
        this.verifyButton = (ProgressButton) view.findViewById(R.id.verify_sms);
        ViewUtils.applySubmitButtonStyle(getActivity(), this.verifyButton);
        this.resendButton.setOnClickListener(this);
        this.verifyButton.setOnClickListener(this);
        this.smsCodeInput = (EditTextWithClearAndHelpButton) view.findViewById(R.id.sms_code);
        this.smsCodeInput.setKeyboardBuilder(this.keyboardBuilder);
        this.smsCodeInput.setSecurityKeyBoardType(1);
        Object[] filterArgs = {6};
        ChangeQuickRedirect filterRedirect = patchRedirect;
        // Caps the input at six characters; with the four-character minimum in onClick, an
        // accepted code is four to six characters long.
        this.smsCodeInput.setFilters(PatchProxy.isSupport(filterArgs, this, filterRedirect, false, "79b03174f79ff8e4508de543097765c8", 4611686018427387904L) ? (InputFilter[]) PatchProxy.accessDispatch(filterArgs, this, filterRedirect, false, "79b03174f79ff8e4508de543097765c8") : new InputFilter[]{new InputFilter.LengthFilter(6)});
        this.smsCodeInput.addTextChangedListener(this);
        Object[] listenerArgs = {this};
        ChangeQuickRedirect listenerRedirect = BankItemFocusListener.patchRedirect;
        // Lets the input's focus changes dismiss the error tip through BankItemFocusListener.
        this.smsCodeInput.setBankItemFocusChangeListener(PatchProxy.isSupport(listenerArgs, null, listenerRedirect, true, "7148ed639c1dcdea2d2c11ec4305fb88", 4611686018427387904L) ? (EditTextWithClearAndHelpButton.OnBankItemFocusChangeListener) PatchProxy.accessDispatch(listenerArgs, null, listenerRedirect, true, "7148ed639c1dcdea2d2c11ec4305fb88") : new BankItemFocusListener(this));
        processNoResponse(view);
        // A null savedInstanceState means the first creation, so the countdown starts and the
        // first SMS is requested with isFirstSend true. After a restore, no SMS is sent and no
        // timer runs, so the resend button is simply enabled.
        if (savedInstanceState == null) {
            if (this.listener != null) {
                startCountDown();
                this.listener.onResendRequested(true);
                return;
            }
            return;
        }
        this.resendButton.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ca9edf12f65bfc7f5b3ef5953028f10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ca9edf12f65bfc7f5b3ef5953028f10");
            return;
        }
        // Cancelling stops further ticks from calling updateResendButton on a destroyed fragment.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        if (this.keyboardBuilder != null) {
            this.keyboardBuilder.release();
        }
        // Ends a spinner that was left running by a submit that never got its callback.
        if (this.verifyButton != null && this.verifyButton.isLoading) {
            this.verifyButton.stopLoading();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ebd734083b147df0fdc3b5bcfe843fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ebd734083b147df0fdc3b5bcfe843fd");
            return;
        }
        super.onDetach();
        // Drops the activity reference so that later clicks cannot reach a detached host.
        this.listener = null;
    }

    private void initAnimations() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02b8bee47bb6a55f8e09f98cda299624", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02b8bee47bb6a55f8e09f98cda299624");
            return;
        }
        // Type 1 measures the distance against the view's own size: the tip slides from half its
        // height above its place down to 0 in 100 ms, and the hide animation reverses this.
        this.errorShowAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -0.5f, 1, 0.0f);
        this.errorShowAnimation.setDuration(100);
        this.errorHideAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -0.5f);
        this.errorHideAnimation.setDuration(100);
    }

    /**
     * Shows the tip only when it is not VISIBLE: it sets the text, slides the tip in and fades the
     * alpha from 0 to 1, then marks errorShown; a missing view or tip does nothing.
     */
    private void showError(String verifyMessage) {
        Object[] objArr = {verifyMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a1a7d141c54d2ab14a48d1f5a0d32f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a1a7d141c54d2ab14a48d1f5a0d32f5");
            return;
        }
        if (getView() == null) {
            return;
        }
        TextView errorTextView = (TextView) getView().findViewById(R.id.error_tip);
        // This only acts when the tip is hidden. A visible tip is left to updateError.
        if (errorTextView != null && errorTextView.getVisibility() != View.VISIBLE) {
            errorTextView.setText(verifyMessage);
            errorTextView.startAnimation(this.errorShowAnimation);
            errorTextView.setVisibility(View.VISIBLE);
            this.errorShown = true;
            com.meituan.android.paybase.common.utils.anim.AnimUtils.animateAlpha(errorTextView, 100, null, 0.0f, 1.0f);
        }
    }

    /**
     * Hides the tip with View.GONE, so it also gives up its layout space.
     */
    public static void hideView(TextView errorTextView) {
        Object[] objArr = {errorTextView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7a882f31172c389fe8517ad05f2467d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7a882f31172c389fe8517ad05f2467d3");
        } else {
            errorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the text of a tip that is already VISIBLE without animating it, and replaces its
     * click handler; it does nothing if the tip is hidden or the view is gone.
     */
    private void updateError(String verifyMessage) {
        Object[] objArr = {verifyMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfb5f75b4520fad969a5b454076a193e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfb5f75b4520fad969a5b454076a193e");
            return;
        }
        if (getView() == null) {
            return;
        }
        TextView errorTextView = (TextView) getView().findViewById(R.id.error_tip);
        if (errorTextView != null && errorTextView.getVisibility() == View.VISIBLE) {
            this.errorShown = true;
            errorTextView.setText(verifyMessage);
            Object[] clickArgs = {this};
            ChangeQuickRedirect clickRedirect = FocusCodeInputOnClickListener.changeQuickRedirect;
            errorTextView.setOnClickListener(PatchProxy.isSupport(clickArgs, null, clickRedirect, true, "90fc360953dd46cabd3a7a9d43aa97c5", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(clickArgs, null, clickRedirect, true, "90fc360953dd46cabd3a7a9d43aa97c5") : new FocusCodeInputOnClickListener(this));
        }
    }

    /**
     * Cancelling first keeps two timers from updating the resend button at once.
     */
    private void startCountDown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64af3dd55ac4da89d7d2c7ef722bbc4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64af3dd55ac4da89d7d2c7ef722bbc4f");
            return;
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = new ResendTimer(60000L, 1000L);
        this.countDownTimer.start();
    }

    /**
     * Counts down while secondsRemaining is 0 or more, showing the seconds and keeping the button
     * disabled; -1 restores the plain label and enables it. For example, 42 shows the countdown
     * text with 42.
     */
    public final void updateResendButton(long secondsRemaining) {
        Object[] objArr = {Long.valueOf(secondsRemaining)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3b3edf2666c6b2bf48398ff44d5715e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3b3edf2666c6b2bf48398ff44d5715e");
        } else if (secondsRemaining > -1) {
            this.resendButton.setText(getString(R.string.paycommon__verify_sms_resend_sms_code_time_remaining, Long.valueOf(secondsRemaining)));
            this.resendButton.setEnabled(false);
        } else {
            this.resendButton.setText(R.string.paycommon__verify_sms_resend_sms_code);
            this.resendButton.setEnabled(true);
        }
    }

    /**
     * Inner class tied to the fragment so that each tick and the finish update its resend button.
     */
    public final class ResendTimer extends CountDownTimer {
        public static ChangeQuickRedirect patchRedirect;

        public ResendTimer(long millisInFuture, long countDownInterval) {
            // super always gets 60000 ms with 1000 ms ticks; the parameters passed in are not
            // used.
            super(60000L, 1000L);
            Object[] objArr = {VerifySMSFragment.this, 60000L, 1000L};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41e97da9bbd0cad2650a17ce5db8f50e", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41e97da9bbd0cad2650a17ce5db8f50e");
            }
        }

        @Override // android.os.CountDownTimer
        public final void onTick(long millisUntilFinished) {
            Object[] objArr = {Long.valueOf(millisUntilFinished)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8be1e1c211e393c33ac01a944c9f8c2d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8be1e1c211e393c33ac01a944c9f8c2d");
            } else {
                // Integer division rounds down, so 59400 ms shows 59, and a last tick under 1000
                // ms shows 0 with the button still disabled.
                VerifySMSFragment.this.updateResendButton(millisUntilFinished / 1000);
            }
        }

        @Override // android.os.CountDownTimer
        public final void onFinish() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3a42621f2b60fb7bfcce8e292af4a8f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3a42621f2b60fb7bfcce8e292af4a8f5");
            } else {
                // -1 is the value updateResendButton treats as finished, so the button is enabled
                // again.
                VerifySMSFragment.this.updateResendButton(-1L);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1f88486fd91cb7726962c7a7ec5e06b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1f88486fd91cb7726962c7a7ec5e06b");
            return;
        }
        // The event is logged even when no listener is attached, and then no SMS is requested and
        // no timer starts.
        if (v.getId() == R.id.resend_sms) {
            com.meituan.android.paybase.common.analyse.Analytics.logEvent("b_0tyetxf1", null);
            if (this.listener != null) {
                startCountDown();
                // false marks this as a user resend, unlike the first request from onViewCreated.
                this.listener.onResendRequested(false);
                return;
            }
            return;
        }
        if (v.getId() == R.id.verify_sms) {
            ViewUtils.focusView(v);
            if (this.keyboardBuilder != null && this.keyboardBuilder.isShowing) {
                this.keyboardBuilder.hideKeyboard();
            }
            if (getView() == null) {
                return;
            }
            this.smsCode = this.smsCodeInput.getText().toString();
            // For example, "123" has length 3, so the format error is shown and nothing is
            // submitted; "1234" goes through.
            if (this.smsCode.length() < 4) {
                // The first error slides the tip in, and later errors only replace the text of the
                // tip already shown.
                if (!this.errorShown) {
                    showError(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
                } else {
                    updateError(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
                }
                return;
            }
            if (this.listener != null) {
                this.listener.onSmsCodeSubmit(this.smsCode, this);
                // The spinner starts only when a listener received the code, and handleVerifyError
                // or onVerifyFinished stops it.
                this.verifyButton.startLoading();
            }
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be7948f5df5deca52c8158875308ac48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be7948f5df5deca52c8158875308ac48");
        } else if (getView() != null) {
            getView().findViewById(R.id.verify_sms).setEnabled(s.toString().length() > 0);
        }
    }

    /**
     * Called from onViewCreated with the inflated root view, before any SMS is requested.
     */
    protected void processNoResponse(View rootView) {
        Object[] objArr = {rootView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c32c043ea2287eae1f156987db19cd1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c32c043ea2287eae1f156987db19cd1f");
            return;
        }
        // The text is always shown. Without pageHelp it gets the default click
        // handler. With non-empty help text, that text replaces the label, and the view is
        // clickable only if help info exists. A pageHelp with empty text keeps the label and adds
        // no handler here.
        rootView.findViewById(R.id.fail_receive_sms_text).setVisibility(View.VISIBLE);
        if (this.pageHelp == null) {
            Object[] clickArgs = {this};
            ChangeQuickRedirect clickRedirect = ReceiveFailClickListener.changeQuickRedirect;
            rootView.findViewById(R.id.fail_receive_sms_text).setOnClickListener(PatchProxy.isSupport(clickArgs, null, clickRedirect, true, "66bc071799eba801dd2dee75330864ab", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(clickArgs, null, clickRedirect, true, "66bc071799eba801dd2dee75330864ab") : new ReceiveFailClickListener(this));
        } else if (this.pageHelp != null && !TextUtils.isEmpty(this.pageHelp.getHelpText())) {
            ((TextView) rootView.findViewById(R.id.fail_receive_sms_text)).setText(this.pageHelp.getHelpText());
            if (this.pageHelp.getHelpInfo() != null) {
                Object[] clickArgs = {this};
                ChangeQuickRedirect clickRedirect = HelpClickListener.changeQuickRedirect;
                rootView.findViewById(R.id.fail_receive_sms_text).setOnClickListener(PatchProxy.isSupport(clickArgs, null, clickRedirect, true, "d87821fe0cb5dda1f9fda6b6122a6c91", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(clickArgs, null, clickRedirect, true, "d87821fe0cb5dda1f9fda6b6122a6c91") : new HelpClickListener(this));
            }
        }
    }

    @Override // com.meituan.android.pay.sms.VerifyResultCallback
    public final boolean handleVerifyError(Exception error) {
        Object[] objArr = {error};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3fac0103698417e88f32450a0ffe2cca", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3fac0103698417e88f32450a0ffe2cca")).booleanValue();
        }
        this.verifyButton.stopLoading();
        if (com.meituan.android.paycommon.lib.utils.ExceptionUtils.isInlineError(error)) {
            com.meituan.android.paybase.common.analyse.Analytics.logEvent("b_bqoa38en", null);
            if (!this.errorShown) {
                showError(error.getMessage());
            } else {
                updateError(error.getMessage());
            }
            return true;
        }
        return false;
    }

    @Override // com.meituan.android.pay.sms.VerifyResultCallback
    public final void onVerifyFinished() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0da75d0b6b5f686c74440682077e5569", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0da75d0b6b5f686c74440682077e5569");
        } else {
            this.verifyButton.stopLoading();
        }
    }

    /**
     * Implemented by the hosting activity. onResendRequested gets true for the request made when
     * the view is first created and false for each resend click. onSmsCodeSubmit gets the code and
     * the callback to report back to.
     */
    public interface VerifyListener {
        void onResendRequested(boolean isFirstSend);

        void onSmsCodeSubmit(String smsCode, VerifyResultCallback callback);
    }
}
