/*
 * Binds a store's member info to the member-level logo view and attaches exposure and report data
 * to it. bindMemberInfo first lets the view apply the member level. It then builds both payloads
 * from the same two values, a 0/1 member flag and the store id, and finally returns whether the
 * logo ended up visible. PoiContentBlock uses that result to decide whether the invite entry may
 * show.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.operation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.goods.list.viewblocks.header.widget.MemberLevelLogoView;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiMemberInfo;

import java.util.HashMap;
import java.util.Map;

public final class MemberLevelBlock extends BaseBlock {
    public static ChangeQuickRedirect redirectPatch;
    private MemberLevelLogoView memberLogoView;
    @NonNull
    private NewMarketCallback poiContext;

    public MemberLevelBlock(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, newMarketCallback}, this, redirectPatch, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, newMarketCallback}, this, redirectPatch, false, "");
            return;
        }
        this.poiContext = newMarketCallback;
    }

    @Override
    public final void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "");
            return;
        }
        super.bindViews();
        this.memberLogoView = (MemberLevelLogoView) findView(R.id.poi_member_entrance);
    }

    public final boolean bindMemberInfo(PoiMemberInfo poiMemberInfo) {
        if (PatchProxy.isSupport(new Object[]{poiMemberInfo}, this, redirectPatch, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{poiMemberInfo}, this, redirectPatch, false, "")).booleanValue();
        }
        // The level is applied first because the returned visibility is read from the view after
        // it has handled the info.
        this.memberLogoView.setMemberLevel(poiMemberInfo);
        ExposeEntity exposeEntity = new ExposeEntity("", this.memberLogoView);
        // The flag is 1 only for non-null info with isPoiMember true, so both null info and
        // non-members give 0.
        exposeEntity.addParam("", Integer.valueOf((poiMemberInfo == null || !poiMemberInfo.isPoiMember) ? 0 : 1));
        // The store id is read through the callback even when poiMemberInfo is null, so getPoiInfo
        // must return a store here.
        exposeEntity.addParam("", Long.valueOf(this.poiContext.getPoiInfo().getPoiId()));
        this.memberLogoView.bindExposeEntity(exposeEntity);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("", Integer.valueOf((poiMemberInfo == null || !poiMemberInfo.isPoiMember) ? 0 : 1));
        hashMap.put("", this.poiContext.getPoiInfo().getPoiId());
        this.memberLogoView.setReportParams("", hashMap);
        // A true result means the logo is showing, and the caller then keeps the invite entry
        // hidden.
        return this.memberLogoView.getVisibility() == View.VISIBLE;
    }
}
