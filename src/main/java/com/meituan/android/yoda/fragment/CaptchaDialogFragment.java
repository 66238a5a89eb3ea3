/*
 * Shows an image-captcha dialog. Once the view exists, it binds the title, image, loading
 * indicator, input box and two buttons, reads the request codes from the fragment arguments, and
 * fetches a captcha image through NetworkManager. The confirm button reads the typed text,
 * disables itself and passes the trimmed text to a CaptchaVerifyCallback, and the result comes
 * back through onVerify or onError. onVerify dismisses the dialog and forwards the token. onError
 * re-enables the button and then either reloads the captcha, dismisses and forwards the error, or
 * only shows a tip. clearViews nulls the image, input and title fields, so the network callback
 * and the confirm handler check them for null before use.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.callbacks.CaptchaVerifyCallback;
import com.meituan.android.yoda.config.ErrorChecker;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.model.EventTracker;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * CaptchaDialogFragment,当需要校验图片验证码的时候，初始化该视图控件。
 */
public final class CaptchaDialogFragment extends BaseDialogFragment implements VerifyListener {

    /**
     * Holds the PatchProxy redirect for this class. Each guarded method passes it to
     * PatchProxy.isSupport, and when that returns true the work is done by
     * PatchProxy.accessDispatch instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shown while a captcha is loading. showLoading always sets it to the opposite visibility of
     * imageView.
     */
    private View loadingView;
    private TextView titleView;
    /**
     * imageView, inputView and titleView are set to null by clearViews, so code that runs after
     * that must tolerate null.
     */
    private BaseImageView imageView;
    private BaseEditText inputView;

    /**
     * clearViews leaves leftButton and rightButton in place, so tips anchored to rightButton still
     * have a view.
     */
    private TextView leftButton;
    private TextView rightButton;

    public CaptchaDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3715e709cbbeab83a756b0817c467dde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3715e709cbbeab83a756b0817c467dde");
            return;
        }
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; the look of the dialog comes from the given
        // theme.
        setStyle(0, R.style.YodaAlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "20aa90e97b2ed4255987da974c8d3437", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "20aa90e97b2ed4255987da974c8d3437");
        }
        // The view returned by the base class is ignored. The captcha layout is inflated without
        // attaching it to the container, as a fragment's root view must be.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.yoda_fragment_captcha, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "74b53c66d82aa46393f1271c6a240273", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "74b53c66d82aa46393f1271c6a240273");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because initData attaches listeners to the views that
        // initView looks up and then starts loading.
        initView(view);
        initData();
    }

    /**
     * 初始化视图控件，包括"标题"、"验证码图片"、"加载进度"、"输入框"、"底部的取消和确定按钮"
     */
    private void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "548730d0050417f16e5fcad1a62d00c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "548730d0050417f16e5fcad1a62d00c1");
            return;
        }
        titleView = (TextView) view.findViewById(R.id.yoda_captcha_title);
        imageView = (BaseImageView) view.findViewById(R.id.yoda_captcha_image);
        loadingView = view.findViewById(R.id.yoda_captcha_loading_progress);  //图片验证码的loading加载进度图标
        inputView = (BaseEditText) view.findViewById(R.id.yoda_captcha_input);

        // 10dp converted to pixels for the current screen density, then applied on all four sides
        // of both buttons.
        int padding = UiUtils.dpToPx(10.0F);

        leftButton = (TextView) view.findViewById(R.id.yoda_captcha_left_btn);
        leftButton.setText(getResources().getString(R.string.yoda_captcha_dialog_negative_button));
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftButton.setPadding(padding, padding, padding, padding);
        // Button text color comes from the shared UiConfig singleton rather than from the layout.
        leftButton.setTextColor(UiConfig.getInstance().getTextColor());

        rightButton = (TextView) view.findViewById(R.id.yoda_captcha_right_btn);
        rightButton.setText(getResources().getString(R.string.yoda_captcha_dialog_confirm_button));
        rightButton.setPadding(padding, padding, padding, padding);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightButton.setTextColor(UiConfig.getInstance().getTextColor());
    }

    /**
     * 初始化事件点击监听事件
     * rightButton:确定按钮；
     * leftButton:取消按钮；
     * imageView:验证码图片
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bafc0086dc1866dcf63ce006a397563e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bafc0086dc1866dcf63ce006a397563e");
            return;
        }
        // getArguments() must be non-null here, or this line throws NullPointerException. A
        // missing key leaves a null code, which then flows into the captcha request and the verify
        // call.
        requestCode = getArguments().getString("request_code");
        preRequestCode = getArguments().getString("pre_request_code");

        //为验证码布局中可以点击的view设置bid，用于埋点
        setBid(imageView, "b_luhnbo0a");  //验证码图片
        setBid(inputView, "b_ns7kwk2a");  //图片验证码输入框

        // Each listener is created with this fragment so that a click can act on it.
        imageView.setOnClickListener(CaptchaClickListener.create(this));
        leftButton.setOnClickListener(CaptchaClickListener2.create(this));
        rightButton.setOnClickListener(CaptchaDialogClickListener.create(this));

        // Loading starts as soon as the views are bound, so the first image appears without any
        // user action.
        loadCaptcha();
    }

    /**
     * 加载验证码
     */
    private void loadCaptcha() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0a18bb417c3b3e5dabc7a05ed125b53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0a18bb417c3b3e5dabc7a05ed125b53");
            return;
        }
        showLoading(true);

        // When isFinishing returns true, no request is sent.
        if (!isFinishing()) {
            NetworkManager networkManager = NetworkManager.getInstance();
            // requestParams and requestCode are fields not declared in this class. The result
            // arrives on one of the two callbacks below, possibly after clearViews has run.
            networkManager.getCaptcha(requestCode, requestParams, new NetworkCallback<NetworkManager.CaptchaResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String requestCode, @NonNull NetworkManager.CaptchaResponse captchaResponse) {
                    if (PatchProxy.isSupport(new Object[]{requestCode, captchaResponse}, this, changeQuickRedirect, false, "9d00eb8036eaf35bad02603640601c81", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{requestCode, captchaResponse}, this, changeQuickRedirect, false, "9d00eb8036eaf35bad02603640601c81");
                        return;
                    }
                    // Each view is fetched through the static getters and null-checked, because
                    // clearViews may have nulled it before the response arrived.
                    if (getImageView(CaptchaDialogFragment.this) != null) {
                        getImageView(CaptchaDialogFragment.this).setImageBitmap(captchaResponse.bitmap);   //设置验证码图片
                    }
                    if (getInputView(CaptchaDialogFragment.this) != null) {
                        // Clearing the input discards text typed for the previous image. The
                        // runnable is posted to the input's message queue, so it runs after the
                        // current work finishes.
                        getInputView(CaptchaDialogFragment.this).setText("");
                        getInputView(CaptchaDialogFragment.this).post(CaptchaDialogRunnable.create(CaptchaDialogFragment.this));
                    }
                    if (getTitleView(CaptchaDialogFragment.this) != null) {
                        getTitleView(CaptchaDialogFragment.this).setText(captchaResponse.picInfo);  //设置标题中的提示语
                    }
                    // Called last, after the image and title are set, so the image becomes visible
                    // already filled in.
                    setLoadingState(CaptchaDialogFragment.this, false);
                }

                @Override
                public void onError(String requestCode, @NonNull Error error) {
                    if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "12e49c03ea4d922a5c7bc640860b5dc4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "12e49c03ea4d922a5c7bc640860b5dc4");
                        return;
                    }
                    // On failure the spinner is hidden and the image view is shown with whatever
                    // bitmap it held before. No tip is shown here.
                    setLoadingState(CaptchaDialogFragment.this, false);
                }
            });
        }
    }

    /**
     * 隐藏加载验证码的loading并显示验证码图片，不论传入何值
     */
    public static void setLoadingState(CaptchaDialogFragment fragment, boolean showLoading) {
        fragment.showLoading(false);
    }

    /**
     * 控制验证码图片显示和隐藏以及loadingView的显示和隐藏
     */
    private void showLoading(boolean isloading) {
        if (PatchProxy.isSupport(new Object[]{isloading ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "80e1f0b942411e894bd976a533a59a05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isloading ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "80e1f0b942411e894bd976a533a59a05");
            return;
        }
        // Example: true gives the spinner VISIBLE and the image GONE; false gives the reverse.
        loadingView.setVisibility(isloading ? View.VISIBLE : View.GONE);

        if (imageView != null) {
            imageView.setVisibility(isloading ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onVerify(String requestCode, String token) {
        if (PatchProxy.isSupport(new Object[]{requestCode, token}, this, changeQuickRedirect, false, "f74a4cb7874f350606defa9bf8361260", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, token}, this, changeQuickRedirect, false, "f74a4cb7874f350606defa9bf8361260");
            return;
        }
        // The dialog is dismissed before the token is forwarded. The button is re-enabled because
        // onConfirmClick disabled it before verifying.
        dismissCaptcha();
        setConfirmEnabled(true);

        // verifyListener is cleared in onDestroy, so a result that arrives after that is dropped.
        if (verifyListener != null) {
            verifyListener.onVerify(requestCode, token);
        }
    }

    @Override
    public void onError(String requestCode, Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "7696490c2d6ff6d516968b007fd5b584", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "7696490c2d6ff6d516968b007fd5b584");
            return;
        }
        // Re-enabled first so the user can resubmit in every branch below, including after a
        // reload.
        setConfirmEnabled(true);

        /* 在验证码校验中，错误分类有：
         * 1.错误码121020，提示错误信息并直接刷新验证码。
         * 2.ErrorChecker判定需要关闭的错误，关闭验证码窗口并通知监听者。
         * 3.网络错误提示网络异常，其它错误直接提示错误信息。
         * */
        if (error.code == 121020) {
            // The tip is anchored to the confirm button. A fresh image is then requested, and its
            // onSuccess also clears the input.
            UiUtils.showTip(rightButton, error.message);
            loadCaptcha();
        } else if (ErrorChecker.needsDismiss(error.code)) {
            dismissCaptcha();
            // Shown on the activity instead of rightButton, because the dialog has just been
            // dismissed.
            UiUtils.showTip(getActivity(), error.message);
            if (verifyListener != null) {
                verifyListener.onError(requestCode, error);
            }
        } else {
            // In both remaining cases the dialog stays open, so the user can edit the code and try
            // again.
            if (ErrorChecker.isNetworkError(error)) {
                UiUtils.showTip(rightButton, R.string.yoda_error_net);
            } else {
                UiUtils.showTip(rightButton, error.message);
            }
        }
    }

    /**
     * 设置确定按钮是否可用
     */
    private void setConfirmEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8b4bb16037b3d4c683ecf5694513241c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8b4bb16037b3d4c683ecf5694513241c");
            return;
        }
        // Null-checked so that a result arriving before the view exists does nothing.
        if (rightButton != null) {
            rightButton.setEnabled(enabled);
        }
    }

    /**
     * 当弹出的窗口消失的时候先处理inputView。
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d6a163bee2e15b5755b9af175527e5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d6a163bee2e15b5755b9af175527e5c");
            return;
        }
        // The input is passed to ActivityUtil.clearFocus before super dismisses the dialog, while
        // the view still exists.
        ActivityUtil.clearFocus(inputView);
        super.dismissAllowingStateLoss();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getCid() {
        return "c_dg0f08gv";
    }

    @Override
    public void clearViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c520ee84e808e28ab94fc20173f7ca78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c520ee84e808e28ab94fc20173f7ca78");
            return;
        }
        // Only the image's click listener is removed; the buttons keep theirs. After this,
        // onConfirmClick reads an empty string and only shows the empty-input tip.
        if (imageView != null) {
            imageView.setOnClickListener(null);
            imageView = null;
        }
        if (inputView != null) {
            inputView = null;
        }
        if (titleView != null) {
            titleView = null;
        }
    }

    /**
     * 当该fragment销毁的时候，释放verifyListener
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d64da43dbabbb3d3f4d219ba1fad57bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d64da43dbabbb3d3f4d219ba1fad57bb");
            return;
        }
        // Cleared before super.onDestroy so that no verify result can be forwarded once
        // destruction starts.
        verifyListener = null;
        super.onDestroy();
    }

    /**
     * image点击的时候，重新加载验证码
     */
    public static void onImageClick(CaptchaDialogFragment fragment, View view) {
        // These static entry points take the fragment explicitly, so the patch guard passes it as
        // the target object and passes only the view as an argument.
        if (PatchProxy.isSupport(new Object[]{view}, fragment, changeQuickRedirect, false, "52d1bf10199c669e1d9488d36165d286", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, changeQuickRedirect, false, "52d1bf10199c669e1d9488d36165d286");
            return;
        }
        fragment.loadCaptcha();
    }

    /**
     * 点击取消按钮的时候取消验证。
     */
    public static void onCancelClick(CaptchaDialogFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, fragment, changeQuickRedirect, false, "0883d01d71b0637e9d975445f1ef5d8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, changeQuickRedirect, false, "0883d01d71b0637e9d975445f1ef5d8c");
            return;
        }
        // Delegates to the inherited cancelCaptcha. No tip or tracking event is sent on this path.
        fragment.cancelCaptcha();
    }

    /**
     * 点击确定按钮的时候提交验证码进行验证。
     */
    public static void onConfirmClick(CaptchaDialogFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, fragment, changeQuickRedirect, false, "857917dfa23697d5ec0c2b7789c11a25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, changeQuickRedirect, false, "857917dfa23697d5ec0c2b7789c11a25");
            return;
        }
        //"点击右下角的可用确定按钮"
        EventTracker.create(fragment.buildEventParams("b_08apldau")).report();
        // A null inputView, as after clearViews, is treated as empty input, so the check below
        // stops the submit.
        String captcha = fragment.inputView == null ? "" : fragment.inputView.getText().toString();   //获取到输入框中的验证码。
        // Empty text shows a tip on the confirm button and returns without disabling it.
        // Whitespace-only text such as two spaces passes this check and, after trim, is sent as an
        // empty string.
        if (TextUtils.isEmpty(captcha)) {
            UiUtils.showTip(fragment.rightButton, R.string.yoda_captcha_is_null);
            return;
        }

        // Disabled before verifying to block repeated submits. onVerify and onError both enable it
        // again.
        fragment.setConfirmEnabled(false);
        // The callback is given this fragment and the trimmed text, then called with
        // preRequestCode first and requestCode second.
        new CaptchaVerifyCallback(fragment.getActivity(), fragment, captcha.trim(), fragment.requestParams).onVerify(fragment.preRequestCode, fragment.requestCode);    //点击确定按钮的时候提交验证码进行验证
    }

    /**
     * These static accessors let the anonymous network callback read the view fields. Each may
     * return null after clearViews.
     */
    public static BaseImageView getImageView(CaptchaDialogFragment Object) {
        return Object.imageView;
    }


    public static BaseEditText getInputView(CaptchaDialogFragment Object) {
        return Object.inputView;
    }


    public static TextView getTitleView(CaptchaDialogFragment Object) {
        return Object.titleView;
    }

}
