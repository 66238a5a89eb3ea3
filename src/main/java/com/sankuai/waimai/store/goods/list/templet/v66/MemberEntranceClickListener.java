/*
 * Handles a tap on the shop member entrance. It opens the member scheme through Router, then sends
 * a click event with the membership flag, the shop id and the activity's page info key.
 * GoodsListTemplet creates a new instance each time it binds the entrance.
 */
package com.sankuai.waimai.store.goods.list.templet.v66;

import android.view.View;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiMemberInfo;
import com.sankuai.waimai.store.router.Router;

import java.util.HashMap;
import java.util.Map;

public final class MemberEntranceClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final GoodsListTemplet templet;

    public final String scheme;
    public final PoiMemberInfo info;

    public MemberEntranceClickListener(GoodsListTemplet templet, String scheme, PoiMemberInfo info) {
        this.templet = templet;
        this.scheme = scheme;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        // Navigation comes before tracking; the scheme is taken from PoiMemberInfo as is.
        Router.open(v.getContext(), scheme);

        Map<String, Object> labTasks = new HashMap<>();
        // Read at click time. The flag was false when the listener was created, so this reports 0
        // unless the info object changes afterwards.
        labTasks.put("is_vip", info.isPoiMember ? 1 : 0);
        labTasks.put("", templet.poiManager.getPoiId());
        JudasTracker.click(templet.delegate.getPageId(), "")
                .putAll(labTasks)
                .setPageInfoKey(AppUtil.generatePageInfoKey(templet.activity))
                .send();
    }
}
