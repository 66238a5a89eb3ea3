/*
 * Holds the widgets of the project row and binds its click. onViewCreated finds the title and icon
 * in the layout and hides the root. The block's refreshView then fills and shows the row.
 * bindJumpUrl makes a given view open the project URL through Router, using the stored Activity.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.environprotect;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class EnvironProtectView extends com.meituan.android.cube.pga.view.BlockView {
    public static ChangeQuickRedirect redirect;
    /**
     * Taken from the constructor's context by a cast, so a non-Activity context throws
     * ClassCastException.
     */
    Activity activity;
    View container;
    ImageView iconView;
    PoiProjectInfo info;
    /**
     * Set by the block's onResume after the first view event, so that event is not sent again.
     */
    boolean shown;
    /**
     * Chooses the click target in the block's refreshView: 1 binds the icon, anything else binds
     * the whole container.
     */
    int mode;
    TextView titleView;

    public EnvironProtectView(Context context, int i) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, 1}, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, 1}, this, redirect, false, "");
            return;
        }
        this.shown = false;
        this.mode = 1;
        this.activity = (Activity) context;
    }

    /**
     * Each call replaces the target view's previous click listener, so repeated refreshes don't
     * stack handlers; str is captured separately for each call.
     */
    void bindJumpUrl(View view, final String str) {
        if (PatchProxy.isSupport(new Object[]{view, str}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, str}, this, redirect, false, "");
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect redirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "");
                        return;
                    }
                    Router.open(EnvironProtectView.this.activity, str);
                    // Only mode 1 logs the click; the route opens in every mode.
                    if (EnvironProtectView.this.mode == 1) {
                        JudasLogger.clickEvent("").setTag("").send();
                    }
                }
            });
        }
    }

    @Override
    public final void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        super.onViewCreated();
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        this.container = getView();
        this.titleView = (TextView) this.container.findViewById(R.id.txt_wm_order_poi_project_desc);
        this.iconView = (ImageView) this.container.findViewById(R.id.img_wm_order_poi_project_icon);
        // The row starts hidden until refreshView confirms that both the description and the URL
        // are present.
        this.container.setVisibility(View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_cross_order_confirm_poi_project;
    }
}
