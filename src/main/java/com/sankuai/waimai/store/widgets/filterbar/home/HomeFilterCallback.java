/*
 * Callback contract through which a home filter bar reports dismissal, height, index, check,
 * selection, reset, sort, state, time, click, expansion and bubble events to its host. It holds no
 * logic of its own, so all behaviour lives in the implementers.
 */
package com.sankuai.waimai.store.widgets.filterbar.home;

import android.view.View;

import com.sankuai.waimai.store.widgets.filterbar.home.model.BubbleInfoBean;

public interface HomeFilterCallback {
    void onDismiss();

    void onHeightChanged(int height);

    void onIndexChanged(int index);

    void onItemChecked(int position, boolean checked);

    void onItemSelected(int position);

    void onReset();

    void onSortChanged(int sortCode, boolean fromUser, String sortName, boolean isDefault, String extra);

    void onStateChanged(int state);

    void onTimeSelected(long time, boolean fromUser);

    void onViewClick(View view);

    void setExpanded(boolean expanded);

    void showBubble(View anchor, boolean show, String text, boolean highlight, String extra, BubbleInfoBean bubbleInfo);
}
