/*
 * Scroll listener for a horizontal RecyclerView that logs one event per finished gesture: it
 * remembers the horizontal offset when scrolling leaves the idle state and compares it with the
 * offset when scrolling returns to idle. The direction is sent through JudasLogger together with
 * the id of currentItem and fields from the shared search data. currentItem is set from outside,
 * and nothing is sent while it is null.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.HashMap;
import java.util.Map;

public final class HorizontalScrollLogger extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect patchRedirect;
    public PoiBaseInfo currentItem;
    private SearchShareData shareData;
    /**
     * Last state seen, starting at 0, which is RecyclerView's idle state.
     */
    private int scrollState = 0;
    private int scrollStartOffset = 0;
    private int scrollEndOffset = 0;

    public HorizontalScrollLogger(SearchShareData searchShareData) {
        Object[] objArr = {searchShareData};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            // When a redirect takes the constructor, shareData is left null.
            return;
        }
        this.shareData = searchShareData;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Object[] objArr = {recyclerView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onScrollStateChanged(recyclerView, i);
        // Idle to moving stores the start offset; moving to moving, such as dragging to settling,
        // only updates the state; moving back to idle falls to the last branch.
        if (this.scrollState == 0 && this.scrollState != i) {
            this.scrollState = i;
            this.scrollStartOffset = recyclerView.computeHorizontalScrollOffset();
        } else if (this.scrollState == 0 || i != 0) {
            this.scrollState = i;
        } else {
            this.scrollState = i;
            this.scrollEndOffset = recyclerView.computeHorizontalScrollOffset();
            int startOffset = this.scrollStartOffset;
            int endOffset = this.scrollEndOffset;
            // 1 when scrolled forward, 0 when scrolled back; no log when the offset did not change
            int actionType = 0;
            // Example: start 0 and end 240 gives action type 1; start 240 and end 0 keeps 0; equal
            // offsets return before logging, with the state already back at idle.
            if (startOffset <= endOffset) {
                if (startOffset >= endOffset) {
                    return;
                }
                actionType = 1;
            }
            if (this.currentItem != null) {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("search_log_id", this.shareData.lastSource);
                hashMap.put("", String.valueOf(this.currentItem.id));
                hashMap.put("action_type", Integer.valueOf(actionType));
                hashMap.put("template_type", this.shareData.templateType);
                hashMap.put("stid", this.shareData.stid);
                JudasLogger.create("").withValues(hashMap).send();
            }
        }
    }
}
