/*
 * Supplies text tags to a FlowTextTagsView from a list of PoiTag. getCount reports the list size
 * and treats a null list as empty. onBindTag fills each TagItem with its label, a fixed grey text
 * colour and a background drawable, or blanks the item when the tag or its label is missing.
 */
package com.sankuai.waimai.bussiness.order.confirm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.PoiTag;
import com.sankuai.waimai.platform.widget.FlowTextTagsView;

import java.util.List;

public final class PoiTagAdapter extends FlowTextTagsView.TagAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<PoiTag> tags;

    public PoiTagAdapter(Context context, List<PoiTag> list) {
        Object[] args = {context, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean flag = false;
        if (!PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            this.context = context;
            this.tags = list;
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, flag, "");
    }

    @Override
    public final int getCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (this.tags == null || this.tags.size() <= 0) {
            return 0;
        } else {
            return this.tags.size();
        }
    }

    @Override
    public final void onBindTag(int i, @NonNull FlowTextTagsView.TagItem tagItem) {
        Object[] args = {i, tagItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean hasLabel = true;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // A null entry is allowed here and takes the blank branch below, just like a tag with an
        // empty label.
        PoiTag poiTag = this.tags.get(i);
        if (poiTag == null || TextUtils.isEmpty(poiTag.labelName)) {
            hasLabel = false;
        }
        if (hasLabel) {
            tagItem.text = poiTag.labelName;
            // 0xFF666666
            tagItem.textColor = -10066330;
            // The background drawable is fetched from resources again on each bind.
            tagItem.background = this.context.getResources().getDrawable(R.drawable.wm_order_confirm_poi_tag_bg);
            return;
        }
        // Tags with no label get empty text and no background; their text colour is not set here.
        tagItem.text = "";
        tagItem.background = null;
    }
}
