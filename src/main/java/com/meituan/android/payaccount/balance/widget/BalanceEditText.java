/*
 * An AppCompatEditText for balance amounts that replaces its cursor drawable through reflection,
 * forwards text changes to one EditTextListener, and on focus or tap chooses between the system
 * soft keyboard and a custom KeyboardBuilder. The choice depends on position: -1 selects the
 * system keyboard, and any other value is passed to keyboard.showKeyboard. Every constructor sets
 * position to -1 and calls initialize. initialize registers this view as its own touch and focus
 * listener and attaches the text watcher and the editor-action listener. setEditTextListener must
 * be called before the text first changes, because the watcher calls listener without a null
 * check.
 */
package com.meituan.android.payaccount.balance.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.reflect.Field;

public class BalanceEditText extends AppCompatEditText implements View.OnFocusChangeListener, View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives all three text callbacks; it is null until setEditTextListener is called.
     */
    protected EditTextListener listener;
    /**
     * Custom keyboard; it may be null, and both onFocusChange and onTouch check for null before
     * using it.
     */
    com.meituan.android.paybase.widgets.keyboard.KeyboardBuilder keyboard;
    // -1 means the system soft keyboard is used instead of the custom keyboard
    int position;

    public BalanceEditText(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect,
                false,
                "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this,
                    com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect, false,
                    "");
        } else {
            // This is assigned only after super() returns, so during the superclass constructor
            // position still reads 0. When a patch handles the constructor, neither position nor
            // initialize is set up here.
            this.position = -1;
            initialize();
        }
    }

    public BalanceEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect,
                false,
                "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this,
                    com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect, false,
                    "");
        } else {
            this.position = -1;
            initialize();
        }
    }

    public BalanceEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect,
                false,
                "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this,
                    com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect, false,
                    "");
        } else {
            this.position = -1;
            initialize();
        }
    }

    /**
     * Sets the cursor drawable by writing the private TextView field mCursorDrawableRes through
     * reflection. If the field is missing or cannot be written, the exception message is logged
     * under scene BalanceEditText_init, and setup continues, so the listeners are still attached.
     */
    private void initialize() {
        if (!PatchProxy.isSupport(new Object[0], this,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect,
                false,
                "", 4611686018427387904L)) {
            try {
                Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
                declaredField.setAccessible(true);
                declaredField.set(this, R.drawable.payaccount_balance_edittext_cursor);
            } catch (NoSuchFieldException e) {
                Analytics.log("", new Analytics.MapBuilder().add("scene", "BalanceEditText_init").add("message", e.getMessage()).map);
            } catch (IllegalAccessException e) {
                Analytics.log("", new Analytics.MapBuilder().add("scene", "BalanceEditText_init").add("message", e.getMessage()).map);
            }
            // A View holds one touch listener and one focus listener, so a later outside call to
            // setOnTouchListener or setOnFocusChangeListener replaces these handlers and disables
            // the keyboard switching.
            setOnTouchListener(this);
            addTextWatcher();
            setOnFocusChangeListener(this);
            // Editor actions such as Done go to BalanceEditTextActionListener, which consumes
            // them.
            setOnEditorActionListener(BalanceEditTextActionListener.fromEditText(this));
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect,
                false,
                "");
    }

    public void setEditTextListener(EditTextListener editTextListener) {
        this.listener = editTextListener;
    }

    /**
     * Forwards the TextWatcher callbacks in a reduced form: beforeTextChanged passes only the
     * text, and onTextChanged passes the start and the count of new characters but drops the count
     * that was replaced.
     */
    private void addTextWatcher() {
        if (PatchProxy.isSupport(new Object[0], this,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect, false,
                    "");
        } else {
            addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (PatchProxy.isSupport(new Object[]{charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Example: typing 3 at the end of "12" arrives as (text "123", start 2, before
                    // 0, count 1) and is forwarded as onTextChanged2("123", 2, 1).
                    BalanceEditText.this.listener.onTextChanged2(charSequence, i, i3);
                }

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (PatchProxy.isSupport(new Object[]{charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    BalanceEditText.this.listener.beforeTextChanged2(charSequence);
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    BalanceEditText.this.listener.afterTextChanged2(editable);
                }
            });
        }
    }

    /**
     * Acts only when focus is gained; losing focus does nothing. With position -1, it hides the
     * custom keyboard and the cursor if that keyboard is showing, then requests the system
     * keyboard. Otherwise, if keyboard is set, it shows the custom keyboard at position and makes
     * the cursor visible.
     */
    @Override
    public void onFocusChange(View view, boolean z) {
        if (!PatchProxy.isSupport(new Object[]{view, z ? (byte) 1 : (byte) 0}, this,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            if (z) {
                if (this.position == -1) {
                    if (this.keyboard != null && this.keyboard.isShowing) {
                        this.keyboard.hideKeyboard();
                        setCursorVisible(false);
                    }
                    // new Handler() binds to the looper of the current thread, which is the UI
                    // thread in a view callback. Posting runs showSoftInput as a later message,
                    // after this focus change has been handled, instead of during the callback.
                    new Handler().post(ShowKeyboardRunnable.fromEditText(this));
                } else if (this.keyboard != null) {
                    this.keyboard.showKeyboard((EditText) view, this.position);
                    setCursorVisible(true);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{view, z ? (byte) 1 : (byte) 0}, this,
                    com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect, false,
                    "");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect,
                false,
                "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this,
                    com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect, false,
                    "")).booleanValue();
        }
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect,
                false,
                "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect, false, "")).booleanValue();
        }
        // Only the release of a tap is handled. Returning false in every case lets EditText's own
        // touch handling, such as cursor placement and taking focus, still run.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // On the first tap, the view is not focused yet, because focus is taken later in
        // onTouchEvent, so the system keyboard is shown by onFocusChange instead. Later taps on
        // the focused field show it here.
        if (this.position == -1 || this.keyboard == null) {
            if (isFocused()) {
                KeyboardUtils.showSoftInput(this);
            }
        } else if (!this.keyboard.isShowing) {
            this.keyboard.showKeyboard((EditText) view, this.position);
        }
        setCursorVisible(true);
        return false;
    }

    /**
     * Callbacks that mirror TextWatcher; onTextChanged2 receives the text, the start index, and
     * the count of inserted characters.
     */
    public interface EditTextListener {
        void afterTextChanged2(Editable editable);

        void beforeTextChanged2(CharSequence charSequence);

        void onTextChanged2(CharSequence charSequence, int i, int i2);
    }
}
