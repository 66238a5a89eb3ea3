/*
 * Adds a clear-text button to an editable text field by placing an icon in the end
 * compound-drawable slot whenever the field holds text and showing is enabled. initClearButton
 * reads the icon, margin and show flag, sizes the icon and an invisible placeholder with equal
 * bounds, then installs touch, text and focus listeners. Every listener leads into
 * updateCompoundDrawables, which swaps icon and placeholder and records the choice in
 * clearVisible. handleTouch reads that flag to decide whether a release over the icon area empties
 * the text. setClearButton and hideClearButton change the same shared fields, and the listeners
 * later rerun the same decision.
 */
package com.sankuai.waimai.platform.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

/**
 * 支持清除按钮的EditText
 */
public class EditTextWithClearButton extends AppCompatEditText {

    /**
     * Optional redirect checked at the top of each method: when PatchProxy.isSupport accepts the
     * call, the body is handed to PatchProxy.accessDispatch and the method returns without running
     * its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Drawable clearIcon;  //清除按钮图标
    private int clearMargin; // 清除按钮右侧边距
    private boolean showClear;//输入框有内容时，是否展示清除按钮
    private boolean clearVisible; //清除按钮是否展示
    private Drawable blankDrawable;

    /**
     * With no attributes, initClearButton(null) leaves clearMargin at 0 and showClear at false, so
     * updateCompoundDrawables keeps choosing the placeholder whatever the text.
     */
    public EditTextWithClearButton(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efc51aa4f8ee578f4935603026dc6c86", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efc51aa4f8ee578f4935603026dc6c86");
            return;
        }
        initClearButton(null);
    }

    public EditTextWithClearButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9c51117d1eece6654648b57a6224d00", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9c51117d1eece6654648b57a6224d00");
            return;
        }
        initClearButton(attributeSet);
    }

    public EditTextWithClearButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42eb2a33bc35d2959783cb647505dcaa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "42eb2a33bc35d2959783cb647505dcaa");
            return;
        }
        initClearButton(attributeSet);
    }

    /**
     * Must run from a constructor before any other method, because handleTouch, setClearButton and
     * hideClearButton dereference clearIcon and blankDrawable, which are first assigned here.
     */
    private void initClearButton(AttributeSet attributeSet) {
        Object[] objArr = {attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68353fb6a0c100c14c7e8378bf5fbfa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68353fb6a0c100c14c7e8378bf5fbfa3");
            return;
        }
        if (attributeSet != null) {
            // The indexes 0, 1 and 2 in the reads below follow the order of this attribute array,
            // so reordering it changes which value each read gets.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, new int[]{R.attr.clearButton, R.attr.marginLeft, R.attr.showClear});//获取属性列表
            this.clearIcon = obtainStyledAttributes.getDrawable(0);//获取清除按钮图标
            this.clearMargin = obtainStyledAttributes.getDimensionPixelOffset(1, 0);//获取清除按钮边距
            this.showClear = obtainStyledAttributes.getBoolean(2, true);//获取是否展示清除按钮
            //未获取到图标时，使用默认的清除按钮图标
            if (this.clearIcon == null) {
                this.clearIcon = getResources().getDrawable(R.drawable.wm_widget_icon_search_clear);
            }
            // Returns the TypedArray for reuse; it has to come after the last read from it.
            obtainStyledAttributes.recycle();
        } else {
            this.clearIcon = getResources().getDrawable(R.drawable.wm_widget_icon_search_clear);
        }
        // Keeps the icon's intrinsic size but shifts its bounds left by clearMargin; for example
        // width 48 and margin 12 give left -12 and right 36.
        this.clearIcon.setBounds(-this.clearMargin, 0, this.clearIcon.getIntrinsicWidth() - this.clearMargin, this.clearIcon.getIntrinsicHeight());
        this.blankDrawable = new Drawable() {
            public final void draw(Canvas canvas) {
            }

            public final int getOpacity() {
                return 0;
            }

            public final void setAlpha(int i) {
            }

            public final void setColorFilter(ColorFilter colorFilter) {
            }
        };
        // Copied only after the icon bounds are final, so the placeholder reserves exactly the
        // same area.
        this.blankDrawable.setBounds(this.clearIcon.getBounds());
        // Sets the initial end drawable before any listener fires, so clearVisible matches what is
        // drawn from the start.
        updateCompoundDrawables();
        // A view holds a single touch listener, so a later setOnTouchListener call replaces this
        // one and tapping the icon no longer clears.
        setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint({"ClickableViewAccessibility"})
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                Object[] objArr = {view, motionEvent};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "454e2d9cb6344a5e5d308c2fbdfb3be4", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "454e2d9cb6344a5e5d308c2fbdfb3be4")).booleanValue();
                }
                return EditTextWithClearButton.this.handleTouch(motionEvent);
            }
        });
        addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public final void afterTextChanged(Editable editable) {
                Object[] objArr = {editable};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11c622ddd0548ef068577e9d80b23652", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11c622ddd0548ef068577e9d80b23652");
                    return;
                }
                EditTextWithClearButton.refreshClearButton(EditTextWithClearButton.this);
            }
        });
        // Focus changes rerun the same check; the decision itself does not depend on focus. A
        // later setOnFocusChangeListener call replaces this listener.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onFocusChange(View view, boolean z) {
                Object[] objArr = {view, new Byte(z ? (byte) 1 : 0)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7be8fb9000260b8ede033c791974159", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7be8fb9000260b8ede033c791974159");
                    return;
                }
                EditTextWithClearButton.refreshClearButton(EditTextWithClearButton.this);
            }
        });
    }

    /**
     * Static entry the text and focus listeners use to rerun updateCompoundDrawables on the given
     * field.
     */
    public static void refreshClearButton(EditTextWithClearButton editTextWithClearButton) {
        editTextWithClearButton.updateCompoundDrawables();
    }

    /**
     * Returns false on every path, so the field's own touch handling, such as cursor placement and
     * focus, still runs after a clear.
     */
    public final boolean handleTouch(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71dcd4d8bfab53c75db58f7ecae4d29c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71dcd4d8bfab53c75db58f7ecae4d29c")).booleanValue();
        } else if (getCompoundDrawables()[2] == null) {
            return false;
        } else {
            // A tap clears once rather than on press or move.
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (!this.clearVisible) {
                return false;
            }
            try {
                // The hit area is the strip right of width minus right padding minus icon width:
                // width 600, padding 20 and icon 40 clear on any release with x above 540.
                if (motionEvent.getX() > (float) (getWidth() - getPaddingRight() - this.clearIcon.getIntrinsicWidth())) {
                    // Emptying the text also fires afterTextChanged, which runs
                    // updateCompoundDrawables; the explicit call below repeats the same swap to
                    // the placeholder.
                    setText("");//清空输入框文本
                    updateCompoundDrawables();
                }
            } catch (Throwable th) {
                // Any failure while clearing is logged and swallowed, so the touch still returns
                // false normally.
                LogUtils2.logThrowable(th);
            }
            return false;
        }
    }

    /**
     * Replaces only the end slot, index 2, and carries the start, top and bottom drawables over
     * from the current ones. The icon is shown only when the text is non-empty and showClear is
     * true; empty text or a false flag gives the placeholder.
     */
    private void updateCompoundDrawables() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25332a7084d0baaa5f66b794c311657e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25332a7084d0baaa5f66b794c311657e");
        } else if (!TextUtils.isEmpty(getText().toString()) && this.showClear) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.clearIcon, getCompoundDrawables()[3]);
            this.clearVisible = true;
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.blankDrawable, getCompoundDrawables()[3]);
            this.clearVisible = false;
        }
    }

    /**
     * Takes a drawable resource id; an id that fails to load falls back to the default icon. The
     * current clearMargin is reused, and the placeholder bounds are copied afterwards so both stay
     * the same size.
     */
    public void setClearButton(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e022fb206140913ad4cbe5f176b43e1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e022fb206140913ad4cbe5f176b43e1f");
            return;
        }
        try {
            this.clearIcon = getResources().getDrawable(i);
        } catch (Exception e) {
            // 资源无效时使用默认的清除按钮图标
            this.clearIcon = getResources().getDrawable(R.drawable.wm_widget_icon_search_clear);
        }
        this.clearIcon.setBounds(-this.clearMargin, 0, this.clearIcon.getIntrinsicWidth() - this.clearMargin, this.clearIcon.getIntrinsicHeight());
        this.blankDrawable.setBounds(this.clearIcon.getBounds());
        updateCompoundDrawables();
    }

    /**
     * Forces the placeholder regardless of the text; the next text edit or focus change reruns
     * updateCompoundDrawables and can show the icon again.
     */
    public final void hideClearButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99452c4d14561874d951ddcaebc24c2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99452c4d14561874d951ddcaebc24c2b");
            return;
        }
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.blankDrawable, getCompoundDrawables()[3]);
        this.clearVisible = false;
    }
}
