/*
 * Creates single-line TextViews for text components and later aligns them from a JSON node.
 * createView applies the config's text, an optional color and pixel size, and paint styles from
 * the config's style list. bindView reads "textAlign" from the node and sets the gravity.
 * TextAlign and TextStyle hold the strings that are recognized.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dianping.titans.widget.ComponentRenderer.ComponentConfig;
import com.dianping.titans.widget.ComponentRenderer.RenderContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class TextComponentFactory extends ComponentRenderer.ComponentFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final View createView(Context context, ComponentConfig config, RenderContext renderContext) {
        Object[] args = {context, config, renderContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "11e6faf7a092e8c5af5c9dbe47dfadfc", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(args, this, redirect, false, "11e6faf7a092e8c5af5c9dbe47dfadfc");
        }
        TextView textView = new TextView(context);
        // Single-line mode combined with END ellipsizing cuts off overflowing text with a trailing
        // ellipsis instead of wrapping it.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        textView.setText(config.value);

        // A value of -1 means the config gives no color, so the TextView keeps its default color.
        if (config.color != -1) {
            textView.setTextColor(config.color);
        }
        if (config.size != -1) {
            // With COMPLEX_UNIT_PX the size is taken as raw pixels with no density scaling, so a
            // size of 24 renders at 24px on every screen.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.size);
        }

        String[] styles = config.styles;

        TextPaint paint = textView.getPaint();
        // A null style array gives a length of 0, so the loop is skipped. Unrecognized keys match
        // no branch and are ignored. Each style sets a separate flag on the same paint, so styles
        // combine: ["bold","underline"] sets both.
        for (int i = 0, length = styles == null ? 0 : styles.length; i < length; i++) {
            String styleKey = styles[i];

            if (TextStyle.ITALIC.equals(styleKey)) {
                // A skew of -0.5 slants the glyphs for a synthetic italic instead of switching to
                // an italic typeface.
                paint.setTextSkewX(-0.5f);
            } else if (TextStyle.BOLD.equals(styleKey)) {
                paint.setFakeBoldText(true);
            } else if (TextStyle.UNDERLINE.equals(styleKey)) {
                paint.setUnderlineText(true);
            } else if (TextStyle.OVERLINE.equals(styleKey)) {
                // overline has no paint flag and is ignored
            } else if (TextStyle.LINETHROUGH.equals(styleKey)) {
                paint.setStrikeThruText(true);
            }
        }

        return textView;
    }

    @Override
    public final void bindView(View view, JSONObject node, RenderContext renderContext) {
        // The cast runs before the patch check, so a view that is not a TextView throws
        // ClassCastException here.
        TextView textView = (TextView) view;
        Object[] args = {textView, node, renderContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "62fe87cd9d4ef7c3dc67b7c9e583f660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "62fe87cd9d4ef7c3dc67b7c9e583f660");
            return;
        }

        String textAlign = node.optString("textAlign");

        // START and END follow the layout direction, so in a right-to-left layout "left" aligns
        // text to the right edge. A missing or unknown textAlign falls through to fully centered.
        if (TextAlign.LEFT.equals(textAlign)) {
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if (TextAlign.RIGHT.equals(textAlign)) {
            textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            textView.setGravity(Gravity.CENTER);
        }
    }

    public static class TextAlign {
        public static final String LEFT = "left";
        public static final String RIGHT = "right";
    }

    public static class TextStyle {
        public static final String ITALIC = "italic";
        public static final String BOLD = "bold";
        public static final String UNDERLINE = "underline";
        public static final String OVERLINE = "overline";
        public static final String LINETHROUGH = "line-through"; //  删除线穿过文字
    }
}
