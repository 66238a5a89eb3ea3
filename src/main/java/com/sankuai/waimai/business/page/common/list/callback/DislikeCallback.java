/*
 * Declares dislike callbacks: a tap on the dislike entry and a picked reason, each with position
 * and Poi.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import com.sankuai.waimai.business.page.common.list.model.DislikeReasonInfo;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public interface DislikeCallback {
    void onDislikeClick(int position, Poi poi);

    void onReasonClick(int position, DislikeReasonInfo.Reason reason, Poi poi);
}
