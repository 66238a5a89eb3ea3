/*
 * Serves either owner, chosen by the constructor: one of block and decoration is set and the other
 * is null, and every accessor branches on whether block is set. A down event records the raw Y and
 * the view's scroll position, move events measure against them, and up resets both. The owner's
 * top flag gates the collapse and also sets the return value, so touches are consumed only after
 * leaveTop clears it.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.widget.scrollview.FixedScrollView;

/**
 * Touches on a shop header's scroll area (of a PoiHeaderBlock3 or a ShopHeaderDecoration): an
 * upward drag past the slop, while the header is scrolled to its top and its content can't
 * scroll further, hides the coupon tips and collapses the header.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PoiHeaderBlock3 block;
    public final ShopHeaderDecoration decoration;

    /**
     * Set only on down and not updated during moves, so dy is the total finger travel since the
     * down event.
     */
    public int lastTouchY;
    public int startScrollY;
    /**
     * 15 dp, for example 30 px at density 2.
     */
    public int slopThreshold;

    public ScrollTouchListener(PoiHeaderBlock3 block) {
        this.block = block;
        this.decoration = null;
        slopThreshold = DisplayUtils.dp2px(this.block.context.getApplicationContext(), 15f);
    }

    public ScrollTouchListener(ShopHeaderDecoration shopHeaderDecoration) {
        this.block = null;
        this.decoration = shopHeaderDecoration;
        this.slopThreshold = DisplayUtils.dp2px(this.decoration.context.getApplicationContext(), 15.0f);
    }

    private boolean atTop() {
        return block != null ? block.atTop : decoration.collapsed;
    }

    private void leaveTop() {
        if (block != null) {
            block.atTop = false;
        } else {
            decoration.collapsed = false;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "");
        }
        FixedScrollView scrollContainer = block != null ? block.scrollContainer : decoration.scrollContainer;
        BulletinView scrollBlock = block != null ? block.expandBlock : decoration.scrollBlock;
        ViewStateListener actionHost = block != null ? block.actionHost : decoration.actionHost;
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
                int childCount = scrollContainer.getChildCount();
                // Bottom of the container's last child, so the container must hold at least one
                // child; a bottomStub of 0 or less means nothing is left below the visible area.
                int bottomMargin = scrollContainer.getChildAt(childCount - 1).getBottom();
                final int displayedHeight = scrollY + height;
                int bottomStub = bottomMargin - displayedHeight;

                // dy > 0 means the finger moved up, and the equal scroll values mean the view has
                // not scrolled since the down event.
                if (dy > 0 && atTop() && scrollY == startScrollY) {
                    // 根据是否可以上滑, 进行特殊处理
                    if (scrollBlock instanceof CouponHeaderView) {
                        ((CouponHeaderView) scrollBlock).hideTips();
                    }
                    // At scroll 0 the content must also fit fully; once scrolled, passing the slop
                    // is enough. Example: a down at raw Y 800 and a move to 760 give dy 40, which
                    // passes a 30 px slop.
                    if (scrollY == 0) {
                        if (bottomStub <= 0 && dy > slopThreshold) {
                            actionHost.setEmpty(true);
                            leaveTop();
                        }
                    } else if (dy > slopThreshold) {
                        actionHost.setEmpty(true);
                        leaveTop();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Cleared so the next gesture starts from its own down event.
                this.lastTouchY = 0;
                this.startScrollY = 0;
                break;
            default:
                break;
        }
        // 内部不滚动事件直接交给前一个view处理.
        return !atTop();
    }
}
