/*
 * Aligns the two progress-bar segments with the centres of the outer beans once their widths are
 * known. RepeatUserTaskCell registers it on thirdBean's view tree observer. It runs at the next
 * pre-draw, removes itself so it acts once per registration, and sets the margins from the
 * measured widths.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.support.constraint.ConstraintLayout;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RepeatTaskPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RepeatUserTaskCell cell;

    public RepeatTaskPreDrawListener(RepeatUserTaskCell cell) {
        this.cell = cell;
    }

    @Override
    public final boolean onPreDraw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }

        // Removing first matters: setLayoutParams requests a new layout, and a listener that
        // stayed registered would redo this work before every draw.
        RepeatUserTaskCell.getThirdBean(this.cell).getViewTreeObserver().removeOnPreDrawListener(this);
        ConstraintLayout.LayoutParams leftLP = (ConstraintLayout.LayoutParams) RepeatUserTaskCell.getProgressLeft(this.cell).getLayoutParams();
        // Half the bean's measured width puts the segment's end under the bean's centre; a first
        // bean 120 px wide gives a left margin of 60 px.
        leftLP.leftMargin = RepeatUserTaskCell.getFirstBean(this.cell).getMeasuredWidth()/2;
        RepeatUserTaskCell.getProgressLeft(this.cell).setLayoutParams(leftLP);
        ConstraintLayout.LayoutParams rightLP = (ConstraintLayout.LayoutParams) RepeatUserTaskCell.getProgressRight(this.cell).getLayoutParams();
        // The right segment is treated the same way, using half of the third bean's width as its
        // right margin.
        rightLP.rightMargin = RepeatUserTaskCell.getThirdBean(this.cell).getMeasuredWidth()/2;
        RepeatUserTaskCell.getProgressRight(this.cell).setLayoutParams(rightLP);
        // Returning true lets the current draw go ahead.
        return true;
    }
}
