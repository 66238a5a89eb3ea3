/*
 * Declares UserHintView, which shows a single UserHintBean.
 */
package com.meituan.android.legwork.mvp.contract;

import com.meituan.android.legwork.bean.UserHintBean;

/**
 * 用户提示信息 Contract
 */
public final class UserHintContract {

    public interface UserHintView {
        void showUserHint(UserHintBean userHintBean);
    }

}
