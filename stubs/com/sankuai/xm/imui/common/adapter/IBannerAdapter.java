// Stand-in for the maker's chat SDK (not served): a banner shown above a chat's messages.
package com.sankuai.xm.imui.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IBannerAdapter {
    View onCreateView(LayoutInflater inflater, ViewGroup parent);

    void onDestroy();

    /**
     * Whether the banner lies over the messages instead of above them.
     */
    boolean isOverlay();
}
