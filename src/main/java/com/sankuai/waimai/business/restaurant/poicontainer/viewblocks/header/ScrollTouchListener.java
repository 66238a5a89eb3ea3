package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public final class ScrollTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public final PoiHeaderBlock3 block;

    public int lastTouchY;
    public int startScrollY;
    public int slopThreshold;

    public ScrollTouchListener(PoiHeaderBlock3 block) {
        this.block = block;
        slopThreshold = DisplayUtils.dp2px(this.block.context.getApplicationContext(), 15f);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "");
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getRawY();
                startScrollY = v.getScrollY();
                break;

            case MotionEvent.ACTION_MOVE:
                int rawY = (int) event.getRawY();
                int dy = lastTouchY - rawY;
                int scrollY = v.getScrollY();
                int height = v.getHeight();
                int childCount = block.scrollContainer.getChildCount();
                int bottomMargin = block.scrollContainer.getChildAt(childCount - 1)
                        .getBottom();
                final int displayedHeight = scrollY + height;
                int bottomStub = bottomMargin - displayedHeight;

                if (dy > 0 && block.atTop && scrollY == startScrollY) {
                    // 根据是否可以上滑, 进行特殊处理
                    if (block.expandBlock instanceof CouponHeaderView) {
                        ((CouponHeaderView) block.expandBlock).onScrollUp();
                    }
                    if (scrollY == 0) {
                        if (bottomStub <= 0) {
                            if (dy > slopThreshold) {
                                block.actionHost.collapseHeader(true);
                                block.atTop = false;
                            }
                        }
                    } else if (dy > slopThreshold) {
                        block.actionHost.collapseHeader(true);
                        block.atTop = false;
                    }

                }
                break;


            case MotionEvent.ACTION_UP:
                this.lastTouchY = 0;
                this.startScrollY = 0;
                break;
            default:
                break;

        }
        // 内部不滚动事件直接交给前一个view处理.
        return !block.atTop;
    }
}
