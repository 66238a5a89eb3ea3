/*
 * Runnable bound to one KingKongPlatinumController that pushes a forced SWITCH_TAB event into the
 * controller's expose manager. The patch check on this Runnable comes first, then a second check
 * on the manager itself; either dispatch ends the run without building the event.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.node.LogNode;
import com.sankuai.waimai.log.node.NodeEvent;

public final class KingKongPlatinumController$2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KingKongPlatinumController this$0;

    public KingKongPlatinumController$2(KingKongPlatinumController kingKongPlatinumController) {
        this.this$0 = kingKongPlatinumController;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39c1d2dfd00d7620bda5a2b3ef9d8067", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39c1d2dfd00d7620bda5a2b3ef9d8067");
            return;
        }
        // exposeManager is an ExposeHelper held here as a LogNode, so the patch check below uses
        // LogNode's redirect field and the event goes through LogNode.handleEvent; the field is
        // assigned from outside the controller and must be set before this runs.
        LogNode logNode = this.this$0.exposeManager;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = LogNode.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, logNode, changeQuickRedirect3, false, "01c02a98e801eb6c21903663fdc92897", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, logNode, changeQuickRedirect3, false, "01c02a98e801eb6c21903663fdc92897");
            return;
        }
        NodeEvent.Builder builder = new NodeEvent.Builder(NodeEvent.Type.SWITCH_TAB);
        // The flag is set on the builder before build(), so the event passed to handleEvent
        // carries it.
        builder.force = true;
        logNode.handleEvent(builder.build());
    }
}
