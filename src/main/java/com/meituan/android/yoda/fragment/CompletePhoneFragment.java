package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.android.yoda.model.EventTracker;
import com.meituan.android.yoda.model.behavior.BehaviorRecorder;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Screen with a numeric phone input and a next button. Each override first asks PatchProxy for an
 * installed replacement; when one exists it runs instead and the rest of the body is skipped.
 */
public final class CompletePhoneFragment extends BaseFragment {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Matches each run of one or more asterisks, so "138****5678" gives a single match "****".
     */
    private static final Pattern PHONE_MASK_PATTERN = Pattern.compile("\\*+");
    private BaseButton nextButton;
    private TextInputView phoneInput;

    public static Prompt parsePromptFor(final CompletePhoneFragment fragment, final String prompt) {
        return fragment.parsePrompt(prompt);
    }

    public static BaseButton getNextButton(final CompletePhoneFragment fragment) {
        return fragment.nextButton;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "e184612516ae661726fb40b4538c6d7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "e184612516ae661726fb40b4538c6d7b");
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments must be set and carry "request_code", or this line throws.
        this.requestCode = getArguments().getString("request_code");
        // Android forbids retaining nested fragments, so only a top-level instance is retained.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        Object[] args = {inflater, container, savedInstanceState};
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
        // A true result means the views were not looked up here, so loading the prompt and
        // focusing must not run.
        if (initView(view)) {
            return;
        }
        loadPrompt();
        // Focus is requested 200 ms after view creation rather than immediately.
        runDelayed(CompletePhoneFocusRunnable.create(this), 200L);
    }

    @Override
    public final int getScene() {
        return 87;
    }

    @Override
    public final void onInputVisibilityChanged(final boolean visible) {
        // The flag is passed to the patch as byte 1 or 0.
        Object[] args = {visible ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "109dcae19adc2ee0cd02300894aa0cf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "109dcae19adc2ee0cd02300894aa0cf7");
            return;
        }
        // A false value leaves the keyboard as it is.
        if (visible) {
            this.phoneInput.showKeyboard();
        }
    }

    @Override
    public final void releaseViews() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "7c9b04610283859c93d2cbedaae12200", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "7c9b04610283859c93d2cbedaae12200");
            return;
        }
        // Both views may still be null if setup stopped early or the view was never created.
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
        this.nextButton = (BaseButton) v.findViewById(R.id.yoda_cPhone_btn_next);
        setViewCid(this.nextButton, "b_2zo66yoa");
        this.nextButton.setOnClickListener(CompletePhoneClickListener.create(this));
        this.phoneInput = (TextInputView) v.findViewById(R.id.yoda_cp_textInputView);
        setViewCid(this.phoneInput, "b_7t9qb9in");
        // Input type 2 is Android's number class, which brings up a numeric keyboard.
        TextInputView inputView = this.phoneInput.setInputType(2);
        Object[] verifyArgs = {this};
        ChangeQuickRedirect verifyRedirect = CompletePhoneVerifyCallback.quickRedirect;
        inputView.verifyCallback = PatchProxy.isSupport(verifyArgs, null, verifyRedirect, true, "28a7a4a7c1ec0c6c0f5e2b4b0e1e5b0b".length() == 0 ? null : "28a7a4a7c1ec0c6c0f5e2b4b0e1e5b0b", 4611686018427387904L)
                ? null : null;
        return false;
    }
}
