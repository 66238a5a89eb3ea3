package com.meituan.android.legwork.ui.abfragment;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.android.legwork.bean.homesend.GoodsInsuranceBean;
import com.meituan.android.legwork.statistics.EventReportDefine;
import com.meituan.android.legwork.ui.dialog.InsuranceDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InsuranceClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;


    private InsuranceClickListener(SendPreviewFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SendPreviewFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "");
        } else {
            return new InsuranceClickListener(fragment);
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[]{v}, fragment, SendPreviewFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, fragment, SendPreviewFragment.patchRedirect, false, "");
                return;
            }

            //没有登陆先去登陆
            if (!fragment.ensureLogin()) {
                return;
            }

            if (fragment.goodsInsurance == null || fragment.goodsInsurance.insuranceInfo == null) {
                return;
            }

            InsuranceDialogFragment.show(fragment.getFragmentManager(), fragment.goodsInsurance,
                    new InsuranceDialogFragment.InsuranceDialogFragListener() {
                        @Override
                        public void onClickConfirmInsurance(@NonNull GoodsInsuranceBean insuranceBean, boolean checked, boolean union) {
                            if (!checked) {
                                insuranceBean.insuranceValue = 0;
                                insuranceBean.insuranceDeposit = 0;
                                insuranceBean.limitLabelsNum = 0;
                                fragment.goodsInsurance = insuranceBean;
                                fragment.mergeIdInsuranceList = insuranceBean.mergeInsuranceIdList;

                                fragment.InitNewInsurance();
                                fragment.previewRequest.insuranceValue = 0;
                                fragment.loadPreviewData(fragment.previewRequest, false,
                                        EventReportDefine.InitDataRefreshType.CLICK_INSURANCE_REFRESH);

                            } else {
                                insuranceBean.limitLabelsNum = union ? 1 : 0;
                                fragment.goodsInsurance = insuranceBean;
                                fragment.mergeIdInsuranceList = insuranceBean.mergeInsuranceIdList;

                                fragment.InitNewInsurance();
                                fragment.previewRequest.insuranceValue = insuranceBean.insuranceDetails.get(insuranceBean.selectedPosition).insuranceValue;
                                fragment.previewRequest.insuranceCode = insuranceBean.insuranceDetails.get(insuranceBean.selectedPosition).insuranceValueCode;
                                fragment.loadPreviewData(fragment.previewRequest, false,
                                        EventReportDefine.InitDataRefreshType.CLICK_INSURANCE_REFRESH);
                            }
                        }
                    });
        }
    }
}
