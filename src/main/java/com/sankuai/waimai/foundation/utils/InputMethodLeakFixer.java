package com.sankuai.waimai.foundation.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Lets a closed screen go: the input method manager keeps the last views it served, which hold
 * their activity; those of a finished activity are cleared.
 */
public final class InputMethodLeakFixer {

    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    private InputMethodLeakFixer() {
    }

    public static void fixInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(manager);
                if (value instanceof View && ((View) value).getContext() instanceof android.app.Activity
                        && ((android.app.Activity) ((View) value).getContext()).isFinishing()) {
                    field.set(manager, null);
                }
            } catch (Exception e) {
                // this Android keeps no such field
            }
        }
    }
}
