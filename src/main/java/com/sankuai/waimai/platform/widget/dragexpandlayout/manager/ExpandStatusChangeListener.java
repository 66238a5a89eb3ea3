package com.sankuai.waimai.platform.widget.dragexpandlayout.manager;

public interface ExpandStatusChangeListener {
    void onExpandStatusChanged(boolean expanded);
}
