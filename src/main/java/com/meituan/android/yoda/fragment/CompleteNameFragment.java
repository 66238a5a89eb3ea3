/*
 * Drives a screen where the user types the hidden characters of a masked name. After inflation,
 * initViews wires the input view and the next button, then requestPrompt fetches prompt data.
 * PromptCallback parses the "prompt" JSON and fills the input view with the visible prefix, the
 * visible suffix and a mask count. When input completes, the next button is enabled and focused.
 * submitName sends the full string through requestVerify, and SubmitListener hides progress,
 * relays outcomes to the fragment's verifyListener and, in most outcomes, re-enables the button.
 * Most methods first ask PatchProxy.isSupport and, when it answers true, run accessDispatch
 * instead of their own body.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.model.manager.ModelManager;
import com.meituan.android.yoda.model.behavior.BehaviorCollector;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextSuccessInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class CompleteNameFragment extends BaseFragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Matches one or more consecutive asterisks, so a masked run such as "***" splits as a single
     * boundary rather than producing empty pieces between stars.
     */
    private static final Pattern asteriskPattern = Pattern.compile("\\*+");
    private BaseButton nextButton;
    private TextSuccessInputView nameInputView;
    private TextView promptView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "e39d335074462c33a79302827d6109be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "e39d335074462c33a79302827d6109be");
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments() must return a Bundle here, so the fragment has to be created with
        // arguments, or this line throws; the "request_code" value is kept in the inherited
        // requestCode field.
        this.requestCode = getArguments().getString("request_code");
        // The instance is retained across configuration changes only when it is not nested inside
        // a parent fragment.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "4f9fd81880f8a5f8f43c8ced7833e34f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "4f9fd81880f8a5f8f43c8ced7833e34f");
        }
        return inflater.inflate(R.layout.yoda_fragment_completename, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "c088fecffbda2e65771912108222cb3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "c088fecffbda2e65771912108222cb3d");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initViews runs after the layout is inflated, because it looks up views by id on the view
        // passed in.
        initViews(view);
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "8a39d917e13f2b072979254f13d8abfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "8a39d917e13f2b072979254f13d8abfc");
            return;
        }
        nextButton = (BaseButton) view.findViewById(R.id.yoda_cName_btn_next);
        setBid(nextButton, "b_2zo66yoa");
        // The click listener is built by a factory that receives this fragment; clickNextButton
        // later goes through the same listener via performClick.
        nextButton.setOnClickListener(CompleteNameClickListener.create(this));

        this.nameInputView = (TextSuccessInputView) view.findViewById(R.id.yoda_cn_textSuccessInputView);
        setBid(this.nameInputView, "b_7t9qb9in");
        // A local copy is used because the patched path below may return a different instance, and
        // the listener assignments that follow go to whichever instance that is.
        TextSuccessInputView inputView = this.nameInputView;
        // Input length setter of the view, which may return a patched instance
        if (PatchProxy.isSupport(new Object[]{1}, inputView, TextSuccessInputView.patchRedirect, false, "90b7f2d8076400ea6592fbde7ecc1ddd", 4611686018427387904L)) {
            inputView = (TextSuccessInputView) PatchProxy.accessDispatch(new Object[]{1}, inputView, TextSuccessInputView.patchRedirect, false, "90b7f2d8076400ea6592fbde7ecc1ddd");
        } else {
            inputView.inputLength = 1;
            // rebuild is called only on a view that was already built, so that the new length of 1
            // takes effect; an unbuilt view picks it up when build() is called in showMaskedName.
            if (inputView.isBuilt()) {
                inputView.rebuild();
            }
        }
        // completeListener toggles the next button, textListener forwards each text change to
        // behavior collection, and nextListener performs a click on the next button. Each lambda
        // goes through a static helper that takes the fragment explicitly.
        inputView.autoGoNext = true;
        inputView.completeListener = isEnabled -> setNextButtonEnabled(this, isEnabled);
        inputView.textListener = name -> reportBehavior(this, name);
        inputView.nextListener = () -> clickNextButton(this);
        setupChooseOtherType(view, R.id.yoda_cn_choose_other_type, "b_eidl1in8", null);

        promptView = (TextView) view.findViewById(R.id.yoda_cn_textView2);
        // The prompt request starts before the delayed focus. The masked name only appears once
        // PromptCallback succeeds.
        requestPrompt();
        // Focus is requested 200 ms later rather than at once. focusNameInput reads the
        // nameInputView field, which was assigned above, so it is set by the time the delay
        // expires.
        postDelayed(() -> focusNameInput(this), 200L);
    }

    private void requestPrompt() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f6baa805ea2c3cfe1c9e98ec28dbbd2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f6baa805ea2c3cfe1c9e98ec28dbbd2b");
            return;
        }
        // Passes null as the request parameters; both success and failure come back through
        // PromptCallback, which also hides the progress indicator.
        requestInfo(null, new PromptCallback(this));
    }

    /**
     * Static bridge that lets the nested callback classes reach the private parsePrompt.
     */
    public static Prompt parsePromptFor(CompleteNameFragment fragment, String json) {
        return fragment.parsePrompt(json);
    }

    /**
     * Returns null instead of throwing when the JSON cannot be parsed. In that case it reports the
     * raw JSON together with a localized error message, so callers must check for null.
     */
    private Prompt parsePrompt(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, "fa2ee9cb9547c89b5e32766fe9c3aea1", 4611686018427387904L)) {
            return (Prompt) PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, "fa2ee9cb9547c89b5e32766fe9c3aea1");
        }
        Gson gson = new Gson();
        Prompt prompt;
        try {
            prompt = gson.fromJson(json, new TypeToken<Prompt>() {
            }.getType());
        } catch (Exception e) {
            prompt = null;
            ModelManager.getInstance().report(UiUtils.getString(R.string.yoda_complete_name_info_error), this, json);
            e.printStackTrace();
        }
        return prompt;
    }

    /**
     * Example "ab**c": split gives ["ab","c"], so prefix "ab", suffix "c", mask count 5-2-1=2.
     * Example "ab**": trailing empty strings are dropped, giving ["ab"], so prefix "ab" and mask
     * count 4-2=2. Example "**c": split gives ["","c"], so an empty prefix, suffix "c" and mask
     * count 2. A name with no asterisk, such as "abc", gives prefix "abc" and a mask count of 0. A
     * name made only of asterisks splits to an empty array and shows nothing.
     */
    public static void showMaskedName(CompleteNameFragment fragment, String name) {
        if (PatchProxy.isSupport(new Object[]{name}, fragment, patchRedirect, false, "bc3cbca4c0144021dff4fe3d2c938adb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, fragment, patchRedirect, false, "bc3cbca4c0144021dff4fe3d2c938adb");
            return;
        }
        // The masked name is split at runs of '*' into the visible prefix and suffix
        String[] strings = asteriskPattern.split(name);
        if (strings.length > 1) {
            fragment.nameInputView.setPrefix(strings[0]).setSuffix(strings[1]).setMaskCount(name.length() - strings[0].length() - strings[1].length()).build().show();
        } else if (strings.length > 0) {
            if (name.startsWith("*")) {
                fragment.nameInputView.setSuffix(strings[0]).setMaskCount(name.length() - strings[0].length()).build().show();
            } else {
                fragment.nameInputView.setPrefix(strings[0]).setMaskCount(name.length() - strings[0].length()).build().show();
            }
        }
    }

    /**
     * The boolean is passed to the patch layer as a byte. Each time the screen becomes visible,
     * previously typed characters are cleared.
     */
    public void onVisibleChanged(boolean isVisible) {
        if (PatchProxy.isSupport(new Object[]{(byte) (isVisible ? 1 : 0)}, this, patchRedirect, false, "18fb8b263d0ffd72f6df8e8bfe7b15ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (isVisible ? 1 : 0)}, this, patchRedirect, false, "18fb8b263d0ffd72f6df8e8bfe7b15ab");
        } else if (isVisible) {
            nameInputView.clearInput();
        }
    }

    /**
     * Every field is null-checked because this can run before initViews has assigned them.
     * Listeners are detached so that the views no longer reference this fragment.
     */
    @Override
    public void clearViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f1820754babbd98e9ec04452482c07fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f1820754babbd98e9ec04452482c07fb");
            return;
        }
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(null);
        }
        if (this.nameInputView != null) {
            this.nameInputView.release();
        }
        if (this.promptView != null) {
            this.promptView.setOnClickListener(null);
        }
    }

    @Override
    public int getType() {
        return 100;
    }

    public int getFragmentStyle() {
        return 0;
    }

    @Override
    public String getCid() {
        return "c_03dwpoxt";
    }

    /**
     * Hands each text change, together with the input view, to the behavior collector.
     */
    public static void reportBehavior(CompleteNameFragment fragment, String name) {
        if (PatchProxy.isSupport(new Object[]{name}, fragment, patchRedirect, false, "979562891b058382bf6818aeb7cb9c04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, fragment, patchRedirect, false, "979562891b058382bf6818aeb7cb9c04");
        } else {
            BehaviorCollector.collect(fragment.nameInputView, name);
        }
    }

    /**
     * A true value enables the button and moves focus to it; false only disables it. isEnabled is
     * unboxed by the if, so a null value would throw.
     */
    public static void setNextButtonEnabled(CompleteNameFragment fragment, Boolean isEnabled) {
        if (PatchProxy.isSupport(new Object[]{isEnabled}, fragment, patchRedirect, false, "725e004e0ca50207dc65c828ee901098", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isEnabled}, fragment, patchRedirect, false, "725e004e0ca50207dc65c828ee901098");
            return;
        }
        fragment.setButtonEnabled(fragment.nextButton, isEnabled);
        if (isEnabled) {
            fragment.nextButton.requestFocus();
        }
    }

    /**
     * performClick fires the listener registered in initViews, so an automatic advance follows the
     * same path as a tap.
     */
    public static void clickNextButton(CompleteNameFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "dc47fceafdc8913afc0f8e5a0dec7f4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "dc47fceafdc8913afc0f8e5a0dec7f4c");
        } else {
            fragment.nextButton.performClick();
        }
    }

    public static void focusNameInput(CompleteNameFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "e79025706d05851207f937c87bd36d0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "e79025706d05851207f937c87bd36d0b");
        } else {
            fragment.nameInputView.requestFocus();
        }
    }

    /**
     * Two separate patch checks run in order, and either one can take over the whole submission.
     */
    public static void submitName(final CompleteNameFragment fragment, View v) {

        if (PatchProxy.isSupport(new Object[]{v}, fragment, patchRedirect, false, "3581066dcdff8f1935b817a7bf555d31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, fragment, patchRedirect, false, "3581066dcdff8f1935b817a7bf555d31");
            return;
        }

        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "05f70b05b7cbd750999f88b2be66abbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "05f70b05b7cbd750999f88b2be66abbf");
        } else {
            // The button is disabled so that another tap cannot submit again. It is re-enabled in
            // onStart, onNextVerify and onCancel, and in onError when handleError returns false.
            fragment.showProgress();
            fragment.setButtonEnabled(fragment.nextButton, false);
            HashMap<String, String> hashMap = new HashMap<>();
            // The input view's full string is sent under the key "filledName".
            hashMap.put("filledName", fragment.nameInputView.getFullStr());
            fragment.getTag();
            fragment.nameInputView.getFullStr();

            // The result of verification arrives asynchronously through SubmitListener, not as a
            // return value.
            fragment.requestVerify(hashMap, new SubmitListener(fragment));
        }
    }

    /**
     * Static accessors used by the nested callback classes to reach the private view fields.
     */
    public static TextView getPromptView(CompleteNameFragment fragment) {
        return fragment.promptView;
    }

    public static BaseButton getNextButton(CompleteNameFragment fragment) {
        return fragment.nextButton;
    }

    public static TextSuccessInputView getNameInputView(CompleteNameFragment fragment) {
        return fragment.nameInputView;
    }

    /**
     * Handles the prompt request. On success it fills the screen; otherwise it routes to error
     * handling.
     */
    public static final class PromptCallback implements NetworkCallback {
        public static ChangeQuickRedirect patchRedirect;
        public final CompleteNameFragment fragment;

        public PromptCallback(CompleteNameFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(String requestCode, @NonNull Object result) {
            // The result is cast before the patch check, so a result that is not a YodaResult
            // throws here even when a patch would handle the call.
            YodaResult yodaResult = (YodaResult) result;
            if (PatchProxy.isSupport(new Object[]{requestCode, yodaResult}, this, patchRedirect, false, "a0b5579acdb82feb73bd049febe5c175", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{requestCode, yodaResult}, this, patchRedirect, false, "a0b5579acdb82feb73bd049febe5c175");
                return;
            }
            fragment.hideProgress();
            // A missing "prompt" entry or a null data map throws inside this block. The exception
            // is caught, and execution falls through to the error handling below.
            try {
                Prompt prompt = parsePromptFor(fragment, yodaResult.data.get("prompt").toString());
                // The masked name is shown only when parsing succeeded and the name is non-empty;
                // this also keeps a null name away from showMaskedName.
                if (prompt != null && !TextUtils.isEmpty(prompt.name)) {
                    getPromptView(fragment).setText(prompt.message);
                    showMaskedName(fragment, prompt.name);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A status of 0 with an error object is handed to handleError. Any other unusable
            // result only shows a generic network-error toast.
            if (yodaResult.status == 0 && yodaResult.error != null) {
                fragment.handleError(requestCode, yodaResult.error, false);
            } else {
                UiUtils.showToast(fragment.getActivity(), R.string.yoda_error_net);
            }
        }

        @Override
        public void onError(String requestCode, @NonNull com.meituan.android.yoda.retrofit.Error error) {
            if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "c482f680e764ba32c9dbf6f577f39ffb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "c482f680e764ba32c9dbf6f577f39ffb");
                return;
            }
            fragment.hideProgress();
            // The request failed outright: progress is hidden and the error goes to handleError
            // with false, as in the success path.
            fragment.handleError(requestCode, error, false);
        }
    }

    /**
     * Relays verification outcomes to the fragment's verifyListener, which may be null, and
     * restores the next button where the flow continues on this screen.
     */
    public static final class SubmitListener implements VerifyListener {
        public static ChangeQuickRedirect patchRedirect;
        public final CompleteNameFragment fragment;

        public SubmitListener(CompleteNameFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart(String requestCode, int result, Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{requestCode, result, bundle}, this, patchRedirect, false, "02b3bea6b4abdae1592c9118d91b861a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{requestCode, result, bundle}, this, patchRedirect, false, "02b3bea6b4abdae1592c9118d91b861a");
                return;
            }
            fragment.hideProgress();
            if (fragment.verifyListener != null) {
                fragment.verifyListener.onStart(requestCode, result, bundle);
            }
            fragment.setButtonEnabled(getNextButton(fragment), true);
        }

        @Override
        public void onVerify(String requestCode, String message) {
            if (PatchProxy.isSupport(new Object[]{requestCode, message}, this, patchRedirect, false, "4615c1c71901a0c554b92e75ded2fdf8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{requestCode, message}, this, patchRedirect, false, "4615c1c71901a0c554b92e75ded2fdf8");
                return;
            }
            fragment.hideProgress();
            if (fragment.verifyListener != null) {
                fragment.verifyListener.onVerify(requestCode, message);
            }
        }

        @Override
        public void onNextVerify(String requestCode, int result, Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{requestCode, result, bundle}, this, patchRedirect, false, "2d9363abbbe3ca01632a6ff7ff5c4bb3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{requestCode, result, bundle}, this, patchRedirect, false, "2d9363abbbe3ca01632a6ff7ff5c4bb3");
                return;
            }
            fragment.hideProgress();
            if (fragment.verifyListener != null) {
                fragment.verifyListener.onNextVerify(requestCode, result, bundle);
            }
            fragment.setButtonEnabled(getNextButton(fragment), true);
        }

        @Override
        public void onCancel(String requestCode) {
            if (PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, "7e18a2f1f054beaa5e1583dd01058379", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false, "7e18a2f1f054beaa5e1583dd01058379");
                return;
            }
            fragment.hideProgress();
            // No outcome is relayed to verifyListener here. The button is re-enabled so the user
            // can try again.
            fragment.setButtonEnabled(getNextButton(fragment), true);
        }

        @Override
        public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
            if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "5fd0c8c425ff2ae495f651168ffec1ab", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "5fd0c8c425ff2ae495f651168ffec1ab");
                return;
            }
            fragment.hideProgress();
            // The typed characters are cleared before error handling. The button is re-enabled
            // only when handleError returns false.
            getNameInputView(fragment).clearInput();
            if (!fragment.handleError(requestCode, error, true)) {
                fragment.setButtonEnabled(getNextButton(fragment), true);
            }
        }
    }
}
