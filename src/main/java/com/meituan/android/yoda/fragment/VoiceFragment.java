package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.android.yoda.util.CountdownTimer;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;

/**
 * The voice code step: the server calls the user's phone and reads a code (asked through /info),
 * the call can be asked again once the 60 s countdown ends, and the code, once all six digits are
 * typed, goes to /verify as "voicecode". "Use an SMS code" shows the SMS step (type 4) in its place.
 */
public final class VoiceFragment extends BaseFragment {

    private static final int CODE_LENGTH = 6;

    private TextView callingTipView;
    private TextInputView codeInput;
    private BaseButton callButton;
    private View switchView;
    private View backView;
    private CountdownTimer countdownTimer;

    static TextInputView getInputView(VoiceFragment fragment) {
        return fragment.codeInput;
    }

    static TextView getCallingTipView(VoiceFragment fragment) {
        return fragment.callingTipView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_voice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backView = view.findViewById(R.id.yoda_voice_back);
        backView.setOnClickListener(VoiceBackClickListener.create(this));
        callingTipView = (TextView) view.findViewById(R.id.yoda_voice_calling_tip);
        codeInput = (TextInputView) view.findViewById(R.id.yoda_voice_code_input);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setMaxLength(CODE_LENGTH);
        codeInput.verifyCallback = new VoiceStringCallback(this);
        callButton = (BaseButton) view.findViewById(R.id.yoda_voice_btn_call);
        callButton.setOnClickListener(VoiceRetryClickListener.create(this));
        switchView = view.findViewById(R.id.yoda_voice_switch_sms);
        switchView.setOnClickListener(VoiceSwitchClickListener.create(this));
        setupChooseOtherType(view, R.id.yoda_voice_choose_other_type, null, new VoiceSecondCallback(this));
    }

    /** No first-commit file gives this step's type. */
    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getCid() {
        return "c_yoda_voice";
    }

    @Override
    public void clearViews() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (codeInput != null) {
            codeInput.release();
        }
        for (View view : new View[]{backView, callButton, switchView}) {
            if (view != null) {
                view.setOnClickListener(null);
            }
        }
    }

    static void handleBackClick(VoiceFragment fragment, View view) {
        if (!fragment.isFinishing()) {
            fragment.getActivity().onBackPressed();
        }
    }

    /** Asks the server to call (again). */
    static void handleRetryClick(VoiceFragment fragment, View view) {
        fragment.setButtonEnabled(fragment.callButton, false);
        fragment.showProgress();
        fragment.requestInfo(null, new VoiceFragment$3(fragment));
    }

    /** The SMS code step in place of this one. */
    static void handleSwitchClick(VoiceFragment fragment, View view) {
        handleStop(fragment);
        if (fragment.verifyListener != null) {
            fragment.verifyListener.onNextVerify(fragment.requestCode, 4, null);
        }
    }

    static void startCountdown(VoiceFragment fragment) {
        if (fragment.countdownTimer != null) {
            fragment.countdownTimer.cancel();
        }
        fragment.countdownTimer = CountdownTimer.create(60000L, 1000L, label -> fragment.callButton.setText(String.valueOf(label)), new VoiceFirstCallback(fragment));
        fragment.countdownTimer.start();
    }

    /** The countdown ended: the call can be asked again. */
    static void handleFirstCallback(VoiceFragment fragment) {
        handleStop(fragment);
    }

    /** Another way is chosen: the countdown and the keyboard go. */
    static void handleSecondCallback(VoiceFragment fragment) {
        fragment.postDelayed(VoiceStopRunnable.create(fragment), 0L);
        ActivityUtil.hideKeyboard(fragment.codeInput);
    }

    /** Stops the countdown; the call button asks the call again. */
    static void handleStop(VoiceFragment fragment) {
        if (fragment.countdownTimer != null) {
            fragment.countdownTimer.cancel();
        }
        if (fragment.callButton != null) {
            fragment.callButton.setText(R.string.yoda_voice_call_again);
            fragment.setButtonEnabled(fragment.callButton, true);
        }
    }

    static void handlePostedView(VoiceFragment fragment, View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The typed code: once complete, it goes to /verify. */
    static void handleVerifyResult(VoiceFragment fragment, String code) {
        if (code == null || code.length() < CODE_LENGTH) {
            return;
        }
        ActivityUtil.hideKeyboard(fragment.codeInput);
        fragment.showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("voicecode", code);
        fragment.requestVerify(params, new VerifyListener() {
            @Override
            public void onVerify(String requestCode, String response) {
                fragment.hideProgress();
                handleStop(fragment);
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
            }

            @Override
            public void onError(String requestCode, Error error) {
                fragment.hideProgress();
                fragment.codeInput.clear();
                fragment.handleError(requestCode, error, true);
            }
        });
    }
}
