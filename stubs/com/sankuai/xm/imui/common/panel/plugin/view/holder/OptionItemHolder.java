// Stand-in for the maker's chat SDK (not served): one option (tab) of the input panel's option area.
package com.sankuai.xm.imui.common.panel.plugin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OptionItemHolder extends RecyclerView.ViewHolder {
    public OptionItemHolder(View itemView) {
        super(itemView);
    }
}
