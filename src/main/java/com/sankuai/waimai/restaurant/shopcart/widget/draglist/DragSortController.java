package com.sankuai.waimai.restaurant.shopcart.widget.draglist;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 拖动排序的手势：长按一行后拖动，松手所在的行即目标位置
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {
    /** 0：点按即可拖动；2：长按后拖动 */
    public int dragMode;
    protected final DragSortListView listView;
    private int startPosition = DragSortListView.INVALID_POSITION;
    private long downTime;

    public DragSortController(DragSortListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean canDrag(int position) {
        return position != DragSortListView.INVALID_POSITION;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int position = listView.pointToPosition((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startPosition = canDrag(position) ? position : DragSortListView.INVALID_POSITION;
                downTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_UP:
                boolean held = dragMode != 2 || event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout();
                if (held && startPosition != DragSortListView.INVALID_POSITION && position != startPosition) {
                    listView.drop(startPosition, position);
                    startPosition = DragSortListView.INVALID_POSITION;
                    return true;
                }
                startPosition = DragSortListView.INVALID_POSITION;
                break;
            case MotionEvent.ACTION_CANCEL:
                startPosition = DragSortListView.INVALID_POSITION;
                break;
            default:
                break;
        }
        return false;
    }
}
