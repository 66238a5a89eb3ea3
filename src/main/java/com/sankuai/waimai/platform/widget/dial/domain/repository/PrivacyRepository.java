package com.sankuai.waimai.platform.widget.dial.domain.repository;

import com.sankuai.waimai.platform.widget.dial.domain.model.PrivacyInfo;

import java.util.List;

/**
 * Where the privacy number of an order (the number that stands for the user's own when a rider
 * or shop is called) comes from.
 */
public interface PrivacyRepository {

    interface PrivacyCallback<T> {
        void onSuccess(T t);

        void onFailure(Exception exc);
    }

    /** Asks for the order's privacy number for these phones. */
    void queryPrivacyInfo(String orderId, List<String> phones, String privacyNum, int type, PrivacyCallback<PrivacyInfo> privacyCallback);

    /** Binds the given privacy number to the order, keeps it for later queries and answers as a query. */
    void cacheAndQueryPrivacyInfo(String orderId, List<String> phones, String privacyNum, int type, boolean flag, PrivacyCallback<PrivacyInfo> privacyCallback);
}
