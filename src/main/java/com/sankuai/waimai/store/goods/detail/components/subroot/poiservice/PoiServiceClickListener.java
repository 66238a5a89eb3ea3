/*
 * Opens the shop-service dialog when the service row is tapped. On click it copies the tracking
 * values into the row's SGPoiServiceDialogBlock and shows that dialog through its BlockManager
 * unless it is already showing. After showing, it refills the dialog's PoiServiceLabelAdapter with
 * the labels and sends one view event. The dialog block is fetched via
 * SGDetailPoiServiceBlock.getDialogBlock, which is filled in that block's onViewCreated, so the
 * row's view must exist before a click. Each inlined step repeats the PatchProxy check of the
 * method it stands for, so a patch can replace any one step.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.poiservice;

import android.view.View;

import com.meituan.android.cube.core.BlockManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.cube.DialogBlock;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

import java.util.List;

public final class PoiServiceClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final SGDetailPoiServiceBlock serviceBlock;
    /**
     * Raw List of service labels; it is copied into the adapter's labels list, which holds
     * Poi.PoiImpressLabel items.
     */
    public final List services;
    public final long eventIdFirst;
    public final long eventIdSecond;
    public final String eventName;
    public final String stid;

    public PoiServiceClickListener(SGDetailPoiServiceBlock serviceBlock, List services, long eventIdFirst,
            long eventIdSecond, String eventName, String stid) {
        this.serviceBlock = serviceBlock;
        this.services = services;
        this.eventIdFirst = eventIdFirst;
        this.eventIdSecond = eventIdSecond;
        this.eventName = eventName;
        this.stid = stid;
    }

    @Override
    public final void onClick(View v) {
        Object[] objects = {v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "");
            return;
        }
        // Fetched at click time rather than stored, so the listener uses whatever dialog block the
        // row holds at that moment.
        SGPoiServiceDialogBlock dialogBlock = SGDetailPoiServiceBlock.getDialogBlock(this.serviceBlock);
        List services = this.services;
        long eventIdFirst = this.eventIdFirst;
        long eventIdSecond = this.eventIdSecond;
        String eventName = this.eventName;
        String stid = this.stid;
        Object[] dialogObjects = {services, new Long(eventIdFirst), new Long(eventIdSecond), eventName, stid};
        ChangeQuickRedirect dialogRedirect = SGPoiServiceDialogBlock.changeQuickRedirect;
        // This check stands for the dialog block's own method taking the services and tracking
        // values; if that method is patched, nothing else in this click runs.
        if (PatchProxy.isSupport(dialogObjects, dialogBlock, dialogRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(dialogObjects, dialogBlock, dialogRedirect, false, "");
            return;
        }
        // The tracking values are stored before the emptiness check, so they are updated even when
        // no dialog opens.
        dialogBlock.eventIdFirst = eventIdFirst;
        dialogBlock.eventIdSecond = eventIdSecond;
        dialogBlock.eventName = eventName;
        dialogBlock.stid = stid;
        // A null or empty label list opens no dialog and sends no view event.
        if (!CollectionUtils2.isEmpty(services)) {
            // show the dialog unless it is already showing
            Object[] showObjects = new Object[0];
            ChangeQuickRedirect showRedirect = DialogBlock.changeQuickRedirect;
            boolean shown;
            if (PatchProxy.isSupport(showObjects, dialogBlock, showRedirect, false, "", 4611686018427387904L)) {
                shown = (Boolean) PatchProxy.accessDispatch(showObjects, dialogBlock, showRedirect, false, "");
            } else if (dialogBlock.dialog != null && dialogBlock.dialog.isShowing()) {
                shown = false;
            } else {
                // Otherwise the dialog block is handed to its BlockManager to show. shown becomes
                // true whether the patched or the normal call did the showing.
                BlockManager blockManager = dialogBlock.blockManager;
                Object[] managerObjects = {dialogBlock};
                ChangeQuickRedirect managerRedirect = BlockManager.changeQuickRedirect;
                if (PatchProxy.isSupport(managerObjects, blockManager, managerRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(managerObjects, blockManager, managerRedirect, false, "");
                } else {
                    blockManager.showBlock(dialogBlock);
                }
                shown = true;
            }
            if (shown) {
                // refill the adapter with the service labels
                PoiServiceLabelAdapter adapter = dialogBlock.adapter;
                Object[] adapterObjects = {services};
                ChangeQuickRedirect adapterRedirect = PoiServiceLabelAdapter.changeQuickRedirect;
                if (PatchProxy.isSupport(adapterObjects, adapter, adapterRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(adapterObjects, adapter, adapterRedirect, false, "");
                } else if (!CollectionUtils2.isEmpty(services)) {
                    adapter.labels.clear();
                    adapter.labels.addAll(services);
                    adapter.notifyDataSetChanged();
                }
                // One view event per opening, built from the dialog page key and the values just
                // stored on the dialog block.
                JudasTracker.view(dialogBlock.getDialogPageKey(), "")
                        .put("", Long.valueOf(dialogBlock.eventIdFirst)).put("", Long.valueOf(dialogBlock.eventIdSecond))
                        .put("", dialogBlock.eventName).put("stid", dialogBlock.stid).send();
            }
        }
    }

}
