package com.sankuai.waimai.restaurant.shopcart.widget.draglist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可拖动排序的列表：拖动由 FloatViewManager（通常是 DragSortController）判定，松手时把起止位置交给 DropListener
 */
public class DragSortListView extends ListView {
    private FloatViewManager floatViewManager;
    private DropListener dropListener;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(FloatViewManager manager) {
        this.floatViewManager = manager;
    }

    public FloatViewManager getFloatViewManager() {
        return floatViewManager;
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    /** 把 from 位置的行放到 to 位置 */
    public void drop(int from, int to) {
        if (dropListener != null && from != to && from != INVALID_POSITION && to != INVALID_POSITION) {
            dropListener.drop(from, to);
        }
    }

    public interface DropListener {
        void drop(int from, int to);
    }

    /** 决定哪一行可以拖动 */
    public interface FloatViewManager {
        boolean canDrag(int position);
    }
}
