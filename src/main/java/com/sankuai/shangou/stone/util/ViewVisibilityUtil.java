package com.sankuai.shangou.stone.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Null-safe view helpers: visibility of several views at once, texts, sizes and margins.
 */
public final class ViewVisibilityUtil {

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    private static void setVisibility(int visibility, View... views) {
        if (views != null) {
            for (View view : views) {
                setVisibility(view, visibility);
            }
        }
    }

    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void visible(View... views) {
        show(views);
    }

    public static void setVisible(View... views) {
        show(views);
    }

    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void gone(View... views) {
        hide(views);
    }

    public static void setGone(View... views) {
        hide(views);
    }

    public static void setAllGone(View... views) {
        hide(views);
    }

    public static void invisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    public static void setInvisible(View... views) {
        invisible(views);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * True when some part of child lies within parent's bounds.
     */
    public static boolean isVisibleInParent(View child, View parent) {
        if (!isVisible(child) || parent == null) {
            return false;
        }
        Rect bounds = new Rect();
        parent.getHitRect(bounds);
        return child.getLocalVisibleRect(bounds);
    }

    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void setSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            hide(view);
        } else {
            view.setText(text);
            show(view);
        }
    }

    public static void showText(TextView view, CharSequence text) {
        setTextOrHide(view, text);
    }

    public static void bindText(TextView view, CharSequence text) {
        setTextOrHide(view, text);
    }

    /**
     * Integer.MIN_VALUE keeps that side's size as it is.
     */
    public static void setLayoutSize(View view, int width, int height) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != Integer.MIN_VALUE) {
            params.width = width;
        }
        if (height != Integer.MIN_VALUE) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setSize(View view, int width, int height) {
        setLayoutSize(view, width, height);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * The height of the device's status bar.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
