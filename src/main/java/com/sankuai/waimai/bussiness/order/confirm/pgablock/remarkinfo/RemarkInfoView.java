/*
 * Renders the remark row and opens the remark editor when the row is clicked. A click is acted on
 * only when remarkInfo is set; it logs an event, fills a RemarkPageParams builder from
 * remarkInfo.fieldInfo and the current remark, shows a loading indicator, and fetches remark
 * options from OrderRemarkService. Both the success and error callbacks hide the indicator and
 * start the remark page with request code 11, and the error or failed-response paths build tags
 * without server caution values. RemarkInfoBlock handles the editor's reply, writes remark and
 * remarkList back here, and calls refreshRemarkText, which keeps the full text in remark and the
 * shortened text in orderInfoStr.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.remarkinfo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.params.RemarkPageParams.ParamsBuilder;
import com.sankuai.waimai.bussiness.order.base.utils.OrderUtils;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.remark.RemarkItem;
import com.sankuai.waimai.bussiness.order.confirm.service.OrderRemarkService;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.remarkinfo.RemarkInfo;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;
import com.sankuai.waimai.foundation.utils.StringUtil;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.bussiness.order.confirm.remark.RemarkInfoResponse;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The fields are package-private so that RemarkInfoBlock can read and set them directly.
 */
public final class RemarkInfoView extends com.meituan.android.cube.pga.view.BlockView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The constructor casts the context to Activity, so it must be given an Activity.
     */
    Activity activity;
    ConfirmDelegate orderParams;
    private ViewGroup remarkLayout;
    TextView remarkTextView;
    /**
     * These are the tags returned by the remark page, and they are passed back to mark the
     * selected tags when the page opens again.
     */
    ArrayList<RemarkItem> remarkList;
    /**
     * remark holds the full text, while orderInfoStr holds the shortened text shown on screen; a
     * non-empty orderInfoStr takes priority in the block's refreshView.
     */
    String remark;
    RemarkInfo remarkInfo;
    String orderInfoStr;

    public RemarkInfoView(Context context, ConfirmDelegate confirmDelegate) {
        super(context);
        Object[] objArr = {context, confirmDelegate};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // When the redirect check succeeds, orderParams and activity are never set.
        this.orderParams = confirmDelegate;
        this.activity = (Activity) context;
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            return;
        }
        // The views are looked up after super.onViewCreated, and refreshRemarkText needs
        // remarkTextView, so it must not run before this point.
        this.remarkLayout = (ViewGroup) this.rootView.findViewById(R.id.layout_remark);
        this.remarkTextView = (TextView) this.rootView.findViewById(R.id.txt_order_remark_info);
        this.remarkLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr3 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                if (!PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "", 4611686018427387906L)) {
                    RemarkInfoView remarkInfoView = RemarkInfoView.this;
                    Object[] objArr4 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect4 = RemarkInfoView.quickRedirect;
                    if (PatchProxy.isSupport(objArr4, remarkInfoView, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, remarkInfoView, changeQuickRedirect4, false, "");
                    } else if (remarkInfoView.remarkInfo != null) {
                        JudasLogger.event("").put("business_type", remarkInfoView.orderParams.getItemCount()).send();
                        final RemarkInfo remarkInfo = remarkInfoView.remarkInfo;
                        Object[] objArr5 = {remarkInfo};
                        ChangeQuickRedirect changeQuickRedirect5 = RemarkInfoView.quickRedirect;
                        if (PatchProxy.isSupport(objArr5, remarkInfoView, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr5, remarkInfoView, changeQuickRedirect5, false, "");
                        } else if (remarkInfo != null) {
                            final ParamsBuilder paramsBuilderMap = new ParamsBuilder();
                            paramsBuilderMap.activity = RemarkInfoView.this.activity;
                            // A null defaultValues array stays null; otherwise it is wrapped as a
                            // List.
                            paramsBuilderMap.defaultValues = remarkInfo.fieldInfo.defaultValues == null ? null : Arrays.asList(remarkInfo.fieldInfo.defaultValues);
                            paramsBuilderMap.title = OrderUtils.getRemarkTitle(remarkInfo.fieldInfo);
                            paramsBuilderMap.hint = OrderUtils.getRemarkHint(remarkInfo.fieldInfo);
                            paramsBuilderMap.remark = RemarkInfoView.this.remark;
                            // This overwrites the hint from getRemarkHint two lines above, so the
                            // page receives detailHint.
                            paramsBuilderMap.hint = remarkInfo.fieldInfo.detailHint;
                            // setPoiId returns the builder, which then receives the page type and
                            // request code.
                            ParamsBuilder builder = paramsBuilderMap.setPoiId(remarkInfo.poiId);
                            builder.pageType = 1;
                            // Request code 11 must match the check in RemarkInfoBlock's
                            // activity-result handler, or the edited remark is never read back.
                            builder.requestCode = 11;
                            Object[] objArr6 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect6 = RemarkInfoView.quickRedirect;
                            if (PatchProxy.isSupport(objArr6, remarkInfoView, changeQuickRedirect6, false, "", 4611686018427387904L)) {
                                // The loading indicator is shown only when the activity is a
                                // BaseActivity, matching the hideLoading in finishActivity.
                                PatchProxy.accessDispatch(objArr6, remarkInfoView, changeQuickRedirect6, false, "");
                            } else if (remarkInfoView.activity != null && (remarkInfoView.activity instanceof BaseActivity)) {
                                ((BaseActivity) remarkInfoView.activity).showLoading();
                            }
                            // The request runs asynchronously, and the final builder captured here
                            // is completed inside the callbacks before the page starts.
                            RetrofitHelper.subscribe(RetrofitHelper.getService(OrderRemarkService.class).getRemarksInfo(), new RetrofitHelper.ResponseSubscriber() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public final void onNext(Object object) {
                                    BaseResponse baseResponse2 = (BaseResponse) object;
                                    Object[] objArr7 = {baseResponse2};
                                    ChangeQuickRedirect changeQuickRedirect7 = quickRedirect;
                                    if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "");
                                        return;
                                    }
                                    // The indicator is hidden first on both callback paths, so it
                                    // never stays visible after a reply arrives.
                                    RemarkInfoView.finishActivity(RemarkInfoView.this);
                                    // A null response, null data, or a non-zero code builds tags
                                    // only from the previous remarkList and fieldInfo, and leaves
                                    // customer and caution values unset.
                                    if (baseResponse2 == null || baseResponse2.data == null || baseResponse2.code != 0) {
                                        paramsBuilderMap.selectedTags = OrderUtils.buildSelectedTags(RemarkInfoView.this.remarkList, remarkInfo.fieldInfo, null);
                                    } else {
                                        RemarkInfoResponse data = (RemarkInfoResponse) baseResponse2.data;
                                        paramsBuilderMap.selectedTags = OrderUtils.buildSelectedTags(RemarkInfoView.this.remarkList, remarkInfo.fieldInfo, data.cautionValues);
                                        // Empty lists are passed as null rather than as empty
                                        // collections.
                                        paramsBuilderMap.customerValues = CollectionUtils2.isEmpty(data.customerValues) ? null : data.customerValues;
                                        paramsBuilderMap.cautionValues = CollectionUtils2.isEmpty(data.cautionValues) ? null : data.cautionValues;
                                    }
                                    OrderNavigationUtils.startRemarkPage(paramsBuilderMap.build());
                                }

                                @Override
                                public final void onError(Throwable th) {
                                    Object[] objArr7 = {th};
                                    ChangeQuickRedirect changeQuickRedirect7 = quickRedirect;
                                    if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "");
                                        return;
                                    }
                                    RemarkInfoView.finishActivity(RemarkInfoView.this);
                                    // The error path matches the failed-response path, so the page
                                    // still opens without server data.
                                    paramsBuilderMap.selectedTags = OrderUtils.buildSelectedTags(RemarkInfoView.this.remarkList, remarkInfo.fieldInfo, null);
                                    OrderNavigationUtils.startRemarkPage(paramsBuilderMap.build());
                                }
                            }, null);
                        }
                    }
                } else {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "");
                }
            }
        });
    }

    /**
     * This helper hides the loading indicator only for a BaseActivity and is called from both
     * request callbacks.
     */
    public static void finishActivity(RemarkInfoView remarkInfoView) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, remarkInfoView, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, remarkInfoView, changeQuickRedirect, false, "");
        } else if (remarkInfoView.activity != null && (remarkInfoView.activity instanceof BaseActivity)) {
            ((BaseActivity) remarkInfoView.activity).hideLoading();
        }
    }

    public final void refreshRemarkText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The display text is reset first, so a null or empty remark clears it. A 30-character
        // remark shows as StringUtil.truncate(remark, 12).
        this.orderInfoStr = "";
        if (!TextUtils.isEmpty(this.remark)) {
            this.orderInfoStr = StringUtil.truncate(this.remark, 12);
        }
        this.remarkTextView.setText(this.orderInfoStr);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_layout_remark_info;
    }
}
