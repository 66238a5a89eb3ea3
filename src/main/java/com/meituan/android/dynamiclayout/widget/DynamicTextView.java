/*
 * Binds a text view to a TextStyleNode. onNodeReady passes the node to setData, which applies
 * these in order: clipper setup, line limit, ellipsizing, color, size, typeface, length filter,
 * text and gravity. Text containing '<' is parsed as HTML only when the node's singleLine flag is
 * set, with font sizes in the markup read as dimensions. onLayout keeps the RoundCornerClipper
 * bounds in step with the view, and onDraw hands drawing to the clipper. In this class, the
 * TextView's own drawing is reached only through drawOverlay.
 */
package com.meituan.android.dynamiclayout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.widget.TextViewCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.meituan.android.dynamiclayout.utils.DynamicLog;
import com.meituan.android.dynamiclayout.utils.RoundCornerClipper;
import com.meituan.android.dynamiclayout.utils.ValueParser;
import com.meituan.android.dynamiclayout.viewnode.TextStyleNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.HtmlDecorator;

/**
 * A text view bound to a text style node.
 */
public final class DynamicTextView extends TextView implements CanvasPainter, NodeContainer {
    /**
     * Shared by every instance; a method PatchProxy reports as supported is handed to
     * accessDispatch instead of running its body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private RoundCornerClipper viewHelper;

    public DynamicTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "24060ac8188abeed2e6a3133dae55149", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "24060ac8188abeed2e6a3133dae55149");
            return;
        }
        viewHelper = new RoundCornerClipper(this);
    }

    /**
     * Any node that is not a TextStyleNode is ignored. Fields left zero or empty keep the view's
     * current values, but line spacing and gravity are set on every call.
     */
    private void setData(ViewNode tupple) {
        Object[] objArr = {tupple};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "b35714c9934f009ce0473217a8f9f869", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "b35714c9934f009ce0473217a8f9f869");
            return;
        }
        Context context = getContext();
        if (tupple instanceof TextStyleNode) {
            TextStyleNode ureStyleableTupple = (TextStyleNode) tupple;
            viewHelper.prepare(context, ureStyleableTupple);
            // A positive fontSize becomes the max line count. It is set before the ellipsize
            // parsing because that step reads getMaxLines.
            if (ureStyleableTupple.fontSize > 0) {
                setMaxLines(ureStyleableTupple.fontSize);
            }

            // extra line spacing, keeping the current multiplier
            setLineSpacing(ureStyleableTupple.lineHeight, getLineSpacingMultiplier());

            // support style ellipsize
            String styleVal = ureStyleableTupple.fontFamily;
            if (!TextUtils.isEmpty(styleVal)) {
                // Split on single spaces. With one token, 'clip' removes ellipsizing and
                // 'ellipsize' truncates in the middle. With two or more tokens, 'ellipsize' second
                // gives END, 'ellipsize' first gives START, and anything else removes it; for
                // example, 'tail ellipsize' truncates at the end.
                String[] attrs = styleVal.split(" ");
                if (attrs.length == 1) {
                    if (TextUtils.equals(attrs[0], "clip")) {
                        setEllipsize(null);
                    } else if (TextUtils.equals(attrs[0], "ellipsize")) {
                        // Single-line mode is switched on only when max lines is exactly 1.
                        if (TextViewCompat.getMaxLines(this) == 1) {
                            setSingleLine(true);
                        }
                        setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    }
                } else if (attrs.length > 1) {
                    if (TextUtils.equals("ellipsize", attrs[1])) {
                        if (TextViewCompat.getMaxLines(this) == 1) {
                            setSingleLine(true);
                        }
                        setEllipsize(TextUtils.TruncateAt.END);
                    } else if (TextUtils.equals("ellipsize", attrs[0])) {
                        if (TextViewCompat.getMaxLines(this) == 1) {
                            setSingleLine(true);
                        }
                        setEllipsize(TextUtils.TruncateAt.START);
                    } else {
                        setEllipsize(null);
                    }
                }
            }

            // text color
            if (ureStyleableTupple.textColor != 0) {
                setTextColor(ureStyleableTupple.textColor);
            }

            // textWidth is applied as a raw pixel size, with no density scaling.
            if (ureStyleableTupple.textWidth != 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ureStyleableTupple.textWidth);
            }

            int maxLines = ureStyleableTupple.maxLines;
            int fontStyle = ureStyleableTupple.fontStyle;

            // A second PatchProxy check covers only the typeface step; it does not return, so the
            // steps after it still run.
            Object[] objArr2 = {new Integer(maxLines), new Integer(fontStyle)};
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false,
                    "336aaa4fd5b92362603914eab0eae60d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false,
                        "336aaa4fd5b92362603914eab0eae60d");
            } else {
                // On API 28 and above, a positive maxLines becomes a weight capped at 1000 (700
                // stays 700, 1500 becomes 1000), with italic taken from fontStyle. Otherwise,
                // fontStyle alone picks the style on the default family.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && maxLines > 0) {
                    // API level 28 and above: apply the value as font weight
                    int weight = Math.min(1000, maxLines);
                    setTypeface(Typeface.create(getTypeface(), weight, ((fontStyle &
                            Typeface.ITALIC) != 0)));
                } else {
                    setTypeface(null, fontStyle);
                }
            }
            // support max length
            if (ureStyleableTupple.maxLength > 0) {
                // Replaces any existing input filters with a single length limit.
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(ureStyleableTupple.maxLength)});
            }
            // decorate text
            final String niftyText = ureStyleableTupple.textContent;

            // HTML parsing is tried only with singleLine set and a '<' in the text; all other text
            // is set as is.
            if (ureStyleableTupple.singleLine && !TextUtils.isEmpty(niftyText) &&
                    niftyText.contains("<")) {
                HtmlDecorator.ConverterBuilder builder = new HtmlDecorator.ConverterBuilder();
                // provide dimension parser
                builder.setFontSizeGetter(new HtmlDecorator.FontSizeGetter() {

                    @Override
                    public final int getFontSize(String fontSizeStr) {
                        // Sizes in the markup are parsed against this view's context, with -1 as
                        // the default value.
                        return ValueParser.parseDimension(DynamicTextView.this.getContext(),
                                fontSizeStr, -1);
                    }
                });
                Spanned styledText = null;
                try {
                    // API 24 and above use the overload that takes flags, here 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        styledText = HtmlDecorator.fromHtml(niftyText, 0, builder);
                    } else {
                        styledText = HtmlDecorator.fromHtml(niftyText, builder);
                    }
                } catch (Throwable e) {
                    // On any parse failure the raw markup is shown and the error is logged.
                    setText(niftyText);
                    DynamicLog.logDebugWithThrowable("html decorator fromHtml failed, error " +
                            "message is : " + e.getMessage(), e);
                }
                // only a non-empty result is applied
                if (!TextUtils.isEmpty(styledText)) {
                    // An empty parse result keeps the text already shown, which after a failure is
                    // the raw markup.
                    setText(styledText);
                }

            } else {
                setText(niftyText);
            }
            setGravity(ureStyleableTupple.textGravity);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        Object[] objArr = {new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l),
                new Integer(t), new Integer(r), new Integer(b)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "2871be274cd77bc5ae10bb4f95d1f116", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "2871be274cd77bc5ae10bb4f95d1f116");
            return;
        }
        // The clipper bounds are updated after the TextView lays out, on every layout pass.
        super.onLayout(changed, l, t, r, b);
        viewHelper.updateBounds(changed, l, t, r, b);
    }

    @SuppressLint("WrongCall")
    @Override
    public final void drawOverlay(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "c45879484a52b57ed555fc7ccf1ed3c8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "c45879484a52b57ed555fc7ccf1ed3c8");
            return;
        }
        // Plain TextView drawing, which onDraw itself does not call.
        super.onDraw(canvas);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "610cc1668fe1a70f0c0ad9f664df176d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "610cc1668fe1a70f0c0ad9f664df176d");
            return;
        }
        // All drawing goes through the clipper with the current scroll offset.
        viewHelper.draw(canvas, getScrollX(), getScrollY());
    }

    @Override
    public final void onNodeReady(ViewNode viewNode) {
        Object[] objArr = {viewNode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "65b17fa2f994328e1e46d7cd19eb5387", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "65b17fa2f994328e1e46d7cd19eb5387");
            return;
        }
        // All binding happens in setData.
        setData(viewNode);
    }
}
