/*
 * Binds the attributes shared by the node subclasses: visibility, a show condition, a style map,
 * colors, borders, font, padding, size limits and margins. Each is resolved from a view-model
 * placeholder against the bound JSON. bindData first settles the three visibility inputs, then
 * asks getOrder for the resulting Android visibility, and refreshes the other attributes only when
 * the node is not GONE. A change in the condition outcome raises dirty, and the style map records
 * in a marker placeholder whether it must be resolved again. Each method first checks the static
 * ChangeQuickRedirect through PatchProxy and dispatches there when a redirect is supported.
 */
package com.meituan.android.dynamiclayout.viewnode;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.variable.VariableResolver;
import com.meituan.android.dynamiclayout.utils.ExpressionParser;
import com.meituan.android.dynamiclayout.utils.JsonStringResolver;
import com.meituan.android.dynamiclayout.utils.VariableUtils;
import com.meituan.android.dynamiclayout.viewmodel.Placeholder;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BaseNode extends ViewNode {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getOrder maps "displaynone" to GONE and "hidden" to INVISIBLE; any other value, including
     * null, gives VISIBLE.
     */
    public String visibility;
    /**
     * Holds the outcome of the show condition. It starts false, so the first bind that finds the
     * condition met raises dirty.
     */
    public boolean visible;
    /**
     * Consulted only when visible is false: "displaynone" gives GONE, and any other value gives
     * INVISIBLE.
     */
    public String visibilityFallback;
    public String backgroundColor;
    public String borderColor;
    public String borderWidth;
    public String borderRadius;
    public String fontFamilyName;
    /**
     * Sizes, margins and paddings are kept as resolved strings and are not parsed here.
     */
    public String width;
    public String height;
    public String minWidth;
    public String minHeight;
    public String maxWidth;
    public String maxHeight;
    public String extraValue;
    public String marginBottom;
    public String marginTop;

    public String paddingTop;
    public String paddingBottom;
    public String paddingLeft;
    public String paddingRight;

    public BaseNode(String name, TagNode tagNode) {
        super(name, tagNode);
        Object[] objArr = {name, tagNode};
        ChangeQuickRedirect changeQuickRedirect = BaseNode.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8625f3ee4c0e269e7d813b58edbeb202", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8625f3ee4c0e269e7d813b58edbeb202");
            return;
        }
    }

    @Override
    public void bindData(DynamicLayoutManager dynamicLayoutManager, JSONObject jsonObject) {
        Object[] objArr = {dynamicLayoutManager, jsonObject};
        ChangeQuickRedirect changeQuickRedirect = BaseNode.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "856ad60ba8a12d1133d00cd3f152e430", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "856ad60ba8a12d1133d00cd3f152e430");
            return;
        }

        // Without a view model nothing is resolved, and every field keeps its value from the
        // previous bind.
        if (this.viewModel == null) {
            return;
        }

        this.visibility = this.updateString(this.visibility, this.resolveString(viewModel.getValueByCode(-2147483609)));
        // The show condition is text containing {name} tokens, evaluated against jsonObject
        // through a JsonStringResolver.
        Placeholder placeholder = viewModel.getValueByCode(-2147483611);
        Object[] conditionArgs = {placeholder, jsonObject};
        ChangeQuickRedirect utilsRedirect = VariableUtils.quickRedirect;
        boolean conditionMet;
        evaluation:
        {
            if (PatchProxy.isSupport(conditionArgs, null, utilsRedirect, true, "24f758e8908fac7f9ca126182881bbf9", 6917529027641081856L)) {
                conditionMet = (Boolean) PatchProxy.accessDispatch(conditionArgs, null, utilsRedirect, true,
                        "24f758e8908fac7f9ca126182881bbf9");
            } else {
                VariableResolver resolver = new JsonStringResolver(jsonObject);
                Object[] parserArgs = {placeholder, resolver};
                ChangeQuickRedirect parserRedirect = ExpressionParser.quickRedirect;
                if (PatchProxy.isSupport(parserArgs, null, parserRedirect, true, "dbe3eae63c680c9dd2bc4b8b64278641",
                        6917529027641081856L)) {
                    conditionMet = (Boolean) PatchProxy.accessDispatch(parserArgs, null, parserRedirect, true,
                            "dbe3eae63c680c9dd2bc4b8b64278641");
                } else {
                    // every {name} in the expression has to resolve to a non-empty value other than "false"
                    if (placeholder != null && !TextUtils.isEmpty(placeholder.text)) {
                        // One pass over the text: '{' opens a token, identifier characters collect
                        // in builder, and '}' resolves the collected name. Text outside braces is
                        // ignored. For "{a} and {b}" with a = "1" and b = "FALSE", a passes and b
                        // ends the evaluation with false.
                        String expression = placeholder.text;
                        StringBuilder builder = new StringBuilder();
                        int start = -1;
                        for (int i = 0; i < expression.length(); i++) {
                            char current = expression.charAt(i);
                            // A second '{' restarts the token, so in "{x{y}" only y is resolved.
                            if (current == '{') {
                                start = i;
                                builder.setLength(0);
                            } else {
                                if (current == '}') {
                                    // A '}' with no open token is skipped.
                                    if (start == -1 || start >= i) {
                                        continue;
                                    }
                                    String value = (String) resolver.resolve(builder.toString());
                                    if (TextUtils.isEmpty(value) || "false".equalsIgnoreCase(value)) {
                                        conditionMet = false;
                                        // The labeled break leaves the whole evaluation at the
                                        // first failing token, so later tokens are never resolved.
                                        break evaluation;
                                    }
                                    builder.setLength(0);
                                } else {
                                    if (start == -1) {
                                        continue;
                                    }
                                    if (ExpressionParser.isIdentifierChar(current)) {
                                        builder.append(current);
                                        continue;
                                    }
                                    // A character that isIdentifierChar rejects abandons the
                                    // token: the buffer is cleared and start is reset below, so
                                    // the token's closing '}' is then skipped.
                                    builder.setLength(0);
                                }
                                // Reached after a resolved '}' or after a rejected character;
                                // either way the token is closed.
                                start = -1;
                            }
                        }
                    }
                    // Reached when the placeholder is null or empty, or when every token resolved.
                    // Text with no tokens counts as met.
                    conditionMet = true;
                }
            }
        }
        // dirty is raised only when the outcome flips between binds, for example from true to
        // false.
        if (this.visible != conditionMet) {
            this.dirty = true;
            this.visible = conditionMet;
        }

        this.visibilityFallback = this.updateString(this.visibilityFallback, this.resolveString(this.viewModel.getValueByCode(-2147483610)));

        // getOrder reads visibility, visible and visibilityFallback, which is why those three are
        // bound above first. A GONE node keeps its old style, color and size values until it is
        // bound while not GONE.
        if (this.getOrder() == View.GONE) {
            // do nothing when gone
            return;
        }

        int code = -2147483645;
        Placeholder ph_staring = this.viewModel.getValueByCode(code);
        Map styles = this.viewModel.getStyles();
        // The style map is resolved again when the marker placeholder's index is non-zero, or when
        // no attributes map exists yet. After the loop the marker index is 0 if every style
        // placeholder had index 0, and -1 otherwise. A map of index-0 styles is therefore resolved
        // once, while any non-zero entry causes a resolve on every bind.
        if (styles != null && (ph_staring.index != 0 || this.attributes == null)) {
            int flag = 0;
            Iterator iterator = styles.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, Placeholder> entry = (Map.Entry) iterator.next();
                String key = entry.getKey();
                Placeholder value = entry.getValue();
                String oldValue = resolveString(value);
                if (value.index != 0) {
                    flag = -1;
                }

                // Created on the first entry. With an empty style map, attributes stays null, so
                // this block runs again on later binds.
                if (attributes == null) {
                    this.attributes = new HashMap<>();
                }

                // Entries are overwritten per key, and keys that leave the style map are not
                // removed from attributes.
                String previous = attributes.put(key, oldValue);
                updateString(previous, oldValue);
            }
            ph_staring.index = flag;
        }

        // Each remaining attribute goes through updateString with its previous value and the newly
        // resolved string.
        this.backgroundColor = this.updateString(this.backgroundColor, this.resolveString(this.viewModel.getValueByCode(-2147483615)));
        this.borderColor = this.updateString(this.borderColor, this.resolveString(this.viewModel.getValueByCode(-2147483614)));
        this.borderWidth = this.updateString(this.borderWidth, this.resolveString(this.viewModel.getValueByCode(-2147483613)));
        this.borderRadius = this.updateString(this.borderRadius, this.resolveString(this.viewModel.getValueByCode(-2147483612)));
        this.fontFamilyName = this.updateString(this.fontFamilyName, this.resolveString(this.viewModel.getValueByCode(-2147483644)));
        this.paddingLeft = this.updateString(this.paddingLeft, this.resolveString(this.viewModel.getValueByCode(-2147483605)));
        this.paddingRight = this.updateString(this.paddingRight, this.resolveString(this.viewModel.getValueByCode(-2147483607)));
        this.paddingTop = this.updateString(this.paddingTop, this.resolveString(this.viewModel.getValueByCode(-2147483606)));
        this.paddingBottom = this.updateString(this.paddingBottom, this.resolveString(this.viewModel.getValueByCode(-2147483643)));
        this.width = this.updateString(this.width, this.resolveString(this.viewModel.getValueByCode(-2147483646)));
        this.height = this.updateString(this.height, this.resolveString(this.viewModel.getValueByCode(-2147483647)));
        this.minHeight = this.updateString(this.minHeight, this.resolveString(this.viewModel.getValueByCode(-2147483641)));
        this.minWidth = this.updateString(this.minWidth, this.resolveString(this.viewModel.getValueByCode(-2147483642)));
        this.maxWidth = this.updateString(this.maxWidth, this.resolveString(this.viewModel.getValueByCode(-2147483640)));
        this.maxHeight = this.updateString(this.maxHeight, this.resolveString(this.viewModel.getValueByCode(-2147483639)));
        this.extraValue = this.updateString(this.extraValue, this.resolveString(this.viewModel.getValueByCode(-2147483638)));
        this.marginTop = this.updateString(this.marginTop, this.resolveString(this.viewModel.getValueByCode(-2147483637)));
        this.marginBottom = this.updateString(this.marginBottom, this.resolveString(this.viewModel.getValueByCode(-2147483636)));
    }

    /**
     * A failed condition overrides visibility. With visible false, visibilityFallback
     * "displaynone" gives GONE and anything else gives INVISIBLE. With visible true, visibility
     * "displaynone" gives GONE, "hidden" gives INVISIBLE, and anything else gives VISIBLE.
     * TextUtils.equals makes these comparisons exact and case-sensitive.
     */
    @Override
    public final int getOrder() {
        Object[] objArr = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = BaseNode.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a561c65b199226517023b90f5a80d3c", 6917529027641081856L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a561c65b199226517023b90f5a80d3c");
        } else if (!this.visible) {
            return TextUtils.equals(visibilityFallback, "displaynone") ? View.GONE : View.INVISIBLE;
        } else {
            if (TextUtils.equals(this.visibility, "displaynone")) {
                return View.GONE;
            } else {
                return TextUtils.equals(this.visibility, "hidden") ? View.INVISIBLE : View.VISIBLE;
            }
        }
    }
}
