/*
 * Drives a phone-number and SMS-code verification screen. The user picks a country code, enters a
 * number or is shown a preset one, requests a code, and submits it. initViews binds the widgets
 * and one shared click listener. initData fills them from the request's result data and may send
 * at once. sendSmsCode posts the number through requestInfo, and onViewClick routes taps,
 * including posting the code through requestVerify. A 60-second CountdownTimer locks the send
 * button between sends. Static helpers take the fragment as an argument so the companion callback
 * classes can reach its private state.
 */
package com.meituan.android.yoda.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.ListenerRegistry;
import com.meituan.android.yoda.callbacks.VerifyLauncher;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.interfaces.CountryCodeCallback;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.android.yoda.model.behavior.BehaviorRecorder;
import com.meituan.android.yoda.model.behavior.BehaviorTracker;
import com.meituan.android.yoda.model.behavior.BehaviorCollector;
import com.meituan.android.yoda.model.behavior.tool.ViewHook;
import com.meituan.android.yoda.model.behavior.tool.WindowHook;
import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.android.yoda.util.CountdownTimer;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.drawable.ArrowDrawableBuilder;
import com.meituan.android.yoda.widget.tool.DividerDecoration;
import com.meituan.android.yoda.widget.tool.OptionDialog;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.BaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SmsFragment extends BaseFragment implements CountryCodeCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the country code with a leading plus, such as "+86". Several methods strip that first
     * character to get the bare code.
     */
    private TextView countryCodeText;

    private BaseEditText phoneEditText;

    private BaseButton sendCodeButton;

    private BaseEditText codeEditText;

    private BaseView clearCodeView;

    private BaseButton verifyButton;

    /**
     * Shows the country name. When tapped it forwards to verifyListener, and it is disabled when
     * the number came preset.
     */
    private BaseTextView chooseCountryCodeView;

    /**
     * Hint row that is shown only after a code has been sent for +86. Tapping it opens the
     * cannot-receive dialog.
     */
    private BaseTextView cannotGetCodeTipView;

    private BaseView clearPhoneView;

    /**
     * Null until the first successful send. clearViews nulls it only while it is running, and
     * resetSendState nulls it in every case.
     */
    private CountdownTimer countDownTimer;

    /**
     * A single listener built in the constructor and attached to all five clickable views in
     * initViews.
     */
    private View.OnClickListener clickListener;

    /**
     * Set to true by sendSmsCode and never reset here. showCannotGetCodeTip shows nothing until it
     * is true.
     */
    private boolean codeSent;

    /**
     * Hint text from the result data. initData clears it for a preset number whose code is not 86,
     * which keeps the hint hidden from then on.
     */
    private String switchText;

    /**
     * Built on the first tap of the hint and reused until onDestroyView dismisses it and drops it.
     */
    private AlertDialog dialog;

    /**
     * Number supplied in the result data. When it is non-empty the phone field is prefilled,
     * typed-number checks are bypassed, and sendSmsCode sends an empty mobile value.
     */
    private String mobile;

    @Override
    public final int getType() {
        return 4;
    }

    public final int getStyleType() {
        return 1;
    }


    public SmsFragment() {
        // As in every method below, a true PatchProxy.isSupport result sends the call through
        // PatchProxy.accessDispatch and skips the body that follows, so the fields here stay unset
        // in that case.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e76c984954672fde7ae57e7aa55b3e0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e76c984954672fde7ae57e7aa55b3e0");
            return;
        }
        this.codeSent = false;
        this.clickListener = SmsButtonClickListener.create(this);
    }

    /**
     * This and the static accessors and forwarders that follow let SmsFragment$1, $4, $5 and the
     * other helper callbacks reach private fields and methods.
     */
    public static String getMobile(SmsFragment smsFragment) {
        return smsFragment.mobile;
    }

    /**
     * Launches an extra verification for the request code returned with a send error. Its
     * SmsFragment$4 callback sends again on success and re-enables sending on cancel or an
     * unhandled error.
     */
    public static void showRequestError(SmsFragment smsFragment, String str) {
        if (PatchProxy.isSupport(new Object[]{str}, smsFragment, changeQuickRedirect, false, "b784cbae39b8a54e400ddb932f92302c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, smsFragment, changeQuickRedirect, false, "b784cbae39b8a54e400ddb932f92302c");
            return;
        }
        if (!smsFragment.isFinishing()) {
            new VerifyLauncher(smsFragment.getActivity(), new SmsFragment$4(smsFragment)).launch(str);
        }
    }

    public static void setSendButtonEnabled(SmsFragment smsFragment, boolean z) {
        smsFragment.setSendEnabled(z);
    }

    public static BaseEditText getPhoneEditText(SmsFragment smsFragment) {
        return smsFragment.phoneEditText;
    }

    public static BaseView getClearPhoneView(SmsFragment smsFragment) {
        return smsFragment.clearPhoneView;
    }

    public static TextView getCountryCodeView(SmsFragment smsFragment) {
        return smsFragment.countryCodeText;
    }

    public static CountdownTimer getCountDownTimer(SmsFragment smsFragment) {
        return smsFragment.countDownTimer;
    }

    public static BaseButton getSendCodeButton(SmsFragment smsFragment) {
        return smsFragment.sendCodeButton;
    }

    public static void refreshVerifyState(SmsFragment smsFragment) {
        smsFragment.updateVerifyState();
    }

    public static BaseView getClearCodeView(SmsFragment smsFragment) {
        return smsFragment.clearCodeView;
    }

    public static BaseEditText getCodeEditText(SmsFragment smsFragment) {
        return smsFragment.codeEditText;
    }

    public static void sendSmsRequest(SmsFragment smsFragment) {
        smsFragment.sendSmsCode();
    }

    public static BaseButton getVerifyButton(SmsFragment smsFragment) {
        return smsFragment.verifyButton;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cd2e6ab17ac8aada9a7c6e21a1ae3440", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cd2e6ab17ac8aada9a7c6e21a1ae3440");
            return;
        }
        super.onCreate(bundle);
        // Only a top-level fragment is retained across configuration changes, because Android
        // refuses to retain a fragment nested in a parent.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "1880298f9543802398c391bc8bd2043f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "1880298f9543802398c391bc8bd2043f");
        }
        return layoutInflater.inflate(R.layout.yoda_fragment_sms_voice, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "f8370d123d84734778c95f14d6dd747f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "f8370d123d84734778c95f14d6dd747f");
            return;
        }
        super.onViewCreated(view, bundle);
        // initViews must run before initData, which writes into the views that initViews binds.
        initViews(view);
        initData();
        // The choose-other-type control is wired with a SmsFinishCallback for this fragment. That
        // callback is built directly unless a patch dispatch returns one.
        setupChooseOtherType(view, R.id.yoda_sms_voice_choose_other_type, "b_eidl1in8",
                PatchProxy.isSupport(new Object[]{this}, null, SmsFinishCallback.patchRedirect, true, "dccffb0d97730bfb05ecf3ae246213b1", 4611686018427387904L)
                        ? (OtherTypeListener) PatchProxy.accessDispatch(new Object[]{this}, null, SmsFinishCallback.patchRedirect, true, "dccffb0d97730bfb05ecf3ae246213b1")
                        : new SmsFinishCallback(this));
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "630213da6ce9997b7d51cc507be1e489", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "630213da6ce9997b7d51cc507be1e489");
            return;
        }
        // The country code row and its divider are always shown on this screen.
        view.findViewById(R.id.yoda_sms_voice_choose_country_code_parent).setVisibility(View.VISIBLE);
        view.findViewById(R.id.yoda_sms_voice_cuttingLine).setVisibility(View.VISIBLE);
        View arrowView = view.findViewById(R.id.yoda_sms_voice_right_arrow_view);
        // Builds a right-pointing arrow with a 1.5 dp stroke, tinted with the theme's primary
        // colour, as the background of the arrow view.
        ArrowDrawableBuilder arrowBuilder = new ArrowDrawableBuilder();
        arrowBuilder.pointsRight = true;
        // When patched, the builder returned by the dispatch replaces the local one before build
        // is called.
        if (PatchProxy.isSupport(new Object[]{1.5f}, arrowBuilder, ArrowDrawableBuilder.changeQuickRedirect, false, "90b71d0c09e5ee48f2971fd40d7dcec3", 4611686018427387904L)) {
            arrowBuilder = (ArrowDrawableBuilder) PatchProxy.accessDispatch(new Object[]{1.5f}, arrowBuilder, ArrowDrawableBuilder.changeQuickRedirect, false, "90b71d0c09e5ee48f2971fd40d7dcec3");
        } else {
            arrowBuilder.paint.setStrokeWidth(UiUtils.dpToPx(1.5f));
        }
        arrowView.setBackground(arrowBuilder.build(UiConfig.getInstance().getPrimaryColor()));
        this.chooseCountryCodeView = (BaseTextView) view.findViewById(R.id.yoda_sms_voice_choose_country_code);
        this.chooseCountryCodeView.setOnClickListener(this.clickListener);
        this.countryCodeText = (TextView) view.findViewById(R.id.yoda_sms_voice_country_code);
        this.clearPhoneView = (BaseView) view.findViewById(R.id.yoda_sms_voice_clear_phone);
        this.phoneEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_phone);
        setBid(this.phoneEditText, "b_41qfrkzg");
        // The phone watcher is attached before initData sets preset text. That setText therefore
        // runs SmsFragment$1 once, which then only refreshes the verify state because mobile is
        // already set.
        this.phoneEditText.addTextChangedListener(new SmsFragment$1(this));
        this.sendCodeButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_send_code);
        this.sendCodeButton.setText(R.string.yoda_sms_get_confirm_code);
        setBid(this.sendCodeButton, "b_6c42l7x0");
        this.codeEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_code);
        setBid(this.codeEditText, "b_hxmpuuck");
        this.codeEditText.setCursorVisible(true);
        this.codeEditText.addTextChangedListener(new SmsFragment$2(this));
        this.clearCodeView = (BaseView) view.findViewById(R.id.yoda_sms_voice_clear_confirm_code);
        this.verifyButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_verify);
        setBid(this.verifyButton, "b_2zo66yoa");
        this.cannotGetCodeTipView = (BaseTextView) view.findViewById(R.id.yoda_sms_voice_cannot_get_code_tip_textView);
        // All five clickable views share the one clickListener, so any new clickable view needs
        // its own id case in onViewClick.
        this.clearPhoneView.setOnClickListener(this.clickListener);
        this.sendCodeButton.setOnClickListener(this.clickListener);
        this.verifyButton.setOnClickListener(this.clickListener);
        this.clearCodeView.setOnClickListener(this.clickListener);
        this.cannotGetCodeTipView.setOnClickListener(this.clickListener);
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab60bc2f61ddd70dfb114ba07f7e8c13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab60bc2f61ddd70dfb114ba07f7e8c13");
            return;
        }
        // The request code is read before the null check. Without a request, nothing else is
        // filled in, and the views keep their layout defaults with sending still enabled.
        this.requestCode = getArguments().getString("request_code");
        if (this.request == null) {
            return;
        }
        // Every key in the result data is optional and is read with toString. A missing key leaves
        // the matching field or view as it was.
        Map<String, Object> data = this.request.result.data;
        Object mobileValue = data.get("mobile");
        if (mobileValue != null) {
            this.mobile = mobileValue.toString();
        }
        Object autoSendValue = data.get("autoSend");
        // Boolean.parseBoolean is true only for "true" ignoring case, so " TRUE " becomes true
        // after trim. A missing value, or any other value, means no automatic send.
        boolean parseBoolean = autoSendValue != null ? Boolean.parseBoolean(autoSendValue.toString().trim()) : false;
        Object interCodeValue = data.get("mobileInterCode");
        if (interCodeValue != null) {
            // mobileInterCode 86 becomes "+86" here, which is the exact form that the hint checks
            // compare against.
            this.countryCodeText.setText("+" + interCodeValue.toString());
        }
        Object countryValue = data.get("country");
        if (countryValue != null) {
            this.chooseCountryCodeView.setText(countryValue.toString());
        }
        Object switchTextValue = data.get("switchText");
        if (switchTextValue != null) {
            this.switchText = switchTextValue.toString();
        }
        // With a preset number, the field is filled, sending is enabled at once and country choice
        // is locked.
        if (!TextUtils.isEmpty(this.mobile)) {
            this.phoneEditText.setText(this.mobile);
            setSendEnabled(true);
            this.chooseCountryCodeView.setEnabled(false);
            // For a preset number with a code other than 86 the hint text is dropped, so the
            // cannot-receive hint never appears. A missing code keeps the hint text.
            if (interCodeValue != null && !"86".equals(interCodeValue.toString())) {
                this.switchText = null;
            }
        } else {
            if (interCodeValue != null) {
                // Without a preset number, the length filter follows the initial code. The verify
                // button is recomputed, sending starts disabled until a valid number is typed, and
                // a task is posted to run 300 ms later.
                setPhoneInputFilter(interCodeValue.toString());
            }
            updateVerifyState();
            setSendEnabled(false);
            this.phoneEditText.setEnabled(true);
            this.phoneEditText.postDelayed(SmsRunnable.create(this), 300L);
        }
        // With autoSend, the code is requested at once, so codeSent is already true when the hint
        // is checked. Without it, a preset number just keeps sending enabled.
        if (parseBoolean) {
            sendSmsCode();
            showCannotGetCodeTip();
        } else if (!TextUtils.isEmpty(this.mobile)) {
            setSendEnabled(true);
        }
    }

    private void sendSmsCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f1ff684d0292d575ed560699b06253e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f1ff684d0292d575ed560699b06253e");
            return;
        }
        // codeSent is set before the request, so the hint can appear even if this send later
        // fails.
        this.codeSent = true;
        showProgress();
        // Sending stays disabled while the request is in flight. Success keeps it disabled through
        // startCountdown, and the error paths either re-enable it or pass to showRequestError.
        setSendEnabled(false);
        HashMap<String, String> hashMap = new HashMap<>();
        // The typed number is sent only when no preset mobile exists; a preset number sends an
        // empty string. getCountryCode supplies the code without its plus, for example "86".
        hashMap.put("mobile", TextUtils.isEmpty(this.mobile) ? this.phoneEditText.getText().toString() : "");
        hashMap.put("mobileInterCode", getCountryCode());
        requestInfo(hashMap, new NetworkCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(String str, @NonNull Object obj) {
                if (PatchProxy.isSupport(new Object[]{str, (YodaResult) obj}, this, changeQuickRedirect, false, "ceb508e5f2f062c1ef9572d82a929491", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str, (YodaResult) obj}, this, changeQuickRedirect, false, "ceb508e5f2f062c1ef9572d82a929491");
                    return;
                }
                SmsFragment.this.hideProgress();
                // On success the countdown starts, focus moves to the code field and a task is
                // posted for 200 ms later. These steps are skipped when the fragment is finishing.
                if (!SmsFragment.this.isFinishing()) {
                    UiUtils.showToast(SmsFragment.this.getActivity(), R.string.yoda_sms_send_confirm_complete_tip);
                    SmsFragment.startCountdown(SmsFragment.this);
                    SmsFragment.getCodeEditText(SmsFragment.this).requestFocus();
                    SmsFragment.this.postDelayed(SmsFragmentRunnable.create(SmsFragment.this), 200L);
                    return;
                }
                UiUtils.showToast(SmsFragment.this.getActivity(), UiUtils.getErrorInfo().message);
            }

            @Override
            public final void onError(String str, @NonNull com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{str, error}, this, changeQuickRedirect, false, "9695aa8a9684c84ae1e31cc38e0704c0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str, error}, this, changeQuickRedirect, false, "9695aa8a9684c84ae1e31cc38e0704c0");
                    return;
                }
                SmsFragment.this.hideProgress();
                // An error that handleError takes care of ends here. Otherwise, an error carrying
                // a request code starts the extra verification, and one without a code re-enables
                // sending for a manual retry.
                if (SmsFragment.this.handleError(str, error, true)) {
                    return;
                }
                if (!SmsFragment.this.isFinishing()) {
                    if (!TextUtils.isEmpty(error.requestCode)) {
                        SmsFragment.showRequestError(SmsFragment.this, error.requestCode);
                    } else {
                        SmsFragment.setSendButtonEnabled(SmsFragment.this, true);
                    }
                }
            }
        });
    }

    private void showCannotGetCodeTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aeae9bdf01e9fc05b7d1618ded2234e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aeae9bdf01e9fc05b7d1618ded2234e6");
        } else if (this.codeSent && !TextUtils.isEmpty(this.switchText) && this.cannotGetCodeTipView.getVisibility() != View.VISIBLE && "+86".equals(this.countryCodeText.getText())) {
            // The text is filled only the first time, and under a non-default theme it is tinted
            // with the highlight colour. Later calls just make the row visible again.
            if (this.cannotGetCodeTipView.getText().length() == 0) {
                this.cannotGetCodeTipView.setText(this.switchText);
                if (!UiConfig.getInstance().isDefaultTheme()) {
                    this.cannotGetCodeTipView.setTextColor(UiConfig.getInstance().getHighlightColor());
                }
            }
            this.cannotGetCodeTipView.setVisibility(View.VISIBLE);
        }
    }

    private void setSendEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3fccd592d734a6f55b313e1019414c44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3fccd592d734a6f55b313e1019414c44");
        } else if (z) {
            this.sendCodeButton.setEnabled(true);
            this.sendCodeButton.setTextColor(Color.parseColor("#666666"));
        } else {
            this.sendCodeButton.setEnabled(false);
            this.sendCodeButton.setTextColor(Color.parseColor("#B6B6B6"));
        }
    }

    private void updateVerifyState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8de6ef935324944f55151a4823c33533", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8de6ef935324944f55151a4823c33533");
        } else if ((!TextUtils.isEmpty(this.mobile) || UiUtils.isPhoneValid(this.countryCodeText.getText().subSequence(1, this.countryCodeText.getText().length()).toString(), this.phoneEditText.getText().toString())) && !TextUtils.isEmpty(this.codeEditText.getText())) {
            setButtonEnabled(this.verifyButton, true);
        } else {
            setButtonEnabled(this.verifyButton, false);
        }
    }

    private String getCountryCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f0fa013fd6504613efe082b59d3694a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f0fa013fd6504613efe082b59d3694a");
        }
        String charSequence = this.countryCodeText.getText().toString();
        // One leading plus is stripped if present: "+86" gives "86", while "86" is returned
        // unchanged.
        return charSequence.startsWith("+") ? charSequence.substring(1) : charSequence;
    }

    @Override
    public final void onSelected(int i) {
    }

    @Override
    public final void onCountrySelected(String[] strArr) {
        if (PatchProxy.isSupport(new Object[]{strArr}, this, changeQuickRedirect, false, "860443579d008308b8880793fe5f785d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{strArr}, this, changeQuickRedirect, false, "860443579d008308b8880793fe5f785d");
            return;
        }
        // strArr[0] goes to the country-name view and strArr[1], the code with its plus, to the
        // code label.
        this.chooseCountryCodeView.setText(strArr[0]);
        this.countryCodeText.setText(strArr[1]);
        // The hint changes only while the phone field is editable. Choosing "+86" may show it, and
        // any other code hides it if it is visible and switchText is non-empty.
        if (this.phoneEditText.isEnabled()) {
            if ("+86".equals(strArr[1])) {
                showCannotGetCodeTip();
            } else if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "996163889319e383da36e0910cd650ac", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "996163889319e383da36e0910cd650ac");
            } else if (!TextUtils.isEmpty(this.switchText) && this.cannotGetCodeTipView.getVisibility() == View.VISIBLE) {
                this.cannotGetCodeTipView.setVisibility(View.GONE);
            }
        }
        // The length filter follows the new code, so switching to +86 caps input at 11 characters
        // and any other code lifts the cap.
        setPhoneInputFilter(strArr[1]);
    }

    // Numbers with country code 86 are limited to 11 digits
    private void setPhoneInputFilter(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "6777ea9168416f5394b34074691b28ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "6777ea9168416f5394b34074691b28ec");
        } else if (str == null) {
        } else {
            // The code is accepted with or without its plus. A null code leaves the current
            // filters in place.
            if (str.startsWith("+")) {
                str = str.substring(1);
            }
            // setFilters replaces any earlier filters. Integer.MAX_VALUE leaves codes other than
            // 86 with no practical length limit.
            this.phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter("86".equals(str) ? 11 : Integer.MAX_VALUE)});
        }
    }

    public final void onClearInputs(boolean z) {
        if (PatchProxy.isSupport(new Object[]{z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5aa8adbfeb30da7fef09f8d1742ea980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5aa8adbfeb30da7fef09f8d1742ea980");
        } else if (z) {
            // Only a true flag clears anything. The phone field is cleared only while it is
            // editable, so a preset number stays, while the code field is always cleared.
            if (this.phoneEditText.isEnabled()) {
                this.phoneEditText.setText("");
            }
            this.codeEditText.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        // The cached dialog belongs to the current activity, so it is dropped with the view.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public final String getCid() {
        return "c_iw8mjqjd";
    }

    @Override
    public final void clearViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89653a5abde7bf735f2a49225f5c5017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89653a5abde7bf735f2a49225f5c5017");
            return;
        }
        // Only a running timer is cancelled and dropped; a finished one stays referenced until
        // resetSendState or the next startCountdown.
        if (this.countDownTimer != null && this.countDownTimer.running) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80e5d305dc325e12fb5cfbc0b6fb3a00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80e5d305dc325e12fb5cfbc0b6fb3a00");
        } else if (getActivity() instanceof ListenerRegistry) {
            ((ListenerRegistry) getActivity()).removeListener(this);
        }
        // Only the send and verify buttons lose their click listener, which stops further
        // requests. The null checks cover views that were never bound.
        if (this.sendCodeButton != null) {
            this.sendCodeButton.setOnClickListener(null);
        }
        if (this.verifyButton != null) {
            this.verifyButton.setOnClickListener(null);
        }
    }

    public static void onViewClick(SmsFragment smsFragment, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, smsFragment, changeQuickRedirect, false, "de72526d37c23759cd0f26d792d91798", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, smsFragment, changeQuickRedirect, false, "de72526d37c23759cd0f26d792d91798");
            return;
        }
        // Dispatches on the tapped view's id; an id not listed here does nothing.
        int id = view.getId();
        if (id == R.id.yoda_sms_voice_clear_phone) {
            smsFragment.phoneEditText.setText("");
        } else if (id == R.id.yoda_sms_voice_btn_send_code) {
            // The code is sent before the hint check, so codeSent is already true when
            // showCannotGetCodeTip reads it.
            smsFragment.sendSmsCode();
            smsFragment.showCannotGetCodeTip();
        } else if (id == R.id.yoda_sms_voice_clear_confirm_code) {
            smsFragment.codeEditText.setText("");
        } else if (id == R.id.yoda_sms_voice_btn_verify) {
            // The keyboard is hidden first. Then progress is shown and the verify button is
            // disabled before smscode and the bare country code are posted. SmsFragment$5 restores
            // the button on every outcome except success.
            ActivityUtil.hideKeyboard(smsFragment.verifyButton);
            if (PatchProxy.isSupport(new Object[0], smsFragment, changeQuickRedirect, false, "e07079f7c22339f2fe94a43801466363", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], smsFragment, changeQuickRedirect, false, "e07079f7c22339f2fe94a43801466363");
                return;
            }
            smsFragment.showProgress();
            smsFragment.setButtonEnabled(smsFragment.verifyButton, false);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("smscode", smsFragment.codeEditText.getText().toString());
            hashMap.put("mobileInterCode", smsFragment.getCountryCode());
            smsFragment.requestVerify(hashMap, new SmsFragment$5(smsFragment));
        } else if (id == R.id.yoda_sms_voice_choose_country_code) {
            // Without a verifyListener this tap does nothing. Otherwise the fragment registers as
            // an action listener when the activity is a ListenerRegistry, before the listener is
            // asked for the next step.
            if (smsFragment.verifyListener != null) {
                if (PatchProxy.isSupport(new Object[0], smsFragment, changeQuickRedirect, false, "50cc2d20a9f038968d0b94369b31b9e3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], smsFragment, changeQuickRedirect, false, "50cc2d20a9f038968d0b94369b31b9e3");
                } else if (smsFragment.getActivity() instanceof ListenerRegistry) {
                    ((ListenerRegistry) smsFragment.getActivity()).addActionListener(smsFragment);
                }
                smsFragment.verifyListener.onNextVerify(smsFragment.requestCode, 2147483643, null);
            }
        } else if (id == R.id.yoda_sms_voice_cannot_get_code_tip_textView) {
            if (PatchProxy.isSupport(new Object[0], smsFragment, changeQuickRedirect, false, "20b3fa812791929fc291eafc65b66723", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], smsFragment, changeQuickRedirect, false, "20b3fa812791929fc291eafc65b66723");
                return;
            }
            // The dialog is built once per view and cached, so later taps show the same instance.
            if (smsFragment.dialog == null) {
                OptionDialog optionDialog = OptionDialog.create(smsFragment.getActivity());
                String[] options = {smsFragment.getResources().getString(R.string.yoda_sms_phone_num_is_in_use), smsFragment.getResources().getString(R.string.yoda_sms_phone_num_is_deprecated)};
                DialogInterface.OnClickListener itemListener = SmsDialogClickListener.create(smsFragment);
                // Each OptionDialog step below either runs inline or, when patched, takes the
                // dialog returned by the dispatch in place of the local one.
                if (PatchProxy.isSupport(new Object[]{options, itemListener}, optionDialog, OptionDialog.redirect, false, "2c6b09ee7412d7bf34f0a4b8d90ca666", 4611686018427387904L)) {
                    optionDialog = (OptionDialog) PatchProxy.accessDispatch(new Object[]{options, itemListener}, optionDialog, OptionDialog.redirect, false, "2c6b09ee7412d7bf34f0a4b8d90ca666");
                } else {
                    // The options appear in a vertical RecyclerView with thin dividers. The list
                    // goes at index 0 when there is no title yet, or at index 1 below an existing
                    // title.
                    RecyclerView recyclerView = new RecyclerView(optionDialog.context);
                    recyclerView.setLayoutManager(new LinearLayoutManager(optionDialog.context, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new OptionDialog.OptionAdapter(optionDialog.context, options, itemListener));
                    recyclerView.addItemDecoration(new DividerDecoration(Color.parseColor("#DEDEDE"), UiUtils.dpToPx(0.3f)));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    optionDialog.container.addView(recyclerView, optionDialog.titleView == null ? 0 : 1, params);
                }
                String title = smsFragment.getResources().getString(R.string.yoda_sms_cant_receive_code);
                if (PatchProxy.isSupport(new Object[]{title}, optionDialog, OptionDialog.redirect, false, "39b54abc0177871824bacbdaeda43f6f", 4611686018427387904L)) {
                    optionDialog = (OptionDialog) PatchProxy.accessDispatch(new Object[]{title}, optionDialog, OptionDialog.redirect, false, "39b54abc0177871824bacbdaeda43f6f");
                } else {
                    // The title is inserted at index 0, so it sits above the option list that was
                    // added earlier.
                    optionDialog.titleView = new AppCompatTextView(optionDialog.context);
                    optionDialog.titleView.setPadding(OptionDialog.paddingHorizontal, OptionDialog.paddingHorizontal, OptionDialog.paddingHorizontal, OptionDialog.paddingHorizontal);
                    optionDialog.titleView.setText(title);
                    optionDialog.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);
                    optionDialog.titleView.setTextColor(OptionDialog.textColor);
                    optionDialog.container.addView(optionDialog.titleView, 0);
                }
                String negativeText = smsFragment.getResources().getString(R.string.yoda_sms_dialog_negative_button);
                View.OnClickListener cancelListener = SmsViewClickListener.create(smsFragment);
                if (PatchProxy.isSupport(new Object[]{negativeText, cancelListener}, optionDialog, OptionDialog.redirect, false, "eb9fe61875daac0a08482882e2cb808e", 4611686018427387904L)) {
                    optionDialog = (OptionDialog) PatchProxy.accessDispatch(new Object[]{negativeText, cancelListener}, optionDialog, OptionDialog.redirect, false, "eb9fe61875daac0a08482882e2cb808e");
                } else {
                    // The negative button is appended at the end (index -1), and its click is
                    // routed to cancelListener.
                    TextView buttonView = (TextView) LayoutInflater.from(optionDialog.context).inflate(R.layout.yoda_button_effective_other_confirm, null, false);
                    buttonView.setText(negativeText);
                    buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    buttonView.setTextColor(UiConfig.getInstance().getHighlightColor());
                    buttonView.setPadding(OptionDialog.paddingHorizontal, OptionDialog.paddingHorizontal, OptionDialog.paddingHorizontal, OptionDialog.paddingHorizontal);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Places the button at the right end.
                    params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    buttonView.setClickable(true);
                    buttonView.setOnClickListener(cancelListener);
                    optionDialog.container.addView(buttonView, -1, params);
                }
                AlertDialog alertDialog;
                if (PatchProxy.isSupport(new Object[0], optionDialog, OptionDialog.redirect, false, "66b7c90771d5d0f8096a6a967d9e096e", 4611686018427387904L)) {
                    alertDialog = (AlertDialog) PatchProxy.accessDispatch(new Object[0], optionDialog, OptionDialog.redirect, false, "66b7c90771d5d0f8096a6a967d9e096e");
                } else {
                    // The container, holding the title, options and button, becomes the dialog's
                    // view, and the built AlertDialog is then cached on the fragment.
                    optionDialog.dialogBuilder.setView(optionDialog.container);
                    alertDialog = optionDialog.dialogBuilder.create();
                }
                smsFragment.dialog = alertDialog;
            }
            // The dialog is shown on every tap, whether it was just built or taken from the cache.
            smsFragment.dialog.show();
            // Start collecting user behaviour on the shown dialog's window
            Dialog shownDialog = smsFragment.dialog;
            // Either of these patch dispatches ends the method before the window hooks below are
            // installed.
            if (PatchProxy.isSupport(new Object[]{shownDialog}, null, BehaviorRecorder.changeQuickRedirect, true, "349b4728fd8752475b13860d03e16b4a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{shownDialog}, null, BehaviorRecorder.changeQuickRedirect, true, "349b4728fd8752475b13860d03e16b4a");
                return;
            }
            if (PatchProxy.isSupport(new Object[]{shownDialog}, null, BehaviorTracker.changeQuickRedirect, true, "180d5635a02d5b346ba27d9f73476f2b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{shownDialog}, null, BehaviorTracker.changeQuickRedirect, true, "180d5635a02d5b346ba27d9f73476f2b");
                return;
            }
            // A null dialog skips the collection, and a null window still starts collection but
            // installs no hooks.
            if (shownDialog != null) {
                BehaviorCollector.getInstance().startCollect();
                Window window = shownDialog.getWindow();
                if (window != null) {
                    WindowHook.hook(window);
                    ViewHook.hook(window.getDecorView());
                }
            }
        }
    }

    // Option 0: number is in use, option 1: number is deprecated
    public static void onDialogClick(SmsFragment smsFragment, DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, i}, smsFragment, changeQuickRedirect, false, "ab95214e0d0a437209fff28d9082b010", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, i}, smsFragment, changeQuickRedirect, false, "ab95214e0d0a437209fff28d9082b010");
            return;
        }
        switch (i) {
            case 0:
                // Both options dismiss the cached dialog first and then pass control on only if a
                // verifyListener is set.
                smsFragment.dialog.dismiss();
                if (PatchProxy.isSupport(new Object[0], smsFragment, changeQuickRedirect, false, "d131e428323ee5c3674cc8635a63eb61", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], smsFragment, changeQuickRedirect, false, "d131e428323ee5c3674cc8635a63eb61");
                    return;
                } else if (smsFragment.verifyListener != null) {
                    ArrayList<Integer> arrayList = new ArrayList<>(1);
                    arrayList.add(40);
                    // Looks for a type group equal to the one-element list [40]. List equality
                    // compares contents, so the index is that group's position, and when no such
                    // group exists nothing starts.
                    int index = smsFragment.request.typeGroups.indexOf(arrayList);
                    if (index >= 0) {
                        smsFragment.verifyListener.onStart(smsFragment.requestCode, index, null);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 1:
                smsFragment.dialog.dismiss();
                if (PatchProxy.isSupport(new Object[0], smsFragment, changeQuickRedirect, false, "12db1db5a0712a4b63a810300d5f6f34", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], smsFragment, changeQuickRedirect, false, "12db1db5a0712a4b63a810300d5f6f34");
                    return;
                } else if (smsFragment.verifyListener != null) {
                    smsFragment.verifyListener.onNextVerify(smsFragment.requestCode, 2147483645, null);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    public static void onDialogDismiss(SmsFragment smsFragment, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, smsFragment, changeQuickRedirect, false, "8cb2f888269dd6a282c2394fbfa43bfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, smsFragment, changeQuickRedirect, false, "8cb2f888269dd6a282c2394fbfa43bfa");
        } else {
            // The dialog is only dismissed, not cleared, so the next tap on the hint shows the
            // same instance again.
            smsFragment.dialog.dismiss();
        }
    }

    public static void startCountdown(SmsFragment smsFragment) {
        if (PatchProxy.isSupport(new Object[0], smsFragment, changeQuickRedirect, false, "9209d7c7b8279531ad925c23eed402a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], smsFragment, changeQuickRedirect, false, "9209d7c7b8279531ad925c23eed402a7");
            return;
        }
        // Sending stays disabled for the whole countdown, and any earlier timer is cancelled so
        // that two timers never run at once.
        smsFragment.setSendEnabled(false);
        if (smsFragment.countDownTimer != null) {
            smsFragment.countDownTimer.cancel();
        }
        VerifyCallback tickCallback = PatchProxy.isSupport(new Object[]{smsFragment}, null, SmsStringCallback.patchRedirect, true, "f3510be7ed86d5a611889a1ec05ae1f0", 4611686018427387904L)
                ? (VerifyCallback) PatchProxy.accessDispatch(new Object[]{smsFragment}, null, SmsStringCallback.patchRedirect, true, "f3510be7ed86d5a611889a1ec05ae1f0")
                : new SmsStringCallback(smsFragment);
        // The timer runs for 60000 ms with a 1000 ms step, so 60 seconds in one-second steps. It
        // is given a SmsStringCallback and a SmsResendCallback, each built directly unless
        // patched, and it is stored before start.
        smsFragment.countDownTimer = CountdownTimer.create(60000L, 1000L, tickCallback,
                PatchProxy.isSupport(new Object[]{smsFragment}, null, SmsResendCallback.patchRedirect, true, "33779a41756cdc6d1a30bb4f1e1b7cba", 4611686018427387904L)
                        ? (OtherTypeListener) PatchProxy.accessDispatch(new Object[]{smsFragment}, null, SmsResendCallback.patchRedirect, true, "33779a41756cdc6d1a30bb4f1e1b7cba")
                        : new SmsResendCallback(smsFragment));
        smsFragment.countDownTimer.start();
    }

    public static void clearInputFocus(SmsFragment smsFragment) {
        if (!PatchProxy.isSupport(new Object[0], smsFragment, changeQuickRedirect, false, "7883554932d2f7d9b36be4d98c40d283", 4611686018427387904L)) {
            // The null checks let this run safely before initViews has bound the fields.
            if (smsFragment.phoneEditText != null) {
                smsFragment.phoneEditText.clearFocus();
            }
            if (smsFragment.codeEditText != null) {
                smsFragment.codeEditText.clearFocus();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], smsFragment, changeQuickRedirect, false, "7883554932d2f7d9b36be4d98c40d283");
    }

    public static void requestPhoneFocus(SmsFragment smsFragment) {
        if (PatchProxy.isSupport(new Object[0], smsFragment, changeQuickRedirect, false, "5daeaea707ecacb0d755e5722278abc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], smsFragment, changeQuickRedirect, false, "5daeaea707ecacb0d755e5722278abc5");
            return;
        }
        // Focus is requested before the keyboard is shown, so the keyboard opens for the phone
        // field.
        smsFragment.phoneEditText.requestFocus();
        ActivityUtil.showKeyboard(smsFragment.phoneEditText);
    }

    public static void setSendButtonText(SmsFragment smsFragment, String str) {
        if (PatchProxy.isSupport(new Object[]{str}, smsFragment, changeQuickRedirect, false, "0cf3ead12e48fcc073b24c01f74a64e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, smsFragment, changeQuickRedirect, false, "0cf3ead12e48fcc073b24c01f74a64e0");
        } else {
            // Writes straight to the button's label without touching its enabled state or colour.
            smsFragment.sendCodeButton.setText(str);
        }
    }

    public static void resetSendState(SmsFragment smsFragment) {
        if (PatchProxy.isSupport(new Object[0], smsFragment, changeQuickRedirect, false, "db9bdef84a10b8fba6be1a767e00682d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], smsFragment, changeQuickRedirect, false, "db9bdef84a10b8fba6be1a767e00682d");
            return;
        }
        // Returns the send button to idle. Any timer is cancelled, the label is restored unless
        // the fragment is finishing, sending is enabled and the timer is dropped, so the next
        // startCountdown begins fresh.
        if (smsFragment.countDownTimer != null) {
            smsFragment.countDownTimer.cancel();
        }
        if (!smsFragment.isFinishing()) {
            smsFragment.sendCodeButton.setText(UiUtils.getString(R.string.yoda_sms_get_confirm_code));
        }
        smsFragment.setSendEnabled(true);
        smsFragment.countDownTimer = null;
    }
}
