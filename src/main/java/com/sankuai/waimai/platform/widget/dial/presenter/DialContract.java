package com.sankuai.waimai.platform.widget.dial.presenter;

/** The call of a rider or shop through the order's privacy number. */
public interface DialContract {

    interface Presenter {
        /** Calls the phone of an order, through its privacy number where one is in force. */
        void dial(String orderId, String phone, String privacyPhone, int type);
    }

    interface View {
        /** Offers the call; privacyNum is the user's number as the callee sees it, null when none. */
        void showDial(String phone, String privacyNum, Runnable onCall);
    }

    interface StatisticsListener {
        void reportExposure();

        void reportClick();

        void reportStateExposure(boolean state);

        void reportDialClick(boolean primary, boolean withIndex, int index);

        void reportIndexClick(boolean withIndex, int index);
    }
}
