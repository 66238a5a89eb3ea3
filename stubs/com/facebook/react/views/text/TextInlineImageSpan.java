// Stand-in for React Native's TextInlineImageSpan: an image drawn inside a run of text, told when
// its text view is attached to or detached from the window.
package com.facebook.react.views.text;

import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

public abstract class TextInlineImageSpan extends ReplacementSpan {

    public abstract void onDetachedFromWindow();

    public abstract void onStartTemporaryDetach();

    public abstract void onAttachedToWindow();

    public abstract void onFinishTemporaryDetach();

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract void setTextView(TextView textView);
}
