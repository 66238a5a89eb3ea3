package com.meituan.android.payaccount.deductpay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.meituan.android.payaccount.deductpay.bean.DeductListPage;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The user's auto-deduct agreements; a tap opens one's detail, and the list is asked for again
 * when that detail closed the agreement.
 */
public class DeductActivity extends PayBaseActivity implements RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int REQ_LIST = 1;
    private static final int REQ_DETAIL = 31523;
    private static final int RESULT_CLOSED = 1316;

    private DeductListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_deduct_list);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(R.string.payaccount_deduct_list_title);
        }
        adapter = new DeductListAdapter(this);
        ListView list = (ListView) findViewById(R.id.deduct_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(DeductItemClickListener.create(this));
        loadList();
    }

    private void loadList() {
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, REQ_LIST).getDeductPayList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_DETAIL && resultCode == RESULT_CLOSED) {
            loadList();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        adapter.setItems(((DeductListPage) data).getDeductList());
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        ExceptionUtils.handleException(this, exception, DeductActivity.class);
    }

    @Override
    public void onRequestStart(int requestCode) {
        showProgress();
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }
}
