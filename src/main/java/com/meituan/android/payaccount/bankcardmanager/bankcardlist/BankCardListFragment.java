package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.pay.utils.PayUrlUtils;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.PayCommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

/**
 * The bank card page's content: the entry that binds a new card (the pay server makes the address
 * of its flow, which opens for the activity's result), and the bind-card campaign, when there is
 * one, as a pop-up with its link and a close button.
 */
public class BankCardListFragment extends PayBaseFragment implements RequestCallback, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int REQ_BIND_CARD_URL = 212;

    /** Set once the bind-card flow has opened from this page. */
    public boolean bindCardMode;
    private CampaignInfo campaignInfo;
    private String scene;
    private String extDimStat;
    private String merchantNo;
    private PopupWindow campaignPopup;

    public static BankCardListFragment newInstance(CampaignInfo campaignInfo, String scene, String extDimStat, String merchantNo, String entry) {
        BankCardListFragment fragment = new BankCardListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("campaign_info", campaignInfo);
        arguments.putString("scene", scene);
        arguments.putString("ext_dim_stat", extDimStat);
        arguments.putString("merchant_no", merchantNo);
        arguments.putString("entry", entry);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static void onPopupCloseClick(PopupWindow popupWindow, View view) {
        PopupUtils.dismiss(popupWindow);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            campaignInfo = (CampaignInfo) arguments.getSerializable("campaign_info");
            scene = arguments.getString("scene");
            extDimStat = arguments.getString("ext_dim_stat");
            merchantNo = arguments.getString("merchant_no");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payaccount_bankcard_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.payaccount_bankcard_add).setOnClickListener(this);
        if (campaignInfo != null && !TextUtils.isEmpty(campaignInfo.getContent())) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    showCampaign(view);
                }
            });
        }
    }

    private void showCampaign(View anchor) {
        if (!isAdded()) {
            return;
        }
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.payaccount_bankcard_campaign_popup, null);
        ((TextView) content.findViewById(R.id.payaccount_campaign_title)).setText(campaignInfo.getTitle());
        ((TextView) content.findViewById(R.id.payaccount_campaign_content)).setText(campaignInfo.getContent());
        campaignPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.findViewById(R.id.payaccount_campaign_link).setOnClickListener(PopupLinkClickListener.create(this, campaignInfo.getLinkUrl(), campaignPopup));
        content.findViewById(R.id.payaccount_campaign_close).setOnClickListener(PopupCloseListener.create(campaignPopup));
        PopupUtils.showAtLocation(campaignPopup, anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.payaccount_bankcard_add) {
            PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, REQ_BIND_CARD_URL)
                    .getBindCardUrl(scene, extDimStat, null, null, merchantNo);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (requestCode == REQ_BIND_CARD_URL && isAdded()) {
            String url = ((GenUrlResponse) result).getUrl();
            if (!TextUtils.isEmpty(url)) {
                // the activity hears how the flow ended (its request code 333)
                PayUrlUtils.openUrlForResult(getActivity(), url, 333);
                getView().post(BindCardFlagSetter.create(this));
            }
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (isAdded()) {
            PayCommonUtils.handleException(getActivity(), exception, BankCardListActivity.class);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        if (getActivity() instanceof PayBaseActivity) {
            ((PayBaseActivity) getActivity()).hideProgress();
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (getActivity() instanceof PayBaseActivity) {
            ((PayBaseActivity) getActivity()).showProgress();
        }
    }

    @Override
    public void onDestroyView() {
        PopupUtils.dismiss(campaignPopup);
        super.onDestroyView();
    }
}
