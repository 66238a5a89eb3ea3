/*
 * Touch listener that moves the helper's load-more text to follow a leftward drag at the list's
 * end. Once the left margin reaches 50dp it shows the release hint and arms readyToLoad. On
 * ACTION_UP it jumps through reportAndJump with code 1 if armed, then restores a 28dp margin and
 * the default hint. Each event reads the helper's loadMoreText, adapter, layoutManager and
 * delegate.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.controller;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;

/**
 * Pull-left-to-load-more gesture: shifts the hint text while dragging past the end of the list
 * and jumps to the floor once released beyond the threshold.
 */
public final class FloorJumpHelper$2 implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    public int pullLimit;
    public int dropThreshold;
    public float lastRawX;
    public boolean readyToLoad;
    public final FloorJumpHelper helper;

    public FloorJumpHelper$2(FloorJumpHelper floorJumpHelper) {
        this.helper = floorJumpHelper;
        // Both limits are converted once here using the delegate's activity, so delegate must be
        // set before this listener is built.
        this.pullLimit = DensityUtil.dip2px(floorJumpHelper.delegate.getActivity(), 100.0f);
        this.dropThreshold = DensityUtil.dip2px(floorJumpHelper.delegate.getActivity(), 50.0f);
        this.readyToLoad = false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = {view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.helper.loadMoreText.getLayoutParams();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                if (this.readyToLoad) {
                    FloorJumpHelper.reportAndJump(this.helper, 1);
                    this.readyToLoad = false;
                }
                marginLayoutParams.leftMargin = DensityUtil.dip2px(this.helper.delegate.getActivity(), 28.0f);
                this.helper.loadMoreText.setText(R.string.wm_sc_common_left_load_more);
                this.helper.loadMoreText.requestLayout();
                break;
            case MotionEvent.ACTION_MOVE:
                // True when the last adapter position is visible: with 10 items, last visible
                // position 9 gives 9 + 1 = 10.
                if (this.helper.adapter.getItemCount() == this.helper.layoutManager.findLastVisibleItemPosition() + 1) {
                    float rawX = this.lastRawX - motionEvent.getRawX();
                    if (marginLayoutParams.leftMargin < this.pullLimit && rawX > 0.0f) {
                        // Half the finger's travel is added, and only while the margin is below
                        // pullLimit; a rightward drag leaves the margin unchanged until ACTION_UP
                        // resets it.
                        marginLayoutParams.leftMargin = (int) (marginLayoutParams.leftMargin + (rawX / 2.0f));
                    }
                    if (marginLayoutParams.leftMargin >= this.dropThreshold) {
                        this.helper.loadMoreText.setText(R.string.wm_sc_common_drop_load_more);
                        this.readyToLoad = true;
                    } else {
                        this.readyToLoad = false;
                        this.helper.loadMoreText.setText(R.string.wm_sc_common_left_load_more);
                    }
                    this.helper.loadMoreText.requestLayout();
                }
                // Stored on every move, even away from the end, so the next delta spans only one
                // event.
                this.lastRawX = motionEvent.getRawX();
                break;
        }
        return false;
    }
}
