/*
 * Adds an optional address area to the channel action bar in place of the plain title. initViews
 * picks the layout: new users get the address area in its new-user variant, other users get the
 * regular variant when showChangeLocation is set, and everyone else sees only the title. An
 * exposure event is sent whenever the address area is chosen. Title text goes to both the bar text
 * and the address line, the theme color tints the dropdown arrow and position icon, and
 * onColorUpdated shows a one-off tips bubble for new users.
 */
package com.sankuai.waimai.store.poi.list.newp.block.actionbar;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.tips.TipsBubble;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.callback.ActionBarCallback;
import com.sankuai.waimai.store.util.DrawableTintUtil;
import com.sankuai.waimai.store.util.TipsPopupUtil;

public class PoiVerticalityChannelLocationBlock extends PoiVerticalityChannelActionBarBlock {
    /**
     * This class's own redirect slot, checked by each guarded method below.
     */
    public static ChangeQuickRedirect patchRedirect54;
    private ImageView positionIcon;
    /**
     * Chooses the regular address area over the plain title for users who are not new.
     */
    private boolean showChangeLocation;

    public PoiVerticalityChannelLocationBlock(@NonNull PoiListParam poiListParam, ActionBarCallback callback, boolean showChangeLocation) {
        super(poiListParam, callback);
        if(PatchProxy.isSupport(new Object[]{poiListParam,callback,showChangeLocation ? (byte) 1 : (byte) 0},this,patchRedirect54,false,"4c95f695353844df1e35b4b9b1da0ed5",6917529027641081856L)){
            PatchProxy.accessDispatch(new Object[]{poiListParam,callback,showChangeLocation ? (byte) 1 : (byte) 0}, this, patchRedirect54, false, "4c95f695353844df1e35b4b9b1da0ed5");
        }else {
            this.showChangeLocation = showChangeLocation;
        }
    }

    @Override
    public void initViews() {
        if(PatchProxy.isSupport(new Object[0],this,patchRedirect54,false,"a0271bb6c9ebedc91db3e505b8225632",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0],this,patchRedirect54,false,"a0271bb6c9ebedc91db3e505b8225632");
        }else{
            // The parent's setup runs first, and the inherited views used below are read right
            // after it.
            super.initViews();
            positionIcon = (ImageView) getView().findViewById(R.id.position_icon);
            // The dropdown arrow is kept in the inherited backgroundDrawable field and placed at
            // the right of actionBarText.
            backgroundDrawable = getHostContext().getResources().getDrawable(R.drawable.wm_st_ic_dropdown_arrow);
            actionBarText.setCompoundDrawablesWithIntrinsicBounds(null, null, backgroundDrawable, null);
            // The new-user check wins over showChangeLocation. The title-only branch does not call
            // switchLocationView, so it sends no exposure event.
            if (param.isNewUser()) {
                addressLayout.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                switchLocationView(true);
            } else if (showChangeLocation) {
                addressLayout.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                switchLocationView(false);
            } else {
                addressLayout.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
            }
            addressLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;
                @Override
                public final void onClick(View view) {
                    if(PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "9fdbf7f542533740d55e9baf742286b5", 4611686018427387906L)){
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "9fdbf7f542533740d55e9baf742286b5");
                    } else if (callback != null) {
                        callback.onMoreClick();
                    }
                }
            });
        }
    }

    /**
     * 埋点新老用户判断标记 0：非new 1：new
     */
    private String getIsNewFlag() {
        if(PatchProxy.isSupport(new Object[0],this,patchRedirect54,false,"f4ec4843c06c9694603b7a70dc4ad94f",4611686018427387904L)){
            // Supplies the is_new value for both tracking events in this class.
            return (String) PatchProxy.accessDispatch(new Object[0],this,patchRedirect54,false,"f4ec4843c06c9694603b7a70dc4ad94f");
        } else if (param.isNewUser()) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * 默认地址布局控制
     **/
    private void switchLocationView(boolean isNew) {
        // Shows exactly one of the two change-location containers inside addressLayout, then
        // records an exposure with the category id and the new-user flag. Both container ids must
        // exist in addressLayout.
        if(PatchProxy.isSupport(new Object[]{new Byte((byte)(isNew ? 1 : 0))},this,patchRedirect54,false,"b144b74d8aef8623de440485795a8e4d",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Byte((byte)(isNew ? 1 : 0))},this,patchRedirect54,false,"b144b74d8aef8623de440485795a8e4d");
        } else if (isNew) {
            addressLayout.findViewById(R.id.ll_change_location).setVisibility(View.GONE);
            addressLayout.findViewById(R.id.ll_new_change_location).setVisibility(View.VISIBLE);
        } else {
            addressLayout.findViewById(R.id.ll_change_location).setVisibility(View.VISIBLE);
            addressLayout.findViewById(R.id.ll_new_change_location).setVisibility(View.GONE);
        }
        //新老用户展示曝光
        JudasTracker.track(param.trackPage, "b_waimai_a90lzwad_mv")
                .put("cat_id", param.categoryId)
                .put("is_new", getIsNewFlag())
                .send();
    }

    @Override
    public void setTitleText(String text) {
        if(PatchProxy.isSupport(new Object[]{text},this,patchRedirect54,false,"8a14d4c82c60729dc346829130644fcc",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{text},this,patchRedirect54,false,"8a14d4c82c60729dc346829130644fcc");
        }else {
            // Sends the same text to the bar title and the address line, so both stay in step
            // whichever one is visible.
            actionBarText.setText(text);
            locationAddress.setText(text);
        }
    }

    @Override
    public void setTitleAlpha(float progress) {
        if(PatchProxy.isSupport(new Object[]{progress},this,patchRedirect54,false,"b2e6f46d985a58d338d78f03fed1956d",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{progress},this,patchRedirect54,false,"b2e6f46d985a58d338d78f03fed1956d");
        }else{
            // Only the address area fades; titleText keeps its alpha.
            addressLayout.setAlpha(progress);
        }
    }

    @Override
    public final void onColorUpdated() {
        if(PatchProxy.isSupport(new Object[0],this,patchRedirect54,false,"96da4ef8645f1d38a8fc78484b89c294",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0],this,patchRedirect54,false,"96da4ef8645f1d38a8fc78484b89c294");
        }else {
            // The inherited enabled flag is cleared after the bubble shows, so later color updates
            // skip it until enabled is set again. Users who are not new never see it. dimen_16 is
            // passed for both size arguments, and the bubble is anchored to locationAddressIcon.
            if (enabled && param.isNewUser()) {
                int tipsSize = getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_16);
                TipsPopupUtil.show(TipsBubble.create(getContext(), getContext().getString(R.string.wm_sc_flower_tips), tipsSize, tipsSize), locationAddressIcon, 0, 10);
                enabled = false;
                JudasTracker.track(param.trackPage, "b_waimai_sr6meqia_mv")
                        .put("cat_id", param.categoryId)
                        .put("is_new", getIsNewFlag())
                        .send();

            }
        }
    }

    @Override
    public void setThemeColor(int color) {
        if(PatchProxy.isSupport(new Object[]{color},this,patchRedirect54,false,"90183c3d7413190fc1ef921231f216f3",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{color},this,patchRedirect54,false,"90183c3d7413190fc1ef921231f216f3");
        }else {
            // Parent coloring runs first. Then the dropdown arrow and position icon are reloaded
            // from resources and tinted in the same color. If a drawable is missing, the current
            // image is left in place.
            super.setThemeColor(color);
            if (actionBarText != null) {
                actionBarText.setTextColor(color);
                Drawable dropdown = ContextCompat.getDrawable(getHostContext(), R.drawable.wm_st_ic_dropdown_arrow);
                if (null != dropdown) {
                    Drawable tiledDrawable = DrawableTintUtil.tint(dropdown, color);
                    actionBarText.setCompoundDrawablesWithIntrinsicBounds(null, null, tiledDrawable, null);
                }
            }

            if (positionIcon != null) {
                Drawable addressDrawable = ContextCompat.getDrawable(getHostContext(), R.drawable.wm_st_ic_address);
                if (null != addressDrawable) {
                    Drawable tiledDrawable = DrawableTintUtil.tint(addressDrawable, color);
                    positionIcon.setImageDrawable(tiledDrawable);
                }
            }
        }
    }


}
