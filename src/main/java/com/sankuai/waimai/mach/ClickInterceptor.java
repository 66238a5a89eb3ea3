package com.sankuai.waimai.mach;

import android.view.View;

import com.sankuai.waimai.mach.node.Node;

/**
 * Sees each tap on a template's node before its event handler: the action, the view and its node;
 * true keeps the tap from going further.
 */
public interface ClickInterceptor {
    boolean intercept(String action, View view, Node node);
}
