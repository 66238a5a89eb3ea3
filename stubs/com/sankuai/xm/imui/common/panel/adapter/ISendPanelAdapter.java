// Stand-in for the maker's chat SDK (not served): the app's hooks into a chat's input panel.
package com.sankuai.xm.imui.common.panel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ISendPanelAdapter {
    /**
     * The app's row shown above the input.
     */
    View onCreateView(LayoutInflater inflater, ViewGroup parent);
}
