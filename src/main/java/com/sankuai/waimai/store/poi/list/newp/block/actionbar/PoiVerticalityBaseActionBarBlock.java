/*
 * Abstract base for the channel action bar blocks. It keeps the list parameters and callback given
 * at construction, offers empty hooks for data, title text, refresh and scroll offset, and
 * declares the styling and location-binding methods that each concrete bar must supply.
 * reportCategory is its one concrete behavior: it sends a category event on the page named by the
 * stored parameters.
 */
package com.sankuai.waimai.store.poi.list.newp.block.actionbar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.callback.ActionBarCallback;
import com.sankuai.waimai.store.repository.model.MemberInfoEntity;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;

public abstract class PoiVerticalityBaseActionBarBlock extends BaseBlock {
    /**
     * Redirect slot checked by PatchProxy at the top of each guarded method. When isSupport
     * reports a redirect, the call goes to accessDispatch and the body is skipped, so fields set
     * in that body stay unset.
     */
    public static ChangeQuickRedirect patchRedirect;
    protected ActionBarCallback callback;
    protected PoiListParam param;

    /**
     * Only stores the arguments. Subclasses read param and callback from here, and reportCategory
     * needs param to be non-null.
     */
    public PoiVerticalityBaseActionBarBlock(@NonNull PoiListParam poiListParam, ActionBarCallback callback) {
        if(PatchProxy.isSupport(new Object[]{poiListParam,callback},this,patchRedirect,false,"c13e7b58fbf54b5a35c20d87dd0692af",6917529027641081856L)){
            PatchProxy.accessDispatch(new Object[]{poiListParam,callback},this,patchRedirect, false, "c13e7b58fbf54b5a35c20d87dd0692af");
        }else {
            this.param = poiListParam;
            this.callback = callback;
        }
    }

    /**
     * This hook and the ones below do nothing by default, so a subclass overrides only the updates
     * it needs.
     */
    public void setVerticalityData(final PoiVerticalityDataResponse data) {
    }

    public abstract void setMemberInfo(@Nullable MemberInfoEntity data);

    public void setVerticalityDataAndParam(@NonNull final PoiVerticalityDataResponse data, @NonNull final PoiListParam param) {
    }

    public void setTitleText(String title) {
    }

    public void refresh() {
    }

    public void setScrollOffset(int offset) {
    }

    /**
     * Sends one tracking event on param.trackPage with the given id under cat_id. It is final, so
     * every subclass reports the same way.
     */
    public final void reportCategory(String categoryId){
        if(PatchProxy.isSupport(new Object[]{categoryId},this,patchRedirect,false,"8140596a56ef7be5cb4719b46af71299",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{categoryId},this,patchRedirect, false, "8140596a56ef7be5cb4719b46af71299");
        }else{
            JudasTracker.track(this.param.trackPage, "b_hrjso8hz")
                    .put("cat_id", categoryId)
                    .send();
        }
    }
    /**
     * 设置主题色
     * @param color
     */
    public abstract void setThemeColor(int color);

    public abstract int getStyleType();


    public abstract void applyStyle(String logoUrl, String lineColor, String backgroundColor);


    public abstract void bindLocationViews(int locationStubId, View locationParentView, View locationAddressIcon);
}
