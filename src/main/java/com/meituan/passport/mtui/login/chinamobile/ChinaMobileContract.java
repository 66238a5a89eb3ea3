/*
 * Pairs the China Mobile login screen's view, which shows a phone number or a loading state, with
 * its presenter, which loads that number and starts authentication.
 */
package com.meituan.passport.mtui.login.chinamobile;

import com.meituan.passport.presenter.MvpView;

public interface ChinaMobileContract {
    interface ChinaMobileView {
        /**
         * 展示电话号码
         */
        void showPhoneNumber(String phoneNumber);

        /**
         * 展示加载中
         */
        void showLoading();
    }

    interface ChinaMobilePresenter extends MvpView<ChinaMobileView> {
        /**
         * 加载电话号码
         */
        void loadPhoneNumber();
        /**
         * 开始鉴权
         */
        void startPhoneAuth();
    }
}
