/*
 * Binds a node's text attributes on top of what BaseNode binds, reading from a TextAttributes view
 * model: size, family, color, width, line height, style, line and length limits, single-line mode,
 * content and alignment. The color, style and alignment resolvers store a non-default result in
 * the extra field of an index-0 placeholder, and later binds return that stored value without
 * resolving again. bindData also takes the manager's tracer and clears its blank flag when valid,
 * non-empty text is visible. Each method first checks its static ChangeQuickRedirect via
 * PatchProxy and dispatches there when a redirect is supported.
 */
package com.meituan.android.dynamiclayout.viewnode;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.variable.Variable;
import com.meituan.android.dynamiclayout.trace.SpanTrace;
import com.meituan.android.dynamiclayout.utils.ValueParser;
import com.meituan.android.dynamiclayout.viewmodel.Placeholder;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.android.dynamiclayout.viewmodel.TextAttributes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class TextStyleNode extends BaseNode {

    public static ChangeQuickRedirect changeQuickRedirect15;
    /**
     * Replaced from the manager on each bind; here it is used only to clear its blank flag.
     */
    private SpanTrace trace;
    public int fontSize;
    public String fontFamily;
    /**
     * Becomes 0 when the color placeholder is null or when parsing falls back to its 0 default.
     */
    public int textColor;
    public int textWidth;
    public int lineHeight;
    public int fontStyle;
    public int maxLines;
    /**
     * Resolved with a default of -1, while maxLines uses 0.
     */
    public int maxLength;
    public boolean singleLine;
    public String textContent;
    public int textGravity;

    public TextStyleNode(String name, TagNode tagNode) {
        super(name, tagNode);
        Object[] objArr = {name, tagNode};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02e523cb3062acd8976ecb1c1ac07f49",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "02e523cb3062acd8976ecb1c1ac07f49");
            return;
        }

        // Skipped, like the rest of the constructor, when a redirect takes over. bindData passes
        // the same value as its alignment fallback.
        textGravity = Gravity.CENTER_VERTICAL;
    }

    @Override
    public final void bindData(DynamicLayoutManager dynamicLayoutManager, JSONObject jsonObject) {
        Object[] objArr = {dynamicLayoutManager, jsonObject};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9133d945a3b7c76c3abd6dc2afda751",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9133d945a3b7c76c3abd6dc2afda751");
            return;
        }
        super.bindData(dynamicLayoutManager, jsonObject);

        // A null model, after the base returned early, or a model of another type leaves every
        // text field unchanged.
        if (this.viewModel instanceof TextAttributes) {
            TextAttributes viewModel = (TextAttributes) this.viewModel;
            // Reassigned on every bind, so it becomes null whenever the manager's tracer is null.
            this.trace = dynamicLayoutManager.tracer;
            this.fontSize = this.updateInt(this.fontSize, this.resolveInt(viewModel.getValueByCode(-2147482643), 0));
            this.fontFamily = this.updateString(this.fontFamily, this.resolveString(viewModel.getValueByCode(-2147482641)));

            Placeholder colorValue = viewModel.getValueByCode(-2147482646);
            Object[] colorArgs = {colorValue, 0};
            ChangeQuickRedirect nodeRedirect = ViewNode.changeRedirect;
            int color;
            if (PatchProxy.isSupport(colorArgs, this, nodeRedirect, false, "8abd64e2b79b93f0ccd5472f6ee8cec8",
                    6917529027641081856L)) {
                color = (Integer) PatchProxy.accessDispatch(colorArgs, this, nodeRedirect, false,
                        "8abd64e2b79b93f0ccd5472f6ee8cec8");
            } else if (colorValue == null) {
                color = 0;
            } else if (colorValue.index == 0 && colorValue.extra instanceof Integer) {
                color = (Integer) colorValue.extra;
            } else {
                color = ValueParser.parseColorOrDefault(this.resolveString(colorValue), 0);
                // A result of 0 matches the fallback and is not cached, so a color that parses to
                // 0 is parsed again on every bind.
                if (colorValue.index == 0 && color != 0) {
                    colorValue.extra = color;
                }
            }
            this.textColor = this.updateInt(this.textColor, color);

            String strWidth = this.resolveString(viewModel.getValueByCode(-2147482645));
            // Dimension parsing needs the manager's context, and 0 is passed as the fallback.
            int tempWidth = ValueParser.parseDimension(dynamicLayoutManager.context, strWidth, 0);
            this.textWidth = this.updateInt(this.textWidth, tempWidth);

            String strLineHeight = this.resolveString(viewModel.getValueByCode(-2147482642));
            int tempLineHeight = ValueParser.parseDimension(dynamicLayoutManager.context, strLineHeight, 0);
            this.lineHeight = this.updateInt(this.lineHeight, tempLineHeight);
            this.fontStyle = this.updateInt(this.fontStyle, this.resolveFontStyle(viewModel.getValueByCode(-2147482644), 0));
            this.maxLines = this.updateInt(this.maxLines, this.resolveInt(viewModel.getValueByCode(-2147482637), 0));
            this.maxLength = this.updateInt(this.maxLength, this.resolveInt(viewModel.getValueByCode(-2147482640), -1));

            // Only the exact lowercase string "true" enables single-line mode; "TRUE", "1" or null
            // all give false.
            boolean isSingleLine = TextUtils.equals("true", this.resolveString(viewModel.getValueByCode(-2147482639)));
            this.singleLine = this.updateBoolean(this.singleLine, isSingleLine);

            // The Variable is kept instead of just a string because its valid flag feeds the trace
            // check below. When no variable is found, the content is null.
            Variable variable = this.lookupVariable(viewModel.getValueByCode(-2147482647));
            String textContent = variable != null ? variable.getValue() : null;
            this.textContent = this.updateString(this.textContent, textContent);
            this.textGravity = this.updateInt(this.textGravity, this.resolveGravity(viewModel.getValueByCode(-2147482638), Gravity.CENTER_VERTICAL));

            // getOrder reads the visibility fields bound by the superclass call above. This code
            // only ever clears the blank flag; it never sets it back.
            if (this.trace != null && variable != null && this.getOrder() == View.VISIBLE
                    && !TextUtils.isEmpty(this.textContent) && variable.valid) {
                this.trace.blank = false;
            }
        }
    }

    // Maps "bold", "italic" and "bold-italic" to the matching Typeface style.
    private int resolveFontStyle(Placeholder placeholder, int defaultValue) {
        // Order of resolution: a null placeholder gives the default, a cached Integer in extra is
        // returned as is, and otherwise the resolved string is mapped.
        Object[] objArr = {placeholder, defaultValue};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56fcd19747f63ef568fbf001b2940331",
                6917529027641081856L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "56fcd19747f63ef568fbf001b2940331");
        }
        if (placeholder == null) {
            return defaultValue;
        }
        if (placeholder.index == 0 && placeholder.extra instanceof Integer) {
            return (Integer) placeholder.extra;
        }
        String style = this.resolveString(placeholder);
        int result = defaultValue;
        if (!TextUtils.isEmpty(style)) {
            switch (style) {
                case "bold":
                    result = 1;
                    break;
                case "italic":
                    result = 2;
                    break;
                case "bold-italic":
                    result = 3;
                    break;
                default:
                    result = defaultValue;
                    break;
            }
        }
        // "bold" on an index-0 placeholder stores 1. An unknown word such as "underline" yields
        // the default, is not stored, and is resolved again on the next bind. A stored value is
        // returned even when a later call passes a different default.
        if (placeholder.index == 0 && result != defaultValue) {
            placeholder.extra = result;
        }
        return result;
    }

    // Maps "left", "right" and "center" to a vertically centered Gravity.
    private int resolveGravity(Placeholder placeholder, int defaultValue) {
        // Same null check, cache lookup and mapping order as resolveFontStyle.
        Object[] objArr = {placeholder, defaultValue};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b9c365cd00d9d384d12d1be7412f7a5",
                6917529027641081856L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "5b9c365cd00d9d384d12d1be7412f7a5");
        }
        if (placeholder == null) {
            return defaultValue;
        }
        if (placeholder.index == 0 && placeholder.extra instanceof Integer) {
            return (Integer) placeholder.extra;
        }
        String align = this.resolveString(placeholder);
        int result = defaultValue;
        if (!TextUtils.isEmpty(align)) {
            switch (align) {
                case "left":
                    result = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    break;
                case "right":
                    result = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    break;
                case "center":
                    // Gravity.CENTER centers on both axes, so "center" keeps the vertical
                    // centering that "left" and "right" add explicitly.
                    result = Gravity.CENTER;
                    break;
                default:
                    result = defaultValue;
                    break;
            }
        }
        // An unknown value such as "justify" gives the default and is not stored, so it is
        // resolved on every bind.
        if (placeholder.index == 0 && result != defaultValue) {
            placeholder.extra = result;
        }
        return result;
    }
}
