/*
 * Holds the widgets of the project-info row and the click behaviour behind them. The constructor
 * looks up the text, icon and divider in the view's layout, and keeps the row GONE until
 * PoiProjectInfoBlock.refreshView decides to show it. bindJumpUrl attaches a listener that opens a
 * URL through Router with the hosting Activity. PoiProjectInfoBlock writes the package-private
 * fields directly and uses logged to send its exposure log once.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.poiprojectinfo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasManualManager;

public final class PoiProjectInfoView extends BlockView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is cast from the constructor's Context, so the view must be built with an
     * Activity context or the cast throws ClassCastException.
     */
    Activity activity;
    View container;
    TextView descText;
    View divider;
    /**
     * Set to 1 in the constructor. It selects icon-only linking in refreshView and gates the click
     * log in bindJumpUrl.
     */
    int displayMode;
    ImageView icon;
    /**
     * Set by PoiProjectInfoBlock.onShow after the first exposure log so that later shows skip it.
     */
    boolean logged;
    boolean projectShown;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_cross_order_confirm_poi_project;
    }

    public PoiProjectInfoView(Context context, int i) {
        super(context);
        Object[] objArr = {context, 1};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.logged = false;
        this.displayMode = 1;
        this.activity = (Activity) context;
        Object[] objArr2 = new Object[0];
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "");
            return;
        }
        // container is the root view itself, so hiding it hides the divider, text and icon
        // together.
        this.container = getView();
        this.descText = (TextView) getView().findViewById(R.id.txt_wm_order_poi_project_desc);
        this.icon = (ImageView) getView().findViewById(R.id.img_wm_order_poi_project_icon);
        this.divider = getView().findViewById(R.id.divider_view);
        // The row starts hidden, so nothing shows before the first refreshView has checked the
        // data.
        this.container.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier click listener on the given view. The URL is captured as final, so each
     * click opens the value bound at that time.
     */
    void bindJumpUrl(View view, final String str) {
        Object[] objArr = {view, str};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Navigation comes first and uses the Activity captured at construction; the
                    // click log follows and is sent only in display mode 1.
                    Router.open(PoiProjectInfoView.this.activity, str);
                    if (PoiProjectInfoView.this.displayMode == 1) {
                        JudasManualManager.click("").withTag("").send();
                    }
                }
            });
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }
}
