/*
 * Drives the dislike-feedback popup for an item in the optimization channel. The constructor
 * builds a HomeFeedbackPopup and gives it a click handler and a data source that reads the reason
 * list and title from this helper's fields. When the network is up and a tapped reason is within
 * the list, the handler notifies the listener, sends a feedback report through HomePageApi whose
 * response goes to FeedbackReportSubscriber, and logs the click with values from the fragment's
 * OptimizationChannelViewModel. The fields textInfo, position, tipText and listener are read only
 * when the popup asks for them or is clicked, so they can change between uses.
 */
package com.sankuai.waimai.business.page.home.head.optimization.view;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.head.optimization.OptimizationChannelViewModel;
import com.sankuai.waimai.business.page.home.model.AdContentModel;
import com.sankuai.waimai.business.page.home.net.request.HomePageApi;
import com.sankuai.waimai.business.page.home.widget.HomeFeedbackPopup;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class OptimizationFeedbackHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called on every click that passes the network check, even when the tapped index is out of
     * range; it may stay null.
     */
    FeedbackListener listener;
    AdContentModel.TextInfo textInfo;
    /**
     * Logged as click_index. This is separate from the tapped reason index, which is logged as
     * reason_index.
     */
    int position;
    PageFragment fragment;
    FragmentActivity activity;
    public HomeFeedbackPopup popup;
    /**
     * Request tag from a BaseActivity that is passed to RetrofitHelper.subscribe with the report
     * request; it stays null for any other activity type.
     */
    Object activityState;
    String channelTitle;
    /**
     * Popup title; when it is null or empty, getTitle falls back to a fixed default prompt.
     */
    String tipText;

    public OptimizationFeedbackHelper(PageFragment pageFragment) {
        Object[] objArr = {pageFragment};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.fragment = pageFragment;
        // The activity is read only once, here. getActivity returns null while the fragment is
        // detached, and the popup, the network check and the toast all use this value.
        this.activity = pageFragment.getActivity();
        Object[] objArr2 = new Object[0];
        // A second patch check guards the popup setup; when it dispatches, no popup or data source
        // is created here, but the request tag below is still read.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "");
        } else {
            this.popup = new HomeFeedbackPopup(this.activity);
            this.popup.itemClickListener = new HomeFeedbackPopup.ItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onItemClick(View view, int i) {
                    Object[] objArr = {view, i};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    OptimizationFeedbackHelper optimizationFeedbackHelper = OptimizationFeedbackHelper.this;
                    Object[] objArr2 = {i};
                    if (PatchProxy.isSupport(objArr2, optimizationFeedbackHelper, OptimizationFeedbackHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, optimizationFeedbackHelper, OptimizationFeedbackHelper.changeQuickRedirect, false, "");
                        return;
                    }
                    // Without network the user gets a toast, and nothing is reported, logged or
                    // passed to the listener.
                    if (!NetworkUtils.isNetworkAvailable(optimizationFeedbackHelper.activity.getApplicationContext())) {
                        ToastUtils.show(optimizationFeedbackHelper.activity, "");
                        return;
                    }
                    if (optimizationFeedbackHelper.listener != null) {
                        optimizationFeedbackHelper.listener.onFeedbackChanged(optimizationFeedbackHelper.textInfo);
                    }
                    // Bounds check on the tapped index: with three reasons, a tap at index 3 still
                    // notifies the listener above but sends no report and writes no log.
                    if (optimizationFeedbackHelper.textInfo != null && optimizationFeedbackHelper.textInfo.reasons != null && optimizationFeedbackHelper.textInfo.reasons.size() > i) {
                        AdContentModel.ReasonItem reasonItem = optimizationFeedbackHelper.textInfo.reasons.get(i);
                        if (reasonItem != null) {
                            // The report carries the report id, the fixed values 1 and 11, and the
                            // reason's id and type, with the activity's request tag passed
                            // alongside the subscriber.
                            RetrofitHelper.subscribe(RetrofitHelper.create(HomePageApi.class).optimizationFeedbackReport(optimizationFeedbackHelper.textInfo.reportId, 1, 11, reasonItem.reasonId, reasonItem.reasonType), new FeedbackReportSubscriber(optimizationFeedbackHelper), optimizationFeedbackHelper.activityState);
                        }
                        // The view model is scoped to the fragment, so it is shared with any other
                        // code that asks for it through the same fragment.
                        OptimizationChannelViewModel optimizationChannelViewModel = ViewModelProviders.of(optimizationFeedbackHelper.fragment, null).get(OptimizationChannelViewModel.class);
                        int clickIndex = optimizationFeedbackHelper.position;
                        AdContentModel.TextInfo textInfo = optimizationFeedbackHelper.textInfo;
                        Object[] objArr3 = {clickIndex, i, textInfo, reasonItem};
                        if (PatchProxy.isSupport(objArr3, optimizationChannelViewModel, OptimizationChannelViewModel.quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, optimizationChannelViewModel, OptimizationChannelViewModel.quickRedirect, false, "");
                            return;
                        }
                        // A null reason item skips the log, just as the report above is sent only
                        // for a non-null item.
                        if (textInfo == null || reasonItem == null) {
                            return;
                        }
                        JudasLogger.event("").put("click_index", clickIndex).put("reason_text", reasonItem.reasonText).put("reason_index", i).put("reason_id", reasonItem.reasonId).put("rec_trace_id", optimizationChannelViewModel.recTraceId).put("", textInfo.reportId).put("", textInfo.trackId).put("model", optimizationChannelViewModel.model).put("stid", optimizationChannelViewModel.stid).setCid("").send();
                    }
                }
            };
            HomeFeedbackPopup homeFeedbackPopup = this.popup;
            HomeFeedbackPopup.FeedbackDataSource dataSource = new HomeFeedbackPopup.FeedbackDataSource() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final int getCount() {
                    Object[] objArr = new Object[0];
                    // The count comes from getReasonCount, so at most six reasons are offered.
                    return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue() : OptimizationFeedbackHelper.this.getReasonCount();
                }

                @Override
                public final String getText(int i) {
                    Object[] objArr = {i};
                    // An out-of-range index or a missing reason list gives an empty string instead
                    // of throwing.
                    return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : (OptimizationFeedbackHelper.this.textInfo == null || OptimizationFeedbackHelper.this.textInfo.reasons == null || OptimizationFeedbackHelper.this.textInfo.reasons.size() <= i) ? "" : OptimizationFeedbackHelper.this.textInfo.reasons.get(i).reasonText;
                }

                @Override
                public final String getTitle() {
                    Object[] objArr = new Object[0];
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    }
                    if (TextUtils.isEmpty(OptimizationFeedbackHelper.this.tipText)) {
                        return "选择不喜欢原因，为您减少推荐";
                    }
                    return OptimizationFeedbackHelper.this.tipText;
                }
            };
            Object[] objArr3 = {dataSource};
            if (PatchProxy.isSupport(objArr3, homeFeedbackPopup, HomeFeedbackPopup.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, homeFeedbackPopup, HomeFeedbackPopup.patchRedirect, false, "");
            } else {
                // getCount, getText and getTitle read this helper's fields on each call, so later
                // changes to textInfo or tipText show up without replacing the data source.
                homeFeedbackPopup.feedbackInfo = dataSource;
                homeFeedbackPopup.dismissAndNotify();
            }
        }
        if (this.activity instanceof BaseActivity) {
            // This is read after the popup is built but used only when a reason is clicked, and by
            // then it has been set.
            this.activityState = ((BaseActivity) this.activity).getRequestTag();
        }
    }

    /**
     * Caps the list at six: eight reasons give 6, four give 4, and a null textInfo or reason list
     * gives 0. The click handler and getText check against the full list size, not this cap.
     */
    int getReasonCount() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        if (this.textInfo == null || this.textInfo.reasons == null) {
            return 0;
        }
        return this.textInfo.reasons.size() > 6 ? 6 : this.textInfo.reasons.size();
    }

    /**
     * Receives the helper's textInfo at click time, before any report is sent, and that value may
     * be null.
     */
    public interface FeedbackListener {
        void onFeedbackChanged(AdContentModel.TextInfo textInfo);
    }
}
