/*
 * A bottom-anchored dialog that lists the shop's services. getLayoutId names the dialog layout.
 * initViews finds the title, the close button and the list, and attaches a new
 * PoiServiceLabelAdapter to the list. configureWindow sizes the window to the full screen width
 * and 60% of the screen height at the bottom. The tracking fields and the adapter are
 * package-private so PoiServiceClickListener can set them, refill the list and read them back for
 * its view event.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.poiservice;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.cube.DialogBlock;

/**
 * 商详页底层弹框 商家服务
 */
@Cube
public class SGPoiServiceDialogBlock extends DialogBlock {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The tracking fields are written by PoiServiceClickListener on each click and read back when
     * it sends the view event.
     */
    long eventIdSecond;
    long eventIdFirst;
    String eventName;
    String stid;
    /**
     * Null until initViews runs; PoiServiceClickListener dereferences it after showing the dialog.
     */
    PoiServiceLabelAdapter adapter;
    private RecyclerView serviceList;
    private TextView titleView;
    private TextView closeView;

    /**
     * The constructor only passes baseBlock to DialogBlock; here SGDetailPoiServiceBlock passes
     * itself.
     */
    public SGPoiServiceDialogBlock(@NonNull BaseBlock baseBlock) {
        super(baseBlock);
        Object[] objects = {baseBlock};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "");
            return;
        }
    }

    @Override
    public final void initViews(@NonNull View view) {
        Object[] objects = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "");
            return;
        }
        serviceList = (RecyclerView) findDialogView(R.id.wm_sc_goods_detail_poi_service_dialog_rv_list);
        titleView = (TextView) findDialogView(R.id.wm_sc_goods_detail_poi_service_dialog_tv_title);
        // The title text is read from a string resource through the dialog's context.
        titleView.setText(getDialogContext().getResources().getString(R.string.wm_sc_detail_poi_service_title));
        closeView = (TextView) findDialogView(R.id.wm_sc_goods_detail_poi_service_dialog_tv_close);
        // The close button only dismisses the dialog. A later tap on the row can show it again,
        // because PoiServiceClickListener skips showing only while dialog.isShowing() is true.
        closeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] objects = {v};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objects, this, redirect, false, "");
                    return;
                }
                SGPoiServiceDialogBlock.this.dismiss();
            }
        });

        // LinearLayoutManager defaults to a vertical list.
        serviceList.setLayoutManager(new LinearLayoutManager(getDialogContext()));
        // Each initViews call creates a new adapter and replaces the field, so the labels that
        // PoiServiceClickListener fills next go into this new adapter.
        adapter = new PoiServiceLabelAdapter();
        serviceList.setAdapter(adapter);
    }

    @Override
    public final void configureWindow(Window window) {
        Object[] objects = {window};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "");
            return;
        }
        View decorView = window.getDecorView();
        // If the window has no decor view, the whole setup is skipped, including size, gravity and
        // background.
        if (decorView == null) {
            return;
        }

        // Example: on a 1080×2160 screen the window becomes 1080 wide and (int)(2160 × 0.6) = 1296
        // tall; the cast drops any fraction.
        DisplayMetrics outMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        window.setLayout(outMetrics.widthPixels, (int) (outMetrics.heightPixels * 0.6));

        // Bottom gravity with zero decor padding places the dialog flush against the bottom edge,
        // and the decor background is replaced with white.
        window.setGravity(Gravity.BOTTOM);
        decorView.setPadding(0, 0, 0, 0);
        decorView.setBackgroundResource(R.color.white);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_sc_goods_detail_poi_service_dialog;
    }
}
