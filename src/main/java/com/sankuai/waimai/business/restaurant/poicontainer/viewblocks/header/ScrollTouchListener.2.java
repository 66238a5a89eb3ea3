package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public final class ScrollTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int downRawY;
    public int downScrollY;
    public final ShopHeaderDecoration decoration;
    public int touchSlop;

    public ScrollTouchListener(ShopHeaderDecoration shopHeaderDecoration) {
        this.decoration = shopHeaderDecoration;
        this.touchSlop = DisplayUtils.dp2px(this.decoration.context.getApplicationContext(), 15.0f);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = {view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        switch (motionEvent.getAction()) {
            case 0:
                this.downRawY = (int) motionEvent.getRawY();
                this.downScrollY = view.getScrollY();
                break;
            case 1:
                this.downRawY = 0;
                this.downScrollY = 0;
                break;
            case 2:
                int rawY = (int) motionEvent.getRawY();
                int i = this.downRawY - rawY;
                int scrollY = view.getScrollY();
                int height = view.getHeight();
                int childCount = this.decoration.scrollContainer.getChildCount();
                int remaining = this.decoration.scrollContainer.getChildAt(childCount - 1).getBottom() - (height + scrollY);
                if (i > 0 && this.decoration.collapsed && scrollY == this.downScrollY) {
                    if (this.decoration.scrollBlock instanceof CouponHeaderView) {
                        ((CouponHeaderView) this.decoration.scrollBlock).hideTips();
                    }
                    if (scrollY == 0) {
                        if (remaining <= 0 && i > this.touchSlop) {
                            this.decoration.actionHost.setEmpty(true);
                            this.decoration.collapsed = false;
                        }
                        break;
                    }
                    if (i > this.touchSlop) {
                        this.decoration.actionHost.setEmpty(true);
                        this.decoration.collapsed = false;
                    }
                }
                break;
            default:
                break;
        }
        return !this.decoration.collapsed;
    }
}
