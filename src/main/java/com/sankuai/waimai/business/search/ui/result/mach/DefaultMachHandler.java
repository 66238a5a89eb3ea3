package com.sankuai.waimai.business.search.ui.result.mach;

import android.text.TextUtils;
import android.view.View;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.mach.EventHandler;
import com.sankuai.waimai.mach.node.Node;

/**
 * What a tap on a search result's Mach card does when the card gives no handler: the tap's
 * command is a link, and it is opened.
 */
public class DefaultMachHandler implements EventHandler {

    @Override
    public boolean onTapEvent(String cmd, View view, Node node) {
        if (TextUtils.isEmpty(cmd) || view == null) {
            return false;
        }
        Router.open(view.getContext(), cmd);
        return true;
    }

    @Override
    public boolean onLongPressEvent(String cmd, View view, Node node) {
        return false;
    }
}
