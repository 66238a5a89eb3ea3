/*
 * Reads this node's auto-scroll and page-indicator settings from its view model, after
 * BaseNode.bindData has bound the shared attributes. The constructor sets the defaults: scrolling
 * on, a 3000 ms interval, the indicator shown, and translucent and opaque white colors. bindData
 * overwrites them from the "autoscroll", "indicator-visible", "indicator-color" and
 * "indicator-color-active" attributes, resolving each against the node's variables and the bound
 * JSON. Each method first checks its static ChangeQuickRedirect through PatchProxy; when a
 * redirect is supported, it hands the call to PatchProxy.accessDispatch and skips its own body.
 */
package com.meituan.android.dynamiclayout.viewnode;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.variable.Variable;
import com.meituan.android.dynamiclayout.utils.ValueParser;
import com.meituan.android.dynamiclayout.utils.VariableUtils;
import com.meituan.android.dynamiclayout.viewmodel.Placeholder;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class AutoScrollNode extends BaseNode {
    public static ChangeQuickRedirect changeQuickRedirect13;

    /**
     * Cleared when the "autoscroll" attribute resolves to zero or to a negative number of seconds.
     */
    public boolean autoScroll;
    /**
     * Delay between scroll steps in milliseconds, computed as the attribute's seconds times 1000.
     */
    public int autoScrollInterval;
    /**
     * ARGB colors for the inactive and active indicator. They are refreshed only while
     * indicatorVisible is true; otherwise they keep their previous values.
     */
    public int indicatorColor;
    public int indicatorColorActive;
    public boolean indicatorVisible;

    public AutoScrollNode(String name, TagNode variables) {
        super(name, variables);
        Object[] objArr = {name, variables};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect13;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5282100a692771505213690b0d85a885",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "5282100a692771505213690b0d85a885");
            return;
        }
        // These defaults are set only when no redirect takes over. A redirected constructor
        // returns first and leaves every field at its Java default, false or 0.
        autoScroll = true;
        autoScrollInterval = 3000;
        indicatorColor = 0x80ffffff;
        indicatorColorActive = 0xffffffff;
        indicatorVisible = true;
    }

    @Override
    public final void bindData(DynamicLayoutManager dynamicLayoutManager, JSONObject jsonObject) {
        Object[] objArr = {dynamicLayoutManager, jsonObject};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect13;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39dbc65bdfb7e0d970a9de6645aa4d7a",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39dbc65bdfb7e0d970a9de6645aa4d7a");
            return;
        }
        // The base class returns without binding anything when viewModel is null, and the same
        // check follows here for this class's attributes.
        super.bindData(dynamicLayoutManager, jsonObject);
        if (viewModel == null)
            return;
        String raw = viewModel.getAttribute("autoscroll");
        // Resetting to the defaults on every bind stops a value from an earlier bind from
        // surviving once the attribute has been removed.
        autoScroll = true;

        autoScrollInterval = 3000;
        if (raw != null) {
            Object[] floatArgs = {raw, -1.0F};
            ChangeQuickRedirect nodeRedirect = ViewNode.changeRedirect;
            float seconds;
            if (PatchProxy.isSupport(floatArgs, this, nodeRedirect, false, "f217bb6f9e10bef94b2fd42fad3f30a9",
                    6917529027641081856L)) {
                seconds = (Float) PatchProxy.accessDispatch(floatArgs, this, nodeRedirect, false,
                        "f217bb6f9e10bef94b2fd42fad3f30a9");
            } else {
                // A present but unresolvable value yields the -1 default, and the check below
                // treats that as turning scrolling off.
                seconds = VariableUtils.resolveFloat(this, variables, new Placeholder(raw), json, controller, -1.0F);
            }

            if (seconds <= 0) {
                autoScroll = false;
            } else {
                // The cast truncates: 2.5 s gives 2500 ms and 1.2345 s gives 1234 ms. When
                // scrolling is turned off, the interval stays at 3000.
                autoScrollInterval = (int) (1000 * seconds);
            }
        }
        raw = viewModel.getAttribute("indicator-visible");
        // Stays true unless a variable is found for the attribute and its value parses as a
        // boolean. An empty attribute or missing JSON keeps the indicator shown.
        boolean visible = true;
        Object[] booleanArgs = {raw, (byte) 1};
        ChangeQuickRedirect nodeRedirect = ViewNode.changeRedirect;
        if (PatchProxy.isSupport(booleanArgs, this, nodeRedirect, false, "787d22f78bd90ce1fd9c54f0aa2c6501",
                6917529027641081856L)) {
            visible = (Boolean) PatchProxy.accessDispatch(booleanArgs, this, nodeRedirect, false,
                    "787d22f78bd90ce1fd9c54f0aa2c6501");
        } else {
            TagNode node = this.variables;
            JSONObject data = this.json;
            DynamicLayoutManager manager = this.controller;
            Object[] utilsArgs = {this, node, raw, data, manager, (byte) 1};
            ChangeQuickRedirect utilsRedirect = VariableUtils.quickRedirect;
            if (PatchProxy.isSupport(utilsArgs, null, utilsRedirect, true, "5d493a8c31c09db738e27a58d872edd2",
                    6917529027641081856L)) {
                visible = (Boolean) PatchProxy.accessDispatch(utilsArgs, null, utilsRedirect, true,
                        "5d493a8c31c09db738e27a58d872edd2");
            } else if (!TextUtils.isEmpty(raw) && data != null) {
                Variable variable = VariableUtils.resolveVariable(this, node, raw, data, manager, false);
                if (variable != null) {
                    visible = ValueParser.parseBooleanOrDefault(variable.getValue(), true);
                }
            }
        }
        indicatorVisible = visible;
        // Colors are looked up only for a visible indicator, with the constructor's defaults
        // passed as fallbacks.
        if (indicatorVisible) {
            indicatorColor = lookupInt(viewModel.getAttribute("indicator-color"), 0x80ffffff);
            indicatorColorActive = lookupInt(viewModel.getAttribute("indicator-color-active"), 0xffffffff);
        }
    }
}
