/*
 * One-shot pre-draw listener that records which recommend-reason tags the FlowTextTagsView
 * actually fitted. It stores their RecommendLevel type values in the entity's
 * shownRecommendTagList. bindPoi registers it right after setting the tag adapter. On the first
 * pre-draw it unregisters itself, reads getShownTagList and brings the entity's list in line with
 * it. Outside the redirect path it returns true, so drawing is never cancelled.
 */
package com.sankuai.waimai.business.search.ui.result.poi;

import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.platform.widget.FlowTextTagsView;

import java.util.LinkedList;
import java.util.List;

public final class PoiTemplateA$4 implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PoiTemplateA this$0;
    public final PoiEntity val$entity;

    public PoiTemplateA$4(PoiTemplateA poiTemplateA, PoiEntity poiEntity) {
        this.this$0 = poiTemplateA;
        this.val$entity = poiEntity;
    }

    @Override
    public final boolean onPreDraw() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "49bdc3a715e2a51ab0018ee1d0cf0c83", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "49bdc3a715e2a51ab0018ee1d0cf0c83")).booleanValue();
        }
        // The listener removes itself first so it runs only once per registration, since each bind
        // adds a new one.
        this.this$0.recommendReasonTags.getViewTreeObserver().removeOnPreDrawListener(this);
        List<FlowTextTagsView.TagItem> shownTagList = this.this$0.recommendReasonTags.getShownTagList();
        // When no tags are shown, any earlier record is cleared, which leaves an empty list rather
        // than null.
        if (shownTagList == null || shownTagList.size() == 0) {
            if (this.val$entity.shownRecommendTagList != null) {
                this.val$entity.shownRecommendTagList.clear();
            }
            return true;
        }
        if (this.val$entity.shownRecommendTagList == null) {
            this.val$entity.shownRecommendTagList = new LinkedList<>();
        } else if (this.val$entity.shownRecommendTagList.size() == shownTagList.size()) {
            return true;
        } else {
            this.val$entity.shownRecommendTagList.clear();
        }
        for (FlowTextTagsView.TagItem tagItem : shownTagList) {
            // Tags whose data is null or not a RecommendLevel are skipped, so the recorded list
            // can be shorter than shownTagList.
            if (tagItem.data != null && tagItem.data instanceof PoiBaseInfo.RecommendLevel) {
                this.val$entity.shownRecommendTagList.add(Integer.valueOf(((PoiBaseInfo.RecommendLevel) tagItem.data).type));
            }
        }
        return true;
    }
}
