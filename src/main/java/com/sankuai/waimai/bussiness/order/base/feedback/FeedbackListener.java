/*
 * Callbacks for a feedback block whose options can be selected, cleared, or picked by index or
 * tag.
 */
package com.sankuai.waimai.bussiness.order.base.feedback;

public interface FeedbackListener {
    boolean isSelectable();

    void clearSelection();

    void selectIndex(int i);

    void selectTag(String str);
}
