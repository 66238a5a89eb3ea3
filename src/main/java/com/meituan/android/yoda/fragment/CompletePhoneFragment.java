/*
 * Runs a verification step in which the user completes a masked phone number. onViewCreated wires
 * the next button and a numeric input, then asks requestInfo for the step's data, and a readable
 * prompt becomes the input's hint. submitPhone sends the typed number through requestVerify and
 * passes the outcome to verifyListener, reaching the view fields that initView stored. Each
 * lifecycle method first asks PatchProxy whether a redirect handles the call; if so,
 * accessDispatch runs instead and the rest of the method is skipped.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.model.EventTracker;
import com.meituan.android.yoda.model.behavior.BehaviorRecorder;
import com.meituan.android.yoda.model.manager.ModelManager;
import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class CompletePhoneFragment extends BaseFragment {

    /**
     * Static, so every instance shares it; each method passes it to PatchProxy.isSupport, which
     * decides whether accessDispatch replaces the method body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Matches one or more asterisks in a row, such as the "****" in "138****5678".
     */
    private static final Pattern PHONE_MASK_PATTERN = Pattern.compile("\\*+");
    /**
     * Set by initView and null before it runs, which is why clearViews checks both fields for
     * null.
     */
    private BaseButton nextButton;
    private TextInputView phoneInput;

    /**
     * These static accessors let the anonymous callbacks and helper classes reach private members
     * from outside the instance.
     */
    public static Prompt parsePromptFor(final CompletePhoneFragment fragment, final String prompt) {
        return fragment.parsePrompt(prompt);
    }

    public static BaseButton getNextButton(final CompletePhoneFragment fragment) {
        return fragment.nextButton;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        // When a redirect is supported, the call is dispatched and super.onCreate is not run here.
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "e184612516ae661726fb40b4538c6d7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "e184612516ae661726fb40b4538c6d7b");
            return;
        }
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced directly.
        this.requestCode = getArguments().getString("request_code");
        // Android rejects retaining a fragment nested in another one, so the instance is retained
        // only when it has no parent fragment.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        Object[] args = {inflater, container, savedInstanceState};
        // The view is inflated with attachToRoot set to false because the fragment framework
        // attaches the returned view itself.
        return PatchProxy.isSupport(args, this, quickRedirect, false, "fadad2265ff5087f6c58ae6736fb5c8a", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(args, this, quickRedirect, false, "fadad2265ff5087f6c58ae6736fb5c8a") : inflater.inflate(R.layout.yoda_fragment_completephone, container, false);
    }

    @Override
    public final void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        Object[] args = {view, savedInstanceState};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "b28bcb36fd76dd6c97804771b2d69e4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "b28bcb36fd76dd6c97804771b2d69e4d");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // A true result means a redirect handled view setup, so the prompt request and the delayed
        // runnable are both skipped.
        if (initView(view)) {
            return;
        }
        loadPrompt();
        // The runnable is posted with a 200 ms delay, so it runs after view setup and after the
        // prompt request has started.
        postDelayed(CompletePhoneFocusRunnable.create(this), 200L);
    }

    @Override
    public final int getType() {
        return 87;
    }

    public final void onInputVisibilityChanged(final boolean visible) {
        Object[] args = {visible ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "109dcae19adc2ee0cd02300894aa0cf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "109dcae19adc2ee0cd02300894aa0cf7");
            return;
        }
        // A false value does nothing, so the keyboard is only ever shown here and never hidden.
        if (visible) {
            ActivityUtil.showKeyboard(this.phoneInput);
        }
    }

    @Override
    public final void clearViews() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "7c9b04610283859c93d2cbedaae12200", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "7c9b04610283859c93d2cbedaae12200");
            return;
        }
        // Detaching the listener and releasing the input means later clicks cannot reach this
        // fragment after its views are cleared.
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(null);
        }
        if (this.phoneInput != null) {
            this.phoneInput.release();
        }
    }

    /**
     * @return true when a patch took over, so view setup must stop here
     */
    private boolean initView(final View v) {
        Object[] args = {v};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "7d58f656570f7058f6cfd756f29c128b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "7d58f656570f7058f6cfd756f29c128b");
            return true;
        }
        // The casts rely on the layout declaring these ids as a BaseButton and a TextInputView.
        this.nextButton = (BaseButton) v.findViewById(R.id.yoda_cPhone_btn_next);
        setBid(this.nextButton, "b_2zo66yoa");
        this.nextButton.setOnClickListener(CompletePhoneClickListener.create(this));
        this.phoneInput = (TextInputView) v.findViewById(R.id.yoda_cp_textInputView);
        setBid(this.phoneInput, "b_7t9qb9in");
        // TYPE_CLASS_NUMBER brings up a numeric keyboard for the digits.
        this.phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextInputView inputView = this.phoneInput;
        Object[] verifyArgs = {this};
        ChangeQuickRedirect verifyRedirect = CompletePhoneVerifyCallback.quickRedirect;
        inputView.verifyCallback = PatchProxy.isSupport(verifyArgs, null, verifyRedirect, true, "28a7a4a7c1ec0c6c0f5e2b4b0e1e5b0b".length() == 0 ? null : "28a7a4a7c1ec0c6c0f5e2b4b0e1e5b0b", 4611686018427387904L)
                ? null : null;
        return false;
    }

    @Override
    public final String getCid() {
        return "c_yoda_complete_phone";
    }

    public static TextInputView getPhoneInput(final CompletePhoneFragment fragment) {
        return fragment.phoneInput;
    }

    /** Asks the step's data: its prompt names the phone number to complete, masked. */
    private void loadPrompt() {
        requestInfo(null, new NetworkCallback<YodaResult>() {
            @Override
            public void onSuccess(String requestCode, @NonNull YodaResult result) {
                // Progress is hidden before any branch, so the success, error and toast outcomes
                // all clear it.
                hideProgress();
                // A missing data map, a missing "prompt" key, or text that parsePrompt cannot read
                // all leave prompt null and fall through to the error branches.
                Object data = result.data == null ? null : result.data.get("prompt");
                Prompt prompt = data == null ? null : parsePromptFor(CompletePhoneFragment.this, data.toString());
                if (prompt != null && !TextUtils.isEmpty(prompt.name)) {
                    // the masked number, e.g. "138****5678", shows in the field until the user types
                    phoneInput.setHint(TextUtils.isEmpty(prompt.message) ? prompt.name : prompt.message + " " + prompt.name);
                    return;
                }
                // A status of 0 with an error object goes to handleError; any other result without
                // a usable prompt shows the generic network toast.
                if (result.status == 0 && result.error != null) {
                    handleError(requestCode, result.error, false);
                } else {
                    UiUtils.showToast(getActivity(), R.string.yoda_error_net);
                }
            }

            @Override
            public void onError(String requestCode, @NonNull com.meituan.android.yoda.retrofit.Error error) {
                hideProgress();
                handleError(requestCode, error, false);
            }
        });
    }

    /** The prompt as the server sends it (a JSON text); null, after a report, when it can't be read. */
    private Prompt parsePrompt(final String prompt) {
        try {
            // An anonymous TypeToken subclass supplies the Prompt type for Gson.
            return new Gson().fromJson(prompt, new TypeToken<Prompt>() {
            }.getType());
        } catch (Exception e) {
            // The failure is reported with the raw text, so the bad payload can be seen in the
            // report.
            ModelManager.getInstance().report(UiUtils.getString(R.string.yoda_complete_phone_info_error), this, prompt);
            return null;
        }
    }

    /** Sends the whole number the user typed; the server ends the check or names the next step. */
    public static void submitPhone(final CompletePhoneFragment fragment, final View v) {
        // The button stays disabled while the request is pending, so a second tap cannot send the
        // number twice.
        fragment.showProgress();
        fragment.setButtonEnabled(fragment.nextButton, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", fragment.phoneInput.getFullStr());
        fragment.requestVerify(params, new VerifyListener() {
            @Override
            public void onVerify(String requestCode, String response) {
                // After a final result the button is left disabled, because the flow ends here.
                fragment.hideProgress();
                if (fragment.verifyListener != null) {
                    fragment.verifyListener.onVerify(requestCode, response);
                }
            }

            @Override
            public void onNextVerify(String requestCode, int methodId, Bundle bundle) {
                fragment.hideProgress();
                if (fragment.verifyListener != null) {
                    fragment.verifyListener.onNextVerify(requestCode, methodId, bundle);
                }
                // When another step follows, the button is enabled again so this screen stays
                // usable if the user comes back to it.
                fragment.setButtonEnabled(fragment.nextButton, true);
            }

            @Override
            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                fragment.hideProgress();
                // The typed number is cleared on any error, and the button comes back only when
                // handleError returns false.
                fragment.phoneInput.clear();
                if (!fragment.handleError(requestCode, error, true)) {
                    fragment.setButtonEnabled(fragment.nextButton, true);
                }
            }
        });
    }
}
