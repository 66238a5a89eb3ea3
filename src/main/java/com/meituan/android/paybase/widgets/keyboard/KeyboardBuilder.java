package com.meituan.android.paybase.widgets.keyboard;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Shows the pay pages' number pad ({@link SafeKeyBoardView}) at the bottom of a page for the field
 * being typed into, and scrolls the page to keep the field in view.
 */
public class KeyboardBuilder implements SafeKeyBoardView.KeyboardListener {

    public boolean isShowing;
    private final LinearLayout root;
    private final ScrollView scrollView;
    private SafeKeyBoardView keyboard;
    private EditText target;

    public KeyboardBuilder(Context context, LinearLayout root) {
        this(context, root, null);
    }

    public KeyboardBuilder(Context context, LinearLayout root, ScrollView scrollView) {
        this.root = root;
        this.scrollView = scrollView;
        keyboard = new SafeKeyBoardView(context);
        keyboard.setListener(this);
        keyboard.setVisibility(View.GONE);
        root.addView(keyboard, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Types into the field with the pad of the given type. */
    public void showKeyboard(final EditText editText, int type) {
        if (keyboard == null) {
            return;
        }
        target = editText;
        keyboard.setType(type);
        keyboard.setVisibility(View.VISIBLE);
        isShowing = true;
        if (scrollView != null) {
            scrollView.post(() -> scrollView.smoothScrollTo(0, editText.getBottom()));
        }
    }

    public void hideKeyboard() {
        if (keyboard != null) {
            keyboard.setVisibility(View.GONE);
        }
        isShowing = false;
    }

    /** The page is going away: the pad leaves it. */
    public void release() {
        hideKeyboard();
        if (keyboard != null) {
            root.removeView(keyboard);
            keyboard = null;
        }
        target = null;
    }

    @Override
    public void onKeyInput(String text) {
        if (target != null) {
            Editable editable = target.getText();
            editable.replace(target.getSelectionStart(), target.getSelectionEnd(), text);
        }
    }

    @Override
    public void onKeyDelete() {
        if (target == null) {
            return;
        }
        Editable editable = target.getText();
        int start = target.getSelectionStart();
        int end = target.getSelectionEnd();
        if (start != end) {
            editable.delete(start, end);
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }
}
