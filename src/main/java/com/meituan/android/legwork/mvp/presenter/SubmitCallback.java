/*
 * Handles the order-submit response for SendMapPresenter. Nothing happens while the view is
 * detached. Otherwise loading is hidden, and in preview state the result goes to the view. On
 * success, statistics are built from the presenter's new-address flags; on failure, an analytics
 * error with the code is also reported.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public final class SubmitCallback extends ApiSubscriber {
    
    private final SendMapPresenter presenter;
    
    public SubmitCallback(SendMapPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void onSuccess(Object o) {
        SubmitBean bean = (SubmitBean) o;
        if (!presenter.isViewAttached()) return;
        
        presenter.getView().hideLoading();
        
        if (presenter.isPreviewState()) {
            // 提交订单统计项
            Map<String, Object> statisticsMap = new HashMap<>();
            // 地址情况
            statisticsMap.put("address_newold", StatisticsReporter.getAddressNewOld(1, presenter.isRecipientNew, presenter.isFetchNew));
            // 0 when the recipient address is new, 2 otherwise.
            statisticsMap.put("is_suggest_address", presenter.isRecipientNew ? 0 : 2);
            
            presenter.getView().onSubmitSuccess(bean, statisticsMap);
        }
    }
    
    @Override
    public final void onFailure(boolean noNetwork, int code, String msg) {
        if (!presenter.isViewAttached()) return;
        
        presenter.getView().hideLoading();
        
        if (presenter.isPreviewState()) {
            presenter.getView().onSubmitFailed(noNetwork, code, msg);
        }

        // Reached only while the view is attached, because of the early return, but regardless of
        // the page state.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        AnalyticsUtils.reportError("legwork_send_order_submit_error_type", map, 15040, "帮送submit失败，msg：" + msg, null);
    }
}
