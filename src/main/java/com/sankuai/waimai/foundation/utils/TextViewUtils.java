package com.sankuai.waimai.foundation.utils;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Helpers for views: text that hides its view when empty, sizes, margins and padding, and where
 * a view shows on the screen.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    // ---- text

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setText(TextView view, String text, String defaultText) {
        setTextOrDefault(view, text, defaultText);
    }

    public static void setTextOrDefault(TextView view, String text, String defaultText) {
        setText(view, TextUtils.isEmpty(text) ? defaultText : text);
    }

    /** Shows the text, or hides the view when the text is empty. */
    public static void setTextOrGone(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void setTextOrHide(TextView view, CharSequence text) {
        setTextOrGone(view, text);
    }

    public static void bindText(TextView view, String text) {
        setTextOrGone(view, text);
    }

    /** Shows the text, or hides the view when it is empty; true when shown. */
    public static boolean showIfNotEmpty(TextView view, String text) {
        setTextOrGone(view, text);
        return !TextUtils.isEmpty(text);
    }

    /** Shows the text, or hides the container when the text is empty. */
    public static void setTextOrGoneWithContainer(View container, TextView view, CharSequence text) {
        setText(view, text);
        if (container != null) {
            container.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /** Shows the text with its container and answers true, or hides the container when empty. */
    public static boolean setTextIfNotEmpty(View container, TextView view, CharSequence text) {
        setTextOrGoneWithContainer(container, view, text);
        return !TextUtils.isEmpty(text);
    }

    public static void setTextOrHide(View container, TextView view, CharSequence text) {
        setTextOrGoneWithContainer(container, view, text);
    }

    public static void setBold(TextView view, boolean bold) {
        if (view != null) {
            view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    // ---- images

    public static void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /** Shows the image, or hides the view when there is none (0). */
    public static void setImageOrGone(ImageView view, int resId) {
        if (view == null) {
            return;
        }
        if (resId == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(resId);
            view.setVisibility(View.VISIBLE);
        }
    }

    // ---- sizes, margins, padding

    /** A size, margin or padding given as Integer.MIN_VALUE keeps the view's own. */
    public static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width == Integer.MIN_VALUE ? params.width : width;
            params.height = height == Integer.MIN_VALUE ? params.height : height;
            view.setLayoutParams(params);
        }
    }

    public static void setLayoutSize(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static void setViewSize(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left == Integer.MIN_VALUE ? params.leftMargin : left, top == Integer.MIN_VALUE ? params.topMargin : top,
                    right == Integer.MIN_VALUE ? params.rightMargin : right, bottom == Integer.MIN_VALUE ? params.bottomMargin : bottom);
            view.requestLayout();
        }
    }

    public static void setRelativeMargins(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public static int getMarginTop(View view) {
        return view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin : 0;
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left == Integer.MIN_VALUE ? view.getPaddingLeft() : left, top == Integer.MIN_VALUE ? view.getPaddingTop() : top,
                    right == Integer.MIN_VALUE ? view.getPaddingRight() : right, bottom == Integer.MIN_VALUE ? view.getPaddingBottom() : bottom);
        }
    }

    /** Sets the left and top padding (the callers' top comes second), keeping the right and bottom. */
    public static void updatePadding(View view, int left, int top) {
        setPadding(view, left, top, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    // ---- where a view shows

    /** The part of the view that shows on the screen, in screen coordinates (empty if none). */
    public static Rect getVisibleRect(View view) {
        Rect rect = new Rect();
        if (view == null || !view.getGlobalVisibleRect(rect)) {
            rect.setEmpty();
        }
        return rect;
    }

    public static Rect getViewRect(View view) {
        return getVisibleRect(view);
    }

    public static Rect getViewArea(View view) {
        return getVisibleRect(view);
    }

    public static boolean isShownOnScreen(View view) {
        return view != null && view.isShown() && !getVisibleRect(view).isEmpty();
    }

    public static boolean isViewVisible(View view) {
        return isShownOnScreen(view);
    }

    public static boolean isVisible(View view) {
        return isShownOnScreen(view);
    }

    public static boolean isVisibleOnScreen(View view) {
        return isShownOnScreen(view);
    }

    /** Whether the whole view shows on the screen. */
    public static boolean isFullyVisible(View view) {
        return isShownOnScreen(view) && getVisibleRect(view).width() == view.getWidth()
                && getVisibleRect(view).height() == view.getHeight();
    }

    /** Whether the view shows and meets the rectangle (screen coordinates). */
    public static boolean isViewInRect(View view, Rect rect) {
        return isShownOnScreen(view) && rect != null && Rect.intersects(getVisibleRect(view), rect);
    }

    public static boolean isViewVisibleInRect(View view, Rect rect) {
        return isViewInRect(view, rect);
    }

    public static boolean isVisible(View view, Rect rect) {
        return isViewInRect(view, rect);
    }

    public static boolean isVisibleIn(View view, Rect rect) {
        return isViewInRect(view, rect);
    }

    public static boolean isVisibleInRect(View view, Rect rect) {
        return isViewInRect(view, rect);
    }

    /** Whether the raw screen point lies on the view. */
    public static boolean containsPoint(View view, float rawX, float rawY) {
        if (view == null) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return rawX >= at[0] && rawX < at[0] + view.getWidth() && rawY >= at[1] && rawY < at[1] + view.getHeight();
    }

    public static boolean isTouchInView(View view, float rawX, float rawY) {
        return containsPoint(view, rawX, rawY);
    }

    /** How far the list has scrolled past the top of the child (0 when the child is at or below the top). */
    public static int getScrolledHeight(View list, View child) {
        return child == null || list == null ? 0 : Math.max(0, list.getPaddingTop() - child.getTop());
    }

    /** Shows the bitmap in the image view; nothing when either is missing. */
    public static void setImageBitmap(ImageView view, android.graphics.Bitmap bitmap) {
        if (view != null && bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
