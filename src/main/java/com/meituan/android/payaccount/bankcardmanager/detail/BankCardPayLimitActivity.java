/*
 * Shows the payment limits of one bank card. onCreate parses the card id from the bankcardId query
 * parameter of the launching URI and, if it is valid, requests the limits with request id 11. On
 * success, one name/description row per quota item is inflated into pay_limit_container. The
 * activity is its own request callback, so onRequestStart and onRequestFinal drive a progress
 * indicator. A failure shows an error view whose refresh sends the same request again. bankCardId
 * is the state all of these share, and -1 means there is no usable id.
 */
package com.meituan.android.payaccount.bankcardmanager.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.payaccount.bankcardmanager.bean.BankCardPayLimit;
import com.meituan.android.payaccount.bankcardmanager.bean.QuotaItem;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.Analytics.AnalyseErrorBuilder;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.widgets.neterrorview.NetworkErrorView;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

/**
 * 银行卡额度相关页面
 */
public class BankCardPayLimitActivity extends PayBaseActivity implements RequestCallback, NetworkErrorView.RefreshListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Card id taken from the launch URI. It stays -1 when the parameter is absent, empty or not an
     * integer, and then no request is made.
     */
    private int bankCardId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch is installed, it replaces the whole method; the same guard opens
        // every method below.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_activity_bank_card_pay_limit);
        getSupportActionBar().setTitle(R.string.payaccount_bankcard_pay_limit_title);
        // Set before parsing so that any failure below leaves the -1 sentinel in place.
        bankCardId = -1;
        if (getIntent()!=null && getIntent().getData() != null){
            // For example, "?bankcardId=123" gives 123, while "abc" throws NumberFormatException,
            // which is logged with the scene and message and leaves the id at -1.
            String bankCard = getIntent().getData().getQueryParameter("bankcardId");
            if (!TextUtils.isEmpty(bankCard)){
                try {
                    bankCardId = Integer.parseInt(bankCard);
                } catch (NumberFormatException e) {
                    Analytics.logCustom("", new AnalyseErrorBuilder()
                            .add("scene", "BankCardPayLimitActivity_onCreate")
                            .add("message", e.getMessage()).params);
                }
            }
        }
        // With no valid id, the page keeps its bare layout: no request, no progress and no error
        // view.
        if (bankCardId != -1) {
            loadPayLimit();
        }

    }

    /**
     * 从服务器拉取银行卡的额度信息
     */
    private void loadPayLimit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        // Request id 11 tags this call, and onRequestSuccess renders only responses that carry
        // that id.
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 11).getBankCardPayLimit(String.valueOf(bankCardId));
    }

    @Override
    public final void onRequestSuccess(int requestId, Object response) {
        if (PatchProxy.isSupport(new Object[]{requestId, response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestId, response}, this, changeQuickRedirect, false, "");
            return;
        }

        // Hiding the error view first means a successful retry after a failure clears it.
        hideNetworkErrorView();

        if (requestId == 11) {

            // The cast assumes id 11 always answers with a BankCardPayLimit.
            BankCardPayLimit bankCardPayLimit = (BankCardPayLimit) response;
            List<QuotaItem> items = bankCardPayLimit.getQuota();
            LayoutInflater inflater = LayoutInflater.from(this);
            ViewGroup container = (ViewGroup) findViewById(R.id.pay_limit_container);
            // A null or empty quota list adds no rows, but the custom event below is still logged.
            if (!CollectionUtils.isEmpty(items)) {
                QuotaItem item;
                for (int i = 0; i < items.size(); i++) {
                    // Inflating with the container as parent but not attached gives layout params
                    // suited to that container; the row is then added with them. Rows are appended
                    // after any children the container already holds.
                    View view = inflater.inflate(R.layout.payaccount_activity_bank_card_pay_limit_cell, container, false);
                    item = items.get(i);
                    ((TextView) view.findViewById(R.id.quota_name)).setText(item.getName());
                    ((TextView) view.findViewById(R.id.quota_desc)).setText(item.getDesc());
                    container.addView(view, view.getLayoutParams());
                }
            }
            Analytics.logCustom("", null);
        }
    }

    @Override
    public final void onRequestException(int requestId, Exception e) {
        if (PatchProxy.isSupport(new Object[]{requestId, e}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestId, e}, this, changeQuickRedirect, false, "");
            return;
        }

        // ExceptionUtils handles the error. Then the error view is shown with this activity as
        // refresh listener, so its refresh action ends up in onRefresh.
        ExceptionUtils.handleException(this, e, BankCardPayLimitActivity.class);
        showNetworkErrorView(this);
    }

    @Override
    public final void onRequestFinal(int requestId) {
        if (PatchProxy.isSupport(new Object[]{requestId}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestId}, this, changeQuickRedirect, false, "");
            return;
        }

        // Runs after both success and failure, which pairs every showProgress from onRequestStart
        // with a hide.
        hideProgress();
    }

    @Override
    public final void onRequestStart(int requestId) {
        if (PatchProxy.isSupport(new Object[]{requestId}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestId}, this, changeQuickRedirect, false, "");
            return;
        }

        showProgress();
    }

    @Override
    public final void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        // Retries with the same bankCardId. In this class, only onRequestException shows the error
        // view, and that follows a request that was sent only for a valid id.
        loadPayLimit();
    }
}
