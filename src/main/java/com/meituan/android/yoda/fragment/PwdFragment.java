/*
 * Shows a password entry page and submits the typed value for verification. onCreate reads the
 * request code from the arguments, and onCreateView inflates the layout. onViewCreated wires the
 * next button, configures the input as a six-character password field with completion and
 * text-change callbacks, and posts a delayed task. The button's enabled state follows input
 * completeness through onBooleanResult. A click disables the button and sends the input's full
 * string as "payhash" through requestVerify, with PwdFragment$1 restoring the UI from the result.
 * clearViews detaches the click listener and releases the input.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.model.behavior.BehaviorCollector;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;

/**
 * 输入支付密码
 */
public final class PwdFragment extends BaseFragment {

    /**
     * Patch hook shared by this fragment's methods; the static helpers pass the fragment in as the
     * target object.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null until onViewCreated runs; its enabled state follows input completeness and is switched
     * off while a request is in flight.
     */
    private BaseButton nextButton;
    private TextInputView pwdInputView;

    /**
     * Static accessors let PwdFragment$1 reach the private views.
     */
    public static BaseButton getNextButton(PwdFragment fragment) {
        return fragment.nextButton;
    }

    // 清空输入并禁用下一步按钮
    public static void resetInput(PwdFragment fragment) {
        // Used by PwdFragment$1.onError when handleError declines the error, so the next attempt
        // starts from an empty input.
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "c4221a540072c28af77aaf9430bb1b22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "c4221a540072c28af77aaf9430bb1b22");
            return;
        }
        fragment.pwdInputView.clear();
        fragment.setButtonEnabled(fragment.nextButton, false);
    }

    public static TextInputView getInputView(PwdFragment fragment) {
        return fragment.pwdInputView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "a2b37db5b6a75a98945ccfe519752520", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "a2b37db5b6a75a98945ccfe519752520");
            return;
        }
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle; without one this line throws a
        // NullPointerException.
        requestCode = getArguments().getString("request_code");
        // Android does not allow a fragment nested in another fragment to be retained, so
        // retention is requested only for a top-level instance, letting it survive configuration
        // changes.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "252c819926350a786b30610408f3cccd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "252c819926350a786b30610408f3cccd");
        }
        return inflater.inflate(R.layout.yoda_fragment_pwd, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "d04a65045f74f457c773221a18940021", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "d04a65045f74f457c773221a18940021");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        nextButton = (BaseButton) view.findViewById(R.id.yoda_pwd_btn_next);
        setBid(nextButton, "b_2zo66yoa");
        //点击下一步提交
        nextButton.setOnClickListener(PwdClickListener.create(this));

        pwdInputView = (TextInputView) view.findViewById(R.id.yoda_pwd_textInputView);
        setBid(pwdInputView, "b_ydwuc8q0");
        // setMaxLength returns the TextInputView the chain continues on. The patch check that
        // follows covers switching on password mode: a patch may supply the view to keep
        // configuring, otherwise passwordMode is set and updateViews redraws with it.
        TextInputView inputView = pwdInputView.setMaxLength(6);
        if (PatchProxy.isSupport(new Object[0], inputView, TextInputView.patchRedirect, false, "58affc22f9a2759127468d52a4e3aa77", 4611686018427387904L)) {
            inputView = (TextInputView) PatchProxy.accessDispatch(new Object[0], inputView, TextInputView.patchRedirect, false, "58affc22f9a2759127468d52a4e3aa77");
        } else {
            inputView.passwordMode = true;
            inputView.updateViews();
        }
        // The fields below are set on the instance that build() returns.
        inputView = inputView.configure().build();
        inputView.listenInput = true;
        inputView.completeListener = new PwdBooleanCallback(this)::onCallback;
        inputView.textChangeListener = new PwdStringCallback(this)::onCallback;
        //选择其它验证方式
        setupChooseOtherType(view, R.id.yoda_pwd_choose_other_type, "b_eidl1in8", null);
        // The task runs 200 ms later rather than straight away inside onViewCreated.
        postDelayed(PwdRetryRunnable.create(this), 200L);
    }

    public final void onInputActivated(boolean animate) {
        if (PatchProxy.isSupport(new Object[]{animate ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "a2ab6aecdcf0379fe86dbbf239e6b552", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animate ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "a2ab6aecdcf0379fe86dbbf239e6b552");
            return;
        }
        // Only an animated activation wipes the typed password; with false the current contents
        // stay.
        if (animate) {
            pwdInputView.clear();
        }
    }

    @Override
    public final void clearViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f0197a0f4f100fcc1d7a5b393f56ca7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f0197a0f4f100fcc1d7a5b393f56ca7b");
            return;
        }
        // The null checks let this run even when the views were never assigned; detaching the
        // click listener stops a later click from starting a request.
        if (nextButton != null) {
            nextButton.setOnClickListener(null);
        }
        if (pwdInputView != null) {
            pwdInputView.release();
        }
    }

    public static void handleViewClick(PwdFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, fragment, patchRedirect, false, "584c5a40ff5687559d688f17ed083d4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, patchRedirect, false, "584c5a40ff5687559d688f17ed083d4c");
            return;
        }
        // A second patch hook with no arguments covers the submit step itself; either hook on its
        // own skips the request.
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "8787c16b2b637ead505949604f9ae7a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "8787c16b2b637ead505949604f9ae7a9");
            return;
        }
        fragment.showProgress();
        // Disabling the button blocks a second submit until PwdFragment$1 re-enables it on start,
        // next step or cancel.
        fragment.setButtonEnabled(fragment.nextButton, false);
        HashMap<String, String> params = new HashMap<>();
        // The input's full string is sent under the key payhash, and a new PwdFragment$1 receives
        // the result of this request.
        params.put("payhash", fragment.pwdInputView.getFullStr());
        fragment.requestVerify(params, new PwdFragment$1(fragment));
    }

    public static void onBooleanResult(PwdFragment fragment, Boolean complete) {
        if (PatchProxy.isSupport(new Object[]{complete}, fragment, patchRedirect, false, "40935acb849aa873ad224bfa14aa6c20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{complete}, fragment, patchRedirect, false, "40935acb849aa873ad224bfa14aa6c20");
            return;
        }
        // complete must be non-null, because both this call and the if unbox it; true enables the
        // button and moves focus to it, while false only disables it.
        fragment.setButtonEnabled(fragment.nextButton, complete.booleanValue());
        if (complete) {
            fragment.nextButton.requestFocus();
        }
    }

    public static void onStringResult(PwdFragment fragment, String text) {
        if (PatchProxy.isSupport(new Object[]{text}, fragment, patchRedirect, false, "48ec2bc1e5d2365fffd6ed0eb5431273", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, fragment, patchRedirect, false, "48ec2bc1e5d2365fffd6ed0eb5431273");
            return;
        }
        // Each text change is passed to BehaviorCollector together with the input view.
        BehaviorCollector.collect(fragment.pwdInputView, text);
    }

    public static void retry(PwdFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "dfb8e344393c43beb0487e5c9a3de3c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "dfb8e344393c43beb0487e5c9a3de3c2");
            return;
        }
        // Moves keyboard focus to the password input.
        fragment.pwdInputView.requestFocus();
    }

    @Override
    public final int getType() {
        // Both identifiers are constants that do not depend on any state of this fragment.
        return 18;
    }

    @Override
    public final String getCid() {
        return "c_gw10k5yb";
    }

    public final int getPageLevel() {
        // Always returns 0; unlike getType and getCid, this method is not marked as an override.
        return 0;
    }
}
