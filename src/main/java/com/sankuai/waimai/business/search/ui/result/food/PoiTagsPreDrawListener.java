/*
 * After the recommend tag view's next draw pass, copies the ids of the RecommendLevel tags it
 * actually shows into the entity's shownRecommendTagList. The list is cleared when no tags are
 * shown. The listener runs once and removes itself, and it always returns true, so drawing goes
 * on.
 */
package com.sankuai.waimai.business.search.ui.result.food;

import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.platform.widget.FlowTextTagsView;

import java.util.LinkedList;
import java.util.List;

class PoiTagsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final PoiListItemHolder holder;
    private final PoiEntity poi;

    public PoiTagsPreDrawListener(PoiListItemHolder holder, PoiEntity poi) {
        this.holder = holder;
        this.poi = poi;
    }

    @Override
    public boolean onPreDraw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e92dca578ef8628d7b2f19d023c6560c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e92dca578ef8628d7b2f19d023c6560c");
        }
        // Removed before any work, so each listener handles exactly one pre-draw pass.
        holder.recommendTagsView.getViewTreeObserver().removeOnPreDrawListener(this);
        List<FlowTextTagsView.Tag> tagList = holder.recommendTagsView.getShownTagList();
        if (tagList == null || tagList.size() == 0) {
            //没有显示的标签，清空已显示列表
            if (poi.shownRecommendTagList != null) {
                poi.shownRecommendTagList.clear();
            }
            return true;
        }
        if (poi.shownRecommendTagList == null) {
            poi.shownRecommendTagList = new LinkedList<>();
        } else {
            // Equal sizes are taken as unchanged and the contents are not compared.
            if (poi.shownRecommendTagList.size() == tagList.size()) {
                //相等，就不需要再塞进去
                return true;
            } else {
                //不相等就遍历塞进去，所以需要先删除
                poi.shownRecommendTagList.clear();
            }
        }
        for (FlowTextTagsView.Tag tag : tagList) {
            // Only tags whose data is a RecommendLevel contribute their id. Other tags are
            // skipped.
            if (tag.data != null && tag.data instanceof PoiBaseInfo.RecommendLevel) {
                poi.shownRecommendTagList.add(Integer.valueOf(((PoiBaseInfo.RecommendLevel) tag.data).id));
            }
        }
        return true;
    }
}
