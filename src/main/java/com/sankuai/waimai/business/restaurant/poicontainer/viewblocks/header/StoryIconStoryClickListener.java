/*
 * Forwards clicks on the story container to the story block's onStoryIconClick;
 * PoiInfoHeaderBlock.bindResponse attaches a new instance on every bind.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StoryIconStoryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final PoiStoryIconBlock block;

    public StoryIconStoryClickListener(PoiStoryIconBlock block) {
        this.block = block;
    }

    @Override
    public final void onClick(View v) {
        // When a patch redirect claims this call, the patch handles the click instead of the
        // block.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
            return;
        }
        block.onStoryIconClick(v);
    }
}
