/*
 * Footer indicator for the order list's pull-to-refresh that shows one image and updates it from
 * refresh callbacks. The constructors inflate the footer layout into this FrameLayout and keep a
 * reference to its refresh image. onOffsetChanged clears the image's drawable whenever the footer
 * switches between resting (offset 0) and pulled (any other offset). onPositionChanged scales the
 * image with the pull distance in states 1 and 2. pulling is the only state carried between calls.
 */
package com.sankuai.waimai.bussiness.order.list.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshLogic;
import com.sankuai.waimai.platform.widget.pullrefresh.RefreshHost;
import com.sankuai.waimai.platform.widget.pullrefresh.RefreshIndicator;

public class OrderListPullRefreshFooter extends FrameLayout implements RefreshIndicator {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Image found by R.id.refresh_img in the inflated layout; both callbacks use it, so initView
     * must have run first.
     */
    private ImageView refreshImage;
    /**
     * Whether the last onOffsetChanged saw a non-zero offset; it starts false to match a resting
     * footer.
     */
    private boolean pulling;

    public OrderListPullRefreshFooter(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // A patch redirect skips the body, including the layout inflation below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bd22fcbdfb61b84135033f1915efb8c3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bd22fcbdfb61b84135033f1915efb8c3");
            return;
        }
        this.pulling = false;
        initView(context);
    }

    public OrderListPullRefreshFooter(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0c2443f23f4dc3d8314726855ca184e4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0c2443f23f4dc3d8314726855ca184e4");
            return;
        }
        this.pulling = false;
        initView(context);
    }

    private void initView(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0a09a8ce36d63aa6b3c7307ac73dcda5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0a09a8ce36d63aa6b3c7307ac73dcda5");
            return;
        }
        // Padding is set on the footer itself before the layout is inflated into it.
        TextViewUtils.setPadding(this, 0, 1, 0, 1);
        // With attachToRoot set to true, inflate adds the layout as a child of this footer and
        // returns the footer, so findViewById searches the new children.
        this.refreshImage = (ImageView) LayoutInflater.from(context).inflate(R.layout.wm_order_list_ptr_layout_footer, this, true).findViewById(R.id.refresh_img);
    }

    @Override
    public final void onOffsetChanged(@NonNull RefreshHost host, int offset, int range) {
        boolean isPulling = false;
        Object[] args = {host, Integer.valueOf(offset), Integer.valueOf(range)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "86786cb16dc69664919836019ca999a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "86786cb16dc69664919836019ca999a0");
            return;
        }
        if (offset != 0) {
            isPulling = true;
        }
        if (this.pulling != isPulling) {
            this.pulling = isPulling;
            this.refreshImage.setImageDrawable(null);
        }
    }

    @Override
    public final void onPositionChanged(@NonNull RefreshHost host, int offset, int range, @PullRefreshLogic.State int state) {
        Object[] args = {host, Integer.valueOf(offset), Integer.valueOf(range), Integer.valueOf(state)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7fdf92b9be577808d229f73f5db283e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7fdf92b9be577808d229f73f5db283e4");
        } else if (state == 1 || state == 2) {
            // Scale the image from its bottom center as the footer is pulled out.
            float scale = ScrollUtils.ratio(offset, 0, range);
            // Integer division truncates the pivot, so a width of 45 gives a pivot x of 22. Before
            // layout the width and height are 0, which puts the pivot at the top-left corner.
            this.refreshImage.setPivotX((float) (this.refreshImage.getWidth() / 2));
            this.refreshImage.setPivotY((float) this.refreshImage.getHeight());
            this.refreshImage.setScaleX(scale);
            this.refreshImage.setScaleY(scale);
        }
    }
}
