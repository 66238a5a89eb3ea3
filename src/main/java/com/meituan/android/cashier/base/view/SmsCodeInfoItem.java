/*
 * Builds a verification-code input row on top of MapAdapter. initView inflates the layout into
 * this view, finds the code field, and stops the system keyboard from opening on focus by calling
 * EditText methods through reflection. It then wires the resend button's clicks to this object and
 * calls initContent, which sets the field's keyboard type and a hint taken from the risk info.
 * insertText and deleteText change the text at the cursor, so callers can drive the field without
 * the system keyboard. contentEditText, resendButton and countDownFinished are shared with the
 * superclass, and the field stays null until initView runs.
 */
package com.meituan.android.cashier.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.android.cashier.model.bean.VerifyPayRisksms;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.pay.widget.bankinfoitem.MapAdapter;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

@SuppressLint("ViewConstructor")
public final class SmsCodeInfoItem extends MapAdapter {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null; initContent checks it before reading the page tip.
     */
    private VerifyPayRisksms riskInfo;

    public SmsCodeInfoItem(Context context, VerifyPayRisksms riskInfo) {
        // Java requires the super call first, so it runs before the PatchProxy check; the
        // superclass is given null for its other two arguments.
        super(context, null, null);
        if (PatchProxy.isSupport(new Object[]{context, riskInfo}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, riskInfo}, this, patchRedirect, false, "");
            return;
        }
        this.riskInfo = riskInfo;
    }

    /**
     * 初始化view
     */
    @Override
    public final View initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
        }
        // inflateView attaches the layout to this item, so the view it returns is searched for the
        // field and the button.
        View view = inflateView(context);
        contentEditText = (EditTextWithClearAndHelpButton) view.findViewById(R.id.sms_edittext);
        // keep the system soft keyboard from showing when the field gets focus
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            try {
                // Each method name is tried in its own try block. If getMethod finds no public
                // method by that name, or the call fails, the error goes to Analytics and the
                // other attempt still runs.
                Method showMethod = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                // Runs PrivilegedSetAccessible.run, which calls setAccessible(true) on the method
                // before it is invoked.
                AccessController.doPrivileged(new PrivilegedSetAccessible(showMethod));
                showMethod.invoke(this.contentEditText, new Object[]{Boolean.valueOf(false)});
            } catch (Exception e) {
                Analytics.reportEvent("", new Analytics.AnalyseErrorBuilder().add("scene", "FlashPaySMSCodeInfoItem_disableShowSoftInput").add("message", e.getMessage()).params);
            }
            try {
                Method shownMethod = EditText.class.getMethod("setSoftInputShownOnFocus", new Class[]{Boolean.TYPE});
                AccessController.doPrivileged(new PrivilegedSetAccessible(shownMethod));
                shownMethod.invoke(this.contentEditText, new Object[]{Boolean.valueOf(false)});
            } catch (Exception e) {
                Analytics.reportEvent("", new Analytics.AnalyseErrorBuilder().add("scene", "FlashPaySMSCodeInfoItem_disableShowSoftInput").add("message", e.getMessage()).params);
            }
        }

        // This object is passed as the click listener, so resend taps are handled by the
        // superclass's onClick.
        resendButton = (Button) view.findViewById(R.id.resend_code_btn);
        resendButton.setOnClickListener(this);
        // Must come after contentEditText is assigned, because initContent uses the field without
        // a null check.
        initContent();
        return view;
    }

    /**
     * 加载自身布局
     */
    @Override
    public final View inflateView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
        }
        return LayoutInflater.from(context).inflate(R.layout.cashier__verify_smscode_info_item, this);
    }

    @Override
    public final void initContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        contentEditText.setSecurityKeyBoardType(1);

        // The hint is replaced only when riskInfo exists and its page tip is non-empty; otherwise
        // the hint from the layout stays.
        if (riskInfo != null && !TextUtils.isEmpty(riskInfo.getPageTip())) {
            setContentEditTextHint(riskInfo.getPageTip());
        }
    }


    /**
     * 短信验证码输入框
     */
    public final void setContentEditTextContent(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, "");
            return;
        }
        // Calls made before initView are ignored because the field is still null.
        if (contentEditText != null) {
            contentEditText.setText(content);
        }
    }

    public final String getContentEditTextContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        // Returns an empty string instead of failing when the field has not been created yet.
        return contentEditText != null ? contentEditText.getText().toString() : "";
    }

    @Override
    public final void onCountDownTick(long millisUntilFinished) {
        if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(millisUntilFinished)}, this, patchRedirect, false, "");
            return;
        }
        // Each tick marks the countdown as running again before the superclass updates its
        // display.
        countDownFinished = false;
        super.onCountDownTick(millisUntilFinished);
    }

    /**
     * 光标定位到指定位置
     */
    public final void setSelection(int start) {
        if (PatchProxy.isSupport(new Object[]{start}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{start}, this, patchRedirect, false, "");
            return;
        }
        // EditText.setSelection throws IndexOutOfBoundsException when start is outside 0..text
        // length.
        contentEditText.setSelection(start);
    }

    public final void insertText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "");
            return;
        }
        if (contentEditText != null) {
            Editable editable = contentEditText.getEditableText();
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            // Example: with text 1234 and the cursor at 2, inserting 5 gives 12534; with 1..3
            // selected, the 23 is replaced, giving 154.
            if (start == end) {
                editable.insert(start, text);
            } else {
                editable.replace(start, end, text);
            }
        }

    }

    public final void deleteText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        if (contentEditText != null) {
            Editable editable = contentEditText.getEditableText();
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            // A selection deletes the selected range, and a cursor at 0 deletes nothing. Otherwise
            // one character before the cursor is removed; for example, 123 with the cursor at 3
            // becomes 12.
            if (start != end || start <= 0) {
                editable.delete(start, end);
            } else {
                editable.delete(start - 1, start);
            }
        }

    }

    /**
     * A PrivilegedAction that makes the wrapped method accessible. A null method is skipped, and
     * run always returns null.
     */
    public static final class PrivilegedSetAccessible implements PrivilegedAction {

        public static ChangeQuickRedirect patchRedirect;
        private Method method;

        public PrivilegedSetAccessible(Method method) {
            if (PatchProxy.isSupport(new Object[]{method}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{method}, this, patchRedirect, false, "");
                return;
            }
            this.method = method;
        }

        @Override
        public final Object run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                return (Object) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            }
            if (method != null) {
                method.setAccessible(true);
            }
            return null;
        }
    }

}
