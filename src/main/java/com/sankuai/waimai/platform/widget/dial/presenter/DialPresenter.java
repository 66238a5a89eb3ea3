package com.sankuai.waimai.platform.widget.dial.presenter;

import com.sankuai.waimai.platform.widget.dial.domain.model.PrivacyInfo;
import com.sankuai.waimai.platform.widget.dial.domain.repository.PrivacyRepository;

import java.util.Collections;

/** Asks for the order's privacy number, then offers the call. */
public class DialPresenter implements DialContract.Presenter {

    public DialContract.StatisticsListener callback;
    private final DialContract.View view;
    private final PrivacyRepository repository;

    public DialPresenter(DialContract.View view, PrivacyRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void dial(String orderId, final String phone, String privacyPhone, int type) {
        this.repository.queryPrivacyInfo(orderId, Collections.singletonList(phone), privacyPhone, type, new PrivacyRepository.PrivacyCallback<PrivacyInfo>() {
            @Override
            public void onSuccess(PrivacyInfo privacyInfo) {
                boolean inForce = privacyInfo != null && privacyInfo.data != null && privacyInfo.data.status == 1;
                show(phone, inForce ? privacyInfo.data.privacyNum : null);
            }

            @Override
            public void onFailure(Exception exc) {
                show(phone, null);
            }
        });
    }

    private void show(String phone, final String privacyNum) {
        if (this.callback != null) {
            this.callback.reportExposure();
            this.callback.reportStateExposure(privacyNum != null);
        }
        this.view.showDial(phone, privacyNum, new Runnable() {
            @Override
            public void run() {
                if (DialPresenter.this.callback != null) {
                    DialPresenter.this.callback.reportDialClick(privacyNum != null, false, 0);
                }
            }
        });
    }
}
