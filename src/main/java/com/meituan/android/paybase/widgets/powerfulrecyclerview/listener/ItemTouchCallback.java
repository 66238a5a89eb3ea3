/*
 * Receives per-item touch events from a RecyclerView: every method gets the touched ViewHolder and
 * a position, and long press also gets x and y and returns a boolean.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.listener;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView Item Touch Event Listener Interface
 */
public interface ItemTouchCallback {

    void onItemClick(RecyclerView.ViewHolder viewHolder, int position);

    boolean onItemLongPress(RecyclerView.ViewHolder viewHolder, int position, float x, float y);

    void onItemDown(RecyclerView.ViewHolder viewHolder, int position);

    void onItemUp(RecyclerView.ViewHolder viewHolder, int position);
}
